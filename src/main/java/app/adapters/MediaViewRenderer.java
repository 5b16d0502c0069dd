/*
 * Click handler for the promoted-app cards that InterAdsAdapter binds. Each instance holds the
 * adapter and the card's position, and a tap looks up that position's item and passes its app link
 * to the static openAppLink, which other screens can also call directly. The connectivity check
 * comes before any intent is built, so nothing is started offline.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.storage.AppUtils;

/**
 * A tap on a promoted app's card opens its app_link, as the featured pages' install buttons do;
 * offline a toast is shown.
 */
public class MediaViewRenderer implements View.OnClickListener {
    public final InterAdsAdapter adapter;
    public final int position;

    public MediaViewRenderer(InterAdsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The item is read when the card is tapped, not when it was bound.
        openAppLink(adapter.context, adapter.ads.get(position).getApp_link());
    }

    /**
     * Opens an app's link with ACTION_VIEW when online; any failure to open it is only printed.
     */
    public static void openAppLink(Context context, String appLink) {
        if (AppUtils.isNetworkAvailable(context)) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(appLink));
                // NEW_TASK lets a context that is not an activity start the viewer.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Toast.makeText(context, "Check Your Internet Connection And Try Again.", Toast.LENGTH_SHORT).show();
        }
    }
}
