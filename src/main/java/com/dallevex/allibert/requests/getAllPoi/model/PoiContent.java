package com.dallevex.allibert.requests.getAllPoi.model;

import java.util.List;

/**
 * Answer of hikePoi: the POIs of a hike and the address of its zip.
 */
public class PoiContent {

    private String urlZip;
    private List<Poi> poiList;

    public String getUrlZip() {
        return urlZip;
    }

    public List<Poi> getPoiList() {
        return poiList;
    }
}
