// Stand-in for Facebook Audience Network's MediaView (used for both media and icon): a plain FrameLayout
// that shows the ad's title text once the ad is registered with it.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class MediaView extends FrameLayout {

    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows the title as centered text, where the SDK's MediaView shows the ad's image or video.
     */
    void showAd(String title) {
        removeAllViews();
        TextView text = new TextView(getContext());
        text.setText(title);
        text.setGravity(Gravity.CENTER);
        addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    void clearAd() {
        removeAllViews();
    }
}
