/*
 * A Scroller whose startScroll multiplies every requested duration by durationScale; for example,
 * 250 ms at scale 2.0 runs for 500 ms.
 */
package app.ui;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class ScaledScroller extends Scroller {

    // Factor applied to every scroll duration
    public double durationScale = 1.0;

    public ScaledScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // The cast truncates, so 333 × 0.5 = 166.5 becomes 166.
        super.startScroll(startX, startY, dx, dy, (int) (((double) duration) * this.durationScale));
    }
}
