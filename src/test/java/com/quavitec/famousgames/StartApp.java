/*
 * Runs the app once for a person to watch, with nothing asserted. It starts a StubServer on a data
 * directory and, depending on system properties, grants storage permission or removes the network.
 * It then launches the splash and prints a description of it and of the screen it leads to.
 */
package com.quavitec.famousgames;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Paths;

import stubserver.StubServer;

/**
 * The README's start command: starts the app from its launcher with the stub server running and
 * prints the splash screen and the screen it goes on to. -Dgrant=true grants storage permission
 * first, -Doffline=true starts without a network, -Ddata=DIR serves DIR instead of
 * stubs/stubserver/data.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        // When the data property is set it names the directory to serve; otherwise the server's
        // default data directory is used.
        StubServer server = StubServer.start(Paths.get(System.getProperty("data", StubServer.defaultData().toString())));
        try {
            Application app = RuntimeEnvironment.getApplication();
            // Boolean.getBoolean is true only when the property exists and equals "true" ignoring
            // case, so an unset grant or offline changes nothing.
            if (Boolean.getBoolean("grant")) {
                shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            if (Boolean.getBoolean("offline")) {
                shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
            }
            Activity splash = AppRunner.launch();
            System.out.println(AppRunner.describe(splash));
            Activity next = AppRunner.follow(splash, 15000);
            // The condition never holds, so runUntil can only stop at its 2000 ms limit; this lets
            // the next screen run that long before it is described.
            AppRunner.runUntil(() -> false, 2000);
            System.out.println(AppRunner.describe(next));
        } finally {
            server.stop();
        }
    }
}
