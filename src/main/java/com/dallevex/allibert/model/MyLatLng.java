/*
 * Holds one geographic point that Realm can persist and Java can serialize. It keeps latitude and
 * longitude as doubles, a float orientation, and two strings, mPoiact and mDangeract, which start
 * as empty strings rather than null.
 */
package com.dallevex.allibert.model;

import io.realm.RealmObject;

import java.io.Serializable;

public class MyLatLng extends RealmObject implements Serializable {

    private double longitude;
    private double latitude;
    private String mPoiact = "";
    private String mDangeract = "";
    private float mOrientation = 0;



    /**
     * Realm needs this no-argument constructor to create instances; it leaves both coordinates at
     * 0.0, orientation at 0 and the two strings empty.
     */
    public MyLatLng() {
    }

    /**
     * Latitude comes before longitude, the reverse of the field order. Both strings are stored as
     * given, so passing null replaces the empty-string defaults with null.
     */
    public MyLatLng(double latitude,double longitude, float orientation ,
                    String Dangeract , String Poiact) {

        this.longitude = longitude;
        this.mOrientation = orientation;
        this.mDangeract = Dangeract;
        this.mPoiact = Poiact;
        this.latitude= latitude;

    }


    public String getmPoiact() {
        return mPoiact;
    }

    public void setmPoiact(String mPoiact) {
        this.mPoiact = mPoiact;
    }

    public String getmDangeract() {
        return mDangeract;
    }

    public void setmDangeract(String mDangeract) {
        this.mDangeract = mDangeract;
    }

    public float getmOrientation() {
        return mOrientation;
    }

    public void setmOrientation(float mOrientation) {
        this.mOrientation = mOrientation;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }



}
