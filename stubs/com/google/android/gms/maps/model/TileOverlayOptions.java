// Stands in for TileOverlayOptions of Google Maps. The plain map draws no tiles, so the provider
// is not kept.
package com.google.android.gms.maps.model;

public final class TileOverlayOptions {

    public TileOverlayOptions tileProvider(TileProvider tileProvider) {
        return this;
    }
}
