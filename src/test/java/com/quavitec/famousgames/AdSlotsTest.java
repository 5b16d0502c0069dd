/*
 * Robolectric tests that start a stub server serving chosen ad settings, launch the start page,
 * walk to each screen and check which ad unit id appears in each slot. Every test must call
 * openWith first, since it starts the server that stopServer stops and it sets page. openHome goes
 * from the start page to MainActivity, and open starts any other screen from page.
 */
package com.quavitec.famousgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.quavitec.famousgames.Activities.ListDetilasActivity;
import com.quavitec.famousgames.Activities.MainActivity;
import com.quavitec.famousgames.Activities.Mainpage;
import com.quavitec.famousgames.Activities.WebViewActivity;
import com.quavitec.famousgames.Ads.AppOpenManager;
import com.quavitec.famousgames.market.Exit_Activity;
import com.quavitec.famousgames.market.MarketActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import stubserver.StubServer;

/**
 * Each screen's ad slots fill by the modes served in the settings, with their fallbacks,
 * and the app-open ad shows when the app comes back to the foreground.
 */
@RunWith(RobolectricTestRunner.class)
public class AdSlotsTest {

    private StubServer server;
    private Mainpage page;
    private MainActivity home;

    @After
    public void stopServer() {
        // server is set only by openWith, so a test that skips it fails here with a
        // NullPointerException.
        server.stop();
    }

    private void openWith(String... settings) {
        // The given keys and values are served as ad_settings.json for the whole test.
        server = StubServer.start(AppRunner.data("ad_settings.json", AppRunner.settings(settings)));
        page = (Mainpage) AppRunner.launchGranted();
        // The condition never holds, so this just lets queued work run up to the limit.
        AppRunner.runUntil(() -> false, 300);
    }

    private void openHome() {
        page.findViewById(R.id.start).performClick();
        // throughAdScreen carries the start tap past the ad screen to MainActivity.
        home = (MainActivity) AppRunner.throughAdScreen(page);
        AppRunner.runUntil(() -> false, 300);
    }

    private <T extends Activity> T open(Class<T> screen) {
        // Every screen gets the same id and loadurl extras, so the screens that read them have
        // values.
        Activity activity = AppRunner.start(new Intent(page, screen).putExtra("id", "101").putExtra("loadurl", "http://games.example/"));
        AppRunner.runUntil(() -> false, 300);
        return screen.cast(activity);
    }

    private static void assertHolds(View slot, String unitId) {
        // The failure message lists the texts found, so a wrong unit id shows what was there
        // instead.
        assertTrue(slot + " holds " + AppRunner.textsIn(slot), AppRunner.textsIn(slot).contains(unitId));
    }

    @Test
    public void facebookModesFillEveryScreen() {
        // Each of these tests serves one front_native and inner_native pair and expects every slot
        // tied to that pair to hold its unit id.
        openWith("front_native", "3", "inner_native", "1");
        assertHolds(page.nativeAdLayout, "fb-native-4");
        assertHolds(page.fadContainer, "fb-native-bnr-4");
        openHome();
        assertHolds(home.adContainerFb, "YOUR_NATIVE_AD_UNIT_ID");
        assertHolds(open(ListDetilasActivity.class).nativeAdContainer, "fb-native-4");
        assertHolds(open(WebViewActivity.class).facebookAdContainer, "fb-native-bnr-4");
        assertHolds(open(MarketActivity.class).facebookAdContainer, "fb-native-bnr-4");
        Exit_Activity exit = open(Exit_Activity.class);
        assertHolds(exit.nativeAdContainer, "fb-native-exit-first-4");
        assertHolds(exit.bannerContainer, "fb-native-bnr-exit-first-4");
    }

    @Test
    public void adMobModesFillEveryScreen() {
        openWith("front_native", "4", "inner_native", "2");
        assertHolds(page.gadNativeContainer, "gl-native-4");
        assertHolds(page.gadBannerContainer, "gl-native-4");
        openHome();
        assertHolds(home.adContainerGg, "gl-native-4");
        assertHolds(open(ListDetilasActivity.class).googleAdContainer, "gl-native-4");
        assertHolds(open(WebViewActivity.class).googleAdContainer, "gl-native-4");
        assertHolds(open(MarketActivity.class).googleAdContainer, "gl-native-4");
        Exit_Activity exit = open(Exit_Activity.class);
        assertHolds(exit.googleNativeContainer, "gl-native-large-exit-first-4");
        assertHolds(exit.googleBannerContainer, "gl-native-exit-first-4");
    }

    @Test
    public void greedyGameModesFillEveryScreen() {
        openWith("front_native", "5", "inner_native", "3");
        assertHolds(page.ggTopAdLayout, "gg-native-start-one-4");
        assertHolds(page.ggBottomAdLayout, "gg-native-start-two-4");
        openHome();
        assertHolds(home.adBottomContainer, "gg-native-4");
        assertHolds(open(ListDetilasActivity.class).ggAdTopContainer, "gg-native-4");
        assertHolds(open(WebViewActivity.class).ggBottomContainer, "gg-native-4");
        assertHolds(open(MarketActivity.class).bottomAdLayout, "gg-native-4");
        Exit_Activity exit = open(Exit_Activity.class);
        assertHolds(exit.topAdContainer, "gg-native-exit-first-one-4");
        assertHolds(exit.bottomAdContainer, "gg-native-exit-first-two-4");
    }

    @Test
    public void aFailedSlotFallsBackAndRotatingModesAlternate() {
        // fb_native is served empty, so the front slot is expected to fall back to the other
        // container's unit id.
        openWith("front_native", "1", "fb_native", "", "inner_native", "4");
        assertHolds(page.gadNativeContainer, "gl-native-4");
        openHome();
        assertHolds(home.adContainerFb, "YOUR_NATIVE_AD_UNIT_ID");
        // A second MainActivity uses the other container and leaves adContainerFb empty, so the
        // two slots take turns.
        MainActivity next = open(MainActivity.class);
        assertHolds(next.adContainerGg, "gl-native-4");
        assertEquals(0, next.adContainerFb.getChildCount());
    }

    @Test
    public void theAppOpenAdShowsWhenTheAppComesBack() {
        openWith("google_open_ads", "my-open-ad");
        Application app = RuntimeEnvironment.getApplication();
        AppOpenManager manager = null;
        // The manager is found among the application's registered lifecycle callbacks, which are
        // read by reflection.
        for (Object callback : ReflectionHelpers.<List<?>>getField(app, "mActivityLifecycleCallbacks")) {
            if (callback instanceof AppOpenManager) manager = (AppOpenManager) callback;
        }
        // This is the ad loaded by the constructor's fetch for the served unit id.
        assertNotNull(manager.appOpenAd);
        Object first = manager.appOpenAd;

        for (Activity activity : AppRunner.CONTROLLERS.keySet()) {
            // Stopping every unfinished activity brings the started count down, and a stop never
            // shows or reloads the ad.
            if (!activity.isFinishing()) AppRunner.CONTROLLERS.get(activity).pause().stop();
        }
        // Still the same object, because nothing was shown while the app went to the background.
        assertTrue(first == manager.appOpenAd);
        // Starting page again is the start from zero that shows the ad, clears it and fetches a
        // new one.
        AppRunner.CONTROLLERS.get(page).restart().resume();
        AppRunner.runUntil(() -> false, 100);
        // A different, non-null ad means the shown ad was dropped and a new one has loaded.
        assertNotSame(first, manager.appOpenAd);
        assertNotNull(manager.appOpenAd);
    }
}
