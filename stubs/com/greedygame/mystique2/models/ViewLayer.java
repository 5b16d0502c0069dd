// Stand-in for GreedyGame's com.greedygame.mystique2.models.ViewLayer (the GreedyGame SDK is not served by
// any registry): one layer of a template. type is a LayerType value; width and height are a
// ViewSize value, "48@" for 48 dp or a bare number for a percentage of the template body; use is
// what the layer shows ("{title}", "{desc}", "{cta}", "{icon}", "{image}" or literal text / an
// image source); onClick is a URL or "{redirect}"; nativeAdView names the ad network's view slot and
// becomes the rendered view's tag. TemplateView stores the rendered view's id in viewId.
package com.greedygame.mystique2.models;

import java.util.List;

public final class ViewLayer {
    private final String id;
    private final String type;
    private final String width;
    private final String height;
    private final String use;
    private final List<Style> styles;
    private final boolean clickable;
    private final String onClick;
    private final String nativeAdView;
    private Integer viewId;

    public ViewLayer(String id, String type, String width, String height, String use, List<Style> styles,
            boolean clickable, String onClick, String nativeAdView) {
        this.id = id;
        this.type = type;
        this.width = width;
        this.height = height;
        this.use = use;
        this.styles = styles;
        this.clickable = clickable;
        this.onClick = onClick;
        this.nativeAdView = nativeAdView;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getWidth() {
        return width;
    }

    public String getHeight() {
        return height;
    }

    public String getUse() {
        return use;
    }

    public List<Style> getStyles() {
        return styles;
    }

    /** The first style whose key is the type's value, or null. */
    public Style getStyle(StyleType type) {
        if (styles != null) {
            for (Style style : styles) {
                if (type.getValue().equals(style.getKey())) {
                    return style;
                }
            }
        }
        return null;
    }

    public boolean getClickable() {
        return clickable;
    }

    public String getOnClick() {
        return onClick;
    }

    public String getNativeAdView() {
        return nativeAdView;
    }

    public Integer getViewId() {
        return viewId;
    }

    public void setViewId(int viewId) {
        this.viewId = viewId;
    }

    @Override
    public String toString() {
        return "ViewLayer(id=" + id + ", type=" + type + ")";
    }
}
