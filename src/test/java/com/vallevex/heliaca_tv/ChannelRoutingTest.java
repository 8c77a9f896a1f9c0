/*
 * Checks which screen each channel row in a category list starts, using TurkTVActivity opened on
 * the movies list from the stub server. Each row is clicked through open(), which takes the next
 * intent the screen started, so the assertions run in click order. Storing PREF_PLAYER part way
 * through then changes where the same rows lead.
 */
package com.vallevex.heliaca_tv;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;

import com.vallevex.heliaca_tv.newadd.DevExoPlayer;
import com.vallevex.heliaca_tv.newadd.PlayTV;
import com.vallevex.heliaca_tv.newadd.TurkTVActivity;
import com.vallevex.heliaca_tv.newadd.VitamioPlay;
import com.vallevex.heliaca_tv.player.web.Webplayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChannelRoutingTest {
    private static final String MOVIES = "http://www.tvapp.example/lists/movies.json";

    /**
     * Clicks the card with the given title and returns the intent that the click started. If the
     * click starts nothing, the result is null and the caller's next assertion fails.
     */
    private Intent open(TurkTVActivity screen, RecyclerView list, String name) {
        MainScreenTest.item(list, name).performClick();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void aChannelOpensThePlayerItsTypeAndTheSettingName() throws Exception {
        Host.serve();
        // The screen takes its list address, name and ad type from these extras. The ad type "1"
        // is expected back unchanged on the player intent.
        Intent category = new Intent().putExtra("cat_url", MOVIES).putExtra("country", "MOVIE").putExtra("ad_type", "1");
        TurkTVActivity screen = Robolectric.buildActivity(TurkTVActivity.class, category).setup().get();
        RecyclerView list = (RecyclerView) screen.findViewById(R.id.recyclerview);
        Host.waitForItems(list);

        Intent player = open(screen, list, "Film Page");
        assertEquals(DevExoPlayer.class.getName(), player.getComponent().getClassName());
        // The extras are joined with spaces so that one assertion shows every field that differs.
        // The player gets the list address as Main_url.
        assertEquals("1 102 Film Page vitamio " + MOVIES, player.getStringExtra("ad_type") + " "
                + player.getStringExtra("id") + " " + player.getStringExtra("KanalAdi") + " "
                + player.getStringExtra("PlayerType") + " " + player.getStringExtra("Main_url"));
        assertEquals("file: \"([^\"]+)\",file: \"([^\"]+)\" HeliacaTest/1.0", player.getStringExtra("PatternText")
                + " " + player.getStringExtra("UserAgent"));
        // With no PREF_PLAYER stored, "Film Page" goes to DevExoPlayer but "Film Exo" goes to
        // VitamioPlay, so the target follows each channel's own data.
        assertEquals(VitamioPlay.class.getName(), open(screen, list, "Film Exo").getComponent().getClassName());

        Intent web = open(screen, list, "Film Web");
        assertEquals(Webplayer.class.getName(), web.getComponent().getClassName());
        assertEquals("http://www.tvapp.example/pages/embed.html 1", web.getStringExtra("url") + " " + web.getStringExtra("ad_type"));
        Intent link = open(screen, list, "Film Link");
        // A link-type channel is not given to a player screen; it is handed to the system as an
        // ACTION_VIEW of its stream address.
        assertEquals(Intent.ACTION_VIEW + " http://www.tvapp.example/streams/film4.m3u8", link.getAction() + " " + link.getDataString());

        // commit() writes at once, so the next click already sees player choice "1". The web
        // channel still opens Webplayer afterwards.
        PreferenceManager.getDefaultSharedPreferences(screen).edit().putString("PREF_PLAYER", "1").commit();
        assertEquals(PlayTV.class.getName(), open(screen, list, "Film One").getComponent().getClassName());
        assertEquals(Webplayer.class.getName(), open(screen, list, "Film Web").getComponent().getClassName());
    }
}
