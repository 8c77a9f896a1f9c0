/*
 * Checks the start screen's tabs and category cards against the stub server's sample lists, and
 * how often failed list requests are repeated. names() and item() read the visible rows of a
 * RecyclerView by their baslik text, and the other test classes reuse both. The retry tests
 * replace the proxy with Host.failing, which counts every request it does not serve. They then run
 * the looper with Host.settle so the retries end before the count is checked.
 */
package com.vallevex.heliaca_tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.vallevex.heliaca_tv.newadd.TurkTVActivity;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @Before
    public void serve() throws Exception {
        Host.serve();
    }

    /**
     * Joins the visible rows' titles, each followed by ';'. For example, rows A, B and C give
     * "A;B;C;", and a list with no rows gives "".
     */
    static String names(RecyclerView list) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.append(((TextView) list.getChildAt(i).findViewById(R.id.baslik)).getText()).append(';');
        }
        return names.toString();
    }

    /**
     * Returns the card view, which is what gets clicked, of the first visible row whose title
     * equals name exactly. The error message lists every visible title.
     */
    static View item(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View card = list.getChildAt(i).findViewById(R.id.card_view);
            if (((TextView) card.findViewById(R.id.baslik)).getText().toString().equals(name)) {
                return card;
            }
        }
        throw new AssertionError(name + " not in " + names(list));
    }

    @Test
    public void startShowsFourTabsAndTheCategories() throws Exception {
        UlkeActivity activity = Robolectric.setupActivity(UlkeActivity.class);
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.tablayout);
        assertEquals(4, tabs.getTabCount());
        assertEquals("HOME MOVIES SPORTS MUSIC", tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText()
                + " " + tabs.getTabAt(2).getText() + " " + tabs.getTabAt(3).getText());
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerview);
        Host.waitForItems(list);
        // Only the home list's three categories, in the server's order.
        assertEquals("Türkçe TV;News;Web TV;", names(list));
    }

    @Test
    public void eachTabLoadsItsChannelsWithoutBeingPulled() throws Exception {
        UlkeActivity activity = Robolectric.setupActivity(UlkeActivity.class);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        String[] first = {"Film One", "Sport One", "Music One"};
        for (int tab = 1; tab <= 3; tab++) {
            // Making the page current has the pager create that tab's fragment, and
            // instantiateItem is used to reach it. Its list must then fill without a
            // pull-to-refresh gesture.
            pager.setCurrentItem(tab, false);
            Fragment fragment = (Fragment) pager.getAdapter().instantiateItem(pager, tab);
            RecyclerView list = (RecyclerView) fragment.getView().findViewById(R.id.recyclerview);
            Host.waitForItems(list);
            // Only each tab's first title is compared, indexed by tab - 1 because tab 0 is the
            // home list.
            assertEquals(first[tab - 1], names(list).split(";")[0]);
        }
    }

    @Test
    public void categoryCardsOpenTheirChannelsOrHandTheLinkOn() throws Exception {
        UlkeActivity activity = Robolectric.setupActivity(UlkeActivity.class);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerview);
        Host.waitForItems(list);

        item(list, "Türkçe TV").performClick();
        Intent turkish = shadowOf(activity).getNextStartedActivity();
        assertEquals(TurkTVActivity.class.getName(), turkish.getComponent().getClassName());
        // The Türkçe TV card goes to TurkTVActivity with country "Turkey". The screen's title is
        // then expected to equal that extra.
        assertEquals("Turkey 4444", turkish.getStringExtra("country") + " " + turkish.getStringExtra("ad_type"));
        TurkTVActivity turkishScreen = Robolectric.buildActivity(TurkTVActivity.class, turkish).setup().get();
        RecyclerView channels = (RecyclerView) turkishScreen.findViewById(R.id.recyclerview);
        Host.waitForItems(channels);
        assertEquals("Turk One;Turk Two;", names(channels));
        assertEquals("Turkey", turkishScreen.getTitle());

        // The News card goes to CountryActivity rather than TurkTVActivity, but it also carries
        // ad_type "4444".
        item(list, "News").performClick();
        Intent news = shadowOf(activity).getNextStartedActivity();
        assertEquals(CountryActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("4444", news.getStringExtra("ad_type"));
        CountryActivity newsScreen = Robolectric.buildActivity(CountryActivity.class, news).setup().get();
        channels = (RecyclerView) newsScreen.findViewById(R.id.recyclerview);
        Host.waitForItems(channels);
        assertEquals("News One;News Web;", names(channels));
        assertEquals("News", newsScreen.getTitle());

        // The Web TV card opens no screen of its own; its page address is handed on as an
        // ACTION_VIEW.
        item(list, "Web TV").performClick();
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://www.tvapp.example/pages/webtv.html", web.getDataString());
    }

    @Test
    public void withoutNetworkTheTabOpensNoInternet() throws Exception {
        Context context = org.robolectric.RuntimeEnvironment.getApplication();
        // A null active network means there is no connection. The NoInternetActivity intent may
        // come after setup, so the test polls with peek before consuming it.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        UlkeActivity activity = Robolectric.setupActivity(UlkeActivity.class);
        Host.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(NoInternetActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Makes tabs 1 to 3 current in turn so that each tab's fragment requests its list; the home
     * tab loads at start.
     */
    static UlkeActivity openEveryTab() {
        UlkeActivity activity = Robolectric.setupActivity(UlkeActivity.class);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        for (int tab = 1; tab <= 3; tab++) {
            pager.setCurrentItem(tab, false);
        }
        return activity;
    }

    @Test
    public void aDeadLinkServerIsAskedOnlyAFewTimes() throws Exception {
        // Nothing is served, and the open latch lets each 404 answer at once.
        AtomicInteger failed = Host.failing("none", new CountDownLatch(0));
        openEveryTab();
        Host.settle();
        // The main screen and the home tab try three times, the other tabs four.
        assertEquals(3 + 3 + 4 + 4 + 4, failed.get());
    }

    @Test
    public void aFailingChannelListIsRetriedTwiceThenTheSpinnerStops() throws Exception {
        AtomicInteger failed = Host.failing("Heliaca_Main.php", new CountDownLatch(0));
        UlkeActivity activity = openEveryTab();
        Host.settle();
        // Only the channel lists fail here, since the main link is served. Each of the four tab
        // lists is tried three times, a first try plus two retries, which gives 12.
        assertEquals(4 * 3, failed.get());
        // After the last failure the refresh spinner must be stopped.
        assertFalse(((SwipeRefreshLayout) activity.findViewById(R.id.swipe_refresh_layout)).isRefreshing());
    }

    @Test
    public void aListFailingAfterTheScreenIsLeftIsNotRetried() throws Exception {
        // The latch holds every failing answer until the screen is destroyed, so the 404s arrive
        // after the screen is gone.
        CountDownLatch left = new CountDownLatch(1);
        AtomicInteger failed = Host.failing("Heliaca_Main.php", left);
        ActivityController<UlkeActivity> screen = Robolectric.buildActivity(UlkeActivity.class).setup();
        // Waits until at least one list request has reached the server and is being held.
        Host.waitFor(() -> failed.get() > 0);
        screen.pause().stop().destroy();
        left.countDown();
        Host.settle();
        // Requests sent before destroy may be counted, but the late 404s must start no further
        // requests.
        assertTrue(failed.get() <= 2);
    }
}
