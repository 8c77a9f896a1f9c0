/*
 * Plays a TV channel full screen in an ExoMedia VideoView, with a channel list that can be shown
 * beside it and interstitial ads from IronSource or AdMob. onCreate reads the channel from intent
 * extras and splits its comma-separated server URLs, regex patterns, URL prefixes and referers
 * into parallel arrays indexed by deneme. It fills the list from a database or a JSON endpoint,
 * then calls kanalayikla. kanalayikla tries servers in order, extracts a stream URL by regex where
 * a pattern exists, and hands it to init; when every server fails, hatabildir shows a toast. A
 * tapped channel either opens another activity or reloads the arrays here and reruns kanalayikla.
 */
package com.vallevex.heliaca_tv.newadd;

import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.IntRange;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.devbrackets.android.exomedia.a.a;
import com.devbrackets.android.exomedia.a.c;
import com.devbrackets.android.exomedia.a.d;
import com.devbrackets.android.exomedia.core.video.scale.ScaleType;
import com.devbrackets.android.exomedia.listener.OnBufferUpdateListener;
import com.devbrackets.android.exomedia.listener.OnErrorListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.devbrackets.android.exomedia.ui.widget.VideoView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.vallevex.heliaca_tv.R;
import com.vallevex.heliaca_tv.data.DatabaseHandler;
import com.vallevex.heliaca_tv.data.Favori;
import com.vallevex.heliaca_tv.player.web.Webplayer;
import com.vallevex.heliaca_tv.ui.AppController;
import com.vallevex.heliaca_tv.ui.Utf8JsonRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own listener for list clicks, video view touches, player preparation, errors
 * and buffering, and IronSource interstitial events, so all of these callbacks run on this
 * instance.
 */
public class DevExoPlayer extends AppCompatActivity implements View.OnTouchListener,
        AdapterView.OnItemClickListener, a,
        c, d, OnPreparedListener, OnErrorListener, OnBufferUpdateListener, InterstitialListener {


    /**
     * Raw comma-separated server URL string; server_list is split from it, and a channel played in
     * place replaces it.
     */
    String tv_url;
    String tv_Adi;
    /**
     * Touch count on the tikla overlay; an even count means the next touch shows the channel list
     * and an odd count hides it.
     */
    int dokunmaSayaci = 0;
    /**
     * Channel clicks since the last ad; onItemClick resets it to 0 when it reaches 3.
     */
    int reklamSayaci = 0;
    // Failed channel list requests: the first two are retried at once.
    int hataSayaci = 0;
    /**
     * Raw comma-separated strings split into bolme_text, statik_text and header_bol. An empty
     * string still splits to one empty entry, so an empty PatternText gives bolme_text = [""] and
     * the first server is played directly.
     */
    String PatternText, StaticText, Headers;

    private ListView listView;
    LinearLayout channelcontainer;
    RelativeLayout tikla;
    Button kapat;

    /**
     * Favourites list, set only in database mode.
     */
    private List<Favori> titleListe;
    DatabaseHandler db;
    private PlayerFavAdapter adapter;

    private VideoView mVideoView;
    String id;
    InterstitialAd adMobInterstitial;
    /**
     * Index of the server now being tried. It selects the same position in server_list,
     * bolme_text, statik_text and header_bol; a shorter pattern, prefix or referer list has no
     * entry there.
     */
    int deneme = 0;
    /**
     * For ServerUrl "a,b" and PatternText "p", server_list has 2 entries and bolme_text has 1, so
     * server "a" is resolved with pattern "p" and server "b" is played as given.
     */
    String[] server_list, statik_text, header_bol, bolme_text;
    String uri;
    /**
     * Sent as the User-Agent header on page requests when it is not empty; init replaces a null or
     * empty value.
     */
    String UserAgent;

    /**
     * Channels parsed from the JSON endpoint; fetchTitles appends to it and mAdapter displays it.
     */
    private List<Turk> titleList = new ArrayList<Turk>();
    private PlayerAdapter mAdapter;
    /**
     * True when the list shows database favourites (Favori) instead of network channels (Turk);
     * onItemClick casts list items based on this flag.
     */
    boolean takip = false;

    /**
     * Passed to IronSource.init once the advertiser ID lookup finishes.
     */
    private final String APP_KEY = "YOUR_IRONSOURCE_APP_KEY";
    private final String FALLBACK_USER_ID = "userId"; //this is a static fallback User ID if the advertising ID fetching fails
    /**
     * The ad_type extra as received; it is forwarded unchanged to any player this activity opens.
     */
    String ad_type;
    /**
     * Parsed from ad_type. The value 4444 selects IronSource for every show and load call; any
     * other value selects AdMob.
     */
    int ads;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar before the layout is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_exo_player);

        ad_type = getIntent().getStringExtra("ad_type");
        // The ad_type extra must hold an integer; Integer.parseInt throws on null or non-numeric
        // text, and onCreate then stops here.
        ads = Integer.parseInt(ad_type);

        // IronSource is initialised asynchronously, so its interstitial may not be ready for the
        // first show calls.
        startIronSourceInitTask();

        // The AdMob interstitial is created and a first ad requested early, so one may be loaded
        // by the third channel click.
        adMobInterstitial=new InterstitialAd(this);
        adMobInterstitial.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID");
        loadGecisReklam();

        uri = getIntent().getStringExtra("Main_url");
        id = getIntent().getStringExtra("id");
        tv_Adi = getIntent().getStringExtra("KanalAdi");
        tv_url = getIntent().getStringExtra("ServerUrl");
        UserAgent=getIntent().getStringExtra("UserAgent");
        Headers=getIntent().getStringExtra("Headers");
        PatternText=getIntent().getStringExtra("PatternText");
        StaticText=getIntent().getStringExtra("StaticText");
        // All four split calls need their extras to be non-null, or onCreate throws here.
        server_list = tv_url.split(",");
        bolme_text = PatternText.split(",");
        statik_text = StaticText.split(",");
        header_bol = Headers.split(",");

        channelcontainer = (LinearLayout) findViewById(R.id.channels_videolayout);
        tikla = (RelativeLayout) findViewById(R.id.tiklama);
        listView = (ListView) findViewById(R.id.lv_videolayout);
        // The adapter is set before fetchTitles, which may replace it with a favourites adapter.
        titleList = new ArrayList<Turk>();
        mAdapter = new PlayerAdapter(this, titleList);
        listView.setAdapter(mAdapter);
        fetchTitles(uri);
        listView.setOnItemClickListener(this);

        kapat = (Button) findViewById(R.id.kapat);
        // The close button hides the list but leaves dokunmaSayaci unchanged, so the next overlay
        // touch may hide an already hidden list.
        kapat.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                channelcontainer.setVisibility(View.GONE);
            }
        });
        // MotionEvent.getAction() is not checked, so each event this listener receives flips the
        // list. Returning false leaves the event unconsumed.
        tikla.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (dokunmaSayaci % 2 == 0) {
                    channelcontainer.setVisibility(View.VISIBLE);
                    dokunmaSayaci = dokunmaSayaci + 1;
                } else {
                    channelcontainer.setVisibility(View.GONE);
                    dokunmaSayaci = dokunmaSayaci + 1;
                }

                return false;
            }
        });

        // Play the server url directly when no pattern is given, otherwise resolve it first
        kanalayikla();
    }
    /**
     * doInBackground fetches the advertiser ID off the main thread, and onPostExecute then
     * initialises IronSource on the main thread with that ID, or with FALLBACK_USER_ID when the ID
     * is null or empty.
     */
    private void startIronSourceInitTask() {
        AsyncTask<Void, Void, String> asyncTask = new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                return IronSource.getAdvertiserId(DevExoPlayer.this);
            }

            @Override
            protected void onPostExecute(String advertisingId) {
                String userId = TextUtils.isEmpty(advertisingId) ? FALLBACK_USER_ID : advertisingId;
                initIronSource(APP_KEY, userId);
            }
        };
        asyncTask.execute();
    }
    /**
     * The listener and user ID are set before init, so load and show events from the SDK reach
     * this activity's callbacks.
     */
    private void initIronSource(String appKey, String userId) {
        // Setting the interstitial listener
        IronSource.setInterstitialListener(this);

        IronSource.setUserId(userId);

        //Init the SDK
        IronSource.init(this, appKey);
    }

    /**
     * Resolves and plays the server at index deneme. On a failed request or a page with no match,
     * it advances deneme and calls itself again, until deneme reaches server_list.length. The
     * callbacks read deneme when the response arrives, so nothing else should change it while a
     * request is pending.
     */
    public void kanalayikla() {
        // An empty pattern, or none past the end of the list, means the server URL is itself the
        // stream, so the page fetch and regex step are skipped.
        if (deneme >= bolme_text.length || bolme_text[deneme].trim().equals("")) {
            init(server_list[deneme].trim());
            return;
        }
        // Uses the shared Volley queue; responses and errors are delivered on the main thread.
        RequestQueue queue = AppController.getInstance().getRequestQueue();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, server_list[deneme].trim(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        // The pattern must contain a capturing group, because the stream URL is
                        // taken from group 1 of the first match in the page body.
                        Pattern r = Pattern.compile(bolme_text[deneme].trim());
                        Matcher m = r.matcher(response);
                        if (m.find()) {
                            if (deneme < statik_text.length && !statik_text[deneme].trim().equals("") && statik_text[deneme].trim() != null) {
                                String Url = statik_text[deneme].trim() + m.group(1);
                                // Turns JSON-escaped slashes "\/" back into "/", so a URL copied
                                // out of a script or JSON body can be parsed.
                                String URL = Url.replace("\\/", "/");
                                if (!URL.equals("") && URL != null) {

                                    init(URL);

                                } else {
                                    hatabildir();
                                }
                            } else {
                                String Url = m.group(1);
                                String URL = Url.replace("\\/", "/");
                                if (!URL.equals("") && URL != null) {

                                    init(URL);
                                } else {
                                    hatabildir();
                                }
                            }
                        } else {
                            // No match on this page counts as a failed server; the next server
                            // gets its own request, headers and pattern.
                            deneme = deneme + 1;
                            if (deneme == server_list.length) {
                                hatabildir();
                            } else {
                                kanalayikla();
                            }
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP errors move on to the next server in the same way as a page
                // without a match.
                deneme = deneme + 1;
                if (deneme == server_list.length) {
                    hatabildir();
                } else {
                    kanalayikla();
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Volley builds these headers when it sends the request, so the Referer comes from
                // header_bol at the current deneme. The Referer is added only when Headers is
                // non-empty and the index is within header_bol.
                final Map<String, String> headers = new HashMap<>();

                if (!UserAgent.equals("")) {
                    headers.put("User-Agent", UserAgent);
                }
                if (!Headers.equals("") && deneme < header_bol.length) {
                    headers.put("Referer", header_bol[deneme].trim());
                }

                return headers;
            }
        };

        queue.add(stringRequest);
    }


    /**
     * Reads the view each time it is called, registers this activity for prepare, error, touch and
     * buffer callbacks, and gives the link to the player. Playback starts later, in onPrepared.
     */
    public void init(String link) {

        mVideoView = (VideoView) findViewById(R.id.surface_view);
        mVideoView.setOnPreparedListener(this);
        mVideoView.setOnErrorListener(this);
        // ScaleType.NONE is applied before the URI is set.
        mVideoView.setScaleType(ScaleType.NONE);


        Uri video = Uri.parse(link);
        // Both branches set the same URI. The else branch only stores a format string in
        // UserAgent, so later page requests for this channel send it as the User-Agent header.
        if (UserAgent != null && !UserAgent.equals("")) {
            mVideoView.setVideoURI(video);
        } else {
            UserAgent = "EMVideoView %s / Android %s / %s";
            mVideoView.setVideoURI(video);
        }
        mVideoView.setOnTouchListener(this);
        mVideoView.setOnBufferUpdateListener(this);
        mVideoView.requestFocus();
    }


    /**
     * Shown when every server has been tried or the extracted URL is empty. Nothing else is
     * retried after this.
     */
    private void hatabildir() {
        Toast.makeText(DevExoPlayer.this, "There is a problem with the channel. It will be fixed as soon as possible.", Toast.LENGTH_LONG).show();
    }


    /**
     * Clears the favourites adapter and titleListe, refills the list from db.getAllData(), and
     * redraws the ListView so removed rows disappear.
     */
    private void fetchTitle() {
        adapter.clearData();
        titleListe.clear();
        titleListe.addAll(db.getAllData());
        adapter.notifyDataSetChanged();
        listView.invalidateViews();
        listView.refreshDrawableState();
    }

    private void fetchTitles(String url) {

        // The literal "favori" switches to database mode. takip is set here so onItemClick casts
        // list items to Favori, and the list adapter is replaced by the favourites adapter.
        if (url.equals("favori")) {
            takip = true;
            db = new DatabaseHandler(this);
            titleListe = db.getAllData();
            adapter = new PlayerFavAdapter(this, titleListe);
            listView.setAdapter(adapter);
            fetchTitle();
        } else {

            Utf8JsonRequest req = new Utf8JsonRequest(
                    Request.Method.GET, url, null, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {
                    // If "Kanallar" is missing, the empty array stays in place and the list is
                    // left unchanged.
                    JSONArray title = new JSONArray();
                    try {
                        title = response.getJSONArray("Kanallar");
                    } catch (JSONException e) {
                        e.printStackTrace();

                    }

                    if (title.length() > 0) {
                        for (int i = 0; i < title.length(); i++) {
                            JSONObject obj = null;
                            try {
                                // Each channel object needs every key read below. A missing key
                                // throws JSONException, which skips only that channel and logs it.
                                // KanalNo must also parse as an int.
                                obj = title.getJSONObject(i);

                                int kanal_no = obj.getInt("KanalNo");


                                String kanal_adi = obj.getString("KanalAdi");
                                String kanal_no_text = obj.getString("KanalNo");
                                String logo_url = obj.getString("KanalLogo");
                                String bayrak = obj.getString("Bayrak");
                                String server_url = obj.getString("ServerUrl");

                                String logo = obj.getString("KanalLogo");
                                String server = obj.getString("ServerUrl");
                                String name = obj.getString("KanalAdi");
                                String userAgent=obj.getString("UserAgent");
                                String headers=obj.getString("Headers");
                                String patternText=obj.getString("PatternText");
                                String staticText=obj.getString("StaticText");
                                String kategoriNo=obj.getString("KategoriNo");
                                String bayrak_norm=obj.getString("Bayrak");
                                String kanalNo=obj.getString("KanalNo");
                                String playerType=obj.getString("PlayerType");
                                String Aciklama=obj.getString("Aciklama");



                                Turk m = new Turk(kanal_no, kanal_adi, kanal_no_text, logo_url,
                                        bayrak, server_url,logo,server,name,
                                        userAgent,headers,patternText,staticText,
                                        kategoriNo,bayrak_norm,kanalNo,playerType,Aciklama);

                                // Entries are appended, not replaced, so titleList keeps channels
                                // added by earlier successful responses.
                                titleList.add(m);
                            } catch (JSONException e) {
                                Log.e("TAG", "JSON Parsing error: " + e.getMessage());
                            }

                        }
                        // The adapter is notified once, after the whole array has been parsed.
                        mAdapter.notifyDataSetChanged();
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    // On a request error the same URL is requested again at once, twice at most.
                    Log.e("Vitamio[Player]", "Server Error: " + error.getMessage());
                    if (++hataSayaci < 3) {
                        onRefresh();
                    }
                }
            });
            AppController.getInstance().addToRequestQueue(req);
        }
    }

    /**
     * Re-requests the list URL from the intent. In database mode it reloads the favourites
     * instead.
     */
    private void onRefresh() {
        fetchTitles(uri);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        reklamSayaci++;
        // Resets deneme to 0, so the next channel starts from its first server even after the
        // previous one advanced.
        deneme = 0;
        // On the third click the counter returns to 0 and an interstitial is shown, so ads appear
        // on clicks 3, 6, 9 and so on.
        if (reklamSayaci == 3) {
            reklamSayaci = 0;

            reklam();
        }

        // takip decides whether the clicked row is cast to Favori or to Turk; the wrong cast would
        // throw ClassCastException.
        if (takip) {

            Favori p = (Favori) adapterView.getItemAtPosition(i);
            // Embed channels open Webplayer with only the URL and ad_type. This activity then
            // finishes and shows an interstitial.
            if (p.getPlayerType().equals("embed")) {
                Intent WebIntent = new Intent(this, Webplayer.class);
                Toast.makeText(this, "Player is changing...", Toast.LENGTH_LONG).show();
                WebIntent.putExtra("url", p.getServerUrl());
                WebIntent.putExtra("ad_type", ad_type);
                startActivity(WebIntent);
                this.finish();
                if (ads==4444){
                    IronSource.showInterstitial();
                }else {
                    adMobInterstitial.show();
                }
                return;
            } else if (p.getPlayerType().equals("exoplayer")) {
                // The VitamioPlay handoff passes the full channel data plus Main_url, so that
                // player can load the same list. From favourites, the id extra is KanalNo.
                Intent VitamioIntent = new Intent(getApplicationContext(), VitamioPlay.class);
                Toast.makeText(this, "Player is changing...", Toast.LENGTH_LONG).show();
                VitamioIntent.putExtra("ad_type", ad_type);
                VitamioIntent.putExtra("id", String.valueOf(p.getKanalNo()));
                VitamioIntent.putExtra("ServerUrl", p.getServerUrl());
                VitamioIntent.putExtra("KanalAdi", p.getKanalAdi());
                VitamioIntent.putExtra("UserAgent", p.getUserAgent());
                VitamioIntent.putExtra("Headers", p.getHeaders());
                VitamioIntent.putExtra("PatternText", p.getPatternText());
                VitamioIntent.putExtra("StaticText", p.getStaticText());
                VitamioIntent.putExtra("PlayerType", p.getPlayerType());

                VitamioIntent.putExtra("Main_url", uri);
                startActivity(VitamioIntent);

                this.finish();
                if (ads==4444){
                    IronSource.showInterstitial();
                }else {
                    adMobInterstitial.show();
                }
                return;

            }  else if (p.getPlayerType().equals("mxplayerplus")){
                Intent VitamioIntent = new Intent(getApplicationContext(), VitamioPlay.class);
                Toast.makeText(this, "Player is changing...", Toast.LENGTH_LONG).show();
                VitamioIntent.putExtra("ad_type", ad_type);
                VitamioIntent.putExtra("id", String.valueOf(p.getKanalNo()));
                VitamioIntent.putExtra("ServerUrl", p.getServerUrl());
                VitamioIntent.putExtra("KanalAdi", p.getKanalAdi());
                VitamioIntent.putExtra("UserAgent", p.getUserAgent());
                VitamioIntent.putExtra("Headers", p.getHeaders());
                VitamioIntent.putExtra("PatternText", p.getPatternText());
                VitamioIntent.putExtra("StaticText", p.getStaticText());
                VitamioIntent.putExtra("PlayerType", p.getPlayerType());

                VitamioIntent.putExtra("Main_url", uri);
                startActivity(VitamioIntent);

                this.finish();
                if (ads==4444){
                    IronSource.showInterstitial();
                }else {
                    adMobInterstitial.show();
                }
                return;
            }
            // Other player types play in this activity: the fields and split arrays are replaced,
            // then kanalayikla is called at the end of the method.
            tv_Adi = p.getKanalAdi();
            tv_url = p.getServerUrl();
            UserAgent=p.getUserAgent();
            Headers=p.getHeaders();
            PatternText=p.getPatternText();
            StaticText=p.getStaticText();
            server_list = tv_url.split(",");
            bolme_text = PatternText.split(",");
            statik_text = StaticText.split(",");
            header_bol = Headers.split(",");
            Toast.makeText(this, "Please wait...", Toast.LENGTH_LONG).show();
        } else {
            Turk b = (Turk) adapterView.getItemAtPosition(i);

            if (b.getPlayerType().equals("embed")) {
                Intent WebIntent = new Intent(this, Webplayer.class);
                Toast.makeText(this, "Player is changing...", Toast.LENGTH_LONG).show();
                WebIntent.putExtra("url", b.getServerUrl());
                WebIntent.putExtra("ad_type", ad_type);
                startActivity(WebIntent);
                this.finish();
                if (ads==4444){
                    IronSource.showInterstitial();
                }else {
                    adMobInterstitial.show();
                }
                return;

            } else if (b.getPlayerType().equals("exoplayer")) {
                Intent VitamioIntent = new Intent(getApplicationContext(), VitamioPlay.class);
                Toast.makeText(this, "Player is changing...", Toast.LENGTH_LONG).show();
                VitamioIntent.putExtra("ad_type", ad_type);
                // From the network list, the id extra is KategoriNo rather than KanalNo.
                VitamioIntent.putExtra("id", String.valueOf(b.getKategoriNo()));
                VitamioIntent.putExtra("ServerUrl", b.getServerUrl());
                VitamioIntent.putExtra("KanalAdi", b.getKanalAdi());
                VitamioIntent.putExtra("UserAgent", b.getUserAgent());
                VitamioIntent.putExtra("Headers", b.getHeaders());
                VitamioIntent.putExtra("PatternText", b.getPatternText());
                VitamioIntent.putExtra("StaticText", b.getStaticText());
                VitamioIntent.putExtra("PlayerType", b.getPlayerType());
                VitamioIntent.putExtra("Main_url", uri);
                startActivity(VitamioIntent);
                this.finish();
                if (ads==4444){
                    IronSource.showInterstitial();
                }else {
                    adMobInterstitial.show();
                }
                return;

            } else if (b.getPlayerType().equals("mxplayerplus")){
                Intent VitamioIntent = new Intent(getApplicationContext(), VitamioPlay.class);
                Toast.makeText(this, "Player is changing...", Toast.LENGTH_LONG).show();
                VitamioIntent.putExtra("ad_type", ad_type);
                VitamioIntent.putExtra("id", String.valueOf(b.getKategoriNo()));
                VitamioIntent.putExtra("ServerUrl", b.getServerUrl());
                VitamioIntent.putExtra("KanalAdi", b.getKanalAdi());
                VitamioIntent.putExtra("UserAgent", b.getUserAgent());
                VitamioIntent.putExtra("Headers", b.getHeaders());
                VitamioIntent.putExtra("PatternText", b.getPatternText());
                VitamioIntent.putExtra("StaticText", b.getStaticText());
                VitamioIntent.putExtra("PlayerType", b.getPlayerType());
                VitamioIntent.putExtra("Main_url", uri);
                startActivity(VitamioIntent);
                this.finish();
                if (ads==4444){
                    IronSource.showInterstitial();
                }else {
                    adMobInterstitial.show();
                }
                return;
            }
            tv_Adi = b.getKanalAdi();
            tv_url = b.getServerUrl();
            UserAgent=b.getUserAgent();
            Headers=b.getHeaders();
            PatternText=b.getPatternText();
            StaticText=b.getStaticText();
            server_list = tv_url.split(",");
            bolme_text = PatternText.split(",");
            statik_text = StaticText.split(",");
            header_bol = Headers.split(",");

            Toast.makeText(this, "Please wait...", Toast.LENGTH_LONG).show();
        }
        // Only reached for player types handled in place; every handoff branch returns before this
        // call.
        kanalayikla();
    }

    /**
     * Shows an interstitial through the network chosen by ads, then requests the next one so a
     * later click has an ad to show.
     */
    private void reklam() {
        if (ads==4444){
            IronSource.showInterstitial();
        }else {
            adMobInterstitial.show();
        }
        loadGecisReklam();
    }

    @Override
    public boolean a() {
        return false;
    }

    @Override
    public void a(int shouldLoopIndex) {

    }

    @Override
    public void b() {

    }

    @Override
    public void onPrepared() {
        // Starts playback once the player has prepared the stream passed to setVideoURI in init.
        mVideoView.start();
    }

    @Override
    public boolean onError(Exception e) {
        // Only a toast is shown; no other server is tried after a playback error.
        Toast.makeText(DevExoPlayer.this, "Unable to play this channel.....", Toast.LENGTH_LONG).show();
        return false;
    }

    @Override
    public void onBufferingUpdate(@IntRange(from = 0, to = 100) int percent) {

    }
    /**
     * Shows the AdMob interstitial only if one has loaded, then requests another. IronSource is
     * not consulted here.
     */
    public void showGecisReklam(){
        if (adMobInterstitial.isLoaded()){
            adMobInterstitial.show();
        }
        loadGecisReklam();
    }
    /**
     * Requests the next interstitial from IronSource when ads is 4444; otherwise it builds an
     * AdMob request that marks the emulator as a test device.
     */
    public void loadGecisReklam(){
        if (ads==4444){
            IronSource.loadInterstitial();
        }else {
            AdRequest adEkleme= new AdRequest.Builder()
                    .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                    .build();
            adMobInterstitial.loadAd(adEkleme);
        }
    }
    @Override
    public void onBackPressed() {
        // The activity is finished first, and the interstitial is then shown from the network
        // chosen by ads.
        this.finish();
        if (ads==4444){
            IronSource.showInterstitial();
        }else {
            adMobInterstitial.show();
        }
    }

    //Interstitial Listener
    @Override
    public void onInterstitialAdClicked() {
        // The IronSource interstitial callbacks below only log. Ad state is not tracked, and no
        // new ad is loaded after one closes.
        Log.d("Vitamio[Player]", "onInterstitialAdClicked");
    }

    @Override
    public void onInterstitialAdReady() {
        Log.d("Vitamio[Player]", "onInterstitialAdReady");
    }

    @Override
    public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
        Log.d("Vitamio[Player]", "onInterstitialAdLoadFailed " + ironSourceError);
    }

    @Override
    public void onInterstitialAdOpened() {
        Log.d("Vitamio[Player]", "onInterstitialAdOpened");
    }

    @Override
    public void onInterstitialAdClosed() {
        Log.d("Vitamio[Player]", "onInterstitialAdClosed");
    }

    @Override
    public void onInterstitialAdShowSucceeded() {
        Log.d("Vitamio[Player]", "onInterstitialAdShowSucceeded");
    }

    @Override
    public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
        Log.d("Vitamio[Player]", "onInterstitialAdShowFailed " + ironSourceError);
    }

}
