/*
 * Realm-stored record of one point tied to a hike: a position as longitude and latitude,
 * orientation and ele values, a reference string, two flags kept as strings, and the owning hike
 * id. Objects are filled either by the full constructor or by the setters after the empty
 * constructor, and read back through the getters.
 */
package com.dallevex.allibert.requests.hikePoiVariante.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Extending RealmObject lets Realm manage instances once they are copied into it, and a managed
 * instance can only be changed inside a write transaction.
 */
public class HikePoiVarianteContent extends RealmObject {
    /**
     * idPoint is the primary key, so each stored point needs a distinct idPoint; inserting another
     * object with the same key either updates that row or is rejected, depending on the Realm call
     * used.
     */
    @PrimaryKey
    private String idPoint;
    private String refPoiVariante;
    private double longitude;
    private double latitude;
    private double orientation;
    private double ele;
    private String dangerActive;
    private String poiActive;
    private String idHike;

    public HikePoiVarianteContent(String idPoint, String refPoiVariante, double longitude, double latitude, double orientation, double ele, String dangerActive, String poiActive, String idHike) {
        this.idPoint = idPoint;
        this.refPoiVariante = refPoiVariante;
        this.longitude = longitude;
        this.latitude = latitude;
        this.orientation = orientation;
        this.ele = ele;
        this.dangerActive = dangerActive;
        this.poiActive = poiActive;
        this.idHike = idHike;
    }

    /**
     * Realm needs this no-argument constructor to build instances when it reads rows.
     */
    public HikePoiVarianteContent() {
    }

    public String getIdPoint() {
        return idPoint;
    }

    public void setIdPoint(String idPoint) {
        this.idPoint = idPoint;
    }

    public String getRefPoiVariante() {
        return refPoiVariante;
    }

    public void setRefPoiVariante(String refPoiVariante) {
        this.refPoiVariante = refPoiVariante;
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

    public double getEle() {
        return ele;
    }

    public void setEle(double ele) {
        this.ele = ele;
    }

    public String getDangerActive() {
        return dangerActive;
    }

    public void setDangerActive(String dangerActive) {
        this.dangerActive = dangerActive;
    }

    public String getPoiActive() {
        return poiActive;
    }

    public void setPoiActive(String poiActive) {
        this.poiActive = poiActive;
    }

    public String getIdHike() {
        return idHike;
    }

    public void setIdHike(String idHike) {
        this.idHike = idHike;
    }
}
