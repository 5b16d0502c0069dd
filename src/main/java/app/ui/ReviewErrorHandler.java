package app.ui;

import com.quavitec.famousgames.market.Exit_Activity;

/**
 * Behaves like ReviewFailureHandler: any exception leads to the exit ad.
 */
public class ReviewErrorHandler implements d.f.b.f.a.i.b_2 {
    public final Exit_Activity activity;

    @Override
    public void b(Exception exc) {
        this.activity.showExitAd("yes");
    }

    public ReviewErrorHandler(Exit_Activity gameActivity) {
        this.activity = gameActivity;
    }
}
