/*
 * Covers the favourites flow started from the start screen's floating button: adding channels from
 * a list with check boxes, keeping the ticks, and listing and playing stored favourites. @Before
 * waits until the home list has rows so the main link has answered. started() asserts the class of
 * each intent the start screen launched and consumes it. Some tests write favourites straight into
 * DatabaseHandler so that listing and playing can be tested without the add screen.
 */
package com.vallevex.heliaca_tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;

import com.vallevex.heliaca_tv.data.DatabaseHandler;
import com.vallevex.heliaca_tv.data.Favori;
import com.vallevex.heliaca_tv.favori.FavoriAdd;
import com.vallevex.heliaca_tv.favori.FavoriList;
import com.vallevex.heliaca_tv.newadd.DevExoPlayer;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {
    private UlkeActivity activity;

    @Before
    public void startWithLinks() throws Exception {
        Host.serve();
        activity = Robolectric.setupActivity(UlkeActivity.class);
        Host.waitForItems((RecyclerView) activity.findViewById(R.id.recyclerview));
    }

    /**
     * Consumes the next started intent, fails unless it targets the given screen, and returns it
     * for further checks.
     */
    private Intent started(Class<?> screen) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Finds a check box by the child index of the visible rows, not by adapter position.
     */
    private static CheckBox box(RecyclerView list, int row) {
        return (CheckBox) list.getChildAt(row).findViewById(R.id.chkSelected);
    }

    @Test
    public void theButtonAddsFromTheMovieListAndThenListsTheCheckedChannels() throws Exception {
        // With nothing stored yet, the button shows a snackbar whose action leads to FavoriAdd.
        // The snackbar view appears only after the looper runs, hence the wait.
        activity.findViewById(R.id.fab).performClick();
        Host.waitFor(() -> activity.findViewById(android.support.design.R.id.snackbar_action) != null);
        activity.findViewById(android.support.design.R.id.snackbar_action).performClick();
        Intent add = started(FavoriAdd.class);
        // From this entry point FavoriAdd must receive the movies list, the name MOVIE and check
        // set to 1.
        assertEquals("http://www.tvapp.example/lists/movies.json MOVIE 1",
                add.getStringExtra("cat_url") + " " + add.getStringExtra("country") + " " + add.getIntExtra("check", 0));

        RecyclerView list = (RecyclerView) Robolectric.buildActivity(FavoriAdd.class, add).setup().get().findViewById(R.id.recyclerview);
        Host.waitForItems(list);
        // Row 0 is ticked once and stays checked. Row 1 is ticked twice and ends unchecked, so a
        // second tick must remove the channel again.
        box(list, 0).performClick();
        box(list, 1).performClick();
        box(list, 1).performClick();
        // Rebinding the rows and running the looper shows the tick survives a redraw of the views,
        // not only in the box's own state.
        list.getAdapter().notifyDataSetChanged();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(box(list, 0).isChecked());

        // A second FavoriAdd built from the same intent reads the ticks back, so they are kept
        // outside the first screen instance.
        list = (RecyclerView) Robolectric.buildActivity(FavoriAdd.class, add).setup().get().findViewById(R.id.recyclerview);
        Host.waitForItems(list);
        assertTrue(box(list, 0).isChecked());
        assertTrue(!box(list, 1).isChecked());

        // Now that a favourite exists, the same button skips the snackbar and opens FavoriList
        // with ad_type "4444". That list must hold only the ticked channel.
        activity.findViewById(R.id.fab).performClick();
        Intent favourites = started(FavoriList.class);
        assertEquals("4444", favourites.getStringExtra("ad_type"));
        list = (RecyclerView) Robolectric.buildActivity(FavoriList.class, favourites).setup().get().findViewById(R.id.recyclerview);
        Host.waitForItems(list);
        assertEquals("Film One;", MainScreenTest.names(list));
    }

    @Test
    public void aFavouriteOpensItsPlayerWithTheAdTypeTheMainScreenStored() throws Exception {
        // Inserted straight into the database, so the list has one entry before the button is
        // pressed.
        new DatabaseHandler(RuntimeEnvironment.getApplication()).AddtoFavorites(new Favori(7, "Fav", "1", "", "", "",
                "http://www.tvapp.example/streams/fav.m3u8", "vitamio", "", "", "", ""));
        activity.findViewById(R.id.fab).performClick();
        FavoriList screen = Robolectric.buildActivity(FavoriList.class, started(FavoriList.class)).setup().get();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerview);
        Host.waitForItems(list);

        MainScreenTest.item(list, "Fav").performClick();
        Intent player = shadowOf(screen).getNextStartedActivity();
        assertEquals(DevExoPlayer.class.getName(), player.getComponent().getClassName());
        // The player receives "4444" as ad_type and the literal "favori" as Main_url.
        assertEquals("4444 favori", player.getStringExtra("ad_type") + " " + player.getStringExtra("Main_url"));

        // After the boolean ad_type in TVPrefs is set to false, the next click passes "1". The
        // value is therefore read again on each click.
        activity.getSharedPreferences("TVPrefs", 0).edit().putBoolean("ad_type", false).commit();
        MainScreenTest.item(list, "Fav").performClick();
        assertEquals("1", shadowOf(screen).getNextStartedActivity().getStringExtra("ad_type"));
    }

    @Test
    public void theButtonOpensTheFavouritesWhenTheMainLinkHasNotAnswered() throws Exception {
        new DatabaseHandler(RuntimeEnvironment.getApplication()).AddtoFavorites(new Favori(7, "Fav", "1", "", "", "",
                "http://www.tvapp.example/streams/fav.m3u8", "vitamio", "", "", "", ""));
        // No path ends with "none", so every request, including the main link, gets a 404 at once
        // because the latch is already open. Because a favourite is stored, the button must still
        // open FavoriList.
        Host.failing("none", new CountDownLatch(0));
        activity = Robolectric.setupActivity(UlkeActivity.class);
        activity.findViewById(R.id.fab).performClick();
        started(FavoriList.class);
    }

    @Test
    public void theRefreshActionOpensTheCurrentTabsListToAddFrom() {
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(2, false);
        // Tab 2 is current, so the refresh item must use that tab's list, here the sports address
        // and the name SPORT.
        shadowOf(activity).clickMenuItem(R.id.action_refresh);
        Intent add = started(FavoriAdd.class);
        assertEquals("http://www.tvapp.example/lists/sports.json SPORT",
                add.getStringExtra("cat_url") + " " + add.getStringExtra("country"));
    }
}
