/*
 * Keeps a list of VideoInfo as one Gson JSON string under the key Stories_Favorite in the
 * HistoyLinks preferences file; saving replaces the whole list and reading rebuilds it.
 */
package app.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import app.history.VideoInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class FavoriteLinksStore {

    public ArrayList<VideoInfo> getFavourites(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences(
                "HistoyLinks", Context.MODE_PRIVATE);

        // A key that was never written gives null rather than an empty list, so callers must check
        // for null.
        if (!sharedPref.contains("Stories_Favorite")) {
            Log.d("GetFavourites",sharedPref.toString()+" null");
            return null;
        } else {
            String json = sharedPref.getString("Stories_Favorite",
                    null);
            Type type = new com.google.gson.reflect.TypeToken<ArrayList<VideoInfo>>() {
            }.getType();
            ArrayList<VideoInfo> favorites = new com.google.gson.Gson()
                    .fromJson(json, type);

            return favorites;
        }
    }

    public void saveFavourites(Context context, List<VideoInfo> favorites) {
        SharedPreferences sharedPref = context.getSharedPreferences(
                "HistoyLinks", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        // The list must not be null, since its size is logged below; apply writes to disk in the
        // background.
        editor.putString("Stories_Favorite", new com.google.gson.Gson().toJson(favorites));
        Log.d("SharedPreference","size: "+favorites.size()+" "+new com.google.gson.Gson().toJson(favorites));
        editor.apply();
    }
}
