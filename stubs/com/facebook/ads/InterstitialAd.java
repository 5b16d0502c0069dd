// Stand-in for Facebook Audience Network's InterstitialAd: no network; a load answers on the main looper
// (fails when the placement id is null or blank); show() reports displayed, then (posted) dismissed.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {

    private final Context context;
    private final String placementId;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private InterstitialAdListener listener;
    private boolean loaded;
    private int loadCount;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialAdLoadConfigBuilder();
    }

    /** Loads without a listener: the ad becomes loaded, but nobody is told. */
    public void loadAd() {
        startLoad(null);
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        startLoad(config == null ? null : config.listener);
    }

    private void startLoad(InterstitialAdListener newListener) {
        listener = newListener;
        loaded = false;
        final int thisLoad = ++loadCount;
        mainHandler.post(() -> {
            if (thisLoad != loadCount) {
                return; // a later load or destroy() replaced this one
            }
            InterstitialAdListener current = listener;
            if (placementId == null || placementId.trim().isEmpty()) {
                if (current != null) {
                    current.onError(this, new AdError(AdError.NO_FILL_ERROR_CODE, "No fill: no placement id"));
                }
                return;
            }
            loaded = true;
            if (current != null) {
                current.onAdLoaded(this);
            }
        });
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    /** Shows a loaded ad once: onInterstitialDisplayed now, onInterstitialDismissed posted. */
    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        final InterstitialAdListener current = listener;
        if (current != null) {
            current.onInterstitialDisplayed(this);
            current.onLoggingImpression(this);
            mainHandler.post(() -> current.onInterstitialDismissed(this));
        }
        return true;
    }

    /** Builder of the config handed to loadAd(InterstitialLoadAdConfig). */
    public static final class InterstitialAdLoadConfigBuilder {

        private InterstitialAdListener listener;

        InterstitialAdLoadConfigBuilder() {
        }

        public InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return new InterstitialLoadAdConfig(listener);
        }
    }

    /** What loadAd(InterstitialLoadAdConfig) takes: the listener to report to. */
    public static final class InterstitialLoadAdConfig {

        final InterstitialAdListener listener;

        InterstitialLoadAdConfig(InterstitialAdListener listener) {
            this.listener = listener;
        }
    }
}
