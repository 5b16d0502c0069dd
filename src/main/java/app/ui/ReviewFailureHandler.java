package app.ui;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

import com.quavitec.famousgames.market.Exit_Activity;

/**
 * A failed review flow is only logged: the exit dialog stays until the user answers it.
 */
public class ReviewFailureHandler implements OnFailureListener {
    public final Exit_Activity activity;

    @Override
    public void onFailure(Exception exc) {
        Log.d(Exit_Activity.TAG, "In-app review flow failed: " + exc);
    }

    public ReviewFailureHandler(Exit_Activity activity) {
        this.activity = activity;
    }
}
