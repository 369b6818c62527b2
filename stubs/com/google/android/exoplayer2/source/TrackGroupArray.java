// Stands in for ExoPlayer 2's TrackGroupArray: the number of track groups. The stand-in player
// reports no track change, so none is made.
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
    public int length;
}
