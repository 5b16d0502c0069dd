/*
 * Handles a failed Volley request for the remote ad config: it hides the ad container, shows the
 * main layout and continues with initSettingsAndAds, so startup goes on even when the config
 * cannot be fetched.
 */
package app.ads;

import android.view.View;

import com.quavitec.famousgames.Activities.SplashActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class SplashConfigErrorListener implements Response.ErrorListener {
    public final SplashActivity activity;

    public SplashConfigErrorListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        activity.adContainer.setVisibility(View.GONE);
        activity.mainLayout.setVisibility(View.VISIBLE);
        activity.initSettingsAndAds();
    }
}
