// Stands in for ClusterOptions of android-maps-extensions: the look of a cluster marker. The
// stand-in map doesn't cluster, so the setters keep nothing.
package com.androidmapsextensions;

import com.google.android.gms.maps.model.BitmapDescriptor;

public final class ClusterOptions {

    public ClusterOptions anchor(float u, float v) {
        return this;
    }

    public ClusterOptions icon(BitmapDescriptor icon) {
        return this;
    }
}
