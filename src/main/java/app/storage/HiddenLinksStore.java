/*
 * Keeps a list of link names as one Gson JSON string under Stories_SaveHide in the SaveHideLinks
 * preferences file. SocialMediaDatabase reads this list to leave hidden names out of its query
 * results.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class HiddenLinksStore {

    public ArrayList<String> getSaveHideLinks(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(
                "SaveHideLinks", Context.MODE_PRIVATE);

        // Returns null, not an empty list, until the list has been saved once.
        if (!sharedPref.contains("Stories_SaveHide")) {
            Log.d("GetFavourites",sharedPref.toString()+" null");
            return null;
        } else {
            String json = sharedPref.getString("Stories_SaveHide",
                    null);
            // The TypeToken carries the generic element type, so Gson builds a list of String.
            Type type = new com.google.gson.reflect.TypeToken<ArrayList<String>>() {
            }.getType();
            ArrayList<String> favorites = new com.google.gson.Gson()
                    .fromJson(json, type);

            return favorites;
        }
    }

    public void saveSaveHideLinks(Context context, List<String> favorites) {
        SharedPreferences sharedPref = context.getSharedPreferences(
                "SaveHideLinks", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        // Each save overwrites the whole stored list.
        editor.putString("Stories_SaveHide", new com.google.gson.Gson().toJson(favorites));
        Log.d("SharedPreference","size: "+favorites.size()+" "+new com.google.gson.Gson().toJson(favorites));
        editor.apply();
    }
}
