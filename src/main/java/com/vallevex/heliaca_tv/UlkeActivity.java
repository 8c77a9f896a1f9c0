/*
 * Hosts the main screen: a toolbar with a navigation drawer, a floating button, and a four-page
 * tab pager whose first page (DesignDemoFragment) loads a category grid. The activity (getLink)
 * and that fragment (getLinks) each fetch the same JSON main document and switch to a mirror URL
 * after failures. Each keeps the ad type and per-tab favourite URLs from it in its own fields. The
 * menu, drawer and floating-button handlers read the activity's copies when building intents, so
 * they see whatever the last completed response stored. Flags in the "TVPrefs" file drive a
 * first-launch data wipe and a one-time rating dialog, and a listener on the default preferences
 * reacts to cache and player settings.
 */
package com.vallevex.heliaca_tv;

import android.app.FragmentManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.vallevex.heliaca_tv.adapter.MoviesAdapter;
import com.vallevex.heliaca_tv.data.DatabaseHandler;
import com.vallevex.heliaca_tv.data.Movie;
import com.vallevex.heliaca_tv.favori.AddChannels;
import com.vallevex.heliaca_tv.favori.FavoriAdd;
import com.vallevex.heliaca_tv.favori.FavoriList;
import com.vallevex.heliaca_tv.fragment.FilmFragment;
import com.vallevex.heliaca_tv.fragment.MuzikFragment;
import com.vallevex.heliaca_tv.fragment.SporFragment;
import com.vallevex.heliaca_tv.ui.AppController;
import com.vallevex.heliaca_tv.ui.ReadFile;
import com.vallevex.heliaca_tv.ui.Utf8JsonRequest;
import com.vallevex.heliaca_tv.ui.Utility;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Listens to the default shared preferences, so onSharedPreferenceChanged runs for every change
 * made while registered, which is from onCreate until onDestroy.
 */
public class UlkeActivity extends AppCompatActivity
implements
        SharedPreferences.OnSharedPreferenceChangeListener{
    private DrawerLayout mDrawerLayout;
    /**
     * Private preferences file holding the launch flags ilkacilis, run and Star and the boolean
     * ad_type written by reklam_type; it is separate from the default preferences the listener
     * watches.
     */
    private static final String PREFS_NAME = "TVPrefs";
    /**
     * Assigned in onCreate from the application context; the share action reads it, which works
     * because drawer clicks can only arrive after onCreate has returned.
     */
    public static String appPackageName;
    /**
     * Decimal string of ulke_id from the last successful main-link response; it stays null until a
     * response has been parsed.
     */
    private String ad_type;
    /**
     * favori_sine is sent as cat_url for the home and movie tabs and for the floating button's add
     * action; favori_spor and favori_muzik serve the sports and music tabs.
     */
    private String favori_sine;
    private String favori_muzik;
    private String favori_spor;
    /**
     * getPageTitle overwrites this for each title it builds, so the refresh action reloads it from
     * the selected tab before comparing.
     */
    public String tabnames;
    /**
     * Kept as a field so the refresh menu action can read the currently selected tab.
     */
    TabLayout tabLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Only a toolbar that was found becomes the action bar; the empty title keeps the bar free
        // of the activity label.
        if (toolbar != null) {
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
        }
        ActionBar actionbar = getSupportActionBar();
        // The menu icon replaces the up arrow, and taps on it arrive as android.R.id.home in
        // onOptionsItemSelected, which opens the drawer.
        actionbar.setHomeAsUpIndicator(R.mipmap.ic_menu);
        actionbar.setDisplayHomeAsUpEnabled(true);

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle drawer = new ActionBarDrawerToggle(
                this,
                mDrawerLayout,
                toolbar,
                R.string.navigation_drawer_open,
                R.string.navigation_drawer_close
        );
        // The toggle is registered as the drawer listener so its indicator follows drawer slides,
        // and syncState aligns it with the drawer's current open or closed state.
        mDrawerLayout.setDrawerListener(drawer);
        drawer.syncState();
        // Starts the asynchronous main-link request; the favourite URLs and ad_type fields are
        // filled later, when the response callback runs.
        getLink();
        NavigationView navigationView = (NavigationView) findViewById(R.id.navigation);
        navigationView.setNavigationItemSelectedListener(

                new NavigationView.OnNavigationItemSelectedListener() {

                    @Override
                    public boolean onNavigationItemSelected(MenuItem menuItem) {

                        menuItem.setChecked(true);

                        int id = menuItem.getItemId();

                        if (id == R.id.nav_terms) {
                            Intent i = new Intent(getApplicationContext(), ReadFile.class);
                            startActivity(i);
                        } else if (id == R.id.nav_cache) {
                            // Wipes the app's data directory at once, with no confirmation step.
                            clearApplicationData();
                        } else if (id == R.id.nav_player) {

                            // Opens the settings dialog whose player and cache choices are handled
                            // in onSharedPreferenceChanged.
                            show_dialog();
                        } else if (id == R.id.addchn) {
                            Intent i = new Intent(getApplicationContext(), AddChannels.class);
                            startActivity(i);

                        } else if (id == R.id.nav_share) {
                            Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                            sharingIntent.setType("text/plain");
                            // Builds the store link from appPackageName, the static value set in
                            // onCreate.
                            String shareBody = "This is the best TV app. https://play.google.com/store/apps/details?id=" + appPackageName + "  Enjoy it.";

                            sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "TV app");
                            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
                            startActivity(Intent.createChooser(sharingIntent, "Share via"));
                        } else if (id == R.id.nav_follow) {
                            Uri uri = Uri.parse("https://play.google.com/store/apps/developer?id=Example Studio");
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            startActivity(intent);

                        }
                        // Runs for every selected item, including ids matched by no branch, so the
                        // drawer always closes and the click counts as handled.
                        mDrawerLayout.closeDrawers();
                        return true;
                    }
                });

        FloatingActionButton fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Context context = view.getContext();
                // A new DatabaseHandler is built on each click; the branch depends only on what
                // chkDB returns.
                DatabaseHandler db = new DatabaseHandler(context);

                if (db.chkDB()) {
                    // getLink only queues a request, so reklam_type and the extras below use
                    // ad_type from an earlier completed response, not the one started here.
                    getLink();
                    reklam_type();
                    Intent i = new Intent(getApplicationContext(), FavoriList.class);
                    i.putExtra("ad_type", ad_type);
                    startActivity(i);

                } else {
                    getLink();
                    // When chkDB is false, a long snackbar offers the add screen instead of the
                    // list.
                    Snackbar.make(findViewById(R.id.coordinator),R.string.favchn, Snackbar.LENGTH_LONG)
                            .setAction("OK", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    Intent i = new Intent(getApplicationContext(), FavoriAdd.class);
                                    // As above, this request does not finish before favori_sine is
                                    // read on the next line.
                                    getLink();
                                    String basliklink = favori_sine;

                                    // These extras match the refresh action for the home and movie
                                    // tabs: check 1, the movie favourites URL and country "MOVIE".
                                    i.putExtra("check", 1);
                                    i.putExtra("cat_url", basliklink);
                                    i.putExtra("country", "MOVIE");
                                    startActivity(i);
                                }
                            }).show();
                }
            }
        });

        appPackageName = getApplicationContext().getPackageName();

        // Registers on the default preferences; the matching unregister is in onDestroy.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        prefs.registerOnSharedPreferenceChangeListener(this);
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);


        // First-launch wipe: the flag is written only after clearApplicationData, because the wipe
        // deletes the shared_prefs directory and would otherwise remove the flag too.
        if (settings.getBoolean("ilkacilis", true)) {
            clearApplicationData();
            // TV_db is also deleted by name, so it is gone even if the directory walk stopped at a
            // child it could not delete.
            this.deleteDatabase("TV_db");
            settings.edit().putBoolean("ilkacilis", false).apply();

        }
        // Trace: first launch has Star true and run false, so only run becomes true; the second
        // launch sees both true, shows the dialog and sets Star false; later launches skip the
        // block.
        if (settings.getBoolean("Star", true)) {
            if (settings.getBoolean("run", false)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.MyDialogTheme);
                builder.setMessage(R.string.starmessage).setTitle(R.string.star).setCancelable(false)
                        .setPositiveButton(R.string.text_ok_caps, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // This local shadows the static field with the same package name.
                                final String appPackageName = getPackageName();
                                try {
                                    // Tries the store app's market: scheme first and falls back to
                                    // the web page when no activity can handle it.
                                    startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("market://details?id=" + appPackageName)));
                                } catch (android.content.ActivityNotFoundException anfe) {
                                    startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                                }
                            }
                        });
                AlertDialog alert = builder.create();
                alert.show();
                // Star is cleared as soon as the dialog is shown, whatever the user does with it.
                settings.edit().putBoolean("Star", false).apply();
            }
            settings.edit().putBoolean("run", true).apply();
        }

        // Pages and tab titles both come from DesignDemoPagerAdapter; setupWithViewPager builds
        // one tab per page from getPageTitle.
        DesignDemoPagerAdapter adapter = new DesignDemoPagerAdapter(getSupportFragmentManager());
        ViewPager viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(adapter);
        tabLayout = (TabLayout) findViewById(R.id.tablayout);
        tabLayout.setupWithViewPager(viewPager);

    }
    /**
     * Copies the fetched ad type into the boolean ad_type preference in TVPrefs; with no response
     * yet it leaves the stored value unchanged.
     */
    private void reklam_type() {
        SharedPreferences settings = getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        // Before the main link has answered the ad type is unknown, and the stored one stays.
        if (ad_type == null) {
            return;
        }
        // ad_type is built from an int, so it always parses; example: "4444" stores true, while
        // "12" stores false.
        if (Integer.valueOf(ad_type)==4444) {
            settings.edit().putBoolean("ad_type", true).apply();
        }else {
            settings.edit().putBoolean("ad_type", false).apply();
        }
    }


    private void show_dialog() {
        // getFragmentManager returns the framework manager rather than the support manager the
        // pager uses, and the dialog is shown under the tag "Pref".
        FragmentManager manager = getFragmentManager();
        PrefsFragment prefs = new PrefsFragment();
        prefs.show(manager, "Pref");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // The home indicator opens the drawer from the start edge instead of navigating up.
            case android.R.id.home:
                mDrawerLayout.openDrawer(GravityCompat.START);
                return true;

            case R.id.action_refresh:

                // Reads the visible text of the selected tab; the comparisons below match only
                // because getPageTitle builds titles from these same string resources.
                tabnames = tabLayout.getTabAt(tabLayout.getSelectedTabPosition()).getText().toString();
                String tab1 = getApplication().getResources().getString(R.string.tabhome);
                String tab2 =getApplication().getResources().getString(R.string.tabmov);
                String tab3 =getApplication().getResources().getString(R.string.tabspr);
                String tab4 =getApplication().getResources().getString(R.string.tabmzk);


                // The requests queued here finish later, so the favourite fields read below hold
                // values from an earlier response.
                getLink();
                // The home tab and the movie tab both open the movie favourites, with the same
                // extras.
                if (tabnames.equals(tab1)) {
                    getLink();
                    Intent i = new Intent(getApplicationContext(), FavoriAdd.class);
                    String basliklink = favori_sine;

                    i.putExtra("check", 1);
                    i.putExtra("cat_url", basliklink);
                    i.putExtra("country", "MOVIE");
                    startActivity(i);

                } else if (tabnames.equals(tab2)) {
                    getLink();
                    Intent i = new Intent(getApplicationContext(), FavoriAdd.class);
                    String basliklink = favori_sine;

                    i.putExtra("check", 1);
                    i.putExtra("cat_url", basliklink);
                    i.putExtra("country", "MOVIE");
                    startActivity(i);

                } else if (tabnames.equals(tab3)) {
                    getLink();
                    Intent i = new Intent(getApplicationContext(), FavoriAdd.class);
                    i.putExtra("check", 1);
                    String basliklink = favori_spor;

                    i.putExtra("cat_url", basliklink);
                    i.putExtra("country", "SPORT");
                    startActivity(i);

                } else if (tabnames.equals(tab4)) {
                    getLink();
                    Intent i = new Intent(getApplicationContext(), FavoriAdd.class);
                    i.putExtra("check", 1);
                    String basliklink = favori_muzik;

                    i.putExtra("cat_url", basliklink);
                    i.putExtra("country", "MUSIC");
                    startActivity(i);

                } else {
                    // A selected tab whose title matches none of the four strings is passed to the
                    // superclass.
                    return super.onOptionsItemSelected(item);
                }

            return true;

            default:
                return super.onOptionsItemSelected(item);
        }

    }

    /**
     * Mutable: the error listener replaces it with the mirror URL, so every later getLink call,
     * including those from buttons and menus, goes to the mirror.
     */
    private String link = "http://www.tvapp.example/EagleTV/Heliaca_Main.php";


    private String TAG = UlkeActivity.class.getSimpleName();
    /**
     * Counts getLink failures over the activity's lifetime and is never reset, so the retry
     * sequence in the error listener happens at most once.
     */
    int deneme = 0;

    /**
     * Fetches the main JSON document and, for each entry of its "Heliaca" array, stores ulke_id as
     * ad_type plus the three favourite URLs in this activity's fields.
     */
    public void getLink() {

        Utf8JsonRequest req = new Utf8JsonRequest(Request.Method.GET, link, null,

                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        // Starts as an empty array so that a response without "Heliaca" simply
                        // skips the loop.
                        JSONArray Ulke = new JSONArray();

                        try {
                            Ulke = response.getJSONArray("Heliaca");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        // Each element overwrites the same fields, so the last element wins; with
                        // ulke_id 5 then 4444, ad_type ends as "4444".
                        if (Ulke.length() > 0) {
                            for (int i = 0; i < Ulke.length(); i++) {
                                try {

                                    JSONObject titleObj = Ulke.getJSONObject(i);
                                    int ulke_id;
                                    ulke_id = titleObj.getInt("ulke_id");
                                    ad_type = String.valueOf(ulke_id);
                                    favori_sine = titleObj.getString("favori_sine");
                                    favori_muzik = titleObj.getString("favori_muzik");
                                    favori_spor = titleObj.getString("favori_spor");


                                } catch (JSONException e) {
                                    // A failed key stops that element only after the keys read
                                    // before it have been stored, so one element may update just
                                    // some of the fields.
                                    Log.e(TAG, "JSON Parsing error: " + e.getMessage());


                                }
                            }
                        }


                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Switch to the mirror server and try again
                deneme++;
                // Trace: the first failure switches to the mirror and retries, the second retries
                // the mirror again, the third is only logged, and any later failure does nothing.
                if (deneme == 2) {
                    link = "http://203.0.113.10/Main/Eagle_TV/Heliaca_Main.php";
                    getLink();

                } else if (deneme == 3) {
                    Log.e(TAG, "Server Error: " + error.getMessage());


                } else if (deneme == 1) {
                    link = "http://203.0.113.10/Main/Eagle_TV/Heliaca_Main.php";
                    getLink();
                }
            }

        });

        // Adding request to request queue
        AppController.getInstance().addToRequestQueue(req);


    }


    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {

        // After a wipe the flag is written back as false; that write fires this listener again,
        // and since the flag is then false, the wipe does not repeat.
        boolean clearCache = sharedPreferences.getBoolean("PREF_CACHE", false);
        if (clearCache) {
            clearApplicationData();
            sharedPreferences.edit().putBoolean("PREF_CACHE", false).apply();
        }

        // Player choice is stored as a numeric string that defaults to "0"; values 0 to 3 each get
        // a branch and any other value shows nothing.
        String play = sharedPreferences.getString("PREF_PLAYER", "0");
        int playerIndex = Integer.parseInt(play);

        // Runs on every preference change, including the PREF_CACHE reset above, so the
        // confirmation for the current player can appear more than once.
        if (playerIndex == 2) {

            checkMX();
        } else if (playerIndex == 1) {
            Toast.makeText(this, "Exo Player OK !!!", Toast.LENGTH_LONG).show();
        } else if (playerIndex == 3) {
            Toast.makeText(this, "Player OK !!!", Toast.LENGTH_LONG).show();
        } else if (playerIndex == 0) {
            Toast.makeText(this, "Vitamio Player OK !!!", Toast.LENGTH_LONG).show();
        }

    }

    @Override
    protected void onDestroy() {
        // Removes the listener registered in onCreate before the activity is torn down.
        PreferenceManager.getDefaultSharedPreferences(this).unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }


    /**
     * Treats the parent of the cache directory as the app's data directory and deletes each child
     * except "lib", including databases and shared_prefs; one toast is shown per deleted child.
     */
    public void clearApplicationData() {
        File cache = getCacheDir();
        File appDir = new File(cache.getParent());
        if (appDir.exists()) {
            String[] children = appDir.list();
            for (String s : children) {
                if (!s.equals("lib")) {
                    deleteDir(new File(appDir, s));
                    Toast.makeText(this, "Cache cleared.", Toast.LENGTH_SHORT).show();

                }
            }
        }
    }

    /**
     * Deletes a directory tree depth-first, removing each child before the directory itself; it
     * returns false at the first child that fails, leaving later siblings untouched, and a plain
     * file is deleted directly.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }
        return dir.delete();
    }

    /**
     * Shows a confirmation if either of the two player packages is installed; otherwise a
     * non-cancelable dialog offers the first package in the store, and Cancel reopens the settings
     * dialog.
     */
    private void checkMX() {
        boolean installed = appInstalledOrNot("com.mxtech.videoplayer.ad");
        boolean installed2 = appInstalledOrNot("com.mxtech.videoplayer.pro");
        if (installed) {

            Toast.makeText(this, "MX Player OK !!!", Toast.LENGTH_LONG).show();

        } else if (installed2) {
            Toast.makeText(this, "MX Player OK !!!", Toast.LENGTH_LONG).show();
        } else {
            AlertDialog.Builder build = new AlertDialog.Builder(this, R.style.MyDialogTheme);
            build.setMessage(R.string.mxmessage).setTitle(R.string.mx).setCancelable(false)
                    .setPositiveButton(R.string.text_ok_caps, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {

                            try {
                                // The market: scheme is tried first; the https store page is the
                                // fallback when no app handles it.
                                startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("market://details?id=com.mxtech.videoplayer.ad")));
                            } catch (android.content.ActivityNotFoundException anfe) {
                                startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("https://play.google.com/store/apps/details?id=com.mxtech.videoplayer.ad")));
                            }
                        }
                    }).setNegativeButton(R.string.text_cancel_caps, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                    // Reopens the settings dialog so the user can choose another player after
                    // declining the install.
                    show_dialog();
                }
            });

            AlertDialog alert = build.create();
            alert.show();

        }
    }

    /**
     * Reports whether a package is present by asking for its info; the info itself is discarded,
     * and NameNotFoundException means it is absent.
     */
    private boolean appInstalledOrNot(String packageName) {

        PackageManager packageManager = getPackageManager();
        boolean app_installed = false;
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            app_installed = false;
        }
        return app_installed;
    }

    /**
     * True only during the two-second window after a first back press.
     */
    boolean doubleBackToExitPressedOnce = false;

    @Override
    public void onBackPressed() {
        // When the drawer is open, back only closes it and never starts the exit sequence.
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else {
            // Trace: the first press sets the flag and schedules its reset after 2000 ms; a second
            // press within that window calls the superclass; after the window the cycle starts
            // over.
            if (doubleBackToExitPressedOnce) {
                super.onBackPressed();
            } else {
                this.doubleBackToExitPressedOnce = true;
                Toast.makeText(this, "Press back again to logout", Toast.LENGTH_SHORT).show();

                // The Handler is created on the main thread that calls onBackPressed, so the reset
                // runs on that same thread.
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        doubleBackToExitPressedOnce = false;
                    }
                }, 2000);
            }
        }

    }

    /**
     * A state pager adapter may destroy pages that are off-screen and later ask for them again, so
     * getItem builds a new fragment on every call.
     */
    class DesignDemoPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Must match the four cases in getItem and getPageTitle.
         */
        private int NUM_ITEMS = 4;

        public DesignDemoPagerAdapter(android.support.v4.app.FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        // Returns total number of pages
        @Override
        public int getCount() {
            return NUM_ITEMS;
        }

        // Returns the fragment to display for that page
        @Override
        public Fragment getItem(int position) {
            // Position 0 is the category grid defined below; positions 1 to 3 come from the film,
            // sport and music fragments.
            switch (position) {
                case 0:
                    return DesignDemoFragment.newInstance(position);
                case 1:
                    return FilmFragment.newInstance(position);
                case 2:
                    return SporFragment.newInstance(position);
                case 3:
                    return MuzikFragment.newInstance(position);
                default:
                    // Not reached while getCount returns 4.
                    return null;
            }
        }

        // Returns the page title for the top indicator
        @Override
        public CharSequence getPageTitle(int position) {

            // Positions outside 0 to 3 get an empty title.
            String tabname = "";

            if (position == 0) {
                tabname = getApplication().getResources().getString(R.string.tabhome);
            } else if (position == 1) {
                tabname = getApplication().getResources().getString(R.string.tabmov);
            } else if (position == 2) {
                tabname = getApplication().getResources().getString(R.string.tabspr);
            } else if (position == 3) {
                tabname = getApplication().getResources().getString(R.string.tabmzk);
            }
            // Side effect: tabnames holds the last title requested, not necessarily the selected
            // tab's.
            tabnames=tabname;
        return tabname;
        }
    }

    /**
     * First pager page: it fetches the main document for the category list URL, then downloads
     * that list into a grid and reloads it on pull-to-refresh. Its main-link fields are its own
     * copies, separate from the activity's.
     */
    public static class DesignDemoFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
        private static final String TAB_POSITION = "tab_position";
        private MoviesAdapter mAdapter;
        private SwipeRefreshLayout swipeRefreshLayout;

        private String TAG = UlkeActivity.class.getSimpleName();
        /**
         * The same list object is given to MoviesAdapter and is cleared and refilled in place, so
         * the adapter sees each update after notifyDataSetChanged.
         */
        private List<Movie> movieList = new ArrayList<>();
        private String ad_type;
        private String link = "http://www.tvapp.example/EagleTV/Heliaca_Main.php";
        /**
         * Category list URL taken from main_link; prepareMovieData requests it, so it must be set
         * before that call, which getLinks ensures.
         */
        private String basliklink;
        private String favori_sine;
        private String favori_muzik;
        private String main_link;
        private String favori_spor;

        // newInstance constructor for creating fragment with arguments
        public static DesignDemoFragment newInstance(int tabPosition) {
            // The position travels in the arguments bundle, so it is kept when the system
            // recreates the fragment.
            DesignDemoFragment fragmentDemo = new DesignDemoFragment();
            Bundle args = new Bundle();
            args.putInt(TAB_POSITION, tabPosition);
            fragmentDemo.setArguments(args);
            return fragmentDemo;
        }

        @Nullable
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            int tabPosition = getArguments().getInt(TAB_POSITION);
            // A new adapter is made with every view, but it wraps the same movieList.
            mAdapter = new MoviesAdapter(getActivity(), movieList);
            View v = inflater.inflate(R.layout.fragment_list_view, container, false);
            swipeRefreshLayout = (SwipeRefreshLayout) v.findViewById(R.id.swipe_refresh_layout);
            swipeRefreshLayout.setColorSchemeColors(Color.RED, Color.YELLOW, Color.BLUE);

            RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.recyclerview);
            // Column count comes from Utility.calculateNoOfColumns for the current activity.
            int mNoOfColumns = Utility.calculateNoOfColumns(getActivity());
            RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getActivity(), mNoOfColumns);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(mAdapter);
            swipeRefreshLayout.setOnRefreshListener(this);

            // Each new view starts from the main link, so the flow is getLinks, then
            // prepareMovieData on success.
            getLinks("http://www.tvapp.example/EagleTV/Heliaca_Main.php");

            return v;
        }

        /**
         * Main-link failures for this fragment instance; it is kept across view recreation and
         * never reset.
         */
        int deneme = 0;
        // Failed category list requests: the first two are retried at once.
        int hataSayaci = 0;

        /**
         * Requests the main document and stores the category list URL, ad type and favourite URLs;
         * when the "Heliaca" array is non-empty, it then schedules the category download.
         */
        private void getLinks(String link) {

            Utf8JsonRequest req = new Utf8JsonRequest(Request.Method.GET, link, null,

                    new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject response) {

                            JSONArray Ulke = new JSONArray();

                            try {
                                Ulke = response.getJSONArray("Heliaca");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            if (Ulke.length() > 0) {
                                for (int i = 0; i < Ulke.length(); i++) {
                                    try {

                                        JSONObject titleObj = Ulke.getJSONObject(i);
                                        int ulke_id;
                                        ulke_id = titleObj.getInt("ulke_id");
                                        ad_type = String.valueOf(ulke_id);
                                        basliklink = titleObj.getString("main_link");
                                        main_link=basliklink;
                                        favori_sine = titleObj.getString("favori_sine");
                                        favori_muzik = titleObj.getString("favori_muzik");
                                        favori_spor = titleObj.getString("favori_spor");

                                    } catch (JSONException e) {
                                        Log.e(TAG, "JSON Parsing error: " + e.getMessage());
                                    }
                                }
                                // Posted to the layout's queue, so the spinner and the category
                                // request start after this callback has stored every field.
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
                    // Switch to the mirror server and try again
                    deneme++;
                    // Same sequence as the activity: two mirror retries, then on the third failure
                    // a toast and the no-internet screen, shown only while the fragment is still
                    // attached to an activity.
                    if (deneme == 2) {
                        String link = "http://203.0.113.10/Main/Eagle_TV/Heliaca_Main.php";
                        getLinks(link);

                    } else if (deneme == 3 && isAdded()) {
                        Log.e(TAG, "Server Error: " + error.getMessage());
                        Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_LONG).show();
                        Intent i = new Intent(getActivity(), NoInternetActivity.class);
                        startActivity(i);
                    } else if (deneme == 1) {
                        String link = "http://203.0.113.10/Main/Eagle_TV/Heliaca_Main.php";
                        getLinks(link);
                    }
                }

            });

            // Adding request to request queue
            AppController.getInstance().addToRequestQueue(req);

        }

        /**
         * Clears the grid, then either opens the no-internet screen or requests the category list
         * from basliklink and fills movieList from its "Kategory" array.
         */
        private void prepareMovieData() {

            // Both the adapter's data and the backing list are emptied before the request, so a
            // failed request leaves an empty grid.
            mAdapter.clearData();
            movieList.clear();

            swipeRefreshLayout.setRefreshing(true);

            // With no connected network, no request is sent and the spinner is stopped at once.
            if (!isNetworkAvailable(this)) {
                swipeRefreshLayout.setRefreshing(false);
                Intent newActivity = new Intent(getActivity(), NoInternetActivity.class);
                startActivity(newActivity);
            } else {

                Utf8JsonRequest req = new Utf8JsonRequest(Request.Method.GET, basliklink, null,

                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {

                                JSONArray Ulke = new JSONArray();

                                try {
                                    Ulke = response.getJSONArray("Kategory");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                                if (Ulke.length() > 0) {
                                    for (int i = 0; i < Ulke.length(); i++) {
                                        try {

                                            JSONObject titleObj = Ulke.getJSONObject(i);
                                            // Each entry needs all six keys; an entry missing any
                                            // of them is logged and skipped while the rest are
                                            // still added.
                                            int ulke_id = titleObj.getInt("cat_id");
                                            String country = titleObj.getString("kategory");
                                            String ulke = titleObj.getString("ulke");
                                            String country_foto = titleObj.getString("cat_foto");
                                            String ulke_flag = titleObj.getString("ulke_flag");
                                            String ulke_url = titleObj.getString("cat_url");

                                            // Every item carries the ad_type string from the main
                                            // document.
                                            Movie m = new Movie(ulke_id, country, ulke, country_foto, ulke_flag, ulke_url, ad_type);
                                            movieList.add(m);


                                        } catch (JSONException e) {
                                            Log.e(TAG, "JSON Parsing error: " + e.getMessage());
                                        }

                                    }
                                    // Only a non-empty array triggers a redraw; the spinner is
                                    // turned off in both cases.
                                    mAdapter.notifyDataSetChanged();
                                }
                                swipeRefreshLayout.setRefreshing(false);
                            }

                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        VolleyLog.e(TAG, "Server Error: " + error.getMessage());
                        swipeRefreshLayout.setRefreshing(false);
                        // Trace: the first and second failures call onRefresh again, and the third
                        // stops; the counter is never reset, so a later failure is not retried.
                        // The isAdded check avoids retrying after the fragment has been detached.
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
         * True only when an active network exists and reports itself connected; the argument plays
         * no part in the result.
         */
        private boolean isNetworkAvailable(DesignDemoFragment designDemoFragment) {
            ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();
        }


        /**
         * Called both by the pull-to-refresh gesture and by the category request's error retries;
         * it reloads from the stored basliklink without fetching the main document again.
         */
        @Override
        public void onRefresh() {
            prepareMovieData();

        }

    }
}
