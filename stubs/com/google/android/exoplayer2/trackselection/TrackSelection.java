// Stands in for ExoPlayer 2's TrackSelection (the stand-in player selects no tracks).
package com.google.android.exoplayer2.trackselection;

public interface TrackSelection {

    interface Factory {
    }
}
