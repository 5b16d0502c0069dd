// Part of the Facebook Audience Network stand-in: what its plain ads share. No network; a load answers on
// the main looper with onAdLoaded, or with onError when the placement id is null or blank; a later load
// replaces one still pending.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

abstract class PlainAd<L extends AdListener> implements Ad {

    final String placementId;
    final Handler mainHandler = new Handler(Looper.getMainLooper());

    L listener;
    boolean loaded;
    int loadCount;

    PlainAd(String placementId) {
        this.placementId = placementId;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    void startLoad(L newListener) {
        listener = newListener;
        loaded = false;
        final int thisLoad = ++loadCount;
        mainHandler.post(() -> {
            if (thisLoad != loadCount) {
                return; // a later load replaced this one
            }
            L current = listener;
            if (placementId == null || placementId.trim().isEmpty()) {
                if (current != null) {
                    current.onError(this, new AdError(AdError.NO_FILL_ERROR_CODE, "No fill: no placement id"));
                }
                return;
            }
            loaded = true;
            if (current != null) {
                current.onAdLoaded(this);
            }
        });
    }
}
