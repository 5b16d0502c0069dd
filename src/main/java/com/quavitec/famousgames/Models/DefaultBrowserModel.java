/*
 * Holds one search engine as three public fields that are set in the constructor and read through
 * getters; SettingsActivity builds its picker list from these.
 */
package com.quavitec.famousgames.Models;

/**
 * A search engine for the default-browser setting: its icon resource, name, and a link that ends
 * with the query parameter, so the encoded query can be appended directly.
 */
public class DefaultBrowserModel {
    /**
     * A drawable resource id, which SettingsActivity loads into the row's image.
     */
    public int image;
    public String browsername;
    public String linkurl;

    public DefaultBrowserModel(int image, String browsername, String linkurl) {
        this.image = image;
        this.browsername = browsername;
        this.linkurl = linkurl;
    }

    public int getImage() {
        return image;
    }

    public String getBrowsername() {
        return browsername;
    }

    public String getLinkurl() {
        return linkurl;
    }
}
