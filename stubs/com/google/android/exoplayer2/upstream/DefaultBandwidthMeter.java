// Stands in for ExoPlayer 2's DefaultBandwidthMeter (the stand-in player loads nothing over the network).
package com.google.android.exoplayer2.upstream;

public final class DefaultBandwidthMeter implements BandwidthMeter {
}
