// Stand-in for AdMob's MediaContent: what a native ad's MediaView shows (here an image, never video).
package com.google.android.gms.ads;

import android.graphics.drawable.Drawable;

public interface MediaContent {

    boolean hasVideoContent();

    Drawable getMainImage();
}
