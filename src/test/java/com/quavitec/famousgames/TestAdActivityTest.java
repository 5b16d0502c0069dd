/*
 * Checks TestAdActivity, the ad screen shown between screens, for each ad network the settings can
 * choose. startWith serves the given settings from a StubServer, launches Mainpage with storage
 * granted, taps Start and follows to the next screen. again() reopens the ad screen as the other
 * screens do, with where set to "listDetails". Between those calls, tests set AppUtils static
 * fields to pick which native ad the screen shows. assertReturnsWith waits for the screen to
 * finish and checks that it returned RESULT_OK with the caller's where value.
 */
package com.quavitec.famousgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.quavitec.famousgames.Activities.MainActivity;
import com.quavitec.famousgames.Activities.Mainpage;
import com.quavitec.famousgames.Activities.TestAdActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.storage.AppUtils;
import stubserver.StubServer;

/**
 * The ad screen between screens, with the settings served for each network.
 */
@RunWith(RobolectricTestRunner.class)
public class TestAdActivityTest {

    private StubServer server;
    /**
     * Kept so that again() and the tests can build intents with the start page as their context.
     */
    private Mainpage page;

    @After
    public void stopServer() {
        // Every test calls startWith, which sets the server, so it is never null here.
        server.stop();
    }

    /** The screen Start on the start page opens, with the given ad settings. */
    private Activity startWith(String... settings) {
        // Settings are given as alternating key and value strings.
        server = StubServer.start(AppRunner.data("ad_settings.json", AppRunner.settings(settings)));
        page = (Mainpage) AppRunner.launchGranted();
        page.findViewById(R.id.start).performClick();
        // Allows up to 1000 ms for Start to open its next screen, which is TestAdActivity unless
        // the settings choose GreedyGame.
        return AppRunner.follow(page, 1000);
    }

    /** The ad screen opened again, as the other screens open it. */
    private TestAdActivity again() {
        return (TestAdActivity) AppRunner.start(new Intent(page, TestAdActivity.class)
                .putExtra("where", "listDetails").putExtra("issplash", false).putExtra("isexit", false));
    }

    private static void assertReturnsWith(Activity ad, String where) {
        // Allows up to 3000 ms for the ad's posted callbacks to run and the screen to finish.
        assertTrue(AppRunner.runUntil(ad::isFinishing, 3000));
        assertEquals(Activity.RESULT_OK, shadowOf(ad).getResultCode());
        assertEquals(where, shadowOf(ad).getResultIntent().getStringExtra("where"));
    }

    @Test
    public void facebookInterstitialAndNativeAd() {
        // Priority "1" picks the Facebook interstitial, and interval "0" keeps the interval check
        // from skipping it.
        TestAdActivity ad = (TestAdActivity) startWith("interstitial_priority", "1", "ad_interval_time", "0", "fb_Interstitial", "my-fb-inter", "fb_native", "my-fb-native");
        assertReturnsWith(ad, "start");
        // The interstitial was created with the placement id from the served settings.
        assertEquals("my-fb-inter", ad.interstitialAd.getPlacementId());

        // With adKeyExit2 set to "1", the reopened screen shows a Facebook native ad.
        AppUtils.adKeyExit2 = "1";
        TestAdActivity nativeAd = again();
        // rootLayout stays null until the native ad loads, which the NativeAdBase in stubs reports
        // on the main looper.
        AppRunner.runUntil(() -> nativeAd.rootLayout != null, 1000);
        // That NativeAdBase returns its placement id as the advertiser name, which is why the
        // title reads my-fb-native.
        assertEquals("my-fb-native", ((TextView) nativeAd.rootLayout.findViewById(R.id.native_ad_title)).getText().toString());
        // Closing the native ad must also return to the caller.
        nativeAd.rootLayout.findViewById(R.id.iv_close).performClick();
        assertReturnsWith(nativeAd, "listDetails");
    }

    @Test
    public void adMobInterstitialAndNativeAd() {
        // Priority "2" picks AdMob, whose interstitial takes the id served as google_interstial.
        TestAdActivity ad = (TestAdActivity) startWith("interstitial_priority", "2", "ad_interval_time", "0", "google_interstial", "my-gl-inter", "google_native", "my-gl-native");
        assertReturnsWith(ad, "start");
        assertEquals("my-gl-inter", ad.adMobInterstitial.getAdUnitId());

        // With adKeyStrip set to "1", the reopened screen shows an AdMob native ad in
        // nativeGadContainer.
        AppUtils.adKeyStrip = "1";
        TestAdActivity nativeAd = again();
        AppRunner.runUntil(() -> nativeAd.nativeGadContainer.getChildCount() > 0, 1000);
        assertEquals("my-gl-native", ((TextView) nativeAd.nativeGadContainer.findViewById(R.id.ad_headline)).getText().toString());
        // Back must also return to the caller.
        nativeAd.onBackPressed();
        assertReturnsWith(nativeAd, "listDetails");
    }

    @Test
    public void greedyGameInterstitialOnTheStartPageAndTheAdScreen() {
        // With priority "3", Start opens MainActivity directly rather than TestAdActivity.
        assertEquals(MainActivity.class, startWith("interstitial_priority", "3", "ad_interval_time", "0", "gg_interstial", "my-gg-inter").getClass());
        TestAdActivity ad = again();
        assertReturnsWith(ad, "listDetails");
        // Neither the Facebook nor the AdMob interstitial is created on the GreedyGame path, yet
        // its id still reaches AppUtils.ggInterstitial.
        assertNull(ad.interstitialAd);
        assertNull(ad.adMobInterstitial);
        assertEquals("my-gg-inter", AppUtils.ggInterstitial);
    }

    @Test
    public void callsThatStartNoAdReturnAtOnce() {
        startWith("gg_interstial", "my-gg-inter");
        // With these values an exit visit starts no ad and returns "exit" at once.
        AppUtils.exitInterstitialType = "1";
        AppUtils.adKeyBanner = "0";
        assertReturnsWith(AppRunner.start(new Intent(page, TestAdActivity.class).putExtra("where", "exit").putExtra("isexit", true)), "exit");

        // A splash visit with no splash interstitial type returns at once; no where extra is
        // given, and the result carries a single space.
        AppUtils.splashInterstitialType = null;
        assertReturnsWith(AppRunner.start(new Intent(page, TestAdActivity.class).putExtra("issplash", true)), " ");
    }

    @Test
    public void aSecondVisitWithinTheIntervalSkipsTheAd() {
        // Interval "30" lets the first visit show its ad, and a second visit right after it falls
        // inside the interval.
        TestAdActivity ad = (TestAdActivity) startWith("interstitial_priority", "1", "ad_interval_time", "30");
        assertReturnsWith(ad, "start");
        TestAdActivity second = again();
        // The skip happens while the screen starts, before any ad is created.
        assertTrue(second.isFinishing());
        assertNull(second.interstitialAd);
        assertEquals("listDetails", shadowOf(second).getResultIntent().getStringExtra("where"));
    }
}
