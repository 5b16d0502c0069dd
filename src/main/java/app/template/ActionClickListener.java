/*
 * ClickListener subclass for layers that open a link. It adds an ACTION_VIEW launch in front of
 * the base class's onDone report.
 */
package app.template;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.ads.core.util.Logger;

/** Click on a layer with its own action: opens the URL (when not empty), then runs onDone like ClickListener. */
public class ActionClickListener extends ClickListener {
    private final String url;

    public ActionClickListener(LayerRenderer renderer, String url) {
        super(renderer);
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        if (url != null && url.length() > 0) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                // If no app handles the URL, only a log line is written and onDone still runs.
                v.getContext().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Logger.log("MysView", "No app opens " + url);
            }
        }
        super.onClick(v);
    }
}
