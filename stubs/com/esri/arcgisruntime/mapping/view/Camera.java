// Stands in for Camera of ArcGIS Runtime: made from a point it looks at, the distance to it
// in metres, the heading (degrees clockwise from north), the pitch (0 looks straight down) and
// the roll. Its location is where that puts the camera.
package com.esri.arcgisruntime.mapping.view;

import com.esri.arcgisruntime.geometry.Point;

public final class Camera {

    static final double METRES_PER_DEGREE = 111320;

    private final Point location;
    private final double heading;

    public Camera(Point lookAtPoint, double distance, double heading, double pitch, double roll) {
        double up = distance * Math.cos(Math.toRadians(pitch));
        double back = distance * Math.sin(Math.toRadians(pitch));
        double north = -back * Math.cos(Math.toRadians(heading));
        double east = -back * Math.sin(Math.toRadians(heading));
        location = new Point(
                lookAtPoint.getX() + east / (METRES_PER_DEGREE * Math.cos(Math.toRadians(lookAtPoint.getY()))),
                lookAtPoint.getY() + north / METRES_PER_DEGREE,
                lookAtPoint.getZ() + up);
        this.heading = heading;
    }

    public Point getLocation() {
        return location;
    }

    public double getHeading() {
        return heading;
    }
}
