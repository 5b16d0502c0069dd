package app.ui;

import com.google.android.gms.tasks.OnFailureListener;

import com.quavitec.famousgames.market.Exit_Activity;

/**
 * Any exception from the review flow still leads to the exit ad.
 */
public class ReviewFailureHandler implements OnFailureListener {
    public final Exit_Activity activity;

    @Override
    public void onFailure(Exception exc) {
        this.activity.showExitAd("yes");
    }

    public ReviewFailureHandler(Exit_Activity gameActivity) {
        this.activity = gameActivity;
    }
}
