/*
 * Holds one row's six string fields, a numeric _id and a selection flag, and FavDuzAdapter uses it
 * both for display and as the value passed to DatabaseHandler. The six-argument constructor takes
 * its values in the order ulke_id, country, ulke, country_foto, ulke_flag, ulke_url. That order
 * differs from the field declaration order, so callers must follow the constructor.
 */
package com.vallevex.heliaca_tv.data;

public class ItemDuz {
    /**
     * _id is set only through setID; neither constructor assigns it, so it stays 0 until then.
     */
    int _id;
    public String ulke_id, country, ulke_url, ulke, ulke_flag, country_foto;
    /**
     * Starts false and is changed only through setSelected or direct field access.
     */
    public boolean isSelected;

    public ItemDuz(String ulke_id, String country, String ulke, String country_foto, String ulke_flag, String ulke_url) {

        this.ulke_id = ulke_id;
        this.country = country;
        this.ulke = ulke;
        this.country_foto = country_foto;
        this.ulke_flag = ulke_flag;
        this.ulke_url = ulke_url;

    }

    public ItemDuz() {
    }

    public int getID() {
        return this._id;
    }

    public void setID(int id) {
        this._id = id;
    }


    public String getulke_id() {
        return this.ulke_id;
    }


    /**
     * Unlike the other setters, this one returns the value it stored.
     */
    public String setulke_id(String id) {
        this.ulke_id = id;
        return id;
    }

    public String getcountry() {
        return this.country;
    }

    public void setcountry(String country) {
        this.country = country;
    }

    public String getulke() {
        return this.ulke;
    }

    public void setulke(String ulke) {
        this.ulke = ulke;
    }

    public String getcountry_foto() {
        return this.country_foto;
    }

    public void setcountry_foto(String country_foto) {
        this.country_foto = country_foto;
    }

    public String getulke_flag() {
        return this.ulke_flag;
    }

    public void setulke_flag(String ulke_flag) {
        this.ulke_flag = ulke_flag;
    }

    public String getulke_url() {
        return ulke_url;
    }

    public void setulke_url(String ulke_url) {
        this.ulke_url = ulke_url;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
