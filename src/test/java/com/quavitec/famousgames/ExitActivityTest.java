/*
 * Exercises the exit dialog reached by pressing Back on home. openExit serves ad settings with the
 * given keys changed, opens home, presses Back, starts the dialog and gives it a second of looper
 * time to settle. Each test then checks what No, the rating stars and Yes start or close.
 */
package com.quavitec.famousgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.quavitec.famousgames.Activities.MainActivity;
import com.quavitec.famousgames.market.ExitActivity;
import com.quavitec.famousgames.market.Exit_Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.storage.AppUtils;
import stubserver.StubServer;

/**
 * The exit dialog, opened with Back on the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ExitActivityTest {

    private StubServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    private Exit_Activity openExit(String... settings) {
        // settings takes key and value pairs, so the arguments must come in pairs.
        server = StubServer.start(AppRunner.data("ad_settings.json", AppRunner.settings(settings)));
        MainActivity home = AppRunner.openHome();
        home.onBackPressed();
        Exit_Activity exit = (Exit_Activity) AppRunner.follow(home, 1000);
        // A second of looper time, 1050 ms in 50 ms steps, so the dialog's loading settles before
        // any tap.
        AppRunner.runUntil(() -> false, 1000);
        return exit;
    }

    @Test
    public void theDialogStaysUntilNoEvenWhenReviewAndThePreloadFail() {
        // floatAdId7 is static and outlives the test, so its old value is kept here and put back
        // in finally.
        String fallbackId = AppUtils.floatAdId7;
        AppUtils.floatAdId7 = "";
        try {
            // Both the exit setting and the static id are blank, so the ad cannot load, yet the
            // dialog must stay until No is pressed.
            Exit_Activity exit = openExit("gg_interstial_exit", "");
            assertFalse(exit.isFinishing());
            assertNull(shadowOf(exit).getNextStartedActivity());
            exit.findViewById(R.id.no).performClick();
            assertTrue(exit.isFinishing());
            assertNull(shadowOf(exit).getNextStartedActivity());
        } finally {
            AppUtils.floatAdId7 = fallbackId;
        }
    }

    @Test
    public void fiveStarsOpenTheStoreAndNeedANetwork() {
        Exit_Activity exit = openExit();
        exit.findViewById(R.id.star_5).performClick();
        // Five stars starts a view of the store page for this package; three stars starts nothing.
        assertEquals("market://details?id=" + exit.getPackageName(), shadowOf(exit).getNextStartedActivity().getDataString());
        exit.findViewById(R.id.star_3).performClick();
        assertNull(shadowOf(exit).getNextStartedActivity());

        // Clearing the active network makes the app see no connection.
        shadowOf((ConnectivityManager) exit.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        exit.findViewById(R.id.star_4).performClick();
        assertNull(shadowOf(exit).getNextStartedActivity());
        assertEquals("No Internet Conection Available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void yesShowsTheExitAdAndClosesTheApp() {
        // Priority 1 with its own placement id; the test expects that id on the dialog's
        // interstitial.
        Exit_Activity exit = openExit("interstitial_priority", "1", "fb_interstial_exit", "my-fb-exit");
        exit.findViewById(R.id.yes).performClick();
        assertTrue(AppRunner.runUntil(exit::isFinishing, 2000));
        assertEquals("my-fb-exit", exit.interstitialAd.getPlacementId());
        Intent close = shadowOf(exit).getNextStartedActivity();
        assertEquals(ExitActivity.class.getName(), close.getComponent().getClassName());
        // Only these three flags are compared, so extra flags on the intent do not fail the check.
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS;
        assertEquals(flags, close.getFlags() & flags);
        Activity closing = AppRunner.start(close);
        // The closing screen finishes during its own creation.
        assertTrue(closing.isFinishing());
    }
}
