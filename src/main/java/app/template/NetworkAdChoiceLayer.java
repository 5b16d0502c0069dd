/*
 * Gives the ad-choice layer a bare FrameLayout with no size or style of its own, so its size and
 * place come only from TemplateView.
 */
package app.template;

import android.view.View;
import android.widget.FrameLayout;

/** The ad-choice spot of a mediated ad: an empty container the ad network puts its AdChoices icon into. */
public class NetworkAdChoiceLayer extends LayerRenderer {
    public NetworkAdChoiceLayer(LayerRenderer.LayerParams params) {
        super(params);
    }

    @Override
    public View createView() {
        FrameLayout container = new FrameLayout(params.context);
        // The content description gives the otherwise empty container a label.
        container.setContentDescription("AdChoices");
        return container;
    }
}
