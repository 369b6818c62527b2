/*
 * A lazily created singleton that converts between Google Maps LatLng, ArcGIS Point and MpGpxPoint
 * coordinates. It swaps the order, since Point takes x as longitude first and y as latitude.
 */
package com.dallevex.sdknavigation.navigation.utils;

import com.esri.arcgisruntime.geometry.Point;
import com.google.android.gms.maps.model.LatLng;
import com.dallevex.sdknavigation.navigation.models.MpGpxPoint;

public class SPointHelper{

    // Single instance
    private static volatile SPointHelper instance = null;

    /**
     * Private constructor keeps instances from being created outside this class
     */
    private SPointHelper() {
    }

    /**
     * Returns the static instance of 'this' object, creates if not existing
     * @return     SPointHelper static
     */
    public static SPointHelper getInstance() {
        // Double-checked locking. The volatile field lets the check outside the lock skip locking
        // once the instance exists, and the second check inside the lock keeps two threads from
        // both creating one.
        if (SPointHelper.instance == null) {
            synchronized (SPointHelper.class) {
                if (SPointHelper.instance == null)
                    SPointHelper.instance = new SPointHelper();
            }
        }
        return SPointHelper.instance;
    }

    public Point getPoint(LatLng test) {
        // A zero latitude or a zero longitude is treated as missing and yields null, so points on
        // the equator or the prime meridian are not converted. Callers must handle null.
        if(test.latitude != 0 && test.longitude != 0)
            return new Point(test.longitude, test.latitude);
        return null;
    }

    public LatLng getLatLng(Point test) {
        if(test.getX() != 0 && test.getY() != 0)
            return new LatLng(test.getY(), test.getX());
        return null;
    }

    /**
     * Same zero rule as above; the elevation becomes the point's z value.
     */
    public Point getPoint(MpGpxPoint test) {
        if(test.getLatitude() != 0 && test.getLongitude() != 0)
            return new Point(test.getLongitude(), test.getLatitude(), test.getEle());
        return null;
    }
}
