/*
 * Opens the app_link of the list item at a fixed position, reading it from the adapter's items
 * only when the tap happens.
 */
package app.ui;

import android.view.View;

import app.adapters.MediaViewRenderer;

/**
 * A tap on an app in the market list opens its app_link, as a tap on a promoted app's card does.
 */
public class AppItemClickListener implements View.OnClickListener {
    public final AppListAdapter adapter;
    /**
     * Fixed when the listener is made; items.get(position) is read only on the tap.
     */
    public final int position;

    public AppItemClickListener(AppListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        MediaViewRenderer.openAppLink(adapter.context, adapter.items.get(position).getApp_link());
    }
}
