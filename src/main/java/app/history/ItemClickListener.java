/*
 * Opens a history entry when its title is tapped. If the adapter's network checker reports a
 * connection, it starts WebViewActivity with the entry's title as the loadurl extra; otherwise it
 * posts a NoInternetDialog to a Handler after 10 ms.
 */
package app.history;

import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.quavitec.famousgames.Activities.WebViewActivity;

public class ItemClickListener implements View.OnClickListener {

    public final HistoryAdapter historyAdapter;
    public final VideoItem item;

    /**
     * Creates an onClickListener for the
     * given video item.
     */
    public ItemClickListener(HistoryAdapter historyAdapter, VideoItem item) {
        this.historyAdapter = historyAdapter;

        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (historyAdapter.networkChecker.isConnected()) {
            Intent openVideoIntent = new Intent(historyAdapter.context, WebViewActivity.class);
           openVideoIntent.putExtra("loadurl", item.video.title);
            historyAdapter.context.startActivity(openVideoIntent);
        } else {
            int dialogDelay = 10;
            new Handler().postDelayed(new NoInternetDialog(this),dialogDelay);
        }
    }


}
