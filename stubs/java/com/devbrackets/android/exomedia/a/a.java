// Stand-in for ExoMedia 4 (not served): the listener that DevExoPlayer overrides as a(int).
package com.devbrackets.android.exomedia.a;

public interface a {
    void a(int shouldLoopIndex);
}
