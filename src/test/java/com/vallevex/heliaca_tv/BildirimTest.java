/*
 * Robolectric tests of BildirimActivity that check the notices it lists, its response to a failed
 * request and its back action. Host.serve runs before each test, and Host.waitFor is given the
 * condition a test needs before it asserts.
 */
package com.vallevex.heliaca_tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.vallevex.heliaca_tv.service.BildirimActivity;

import java.net.ServerSocket;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BildirimTest {

    @Before
    public void serve() throws Exception {
        Host.serve();
    }

    @Test
    public void theNoticesAreListedWithTheNewOnesMarked() throws Exception {
        BildirimActivity screen = Robolectric.setupActivity(BildirimActivity.class);
        ListView list = (ListView) screen.findViewById(R.id.bildirim_liste);
        // Waits until an adapter is set and holds two rows before any row is read.
        Host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        View fresh = list.getAdapter().getView(0, null, list);
        TextView tip = (TextView) fresh.findViewById(android.R.id.text1);
        // Tip and metin are joined with one space, so this checks both lines of the first row at
        // once. That notice is then expected to be bold as new.
        assertEquals("New channels Sports and music channels were added.", tip.getText() + " "
                + ((TextView) fresh.findViewById(android.R.id.text2)).getText());
        assertEquals(Typeface.BOLD, tip.getTypeface().getStyle());
        TextView old = (TextView) list.getAdapter().getView(1, null, list).findViewById(android.R.id.text1);
        assertEquals("Welcome", old.getText());
        // A null typeface counts as normal for the older notice.
        assertEquals(Typeface.NORMAL, old.getTypeface() == null ? Typeface.NORMAL : old.getTypeface().getStyle());
    }

    @Test
    public void aFailedRequestOpensNoInternet() throws Exception {
        // Port 0 lets the system pick a free port. Closing it right away leaves a port that
        // refuses connections, and pointing http.proxyPort there means the request is expected to
        // fail.
        ServerSocket closed = new ServerSocket(0);
        System.setProperty("http.proxyPort", String.valueOf(closed.getLocalPort()));
        closed.close();
        BildirimActivity screen = Robolectric.setupActivity(BildirimActivity.class);
        Host.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        assertEquals(NoInternetActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // The screen is expected both to start NoInternetActivity and to finish itself.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backOpensTheMainScreen() {
        BildirimActivity screen = Robolectric.setupActivity(BildirimActivity.class);
        screen.onBackPressed();
        assertEquals(UlkeActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}
