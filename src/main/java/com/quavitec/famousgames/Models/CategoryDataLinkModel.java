/*
 * Holds a link's display name and its address as two public fields that are read through the
 * getters.
 */
package com.quavitec.famousgames.Models;

/**
 * One link of a site, from get_category_data.
 */
public class CategoryDataLinkModel {
    public String category_name;
    public String category_link;

    /**
     * The fields are public and not final, so they can change after construction.
     */
    public CategoryDataLinkModel(String category_name, String category_link) {
        this.category_name = category_name;
        this.category_link = category_link;
    }

    public String getCategory_name() {
        return category_name;
    }

    public String getCategory_link() {
        return category_link;
    }
}
