// Stand-in for GreedyGame's AppConfig: the app id handed to GreedyGameAds.initWith, made with AppConfig.Builder.
package com.greedygame.core;

import android.content.Context;

public final class AppConfig {

    private final Context context;
    private final String appId;

    private AppConfig(Builder builder) {
        this.context = builder.context;
        this.appId = builder.appId;
    }

    Context context() {
        return context;
    }

    String appId() {
        return appId;
    }

    public static final class Builder {

        private final Context context;
        private String appId;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder withAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public AppConfig build() {
            return new AppConfig(this);
        }
    }
}
