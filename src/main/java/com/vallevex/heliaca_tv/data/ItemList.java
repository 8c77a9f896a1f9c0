/*
 * Plain holder for one list entry with an int id and five strings, filled through its setters and
 * read by ItemListAdapter for display and for launching PlayTelevision.
 */
package com.vallevex.heliaca_tv.data;

public class ItemList
	{
		public int ulke_id;
		public String country, ulke_url, ulke, ulke_flag, country_foto;
	public int getulke_id() {
		return this.ulke_id;
	}
	public String getcountry(){
		return this.country;
	}
	public String getulke_url(){
		return this.ulke_url;
	}
	public String getcountry_foto(){
		return this.country_foto;
	}
	public String getulke_flag(){
		return this.ulke_flag;
	}

	public void setulke_id(int id){
		this.ulke_id=id;
	}
	public void setcountry(String countryin){
		this.country=countryin;
	}
	/**
	 * ulke has a setter but no getter, so readers use the public field directly.
	 */
	public void setulke(String ulkein){
		this.ulke=ulkein;
	}

	public void setcountry_foto(String country_fotoin){
		this.country_foto=country_fotoin;
	}
	public void setulke_flag(String flagin){
		this.ulke_flag=flagin;
	}
	public void setulke_url(String ulke_urlin){
		this.ulke_url=ulke_urlin;
	}


}
