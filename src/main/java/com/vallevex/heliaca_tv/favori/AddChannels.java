/*
 * Fetches the main link once and reads three list addresses from the first object of its "Heliaca"
 * array. It shows them under localized names in a plain ListView. A tap starts FavoriAdd with the
 * matching address, a title and a "check" extra of 1. Nothing is listed until the response
 * arrives, and a failed request or a missing key is only logged, which leaves the list empty.
 */
package com.vallevex.heliaca_tv.favori;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.vallevex.heliaca_tv.R;
import com.vallevex.heliaca_tv.ui.AppController;
import com.vallevex.heliaca_tv.ui.Utf8JsonRequest;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Lists the movie, sport and music channel lists of the main link; picking one opens FavoriAdd
 * on it, as UlkeActivity's refresh action does.
 */
public class AddChannels extends AppCompatActivity {
    private static final String TAG = AddChannels.class.getSimpleName();
    /**
     * These are the titles passed as "country". Index i here must match urls[i] and names[i] in
     * onResponse, because one tap position indexes all three arrays.
     */
    private static final String[] COUNTRIES = {"MOVIE", "SPORT", "MUSIC"};
    private String link = "http://www.tvapp.example/EagleTV/Heliaca_Main.php";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final ListView listView = new ListView(this);
        setContentView(listView);

        // Volley calls both listeners on the main thread, so onResponse can set the adapter and
        // the click listener directly.
        Utf8JsonRequest req = new Utf8JsonRequest(Request.Method.GET, link, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // Only element 0 of "Heliaca" is read. An empty array or any missing
                            // key throws JSONException, and then nothing is listed.
                            JSONObject links = response.getJSONArray("Heliaca").getJSONObject(0);
                            final String[] urls = {links.getString("favori_sine"),
                                    links.getString("favori_spor"), links.getString("favori_muzik")};
                            String[] names = {getString(R.string.tabmov), getString(R.string.tabspr),
                                    getString(R.string.tabmzk)};
                            listView.setAdapter(new ArrayAdapter<>(AddChannels.this,
                                    android.R.layout.simple_list_item_1, names));
                            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // No "ad_type" extra is added, so the channels FavoriAdd
                                    // builds carry a null ad type. FavoriAdd reads "cat_url" and
                                    // "country" as TurkTVActivity does.
                                    Intent i = new Intent(getApplicationContext(), FavoriAdd.class);
                                    i.putExtra("check", 1);
                                    i.putExtra("cat_url", urls[position]);
                                    i.putExtra("country", COUNTRIES[position]);
                                    startActivity(i);
                                }
                            });
                        } catch (JSONException e) {
                            Log.e(TAG, "JSON Parsing error: " + e.getMessage());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "Server Error: " + error.getMessage());
            }
        });
        AppController.getInstance().addToRequestQueue(req);
    }
}
