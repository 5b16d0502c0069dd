/*
 * Layer renderer for a plain ImageView media view. It reads the scale_type style, falling back to
 * CENTER_CROP, and loads the asset's image through the base class's loadBitmap.
 */
package app.template;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.greedygame.mystique2.models.ScaleType;
import com.greedygame.mystique2.models.StyleType;

import app.net.util.ImageHelpers;

/** The media view of an ad served without mediation: the ad's main image, centre-cropped unless a scale_type style says otherwise. */
public class DefaultMediaViewLayer extends LayerRenderer {
    public DefaultMediaViewLayer(LayerRenderer.LayerParams params) {
        super(params);
    }

    @Override
    public View createView() {
        ImageView view = new ImageView(params.context);
        String scale = styleValue(StyleType.SCALE_TYPE);
        ImageHelpers.mapScaleType(view, scale != null ? scale : ScaleType.CENTER_CROP.getValue());
        Bitmap bitmap = loadBitmap(asset.image);
        // When loadBitmap returns null, the ImageView is returned empty and rendering continues.
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        }
        return view;
    }
}
