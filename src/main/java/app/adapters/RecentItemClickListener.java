/*
 * Handles a tap on a recent item's icon. When online it records the item's app id on MainActivity
 * and opens the ad screen at most once every three seconds. When offline it posts a
 * NoInternetDialogRunnable2 after 10 ms.
 */
package app.adapters;

import android.os.Handler;
import android.os.SystemClock;
import android.view.View;

import app.callback.MainNavigationListener;

import com.quavitec.famousgames.Activities.MainActivity;
import com.quavitec.famousgames.Models.DBSocialMediaModel;

public class RecentItemClickListener implements View.OnClickListener {
    public final DBSocialMediaModel model;
    public final MainRecentAdapter adapter;
    public final Boolean nightMode;

    public RecentItemClickListener(MainRecentAdapter adapter, DBSocialMediaModel model, Boolean nightMode) {
        this.adapter = adapter;
        this.model = model;
        this.nightMode = nightMode;
    }

    @Override
    public void onClick(View v) {
        if (adapter.networkChecker.isConnected()) {
            MainNavigationListener navigationListener = adapter.listener;
            String id = model.getAppid();
            // The adapter's listener must be a MainActivity, or this cast throws.
            MainActivity activity = (MainActivity) navigationListener;
            // recentAppId is set even when the guard below ignores the tap.
            activity.recentAppId = id;
            // ignore taps within three seconds of the last one
            if (SystemClock.elapsedRealtime() - activity.lastItemClickTime >= 3000L) {
                // The time updates only on accepted taps, so taps at 0, 2 and 3.5 s open the
                // screen at 0 and 3.5 s.
                activity.lastItemClickTime = SystemClock.elapsedRealtime();
                activity.openAdScreen("recent");
            }
        } else {
            final RecentItemClickListener thisClick = this;
            Handler nointernetdialoghandler2 = new Handler();
            // The runnable reads the adapter and nightMode back from this listener.
            nointernetdialoghandler2.postDelayed(new NoInternetDialogRunnable2(thisClick), 10);
        }
    }
}
