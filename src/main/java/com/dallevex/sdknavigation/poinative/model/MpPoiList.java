package com.dallevex.sdknavigation.poinative.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A point of interest of the hike with its content items. checked is set once the tracking
 * service has announced it, passed once it has been reached or opened, directionPOi for the
 * direction POIs of a variant.
 */
public class MpPoiList implements Serializable {

    private int idPoi;
    private int typePoi;
    private double latitude;
    private double longitude;
    private String title;
    private ArrayList<MpDetailsPoi> poiItemDetailOrders;
    private boolean checked;
    private boolean passed;
    private boolean directionPOi;

    public MpPoiList(int idPoi, int typePoi, double latitude, double longitude, String title,
                     ArrayList<MpDetailsPoi> poiItemDetailOrders) {
        this.idPoi = idPoi;
        this.typePoi = typePoi;
        this.latitude = latitude;
        this.longitude = longitude;
        this.title = title;
        this.poiItemDetailOrders = poiItemDetailOrders;
    }

    public int getIdPoi() {
        return idPoi;
    }

    public int getTypePoi() {
        return typePoi;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getTitle() {
        return title;
    }

    public ArrayList<MpDetailsPoi> getPoiItemDetailOrders() {
        return poiItemDetailOrders;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isPassed() {
        return passed;
    }

    public void setPassed(boolean passed) {
        this.passed = passed;
    }

    public boolean isDirectionPOi() {
        return directionPOi;
    }

    public void setDirectionPOi(boolean directionPOi) {
        this.directionPOi = directionPOi;
    }
}
