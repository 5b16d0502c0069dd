/*
 * Mutable holder of one Context; the public field can be replaced after construction.
 */
package app.market;

import android.content.Context;

/**
 * Holds the context the market requests are made with.
 */
public class MarketRepository {
    public Context context;

    public MarketRepository(Context context) {
        this.context = context;
    }
}
