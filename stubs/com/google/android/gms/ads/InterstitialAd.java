// Stand-in for AdMob's InterstitialAd (v19 API): no network; loadAd answers on the main looper to whichever
// AdListener is set by then (onAdLoaded, or both failure callbacks when the ad unit id is null or blank);
// show() reports onAdOpened, then (posted) onAdClosed.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String adUnitId;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    @SuppressWarnings("deprecation") // the int form of onAdFailedToLoad is still reported
    public void loadAd(AdRequest request) {
        loaded = false;
        mainHandler.post(() -> {
            AdListener current = adListener;
            if (AdRequest.isMissing(adUnitId)) {
                if (current != null) {
                    LoadAdError error = AdRequest.missingUnitError();
                    current.onAdFailedToLoad(error.getCode());
                    current.onAdFailedToLoad(error);
                }
                return;
            }
            loaded = true;
            if (current != null) {
                current.onAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Shows a loaded ad once: onAdOpened now, onAdClosed posted. Does nothing when not loaded. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        final AdListener current = adListener;
        if (current != null) {
            current.onAdOpened();
            mainHandler.post(current::onAdClosed);
        }
    }
}
