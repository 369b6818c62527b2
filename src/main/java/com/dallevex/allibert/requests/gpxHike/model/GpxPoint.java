/*
 * Realm-persisted point of a hike track: id, hike id, elevation, coordinates, orientation and two
 * string markers for danger and POI, each with a getter and setter. Objects arrive inside
 * GpxHikeResponseContent.
 */
package com.dallevex.allibert.requests.gpxHike.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class GpxPoint extends RealmObject {

    /**
     * Realm keeps idPoint unique among stored GpxPoint objects; copyToRealmOrUpdate replaces the
     * record that has the same id.
     */
    @PrimaryKey
    private String idPoint;
    private String idHike;
    private String dangerActive;
    private double ele;
    private double longitude;
    private double latitude;
    private double orientation;
    private String poiActive;

    /**
     * Realm needs this no-argument constructor to build objects when reading them back.
     */
    public GpxPoint() {

    }

    /**
     * Takes no hike id, so idHike stays null until setIdHike is called.
     */
    public GpxPoint(String idPoint, String dangerActive, double ele, double longitude, double latitude, double orientation, String poiActive) {
        this.idPoint = idPoint;
        this.idHike = idHike;
        this.dangerActive = dangerActive;
        this.ele = ele;
        this.longitude = longitude;
        this.latitude = latitude;
        this.orientation = orientation;
        this.poiActive = poiActive;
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
