package com.vallevex.heliaca_tv.newadd;

/**
 * The player for the other player choices, which plays as DevExoPlayer does.
 */
public class PlayTV extends DevExoPlayer {
}
