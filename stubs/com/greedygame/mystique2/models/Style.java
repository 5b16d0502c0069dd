// Stand-in for GreedyGame's com.greedygame.mystique2.models.Style (the GreedyGame SDK is not served by any
// registry): one style of a layer, a StyleType value as key and its text value.
package com.greedygame.mystique2.models;

public final class Style {
    private final String key;
    private final String value;

    public Style(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
