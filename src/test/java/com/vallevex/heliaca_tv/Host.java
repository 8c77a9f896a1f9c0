package com.vallevex.heliaca_tv;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.Callable;

import tvserver.TvServer;

/**
 * The host's part: the stubs' server with the sample data behind the app's fixed addresses, and
 * the main looper run until the app's requests have answered.
 */
public final class Host {
    private static TvServer server;

    public static TvServer serve() throws IOException {
        if (server == null) {
            server = new TvServer(new File("stubs/data"));
        }
        server.useAsProxy();
        return server;
    }

    public static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 250 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue("timed out", done.call());
    }

    public static void waitForItems(final RecyclerView list) throws Exception {
        waitFor(() -> list.getChildCount() > 0);
    }
}
