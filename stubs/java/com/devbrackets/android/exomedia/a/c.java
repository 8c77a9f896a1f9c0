// Stand-in for ExoMedia 4 (not served): the listener that DevExoPlayer overrides as a().
package com.devbrackets.android.exomedia.a;

public interface c {
    boolean a();
}
