/*
 * Reacts to Google Mobile Ads events for Exit_Activity. A loaded ad is shown at once through the
 * activity's admobInterstitial. Closing the ad dismisses any loading dialog and calls goToExit. A
 * load failure dismisses the dialog and hands off to showGgInterstitial. All state lives on the
 * activity passed in.
 */
package app.ui;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import com.quavitec.famousgames.market.Exit_Activity;

public class AdCallbackAdapter extends AdListener {
    public final Exit_Activity activity;

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdLoaded() {
        // admobInterstitial must be non-null by the time loading finishes, or this call throws.
        this.activity.admobInterstitial.show();
    }

    @Override
    public void onAdClosed() {

        if (this.activity.loadingDialog != null) {
            this.activity.loadingDialog.dismiss();
        }
        String s = this.activity.lastSource;
        this.activity.goToExit();
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        Log.e("onError: ","fffffggg");
        if (this.activity.loadingDialog != null) {
            this.activity.loadingDialog.dismiss();
        }
        // The fallback replaces exiting, so a failed load does not call goToExit here.
        this.activity.showGgInterstitial();
    }

    public AdCallbackAdapter(Exit_Activity adActivity) {
        this.activity = adActivity;
    }
}
