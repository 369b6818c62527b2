// Stands in for Polyline of ArcGIS Runtime: a line through a copy of the given points, so
// later changes to the collection don't reach it.
package com.esri.arcgisruntime.geometry;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Polyline extends Geometry {

    private final List<Point> points;

    public Polyline(PointCollection points) {
        this.points = Collections.unmodifiableList(new ArrayList<>(points));
    }

    public List<Point> getPoints() {
        return points;
    }
}
