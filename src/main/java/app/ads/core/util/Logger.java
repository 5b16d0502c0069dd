/*
 * Static wrapper over Log.d; while enabled is false, log() returns without touching logcat.
 */
package app.ads.core.util;

import android.util.Log;

/** Debug log of the template renderer and the helpers; silent unless enabled. */
public final class Logger {
    /** When true, lines go to logcat at debug level and TemplateView shows its render time. */
    public static boolean enabled = false;

    /**
     * Private, so only the static members are used.
     */
    private Logger() {
    }

    public static void log(String tag, String message) {
        if (enabled) {
            Log.d(tag, message);
        }
    }
}
