// Stand-in for GreedyGame's AdLoadCallback: the five callbacks of a GGAdview load.
package com.greedygame.core.adview.interfaces;

import com.greedygame.core.adview.modals.AdRequestErrors;

public interface AdLoadCallback {

    void onAdLoaded();

    void onAdLoadFailed(AdRequestErrors cause);

    void onUiiOpened();

    void onUiiClosed();

    void onReadyForRefresh();
}
