// Stand-in for GreedyGame's com.greedygame.mystique2.models.LayerType (the GreedyGame SDK is not served by
// any registry): the kinds of template layer TemplateView renders, with their template values.
package com.greedygame.mystique2.models;

public enum LayerType {
    IMAGE("image"),
    TEXT("text"),
    MEDIAVIEW("mediaview"),
    ADCHOICE("adchoice"),
    BUTTON("button");

    private final String value;

    LayerType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
