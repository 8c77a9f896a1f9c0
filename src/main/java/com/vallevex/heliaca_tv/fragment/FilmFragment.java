/*
 * Shows a grid of channels loaded in two network steps, each a Volley request queued through
 * AppController. onCreateView builds the grid and calls getLinks, which reads a link list and
 * keeps the "favori_sine" URL and "ulke_id" of its entries in basliklink and ad_type, then posts
 * prepareMovieData. prepareMovieData checks connectivity, fetches that URL and turns each
 * "Kanallar" entry into a Turk added to movieList, the list the adapter was built with. Failures
 * of the first step switch servers through deneme, failures of the second re-run it through
 * hataSayaci, and neither counter is ever reset.
 */
package com.vallevex.heliaca_tv.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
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
 * The fragment is its own refresh listener, so a swipe calls onRefresh, which reloads only the
 * channel list from the stored basliklink and never fetches the link list again.
 */
public class FilmFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Bundle key written by newInstance and read back in onCreateView.
     */
    private static final String TAB_POSITION = "tab_position";
    TurkTVAdapter mAdapter;
    int tabPosition;
    /**
     * Both values are set by getLinks and then copied into every Turk, and basliklink is also the
     * request URL of prepareMovieData, so that method depends on getLinks having succeeded first.
     */
    private String ad_type;
    private String basliklink;
    private List<Turk> movieList = new ArrayList<>();
    private SwipeRefreshLayout swipeRefreshLayout;
    private String TAG = UlkeActivity.class.getSimpleName();
    private String link ="http://www.tvlist.example/Eagle_TV/Heliaca_Main.php";
    /**
     * Counts failed link-list requests; the error listener in getLinks uses the count to choose
     * the next server.
     */
    int deneme = 0;
    // Failed channel list requests: the first two are retried at once.
    int hataSayaci = 0;

    public FilmFragment() {
        // Required empty public constructor
    }

    /**
     * The position goes into the arguments Bundle rather than a field, so it is still there when
     * the framework re-creates the fragment through the empty constructor.
     */
    public static FilmFragment newInstance(int tabPosition) {
        FilmFragment fragment = new FilmFragment();
        Bundle args = new Bundle();
        args.putInt(TAB_POSITION, tabPosition);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            tabPosition = getArguments().getInt("tabPosition");
        } else {
            tabPosition=1;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       int tabPosition = getArguments().getInt(TAB_POSITION);
        String link = "http://www.tvlist.example/EagleTV/Heliaca_Main.php";


        // The adapter has to exist before getLinks is called, because both response handlers use
        // mAdapter; it is given movieList, which prepareMovieData clears and refills.
        mAdapter = new TurkTVAdapter(getActivity(), movieList);
        // Inflate the layout for this fragment
        View v = inflater.inflate(R.layout.fragment_list_view, container, false);
        swipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setColorSchemeColors(Color.RED, Color.YELLOW, Color.BLUE);

        RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.recyclerview);

        int mNoOfColumns = Utility.calculateNoOfColumns(getActivity());

        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), mNoOfColumns);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.setAdapter(mAdapter);
        swipeRefreshLayout.setOnRefreshListener(this);

        // Each call to onCreateView starts the whole chain again, so re-creating the view fetches
        // both lists anew.
        getLinks(link);

        return v;
    }

    private void getLinks(String link) {

        Utf8JsonRequest req = new Utf8JsonRequest(Request.Method.GET,link,null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Starts empty so a response without a "Heliaca" array fails the length
                        // check below and nothing follows: no spinner and no channel request.
                        JSONArray Ulke = new JSONArray();
                        try {
                            Ulke = response.getJSONArray("Heliaca");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        if (Ulke.length() > 0) {
                            // Each pass overwrites ad_type and basliklink, so with entries A then
                            // B the values of B are kept; if an entry lacks "favori_sine", ad_type
                            // is already updated but basliklink keeps the earlier value.
                            for (int i = 0; i < Ulke.length(); i++) {
                                try {
                                    JSONObject titleObj = Ulke.getJSONObject(i);

                                    int ulke_id =titleObj.getInt("ulke_id");
                                    ad_type = String.valueOf(ulke_id);
                                    basliklink=titleObj.getString("favori_sine");
                                } catch (JSONException e) {
                                    Log.e(TAG, "JSON Parsing error: " + e.getMessage());
                                }
                            }
                            // Posting queues the spinner and channel load on the view's message
                            // queue, so they run after this response handler returns.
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
                // retry the link list request, switching between the servers
                deneme++;

                // Trace: failures 1 and 2 both go to the numeric-address server, failure 3 logs
                // and returns to the named host, and from failure 4 on no branch matches, so no
                // further request is made for this fragment instance; each retry is sent at once
                // with no delay.
                if (deneme==2)
                {
                    String link="http://203.0.113.10/Main/Eagle_TV/Heliaca_Main.php";
                    getLinks(link);
                }
                else
                if (deneme==3)
                {
                    Log.e(TAG, "Server Error: " + error.getMessage());
                    String link="http://www.tvlist.example/EagleTV/Heliaca_Main.php";
                    getLinks(link);
                }
                else if (deneme==1)
                {
                    String link="http://203.0.113.10/Main/Eagle_TV/Heliaca_Main.php";
                    getLinks(link);
                }
            }
        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(req);

    }

    private void prepareMovieData() {
        // The grid is emptied before the connectivity check, so with no network it stays blank
        // while NoInternetActivity is started.
        mAdapter.clearData();
        movieList.clear();

        swipeRefreshLayout.setRefreshing(true);

        if (!isNetworkAvailable(FilmFragment.this))
        {
            swipeRefreshLayout.setRefreshing(false);
            Intent i = new Intent(getActivity(),NoInternetActivity.class);
            startActivity(i);
        }else {
            // A swipe re-sends this same request to the URL chosen by getLinks.
            Utf8JsonRequest req = new Utf8JsonRequest(Request.Method.GET, basliklink, null,
                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {
                            // A response without "Kanallar" leaves this empty, so the adapter is
                            // not notified, but the spinner is still stopped after the check.
                            JSONArray Ulke = new JSONArray();
                            try {
                                Ulke = response.getJSONArray("Kanallar");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            if (Ulke.length() > 0) {


                                for (int i = 0; i < Ulke.length(); i++) {
                                    try {
                                        // A missing key, or a "KanalNo" that getInt cannot read as
                                        // a number, throws before movieList.add, so that one
                                        // channel is logged and skipped while the others still
                                        // load.
                                        JSONObject titleObj = Ulke.getJSONObject(i);
                                        int ulke_id = titleObj.getInt("KanalNo");
                                        String country = titleObj.getString("KanalAdi");
                                        String ulke = titleObj.getString("KanalNo");
                                        String country_foto = titleObj.getString("KanalLogo");
                                        String ulke_flag = titleObj.getString("Bayrak");
                                        String ulke_url = titleObj.getString("ServerUrl");

                                        final String kanalLogo = titleObj.getString("KanalLogo");
                                        final String serverUrl = titleObj.getString("ServerUrl");
                                        String kanalAdi = titleObj.getString("KanalAdi");
                                        String userAgent = titleObj.getString("UserAgent");
                                        String headers = titleObj.getString("Headers");
                                        String patternText = titleObj.getString("PatternText");
                                        String staticText = titleObj.getString("StaticText");
                                        String kategoriNo = titleObj.getString("KategoriNo");
                                        String bayrak = titleObj.getString("Bayrak");
                                        final String kanalNo = titleObj.getString("KanalNo");
                                        String playerType = titleObj.getString("PlayerType");
                                        String aciklama = titleObj.getString("Aciklama");

                                        // Several values go in twice, such as KanalAdi as both
                                        // country and kanalAdi and KanalNo as both int and string;
                                        // each Turk also carries basliklink and ad_type from
                                        // getLinks.
                                        Turk m = new Turk(ulke_id, country, ulke, country_foto, ulke_flag, ulke_url, kanalLogo, serverUrl, kanalAdi, userAgent,
                                                headers, patternText, staticText, kategoriNo, bayrak, kanalNo, playerType,
                                                aciklama, basliklink, ad_type);


                                        movieList.add(m);


                                    } catch (JSONException e) {
                                        Log.e(TAG, "JSON Parsing error: " + e.getMessage());
                                    }
                                }

                                // notifying adapter about data changes, so that it will rebuild the view
                                mAdapter.notifyDataSetChanged();
                            }
                            // stopping swipe refresh
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    VolleyLog.e(TAG, "Server Error: " + error.getMessage());
                    swipeRefreshLayout.setRefreshing(false);
                    // isAdded is checked first because the retry goes back through
                    // prepareMovieData, which needs getActivity. hataSayaci also counts failures
                    // from earlier swipes, so once three have failed over the fragment's life, no
                    // later failure is retried.
                    if (++hataSayaci < 3 && isAdded()) {
                        onRefresh();
                    }
                }
            });

            AppController.getInstance().addToRequestQueue(req);

        }


    }

    /**
     * Reports online only when an active network exists and says it is connected; the service
     * comes from getActivity, so the fragment must be attached when this is called.
     */
    private boolean isNetworkAvailable(Fragment context) {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
    }
    @Override
    public void onRefresh() {
          prepareMovieData();
    }
}
