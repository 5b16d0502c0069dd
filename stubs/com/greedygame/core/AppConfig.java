// Stand-in for GreedyGame's AppConfig: what GreedyGameAds.initWith takes, made with AppConfig.Builder; the
// stand-in needs neither the context nor the app id, so it keeps none.
package com.greedygame.core;

import android.content.Context;

public final class AppConfig {

    private AppConfig() {
    }

    public static final class Builder {

        public Builder(Context context) {
        }

        public Builder withAppId(String appId) {
            return this;
        }

        public AppConfig build() {
            return new AppConfig();
        }
    }
}
