// Stand-in for AdMob's formats.UnifiedNativeAd: the assets of a loaded native ad and its loaded-listener type.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.MediaContent;
import com.google.android.gms.ads.VideoController;

public abstract class UnifiedNativeAd {

    private final VideoController videoController = new VideoController();

    public UnifiedNativeAd() {
    }

    public VideoController getVideoController() {
        return videoController;
    }

    public abstract String getHeadline();

    public abstract String getBody();

    public abstract String getCallToAction();

    /** May be null. */
    public abstract NativeAd.Image getIcon();

    public abstract MediaContent getMediaContent();

    /** May be null. */
    public abstract String getPrice();

    /** May be null. */
    public abstract String getStore();

    public interface OnUnifiedNativeAdLoadedListener {

        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
