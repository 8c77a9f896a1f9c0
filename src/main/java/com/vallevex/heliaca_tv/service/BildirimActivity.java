/*
 * Shows a list of notifications loaded as JSON from a language-specific text file. onCreate picks
 * the file URL from the integer resource msg and queues a GET request. Its success callback turns
 * each entry of the bildirimler array into a BildirimItem and appends it to the list shared with
 * BildirimAdapter. It then attaches the adapter to the ListView and refreshes it. A failed request
 * opens NoInternetActivity and closes this screen, and Back always leads to UlkeActivity rather
 * than the previous screen.
 */
package com.vallevex.heliaca_tv.service;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.vallevex.heliaca_tv.NoInternetActivity;
import com.vallevex.heliaca_tv.R;
import com.vallevex.heliaca_tv.UlkeActivity;
import com.vallevex.heliaca_tv.ui.AppController;
import com.vallevex.heliaca_tv.ui.Utf8JsonRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BildirimActivity extends ActionBarActivity {
    // Log tag
    private static final String TAG = BildirimActivity.class.getSimpleName();

    // Bildirim adresi
    private String url;

    // Arayüz elemanları
    private Toolbar toolbar;
    /**
     * Filled only by the response callback; the same list object is handed to the adapter, so
     * entries added here appear once the adapter is notified.
     */
    List<BildirimItem> bildirimItems;
    private BildirimAdapter listAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bildirim);

        // Bildirim listesi ve adaptörü
        bildirimItems = new ArrayList<BildirimItem>();
        // The adapter is built over the still empty list and is attached to the ListView only
        // after the response has been parsed.
        listAdapter = new BildirimAdapter(this, bildirimItems);

        // Bildirim listesi
        final ListView bildirim_liste = (ListView) findViewById(R.id.bildirim_liste);

        // Values 1 to 12 each select one language file, and any other value falls through to the
        // English file, the same as 1; for example msg 10 loads message_tr.txt while msg 0 or 13
        // loads message_en.txt.
        int msgType = getResources().getInteger(R.integer.msg);
        if (msgType == 1) {
            url = "http://www.tvmessages.example/Eagletv/Messages/message_en.txt"; // İngilizce
        } else if(msgType == 2) {
            url = "http://www.tvmessages.example/Eagletv/Messages/message_az.txt"; // Azerice
        } else if(msgType == 3) {
            url = "http://www.tvmessages.example/Eagletv/Messages/message_bg.txt"; // Bulgarca
        } else if(msgType == 4) {
            url = "http://www.tvmessages.example/Eagletv/Messages/message_cz.txt"; // Çek
        } else if(msgType == 5) {
            url = "http://www.tvmessages.example/Eagletv/Messages/message_es.txt"; // Espanyol
        } else if(msgType == 6) {
            url = "http://www.tvmessages.example/Eagletv/Messages/message_pl.txt"; // Polonya
        } else if(msgType == 7) {
            url = "http://www.tvmessages.example/Eagletv/Messages/message_pt.txt"; // Portekiz
        } else if(msgType == 8) {
            url = "http://www.tvmessages.example/Eagletv/Messages/message_ru.txt"; // Rusya
        } else if(msgType == 9) {
            url = "http://www.tvmessages.example/Eagletv/Messages/message_sk.txt"; // Slovak
        } else if(msgType == 10) {
            url = "http://www.tvmessages.example/Eagletv/Messages/message_tr.txt"; // Türkçe
        } else if(msgType == 11) {
            url = "http://www.tvmessages.example/Eagletv/Messages/message_uk.txt"; // Ukraynaca
        } else if(msgType == 12) {
            url = "http://www.tvmessages.example/Eagletv/Messages/message_de.txt"; // Almanca
        } else {
            url = "http://www.tvmessages.example/Eagletv/Messages/message_en.txt"; // Varsayılan
        }

        // Yeni istek oluştur - Get - dil komutu - uyarı listesi yükleme
        Utf8JsonRequest req = new Utf8JsonRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d(TAG, response.toString());

                if (response != null) {
                    // Uyarılar
                    try {
                        // Every entry must carry bildirim_id, yeni, tip and metin; a missing key
                        // or wrong type throws JSONException, which stops the loop before
                        // setAdapter, so entries already added are never shown.
                        JSONArray bildirimler = response.getJSONArray("bildirimler");

                        for (int i = 0; i < bildirimler.length(); i++) {
                            JSONObject bildirimitem = bildirimler.getJSONObject(i);

                            String bildirim_id = bildirimitem.getString("bildirim_id");
                            // getBoolean returns a primitive that is boxed into the Boolean passed
                            // to the item.
                            Boolean yeni = bildirimitem.getBoolean("yeni");
                            String tip = bildirimitem.getString("tip");
                            String metin = bildirimitem.getString("metin");

                            BildirimItem item = new BildirimItem(bildirim_id, yeni, tip, metin);

                            // Bilgiyi listeye ekle
                            bildirimItems.add(item);
                        }

                        // Listeyi adaptere ekle
                        bildirim_liste.setAdapter(listAdapter);

                        // Bildirimleri listede liste adapteriyle goster
                        listAdapter.notifyDataSetChanged();

                    } catch(JSONException e) {
                        // Parse errors are only printed, so the user stays on an empty list
                        // instead of being sent to the no-internet screen.
                        e.printStackTrace();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // İstek başarısız olursa internet yok aktivitesine gider
                Intent i = new Intent(getApplicationContext(), NoInternetActivity.class);
                // Any request failure replaces this screen with NoInternetActivity, and finish
                // removes it so Back from there does not return to the empty list.
                startActivity(i);
                finish();
            }
        });

        // İsteği kuyruğa koy
        AppController.getInstance().addToRequestQueue(req);
    }

    @Override
    public void onBackPressed() {
        // Ülke aktivitesi başlat
        Intent i = new Intent(getApplicationContext(), UlkeActivity.class);
        // Back is redirected to UlkeActivity instead of the default behavior, and finish keeps
        // this screen out of the back stack.
        startActivity(i);
        finish();
    }
}
