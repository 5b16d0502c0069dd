// Stand-in for Facebook Audience Network's NativeAdBase: no network; a load answers on the main looper with a
// plain ad built from the placement id (advertiser name = placement id), or fails when the id is null or blank.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class NativeAdBase extends PlainAd<NativeAdListener> {

    private final List<View> clickableViews = new ArrayList<>();
    private MediaView mediaView;
    private MediaView iconView;

    public NativeAdBase(Context context, String placementId) {
        super(placementId);
    }

    public NativeAdLoadConfigBuilder buildLoadAdConfig() {
        return new NativeAdLoadConfigBuilder();
    }

    public void loadAd(NativeLoadAdConfig config) {
        startLoad(config == null ? null : config.listener);
    }

    public String getAdvertiserName() {
        // Nothing is fetched here. The advertiser name is the placement id, and the body, social
        // context and call to action are fixed texts built from it, where the SDK returns the
        // content served with the ad.
        return loaded ? placementId : null;
    }

    public String getAdBodyText() {
        return loaded ? "Ad for " + placementId : null;
    }

    public String getAdSocialContext() {
        return loaded ? "Placement " + placementId : null;
    }

    public boolean hasCallToAction() {
        return loaded;
    }

    public String getAdCallToAction() {
        return loaded ? "Open" : null;
    }

    public String getSponsoredTranslation() {
        // Always the English word here, where the SDK gives a translated label.
        return "Sponsored";
    }

    public void unregisterView() {
        for (View view : clickableViews) {
            view.setOnClickListener(null);
        }
        clickableViews.clear();
        if (mediaView != null) {
            mediaView.clearAd();
            mediaView = null;
        }
        if (iconView != null) {
            iconView.clearAd();
            iconView = null;
        }
    }

    /** Wires the given views to this ad: clicks report onAdClicked, the media views show the ad. */
    void register(MediaView media, MediaView icon, List<View> clickable) {
        unregisterView();
        mediaView = media;
        iconView = icon;
        if (media != null) {
            media.showAd(getAdvertiserName());
        }
        if (icon != null) {
            icon.showAd(getAdvertiserName());
        }
        if (clickable != null) {
            for (View view : clickable) {
                if (view != null) {
                    view.setOnClickListener(v -> reportClick());
                    clickableViews.add(view);
                }
            }
        }
        reportImpression();
    }

    void reportClick() {
        if (listener != null) {
            listener.onAdClicked(this);
        }
    }

    void reportImpression() {
        final int thisLoad = loadCount;
        mainHandler.post(() -> {
            if (thisLoad == loadCount && loaded && listener != null) {
                listener.onLoggingImpression(this);
            }
        });
    }

    /** Builder of the config handed to loadAd(NativeLoadAdConfig). */
    public static final class NativeAdLoadConfigBuilder {

        private NativeAdListener listener;

        NativeAdLoadConfigBuilder() {
        }

        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        public NativeLoadAdConfig build() {
            return new NativeLoadAdConfig(listener);
        }
    }

    /** What loadAd(NativeLoadAdConfig) takes: the listener to report to. */
    public static final class NativeLoadAdConfig {

        final NativeAdListener listener;

        NativeLoadAdConfig(NativeAdListener listener) {
            this.listener = listener;
        }
    }
}
