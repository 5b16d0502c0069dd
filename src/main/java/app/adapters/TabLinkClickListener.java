/*
 * Opens the tapped tab through the adapter's callback and then closes WebViewActivity's static
 * tabs dialog if it is showing.
 */
package app.adapters;

import android.view.View;

import com.quavitec.famousgames.Activities.WebViewActivity;

public class TabLinkClickListener implements View.OnClickListener {
    public final int position;
    public final OpenedTabsAdapter adapter;

    public TabLinkClickListener(OpenedTabsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Does nothing without a callback.
        if (adapter.callback != null) {
            adapter.callback.onItemClicked(position);
            // The dialog is closed only after a callback has run, so without one the tap changes
            // nothing.
            if (WebViewActivity.tabsDialog != null && WebViewActivity.tabsDialog.isShowing()) {
                WebViewActivity.tabsDialog.dismiss();
            }
        }
    }
}
