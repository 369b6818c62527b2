// Stands in for Camera of ArcGIS Runtime: made from a point it looks at, the distance to it
// in metres, the heading (degrees clockwise from north), the pitch and the roll. Every caller
// looks straight down (pitch 0), so its location is that distance above the point.
package com.esri.arcgisruntime.mapping.view;

import com.esri.arcgisruntime.geometry.Point;

public final class Camera {

    static final double METRES_PER_DEGREE = 111320;

    private final Point location;
    private final double heading;

    public Camera(Point lookAtPoint, double distance, double heading, double pitch, double roll) {
        location = new Point(lookAtPoint.getX(), lookAtPoint.getY(), lookAtPoint.getZ() + distance);
        this.heading = heading;
    }

    public Point getLocation() {
        return location;
    }

    public double getHeading() {
        return heading;
    }
}
