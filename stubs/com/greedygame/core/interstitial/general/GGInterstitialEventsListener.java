// Stand-in for GreedyGame's GGInterstitialEventsListener: the five callbacks of a GGInterstitialAd.
package com.greedygame.core.interstitial.general;

import com.greedygame.core.adview.modals.AdRequestErrors;

public interface GGInterstitialEventsListener {

    void onAdLoaded();

    void onAdLoadFailed(AdRequestErrors cause);

    void onAdOpened();

    void onAdClosed();

    void onAdLeftApplication();
}
