/*
 * Drives the start page against a stub server that serves two promoted apps and an ad settings
 * file, then checks what each button and the back key start. Every test goes through open, which
 * starts the server, launches the app with permissions already granted and waits until the grid
 * holds both cards, so no assertion runs before the list has loaded. AppUtils fields are static
 * and shared between tests, so the one test that changes floatAdId6 restores it in a finally
 * block.
 */
package com.quavitec.famousgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quavitec.famousgames.Activities.MainActivity;
import com.quavitec.famousgames.Activities.Mainpage;
import com.quavitec.famousgames.Activities.PrivacyWebViewActivity;
import com.quavitec.famousgames.Activities.TestAdActivity;
import com.quavitec.famousgames.market.Exit_Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import app.storage.AppUtils;
import stubserver.StubServer;

/**
 * The start page, reached from the splash screen with the stub server holding own apps.
 */
@RunWith(RobolectricTestRunner.class)
public class MainpageTest {

    /**
     * The first name arrives in lowercase while the test expects "Chess Master" on screen, which
     * shows that the grid capitalizes the names it receives; "Tile Quest" passes through
     * unchanged.
     */
    private static final String APPS = "[{\"app_name\": \"chess master\", \"img_logo_url\": \"http://api.example/img/c.png\","
            + " \"native_desc\": \"Chess\", \"app_link\": \"https://example.com/chess\", \"app_img\": \"http://api.example/img/c1.png\"},"
            + " {\"app_name\": \"Tile Quest\", \"img_logo_url\": \"http://api.example/img/t.png\","
            + " \"native_desc\": \"Tiles\", \"app_link\": \"https://example.com/tiles\", \"app_img\": \"http://api.example/img/t1.png\"}]";
    /**
     * Set by open, which every test calls before stopServer runs.
     */
    private StubServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    /**
     * The settings JSON is served as ad_settings.json next to apps.json, so each test picks its
     * own ad configuration while the app list stays the same.
     */
    private Mainpage open(String settings) {
        server = StubServer.start(AppRunner.data("apps.json", APPS, "ad_settings.json", settings));
        Mainpage page = (Mainpage) AppRunner.launchGranted();
        // Two children means both entries of APPS are bound as cards; the wait gives up after 5000
        // ms.
        AppRunner.runUntil(() -> page.recyclerView.getChildCount() == 2, 5000);
        return page;
    }

    @Test
    public void promotedAppsShowAndOpenTheirLinks() {
        Mainpage page = open(AppRunner.settings());
        RecyclerView grid = page.recyclerView;
        assertEquals("Chess Master", ((TextView) grid.getChildAt(0).findViewById(R.id.txt_appname)).getText().toString());
        assertEquals("Tile Quest", ((TextView) grid.getChildAt(1).findViewById(R.id.txt_appname)).getText().toString());
        // Once the page has loaded under the default settings, the shared AppUtils list holds two
        // interstitial entries.
        assertEquals(2, AppUtils.interstitialAds.size());

        // The second card's card_view must start an ACTION_VIEW intent carrying that app's
        // app_link, which is the tiles link.
        grid.getChildAt(1).findViewById(R.id.card_view).performClick();
        Intent view = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://example.com/tiles", view.getDataString());
    }

    @Test
    public void startGoesThroughTheAdScreenToHome() {
        Mainpage page = open(AppRunner.settings());
        page.findViewById(R.id.start).performClick();
        // Start leads first to the test ad screen, which follow returns within 1000 ms; that
        // screen must then finish itself within 3000 ms.
        Activity ad = AppRunner.follow(page, 1000);
        assertEquals(TestAdActivity.class, ad.getClass());
        assertTrue(AppRunner.runUntil(ad::isFinishing, 3000));

        // Only after the ad screen's result is handed back does the page go on to MainActivity.
        AppRunner.returnResult(page, ad);
        assertEquals(MainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void rateOpensTheStoreAndNeedsANetwork() {
        Mainpage page = open(AppRunner.settings());
        page.findViewById(R.id.rate).performClick();
        // With a network, Rate opens the store entry for the app's own package through a market:
        // URI.
        assertEquals("market://details?id=" + page.getPackageName(), shadowOf(page).getNextStartedActivity().getDataString());

        // Clearing the active network makes the same click start nothing and show a toast instead.
        shadowOf((ConnectivityManager) page.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        page.findViewById(R.id.rate).performClick();
        assertNull(shadowOf(page).getNextStartedActivity());
        assertEquals("No Internet Conection Available", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void privacyAndBackOpenTheirScreens() {
        Mainpage page = open(AppRunner.settings());
        page.findViewById(R.id.privacy).performClick();
        Intent privacy = shadowOf(page).getNextStartedActivity();
        assertEquals(PrivacyWebViewActivity.class.getName(), privacy.getComponent().getClassName());
        // The viewer is given the shared privacy URL under "loadurl" and its title under
        // "toolbartitle".
        assertEquals(AppUtils.privacyPolicyUrl, privacy.getStringExtra("loadurl"));
        assertEquals("Privacy Policy", privacy.getStringExtra("toolbartitle"));

        // Back on the start page opens the exit screen.
        page.onBackPressed();
        assertEquals(Exit_Activity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failedGreedyGamePreloadWaitsForStart() {
        // floatAdId6 is static, so its value is kept here and put back in finally for the tests
        // that follow.
        String fallbackId = AppUtils.floatAdId6;
        AppUtils.floatAdId6 = "";
        try {
            // The GreedyGame home interstitial id is empty and interstitial_priority is "3", and
            // with floatAdId6 also empty the preload fails; the page must still start nothing by
            // itself.
            Mainpage page = open(AppRunner.settings("gg_interstial_home", "", "interstitial_priority", "3"));
            assertNull(shadowOf(page).getNextStartedActivity());

            page.findViewById(R.id.start).performClick();
            // The condition never holds, so this only lets 500 ms of pending work run before
            // checking that Start went straight to MainActivity.
            AppRunner.runUntil(() -> false, 500);
            assertEquals(MainActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        } finally {
            AppUtils.floatAdId6 = fallbackId;
        }
    }
}
