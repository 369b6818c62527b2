// Stands in for ExoPlayer 2's DataSource and its Factory (the stand-in player reads its file itself).
package com.google.android.exoplayer2.upstream;

public interface DataSource {

    interface Factory {
        DataSource createDataSource();
    }
}
