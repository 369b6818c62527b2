// Stands in for TileOverlay of android-maps-extensions: a tile overlay of the Google Maps stand-in.
package com.androidmapsextensions;

public final class TileOverlay {

    private final com.google.android.gms.maps.model.TileOverlay real;

    TileOverlay(com.google.android.gms.maps.model.TileOverlay real) {
        this.real = real;
    }

    public void clearTileCache() {
        real.clearTileCache();
    }

    public void setVisible(boolean visible) {
        real.setVisible(visible);
    }

    public void setZIndex(float zIndex) {
        real.setZIndex(zIndex);
    }
}
