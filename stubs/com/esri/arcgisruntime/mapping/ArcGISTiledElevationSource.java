// Stands in for ArcGISTiledElevationSource of ArcGIS Runtime: names an elevation service, which
// the stand-in never asks.
package com.esri.arcgisruntime.mapping;

public final class ArcGISTiledElevationSource extends ElevationSource {

    public ArcGISTiledElevationSource(String uri) {
    }
}
