package app.ads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

/**
 * Sends the user on from the splash screen once the Facebook interstitial is dismissed or fails to
 * load or show.
 */
public class SplashInterstitialListener implements InterstitialAdListener {
    public final SplashConfigListener configListener;

    public SplashInterstitialListener(SplashConfigListener configListener) {
        this.configListener = configListener;
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {

    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        configListener.activity.navigateToNext();
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Set before navigating. SplashTimeoutTask checks this flag when it fires and no ad is
        // loaded; its navigateToNext call then does nothing, as the user has moved on already.
        configListener.activity.adHandled = true;
        configListener.activity.navigateToNext();
    }

    @Override
    public void onAdLoaded(Ad ad) {

    }

    @Override
    public void onAdClicked(Ad ad) {

    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
