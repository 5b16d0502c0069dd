/*
 * Carries one listed app's name, logo, description, store link and image as public fields with
 * getters; the list and card click listeners open its app_link.
 */
package com.quavitec.famousgames.Models;

/**
 * One of the maker's apps from get_app_list.
 */
public class InterAdsModel {
    public String app_name;
    public String img_logo_url;
    public String native_desc;
    /**
     * Passed as it is to MediaViewRenderer.openAppLink when the app is tapped.
     */
    public String app_link;
    public String app_img;

    public InterAdsModel(String app_name, String img_logo_url, String native_desc, String app_link, String app_img) {
        this.app_name = app_name;
        this.img_logo_url = img_logo_url;
        this.native_desc = native_desc;
        this.app_link = app_link;
        this.app_img = app_img;
    }

    public String getApp_name() {
        return app_name;
    }

    public String getImg_logo_url() {
        return img_logo_url;
    }

    public String getNative_desc() {
        return native_desc;
    }

    public String getApp_link() {
        return app_link;
    }

    public String getApp_img() {
        return app_img;
    }
}
