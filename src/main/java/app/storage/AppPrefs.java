package app.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.quavitec.famousgames.Models.DefaultBrowserModel;

/**
 * Static helpers over the appname_prefs file. The constructor must run before any of them, because
 * appContext starts out null.
 */
public class AppPrefs {
    public static Context appContext;

    /**
     * The context is stored statically, so each new instance replaces it for every caller.
     */
    public AppPrefs(Context appContext) {
        AppPrefs.appContext = appContext;
    }

    /**
     * Check for Enabled Key in Shared Preferences
     * @param key: Preferences Key
     * @return: True if enabled else false
     */
    public static boolean isEnabledFlag(String key) {
        SharedPreferences prefs = appContext.getSharedPreferences("appname_prefs", Context.MODE_PRIVATE);
        // A missing key counts as enabled, while isSetFlag treats a missing key as false.
        return prefs.getBoolean(key, true);
    }

    /**
     * Check for isSet Flag Key in Shared Preferences
     * @param key: Preferences Key
     * @return: True if enabled else false
     */
    public static boolean isSetFlag(String key) {
        SharedPreferences prefs = appContext.getSharedPreferences("appname_prefs", Context.MODE_PRIVATE);
        return prefs.getBoolean(key, false);
    }

    /**
     * Get String value of Key in Shared Preferences
     * @param key: Preferences Key
     * @return: stored value, "Priority" if not set
     */
    public static String getPriority(String key) {
        SharedPreferences prefs = appContext.getSharedPreferences("appname_prefs", Context.MODE_PRIVATE);
        // A missing key returns the literal string "Priority".
        return prefs.getString(key, "Priority");
    }

    /**
     * To set Shared Preferences Keys
     * @param key: Key of Preferences
     * @param value: Value of Preferences
     */
    public static void setFlag(String key, boolean value) {
        SharedPreferences.Editor edit = appContext.getSharedPreferences("appname_prefs", Context.MODE_PRIVATE).edit();
        edit.putBoolean(key, value);
        edit.apply();
    }

    /**
     * To set Shared Preferences Default Browser Model
     * @param key: Key of Preferences
     * @param browser_obj: Value of Preferences
     */
    public static void saveDefaultBrowser(String key, DefaultBrowserModel browser_obj) {
        SharedPreferences appSharedPrefs = appContext.getSharedPreferences("appname_prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = appSharedPrefs.edit();
        Gson gson = new Gson();
        // A null browser_obj is stored as the JSON text "null", which reads back as null.
        String json = gson.toJson(browser_obj);
        prefsEditor.putString(key, json);
        prefsEditor.apply();
        // apply() queues an asynchronous write, then commit() writes synchronously, so this call
        // blocks on disk I/O.
        prefsEditor.commit();
    }

    /**
     * To get Shared Preferences Default Browser Model
     * @param key: Preferences Key
     * @return: return browser model
     */
    public static DefaultBrowserModel getDefaultBrowser(String key) {
        SharedPreferences appSharedPrefs = appContext.getSharedPreferences("appname_prefs", Context.MODE_PRIVATE);
        Gson gson = new Gson();
        String json = appSharedPrefs.getString(key, null);
        // With no stored key, json is null and Gson returns null, so callers get null.
        DefaultBrowserModel obj = gson.fromJson(json, DefaultBrowserModel.class);
        return obj;
    }

    /**
     * To set Shared Preferences Key
     * @param key: Key of Preferences
     * @param value: Value of Preferences
     */
    public static void saveString(String key, String value) {
        SharedPreferences.Editor edit = appContext.getSharedPreferences("appname_prefs", Context.MODE_PRIVATE).edit();
        edit.putString(key, value);
        edit.apply();
    }
}
