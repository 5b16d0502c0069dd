/*
 * Three fixed positions down the body's height, with no stretch value.
 */
package app.ads.core.model;

/** Vertical alignment of a layer in the template body. */
public enum VerticalAlign {
    TOP,
    CENTER,
    BOTTOM
}
