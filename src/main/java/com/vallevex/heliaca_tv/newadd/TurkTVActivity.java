/*
 * Loads one category's channels from cat_url with Volley and shows them in a grid that
 * pull-to-refresh reloads. onCreate reads the extras, builds the grid and calls onRefresh once.
 * onRefresh empties the data, checks connectivity and sends the request, and each returned entry
 * goes through addChannel. A subclass overrides the hooks createAdapter, clearData and addChannel
 * to keep its own list, as FavoriAdd does. All three hooks must work on the same list, because the
 * adapter is notified once after clearing and again after filling.
 */
package com.vallevex.heliaca_tv.newadd;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.vallevex.heliaca_tv.NoInternetActivity;
import com.vallevex.heliaca_tv.R;
import com.vallevex.heliaca_tv.ui.AppController;
import com.vallevex.heliaca_tv.ui.Utf8JsonRequest;
import com.vallevex.heliaca_tv.ui.Utility;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The channels of the category at "cat_url" (its "Kanallar" array), titled with "country". Each
 * channel keeps cat_url as its list and the "ad_type" extra for its player.
 */
public class TurkTVActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = TurkTVActivity.class.getSimpleName();
    private String cat_url;
    private String ad_type;
    private List<Turk> movieList = new ArrayList<>();
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView.Adapter<?> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_list_view);
        // These extras are read before onRefresh runs, because the request and every channel built
        // by addChannel use them.
        cat_url = getIntent().getStringExtra("cat_url");
        ad_type = getIntent().getStringExtra("ad_type");
        setTitle(getIntent().getStringExtra("country"));

        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setColorSchemeColors(Color.RED, Color.YELLOW, Color.BLUE);
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(this, Utility.calculateNoOfColumns(this)));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // mAdapter must exist before onRefresh, which notifies it.
        mAdapter = createAdapter();
        recyclerView.setAdapter(mAdapter);
        swipeRefreshLayout.setOnRefreshListener(this);
        onRefresh();
    }

    protected RecyclerView.Adapter<?> createAdapter() {
        return new TurkTVAdapter(this, movieList);
    }

    protected void clearData() {
        movieList.clear();
    }

    /**
     * Adds one entry of the "Kanallar" array; a missing key skips that channel.
     */
    protected void addChannel(JSONObject o) throws JSONException {
        // The Turk constructor takes the country fields first. For example, ulke_id gets KanalNo
        // as an int, country gets KanalAdi, ulke gets KanalNo as text, country_foto gets the logo,
        // ulke_flag the flag and ulke_url the server address. The channel fields follow, and
        // cat_url and the ad type come last as main_url and ad_type.
        movieList.add(new Turk(o.getInt("KanalNo"), o.getString("KanalAdi"), o.getString("KanalNo"),
                o.getString("KanalLogo"), o.getString("Bayrak"), o.getString("ServerUrl"),
                o.getString("KanalLogo"), o.getString("ServerUrl"), o.getString("KanalAdi"),
                o.getString("UserAgent"), o.getString("Headers"), o.getString("PatternText"),
                o.getString("StaticText"), o.getString("KategoriNo"), o.getString("Bayrak"),
                o.getString("KanalNo"), o.getString("PlayerType"), o.getString("Aciklama"),
                cat_url, ad_type));
    }

    @Override
    public void onRefresh() {
        // The grid is emptied before the connectivity check, so with no network it stays empty
        // behind NoInternetActivity.
        clearData();
        mAdapter.notifyDataSetChanged();
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, and both null and
        // not-connected count as offline.
        if (connectivityManager.getActiveNetworkInfo() == null || !connectivityManager.getActiveNetworkInfo().isConnected()) {
            startActivity(new Intent(this, NoInternetActivity.class));
            return;
        }
        swipeRefreshLayout.setRefreshing(true);
        Utf8JsonRequest req = new Utf8JsonRequest(Request.Method.GET, cat_url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // optJSONArray gives null for a missing or non-array key. The loop
                        // condition then adds nothing, which leaves an empty grid rather than an
                        // error.
                        JSONArray kanallar = response.optJSONArray("Kanallar");
                        for (int i = 0; kanallar != null && i < kanallar.length(); i++) {
                            // The try sits inside the loop, so one bad entry is logged and skipped
                            // while the rest still load. For example, five entries where the third
                            // lacks UserAgent give four channels.
                            try {
                                addChannel(kanallar.getJSONObject(i));
                            } catch (JSONException e) {
                                Log.e(TAG, "JSON Parsing error: " + e.getMessage());
                            }
                        }
                        // A single notify after the loop redraws all the new rows at once.
                        mAdapter.notifyDataSetChanged();
                        swipeRefreshLayout.setRefreshing(false);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e(TAG, "Server Error: " + error.getMessage());
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        AppController.getInstance().addToRequestQueue(req);
    }
}
