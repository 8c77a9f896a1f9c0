/*
 * Holds one country or category entry for the grid that MoviesAdapter shows. The two constructors
 * differ only in whether main_url is set. ulke_id is read by the adapter to choose where a click
 * leads, and country, country_foto and ulke_flag fill the card.
 */
package com.vallevex.heliaca_tv.data;

public class Movie {

    public int ulke_id;
    public String country;
    /**
     * main_url is set only by the eight-argument constructor and stays null otherwise.
     */
    public String ulke, country_foto, ulke_flag, ulke_url, main_url, ad_type;

    public Movie(int ulke_id, String country, String ulke, String country_foto, String ulke_flag, String ulke_url, String ad_types) {
        this.ulke_id = ulke_id;
        this.country = country;
        this.ulke = ulke;
        this.country_foto = country_foto;
        this.ulke_flag = ulke_flag;
        this.ulke_url = ulke_url;
        this.ad_type = ad_types;
    }

    /**
     * The parameter ad_types is stored in ad_type.
     */
    public Movie(int ulke_id, String country, String ulke, String country_foto, String ulke_flag, String ulke_url, String main_url, String ad_types) {
        this.ulke_id = ulke_id;
        this.country = country;
        this.ulke = ulke;
        this.country_foto = country_foto;
        this.ulke_flag = ulke_flag;
        this.ulke_url = ulke_url;
        this.main_url = main_url;
        this.ad_type = ad_types;
    }
    public int getulke_id() {
        return ulke_id;
    }
    /**
     * Returns the value it just stored, so a call can be used as an expression.
     */
    public int setulke_id(int ulke_id) {
        this.ulke_id = ulke_id;
        return ulke_id;
    }

    public String getulke(){
        return ulke;
    }

    public void setulke(String ulke){
        this.ulke = ulke;
    }

    public String getcountry(){
        return country;
    }

    public void setcountry(String country){
        this.country = country;
    }

    public String getcountry_foto() {
        return country_foto;
    }

    public void setcountry_foto(String country_foto) {
        this.country_foto = country_foto;
    }

    public String getulke_flag() {
        return ulke_flag;
    }

    public void setulke_flag(String ulke_flag) {
        this.ulke_flag = ulke_flag;
    }

    public String getulke_url() {
        return ulke_url;
    }

    /**
     * Gives null for entries built with the seven-argument constructor.
     */
    public String getmain_url() {
        return main_url;
    }

    public void setulke_url(String ulke_url) {
        this.ulke_url = ulke_url;
    }
    /**
     * MoviesAdapter forwards this to TurkTVActivity and CountryActivity.
     */
    public String getad_type() {
        return ad_type;
    }
}
