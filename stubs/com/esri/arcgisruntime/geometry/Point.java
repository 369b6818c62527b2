// Stands in for Point of ArcGIS Runtime: x, y and z; in WGS84 x is the longitude, y the
// latitude and z the height in metres.
package com.esri.arcgisruntime.geometry;

public final class Point extends Geometry {

    private final double x;
    private final double y;
    private final double z;

    public Point(double x, double y) {
        this(x, y, 0);
    }

    public Point(double x, double y, SpatialReference spatialReference) {
        this(x, y, 0);
    }

    public Point(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }
}
