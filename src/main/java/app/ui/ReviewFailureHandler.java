package app.ui;

import com.quavitec.famousgames.market.Exit_Activity;

/**
 * Any exception from the review flow still leads to the exit ad.
 */
public class ReviewFailureHandler implements d.f.b.f.a.i.b_2 {
    public final Exit_Activity activity;

    @Override
    public void b(Exception exc) {
        this.activity.showExitAd("yes");
    }

    public ReviewFailureHandler(Exit_Activity gameActivity) {
        this.activity = gameActivity;
    }
}
