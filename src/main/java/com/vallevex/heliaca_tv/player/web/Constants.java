package com.vallevex.heliaca_tv.player.web;

/**
 * The Constants class contains constants that are used within the WebView
 * player.
 */
public class Constants {
    /**
     * The Android identifier for logging
     */
    public static final String LOG_TAG = "WebView";
}
