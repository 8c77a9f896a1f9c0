/*
 * Holds one notification parsed from the bildirimler JSON array: its id, the yeni flag, the tip
 * string and the metin text. BildirimActivity fills it through the four-argument constructor,
 * while the empty constructor leaves every field null until a setter runs.
 */
package com.vallevex.heliaca_tv.service;

public class BildirimItem {
    // json nesne etiketlerleri
    private String bildirim_id;
    /**
     * A boxed Boolean, so it is null rather than false when the item is built with the empty
     * constructor.
     */
    private Boolean yeni;
    private String tip;
    private String metin;

    // Boş yapıcı metot
    public BildirimItem() {
    }

    // Yapıcı metot
    public BildirimItem(String bildirim_id, Boolean yeni, String tip, String metin) {
        this.bildirim_id = bildirim_id;
        this.yeni = yeni;
        this.tip = tip;
        this.metin = metin;
    }

    // Getter ve setterlar
    public String getBildirim_id() {
        return bildirim_id;
    }

    public void setBildirim_id(String bildirim_id) {
        this.bildirim_id = bildirim_id;
    }

    public Boolean getYeni() {
        return yeni;
    }

    public void setYeni(Boolean yeni) {
        this.yeni = yeni;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public String getMetin() {return metin;}

    public void setMetin(String metin) {
        this.metin = metin;
    }
}
