// Stand-in for Facebook Audience Network's Ad: the common face of every ad object; it names its placement.
package com.facebook.ads;

/**
 * The SDK's Ad also declares destroy(); this stub declares only getPlacementId.
 */
public interface Ad {

    String getPlacementId();
}
