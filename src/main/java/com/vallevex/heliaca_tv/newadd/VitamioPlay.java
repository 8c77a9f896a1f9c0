package com.vallevex.heliaca_tv.newadd;

/**
 * The player for the Vitamio choice, which plays as DevExoPlayer does.
 */
public class VitamioPlay extends DevExoPlayer {
}
