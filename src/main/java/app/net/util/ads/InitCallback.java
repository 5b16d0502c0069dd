package app.net.util.ads;

/**
 * Passed to ImageHelpers.initGreedyGameAds by callers; the helper starts the SDK without a
 * listener, so nothing is called on it.
 */
public interface InitCallback {
}
