/*
 * Relays AdMob interstitial events on the splash screen to the activity held by the given
 * SplashConfigListener; opening and loading are ignored, since showing the ad is left to
 * SplashTimeoutTask.
 */
package app.ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Splash listener for adMobInterstitial. Both the load error and the close continue through
 * navigateToNext.
 */
public class SplashAdListener extends AdListener {
    public final SplashConfigListener configListener;

    public SplashAdListener(SplashConfigListener configListener) {
        this.configListener = configListener;
    }

    @Override
    public void onAdOpened() {

    }

    @Override
    public void onAdLoaded() {

    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // Moves on without waiting for the timer task to fire.
        configListener.activity.navigateToNext();
    }

    @Override
    public void onAdClosed() {
        configListener.activity.navigateToNext();
    }
}
