/*
 * Has no constructor of its own: it is made empty, filled by setSocialMediaModel, and then
 * setSelected changes the shown flag.
 */
package com.quavitec.famousgames.Models;

/**
 * A category row of the show/hide setting, with whether it is shown.
 */
public class ShowHideSocialMediaModel {
    /**
     * A String here, unlike DBSocialMediaModel's int id.
     */
    public String id;
    public String category_name;
    public String category_icon;
    public boolean selected;

    public void setSocialMediaModel(String id, String category_name, String category_icon, boolean selected) {
        this.id = id;
        this.category_name = category_name;
        this.category_icon = category_icon;
        this.selected = selected;
    }

    public String getCategory_name() {
        return category_name;
    }

    public boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
