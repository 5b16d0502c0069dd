package app.adapters;

import android.view.View;

import com.quavitec.famousgames.Activities.WebViewActivity;

/**
 * Closes one tab, refreshes the tab count label, and dismisses the tabs dialog.
 */
public class TabCloseClickListener implements View.OnClickListener {
    public final int position;
    public final OpenedTabsAdapter adapter;

    public TabCloseClickListener(OpenedTabsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Removes by value, using the string at position in adapter.tabs, rather than by index.
        WebViewActivity.openedTabs.remove(adapter.tabs.get(position));
        // Appending "" turns the count into text. For example, closing one of three tabs shows
        // "2".
        WebViewActivity.openedTabsText.setText(WebViewActivity.openedTabs.size() + "");
        if (WebViewActivity.tabsDialog != null && WebViewActivity.tabsDialog.isShowing()) {
            WebViewActivity.tabsDialog.dismiss();
        }
    }
}
