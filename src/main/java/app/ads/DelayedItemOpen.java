package app.ads;

import com.quavitec.famousgames.Activities.ItemClickListener;

/**
 * No-internet dialog for a tap in the browser's more-links panel; Retry opens the same site.
 */
public class DelayedItemOpen extends RetryDialogRunnable {
    public final ItemClickListener listener;
    public final int position;

    public DelayedItemOpen(ItemClickListener listener, int position) {
        super(listener.host);
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void retry() {
        listener.onItemClick(null, position);
    }
}
