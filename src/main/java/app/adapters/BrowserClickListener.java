/*
 * Handles a tap on one row of the browser list. It saves that row's browser as the default, shows
 * its name and image on the settings screen, and closes the picker dialog. The adapter's listener
 * must be a SettingsActivity.BrowserPicked, or the cast throws.
 */
package app.adapters;

import android.app.Dialog;
import android.view.View;

import app.storage.AppPrefs;

import com.bumptech.glide.Glide;
import com.quavitec.famousgames.Activities.SettingsActivity;

public class BrowserClickListener implements View.OnClickListener{

    public final DefaultBrowserAdapter adapter;
    public final int position;

    public BrowserClickListener(DefaultBrowserAdapter adapter, int position) {
        this.adapter=adapter;
        this.position=position;
    }

    @Override
    public void onClick(View v) {

        DefaultBrowserAdapter.BrowserSelectListener browserSelectListener=adapter.listener;

        // With no listener set on the adapter, the tap does nothing.
        if (null != browserSelectListener) {
            // The listener is the settings screen's browser picker dialog
            SettingsActivity.BrowserPicked picker = (SettingsActivity.BrowserPicked) browserSelectListener;
            // The listener must be the settings picker, which holds the SettingsActivity.
            SettingsActivity activity = picker.activity;
            // position indexes the activity's browserList, not the adapter's browsers list, so
            // both lists must keep the same order for the saved browser to match the tapped row.
            AppPrefs.saveDefaultBrowser("DEFAULTBROWSURL", activity.browserList.get(position));
            activity.defaultBrowserName.setText(activity.browserList.get(position).getBrowsername());
            Glide.with(activity).load(activity.browserList.get(position).getImage()).into(activity.defaultBrowserImage);
            Dialog dialog = picker.dialog;
            if (dialog != null && dialog.isShowing()) {
                picker.dialog.dismiss();
            }
        }
    }
}
