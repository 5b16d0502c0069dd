package app.ui;

import c.n.b.r;
import c.n.b.w;

/**
 * Passes the fragment manager straight through and adds no behavior of its own.
 */
public class TopPagerAdapter extends w {
    public TopPagerAdapter(r fragmentManager) {
        super(fragmentManager);
    }
}
