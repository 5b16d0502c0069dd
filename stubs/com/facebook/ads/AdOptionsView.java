// Stand-in for Facebook Audience Network's AdOptionsView: a plain LinearLayout with a small "AdChoices" label.
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

public class AdOptionsView extends LinearLayout {

    /**
     * The ad and layout are ignored; the SDK builds the ad's AdChoices icon from them.
     */
    public AdOptionsView(Context context, NativeAdBase ad, NativeAdLayout adLayout) {
        super(context);
        addLabel();
    }

    public AdOptionsView(Context context) {
        super(context);
        addLabel();
    }

    public AdOptionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addLabel();
    }

    private void addLabel() {
        TextView label = new TextView(getContext());
        label.setText("AdChoices");
        label.setTextSize(10f);
        addView(label);
    }
}
