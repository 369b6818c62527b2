// Stands in for SpatialReferences of ArcGIS Runtime.
package com.esri.arcgisruntime.geometry;

public final class SpatialReferences {

    private static final SpatialReference WGS84 = new SpatialReference();

    private SpatialReferences() {
    }

    /** Longitude as x and latitude as y, in degrees. */
    public static SpatialReference getWgs84() {
        return WGS84;
    }
}
