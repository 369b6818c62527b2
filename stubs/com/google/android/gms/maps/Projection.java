// Stands in for Projection of Google Maps.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {

    private final GoogleMap map;

    Projection(GoogleMap map) {
        this.map = map;
    }

    /** The smallest bounds holding the four corners of the map. */
    public VisibleRegion getVisibleRegion() {
        float width = map.width();
        float height = map.height();
        LatLngBounds bounds = new LatLngBounds.Builder()
                .include(map.fromScreen(0, 0)).include(map.fromScreen(width, 0))
                .include(map.fromScreen(0, height)).include(map.fromScreen(width, height))
                .build();
        return new VisibleRegion(bounds);
    }
}
