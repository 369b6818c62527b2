// Stands in for ExoPlayer 2's TrackGroupArray: the number of track groups.
package com.google.android.exoplayer2.source;

public final class TrackGroupArray {
    public final int length;

    public TrackGroupArray(int length) {
        this.length = length;
    }
}
