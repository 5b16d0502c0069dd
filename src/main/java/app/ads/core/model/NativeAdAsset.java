/*
 * Mutable bag of public fields with no checks. Unset strings stay null, and customClickEnabled
 * starts false, so redirect clicks are off until it is set.
 */
package app.ads.core.model;

/**
 * The parts of a native ad a template shows. Text and button layers whose use is "{title}",
 * "{desc}" or "{cta}" show the matching text; image layers with "{icon}" or "{image}" show that
 * asset, and media-view layers show image. icon and image are source URLs resolved through
 * AssetInterface. With customClickEnabled, a clickable layer whose onClick is "{redirect}" opens
 * redirectUrl.
 */
public final class NativeAdAsset {
    public String title;
    public String desc;
    public String cta;
    public String icon;
    public String image;
    public String redirectUrl;
    public boolean customClickEnabled;
}
