/*
 * Wraps the body that TemplateView built in one root view: it reuses the network's native ad view
 * after detaching and emptying it, or else makes a fresh FrameLayout.
 */
package app.template;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

/** Makes the root TemplateView shows from the rendered body. */
public final class TemplateBuilder {
    private final TemplateView templateView;

    public TemplateBuilder(TemplateView templateView) {
        this.templateView = templateView;
    }

    /**
     * A holder of the body that keeps the body's own size: the ad network's native ad view when the
     * template view has one set (its previous content is replaced), else a new FrameLayout.
     */
    public View build(RelativeLayout body) {
        ViewGroup root = templateView.getNativeAdView();
        if (root == null) {
            root = new FrameLayout(templateView.getContext());
        } else {
            // A view that still has a parent cannot be added to another, so a reused root is
            // detached from its old parent first.
            ViewParent parent = root.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(root);
            }
            // Clears the body left from an earlier build.
            root.removeAllViews();
        }
        root.addView(body);
        return root;
    }
}
