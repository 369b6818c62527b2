// Stands in for ExoPlayer 2's BandwidthMeter (the stand-in player loads nothing over the network).
package com.google.android.exoplayer2.upstream;

public interface BandwidthMeter {
}
