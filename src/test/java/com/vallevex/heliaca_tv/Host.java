package com.vallevex.heliaca_tv;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;

import com.sun.net.httpserver.HttpExchange;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicInteger;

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

    /**
     * Serves only the sample files whose paths end with served. It counts the other requests and
     * answers them 404, each once answer is open.
     */
    public static AtomicInteger failing(final String served, final CountDownLatch answer) throws IOException {
        final AtomicInteger failed = new AtomicInteger();
        new TvServer(new File("stubs/data")) {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                if (exchange.getRequestURI().getPath().endsWith(served)) {
                    super.handle(exchange);
                    return;
                }
                failed.incrementAndGet();
                try {
                    answer.await();
                } catch (InterruptedException e) {
                    throw new IOException(e);
                }
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
            }
        }.useAsProxy();
        return failed;
    }

    public static void waitFor(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 250 && !done.call(); i++) {
            idle();
        }
        assertTrue("timed out", done.call());
    }

    private static void idle() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        Thread.sleep(20);
    }

    /**
     * Runs the main looper for about two seconds, for the app's retries to end.
     */
    public static void settle() throws Exception {
        for (int i = 0; i < 50; i++) {
            idle();
        }
    }

    public static void waitForItems(final RecyclerView list) throws Exception {
        waitFor(() -> list.getChildCount() > 0);
    }
}
