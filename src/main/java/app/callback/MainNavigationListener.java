package app.callback;

/**
 * Marker interface with no methods, so implementers take on no obligations.
 */
public interface MainNavigationListener {
}
