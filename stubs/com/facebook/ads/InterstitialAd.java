// Stand-in for Facebook Audience Network's InterstitialAd: no network; a load answers on the main looper
// (fails when the placement id is null or blank); show() reports displayed, then (posted) dismissed.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends PlainAd<InterstitialAdListener> {

    public InterstitialAd(Context context, String placementId) {
        super(placementId);
    }

    public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialAdLoadConfigBuilder();
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        startLoad(config == null ? null : config.listener);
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
            // Dismissal is posted at once here; in the SDK it comes only when the user closes the
            // ad.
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
