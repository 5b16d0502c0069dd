/*
 * Three fixed positions across the body's width, with no stretch or fill value.
 */
package app.ads.core.model;

/** Horizontal alignment of a layer in the template body. */
public enum HorizontalAlign {
    LEFT,
    CENTER,
    RIGHT
}
