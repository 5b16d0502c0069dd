// Stand-in for AdMob's formats.NativeAd: only its Image type (a native ad asset that yields a Drawable).
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {

    protected NativeAd() {
    }

    public abstract static class Image {

        public Image() {
        }

        public abstract Drawable getDrawable();
    }
}
