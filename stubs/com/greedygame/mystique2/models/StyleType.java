// Stand-in for GreedyGame's com.greedygame.mystique2.models.StyleType (the GreedyGame SDK is not served by
// any registry): the style keys a layer may carry. Sizes are "16@" for 16 dp or a bare number for a
// percentage of the template body (margins, paddings, max sizes); to_left_of, above, to_right_of and
// below name an earlier layer's id; x_align is left/center/right, y_align top/center/bottom; bgcolor
// is a colour, "{dynamic}" or empty; radius is "8@" (dp) or "8" (px); color and font_size (sp) style
// text and button layers, scale_type (a ScaleType value) image and media layers.
package com.greedygame.mystique2.models;

public enum StyleType {
    Z_INDEX("z_index"),
    TO_LEFT_OF("to_left_of"),
    ABOVE("above"),
    TO_RIGHT_OF("to_right_of"),
    BELOW("below"),
    XALIGN("x_align"),
    YALIGN("y_align"),
    MARGIN_TOP("margin_top"),
    MARGIN_BOTTOM("margin_bottom"),
    MARGIN_LEFT("margin_left"),
    MARGIN_RIGHT("margin_right"),
    LEFT_PADDING("padding_left"),
    TOP_PADDING("padding_top"),
    RIGHT_PADDING("padding_right"),
    BOTTOM_PADDING("padding_bottom"),
    MAX_WIDTH("max_width"),
    MAX_HEIGHT("max_height"),
    VISIBILITY("visibility"),
    BGCOLOR("bgcolor"),
    RADIUS("radius"),
    OPACITY("opacity"),
    COLOR("color"),
    FONT_SIZE("font_size"),
    SCALE_TYPE("scale_type");

    private final String value;

    StyleType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
