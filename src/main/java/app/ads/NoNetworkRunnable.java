/*
 * Retry dialog for WebViewActivity; retry() reloads whatever activity.loadUrl holds at that moment
 * into its webView.
 */
package app.ads;

import com.quavitec.famousgames.Activities.WebViewActivity;

/**
 * No-internet dialog for the browser; Retry loads the page again.
 */
public class NoNetworkRunnable extends RetryDialogRunnable {
    public final WebViewActivity activity;

    public NoNetworkRunnable(WebViewActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public void retry() {
        activity.webView.loadUrl(activity.loadUrl);
    }
}
