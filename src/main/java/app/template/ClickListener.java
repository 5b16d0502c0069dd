/*
 * Base click handler for template layers. It logs the layer type and reads params.onDone at click
 * time, so a callback set after rendering is still run.
 */
package app.template;

import android.view.View;

import app.ads.core.util.Logger;

/** Click on a clickable layer: reported through the template's onDone callback. */
public class ClickListener implements View.OnClickListener {
    private final LayerRenderer renderer;

    public ClickListener(LayerRenderer renderer) {
        this.renderer = renderer;
    }

    @Override
    public void onClick(View v) {
        Logger.log("MysView", "Clicked " + renderer.layer.getType());
        Runnable onDone = renderer.params.onDone;
        if (onDone != null) {
            onDone.run();
        }
    }
}
