/*
 * Decides, once the splash delay ends, whether to show the loaded interstitial, open the test ad
 * screen or move on, reading the same AppUtils values and activity fields that
 * SplashConfigListener set up.
 */
package app.ads;

import com.quavitec.famousgames.Activities.SplashActivity;

import app.storage.AppUtils;

/**
 * Posted 5000 ms after the config is parsed. It switches to the UI thread and picks the splash ad
 * branch from splashInterstitialType.
 */
public class SplashTimeoutTask implements Runnable {
    public final SplashConfigListener configListener;

    public SplashTimeoutTask(SplashConfigListener configListener) {
        this.configListener = configListener;
    }

    @Override
    public void run() {

        configListener.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (AppUtils.splashInterstitialType.equals("1")) {
                    if (AppUtils.fbInterstitialSplashType.equals("1")) {
                        SplashActivity.startTestAd(configListener.activity, "");
                    } else if (configListener.activity.facebookInterstitial != null && configListener.activity.facebookInterstitial.isAdLoaded()) {
                        configListener.activity.facebookInterstitial.show();
                    } else if (configListener.activity.adHandled) {
                        configListener.activity.navigateToNext();
                    }

                } else if (AppUtils.splashInterstitialType.equals("2")) {
                    if (AppUtils.adKeyBadge.equals("1")) {
                        SplashActivity.startTestAd(configListener.activity, "");
                    } else if (configListener.activity.adMobInterstitial != null && configListener.activity.adMobInterstitial.isLoaded()) {
                        configListener.activity.adMobInterstitial.show();
                    } else {
                        // Unlike the Facebook branch, the AdMob branch moves on whenever the ad is
                        // not loaded yet, even if a load is still under way.
                        configListener.activity.navigateToNext();
                    }
                } else {
                    // Every type value other than "1" and "2", including an unexpected one, lands
                    // on the GreedyGame path.
                    SplashActivity.showGreedyAdOrProceed(configListener.activity);
                }
            }
        });


    }
}
