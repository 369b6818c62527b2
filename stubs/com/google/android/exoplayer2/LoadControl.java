// Stands in for ExoPlayer 2's LoadControl (the stand-in player buffers nothing).
package com.google.android.exoplayer2;

public interface LoadControl {
}
