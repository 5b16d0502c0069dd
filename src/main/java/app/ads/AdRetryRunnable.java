/*
 * Retry dialog for MainActivity. The base class shows the dialog and calls retry() once the device
 * is online. retry() then either repeats the search or reloads the home list, depending on whether
 * searchUri was set.
 */
package app.ads;

import com.quavitec.famousgames.Activities.MainActivity;
import com.quavitec.famousgames.Activities.SearchButtonListener;

/**
 * No-internet dialog for the home screen. Retry runs the search again when one was made (the
 * query is still in the search box), and otherwise fetches the home list.
 */
public class AdRetryRunnable extends RetryDialogRunnable {
    public final MainActivity activity;

    public AdRetryRunnable(MainActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void retry() {
        if (activity.searchUri != null) {
            new SearchButtonListener(activity).onClick(null);
        } else {
            activity.fetchSocialMedia("http://api.example/world_games/");
        }
    }
}
