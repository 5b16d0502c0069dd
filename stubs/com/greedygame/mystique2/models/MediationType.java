// Stand-in for GreedyGame's com.greedygame.mystique2.models.MediationType (the GreedyGame SDK is not served by
// any registry): who served the native ad. TemplateView picks the media-view layer by ordinal
// (0 default, 1 network, 2 partner, 3 extra) and draws an ad-choice layer only for 1 and 2, so keep
// this order.
package com.greedygame.mystique2.models;

public enum MediationType {
    DEFAULT,
    NETWORK,
    PARTNER,
    EXTRA
}
