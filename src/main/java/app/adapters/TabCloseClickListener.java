package app.adapters;

import android.view.View;

/**
 * Closes one tab through the adapter's callback, which also refreshes the tab count label and
 * dismisses the tabs dialog.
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
        // Does nothing without a callback.
        if (adapter.callback != null) {
            adapter.callback.onButtonClicked(position);
        }
    }
}
