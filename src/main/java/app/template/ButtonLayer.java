/*
 * Overrides only the view factory, so all of TextLayer's text handling applies to the returned
 * Button.
 */
package app.template;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

/** A button layer, usually the call to action ("{cta}"): a text layer drawn as a Button. */
public class ButtonLayer extends TextLayer {
    public ButtonLayer(LayerRenderer.LayerParams params) {
        super(params);
    }

    @Override
    protected TextView newTextView(Context context) {
        return new Button(context);
    }
}
