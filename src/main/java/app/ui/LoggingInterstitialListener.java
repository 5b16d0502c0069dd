/*
 * Handles com.facebook.ads interstitial events for Exit_Activity, writing error-level log lines on
 * display, click and impression. A load error does not exit; it falls back to showGgInterstitial
 * and leaves the loading dialog open here. A dismissal closes any loading dialog and calls
 * goToExit.
 */
package app.ui;

import android.util.Log;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.quavitec.famousgames.market.Exit_Activity;

public class LoggingInterstitialListener implements InterstitialAdListener {
    public final Exit_Activity activity;


    public LoggingInterstitialListener(Exit_Activity interstitialActivity) {
        this.activity = interstitialActivity;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
        Log.e("onError: ","ooo");
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The ad is shown the moment it loads, which relies on interstitialAd being set.
        this.activity.interstitialAd.show();
    }

    @Override
    public void onAdClicked(Ad ad) {
        Log.e("onError: ","ggg");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        Log.e("onError: ","fffff");
        // Control passes to the Google-ad fallback instead of exiting.
        this.activity.showGgInterstitial();
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        Log.e("onError: ","hhh");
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
