// Stands in for TileOverlayOptions of android-maps-extensions, over those of Google Maps.
package com.androidmapsextensions;

import com.google.android.gms.maps.model.TileProvider;

public final class TileOverlayOptions {

    final com.google.android.gms.maps.model.TileOverlayOptions real = new com.google.android.gms.maps.model.TileOverlayOptions();

    public TileOverlayOptions tileProvider(TileProvider tileProvider) {
        real.tileProvider(tileProvider);
        return this;
    }
}
