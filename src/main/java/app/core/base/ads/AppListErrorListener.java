/*
 * Volley error callback for Mainpage's app-list request. It only logs the error under
 * Mainpage.TAG, so no adapter is set and no retry is made.
 */
package app.core.base.ads;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavitec.famousgames.Activities.Mainpage;

/**
 * A failed get_app_list leaves Mainpage's grid empty.
 */
public class AppListErrorListener implements Response.ErrorListener {
    public final Mainpage activity;

    public AppListErrorListener(Mainpage activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e(Mainpage.TAG, "App list failed: " + error);
    }
}
