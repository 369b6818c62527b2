package com.dallevex.allibert.travels.model;

/**
 * Row of the continuous query on the points of every hike of a travel (AllGpxPointsCQHelper).
 */
public class AllGpxPoints extends GpxPoints {
    private int timestamp;
    private String travelId;

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public void setTravelId(String travelId) {
        this.travelId = travelId;
    }
}
