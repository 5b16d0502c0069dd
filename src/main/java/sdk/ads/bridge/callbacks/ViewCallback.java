/*
 * Has a single method, so a lambda can implement it.
 */
package sdk.ads.bridge.callbacks;

import android.view.View;

/** Told when a rendered ad view is ready to show. */
public interface ViewCallback {
    void onViewReady(View view);
}
