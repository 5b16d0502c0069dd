/*
 * Builds a native-ad view at runtime from a Template. render() clears the view, sizes a centered
 * body RelativeLayout from the template's width and height or its ratio, then, for each ViewLayer,
 * picks a LayerRenderer subclass by layer type and mediation type and creates its view. For each
 * layer it also wires click listeners and turns the layer's style list into RelativeLayout rules,
 * margins, padding, background, elevation, alpha and visibility. The filled body goes to
 * TemplateBuilder, whose result is added centered, and the one-shot ViewCallback is told the view
 * is ready. Layers point at each other by id, and getViewIdForLayer resolves those ids to the
 * Android view ids stored on the layers as each view is created, so layer order in the template
 * matters.
 */
package app.template;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.greedygame.mystique2.models.MediationType;
import com.greedygame.mystique2.models.Style;
import com.greedygame.mystique2.models.StyleType;
import com.greedygame.mystique2.models.Template;
import com.greedygame.mystique2.models.ViewLayer;
import com.greedygame.mystique2.models.ViewSize;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import sdk.ads.bridge.callbacks.ViewCallback;
import androidx.core.content.ContextCompat;
import androidx.palette.graphics.Palette;
import app.ads.core.AssetInterface;
import app.ads.core.model.ColorInfo;
import app.ads.core.model.HorizontalAlign;
import app.ads.core.model.NativeAdAsset;
import app.ads.core.model.VerticalAlign;
import app.ads.core.util.Logger;
import app.net.util.ImageHelpers;
import app.graphics.colors.extract.IconColorExtractor;
import app.parse.numbers.NumberParser;

public final class TemplateView extends RelativeLayout {
    public boolean pending;
    public final Template template;
    public final AssetInterface assetInterface;
    public final NativeAdAsset nativeAdAsset;
    public ViewCallback callback;
    public final MediationType mediationType;
    public final Runnable onDone;
    public final Typeface typeface;
    /**
     * Pixel width used by ratio templates. It starts with the constructor value, and render()
     * replaces it only with a positive width read from the parent, so before the parent is laid
     * out the constructor value stays.
     */
    public int parentWidth;
    /**
     * Set true by render() whenever the template offers both dimensions or a ratio, even when the
     * result is 0x0; render() only logs its previous value.
     */
    public boolean processed;
    /**
     * Taken at the start of render(); showDebugTiming subtracts it from the current time to get
     * timeTaken.
     */
    public long startTime;
    /**
     * Background for {dynamic} layers whose use is not {cta}. It starts as a fixed color from the
     * constructor and is replaced by the extractor's default color whenever an icon is decoded.
     */
    public int defaultColor;
    /**
     * Background for a {dynamic} layer whose use is {cta}. It starts as opaque black and is
     * refreshed from the icon before each layer is rendered.
     */
    public int dominantColor;
    /**
     * Milliseconds the last render took, or -1 until showDebugTiming has run.
     */
    public long timeTaken;

    public ViewGroup nativeAdView;

    public float endX;
    public float endY;
    /**
     * Fixed at 200 by the constructor and only exposed through its getter here.
     */
    public final int CLICK_ACTION_THRESHOLD;

    /**
     * Decodes the ad icon, runs IconColorExtractor on it, stores the dominant and default colors
     * in the fields as a side effect, and returns the Palette theme. A missing or undecodable icon
     * returns null and leaves both colors as they were. Any exception from decoding or extraction
     * is swallowed the same way, so the layer simply gets a null colorTheme.
     */
    private final Palette getColorThemeFromIcon() {
        ColorInfo colorInfo;
        try {
            Bitmap icon = getIcon();
            if (icon == null) {
                return null;
            }
            colorInfo = IconColorExtractor.extract(icon);
            // These writes are what the {dynamic} BGCOLOR branch in render() reads, so they must
            // happen before a layer's styles are applied.
            dominantColor = colorInfo.dominantColor;
            defaultColor = colorInfo.defaultColor;
            return colorInfo.colorTheme;

        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Resolves the icon asset name to a Uri through the asset interface and decodes that file.
     * BitmapFactory.decodeFile returns null rather than throwing when the path cannot be decoded,
     * and the caller treats that as no icon.
     */
    private final Bitmap getIcon() {

        String source = nativeAdAsset != null ? nativeAdAsset.icon : null;
        // The Uri reaches decodeFile through String.valueOf, so the file path is the Uri's string
        // form.
        Bitmap iconBitmap = BitmapFactory.decodeFile(String.valueOf(
                assetInterface != null ? assetInterface.getAssetUri(source == null ? "" : source) : (Uri) null));
        return iconBitmap;

    }

    /**
     * Rebuilds the whole view tree from the template, and the order of steps matters. The body
     * size is fixed first, because layer percentages, margins and paddings are computed from the
     * body's layout params. Each layer's view gets its Android id before its styles run, so later
     * layers can position against it. The builder wraps the body only after all layers are added.
     * Throws NullPointerException when the template or its view list is null, or when a layer
     * needs the asset interface, native asset or mediation type and one of them is null.
     */
    public final void render() {
        Logger.log("MysView", "Is View Already Processed " + processed);
        startTime = System.currentTimeMillis();
        // Clears the previous render, including any debug timing label, so repeated calls do not
        // stack content.
        removeAllViews();
        Context context = getContext();
        RelativeLayout bodyLayout = new RelativeLayout(context);
        // The builder is created before any sizing but is only used at the end, to wrap the
        // finished body.
        TemplateBuilder builder = new TemplateBuilder(this);

        // A template is required
        if (template == null) {
            throw new NullPointerException();
        }
        Logger.log("MysView", "Template Info " + template);
        // The parent's width wins over the constructor width only when it is positive. Before the
        // first layout pass getWidth() is 0, so the stored value is kept.
        final ViewParent parent = getParent();
        if (parent != null) {
            final int pWidth = ((ViewGroup)parent).getWidth();
            if (pWidth > 0) {
                parentWidth = pWidth;
            }
        }

        Logger.log("MysView","Parent Width " + parentWidth);

        // A value of 0 for both means no usable size was found. -1 and -2 are the LayoutParams
        // MATCH_PARENT and WRAP_CONTENT values.
        int layoutWidth = 0;
        int layoutHeight = 0;

        // Both dimensions must be present for this branch. With only one of them, the ratio branch
        // is tried; if there is no ratio either, the size stays 0x0.
        if (template.getHeight() != null && template.getWidth() != null) {
            // Rendering a template with explicit dimensions (match parent, wrap or dp)
            String width = template.getWidth();
            String height = template.getHeight();

            // Template sizes are plain numbers in dp. This differs from layer sizes below, where a
            // bare number is a percentage and dp needs an @ suffix. For example, width "320" at a
            // display density of 3 becomes 960 px, and text that does not parse falls back to wrap
            // content.
            if (Objects.equals(width, ViewSize.MATCH_PARENT.getValue())) {
                layoutWidth = -1;
            } else if (!Objects.equals(width, ViewSize.WRAP.getValue())) {
                Float widthDp = NumberParser.parseFloatOrNull(width);
                if (widthDp != null) {
                    Resources resources = getContext().getResources();
                    // applyDimension returns a float pixel count, which the int cast truncates;
                    // for example, 50.5 px becomes 50.
                    layoutWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, widthDp,
                            resources.getDisplayMetrics());
                } else {
                    layoutWidth = -2;
                }
            } else {
                layoutWidth = -2;
            }

            // Height follows the same rules as width: match parent, wrap, a dp number, or wrap for
            // unparsable text.
            if (Objects.equals(height, ViewSize.MATCH_PARENT.getValue())) {
                layoutHeight = -1;
            } else if (!Objects.equals(height, ViewSize.WRAP.getValue())) {
                Float heightDp = NumberParser.parseFloatOrNull(height);
                if (heightDp != null) {
                    Resources resources = getContext().getResources();
                    layoutHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightDp,
                            resources.getDisplayMetrics());
                } else {
                    layoutHeight = -2;
                }
            } else {
                layoutHeight = -2;
            }
            processed = true;
        } else if (template.getRatio() != null) {
            // Rendering a template with ratio but no dimensions
            float ratio = template.getRatio();
            // A ratio of exactly -1 means full parent width with wrapped height. With a
            // parentWidth of 0 this still gives 0 x -2, which the empty check below does not
            // catch.
            if (ratio == -1.0F) {
                layoutWidth = parentWidth;
                layoutHeight = -2;
                processed = true;
            } else {
                int pWidth = parentWidth;
                processed = true;
                layoutWidth = pWidth;
                // Height is width divided by ratio, truncated: 1080 px wide with ratio 1.5 gives
                // 720 px. A parentWidth of 0 yields 0x0 and the dummy path. A ratio of 0 divides
                // to infinity, which the int cast turns into Integer.MAX_VALUE.
                layoutHeight = (int) (pWidth / ratio);
            }
        }

        // Reached when the template has neither both dimensions nor a ratio, or when a ratio
        // template has no parent width yet. A placeholder FrameLayout is added, but the method
        // does not return: the empty body is still built, added and reported through the callback
        // below.
        if (layoutWidth == 0 && layoutHeight == 0) {
            // Returning dummy view since w:0 h:0, waiting for next processing
            Log.d("MysView", "Returning dummy view since w:0 h:0, waiting for next processing");
            Context context1 = getContext();
            addView(new FrameLayout(context1));
        } else {
            int w, h;
            w = layoutWidth;
            h = layoutHeight;

            RelativeLayout.LayoutParams bodyParams = new RelativeLayout.LayoutParams(w, h);
            // Rule 13 with -1 (RelativeLayout.TRUE) is CENTER_IN_PARENT, so the body sits centered
            // inside this view.
            bodyParams.addRule(13, -1);
            bodyLayout.setLayoutParams(bodyParams);
            Logger.log("MysView", "W: " + layoutWidth + " H: " + layoutHeight);
            // Layers are rendered in list order, and this is also the order in which
            // relative-position targets become resolvable.
            List<ViewLayer> viewLayers = template.getViews();
            if (viewLayers == null) {
                throw new NullPointerException();
            }

            // An exception anywhere in this loop aborts render() after removeAllViews, so the view
            // is left empty and the callback is not called.
            for (ViewLayer layer : viewLayers) {
                Logger.log("MysView", "Currently processing " + layer.getType());
                // Creating Layer and adding the Layer to Layout
                Context context1 = getContext();
                // A fresh LayerParams is built for each layer and the shared fields are copied in.
                // The null checks make a missing asset interface, native asset or mediation type
                // fail the whole render rather than just one layer.
                LayerRenderer.LayerParams layerParams = new LayerRenderer.LayerParams(context1);
                // Initializing params for layer creation
                if (assetInterface == null) {
                    throw new NullPointerException();
                }
                layerParams.assetInterface = assetInterface;
                layerParams.layer = layer;
                if (nativeAdAsset == null) {
                    throw new NullPointerException();
                }
                layerParams.nativeAdAsset = nativeAdAsset;
                if (mediationType == null) {
                    throw new NullPointerException();
                }
                layerParams.mediationType = mediationType;
                layerParams.onDone = onDone;
                // Runs the icon decode and color extraction again for each layer, which also
                // refreshes dominantColor and defaultColor just before this layer's styles use
                // them.
                layerParams.colorTheme = getColorThemeFromIcon();
                layerParams.typeface = typeface;

                // Picking the renderer for the layer type
                LayerRenderer renderer = null;
                // IMAGE, TEXT and BUTTON map to one renderer each, while MEDIAVIEW and ADCHOICE
                // depend on the mediation type's enum ordinal. Any unmatched type, unmatched
                // ordinal or null value leaves renderer null, and the layer is skipped without
                // error.
                if (layerParams.assetInterface != null && layerParams.nativeAdAsset != null) {
                    ViewLayer paramsLayer = layerParams.layer;
                    if (paramsLayer != null) {
                        String type = paramsLayer.getType();
                        // LayerType is named in full: View's own LayerType annotation would hide an import here.
                        if (Objects.equals(type, com.greedygame.mystique2.models.LayerType.IMAGE.getValue())) {
                            renderer = new ImageLayer(layerParams);
                        } else if (Objects.equals(type, com.greedygame.mystique2.models.LayerType.TEXT.getValue())) {
                            renderer = new TextLayer(layerParams);
                        } else if (Objects.equals(type, com.greedygame.mystique2.models.LayerType.MEDIAVIEW.getValue())) {
                            MediationType layerMediation = layerParams.mediationType;
                            if (layerMediation != null) {
                                // Ordinals 0 to 3 each have their own media view renderer, so
                                // reordering the MediationType constants changes which renderer is
                                // used.
                                int ordinal = layerMediation.ordinal();
                                if (ordinal == 0) {
                                    renderer = new DefaultMediaViewLayer(layerParams);
                                } else if (ordinal == 1) {
                                    renderer = new NetworkMediaViewLayer(layerParams);
                                } else if (ordinal == 2) {
                                    renderer = new PartnerMediaViewLayer(layerParams);
                                } else if (ordinal == 3) {
                                    renderer = new ExtraMediaViewLayer(layerParams);
                                }
                            }
                        } else if (Objects.equals(type, com.greedygame.mystique2.models.LayerType.ADCHOICE.getValue())) {
                            MediationType layerMediation = layerParams.mediationType;
                            if (layerMediation != null) {
                                // Only ordinals 1 and 2 have an ad choice renderer; other
                                // mediation types get no ad choice view.
                                int ordinal = layerMediation.ordinal();
                                if (ordinal == 1) {
                                    renderer = new NetworkAdChoiceLayer(layerParams);
                                } else if (ordinal == 2) {
                                    renderer = new PartnerAdChoiceLayer(layerParams);
                                }
                            }
                        } else if (Objects.equals(type, com.greedygame.mystique2.models.LayerType.BUTTON.getValue())) {
                            renderer = new ButtonLayer(layerParams);
                        }
                    }
                }

                if (renderer != null) {
                    // createView may return null. In that case nothing is added for this layer and
                    // its viewId is not set in this pass.
                    View v = renderer.createView();

                    if (v != null) {
                        v.setClickable(false);
                    }
                    if (v != null) {
                        // Setting Clickables to an view
                        v.setClickable(true);

                        // Every created view ends up clickable, but a listener is attached only
                        // when the layer itself is marked clickable.
                        if (renderer.layer.getClickable()) {
                            // Creating Click Listener to a View

                            v.setOnClickListener(new ClickListener(renderer));

                            // With custom clicks enabled and an onClick value present, the
                            // ActionClickListener replaces the ClickListener set just above,
                            // because a view holds a single OnClickListener. Otherwise the plain
                            // ClickListener stays.
                            if (renderer.asset.customClickEnabled) {

                                String onClick = renderer.layer.getOnClick();
                                if (onClick != null) {
                                    String clickListenerUrl = renderer.layer.getOnClick();
                                    // "{redirect}" is replaced by the asset's redirect URL, or by
                                    // an empty string when that URL is null; any other onClick
                                    // value is passed through unchanged.
                                    ActionClickListener clickListener = clickListenerUrl != null && clickListenerUrl.equals("{redirect}") ?
                                            new ActionClickListener(renderer, renderer.asset.redirectUrl != null ? renderer.asset.redirectUrl : "") :
                                            new ActionClickListener(renderer, onClick);
                                    v.setOnClickListener(clickListener);
                                }
                            }
                        }
                    }

                    if (v != null) {
                        // Setting android view id after setting clickables
                        v.setId(View.generateViewId());
                        // The generated id is stored on the layer so that getViewIdForLayer can
                        // resolve it for layers that come after this one.
                        layer.setViewId(v.getId());
                        v.setTag(layer.getNativeAdView());
                        // Creating layout params for positioning by evaluating its width and height
                        String widthValue = layer.getWidth();
                        // For layer sizes, WRAP gives wrap content and MATCH_PARENT gives -1. A
                        // number with a trailing @ is dp, a bare integer is a percentage of the
                        // body's layout size, and unparsable text gives wrap content.
                        int lw;
                        int lh;

                        // Evaluating width of the layer
                        if (!Objects.equals(widthValue, ViewSize.WRAP.getValue())) {
                            // The width must be non-null here: null fails both equality checks and
                            // throws NullPointerException at endsWith.
                            if (Objects.equals(widthValue, ViewSize.MATCH_PARENT.getValue())) {
                                lw = -1;
                            } else if (widthValue.endsWith("@")) {
                                // "48@" drops the @ and parses 48, which becomes 96 px at a
                                // display density of 2.
                                Integer matchResult = NumberParser.parseIntOrNull(widthValue.substring(0, widthValue.length() - 1));
                                if (matchResult != null) {
                                    matchResult.intValue();
                                    Resources resources = getContext().getResources();
                                    lw = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                            (float) matchResult.intValue(), resources.getDisplayMetrics());
                                } else {
                                    lw = -2;
                                }
                            } else {
                                Integer matchObj = NumberParser.parseIntOrNull(widthValue);
                                if (matchObj != null) {
                                    // Percentages scale the body width, so they give pixels only
                                    // when that width came out as a positive pixel count from the
                                    // dp or ratio branch. For example, 25 with a 1080 px body
                                    // gives 270 px, and the integer division truncates.
                                    lw = matchObj.intValue() * bodyLayout.getLayoutParams().width / 100;
                                } else {
                                    lw = -2;
                                }
                            }
                        } else {
                            lw = -2;
                        }

                        //Evaluating height of layer
                        String heightValue = layer.getHeight();
                        if (!Objects.equals(heightValue, ViewSize.WRAP.getValue())) {
                            if (Objects.equals(heightValue, ViewSize.MATCH_PARENT.getValue())) {
                                lh = -1;
                            } else if (heightValue.endsWith("@")) {
                                Integer matchResult = NumberParser.parseIntOrNull(heightValue.substring(0, heightValue.length() - 1));
                                if (matchResult != null) {
                                    matchResult.intValue();
                                    Resources resources = getContext().getResources();
                                    lh = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                                            (float) matchResult.intValue(), resources.getDisplayMetrics());
                                } else {
                                    lh = -2;
                                }
                            } else {
                                Integer matchObj = NumberParser.parseIntOrNull(heightValue);
                                if (matchObj != null) {
                                    // Height percentages use the body height: 50 with a 600 px
                                    // body gives 300 px.
                                    lh = matchObj.intValue() * bodyLayout.getLayoutParams().height / 100;
                                } else {
                                    lh = -2;
                                }
                            }
                        } else {
                            lh = -2;
                        }

                        // A plain ImageView and the inner view of a GifView are the only views
                        // that receive the max width and max height styles.
                        ImageView imageView = null;
                        if (v instanceof ImageView) {
                            imageView = (ImageView) v;
                        } else if (v instanceof GifView) {
                            imageView = ((GifView) v).getGifView();
                        }

                        if (imageView != null) {
                            // Max size styles are read here with getStyle, apart from the style
                            // loop below, which has no branch for them.
                            Style maxWidthStyle = layer.getStyle(StyleType.MAX_WIDTH);
                            if (maxWidthStyle != null) {

                                // The dp form goes through ImageHelpers.computeMeasurementInPx.
                                // The percentage form uses the body's layout width, so 40 with a
                                // 1000 px body caps the image at 400 px.
                                String maxWidthValue = maxWidthStyle.getValue();
                                // A value that is neither dp ("@") nor a whole percentage sets
                                // no maximum, as it sets no size for the layer
                                if (maxWidthValue != null && (maxWidthValue.endsWith("@") || NumberParser.parseIntOrNull(maxWidthValue) != null)) {

                                    //Evaluating Max width for the layer for images and gif views
                                    int maxWidth = maxWidthValue.endsWith("@") ?
                                            ImageHelpers.computeMeasurementInPx(getContext(), maxWidthValue, 0, 2) :
                                            (Integer.parseInt(maxWidthValue) * bodyLayout.getLayoutParams().width) / 100;

                                    // An ImageView honors setMaxWidth and setMaxHeight only when
                                    // adjustViewBounds is true on it.
                                    imageView.setMaxWidth(maxWidth);
                                }
                            }

                            Style maxHeightStyle = layer.getStyle(StyleType.MAX_HEIGHT);
                            if (maxHeightStyle != null) {

                                String maxHeightValue = maxHeightStyle.getValue();
                                // Same rule as max width: a dp value or a whole percentage, here
                                // of the body height. Anything else leaves the height uncapped.
                                if (maxHeightValue != null && (maxHeightValue.endsWith("@") || NumberParser.parseIntOrNull(maxHeightValue) != null)) {

                                    //Evaluating Max Height for the layer for ImageViews and GifViews
                                    int maxHeight = maxHeightValue.endsWith("@") ?
                                            ImageHelpers.computeMeasurementInPx(getContext(), maxHeightValue, 0, 2) :
                                            (Integer.parseInt(maxHeightValue) * bodyLayout.getLayoutParams().height) / 100;

                                    imageView.setMaxHeight(maxHeight);
                                }
                            }
                        }

                        // The styles below adjust these params and the view. The params take
                        // effect only when the view is added to the body at the end of this layer.
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(lw, lh);
                        Logger.log("MysView", "Layer: " + layer.getType() + " w: " + params.width + " h: " + params.height);
                        // Applying the layer's styles to its layout params and view
                        if (layer.getStyles() != null) {
                            // Iterate Styles in a layer
                            List<Style> styles = layer.getStyles();
                            if (styles == null) {
                                throw new NullPointerException();
                            }

                            // Styles apply in list order. Rule and margin styles overwrite any
                            // earlier value for the same key, while each padding style rewrites
                            // one side and keeps the other three as they currently are on the
                            // view.
                            for (Style style : styles) {
                                boolean isEmpty;
                                // Keys are compared with Objects.equals, so a style with a null
                                // key matches no branch and is ignored.
                                if (Objects.equals(style.getKey(), StyleType.Z_INDEX.getValue())) {

                                    //Styling Elevation/Z-Index
                                    String rawValue = style.getValue();
                                    if (rawValue == null || rawValue.length() == 0) {
                                        isEmpty = true;
                                    } else {
                                        isEmpty = false;
                                    }

                                    if (!isEmpty) {
                                        Float zIndex = NumberParser.parseFloatOrNull(style.getValue());
                                        // Non-numeric z-index text is ignored. Elevation exists
                                        // only from API 21, so on older devices this style has no
                                        // effect, and setElevation takes the number as pixels.
                                        if (zIndex != null) {
                                            float zIndexFloat = zIndex.floatValue();
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                                v.setElevation(zIndexFloat);
                                            }
                                        }
                                    }
                                } else if (Objects.equals(style.getKey(), StyleType.TO_LEFT_OF.getValue())) {

                                    // Positioning View to the Left of
                                    String rawValue = style.getValue();
                                    // Empty target ids are skipped before the lookup, so an empty
                                    // value never matches a layer.
                                    if (rawValue == null || rawValue.length() == 0) {
                                        isEmpty = true;
                                    } else {
                                        isEmpty = false;
                                    }

                                    if (!isEmpty) {
                                        String targetId = style.getValue();
                                        boolean hasTarget = targetId.length() > 0;
                                        if (hasTarget) {
                                            // Resolves the target layer's Android id. Null means
                                            // no layer with that id has one, and no rule is added.
                                            Integer viewId = getViewIdForLayer(targetId);
                                            if (viewId != null) {
                                                // Rule 0 is RelativeLayout.LEFT_OF.
                                                params.addRule(0, viewId.intValue());
                                            }
                                        }
                                    }
                                } else if (Objects.equals(style.getKey(), StyleType.ABOVE.getValue())) {

                                    // Positioning View to Above
                                    String rawValue = style.getValue();
                                    if (rawValue == null || rawValue.length() == 0) {
                                        isEmpty = true;
                                    } else {
                                        isEmpty = false;
                                    }

                                    if (isEmpty) {
                                        continue;
                                    }

                                    String targetId = style.getValue();
                                    boolean hasTarget = targetId.length() > 0;
                                    if (!hasTarget) {
                                        continue;
                                    }

                                    Integer viewId = getViewIdForLayer(targetId);
                                    if (viewId == null) {
                                        continue;
                                    }


                                    // Rule 2 is RelativeLayout.ABOVE.
                                    params.addRule(2, viewId.intValue());
                                } else if (Objects.equals(style.getKey(), StyleType.TO_RIGHT_OF.getValue())) {

                                    // Positioning View to the Right Of
                                    String rawValue = style.getValue();
                                    if (rawValue == null || rawValue.length() == 0) {
                                        isEmpty = true;
                                    } else {
                                        isEmpty = false;
                                    }

                                    if (isEmpty) {
                                        continue;
                                    }

                                    String targetId = style.getValue();
                                    boolean hasTarget = targetId.length() > 0;
                                    if (!hasTarget) {
                                        continue;
                                    }

                                    Integer viewId = getViewIdForLayer(targetId);
                                    if (viewId == null) {
                                        continue;
                                    }


                                    // Rule 1 is RelativeLayout.RIGHT_OF.
                                    params.addRule(1, viewId.intValue());
                                } else if (Objects.equals(style.getKey(), StyleType.BELOW.getValue())) {

                                    // Positioning View to Just Below
                                    String rawValue = style.getValue();
                                    if (rawValue == null || rawValue.length() == 0) {
                                        isEmpty = true;
                                    } else {
                                        isEmpty = false;
                                    }

                                    if (isEmpty) {
                                        continue;
                                    }

                                    String targetId = style.getValue();
                                    boolean hasTarget = targetId.length() > 0;
                                    if (!hasTarget) {
                                        continue;
                                    }

                                    Integer viewId = getViewIdForLayer(targetId);
                                    if (viewId == null) {
                                        continue;
                                    }

                                    // Rule 3 is RelativeLayout.BELOW.
                                    params.addRule(3, viewId.intValue());
                                } else if (Objects.equals(style.getKey(), StyleType.XALIGN.getValue())) {

                                    // Aligning the View Horizontally
                                    String alignValue = style.getValue();
                                    if (alignValue == null) {
                                        continue;
                                    }

                                    // Unknown or differently cased values stay CENTER. Each hash
                                    // case still checks equals, so only the exact lowercase words
                                    // change the alignment.
                                    HorizontalAlign align = HorizontalAlign.CENTER;
                                    switch (alignValue.hashCode()) {
                                        case -1364013995:
                                            if (alignValue.equals("center")) {
                                                align = HorizontalAlign.CENTER;
                                            }
                                            break;
                                        case 3317767:
                                            if (alignValue.equals("left")) {
                                                align = HorizontalAlign.LEFT;
                                            }
                                            break;
                                        case 108511772:
                                            if (alignValue.equals("right")) {
                                                align = HorizontalAlign.RIGHT;
                                            }
                                    }

                                    int rule;
                                    // Rules 21, 14 and 20 are ALIGN_PARENT_END, CENTER_HORIZONTAL
                                    // and ALIGN_PARENT_START, so left and right follow the layout
                                    // direction.
                                    switch (align) {
                                        case RIGHT:
                                            params.addRule(21, -1);
                                            break;
                                        case CENTER:
                                            rule = 14;
                                            params.addRule(rule, -1);
                                            break;
                                        case LEFT:
                                            rule = 20;
                                            params.addRule(rule, -1);
                                            break;
                                        default:
                                            break;
                                    }
                                } else if (Objects.equals(style.getKey(), StyleType.YALIGN.getValue())) {

                                    // Aligning View Vertically
                                    String alignValue = style.getValue();
                                    if (alignValue == null) {
                                        continue;
                                    }

                                    // As with horizontal alignment, any value other than the three
                                    // exact words keeps CENTER.
                                    VerticalAlign align = VerticalAlign.CENTER;
                                    switch (alignValue.hashCode()) {
                                        case -1383228885:
                                            if (alignValue.equals("bottom")) {
                                                align = VerticalAlign.BOTTOM;
                                            }
                                            break;
                                        case -1364013995:
                                            if (alignValue.equals("center")) {
                                                align = VerticalAlign.CENTER;
                                            }
                                            break;
                                        case 115029:
                                            if (alignValue.equals("top")) {
                                                align = VerticalAlign.TOP;
                                            }
                                    }

                                    int rule;
                                    // Rules 12, 15 and 10 are ALIGN_PARENT_BOTTOM, CENTER_VERTICAL
                                    // and ALIGN_PARENT_TOP.
                                    switch (align) {
                                        case BOTTOM:
                                            rule = 12;
                                            params.addRule(rule, -1);
                                            break;
                                        case CENTER:
                                            rule = 15;
                                            params.addRule(rule, -1);
                                            break;
                                        case TOP:
                                            rule = 10;
                                            params.addRule(rule, -1);
                                            break;
                                        default:
                                            break;
                                    }
                                } else if (Objects.equals(style.getKey(), StyleType.MARGIN_TOP.getValue())) {

                                    // Providing Top Margin to the Layer
                                    String rawValue = style.getValue();
                                    // Null and empty values are skipped, which leaves any earlier
                                    // top margin in place.
                                    if (rawValue == null || rawValue.length() == 0) {
                                        isEmpty = true;
                                    } else {
                                        isEmpty = false;
                                    }

                                    if (isEmpty) {
                                        continue;
                                    }

                                    String marginValue = style.getValue();
                                    int tMargin;
                                    // Margins use the same units as layer sizes: @ for dp through
                                    // ImageHelpers, or a bare integer as a percentage of the body
                                    // height (10 with a 600 px body gives 60 px). Unparsable text
                                    // is logged and sets the margin to 0.
                                    if (marginValue.endsWith("@")) {
                                        tMargin = ImageHelpers.computeMeasurementInPx(getContext(), marginValue, 0, 2);
                                    } else {
                                        Integer percent = NumberParser.parseIntOrNull(marginValue);
                                        if (percent != null) {
                                            tMargin = percent.intValue() * bodyLayout.getLayoutParams().height / 100;
                                        } else {
                                            Logger.log("MysView", "Margin Top is not a valid integer");
                                            tMargin = 0;
                                        }
                                    }

                                    params.topMargin = tMargin;
                                } else if (Objects.equals(style.getKey(), StyleType.MARGIN_BOTTOM.getValue())) {

                                    // Providing Bottom Margin to the Layer
                                    String rawValue = style.getValue();
                                    if (rawValue == null || rawValue.length() == 0) {
                                        isEmpty = true;
                                    } else {
                                        isEmpty = false;
                                    }

                                    if (isEmpty) {
                                        continue;
                                    }

                                    String marginValue = style.getValue();
                                    int bMargin;
                                    if (marginValue.endsWith("@")) {
                                        bMargin = ImageHelpers.computeMeasurementInPx(getContext(), marginValue, 0, 2);
                                    } else {
                                        Integer percent = NumberParser.parseIntOrNull(marginValue);
                                        if (percent != null) {
                                            // Bottom margins also scale the body height, not the
                                            // width.
                                            bMargin = percent.intValue() * bodyLayout.getLayoutParams().height / 100;
                                        } else {
                                            Logger.log("MysView", "Margin Bottom is not a valid integer");
                                            bMargin = 0;
                                        }
                                    }

                                    params.bottomMargin = bMargin;
                                } else if (Objects.equals(style.getKey(), StyleType.MARGIN_LEFT.getValue())) {

                                    // Providing Left Margin to the Layer
                                    String rawValue = style.getValue();
                                    // For left and right margins only null is skipped. An empty
                                    // string goes on to parsing and, if it does not parse, is
                                    // logged and sets 0.
                                    if (rawValue == null) {
                                        continue;
                                    }

                                    String marginValue = style.getValue();
                                    int lMargin;
                                    if (marginValue.endsWith("@")) {
                                        lMargin = ImageHelpers.computeMeasurementInPx(getContext(), marginValue, 0, 2);
                                    } else {
                                        Integer percent = NumberParser.parseIntOrNull(marginValue);
                                        if (percent != null) {
                                            // Horizontal margins scale the body width: 5 with a
                                            // 1080 px body gives 54 px.
                                            lMargin = percent.intValue() * bodyLayout.getLayoutParams().width / 100;
                                        } else {
                                            Logger.log("MysView", "Margin left is not a valid integer");
                                            lMargin = 0;
                                        }
                                    }

                                    // Applied as the start margin, so in a right-to-left layout
                                    // this margin lands on the right side.
                                    params.setMarginStart(lMargin);
                                } else if (Objects.equals(style.getKey(), StyleType.MARGIN_RIGHT.getValue())) {

                                    // Providing Right Margin to the Layer
                                    String rawValue = style.getValue();
                                    if (rawValue == null) {
                                        continue;
                                    }

                                    String marginValue = style.getValue();
                                    int rMargin;
                                    if (marginValue.endsWith("@")) {
                                        rMargin = ImageHelpers.computeMeasurementInPx(getContext(), marginValue, 0, 2);
                                    } else {
                                        Integer percent = NumberParser.parseIntOrNull(marginValue);
                                        if (percent != null) {
                                            rMargin = percent.intValue() * bodyLayout.getLayoutParams().width / 100;
                                        } else {
                                            Logger.log("MysView", "Margin right is not a valid integer");
                                            rMargin = 0;
                                        }
                                    }

                                    // Applied as the end margin, so in a right-to-left layout it
                                    // lands on the left side.
                                    params.setMarginEnd(rMargin);
                                } else {
                                    int paddingLeft;
                                    String styleValue;
                                    // Paddings share the margin units. Left and right scale the
                                    // body width, and top and bottom scale the body height.
                                    if (Objects.equals(style.getKey(), StyleType.LEFT_PADDING.getValue())) {

                                        // Providing Left Padding to the Layer
                                        String rawValue = style.getValue();
                                        if (rawValue == null || rawValue.length() == 0) {
                                            isEmpty = true;
                                        } else {
                                            isEmpty = false;
                                        }

                                        if (isEmpty) {
                                            continue;
                                        }

                                        styleValue = style.getValue();
                                        if (styleValue.endsWith("@")) {
                                            paddingLeft = ImageHelpers.computeMeasurementInPx(getContext(), styleValue, 0, 2);
                                        } else {
                                            Integer percent = NumberParser.parseIntOrNull(styleValue);
                                            if (percent != null) {
                                                paddingLeft = percent.intValue() * bodyLayout.getLayoutParams().width / 100;
                                            } else {
                                                Logger.log("MysView", "Padding left is not a valid integer");
                                                paddingLeft = 0;
                                            }
                                        }

                                        int paddingTop = v.getPaddingTop();
                                        int paddingRight = v.getPaddingRight();
                                        // Unlike the left margin, this sets the absolute left
                                        // padding, not the start padding.
                                        v.setPadding(paddingLeft, paddingTop, paddingRight, v.getPaddingBottom());
                                    } else {
                                        String paddingText;
                                        // The nested checks send TOP_PADDING to the last else and
                                        // RIGHT_PADDING to the else before it. BOTTOM_PADDING,
                                        // VISIBILITY, BGCOLOR and OPACITY go to the innermost
                                        // chain.
                                        if (!Objects.equals(style.getKey(), StyleType.TOP_PADDING.getValue())) {
                                            if (!Objects.equals(style.getKey(), StyleType.RIGHT_PADDING.getValue())) {
                                                if (Objects.equals(style.getKey(), StyleType.BOTTOM_PADDING.getValue())) {

                                                    // Providing Bottom Padding to the Layer
                                                    String rawValue = style.getValue();
                                                    if (rawValue == null || rawValue.length() == 0) {
                                                        isEmpty = true;
                                                    } else {
                                                        isEmpty = false;
                                                    }

                                                    if (!isEmpty) {
                                                        int lPadding = v.getPaddingLeft();
                                                        paddingText = style.getValue();
                                                        int bPadding;
                                                        if (paddingText.endsWith("@")) {
                                                            bPadding = ImageHelpers.computeMeasurementInPx(getContext(), paddingText, 0, 2);
                                                        } else {
                                                            Integer percent = NumberParser.parseIntOrNull(paddingText);
                                                            if (percent != null) {
                                                                bPadding = percent.intValue() * bodyLayout.getLayoutParams().height / 100;
                                                            } else {
                                                                Logger.log("MysView", "Padding Bottom is not a valid integer");
                                                                bPadding = 0;
                                                            }
                                                        }

                                                        // Bottom padding keeps the current left, top and
                                                        // right values.
                                                        v.setPadding(lPadding, v.getPaddingTop(), v.getPaddingRight(), bPadding);
                                                    }
                                                } else if (Objects.equals(style.getKey(), StyleType.VISIBILITY.getValue())) {
                                                    String rawValue = style.getValue();
                                                    if (rawValue == null || rawValue.length() == 0) {
                                                        isEmpty = true;
                                                    } else {
                                                        isEmpty = false;
                                                    }

                                                    if (!isEmpty) {
                                                        // Boolean.parseBoolean is true only for "true" in
                                                        // any letter case. Any other non-empty text, such as
                                                        // "1" or "yes", hides the view with GONE, so it
                                                        // takes no space in the layout.
                                                        if (Boolean.parseBoolean(style.getValue())) {
                                                            v.setVisibility(View.VISIBLE);
                                                        } else {
                                                            v.setVisibility(View.GONE);
                                                        }
                                                    }
                                                } else if (Objects.equals(style.getKey(), StyleType.BGCOLOR.getValue())) {
                                                    // A RADIUS style on the same layer switches the
                                                    // background from a plain color to a rounded
                                                    // GradientDrawable; RADIUS has no branch of its own
                                                    // in this loop.
                                                    Style maxRadius = layer.getStyle(StyleType.RADIUS);

                                                    int backgroundColor;

                                                    styleValue = style.getValue();
                                                    if (styleValue != null && styleValue.length() != 0) {
                                                        isEmpty = false;
                                                    } else {
                                                        isEmpty = true;
                                                    }

                                                    if (isEmpty) {
                                                        // An empty or null value gives a transparent
                                                        // background rather than keeping the renderer's
                                                        // background.
                                                        backgroundColor = Color.TRANSPARENT;
                                                    } else if (Objects.equals(style.getValue(), "{dynamic}")) {
                                                        // Dynamic background: CTA layers take the dominant icon color
                                                        String use = layer.getUse();
                                                        if (use != null) {
                                                            // Only a layer whose use is exactly {cta} gets the
                                                            // icon's dominant color. A matching hash with
                                                            // different text falls through to the default case,
                                                            // as does any other use.
                                                            switch (use.hashCode()) {
                                                                case 116657000:
                                                                    if (use.equals("{cta}")) {
                                                                        backgroundColor = dominantColor;
                                                                        break;
                                                                    }
                                                                default:
                                                                    backgroundColor = defaultColor;
                                                            }
                                                        } else {
                                                            backgroundColor = defaultColor;
                                                        }
                                                    } else {
                                                        try {
                                                            // Color.parseColor throws IllegalArgumentException
                                                            // for text it cannot read, and the catch turns that
                                                            // into transparent.
                                                            backgroundColor = Color.parseColor(style.getValue());

                                                        } catch (Exception ignore) {
                                                            backgroundColor = Color.TRANSPARENT;
                                                        }
                                                    }

                                                    if (maxRadius == null) {
                                                        v.setBackgroundColor(backgroundColor);
                                                    } else {

                                                        Context viewContext = this.getContext();

                                                        String radiusText = maxRadius.getValue();
                                                        // A RADIUS style with a null value gives a 0 radius,
                                                        // which means square corners.
                                                        String radiusValue = radiusText != null ? radiusText : "0";
                                                        float radius = ImageHelpers.computeMeasurementsInPxOrDp(viewContext, radiusValue, 0.0F, 2);

                                                        GradientDrawable gd = new GradientDrawable();
                                                        gd.setShape(GradientDrawable.RECTANGLE);
                                                        gd.setColor(backgroundColor);
                                                        gd.setCornerRadius(radius);

                                                        // Replaces any background the renderer set, as
                                                        // setBackgroundColor does in the other branch.
                                                        v.setBackground(gd);

                                                    }


                                                } else {
                                                    if (Objects.equals(style.getKey(), StyleType.OPACITY.getValue())) {

                                                        // Styling Opacity
                                                        Style opacity = layer.getStyle(StyleType.OPACITY);
                                                        float alpha;
                                                        String opacityValue;
                                                        Float parsedAlpha;
                                                        if (opacity != null && (opacityValue = opacity.getValue()) != null
                                                                && (parsedAlpha = NumberParser.parseFloatOrNull(opacityValue)) != null) {
                                                            alpha = parsedAlpha.floatValue();
                                                        } else {
                                                            alpha = 1.0F;
                                                        }
                                                        v.setAlpha(alpha);
                                                    }

                                                }
                                            } else {

                                                // Supporting Right Padding to the Layers
                                                String rawValue = style.getValue();
                                                if (rawValue == null || rawValue.length() == 0) {
                                                    isEmpty = true;
                                                } else {
                                                    isEmpty = false;
                                                }

                                                if (!isEmpty) {
                                                    // Right padding keeps left, top and bottom: 10 with
                                                    // a 1080 px body gives 108 px.
                                                    paddingLeft = v.getPaddingLeft();
                                                    int paddingTop = v.getPaddingTop();
                                                    paddingText = style.getValue();
                                                    int rPadding;
                                                    if (paddingText.endsWith("@")) {
                                                        rPadding = ImageHelpers.computeMeasurementInPx(getContext(), paddingText, 0, 2);
                                                    } else {
                                                        Integer percent = NumberParser.parseIntOrNull(paddingText);
                                                        if (percent != null) {
                                                            rPadding = percent.intValue() * bodyLayout.getLayoutParams().width / 100;
                                                        } else {
                                                            Logger.log("MysView", "Padding right is not a valid integer");
                                                            rPadding = 0;
                                                        }
                                                    }

                                                    v.setPadding(paddingLeft, paddingTop, rPadding, v.getPaddingBottom());
                                                }
                                            }
                                        } else {
                                            // Providing Top Padding to the Layer
                                            String rawValue = style.getValue();
                                            if (rawValue == null || rawValue.length() == 0) {
                                                isEmpty = true;
                                            } else {
                                                isEmpty = false;
                                            }

                                            if (!isEmpty) {
                                                paddingLeft = v.getPaddingLeft();
                                                paddingText = style.getValue();
                                                int tPadding;
                                                if (paddingText.endsWith("@")) {
                                                    tPadding = ImageHelpers.computeMeasurementInPx(getContext(), paddingText, 0, 2);
                                                } else {
                                                    Integer percent = NumberParser.parseIntOrNull(paddingText);
                                                    if (percent != null) {
                                                        // Top padding scales the body height and keeps the
                                                        // other three sides: 5 with a 600 px body gives 30
                                                        // px.
                                                        tPadding = percent.intValue() * bodyLayout.getLayoutParams().height / 100;
                                                    } else {
                                                        Logger.log("MysView", "Padding Top is not a valid integer");
                                                        tPadding = 0;
                                                    }
                                                }

                                                v.setPadding(paddingLeft, tPadding, v.getPaddingRight(), v.getPaddingBottom());
                                            }

                                        }
                                    }
                                }
                            }
                        }

                        // Adding the view with these params is what makes the rules and margins
                        // above take effect. A layer whose view is null is never added.
                        bodyLayout.addView(v, params);
                    }
                }
            }
        }


        // The builder receives the body whether or not any layers were added, including in the
        // dummy 0x0 case.
        View rootView = builder.build(bodyLayout);

        RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(-2, -2);
        // Single-argument addRule sets CENTER_IN_PARENT, which centers the built root, and
        // WRAP_CONTENT sizes it to its content.
        rootParams.addRule(13);
        addView(rootView, rootParams);
        // Timing is taken here, after the root is added but before the callback, so it covers
        // building the views only.
        showDebugTiming();
        // The callback fires once. It is cleared after use, so a later render() reports nothing
        // unless a new callback is assigned to the public field.
        ViewCallback viewCallback = callback;
        if (viewCallback != null) {
            viewCallback.onViewReady(this);
        }

        callback = null;
    }

    /**
     * Searches the template's layers in order for the first whose id equals layerId and returns
     * that layer's stored Android view id, or null when no layer matches. Because ids are stored
     * as views are created, only layers rendered earlier in the current pass carry an id from this
     * pass. Throws NullPointerException when the template or its view list is null.
     */
    public final Integer getViewIdForLayer(String layerId) {
        Template currentTemplate = template;
        List<ViewLayer> viewLayers = currentTemplate != null ? currentTemplate.getViews() : null;
        if (viewLayers == null) {
            throw new NullPointerException();
        } else {
            Iterator<ViewLayer> itr = viewLayers.iterator();

            ViewLayer layer;
            // Returns null once the iterator is exhausted; otherwise the loop stops at the first
            // layer whose id matches.
            do {
                if (!itr.hasNext()) {
                    return null;
                }

                layer = itr.next();
            } while (!Objects.equals(layer.getId(), layerId));

            return layer.getViewId();
        }
    }

    /**
     * Always records timeTaken. Only when Logger.enabled is on does it add a small white-on-black
     * label, pinned top and end with rules 10 and 21 (ALIGN_PARENT_TOP and ALIGN_PARENT_END). The
     * label is added after the root, so it draws above the content.
     */
    public final void showDebugTiming() {

        TextView tView = new TextView(getContext());
        timeTaken = System.currentTimeMillis() - startTime;
        if (Logger.enabled) {

            tView.setText(" " + timeTaken + " ms ");
            tView.setTextColor(ContextCompat.getColor(getContext(), android.R.color.white));
            tView.setBackgroundColor(ContextCompat.getColor(getContext(), android.R.color.black));
            // The size is in sp, so the label follows the user's font scale.
            tView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0f);

            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, -2);
            params.addRule(10, -1);
            params.addRule(21, -1);
            addView(tView, params);
        }
    }

    public final int getCLICK_ACTION_THRESHOLD() {
        return CLICK_ACTION_THRESHOLD;
    }

    public final int getDominantColor() {
        return dominantColor;
    }

    public final float getEndX() {
        return endX;
    }

    public final float getEndY() {
        return endY;
    }

    public final ViewGroup getNativeAdView() {
        return nativeAdView;
    }

    /**
     * Returns -1 until a render has reached showDebugTiming.
     */
    public final long getTimeTaken() {
        return timeTaken;
    }

    /**
     * A value set here lasts only until the next render, where getColorThemeFromIcon overwrites it
     * whenever an icon is decoded.
     */
    public final void setDominantColor(int dominantColor) {
        this.dominantColor = dominantColor;
    }

    public final void setEndX(float endX) {
        this.endX = endX;
    }

    public final void setEndY(float endY) {
        this.endY = endY;
    }

    public final void setNativeAdView(ViewGroup nativeAdView) {
        this.nativeAdView = nativeAdView;
    }

    public final void setTimeTaken(long timeTaken) {
        this.timeTaken = timeTaken;
    }

    /**
     * Stores the render inputs without rendering, so render() must be called afterwards. In
     * defaultsMask, bit 16 drops callback, 64 drops onDone, 128 drops typeface, and 0x400 replaces
     * defStyleAttr with 0. For example, a mask of 16 | 128 keeps onDone but passes no callback and
     * no typeface.
     */
    public TemplateView(int parentWidth, Template template, AssetInterface assetInterface, NativeAdAsset nativeAdAsset,
            ViewCallback callback, MediationType mediationType, Runnable onDone, Typeface typeface, Context context,
            AttributeSet attrs, int defStyleAttr, int defaultsMask) {
        super(context, null, (defaultsMask & 0x400) != 0 ? 0 : defStyleAttr);
        // Bits set in defaultsMask mark optional arguments that fall back to their defaults
        ViewCallback iCallback = (defaultsMask & 16) != 0 ? null : callback;
        Runnable onDoneCallback = (defaultsMask & 64) != 0 ? null : onDone;
        Typeface typefaceValue = (defaultsMask & 128) != 0 ? null : typeface;
        this.parentWidth = parentWidth;
        this.template = template;
        this.assetInterface = assetInterface;
        this.nativeAdAsset = nativeAdAsset;
        this.callback = iCallback;
        this.mediationType = mediationType;
        this.onDone = onDoneCallback;
        this.typeface = typefaceValue;
        // defaultColor starts as this fixed color and dominantColor as opaque black (0xFF000000),
        // so {dynamic} backgrounds have a value even when no icon is decoded.
        this.defaultColor = Color.parseColor("#262625");
        this.CLICK_ACTION_THRESHOLD = 200;
        this.dominantColor = -16777216;
        this.timeTaken = -1L;
    }

}
