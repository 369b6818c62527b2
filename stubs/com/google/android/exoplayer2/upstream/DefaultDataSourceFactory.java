// Stands in for ExoPlayer 2's DefaultDataSourceFactory: the stand-in player plays local files only, so
// its sources are file sources.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public final class DefaultDataSourceFactory implements DataSource.Factory {

    public DefaultDataSourceFactory(Context context, BandwidthMeter bandwidthMeter,
                                    DefaultHttpDataSourceFactory baseDataSourceFactory) {
    }

    @Override
    public DataSource createDataSource() {
        return new FileDataSource();
    }
}
