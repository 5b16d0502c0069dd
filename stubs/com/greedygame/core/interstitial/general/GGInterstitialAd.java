// Stand-in for GreedyGame's GGInterstitialAd: no network; loadAd answers on the main looper (onAdLoadFailed
// when the unit id is null or blank); show() reports onAdOpened, then (posted) onAdClosed.
package com.greedygame.core.interstitial.general;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.greedygame.core.adview.modals.AdRequestErrors;

public class GGInterstitialAd {

    private final String unitId;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private GGInterstitialEventsListener listener;
    private boolean loaded;
    private int loadCount;

    public GGInterstitialAd(Context context, String unitId) {
        this.unitId = unitId;
    }

    public void loadAd(GGInterstitialEventsListener listener) {
        this.listener = listener;
        loaded = false;
        final int thisLoad = ++loadCount;
        mainHandler.post(() -> {
            if (thisLoad != loadCount) {
                return; // a later loadAd replaced this one
            }
            GGInterstitialEventsListener current = this.listener;
            if (unitId == null || unitId.trim().isEmpty()) {
                if (current != null) {
                    current.onAdLoadFailed(AdRequestErrors.NO_UNIT_ID);
                }
                return;
            }
            loaded = true;
            if (current != null) {
                current.onAdLoaded();
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** Shows a loaded ad once: onAdOpened now, onAdClosed posted. Does nothing when not loaded. */
    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        final GGInterstitialEventsListener current = listener;
        if (current != null) {
            current.onAdOpened();
            mainHandler.post(current::onAdClosed);
        }
    }
}
