// Stands in for Geometry of ArcGIS Runtime: the common type of points and lines.
package com.esri.arcgisruntime.geometry;

public abstract class Geometry {

    Geometry() {
    }
}
