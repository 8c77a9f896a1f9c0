/*
 * Serves as a flexible record for both a country or category entry and a saved channel, and it is
 * the row type that DatabaseHandler writes and reads. Each constructor fills a different subset of
 * fields, and any field a constructor does not set keeps its Java default: null, 0 or false.
 * DatabaseHandler builds rows with the empty constructor and then fills them through the setters.
 * Code elsewhere reads the public country fields directly or through their get methods.
 */
package com.vallevex.heliaca_tv.data;

public class Favori {

    /**
     * These channel fields have package access and are reached from outside through the getters
     * and setters below; they map one to one onto the Favorite table columns.
     */
    String KanalAdi, Aciklama, KategoriNo, Bayrak, PlayerType, ServerUrl;
    String PatternText, StaticText, KanalLogo, Headers, UserAgent;
    int KanalNo;
    /**
     * These list fields are public and have no setters, so only a constructor or direct assignment
     * gives them a value.
     */
    public int ulke_id, cat_id;
    public String country, kategory;
    public String ulke, cat_url, country_foto, cat_foto, ulke_flag, Main_url, ulke_url;
    public boolean isSelected;

    /**
     * Builds a country entry with a selection flag; the Boolean is unboxed, so passing null throws
     * a NullPointerException.
     */
    public Favori(int ulke_id, String country, String ulke, String country_foto, String ulke_flag, String ulke_url, Boolean isSelected) {
        this.ulke_id = ulke_id;
        this.country = country;
        this.ulke = ulke;
        this.country_foto = country_foto;
        this.ulke_flag = ulke_flag;
        this.ulke_url = ulke_url;
        this.isSelected = isSelected;
    }

    /**
     * Builds a channel-only record, so ulke_id stays 0 and the country fields stay null.
     */
    public Favori(int KanalNo, String KanalAdi, String KategoriNo, String Aciklama, String Bayrak, String KanalLogo, String ServerUrl, String PlayerType, String PatternText, String StaticText, String Headers, String UserAgent) {
        this.KanalAdi = KanalAdi;
        this.ServerUrl = ServerUrl;
        this.KanalLogo = KanalLogo;
        this.UserAgent = UserAgent;
        this.Headers = Headers;
        this.PatternText = PatternText;
        this.StaticText = StaticText;
        this.KategoriNo = KategoriNo;
        this.Bayrak = Bayrak;
        this.KanalNo = KanalNo;
        this.PlayerType = PlayerType;
        this.Aciklama = Aciklama;
    }

    /**
     * Fills both the country fields and the channel fields in a single call; isSelected stays
     * false.
     */
    public Favori(
            int ulke_id, String country, String ulke, String country_foto, String ulke_flag,
            String ulke_url, String kanalLogo, String serverUrl, String kanalAdi,  String userAgent,
            String headers,  String patternText, String staticText, String kategoriNo,
            String bayrak, int kanalNo,  String playerType,String aciklama) {
        this.ulke_id = ulke_id;
        this.country = country;
        this.ulke = ulke;
        this.country_foto = country_foto;
        this.ulke_flag = ulke_flag;
        this.ulke_url = ulke_url;

        KanalAdi = kanalAdi;
        ServerUrl = serverUrl;
        KanalLogo = kanalLogo;
        UserAgent = userAgent;
        Headers = headers;
        PatternText = patternText;
        StaticText = staticText;
        KategoriNo = kategoriNo;
        Bayrak = bayrak;
        KanalNo = kanalNo;
        PlayerType = playerType;
        Aciklama = aciklama;
    }

    /**
     * The read methods in DatabaseHandler start from this empty object and call each setter in
     * column order.
     */
    public Favori() {

    }
    /**
     * Builds a country entry with no channel data and with isSelected false.
     */
    public Favori(int ulke_id, String country, String ulke, String country_foto, String ulke_flag, String ulke_url) {
        this.ulke_id = ulke_id;
        this.country = country;
        this.ulke = ulke;
        this.country_foto = country_foto;
        this.ulke_flag = ulke_flag;
        this.ulke_url = ulke_url;
    }

    /**
     * Fills cat_id, kategory, cat_foto and Main_url in place of ulke_id, country and country_foto,
     * so getulke_id returns 0 and getcountry returns null for objects built here.
     */
    public Favori( int cat_id, String kategory, String ulke, String cat_foto, String ulke_flag,
                   String ulke_url, String kanalLogo, String serverUrl, String kanalAdi,
                   String userAgent, String headers, String patternText, String staticText,
                   String kategoriNo, String bayrak, int kanalNo, String playerType,
                   String aciklama, String mainUrl) {
        this.cat_id         =  cat_id;
        this.kategory       =  kategory;
        this.ulke           =  ulke;
        this.cat_foto       =  cat_foto;
        this.ulke_flag      =  ulke_flag;
        this.ulke_url       =  ulke_url;
        KanalAdi    =  kanalAdi;
        ServerUrl   =  serverUrl;
        KanalLogo   =  kanalLogo;
        UserAgent   =  userAgent;
        Headers     =  headers;
        PatternText  = patternText;
        StaticText  =  staticText;
        KategoriNo  =  kategoriNo;
        Bayrak      =  bayrak;
        KanalNo     =  kanalNo;
        PlayerType  =  playerType;
        Aciklama    =  aciklama;
        Main_url    =  mainUrl;
    }

    /**
     * Each getter returns its field as stored, so a field no constructor or setter has filled
     * returns null, or 0 for KanalNo.
     */
    public int getKanalNo() { return KanalNo;}
    public String getKanalAdi() {return KanalAdi;}
    public String getAciklama() {return Aciklama;}
    public String getKanalLogo() { return KanalLogo; }
    public String getServerUrl() { return ServerUrl; }
    public String getUserAgent() { return UserAgent; }
    public String getHeaders() { return Headers; }
    public String getPatternText() { return PatternText; }
    public String getStaticText() { return StaticText; }
    public String getKategoriNo() { return KategoriNo; }
    public String getBayrak() { return Bayrak; }
    public String getPlayerType() { return PlayerType; }
    public String getMain_url() { return Main_url; }

    /**
     * The setters store values as given, with no checks; an empty or null string is accepted.
     */
    public void setKanalNo(int KanalNo) { this.KanalNo = KanalNo;}
    public void setKanalAdi(String KanalAdi) {this.KanalAdi = KanalAdi;}
    public void setKategoriNo(String KategoriNo) {this.KategoriNo = KategoriNo;}
    public void setAciklama(String Aciklama) {this.Aciklama = Aciklama;}
    public void setBayrak(String Bayrak) {this.Bayrak = Bayrak;}
    public void setKanalLogo(String KanalLogo) { this.KanalLogo = KanalLogo; }
    public void setServerUrl(String ServerUrl) { this.ServerUrl = ServerUrl; }
    public void setPlayerType(String PlayerType) { this.PlayerType = PlayerType; }
    public void setPatternText(String PatternText) { this.PatternText = PatternText; }
    public void setStaticText(String StaticText) { this.StaticText = StaticText; }
    public void setHeaders(String Headers) { this.Headers = Headers; }
    public void setUserAgent(String UserAgent) { this.UserAgent = UserAgent; }

    /**
     * The flag is false unless the constructor with a selection flag or setSelected sets it.
     */
    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getulke_id() {
        return ulke_id;
    }

    public String getcountry(){
        return country;
    }

    public String getulke_url() {
        return ulke_url;
    }

    public String getcountry_foto() {
        return country_foto;
    }

    public String getulke_flag() {
        return ulke_flag;
    }

    /**
     * Returns the same value as getKanalNo.
     */
    public int KanalNo() {
        return KanalNo;
    }
}
