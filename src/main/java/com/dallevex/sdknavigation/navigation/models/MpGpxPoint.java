/*
 * Holds one point of a GPX trace: its id, its elevation, longitude, latitude and orientation, and
 * two string fields, poiActive and dangerActive. It is a Serializable holder whose getters and
 * setters do no checks of their own.
 */
package com.dallevex.sdknavigation.navigation.models;

import java.io.Serializable;

public class MpGpxPoint implements Serializable{

    private String idPoint ;

    private String idHike ;

    /**
     * Kept as a String, like dangerActive, not as a boolean.
     */
    private String poiActive  ;

    private String dangerActive ;

    private double ele ;

    private double longitude ;

    private double latitude;

    private double orientation ;

    /**
     * Leaves every String null and every double at 0.0 until setters fill them.
     */
    public MpGpxPoint() {}

    /**
     * Arguments come in a different order from the fields. Longitude comes before latitude and
     * poiActive is last, as in new MpGpxPoint(id, danger, 512.0, lon, lat, 90.0, poi). idHike is
     * not a parameter; set it with setIdHike.
     */
    public MpGpxPoint(String idPoint, String dangerActive, double ele, double longitude, double latitude, double orientation, String poiActive) {
        this.idPoint = idPoint;
        this.idHike = idHike;
        this.dangerActive = dangerActive;
        this.ele = ele;
        this.longitude = longitude;
        this.latitude = latitude;
        this.orientation = orientation;
        this.poiActive= poiActive;
    }

    public String getIdPoint() {
        return idPoint;
    }

    public void setIdPoint(String idPoint) {
        this.idPoint = idPoint;
    }

    public String getIdHike() {
        return idHike;
    }

    public void setIdHike(String idHike) {
        this.idHike = idHike;
    }

    public String getPoiActive() {
        return poiActive;
    }

    public void setPoiActive(String poiActive) {
        this.poiActive = poiActive;
    }

    public double getEle() {
        return ele;
    }

    public void setEle(double ele) {
        this.ele = ele;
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

    public double getOrientation() {
        return orientation;
    }

    public void setOrientation(double orientation) {
        this.orientation = orientation;
    }

    public String getDangerActive() {
        return dangerActive;
    }

    public void setDangerActive(String dangerActive) {
        this.dangerActive = dangerActive;
    }
}
