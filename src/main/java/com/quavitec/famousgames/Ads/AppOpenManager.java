/*
 * Counts started activities through the application's lifecycle callbacks and shows a preloaded
 * app-open ad when the count rises from zero. The constructor registers the callbacks and starts
 * the first load. Each show clears the ad and loads the next one, while a failed load leaves
 * appOpenAd null, so nothing shows until a later load succeeds. currentActivity follows the last
 * started or resumed activity, and the ad is shown over it.
 */
package com.quavitec.famousgames.Ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.ads2.AppOpenManagerHolder;
import app.storage.AppUtils;

/**
 * Loads an app-open ad for the unit id from the settings (AppUtils.adKeyBox) and shows it when the
 * app comes back to the foreground, that is when an activity starts while none was started.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {

    public final Application application;
    public AppOpenAd appOpenAd;
    public Activity currentActivity;
    /**
     * Started activities. It begins at 1 because the manager is made from the splash screen,
     * which is in the foreground then.
     */
    public int startedActivities = 1;

    public AppOpenManager(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
        fetchAd();
    }

    public void fetchAd() {
        AppOpenAd.load(application, AppUtils.adKeyBox, new AdRequest.Builder().build(),
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAppOpenAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                    }

                    @Override
                    public void onAppOpenAdFailedToLoad(LoadAdError loadAdError) {
                    }
                });
    }

    /**
     * An ad is shown once, so the next one is fetched right after.
     */
    public void showAdIfAvailable() {
        if (appOpenAd != null && currentActivity != null) {
            appOpenAd.show(currentActivity, new AppOpenManagerHolder(this));
            // Cleared before the next load starts, so the same ad is never shown twice.
            appOpenAd = null;
            fetchAd();
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
        // The post-increment tests the old count: from 0 the ad shows and the count becomes 1;
        // from 1 or more the start is only counted.
        if (startedActivities++ == 0) {
            showAdIfAvailable();
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Only the tracked activity clears it, so destroying an older activity keeps the current
        // one.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
