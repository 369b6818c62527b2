// Stands in for PointCollection of ArcGIS Runtime: an editable list of points.
package com.esri.arcgisruntime.geometry;

import java.util.ArrayList;

public final class PointCollection extends ArrayList<Point> {

    public PointCollection(SpatialReference spatialReference) {
    }
}
