// Stands in for TileOverlay of Google Maps: the map keeps it with its provider, visibility and
// z-index. The plain map of the stand-in draws no tiles, so it caches none.
package com.google.android.gms.maps.model;

public final class TileOverlay {

    private final TileProvider tileProvider;
    private boolean visible = true;
    private float zIndex;

    public TileOverlay(TileOverlayOptions options) {
        tileProvider = options.tileProvider;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    /** Nothing is cached, so there is nothing to clear. */
    public void clearTileCache() {
    }
}
