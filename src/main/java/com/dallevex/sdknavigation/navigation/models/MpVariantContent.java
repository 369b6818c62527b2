package com.dallevex.sdknavigation.navigation.models;

import java.io.Serializable;

/**
 * One point of a variant (alternative route) of a hike. poiActive and dangerActive hold the
 * id of the POI or danger met at this point, or "" when there is none, as in MpGpxPoint.
 */
public class MpVariantContent implements Serializable {

    private String idPoint;
    private String refPoiVariante;
    private double longitude;
    private double latitude;
    private double orientation;
    private double ele;
    private String dangerActive;
    private String poiActive;
    private String idHike;

    public MpVariantContent(String idPoint, String refPoiVariante, double longitude, double latitude, double orientation,
                            double ele, String dangerActive, String poiActive, String idHike) {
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

    public String getIdPoint() {
        return idPoint;
    }

    public String getRefPoiVariante() {
        return refPoiVariante;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getOrientation() {
        return orientation;
    }

    public double getEle() {
        return ele;
    }

    public String getDangerActive() {
        return dangerActive;
    }

    public String getPoiActive() {
        return poiActive;
    }

    public String getIdHike() {
        return idHike;
    }
}
