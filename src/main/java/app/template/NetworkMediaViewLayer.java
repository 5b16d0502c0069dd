/*
 * Wraps DefaultMediaViewLayer's view in a FrameLayout, so TemplateView sizes and places the
 * container rather than the image view itself.
 */
package app.template;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * The media view of a mediated ad: a container the ad network's own media view is put into, showing
 * the ad's main image until then.
 */
public class NetworkMediaViewLayer extends DefaultMediaViewLayer {
    public NetworkMediaViewLayer(LayerRenderer.LayerParams params) {
        super(params);
    }

    @Override
    public View createView() {
        FrameLayout container = new FrameLayout(params.context);
        // MATCH_PARENT makes the image fill the container at whatever size the layer gives it.
        container.addView(super.createView(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        return container;
    }
}
