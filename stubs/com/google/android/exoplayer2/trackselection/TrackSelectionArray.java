// Stands in for ExoPlayer 2's TrackSelectionArray (a type of Player.EventListener).
package com.google.android.exoplayer2.trackselection;

public final class TrackSelectionArray {
}
