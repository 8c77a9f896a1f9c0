// Stand-in for ExoMedia 4 (not served): the listener that DevExoPlayer overrides as b().
package com.devbrackets.android.exomedia.a;

public interface d {
    void b();
}
