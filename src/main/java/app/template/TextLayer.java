/*
 * Turns a text layer into a TextView. The text comes from resolveUse, and typeface, color and size
 * are applied only when the template sets them, so the TextView defaults stay otherwise.
 */
package app.template;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.greedygame.mystique2.models.StyleType;

import app.parse.numbers.NumberParser;

/** A text layer: the resolved use as text, in the template typeface, with its color and font_size (sp) styles. */
public class TextLayer extends LayerRenderer {
    public TextLayer(LayerRenderer.LayerParams params) {
        super(params);
    }

    @Override
    public View createView() {
        TextView view = newTextView(params.context);
        String text = resolveUse();
        // A use that resolves to null shows as empty text.
        view.setText(text != null ? text : "");
        if (params.typeface != null) {
            view.setTypeface(params.typeface);
        }
        String color = styleValue(StyleType.COLOR);
        if (color != null) {
            try {
                // Color.parseColor accepts forms such as "#RRGGBB" and "#AARRGGBB" and throws
                // IllegalArgumentException for anything else.
                view.setTextColor(Color.parseColor(color));
            } catch (IllegalArgumentException ignore) {
                // an unknown colour keeps the default text colour
            }
        }
        Float fontSize = NumberParser.parseFloatOrNull(styleValue(StyleType.FONT_SIZE));
        if (fontSize != null) {
            // A value of 14 becomes 14sp, so the text size follows the user's font scale.
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, fontSize);
        }
        return view;
    }

    protected TextView newTextView(Context context) {
        return new TextView(context);
    }
}
