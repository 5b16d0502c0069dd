/*
 * Native-ad callback for TestAdActivity. Each loaded ad inflates a fresh google_native view and
 * binds it with the exit screen's populate method. It then attaches the video callbacks and swaps
 * the view into nativeGadContainer.
 */
package app.games.common.ads;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.quavitec.famousgames.Activities.TestAdActivity;
import com.quavitec.famousgames.R;
import com.quavitec.famousgames.market.Exit_Activity;

import app.ads.TestAdCallback;

/**
 * The ad screen's AdMob native ad: google_native is filled as on the exit screen and put into the
 * AdMob container of ad_container; the ad's video end goes to TestAdCallback.
 */
public class AdMobNativeListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final TestAdActivity activity;

    public AdMobNativeListener(TestAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd nativeAd) {
        // Inflated without a parent, so the root's layout attributes are dropped and addView gives
        // it the container's default params.
        UnifiedNativeAdView adView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.google_native, null);
        Exit_Activity.populateUnifiedNativeAdView(nativeAd, adView);
        nativeAd.getVideoController().setVideoLifecycleCallbacks(new TestAdCallback(activity));
        // Clearing first keeps only the latest ad when the callback fires more than once.
        activity.nativeGadContainer.removeAllViews();
        activity.nativeGadContainer.addView(adView);
    }
}
