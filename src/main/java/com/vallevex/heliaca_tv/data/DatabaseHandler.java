/*
 * Keeps favourite channels in a single-table SQLite database and turns rows back into Favori
 * objects. AddtoFavorites writes each channel field of a Favori into its own column. RemoveFavo
 * deletes rows by channel name. getAllDatam and getAllData read every row back, mapping each
 * column to a setter by its position. chkDataBase and chkDB answer whether a given name, or any
 * row at all, is stored. Every method opens the database through getWritableDatabase.
 */
package com.vallevex.heliaca_tv.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * SQLite helper for the single Favorite table of saved channels, read back as Favori rows.
 */
public class DatabaseHandler extends SQLiteOpenHelper {


    /**
     * Raising this number runs onUpgrade on existing installs, and onUpgrade drops the table, so
     * all saved favourites are lost.
     */
    private static final int DATABASE_VERSION = 5;
    private static final String DATABASE_NAME = "AddtoFav";
    private static final String TABLE_NAME = "Favorite";

    /**
     * The cursor indexes in the read methods depend on column order in onCreate, not on the order
     * of these constants: id 0, KanalNo 1, KanalAdi 2, KategoriNo 3, Aciklama 4, Bayrak 5,
     * KanalLogo 6, ServerUrl 7, PlayerType 8, PatternText 9, StaticText 10, Headers 11, UserAgent
     * 12.
     */
    private static final String KEY_ID ="id";
    private static final String KEY_KANALID = "KanalNo";
    private static final String KEY_CNLNAME = "KanalAdi";
    private static final String KEY_DESC = "Aciklama";
    private static final String KEY_BAYRAK = "Bayrak";
    private static final String KEY_LOGO = "KanalLogo";
    private static final String KEY_URL = "ServerUrl";
    private static final String KEY_PLAYER = "PlayerType";
    private static final String KEY_PATTEXT = "PatternText";
    private static final String KEY_SITTEXT = "StaticText";
    private static final String KEY_HEADERS = "Headers";
    private static final String KEY_AGENT = "UserAgent";

    private static final String KEY_CATNO = "KategoriNo";



    public DatabaseHandler(Context context){
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // An INTEGER PRIMARY KEY column aliases SQLite's rowid, so an insert without an id gets
        // the next number assigned automatically.
        String CREATE_FAVORITE_TABLE = "CREATE TABLE " + TABLE_NAME + "("
                + KEY_ID + " INTEGER PRIMARY KEY,"
                + KEY_KANALID + " INTEGER,"
                + KEY_CNLNAME + " TEXT,"
                + KEY_CATNO + " TEXT,"
                + KEY_DESC + " TEXT,"
                + KEY_BAYRAK + " TEXT,"
                + KEY_LOGO + " TEXT,"
                + KEY_URL + " TEXT,"
                + KEY_PLAYER + " TEXT,"
                + KEY_PATTEXT + " TEXT,"
                + KEY_SITTEXT + " TEXT,"
                + KEY_HEADERS + " TEXT,"
                + KEY_AGENT + " TEXT" +")";



        db.execSQL(CREATE_FAVORITE_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // The drop runs whatever the old and new versions are, so an upgrade never migrates any
        // data.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);

        onCreate(db);
    }

    /**
     * Nothing here prevents two rows with the same KanalAdi; chkDataBase can test for an existing
     * name before adding.
     */
    public void AddtoFavorites(Favori movie) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(KEY_KANALID, movie.getKanalNo());
        values.put(KEY_CNLNAME, movie.getKanalAdi());
        values.put(KEY_CATNO, movie.getKategoriNo());
        values.put(KEY_DESC, movie.getAciklama());
        values.put(KEY_BAYRAK, movie.getBayrak());
        values.put(KEY_LOGO,movie.getKanalLogo());
        values.put(KEY_URL, movie.getServerUrl());
        values.put(KEY_PLAYER, movie.getPlayerType());
        values.put(KEY_PATTEXT, movie.getPatternText());
        values.put(KEY_SITTEXT, movie.getStaticText());
        values.put(KEY_HEADERS, movie.getHeaders());
        values.put(KEY_AGENT, movie.getUserAgent());
        db.insert(TABLE_NAME, null, values);
        // The database is closed after each write, and the next call reopens it through the
        // helper.
        db.close();
    }

    public void RemoveFavo(Favori movie){
        SQLiteDatabase db = this.getWritableDatabase();
        // The match is on channel name alone, so every row with that name is deleted, including
        // duplicates.
        db.delete(TABLE_NAME,KEY_CNLNAME + " = ?",
                new String[]{movie.getKanalAdi()});
        db.close();
    }

    public List<Favori> getAllDatam(){
        List<Favori> Listem = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from "+TABLE_NAME,null);


        // On an empty table moveToFirst returns false and the method returns an empty list.
        if(cursor.moveToFirst()){
            do{
                Favori movie = new Favori();
                // Columns are read by position, so adding or reordering a column in onCreate
                // shifts every index below.
                movie.setKanalNo(cursor.getInt(1));
                movie.setKanalAdi(cursor.getString(2));
                movie.setKategoriNo(cursor.getString(3));
                movie.setAciklama(cursor.getString(4));
                movie.setBayrak(cursor.getString(5));
                movie.setKanalLogo(cursor.getString(6));
                movie.setServerUrl(cursor.getString(7));
                movie.setPlayerType(cursor.getString(8));
                movie.setPatternText(cursor.getString(9));
                movie.setStaticText(cursor.getString(10));
                movie.setHeaders(cursor.getString(11));
                movie.setUserAgent(cursor.getString(12));


                // The row id in column 0 is not read, so the returned Favori objects carry no key;
                // RemoveFavo works by name for that reason.
                Listem.add(movie);
            }while (cursor.moveToNext());
        }
        // Only the cursor is closed here; the database handle stays open.
        cursor.close();
        return Listem;
    }

    /**
     * Same read as getAllDatam, for the player's favourites list.
     */
    public List<Favori> getAllData(){
        List<Favori> Listem = new ArrayList<>();
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery("select * from "+TABLE_NAME,null);


        if(cursor.moveToFirst()){
            do{
                Favori movie = new Favori();
                movie.setKanalNo(cursor.getInt(1));
                movie.setKanalAdi(cursor.getString(2));
                movie.setKategoriNo(cursor.getString(3));
                movie.setAciklama(cursor.getString(4));
                movie.setBayrak(cursor.getString(5));
                movie.setKanalLogo(cursor.getString(6));
                movie.setServerUrl(cursor.getString(7));
                movie.setPlayerType(cursor.getString(8));
                movie.setPatternText(cursor.getString(9));
                movie.setStaticText(cursor.getString(10));
                movie.setHeaders(cursor.getString(11));
                movie.setUserAgent(cursor.getString(12));


                Listem.add(movie);
            }while (cursor.moveToNext());
        }
        cursor.close();
        return Listem;
    }

    /**
     * The check is true when at least one row has exactly this name; SQLite's default "="
     * comparison is case-sensitive, so "Kanal" and "kanal" are different names.
     */
    public boolean chkDataBase(String kanalAdi) {
        boolean checkdb = false;
        String select_query = "SELECT * FROM " + TABLE_NAME + " WHERE " + KEY_CNLNAME + " = ?";

        SQLiteDatabase sqldb = this.getWritableDatabase();
        Cursor cursor = sqldb.rawQuery(select_query, new String[]{kanalAdi});
        if (cursor != null && cursor.getCount() > 0) {
            checkdb = true;
        }
        cursor.close();
        return checkdb;
    }

    /**
     * Returns true as soon as the table holds any row, whatever its content.
     */
    public boolean chkDB() {
        boolean checkdb = false;
        String select_query = "SELECT * FROM " + TABLE_NAME ;

        SQLiteDatabase sqldb = this.getWritableDatabase();
        Cursor cursor = sqldb.rawQuery(select_query, null);
        if (cursor != null && cursor.getCount() > 0) {
            checkdb = true;
        }
        cursor.close();
        return checkdb;
    }
}
