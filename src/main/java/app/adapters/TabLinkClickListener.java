package app.adapters;

import android.view.View;

import com.quavitec.famousgames.Activities.WebViewActivity;
import com.quavitec.famousgames.Activities.WebViewActivity$TabsListener$TabsDialogListener$TabsCallback;

/**
 * Opens the tab stored at a fixed position, then closes the tabs dialog if it is showing.
 */
public class TabLinkClickListener implements View.OnClickListener {
    public final int position;
    public final OpenedTabsAdapter adapter;

    public TabLinkClickListener(OpenedTabsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Does nothing without a callback. The callback must be a
        // WebViewActivity$TabsListener$TabsDialogListener$TabsCallback, or the cast throws
        // ClassCastException.
        if (adapter.callback != null) {
            WebViewActivity$TabsListener$TabsDialogListener$TabsCallback cSuper =
                    (WebViewActivity$TabsListener$TabsDialogListener$TabsCallback) adapter.callback;
            // position was fixed at bind time and indexes WebViewActivity.openedTabs.
            cSuper.outer2.outer1.activity.openUrl(WebViewActivity.openedTabs.get(position));
            if (WebViewActivity.tabsDialog != null && WebViewActivity.tabsDialog.isShowing()) {
                WebViewActivity.tabsDialog.dismiss();
            }
        }
    }
}
