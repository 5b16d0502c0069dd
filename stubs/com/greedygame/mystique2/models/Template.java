// Stand-in for GreedyGame's com.greedygame.mystique2.models.Template (the GreedyGame SDK is not served by
// any registry): an ad template, its size (width and height as a ViewSize value or a number in dp,
// or else a width:height ratio of the parent width, -1 for full width with wrapped height) and its
// layers in drawing order.
package com.greedygame.mystique2.models;

import java.util.List;

public final class Template {
    private final String width;
    private final String height;
    private final Float ratio;
    private final List<ViewLayer> views;

    public Template(String width, String height, Float ratio, List<ViewLayer> views) {
        this.width = width;
        this.height = height;
        this.ratio = ratio;
        this.views = views;
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }

    public Float getRatio() {
        return ratio;
    }

    public List<ViewLayer> getViews() {
        return views;
    }

    @Override
    public String toString() {
        return "Template(width=" + width + ", height=" + height + ", ratio=" + ratio + ", views=" + views + ")";
    }
}
