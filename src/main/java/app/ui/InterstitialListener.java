/*
 * Handles com.facebook.ads interstitial events for Exit_Activity. A loaded ad is shown
 * immediately. A load error and a dismissal both dismiss any loading dialog and call goToExit, so
 * the user leaves whether or not an ad appeared. The other callbacks do nothing.
 */
package app.ui;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.quavitec.famousgames.market.Exit_Activity;

public class InterstitialListener implements InterstitialAdListener {
    public final Exit_Activity activity;

    public InterstitialListener(Exit_Activity interstitialActivity) {
        this.activity = interstitialActivity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // interstitialAd on the activity must already be assigned when loading completes, or this
        // throws.
        this.activity.interstitialAd.show();
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // The dialog is null-checked because the activity may not have created one.
        if (this.activity.loadingDialog != null) {
            this.activity.loadingDialog.dismiss();
        }
        String s = this.activity.lastSource;
        this.activity.goToExit();
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {

        if (this.activity.loadingDialog != null) {
            this.activity.loadingDialog.dismiss();
        }
        String s = this.activity.lastSource;
        this.activity.goToExit();
    }
}
