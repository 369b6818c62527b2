// Stands in for TileOverlay of Google Maps. The plain map of the stand-in draws no tiles, so the
// overlay keeps nothing and caches none.
package com.google.android.gms.maps.model;

public final class TileOverlay {

    public TileOverlay(TileOverlayOptions options) {
    }

    public void setVisible(boolean visible) {
    }

    public void setZIndex(float zIndex) {
    }

    public void clearTileCache() {
    }
}
