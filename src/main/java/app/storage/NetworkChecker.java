/*
 * Instance wrapper that keeps one context for callers. It adds no caching, so every call checks
 * connectivity again.
 */
package app.storage;

import android.content.Context;

/**
 * Connectivity check for a fixed context; both names ask AppUtils.isNetworkAvailable.
 */
public class NetworkChecker {

    public Context context;

    public NetworkChecker(Context context) {
        this.context = context;
    }

    public boolean isConnected() {
        return AppUtils.isNetworkAvailable(context);
    }

    public boolean isOnline() {
        return AppUtils.isNetworkAvailable(context);
    }
}
