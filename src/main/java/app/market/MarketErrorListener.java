/*
 * Volley error callback that turns the VolleyError into text with String.valueOf, so even a null
 * error yields a message.
 */
package app.market;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Hands a failed market request to the callback.
 */
public class MarketErrorListener implements Response.ErrorListener {
    public final MarketRepository repository;
    public final MarketCallback callback;

    public MarketErrorListener(MarketRepository repository, MarketCallback callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        callback.onMarketError(String.valueOf(error));
    }
}
