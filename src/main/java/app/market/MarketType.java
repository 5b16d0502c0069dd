/*
 * Only GET_APP exists, and it is echoed back through onMarketResponse to name the request.
 */
package app.market;

/**
 * The requests the market screen makes.
 */
public enum MarketType {
    GET_APP
}
