// Stands in for ExoPlayer 2's Timeline (a type of Player.EventListener; the stand-in player has none).
package com.google.android.exoplayer2;

public abstract class Timeline {
}
