/*
 * AdMob listener for TestAdActivity built on TestAdListener. It overrides the load and close
 * events to show the activity's adMobInterstitial and then leave through onBackPressed.
 */
package app.games.common.ads;

import com.quavitec.famousgames.Activities.TestAdActivity;

import app.ads.TestAdListener;

/**
 * The ad screen's AdMob interstitial: shown as soon as it loads, and the screen returns when it is
 * closed. A failed load returns at once, as TestAdListener does.
 */
public class AdMobInterstitialListener extends TestAdListener {

    public AdMobInterstitialListener(TestAdActivity activity) {
        super(activity);
    }

    @Override
    public void onAdLoaded() {
        activity.adMobInterstitial.show();
    }

    @Override
    public void onAdClosed() {
        // The loading dialog may be null, and it is dismissed before the screen is left.
        if (activity.loadingDialog != null) activity.loadingDialog.dismiss();
        activity.onBackPressed();
    }
}
