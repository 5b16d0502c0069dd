package app.ui;

import android.util.Log;

import com.quavitec.famousgames.market.Exit_Activity;

/**
 * Routes ad callbacks back to Exit_Activity; close and error both dismiss the loading dialog
 * first.
 */
public class AdCallbackAdapter extends d.f.b.d.a.c_2 {
    public final Exit_Activity activity;

    @Override
    public void G() {
    }

    @Override
    public void B() {
        this.activity.admobInterstitial.f();
    }

    @Override
    public void i() {

        if (this.activity.loadingDialog != null) {
            this.activity.loadingDialog.dismiss();
        }
        String s = this.activity.lastSource;
        this.activity.goToExit();
    }

    @Override
    public void k(d.f.b.d.a.n error) {
        Log.e("onError: ","fffffggg");
        if (this.activity.loadingDialog != null) {
            this.activity.loadingDialog.dismiss();
        }
        // On error this does not exit; it hands off to showGgInterstitial.
        this.activity.showGgInterstitial();
    }

    public AdCallbackAdapter(Exit_Activity adActivity) {
        this.activity = adActivity;
    }
}
