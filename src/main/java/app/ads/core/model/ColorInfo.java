/*
 * Immutable holder of one icon's colours. When built by IconColorExtractor.extract, both ints are
 * resolved ARGB values even if the palette lacks the swatch.
 */
package app.ads.core.model;

import androidx.palette.graphics.Palette;

/**
 * Colours taken from an ad icon: the dominant colour (for "{cta}" layers), a default colour (for
 * other "{dynamic}" backgrounds) and the full palette.
 */
public final class ColorInfo {
    public final int dominantColor;
    public final int defaultColor;
    public final Palette colorTheme;

    public ColorInfo(int dominantColor, int defaultColor, Palette colorTheme) {
        this.dominantColor = dominantColor;
        this.defaultColor = defaultColor;
        this.colorTheme = colorTheme;
    }
}
