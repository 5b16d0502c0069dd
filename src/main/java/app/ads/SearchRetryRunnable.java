/*
 * Retry dialog shown on the search listener's owner; retry() calls onClick with a null view, so
 * the search cannot depend on the clicked view.
 */
package app.ads;

import com.quavitec.famousgames.Activities.SearchButtonListener;

/**
 * No-internet dialog for a home search; Retry runs the search again.
 */
public class SearchRetryRunnable extends RetryDialogRunnable {
    public final SearchButtonListener listener;

    public SearchRetryRunnable(SearchButtonListener listener) {
        super(listener.owner);
        this.listener = listener;
    }

    @Override
    public void retry() {
        listener.onClick(null);
    }
}
