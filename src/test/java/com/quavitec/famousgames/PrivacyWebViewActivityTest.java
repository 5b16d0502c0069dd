/*
 * Opens the privacy viewer from the start page using the default stub data, then checks its title
 * and loaded URL, the dialog it shows on an SSL error, and that back leads home. The class has a
 * single test and no @After, so the server is stopped in finally.
 */
package com.quavitec.famousgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.quavitec.famousgames.Activities.MainActivity;
import com.quavitec.famousgames.Activities.Mainpage;
import com.quavitec.famousgames.Activities.PrivacyWebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import stubserver.StubServer;

/**
 * The page viewer, opened from the start page's Privacy button.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyWebViewActivityTest {

    @Test
    public void showsThePageUnderItsTitleRefusesPagesOnSslErrorsAndGoesHome() {
        StubServer server = StubServer.start(StubServer.defaultData());
        try {
            Mainpage page = (Mainpage) AppRunner.launchGranted();
            page.findViewById(R.id.privacy).performClick();
            PrivacyWebViewActivity viewer = (PrivacyWebViewActivity) AppRunner.follow(page, 1000);
            assertEquals("Privacy Policy", viewer.toolbarTitle.getText().toString());
            // With the default stub data this is the shared privacy URL, and the viewer loads it.
            assertEquals("http://site.example/privacy/games", shadowOf(viewer.webView).getLastLoadedUrl());

            // An array lets the anonymous handler record the cancel call, since a local captured
            // by it must be effectively final.
            final boolean[] cancelled = {false};
            // The error goes straight to the WebView's client with a handler that only records
            // cancel; an untrusted-authority error must raise a dialog whose positive button
            // cancels the load.
            shadowOf(viewer.webView).getWebViewClient().onReceivedSslError(viewer.webView, new SslErrorHandler() {
                @Override
                public void cancel() {
                    cancelled[0] = true;
                }
            }, new SslError(SslError.SSL_UNTRUSTED, (SslCertificate) null, "https://site.example/"));
            AlertDialog ssl = (AlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("The certificate authority is not trusted. The page can't be opened safely.",
                    ((TextView) ssl.findViewById(android.R.id.message)).getText().toString());
            ssl.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            ShadowLooper.idleMainLooper();
            assertTrue(cancelled[0]);

            // Back starts MainActivity and finishes the viewer.
            viewer.onBackPressed();
            Intent home = shadowOf(viewer).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
            assertTrue(viewer.isFinishing());
        } finally {
            server.stop();
        }
    }
}
