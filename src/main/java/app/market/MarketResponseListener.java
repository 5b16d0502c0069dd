/*
 * Volley success callback for market requests, tagged with the MarketType it was made for. It
 * reuses the app-list parser, so market answers share the app-list data format.
 */
package app.market;

import com.android.volley.Response;

import org.json.JSONException;

import app.core.base.ads.AppListSuccessListener;
import app.storage.AppUtils;

/**
 * Parses a market answer into AppUtils.interstitialAds and hands the apps to the callback; an
 * answer that does not parse goes to onMarketError.
 */
public class MarketResponseListener implements Response.Listener<String> {
    public final MarketRepository repository;
    public final MarketCallback callback;
    public final MarketType type;

    public MarketResponseListener(MarketRepository repository, MarketCallback callback, MarketType type) {
        this.repository = repository;
        this.callback = callback;
        this.type = type;
    }

    @Override
    public void onResponse(String response) {
        try {
            // AppUtils.interstitialAds is replaced only once the whole answer parses; on an error,
            // the earlier list stays.
            AppUtils.interstitialAds = AppListSuccessListener.parseApps(response);
            callback.onMarketResponse(type, AppUtils.interstitialAds);
        } catch (JSONException e) {
            callback.onMarketError(e.getMessage());
        }
    }
}
