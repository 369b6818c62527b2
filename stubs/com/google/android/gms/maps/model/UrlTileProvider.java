// Stands in for UrlTileProvider of Google Maps: a tile provider whose subclass names each tile's
// URL. The plain map of the stand-in draws no tiles, so none is asked for.
package com.google.android.gms.maps.model;

import java.net.URL;

public abstract class UrlTileProvider implements TileProvider {

    public UrlTileProvider(int width, int height) {
    }

    public abstract URL getTileUrl(int x, int y, int zoom);

    @Override
    public final Tile getTile(int x, int y, int zoom) {
        return NO_TILE;
    }
}
