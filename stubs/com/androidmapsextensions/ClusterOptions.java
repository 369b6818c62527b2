// Stands in for ClusterOptions of android-maps-extensions: the look of a cluster marker. The
// stand-in map doesn't cluster, so nothing asks for one.
package com.androidmapsextensions;

import com.google.android.gms.maps.model.BitmapDescriptor;

public final class ClusterOptions {

    private float anchorU = 0.5f;
    private float anchorV = 1f;
    private BitmapDescriptor icon;

    public ClusterOptions anchor(float u, float v) {
        anchorU = u;
        anchorV = v;
        return this;
    }

    public ClusterOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }
}
