// Stands in for ExoPlayer 2's DefaultHttpDataSourceFactory (the stand-in player plays local files only).
package com.google.android.exoplayer2.upstream;

public final class DefaultHttpDataSourceFactory {

    public DefaultHttpDataSourceFactory(String userAgent, BandwidthMeter bandwidthMeter) {
    }
}
