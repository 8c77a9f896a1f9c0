/*
 * Exercises DevExoPlayer through intents built by play(), checking which address ends up in its
 * VideoView, how servers with patterns are fetched, and its side list of channels. ServerUrl,
 * PatternText, StaticText and Headers are comma-separated lists read by position, one entry per
 * server. The servers are tried in order until one gives a stream. playing() reads the URI set on
 * the VideoView shadow, which stays null until the player has chosen an address, so tests that
 * fetch pages poll for it.
 */
package com.vallevex.heliaca_tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.VideoView;

import com.android.volley.NetworkDispatcher;
import com.sun.net.httpserver.HttpServer;
import com.vallevex.heliaca_tv.data.DatabaseHandler;
import com.vallevex.heliaca_tv.data.Favori;
import com.vallevex.heliaca_tv.newadd.DevExoPlayer;
import com.vallevex.heliaca_tv.newadd.VitamioPlay;
import com.vallevex.heliaca_tv.player.web.Webplayer;

import java.net.InetSocketAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

import tvserver.TvServer;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {
    private static final String STREAMS = "http://www.tvapp.example/streams/";
    private static final String PAGES = "http://www.tvapp.example/pages/";
    private static final String LISTS = "http://www.tvapp.example/lists/";

    @Before
    public void serve() throws Exception {
        Host.serve();
    }

    /**
     * Builds and starts DevExoPlayer with ad_type "1", name "Test" and player type "vitamio". The
     * list argument becomes Main_url: either a list address or "favori" for the stored favourites.
     */
    static DevExoPlayer play(String server, String pattern, String statik, String headers, String agent, String list) {
        Intent channel = new Intent().putExtra("ad_type", "1").putExtra("ServerUrl", server).putExtra("KanalAdi", "Test")
                .putExtra("PatternText", pattern).putExtra("StaticText", statik).putExtra("Headers", headers)
                .putExtra("UserAgent", agent).putExtra("PlayerType", "vitamio").putExtra("Main_url", list);
        return Robolectric.buildActivity(DevExoPlayer.class, channel).setup().get();
    }

    static String playing(DevExoPlayer player) {
        return shadowOf((VideoView) player.findViewById(R.id.surface_view)).getVideoURIString();
    }

    @Test
    public void aChannelWithoutPatternPlaysItsServerUrl() {
        DevExoPlayer player = play(STREAMS + "film1.m3u8", "", "", "", "", LISTS + "movies.json");
        assertEquals(STREAMS + "film1.m3u8", playing(player));
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.surface_view));
        // Robolectric never prepares media, so the prepared callback is fired by hand. The player
        // must then call start.
        video.getOnPreparedListener().onPrepared(null);
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
    }

    @Test
    public void aPatternReadsTheServersPagesInTurnWithTheirHeaders() throws Exception {
        final TvServer tv = Host.serve();
        final List<String> seen = new CopyOnWriteArrayList<>();
        // A second local server on a free port records the path, User-Agent and Referer of each
        // request, then passes the request to the stub server's handler to answer.
        HttpServer recorder = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        recorder.createContext("/", exchange -> {
            seen.add(exchange.getRequestURI().getPath() + " " + exchange.getRequestHeaders().getFirst("User-Agent")
                    + " " + exchange.getRequestHeaders().getFirst("Referer"));
            tv.handle(exchange);
        });
        recorder.start();
        // Points the HTTP proxy port at the recorder so the app's requests go through it.
        System.setProperty("http.proxyPort", String.valueOf(recorder.getAddress().getPort()));
        // Counts Volley network threads before the player starts, so the check at the end sees how
        // many the player added.
        long queues = dispatchers();
        try {
            // The first server gives no stream, so the player moves on to film2.html with the
            // second pattern, prefix and Referer. The capture with the prefix in front yields
            // STREAMS + film2.m3u8.
            DevExoPlayer player = play(PAGES + "missing.html," + PAGES + "film2.html", "file: \"([^\"]+)\",file: \"([^\"]+)\"",
                    STREAMS + "," + STREAMS, "http://ref1.example,http://ref2.example", "HeliacaTest/1.0", "favori");
            Host.waitFor(() -> playing(player) != null);
            assertEquals(STREAMS + "film2.m3u8", playing(player));
            assertTrue(seen.toString(), seen.contains("/pages/missing.html HeliacaTest/1.0 http://ref1.example"));
            assertTrue(seen.toString(), seen.contains("/pages/film2.html HeliacaTest/1.0 http://ref2.example"));
            // A Volley queue starts four dispatchers by default, so this allows at most one new
            // queue for both servers.
            assertTrue(dispatchers() - queues <= 4);
        } finally {
            recorder.stop(0);
        }
    }

    /**
     * Counts live NetworkDispatcher threads across the whole JVM.
     */
    static long dispatchers() {
        return Thread.getAllStackTraces().keySet().stream().filter(thread -> thread instanceof NetworkDispatcher).count();
    }

    @Test
    public void shorterPatternPrefixAndRefererListsHaveNoEntryForLaterServers() throws Exception {
        // There are two patterns but no prefixes and only one Referer, so the second server runs
        // with neither. The result is the bare capture "film2.m3u8".
        DevExoPlayer player = play(PAGES + "missing.html," + PAGES + "film2.html", "a(b),file: \"([^\"]+)\"", "",
                "http://ref1.example", "", "favori");
        Host.waitFor(() -> playing(player) != null);
        assertEquals("film2.m3u8", playing(player));

        // The second server has no pattern entry, so its address is played as it is.
        DevExoPlayer direct = play(PAGES + "missing.html," + STREAMS + "film1.m3u8", "a(b)", "", "", "", "favori");
        Host.waitFor(() -> playing(direct) != null);
        assertEquals(STREAMS + "film1.m3u8", playing(direct));
    }

    @Test
    public void afterTheLastServerFailsTheErrorToastShows() throws Exception {
        // Both patterns fail. The blank-separated prefix and header lists still keep one entry for
        // each server.
        DevExoPlayer player = play(PAGES + "missing.html," + PAGES + "gone.html", "a(b),c(d)", " , ", " , ", "", "favori");
        Host.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("There is a problem with the channel. It will be fixed as soon as possible.", ShadowToast.getTextOfLatestToast());
        assertEquals(null, playing(player));
    }

    @Test
    public void theChannelListOpensClosesAndPlaysThePickedChannel() throws Exception {
        DevExoPlayer player = play(STREAMS + "film1.m3u8", "", "", "", "", LISTS + "sports.json");
        ListView list = (ListView) player.findViewById(R.id.lv_videolayout);
        // The side list fills from the sports list after a network round trip, so the test waits
        // for its two rows.
        Host.waitFor(() -> list.getAdapter().getCount() == 2);
        View container = player.findViewById(R.id.channels_videolayout);
        // A touch down on tiklama shows the channel panel, and kapat hides it again.
        player.findViewById(R.id.tiklama).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(View.VISIBLE, container.getVisibility());
        player.findViewById(R.id.kapat).performClick();
        assertEquals(View.GONE, container.getVisibility());

        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals(STREAMS + "sport1.m3u8", playing(player));
        // The second sports channel starts VitamioPlay with the list and its address, while the
        // stream already playing here stays unchanged.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
        Intent exo = shadowOf(player).getNextStartedActivity();
        assertEquals(VitamioPlay.class.getName(), exo.getComponent().getClassName());
        assertEquals(LISTS + "sports.json " + STREAMS + "sport2.m3u8", exo.getStringExtra("Main_url") + " " + exo.getStringExtra("ServerUrl"));
        assertEquals(STREAMS + "sport1.m3u8", playing(player));
    }

    @Test
    public void favoriListsTheFavouritesAndPlaysThePick() throws Exception {
        DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
        // With Main_url "favori" the side list comes from the database, so its one row is there
        // straight after setup without waiting.
        db.AddtoFavorites(new Favori(7, "Fav", "1", "", "", "", STREAMS + "fav.m3u8", "vitamio", "", "", "", ""));
        DevExoPlayer player = play(STREAMS + "film1.m3u8", "", "", "", "", "favori");
        ListView list = (ListView) player.findViewById(R.id.lv_videolayout);
        assertEquals(1, list.getAdapter().getCount());
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        assertEquals(STREAMS + "fav.m3u8", playing(player));
    }

    @Test
    public void anEmbedChannelOpensTheWebPlayer() throws Exception {
        DevExoPlayer player = play(STREAMS + "film1.m3u8", "", "", "", "", LISTS + "news.json");
        ListView list = (ListView) player.findViewById(R.id.lv_videolayout);
        Host.waitFor(() -> list.getAdapter().getCount() == 2);
        // The second news channel is an embed: it hands off to Webplayer and closes this player.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 0);
        Intent web = shadowOf(player).getNextStartedActivity();
        assertEquals(Webplayer.class.getName(), web.getComponent().getClassName());
        assertTrue(player.isFinishing());
        Webplayer screen = Robolectric.buildActivity(Webplayer.class, web).setup().get();
        WebView view = (WebView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        // Webplayer's content is a single WebView, which must load the embed page address.
        assertEquals(PAGES + "embed.html", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void backClosesThePlayer() {
        DevExoPlayer player = play(STREAMS + "film1.m3u8", "", "", "", "", "favori");
        player.onBackPressed();
        assertTrue(player.isFinishing());
    }
}
