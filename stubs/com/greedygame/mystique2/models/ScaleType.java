// Stand-in for GreedyGame's com.greedygame.mystique2.models.ScaleType (the GreedyGame SDK is not served by
// any registry): the image scale types a template names; ImageHelpers.mapScaleType maps each value
// to android.widget.ImageView.ScaleType.
package com.greedygame.mystique2.models;

public enum ScaleType {
    CENTER("center"),
    CENTER_CROP("center_crop"),
    CENTER_INSIDE("center_inside"),
    FIT_START("fit_start"),
    FIT_CENTER("fit_center"),
    FIT_END("fit_end"),
    FIT_XY("fit_xy"),
    MATRIX("matrix");

    private final String value;

    ScaleType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
