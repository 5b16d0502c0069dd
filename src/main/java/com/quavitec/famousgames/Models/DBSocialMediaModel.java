/*
 * Plain data holder for a site row. The full constructor fills every column at once, while the
 * no-argument one leaves the fields to be set one by one through the setters.
 */
package com.quavitec.famousgames.Models;

/**
 * One site row of SocialMediaDatabase: the row id, the server's app id, name, icon, the open and
 * most-used counters and the last-open time in epoch millis.
 */
public class DBSocialMediaModel {
    public int id;
    public String appid;
    public String category_name;
    public String category_icon;
    /**
     * counter and mostcounter are independent ints; nothing here links them or keeps them
     * non-negative.
     */
    public int counter;
    public int mostcounter;
    /**
     * A long, because epoch millis do not fit in an int.
     */
    public long datecounter;

    /**
     * Leaves id, counter, mostcounter and datecounter at 0 and the strings null.
     */
    public DBSocialMediaModel() {
    }

    public DBSocialMediaModel(int id, String appid, String category_name, String category_icon, int counter, int mostcounter, long datecounter) {
        this.id = id;
        this.appid = appid;
        this.category_name = category_name;
        this.category_icon = category_icon;
        this.counter = counter;
        this.mostcounter = mostcounter;
        this.datecounter = datecounter;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getCategory_icon() {
        return category_icon;
    }

    public void setCategory_icon(String category_icon) {
        this.category_icon = category_icon;
    }

    public int getCounter() {
        return counter;
    }

    public void setCounter(int counter) {
        this.counter = counter;
    }

    public int getMostcounter() {
        return mostcounter;
    }

    public void setMostcounter(int mostcounter) {
        this.mostcounter = mostcounter;
    }

    public long getDatecounter() {
        return datecounter;
    }

    public void setDatecounter(long datecounter) {
        this.datecounter = datecounter;
    }
}
