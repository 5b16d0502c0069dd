/*
 * Facebook interstitial listener for TestAdActivity. A load shows activity.interstitialAd at once.
 * Dismissal and error both close the loading dialog and leave with onBackPressed. Display, click
 * and impression events are ignored.
 */
package app.games.common.ads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.quavitec.famousgames.Activities.TestAdActivity;

/**
 * The ad screen's Facebook interstitial without a fallback: shown as soon as it loads, and the
 * screen returns when it is dismissed or fails.
 */
public class FacebookInterstitialListener implements InterstitialAdListener {
    public final TestAdActivity activity;

    public FacebookInterstitialListener(TestAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // This shows the activity's interstitialAd field rather than the Ad passed in, so that
        // field must hold the ad this listener was set on.
        activity.interstitialAd.show();
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        if (activity.loadingDialog != null) activity.loadingDialog.dismiss();
        activity.onBackPressed();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        if (activity.loadingDialog != null) activity.loadingDialog.dismiss();
        activity.onBackPressed();
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
