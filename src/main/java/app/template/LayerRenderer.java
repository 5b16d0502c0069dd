/*
 * Base for the renderers that turn one template layer into a view. A subclass builds the view in
 * createView and uses the helpers here to read the layer's use and styles and to load asset files.
 * The constructor copies the layer and ad asset out of LayerParams, so TemplateView must fill
 * those fields before it builds a renderer, and changing params afterwards does not change what
 * this renderer reads. Asset paths come from params.assetInterface, and a missing value becomes
 * null at each helper rather than an exception.
 */
package app.template;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.View;

import androidx.palette.graphics.Palette;

import com.greedygame.mystique2.models.MediationType;
import com.greedygame.mystique2.models.Style;
import com.greedygame.mystique2.models.StyleType;
import com.greedygame.mystique2.models.ViewLayer;

import app.ads.core.AssetInterface;
import app.ads.core.model.NativeAdAsset;

/**
 * Renders one template layer into an Android view; TemplateView then sizes, positions and styles
 * that view from the layer.
 */
public abstract class LayerRenderer {
    public final LayerParams params;
    public final ViewLayer layer;
    public final NativeAdAsset asset;

    protected LayerRenderer(LayerParams params) {
        this.params = params;
        this.layer = params.layer;
        this.asset = params.nativeAdAsset;
    }

    /** The layer's view, or null when it has nothing to show. */
    public abstract View createView();

    /**
     * What the layer shows: "{title}", "{desc}", "{cta}", "{icon}" and "{image}" name the ad's own
     * parts, any other use is taken as it is.
     */
    protected String resolveUse() {
        // A null use matches none of the keys and is returned as null, since each check calls
        // equals on the literal.
        String use = layer.getUse();
        if ("{title}".equals(use)) {
            return asset.title;
        } else if ("{desc}".equals(use)) {
            return asset.desc;
        } else if ("{cta}".equals(use)) {
            return asset.cta;
        } else if ("{icon}".equals(use)) {
            return asset.icon;
        } else if ("{image}".equals(use)) {
            return asset.image;
        }
        return use;
    }

    /** The value of the layer's style of this type, or null. */
    protected String styleValue(StyleType type) {
        Style style = layer.getStyle(type);
        return style != null ? style.getValue() : null;
    }

    /** The local file path of an asset source, or null when the asset interface has none. */
    protected String assetPath(String source) {
        // A null source is never passed to the asset interface.
        Uri uri = source != null ? params.assetInterface.getAssetUri(source) : null;
        return uri != null ? uri.getPath() : null;
    }

    /** The decoded asset, or null when it is missing or not an image. */
    protected Bitmap loadBitmap(String source) {
        String path = assetPath(source);
        return path != null ? BitmapFactory.decodeFile(path) : null;
    }

    /** What a renderer needs, filled in by TemplateView for each layer. */
    public static final class LayerParams {
        public final Context context;
        /**
         * Only context is final; the remaining fields are filled in one by one after construction.
         */
        public AssetInterface assetInterface;
        public ViewLayer layer;
        public NativeAdAsset nativeAdAsset;
        public MediationType mediationType;
        /** Run after a click on a clickable layer has been handled; may be null. */
        public Runnable onDone;
        /** The icon's palette, or null when the icon could not be read. */
        public Palette colorTheme;
        public Typeface typeface;

        public LayerParams(Context context) {
            this.context = context;
        }
    }
}
