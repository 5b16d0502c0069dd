// Stand-in for Facebook Audience Network's NativeAd: a NativeAdBase whose views are registered for clicks
// and whose media/icon views show the ad's title.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

public class NativeAd extends NativeAdBase {

    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }

    public void registerViewForInteraction(View view, MediaView mediaView, MediaView iconView,
                                           List<View> clickableViews) {
        // The container view is ignored here, whereas the SDK tracks the ad on it.
        register(mediaView, iconView, clickableViews);
    }
}
