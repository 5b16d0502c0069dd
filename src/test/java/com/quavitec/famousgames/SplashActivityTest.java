/*
 * Launches the app from its launcher under Robolectric and checks the splash screen. With no
 * active network it shows a toast and moves on by timer. Online, it reads ad settings served by a
 * StubServer into static fields of AppUtils before opening the next screen. AppUtils fields
 * outlive each test, so a test presets a field to a value the splash must overwrite
 * (splashInterstitialType "2", adIntervalTime "45") and then asserts the new value. In these tests
 * the run that grants storage permission ends on Mainpage and the others end on
 * PermissionActivity.
 */
package com.quavitec.famousgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import com.quavitec.famousgames.Activities.Mainpage;
import com.quavitec.famousgames.Activities.PermissionActivity;
import com.quavitec.famousgames.Activities.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.storage.AppUtils;
import stubserver.StubServer;

/**
 * The splash screen, started from the launcher, with the stub server or offline.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private StubServer server;

    @After
    public void stopServer() {
        // The offline test starts no server, so the field is still null there.
        if (server != null) server.stop();
    }

    private Activity launch() {
        Activity splash = AppRunner.launch();
        // Fails early if the launcher activity is not the splash screen, so the later checks on
        // the screen that follows it mean something.
        assertEquals(SplashActivity.class, splash.getClass());
        return splash;
    }

    @Test
    public void offlineSplashShowsToastAndGoesOnAfterFiveSeconds() {
        // Clearing the active network sends the splash down its offline path.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Preset to a value other than "1" so the assertion below proves that the offline path
        // reset it.
        AppUtils.splashInterstitialType = "2";

        Activity splash = launch();
        assertEquals("No Internet Conection Available", ShadowToast.getTextOfLatestToast());
        assertEquals("1", AppUtils.splashInterstitialType);
        // Nothing has started after 4 seconds and PermissionActivity has started after one more,
        // so when offline the splash waits between 4 and 5 seconds.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(PermissionActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void onlineSettingsReachAppUtilsAndLeadToMainpage() {
        server = StubServer.start(AppRunner.data("ad_settings.json", AppRunner.settings("fb_native", "my-fb-native", "ad_interval_time", "45")));
        // Granting both storage permissions is what sets this test apart; it ends on Mainpage
        // while the tests without the grant end on PermissionActivity.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);

        // follow is given up to 15000 ms to reach the screen after the splash.
        Activity next = AppRunner.follow(launch(), 15000);
        assertEquals("my-fb-native", AppUtils.adKeyTile);
        assertEquals("45", AppUtils.adIntervalTime);
        assertEquals(Mainpage.class, next.getClass());
    }

    @Test
    public void unreadableSettingsFallBackToDefaultsAndGoOn() {
        server = StubServer.start(AppRunner.data("ad_settings.json", "not json"));
        // Preset so that reading "30" afterwards shows the default was written, not left over from
        // an earlier value.
        AppUtils.adIntervalTime = "45";

        Activity splash = launch();
        Activity next = AppRunner.follow(splash, 15000);
        assertEquals("30", AppUtils.adIntervalTime);
        assertEquals(PermissionActivity.class, next.getClass());
        // The default Facebook splash ad fails at once; the splash timer then starts nothing more
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void settingsMissingAKeyFallBackToDefaultsAndGoOn() {
        // Valid JSON that lacks the expected keys; like the unreadable body above, it must leave
        // adIntervalTime at its default "30".
        server = StubServer.start(AppRunner.data("ad_settings.json", "{\"4\": {\"front_native\": \"3\"}}"));
        AppUtils.adIntervalTime = "45";

        Activity next = AppRunner.follow(launch(), 15000);
        assertEquals("30", AppUtils.adIntervalTime);
        assertEquals(PermissionActivity.class, next.getClass());
    }
}
