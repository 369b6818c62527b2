// Stands in for ExoPlayer 2's CacheDataSink (the stand-in player caches nothing).
package com.google.android.exoplayer2.upstream.cache;

public final class CacheDataSink {

    public CacheDataSink(SimpleCache cache, long maxCacheFileSize) {
    }
}
