// Stands in for ExoPlayer 2's LeastRecentlyUsedCacheEvictor (the stand-in player caches nothing).
package com.google.android.exoplayer2.upstream.cache;

public final class LeastRecentlyUsedCacheEvictor {

    public LeastRecentlyUsedCacheEvictor(long maxBytes) {
    }
}
