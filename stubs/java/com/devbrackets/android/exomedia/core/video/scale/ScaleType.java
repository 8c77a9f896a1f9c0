// Stand-in for ExoMedia 4 (not served): the scale types that DevExoPlayer names.
package com.devbrackets.android.exomedia.core.video.scale;

public enum ScaleType {
    NONE
}
