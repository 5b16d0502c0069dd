// Stand-in for GreedyGame's AdRequestErrors: why a load failed; the stand-ins only fail for a missing unit id.
package com.greedygame.core.adview.modals;

public enum AdRequestErrors {
    NO_UNIT_ID
}
