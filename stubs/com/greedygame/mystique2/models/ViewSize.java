// Stand-in for GreedyGame's com.greedygame.mystique2.models.ViewSize (the GreedyGame SDK is not served by
// any registry): the named sizes a template or layer width/height may take.
package com.greedygame.mystique2.models;

public enum ViewSize {
    MATCH_PARENT("match_parent"),
    WRAP("wrap_content");

    private final String value;

    ViewSize(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
