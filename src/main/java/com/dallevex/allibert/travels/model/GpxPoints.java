/*
 * Plain holder for one track point of a hike, filled through setters. Only latitude and longitude
 * can be read back through methods; AllGpxPoints extends it with a timestamp and a travel id.
 */
package com.dallevex.allibert.travels.model;

/**
 * Row of the continuous query on the points of one hike (GpxPointsCQHelper).
 */
public class GpxPoints {
    private int id;
    private String hikeId;
    private long lastUpdated;
    /**
     * visibility, poiActive and dangerActive are Strings, not booleans, so their values are kept
     * exactly as set.
     */
    private String visibility;
    private String poiActive;
    private String dangerActive;
    private int ele;
    private double orientation;
    private double latitude;
    private double longitude;

    public void setId(int id) {
        this.id = id;
    }

    public void setHikeId(String hikeId) {
        this.hikeId = hikeId;
    }

    public void setLastUpdated(long lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public void setVisibility(String visibility) {
        this.visibility = visibility;
    }

    public void setPoiActive(String poiActive) {
        this.poiActive = poiActive;
    }

    public void setDangerActive(String dangerActive) {
        this.dangerActive = dangerActive;
    }

    public void setEle(int ele) {
        this.ele = ele;
    }

    public void setOrientation(double orientation) {
        this.orientation = orientation;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
