/*
 * Two-outcome callback: either a typed app list on success, or a message string on failure.
 */
package app.market;

import com.quavitec.famousgames.Models.InterAdsModel;

import java.util.ArrayList;

/**
 * Receives the market requests' answers.
 */
public interface MarketCallback {
    void onMarketResponse(MarketType type, ArrayList<InterAdsModel> apps);

    void onMarketError(String message);
}
