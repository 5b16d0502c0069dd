/*
 * Handles a tap on the native ad's close button by hiding the activity's ad container and then
 * leaving the screen through onBackPressed.
 */
package app.ads;

import android.view.View;

import com.quavitec.famousgames.Activities.TestAdActivity;

public class AdCloseClickListener implements View.OnClickListener {
    public final TestAdActivity activity;

    public AdCloseClickListener(TestAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.adContainer.setVisibility(View.GONE);
        activity.onBackPressed();
    }
}
