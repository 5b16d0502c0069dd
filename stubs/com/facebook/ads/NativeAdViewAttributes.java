// Stand-in for Facebook Audience Network's NativeAdViewAttributes: the colours NativeBannerAdView.render uses.
package com.facebook.ads;

import android.graphics.Color;

public class NativeAdViewAttributes {

    private int backgroundColor = Color.WHITE;
    private int titleTextColor = Color.BLACK;
    private int descriptionTextColor = Color.GRAY;
    private int buttonBorderColor = Color.BLUE;
    private int buttonTextColor = Color.WHITE;
    private int buttonColor = Color.BLUE;

    public NativeAdViewAttributes() {
    }

    public NativeAdViewAttributes setBackgroundColor(int color) {
        backgroundColor = color;
        return this;
    }

    public NativeAdViewAttributes setTitleTextColor(int color) {
        titleTextColor = color;
        return this;
    }

    public NativeAdViewAttributes setDescriptionTextColor(int color) {
        descriptionTextColor = color;
        return this;
    }

    public NativeAdViewAttributes setButtonBorderColor(int color) {
        buttonBorderColor = color;
        return this;
    }

    public NativeAdViewAttributes setButtonTextColor(int color) {
        buttonTextColor = color;
        return this;
    }

    public NativeAdViewAttributes setButtonColor(int color) {
        buttonColor = color;
        return this;
    }

    int backgroundColor() {
        return backgroundColor;
    }

    int titleTextColor() {
        return titleTextColor;
    }

    int descriptionTextColor() {
        return descriptionTextColor;
    }

    int buttonBorderColor() {
        return buttonBorderColor;
    }

    int buttonTextColor() {
        return buttonTextColor;
    }

    int buttonColor() {
        return buttonColor;
    }
}
