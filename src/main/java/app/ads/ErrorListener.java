/*
 * Volley error callback for ListDetilasActivity's links request. It only changes emptyText's
 * visibility and never reads the error itself.
 */
package app.ads;

import android.view.View;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.quavitec.famousgames.Activities.ListDetilasActivity;

/**
 * A failed links request leaves the list empty and shows txt_no.
 */
public class ErrorListener implements Response.ErrorListener {
    public final ListDetilasActivity activity;

    public ErrorListener(ListDetilasActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.emptyText.setVisibility(View.VISIBLE);
    }
}
