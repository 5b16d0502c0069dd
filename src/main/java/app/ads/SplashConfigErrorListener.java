package app.ads;

import android.view.View;

import com.quavitec.famousgames.Activities.SplashActivity;

import d.b.c.p.a_2;
import d.b.c.t;

/**
 * Expects activity.adContainer and mainLayout to be assigned already, because both are
 * dereferenced before initSettingsAndAds.
 */
public class SplashConfigErrorListener implements a_2 {
    public final SplashActivity activity;

    public SplashConfigErrorListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(t error) {
        activity.adContainer.setVisibility(View.GONE);
        activity.mainLayout.setVisibility(View.VISIBLE);
        activity.initSettingsAndAds();
    }
}
