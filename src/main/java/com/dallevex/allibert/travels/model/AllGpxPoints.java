package com.dallevex.allibert.travels.model;

/**
 * A row of the gpxHikeByTravel continuous query: a GPX point with its travel and time stamp.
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
