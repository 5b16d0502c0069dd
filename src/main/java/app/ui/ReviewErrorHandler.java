package app.ui;

import com.google.android.gms.tasks.OnFailureListener;

import com.quavitec.famousgames.market.Exit_Activity;

/**
 * Behaves like ReviewFailureHandler: any exception leads to the exit ad.
 */
public class ReviewErrorHandler implements OnFailureListener {
    public final Exit_Activity activity;

    @Override
    public void onFailure(Exception exc) {
        this.activity.showExitAd("yes");
    }

    public ReviewErrorHandler(Exit_Activity gameActivity) {
        this.activity = gameActivity;
    }
}
