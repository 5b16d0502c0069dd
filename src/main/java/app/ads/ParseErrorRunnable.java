/*
 * Runnable that shows a long toast with the message of the JSONException it was built with. It
 * uses the application context rather than the activity itself.
 */
package app.ads;

import android.widget.Toast;

import com.quavitec.famousgames.Activities.MainActivity;

import org.json.JSONException;

/**
 * Tells the user that the home list answer could not be read.
 */
public class ParseErrorRunnable implements Runnable {
    public final MainActivity activity;
    public final JSONException error;

    public ParseErrorRunnable(MainActivity activity, JSONException error) {
        this.activity = activity;
        this.error = error;
    }

    @Override
    public void run() {
        Toast.makeText(activity.getApplicationContext(), "Json parsing error: " + error.getMessage(), Toast.LENGTH_LONG).show();
    }
}
