/*
 * Mutable holder that keeps a map marker's MarkerOptions together with the plain values
 * identifying it, a numeric marker type, id, name, hike id and type string, so marker data can be
 * passed around as one object.
 */
package com.dallevex.allibert.travels.model;

import com.androidmapsextensions.MarkerOptions;

public class RxMarkerModel {
    private MarkerOptions markerOptions;
    private int typeMarker;
    private int id;
    private String name;
    private String idHike;
    private String type;

    public String getIdHike() {
        return idHike;
    }

    public void setIdHike(String idHike) {
        this.idHike = idHike;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Only markerOptions and typeMarker appear in the text; id, name, idHike and type are left
     * out, so two markers that differ only in those fields print the same.
     */
    @Override
    public String toString() {
        return "RxMarkerModel{" +
                "markerOptions=" + markerOptions +
                ", typeMarker=" + typeMarker +
                '}';
    }

    public int getTypeMarker() {
        return typeMarker;
    }

    public void setTypeMarker(int typeMarker) {
        this.typeMarker = typeMarker;
    }

    public MarkerOptions getMarkerOptions() {
        return markerOptions;
    }

    public void setMarkerOptions(MarkerOptions markerOptions) {
        this.markerOptions = markerOptions;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
