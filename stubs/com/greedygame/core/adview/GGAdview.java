// Stand-in for GreedyGame's GGAdview: a plain FrameLayout; no network; loadAd answers on the main looper by
// showing a plain view with the unit id (then onAdLoaded), or onAdLoadFailed when the unit id is null or blank.
package com.greedygame.core.adview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.greedygame.core.adview.interfaces.AdLoadCallback;
import com.greedygame.core.adview.modals.AdRequestErrors;

public class GGAdview extends FrameLayout {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String unitId;
    private int adsMaxHeight;
    private int loadCount;

    public GGAdview(Context context) {
        super(context);
    }

    public GGAdview(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GGAdview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    public void setAdsMaxHeight(int maxHeight) {
        this.adsMaxHeight = maxHeight;
    }

    public void loadAd(AdLoadCallback callback) {
        final int thisLoad = ++loadCount;
        final String requestedUnit = unitId;
        mainHandler.post(() -> {
            if (thisLoad != loadCount) {
                return; // a later loadAd replaced this one
            }
            if (requestedUnit == null || requestedUnit.trim().isEmpty()) {
                if (callback != null) {
                    callback.onAdLoadFailed(AdRequestErrors.NO_UNIT_ID);
                }
                return;
            }
            removeAllViews();
            TextView ad = new TextView(getContext());
            ad.setText(requestedUnit);
            ad.setGravity(Gravity.CENTER);
            if (adsMaxHeight > 0) {
                ad.setMaxHeight(adsMaxHeight);
            }
            addView(ad, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            if (callback != null) {
                callback.onAdLoaded();
            }
        });
    }
}
