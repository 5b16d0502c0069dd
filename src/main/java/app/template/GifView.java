/*
 * FrameLayout around a single ImageView added at full size. setGifPath decodes a file path into
 * that child, trying the animated decoder first and the single-frame decoder as a fallback.
 */
package app.template;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.File;

/**
 * Shows a GIF file in an inner ImageView: animated from API 28 (ImageDecoder), otherwise its first
 * frame.
 */
public class GifView extends FrameLayout {
    private final ImageView gifView;

    public GifView(Context context) {
        super(context);
        gifView = new ImageView(context);
        gifView.setAdjustViewBounds(true);
        addView(gifView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The inner image view, which TemplateView gives the max-size styles. */
    public ImageView getGifView() {
        return gifView;
    }

    /** Shows the GIF at this path; a null or unreadable path leaves the view empty. */
    public void setGifPath(String path) {
        if (path == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                Drawable drawable = ImageDecoder.decodeDrawable(ImageDecoder.createSource(new File(path)));
                gifView.setImageDrawable(drawable);
                // ImageDecoder returns an AnimatedImageDrawable only for animated sources, and it
                // stays on its first frame until started.
                if (drawable instanceof AnimatedImageDrawable) {
                    ((AnimatedImageDrawable) drawable).start();
                }
                return;
            } catch (Exception e) {
                // falls back to the first frame below
            }
        }
        // Also reached when decoding above threw. decodeFile gives null for an unreadable file,
        // and setting null clears any earlier image.
        gifView.setImageBitmap(BitmapFactory.decodeFile(path));
    }
}
