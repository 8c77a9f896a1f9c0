/*
 * Holds one channel entry together with the country it is listed under, as a plain data object.
 * The channel fields have no modifier and the country fields are public. The twenty-argument
 * constructor calls the eighteen-argument one and then adds main_url and ad_type. The channel
 * fields are only read back through getters. The country fields, ulke_id included, also have
 * setters, so they can change after construction.
 */
package com.vallevex.heliaca_tv.newadd;

public class Turk {
    /**
     * These channel fields have no access modifier, so code in the same package can write them
     * directly even though the class offers no setters for them.
     */
    String ServerUrl;
    String KanalAdi;
    String UserAgent;
    String Headers;
    String PatternText;
    String StaticText;
    String KategoriNo;
    String Bayrak;
    String KanalNo;
    String KanalLogo;
    String PlayerType;
    String Aciklama;

    /**
     * Public and non-final, so any caller can assign these without going through the setters.
     */
    public String ulke, country, country_foto, ulke_flag, ulke_url, main_url, ad_type;
    public int ulke_id;

    /**
     * The arguments are not in field declaration order: kanalLogo and serverUrl come before
     * kanalAdi, and kategori lands in KategoriNo. Every argument after the first is a String, so a
     * swapped pair still compiles.
     */
    public Turk(int ulke_id, String country, String ulke, String country_foto, String ulke_flag, String ulke_url, String kanalLogo, String serverUrl, String kanalAdi, String userAgent, String headers, String patternText, String staticText, String kategori, String bayrak, String kanalNo, String playerType, String aciklama) {
        this.ulke_id = ulke_id;
        this.country = country;
        this.ulke = ulke;
        this.country_foto = country_foto;
        this.ulke_flag = ulke_flag;
        this.ulke_url = ulke_url;
        // The assignments run in a different order from the parameters, but each field takes its
        // own named argument, so this order does not change the result.
        KanalAdi = kanalAdi;
        ServerUrl = serverUrl;
        KanalLogo = kanalLogo;
        UserAgent = userAgent;
        Headers = headers;
        PatternText = patternText;
        StaticText = staticText;
        KategoriNo = kategori;
        Bayrak = bayrak;
        KanalNo = kanalNo;
        PlayerType = playerType;
        Aciklama = aciklama;
    }

    /**
     * Also keeps the address of the list the channel came from and the ad type of its players.
     */
    public Turk(int ulke_id, String country, String ulke, String country_foto, String ulke_flag, String ulke_url, String kanalLogo, String serverUrl, String kanalAdi, String userAgent, String headers, String patternText, String staticText, String kategori, String bayrak, String kanalNo, String playerType, String aciklama, String main_url, String ad_type) {
        // Delegating first sets the eighteen shared fields exactly as the shorter constructor
        // does; only the two extra fields are assigned afterwards.
        this(ulke_id, country, ulke, country_foto, ulke_flag, ulke_url, kanalLogo, serverUrl, kanalAdi, userAgent, headers, patternText, staticText, kategori, bayrak, kanalNo, playerType, aciklama);
        this.main_url = main_url;
        this.ad_type = ad_type;
    }

    public Turk(String kanalLogo, String serverUrl, String kanalAdi, String userAgent, String headers, String patternText,
                 String staticText, String kategori, String bayrak, String kanalNo, String playerType, String aciklama) {

    }


    /**
     * Each channel getter returns the stored String reference as it was passed to the constructor,
     * so a null argument comes back as null.
     */
    public String getKanalAdi() {
        return KanalAdi;
    }

    public String getAciklama() {
        return Aciklama;
    }

    public String getKanalLogo() {
        return KanalLogo;
    }

    public String getServerUrl() {
        return ServerUrl;
    }

    public String getUserAgent() {
        return UserAgent;
    }

    public String getHeaders() {
        return Headers;
    }

    public String getPatternText() {
        return PatternText;
    }

    public String getStaticText() {
        return StaticText;
    }

    public String getKategoriNo() {
        return KategoriNo;
    }

    public String getBayrak() {
        return Bayrak;
    }

    public String getKanalNo() {
        return KanalNo;
    }

    public String getPlayerType() {
        return PlayerType;
    }

    public int getulke_id() {
        return ulke_id;
    }

    /**
     * Unlike the other setters it returns the value it stored, which is the argument itself:
     * setulke_id(7) sets the field to 7 and returns 7.
     */
    public int setulke_id(int ulke_id) {
        this.ulke_id = ulke_id;
        return ulke_id;
    }

    public String getulke() {
        return ulke;
    }

    public void setulke(String ulke) {
        this.ulke = ulke;
    }

    public String getcountry() {
        return country;
    }

    public void setcountry(String country) {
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

    public void setulke_url(String ulke_url) {
        this.ulke_url = ulke_url;
    }

    /**
     * Null for objects built with the eighteen-argument constructor, since only the
     * twenty-argument one assigns it.
     */
    public String getmain_url() {
        return main_url;
    }

    /**
     * There is no setter for this or main_url, but both fields are public and can be assigned
     * directly.
     */
    public String getad_type() {
        return ad_type;
    }
}
