// Stand-in for AdMob's appopen.AppOpenAd (v19 API): no network; load answers on the main looper with an ad
// for the given unit id, or fails when the id is null or blank; show() reports shown, then (posted) dismissed.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public final class AppOpenAd {

    public static final int APP_OPEN_AD_ORIENTATION_PORTRAIT = 1;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private AppOpenAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request, int orientation,
                            AppOpenAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback == null) {
                return;
            }
            if (AdRequest.isMissing(adUnitId)) {
                callback.onAppOpenAdFailedToLoad(AdRequest.missingUnitError());
                return;
            }
            callback.onAppOpenAdLoaded(new AppOpenAd());
        });
    }

    /** Shows the ad: onAdShowedFullScreenContent now, onAdDismissedFullScreenContent posted. */
    public void show(Activity activity, FullScreenContentCallback callback) {
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            mainHandler.post(callback::onAdDismissedFullScreenContent);
        }
    }

    public abstract static class AppOpenAdLoadCallback {

        public AppOpenAdLoadCallback() {
        }

        public void onAppOpenAdLoaded(AppOpenAd ad) {
        }

        public void onAppOpenAdFailedToLoad(LoadAdError error) {
        }
    }
}
