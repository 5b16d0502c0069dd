/*
 * Success callback for an AppUpdateManager's update-info request. When Play reports an update that
 * may be installed immediately, it starts that flow from MainActivity, which receives the outcome
 * under request code 5000. Both conditions are required: an update that is available but only
 * allowed as flexible starts nothing.
 */
package app.ads;

import android.content.IntentSender;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.quavitec.famousgames.Activities.MainActivity;

/**
 * Starts Play's immediate update flow when an update is available and allowed; its result comes
 * back to MainActivity with request code 5000.
 */
public class ReviewInfoListener implements OnSuccessListener<AppUpdateInfo> {
    public final MainActivity activity;
    public final AppUpdateManager manager;

    public ReviewInfoListener(MainActivity activity, AppUpdateManager manager) {
        this.activity = activity;
        this.manager = manager;
    }

    @Override
    public void onSuccess(AppUpdateInfo info) {
        if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && info.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
            try {
                manager.startUpdateFlowForResult(info, AppUpdateType.IMMEDIATE, activity, 5000);
            } catch (IntentSender.SendIntentException e) {
                // If the flow's intent cannot be sent, the error is only printed and the app
                // carries on without updating.
                e.printStackTrace();
            }
        }
    }
}
