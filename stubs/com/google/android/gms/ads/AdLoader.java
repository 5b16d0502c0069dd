// Stand-in for AdMob's AdLoader: no network; loadAd answers on the main looper with a plain UnifiedNativeAd
// built from the ad unit id (then AdListener.onAdLoaded), or with both failure callbacks when the id is
// null or blank.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {

    private final String adUnitId;
    private final UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeListener;
    private final AdListener adListener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private AdLoader(Builder builder) {
        this.adUnitId = builder.adUnitId;
        this.nativeListener = builder.nativeListener;
        this.adListener = builder.adListener;
    }

    @SuppressWarnings("deprecation") // the int form of onAdFailedToLoad is still reported
    public void loadAd(AdRequest request) {
        mainHandler.post(() -> {
            if (AdRequest.isMissing(adUnitId)) {
                if (adListener != null) {
                    LoadAdError error = AdRequest.missingUnitError();
                    adListener.onAdFailedToLoad(error.getCode());
                    adListener.onAdFailedToLoad(error);
                }
                return;
            }
            if (nativeListener != null) {
                nativeListener.onUnifiedNativeAdLoaded(new PlainNativeAd(adUnitId));
            }
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }

    public static class Builder {

        private final String adUnitId;
        private UnifiedNativeAd.OnUnifiedNativeAdLoadedListener nativeListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            this.nativeListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            this.adListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }

    /** The plain ad a load yields: headline = ad unit id, fixed-form body, "Open", a solid-colour icon. */
    private static final class PlainNativeAd extends UnifiedNativeAd {

        private final String adUnitId;
        private final int color;

        PlainNativeAd(String adUnitId) {
            this.adUnitId = adUnitId;
            float hue = (adUnitId.hashCode() & 0x7fffffff) % 360;
            this.color = Color.HSVToColor(new float[] {hue, 0.5f, 0.9f});
        }

        @Override
        public String getHeadline() {
            return adUnitId;
        }

        @Override
        public String getBody() {
            return "Ad for " + adUnitId;
        }

        @Override
        public String getCallToAction() {
            return "Open";
        }

        @Override
        public NativeAd.Image getIcon() {
            return new NativeAd.Image() {
                @Override
                public Drawable getDrawable() {
                    return new ColorDrawable(color);
                }
            };
        }

        @Override
        public MediaContent getMediaContent() {
            return new MediaContent() {
                @Override
                public boolean hasVideoContent() {
                    return false;
                }

                @Override
                public Drawable getMainImage() {
                    return new ColorDrawable(color);
                }
            };
        }

        @Override
        public String getPrice() {
            return null;
        }

        @Override
        public String getStore() {
            return null;
        }
    }
}
