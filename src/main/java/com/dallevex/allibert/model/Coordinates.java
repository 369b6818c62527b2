package com.dallevex.allibert.model;

/**
 * Row of the continuous query on Coordinates: a point of a hike (CoordinatesCQHelper).
 */
public class Coordinates {
    private int id;
    private String idHike;
    private String latitude;
    private String longitude;

    public void setId(int id) {
        this.id = id;
    }

    public void setIdHike(String idHike) {
        this.idHike = idHike;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
