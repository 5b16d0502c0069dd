package app.ads.core.util;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Resource look-ups for the template renderer. */
public final class ResourceUtils {
    private ResourceUtils() {
    }

    /** The colour of a colour resource in the context's theme. */
    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }
}
