/*
 * Same shape as ItemDuz: a string id, five other strings, a numeric _id and a selection flag, plus
 * a seven-argument constructor that also sets _id. Both filling constructors take their values as
 * ulke_id, country, ulke, country_foto, ulke_flag, ulke_url, not in field declaration order.
 */
package com.vallevex.heliaca_tv.data;

public class ItemMovie {
    int _id;
    public String ulke_id, country, ulke_url, ulke, ulke_flag, country_foto;
    public boolean isSelected;

    /**
     * The only constructor that assigns _id; the six-argument form and the empty one leave it at
     * 0.
     */
    public ItemMovie(int id, String ulke_id, String country, String ulke, String country_foto, String ulke_flag, String ulke_url) {
        this._id = id;
        this.ulke_id = ulke_id;
        this.country = country;
        this.ulke = ulke;
        this.country_foto = country_foto;
        this.ulke_flag = ulke_flag;
        this.ulke_url = ulke_url;
    }

    /**
     * Leaves every string null, _id at 0 and isSelected false until the setters or public fields
     * are used.
     */
    public ItemMovie() {
    }

    public ItemMovie(String ulke_id, String country, String ulke, String country_foto, String ulke_flag, String ulke_url) {

        this.ulke_id = ulke_id;
        this.country = country;
        this.ulke = ulke;
        this.country_foto = country_foto;
        this.ulke_flag = ulke_flag;
        this.ulke_url = ulke_url;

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
     * Returns the id it was given, so the call can be used inline as a value.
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

    /**
     * No setter or getter touches isSelected here, so it is read and written only through the
     * public field.
     */
    public void setulke_url(String ulke_url) {
        this.ulke_url = ulke_url;
    }

}
