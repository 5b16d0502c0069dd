/*
 * Opens the AppPreferences file once and keeps one editor for it; edits made through that editor
 * need apply or commit to persist.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesHolder {

    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;

    public PreferencesHolder(Context context) {
        this.preferences = context.getSharedPreferences("AppPreferences", Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

}
