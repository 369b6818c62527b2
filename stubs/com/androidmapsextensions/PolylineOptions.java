// Stands in for PolylineOptions of android-maps-extensions, over those of Google Maps.
package com.androidmapsextensions;

import com.google.android.gms.maps.model.LatLng;

public final class PolylineOptions {

    final com.google.android.gms.maps.model.PolylineOptions real = new com.google.android.gms.maps.model.PolylineOptions();

    public PolylineOptions addAll(Iterable<LatLng> points) {
        real.addAll(points);
        return this;
    }

    public PolylineOptions color(int color) {
        real.color(color);
        return this;
    }

    public PolylineOptions width(float width) {
        real.width(width);
        return this;
    }

    public PolylineOptions zIndex(float zIndex) {
        real.zIndex(zIndex);
        return this;
    }
}
