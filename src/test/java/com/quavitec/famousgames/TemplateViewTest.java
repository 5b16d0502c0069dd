/*
 * Builds a TemplateView by hand from a three-layer Template and a NativeAdAsset and renders it in
 * a plain Activity. It checks the layer views, their texts and their sizes in pixels, and that the
 * ready callback received the view itself. Every image url resolves to the launcher icon file on
 * disk, so no network is involved.
 */
package com.quavitec.famousgames;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.greedygame.mystique2.models.LayerType;
import com.greedygame.mystique2.models.MediationType;
import com.greedygame.mystique2.models.Style;
import com.greedygame.mystique2.models.StyleType;
import com.greedygame.mystique2.models.Template;
import com.greedygame.mystique2.models.ViewLayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;

import app.ads.core.model.NativeAdAsset;
import app.template.TemplateView;

/**
 * A template of an image, a text and a button layer, rendered as the README shows.
 */
@RunWith(RobolectricTestRunner.class)
public class TemplateViewTest {

    @Test
    public void rendersEachLayerWithItsTextAndSizeAndReportsReady() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The relative path resolves against the working directory of the test run.
        File icon = new File("src/main/res/mipmap/ic_launcher.png");

        NativeAdAsset ad = new NativeAdAsset();
        ad.title = "Chess Arena";
        ad.cta = "Play";
        ad.icon = "http://api.example/img/icon.png";
        // Sizes as the assertions below read them: a value with @ is in dp, so the icon width
        // "48@" becomes 48 × density pixels. A bare value is a percentage of the 320 dp width, so
        // the title width "60" becomes 320 × density × 0.6. At density 1.5 that gives 72 and 288
        // pixels, and 60 pixels for the cta height "40@".
        Template template = new Template("320", "120", null, Arrays.asList(
                new ViewLayer("icon", LayerType.IMAGE.getValue(), "48@", "48@", "{icon}",
                        Arrays.asList(new Style(StyleType.MAX_WIDTH.getValue(), "50.5")), false, null, null),
                new ViewLayer("title", LayerType.TEXT.getValue(), "60", "48@", "{title}",
                        Arrays.asList(new Style(StyleType.TO_RIGHT_OF.getValue(), "icon")), false, null, null),
                new ViewLayer("cta", LayerType.BUTTON.getValue(), "40", "40@", "{cta}",
                        Arrays.asList(new Style(StyleType.BELOW.getValue(), "icon")), true, null, null)));
        // A one-element array lets the lambda record its argument, since a lambda cannot assign a
        // local variable.
        View[] ready = new View[1];
        // Every image url maps to the icon file's path, so the image layer loads a local file.
        TemplateView view = new TemplateView(320, template, url -> Uri.parse(icon.getAbsolutePath()), ad,
                rendered -> ready[0] = rendered, MediationType.DEFAULT, null, null, activity, null, 0, 0);
        view.render();

        assertSame(view, ready[0]);
        // The layer views sit two levels down, inside the first child of the first child, in the
        // order the layers were listed.
        ViewGroup body = (ViewGroup) ((ViewGroup) view.getChildAt(0)).getChildAt(0);
        assertEquals(3, body.getChildCount());
        assertTrue(body.getChildAt(0) instanceof ImageView);
        assertEquals("Chess Arena", ((TextView) body.getChildAt(1)).getText().toString());
        assertEquals("Play", ((TextView) body.getChildAt(2)).getText().toString());
        float density = activity.getResources().getDisplayMetrics().density;
        assertEquals((int) (48 * density), body.getChildAt(0).getLayoutParams().width);
        assertEquals((int) (320 * density * 0.6f), body.getChildAt(1).getLayoutParams().width);
        assertEquals((int) (40 * density), body.getChildAt(2).getLayoutParams().height);
    }
}
