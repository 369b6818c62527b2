// Stands in for SpatialReference of ArcGIS Runtime. WGS84 is the only one the code uses, and the
// stand-in takes every coordinate as WGS84.
package com.esri.arcgisruntime.geometry;

public final class SpatialReference {

    SpatialReference() {
    }
}
