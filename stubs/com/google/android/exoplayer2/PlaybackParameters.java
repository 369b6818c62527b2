// Stands in for ExoPlayer 2's PlaybackParameters: the playback speed. The stand-in player reports
// no speed change, so none is made.
package com.google.android.exoplayer2;

public final class PlaybackParameters {
    public float speed;
}
