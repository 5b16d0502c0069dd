/*
 * Handles a tap on a recent social media item. When online, it records the item's app id on
 * MainActivity and opens the ad screen, at most once every three seconds. When offline, it posts
 * the no-connection dialog. The adapter's listener must be the MainActivity, or the cast throws.
 */
package app.adapters;

import android.os.Handler;
import android.os.SystemClock;
import android.view.View;

import app.callback.ErrorListener;

import com.quavitec.famousgames.Activities.MainActivity;
import com.quavitec.famousgames.Models.DBSocialMediaModel;

public class SocialMediaClickListener implements View.OnClickListener{

    public final DBSocialMediaModel model;
    /**
     * Read later by the no-connection dialogs to pick their colors.
     */
    public final Boolean nightMode;
    public final RecentItemsAdapter adapter;

    public SocialMediaClickListener(RecentItemsAdapter adapter, DBSocialMediaModel model, Boolean isNightModeEnabled) {
        this.adapter=adapter;
        this.model=model;
        this.nightMode=isNightModeEnabled;
    }

    @Override
    public void onClick(View v) {

        if (adapter.networkChecker.isOnline()) {
            ErrorListener errorListener=adapter.listener;
            String id = model.getAppid();
            MainActivity activity = (MainActivity) errorListener;
            // Set before the time check, so even ignored taps change mostAppId.
            activity.mostAppId = id;
            // Ignore repeated taps within three seconds
            if (SystemClock.elapsedRealtime() - activity.lastItemClickTime >= 3000) {
                // Uses time since boot, so wall-clock changes do not affect the gap. Example: with
                // lastItemClickTime at 10000, a tap at 12500 gives 2500 and is ignored. A tap at
                // 13000 gives 3000, stores 13000 and opens the screen.
                activity.lastItemClickTime = SystemClock.elapsedRealtime();
                activity.openAdScreen("mostseen");
            }
        } else {
            new Handler().postDelayed(new NoInternetDialogRunnable(this), 10);
        }

    }
}
