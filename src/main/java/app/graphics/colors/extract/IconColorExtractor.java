/*
 * Stateless helper that runs a Palette over an icon bitmap and packs the result into a ColorInfo.
 */
package app.graphics.colors.extract;

import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.palette.graphics.Palette;

import app.ads.core.model.ColorInfo;

/** Reads an ad icon's colours with AndroidX Palette. */
public final class IconColorExtractor {
    private IconColorExtractor() {
    }

    /**
     * The dominant colour falls back to opaque black and the default colour (the palette's dark
     * muted colour) to #262625 when the palette has no such swatch.
     */
    public static ColorInfo extract(Bitmap icon) {
        // generate() runs synchronously, so the calling thread waits while the bitmap is sampled.
        Palette palette = Palette.from(icon).generate();
        return new ColorInfo(palette.getDominantColor(Color.BLACK), palette.getDarkMutedColor(0xFF262625), palette);
    }
}
