/*
 * Shows a grid of channels loaded in two stages over Volley. getLinks fetches a main JSON list and
 * keeps the channel-list link and id from its "Heliaca" entries in fields. It then calls
 * prepareMovieData, which fetches that link and fills movieList with Turk items. The fragment's
 * adapter displays movieList and is told when it changes. A swipe refresh repeats only the second
 * stage, and each stage has its own failure counter that limits retries.
 */
package com.vallevex.heliaca_tv.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.vallevex.heliaca_tv.NoInternetActivity;
import com.vallevex.heliaca_tv.R;
import com.vallevex.heliaca_tv.UlkeActivity;
import com.vallevex.heliaca_tv.newadd.Turk;
import com.vallevex.heliaca_tv.newadd.TurkTVAdapter;
import com.vallevex.heliaca_tv.ui.AppController;
import com.vallevex.heliaca_tv.ui.Utf8JsonRequest;
import com.vallevex.heliaca_tv.ui.Utility;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own swipe listener, so a pull on the list calls onRefresh, which reloads the
 * channels from the link already stored in basliklink.
 */
public class SporFragment extends Fragment  implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Argument key under which newInstance stores the tab position and onCreate reads it back.
     */
    private static final String TAB_POSITION = "tab_position";
    int tabPosition;

    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Filled only by prepareMovieData. It is handed to the adapter when the view is created, and
     * the adapter is notified after each successful parse.
     */
    private List<Turk> movieList = new ArrayList<>();
    TurkTVAdapter mAdapter;
    /**
     * Log lines from this fragment appear under UlkeActivity's simple class name.
     */
    private String TAG = UlkeActivity.class.getSimpleName();
    private String link = "http://www.channels.example/EagleTV/Heliaca_Main.php";
    /**
     * Written by getLinks from the main list and read by prepareMovieData. Both are also copied
     * into every Turk it builds.
     */
    private String basliklink, ad_type ;

    /**
     * Puts the position in the argument bundle rather than a field, so onCreate can read it back
     * when the framework recreates the fragment.
     */
    public static SporFragment newInstance(int tabPosition) {
        SporFragment fragment = new SporFragment();
        Bundle args = new Bundle();
        args.putInt(TAB_POSITION, tabPosition);
        fragment.setArguments(args);
        return fragment;
    }


    public SporFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to 2 when the fragment was created without arguments.
        tabPosition = (getArguments() != null ? getArguments().getInt(TAB_POSITION) : 2);

    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getArguments().getInt(TAB_POSITION);
        String link =  "http://www.channels.example/EagleTV/Heliaca_Main.php";
        // The adapter is rebuilt on every view creation, over the same movieList instance.
        mAdapter = new TurkTVAdapter(getActivity(), movieList);
        View v = inflater.inflate(R.layout.fragment_list_view, container, false);

        swipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setColorSchemeColors(Color.RED, Color.YELLOW, Color.BLUE);

        RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.recyclerview);
        // Utility works out the number of grid columns from the activity.
        int mNoOfColumns = Utility.calculateNoOfColumns(getActivity());
        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), mNoOfColumns);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);


        swipeRefreshLayout.setOnRefreshListener(this);
        // Starts the first stage with the main link. The channel request is only made after this
        // one succeeds with a non-empty list.
        getLinks(link);
        return v;
    }

    // number of failed attempts to load the main link list
    int deneme = 0 ;
    // Failed channel list requests: the first two are retried at once.
    int hataSayaci = 0;
    /**
     * Requests the main list. On success it stores the last parsed entry's values and starts the
     * channel load. On failure it re-calls itself with another host, chosen by the running count
     * in deneme.
     */
    private void getLinks(String link) {


        Utf8JsonRequest req = new Utf8JsonRequest(Request.Method.GET, link, null,
                new Response.Listener<JSONObject>() {


                    @Override
                    public void onResponse(JSONObject response) {
                        // Starts as an empty array, so a response without "Heliaca" has length 0
                        // and the channel load is not started.
                        JSONArray Ulke = new JSONArray();
                        try {

                            Ulke=response.getJSONArray("Heliaca");
                        }
                        catch (JSONException e1) {
                            e1.printStackTrace();
                        }

                        // Parsing json
                        if(Ulke.length() > 0)
                        {
                            // Each entry overwrites ad_type and basliklink, so the last parseable
                            // entry wins. An entry missing either key is logged and leaves the
                            // earlier values in place.
                            for (int i = 0; i < Ulke.length(); i++) {
                                try {
                                    JSONObject titleObj = Ulke.getJSONObject(i);

                                    int ulke_id  = titleObj.getInt("ulke_id");
                                    ad_type = String.valueOf(ulke_id);
                                    basliklink = titleObj.getString("favori_spor");


                                } catch (JSONException e) {
                                    Log.e(TAG, "JSON Parsing error: " + e.getMessage());
                                }
                            }
                            // Posts the work to the view's message queue instead of running it
                            // inline. The spinner is turned on there before prepareMovieData
                            // issues its request.
                            swipeRefreshLayout.post(new Runnable() {
                                @Override
                                public void run() {
                                    swipeRefreshLayout.setRefreshing(true);

                                    prepareMovieData();
                                }
                            });
                        }

                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                   // deneme is never reset in the code shown. Failure 1 or 2 retries the alternate
                   // host, failure 3 logs and retries the first host, and a fourth failure ends
                   // the attempts, so at most four main requests are made.
                   deneme = deneme + 1;

                if(deneme == 2) {
                    String link = "http://203.0.113.10/Main/Eagle_TV/Heliaca_Main.php";
                    getLinks(link);
                }
                else if (deneme == 3)
                {
                    Log.e(TAG, "Server Error: " + error.getMessage());
                    String link = "http://www.channels.example/EagleTV/Heliaca_Main.php";
                    getLinks(link);
                }
                else if (deneme == 1)
                {
                    String link = "http://203.0.113.10/Main/Eagle_TV/Heliaca_Main.php";
                    getLinks(link);
                }

            }
        });
        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(req);



    }




    /**
     * Loads the channel list from basliklink into the adapter
     */
    private void prepareMovieData() {
        // Empties the adapter and the backing list before any network check. A failed load
        // therefore leaves an empty grid.
        mAdapter.clearData();
        movieList.clear();
        swipeRefreshLayout.setRefreshing(true);

        // When no connected network is found, the spinner is stopped and NoInternetActivity is
        // opened instead of sending a request.
        if (!isNetworkAvailable(this))
        {
            swipeRefreshLayout.setRefreshing(false);
            Intent i = new Intent(getActivity(), NoInternetActivity.class);
            startActivity(i);

        }
        else
        {
            // Relies on basliklink having been set by a successful main-list response.
            Utf8JsonRequest req = new Utf8JsonRequest(Request.Method.GET, basliklink, null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            JSONArray Ulke = new JSONArray();
                            try {

                                Ulke=response.getJSONArray("Kanallar");

                            }
                            catch (JSONException e1) {
                                e1.printStackTrace();
                            }


                            // Parsing json
                            if(Ulke.length() > 0)
                            {
                                for (int i = 0; i < Ulke.length(); i++) {
                                    try {
                                        JSONObject titleObj = Ulke.getJSONObject(i);

                                        // KanalNo is read twice, once as an int for the id and
                                        // once as a string. Any entry missing one of these keys
                                        // throws and is skipped whole.
                                        int ulke_id  = titleObj.getInt("KanalNo");
                                        String country = titleObj.getString("KanalAdi");
                                        String ulke = titleObj.getString("KanalNo");
                                        String country_foto = titleObj.getString("KanalLogo");
                                        String ulke_flag = titleObj.getString("Bayrak");
                                        String ulke_url = titleObj.getString("ServerUrl");

                                        String KanalLogo = titleObj.getString("KanalLogo");
                                        String ServerUrl = titleObj.getString("ServerUrl");
                                        String KanalAdi = titleObj.getString("KanalAdi");
                                        String UserAgent = titleObj.getString("UserAgent");
                                        String Headers = titleObj.getString("Headers");
                                        String PatternText = titleObj.getString("PatternText");
                                        String StaticText = titleObj.getString("StaticText");
                                        String KategoriNo = titleObj.getString("KategoriNo");
                                        String Bayrak = titleObj.getString("Bayrak");
                                        String KanalNo = titleObj.getString("KanalNo");
                                        String PlayerType = titleObj.getString("PlayerType");
                                        String Aciklama = titleObj.getString("Aciklama");

                                        // Each channel also carries the basliklink and ad_type of
                                        // the main-list entry that was chosen.
                                        Turk m = new Turk(ulke_id, country,  ulke,country_foto, ulke_flag, ulke_url,
                                                KanalLogo, ServerUrl, KanalAdi, UserAgent, Headers, PatternText, StaticText, KategoriNo, Bayrak,
                                                KanalNo, PlayerType, Aciklama, basliklink, ad_type);
                                        // adding channel to the list
                                        movieList.add(m);

                                    } catch (JSONException e) {
                                        Log.e(TAG, "JSON Parsing error: " + e.getMessage());
                                    }
                                }

                                // notifying adapter about data changes
                                mAdapter.notifyDataSetChanged();
                            }


                            // stopping swipe refresh
                            swipeRefreshLayout.setRefreshing(false);

                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    VolleyLog.e(TAG, "Server Error: " + error.getMessage());

                    // stopping swipe refresh
                    swipeRefreshLayout.setRefreshing(false);
                    // The pre-increment makes the first and second failures retry, and the third
                    // stops. hataSayaci is never reset in the code shown, so later refreshes get
                    // no automatic retry. isAdded keeps the retry from running after the fragment
                    // has left its activity.
                    if (++hataSayaci < 3 && isAdded()) {
                        onRefresh();
                    }

                }
            });
            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(req);
        }

    }



    /**
     * Returns true only when the system reports an active network that is connected. It returns
     * false when no active network exists (null info).
     */
    private boolean isNetworkAvailable(SporFragment sporFragment)
    {
        ConnectivityManager conman = (ConnectivityManager) getActivity().getSystemService(getActivity().CONNECTIVITY_SERVICE);
        NetworkInfo naInfo = conman.getActiveNetworkInfo();
        if (naInfo != null && naInfo.isConnected())
            return true;
        else
            return false;
    }

    /**
     * Pull-to-refresh reruns only the channel request. It does not fetch the main list again.
     */
    @Override
    public void onRefresh() {
        // swipe refresh is performed, fetch the channels again
        prepareMovieData();
    }


}
