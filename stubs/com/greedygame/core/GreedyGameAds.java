// Stand-in for GreedyGame's GreedyGameAds: no network; Companion.initWith marks the
// SDK initialised (telling the listener, if any, on the main looper); isSdkInitialized() reports it.
package com.greedygame.core;

import android.os.Handler;
import android.os.Looper;

import com.greedygame.core.interfaces.GreedyGameAdsEventsListener;

public final class GreedyGameAds {

    public static final Companion Companion = new Companion();

    private static volatile boolean initialized;

    private GreedyGameAds() {
    }

    public static boolean isSdkInitialized() {
        return initialized;
    }

    public static final class Companion {

        private Companion() {
        }

        public void initWith(AppConfig config, GreedyGameAdsEventsListener listener) {
            initialized = true;
            if (listener != null) {
                new Handler(Looper.getMainLooper()).post(listener::onInitSuccess);
            }
        }
    }
}
