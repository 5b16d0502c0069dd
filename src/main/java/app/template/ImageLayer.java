/*
 * Layer renderer for images. resolveUse picks the source. A GIF source is handed to GifView as the
 * file path from assetPath; any other source is loaded through loadBitmap into an ImageView.
 */
package app.template;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.greedygame.mystique2.models.StyleType;

import java.util.Locale;

import app.net.util.ImageHelpers;

/**
 * An image layer: the resolved use ("{icon}", "{image}" or a source) with its scale_type style; a
 * radius style rounds the bitmap and a ".gif" source goes into a GifView.
 */
public class ImageLayer extends LayerRenderer {
    public ImageLayer(LayerRenderer.LayerParams params) {
        super(params);
    }

    @Override
    public View createView() {
        Context context = params.context;
        String source = resolveUse();
        // The extension test ignores case, so "Logo.GIF" also goes to GifView; that branch never
        // applies the radius style.
        if (source != null && source.toLowerCase(Locale.ROOT).endsWith(".gif")) {
            GifView gifView = new GifView(context);
            ImageHelpers.mapScaleType(gifView.getGifView(), styleValue(StyleType.SCALE_TYPE));
            gifView.setGifPath(assetPath(source));
            return gifView;
        }
        ImageView view = new ImageView(context);
        // max_width and max_height only apply with adjusted view bounds
        view.setAdjustViewBounds(true);
        ImageHelpers.mapScaleType(view, styleValue(StyleType.SCALE_TYPE));
        Bitmap bitmap = loadBitmap(source);
        String radius = styleValue(StyleType.RADIUS);
        if (bitmap != null && radius != null) {
            // The radius style text is turned into pixels before the bitmap is rounded.
            float radiusPx = ImageHelpers.computeMeasurementsInPxOrDp(context, radius, 0.0F, 2);
            view.setImageDrawable(ImageHelpers.createRoundedBitmapDrawable(bitmap, context, radiusPx));
        } else if (bitmap != null) {
            view.setImageBitmap(bitmap);
        }
        return view;
    }
}
