/*
 * Keeps a static reference to the running application, so any code can reach the lazily created
 * Volley queue and image loader without a Context. The image loader is built on that same queue.
 */
package com.vallevex.heliaca_tv.ui;

import android.app.Application;
import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * The application. Holds the one Volley request queue and the image loader that every screen
 * shares.
 */
public class AppController extends Application {
    public static final String TAG = AppController.class.getSimpleName();
    private static AppController mInstance;
    private RequestQueue mRequestQueue;
    private ImageLoader mImageLoader;

    @Override
    public void onCreate() {
        super.onCreate();
        // This is set in Application.onCreate, so getInstance returns null if called before the
        // application is created.
        mInstance = this;
    }

    public static synchronized AppController getInstance() {
        return mInstance;
    }

    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        return mRequestQueue;
    }

    /**
     * Images loaded through the shared queue, kept in memory by URL.
     */
    public ImageLoader getImageLoader() {
        if (mImageLoader == null) {
            // This LruCache keeps its default size of one per entry, so it holds up to 100 bitmaps
            // and evicts the least recently used beyond that.
            final LruCache<String, Bitmap> cache = new LruCache<String, Bitmap>(100);
            mImageLoader = new ImageLoader(getRequestQueue(), new ImageLoader.ImageCache() {
                @Override
                public Bitmap getBitmap(String url) {
                    return cache.get(url);
                }

                @Override
                public void putBitmap(String url, Bitmap bitmap) {
                    cache.put(url, bitmap);
                }
            });
        }
        return mImageLoader;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        // Every request carries the same tag, so they can all be cancelled together by that tag.
        req.setTag(TAG);
        getRequestQueue().add(req);
    }
}
