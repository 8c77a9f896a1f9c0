/*
 * Drives the navigation drawer of UlkeActivity and checks what each menu entry starts, shows or
 * stores. Every test begins with a fresh activity, created in @Before after the stub server is
 * installed as the proxy. choose() fires a menu action and returns the intent it started, while
 * dialogs and toasts are read back through Robolectric's shadows.
 */
package com.vallevex.heliaca_tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.vallevex.heliaca_tv.favori.AddChannels;
import com.vallevex.heliaca_tv.favori.FavoriAdd;
import com.vallevex.heliaca_tv.ui.ReadFile;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DrawerTest {
    private UlkeActivity activity;

    @Before
    public void start() throws Exception {
        Host.serve();
        // Created in @Before, so this is each test's first start of the screen; the rating test
        // relies on that.
        activity = Robolectric.setupActivity(UlkeActivity.class);
    }

    /**
     * Runs the menu item's action directly, without opening the drawer. It takes the next started
     * intent, which is null for entries that only show a dialog or a toast.
     */
    private Intent choose(int item) {
        NavigationView navigation = (NavigationView) activity.findViewById(R.id.navigation);
        navigation.getMenu().performIdentifierAction(item, 0);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void termsShowsTheShippedText() {
        Intent terms = choose(R.id.nav_terms);
        assertEquals(ReadFile.class.getName(), terms.getComponent().getClassName());
        ReadFile screen = Robolectric.buildActivity(ReadFile.class, terms).setup().get();
        // ReadFile's content has a ScrollView as its first child, with the text view as that
        // ScrollView's first child. These casts fail if that layout changes.
        ScrollView scroll = (ScrollView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(((TextView) scroll.getChildAt(0)).getText().toString().startsWith("Terms of use"));
    }

    @Test
    public void clearCacheSaysSo() {
        choose(R.id.nav_cache);
        assertEquals("Cache cleared.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePlayerChoiceIsStoredAndAnswered() {
        choose(R.id.nav_player);
        // Runs the work queued on the main looper before the latest alert dialog is looked up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ShadowAlertDialog players = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        // Four player choices are offered. Picking item 1 must store "1" under PREF_PLAYER and
        // confirm with a toast.
        assertEquals(4, players.getItems().length);
        players.clickOnItem(1);
        assertEquals("1", PreferenceManager.getDefaultSharedPreferences(activity).getString("PREF_PLAYER", null));
        assertEquals("Exo Player OK !!!", ShadowToast.getTextOfLatestToast());

        choose(R.id.nav_player);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // Picking item 2 must go on to a further dialog that shows the mxmessage string.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        Dialog mx = ShadowDialog.getLatestDialog();
        assertTrue(mx.isShowing());
        assertEquals(activity.getString(R.string.mxmessage),
                ((TextView) mx.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void theClearCacheSettingIsTurnedOffOnceDone() {
        // The test expects the true written here to read back as false straight after apply(). In
        // other words, the activity turns PREF_CACHE off as soon as it is set.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("PREF_CACHE", true).apply();
        assertFalse(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("PREF_CACHE", true));
    }

    @Test
    public void addChannelsOpensTheChosenListToAddFrom() throws Exception {
        Intent add = choose(R.id.addchn);
        assertEquals(AddChannels.class.getName(), add.getComponent().getClassName());
        AddChannels screen = Robolectric.buildActivity(AddChannels.class, add).setup().get();
        ListView lists = (ListView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        // The adapter appears only after the lists arrive from the stub server, so the test polls
        // until it is set.
        Host.waitFor(() -> lists.getAdapter() != null);
        // Position 2 of the loaded lists is MUSIC. Clicking it must pass the music list address
        // and that name on to FavoriAdd.
        assertEquals("MUSIC", lists.getAdapter().getItem(2));
        lists.performItemClick(null, 2, 2);
        Intent music = shadowOf(screen).getNextStartedActivity();
        assertEquals(FavoriAdd.class.getName(), music.getComponent().getClassName());
        assertEquals("http://www.tvapp.example/lists/music.json MUSIC",
                music.getStringExtra("cat_url") + " " + music.getStringExtra("country"));
    }

    @Test
    public void shareAndFollowHandTheirLinksOn() {
        // The share entry starts a chooser, so the actual send intent is the one carried in
        // EXTRA_INTENT.
        Intent share = choose(R.id.nav_share).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("id=com.vallevex.heliaca_tv"));
        Intent follow = choose(R.id.nav_follow);
        assertEquals(Intent.ACTION_VIEW, follow.getAction());
        assertTrue(follow.getDataString().startsWith("https://play.google.com/store/apps/developer"));
    }

    @Test
    public void theRatingDialogShowsOnTheSecondStart() {
        // The first start in @Before showed no dialog. A second start within the same test must
        // show the rating prompt.
        assertEquals(null, ShadowDialog.getLatestDialog());
        Robolectric.setupActivity(UlkeActivity.class);
        Dialog rating = ShadowDialog.getLatestDialog();
        assertTrue(rating.isShowing());
        assertEquals(activity.getString(R.string.starmessage),
                ((TextView) rating.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void backClosesTheDrawerThenTwiceLeaves() throws Exception {
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        // The drawer is opened without animation, but closing it with back animates. waitFor
        // therefore calls computeScroll each round to move the drawer along until it reports
        // closed.
        drawer.openDrawer(GravityCompat.START, false);
        activity.onBackPressed();
        Host.waitFor(() -> {
            drawer.computeScroll();
            return !drawer.isDrawerOpen(GravityCompat.START);
        });
        assertFalse(activity.isFinishing());
        // With the drawer closed, the first back only shows the toast; the second back finishes
        // the activity.
        activity.onBackPressed();
        assertEquals("Press back again to logout", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
