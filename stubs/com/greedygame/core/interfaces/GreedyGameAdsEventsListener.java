// Stand-in for GreedyGame's GreedyGameAdsEventsListener: told when GreedyGameAds.initWith has finished.
package com.greedygame.core.interfaces;

public interface GreedyGameAdsEventsListener {

    void onInitSuccess();
}
