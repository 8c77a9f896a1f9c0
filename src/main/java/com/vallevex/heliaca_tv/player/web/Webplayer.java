/*
 * Builds a bare WebView screen for an embed channel and loads the "url" extra with JavaScript
 * turned on.
 */
package com.vallevex.heliaca_tv.player.web;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Plays an embed channel by loading its "url" in a WebView.
 */
public class Webplayer extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String url = getIntent().getStringExtra("url");
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, pages and links load inside this WebView instead of being
        // passed to a browser app.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        Log.d(Constants.LOG_TAG, "Loading " + url);
        webView.loadUrl(url);
    }
}
