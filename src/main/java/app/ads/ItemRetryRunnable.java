/*
 * Retry dialog tied to an ItemClickListener and a tapped position; retry() replays onItemClick
 * with a null view.
 */
package app.ads;

import com.quavitec.famousgames.Activities.ItemClickListener;

/**
 * No-internet dialog for a tap on the home grid or in the browser's more-links panel; Retry opens
 * the same item.
 */
public class ItemRetryRunnable extends RetryDialogRunnable {
    public final ItemClickListener listener;
    public final int position;

    public ItemRetryRunnable(ItemClickListener listener, int position) {
        // The dialog uses the listener's owner, or its host when there is no owner.
        super(listener.owner != null ? listener.owner : listener.host);
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void retry() {
        listener.onItemClick(null, position);
    }
}
