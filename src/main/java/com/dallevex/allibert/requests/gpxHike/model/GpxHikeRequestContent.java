/*
 * Request body of the gpxHike request: a hike id, a lastUpdated long and an index, filled either
 * through the no-argument constructor and setters or through the all-fields constructor.
 */
package com.dallevex.allibert.requests.gpxHike.model;

public class GpxHikeRequestContent {

    private String hikeId;
    private long lastUpdated;
    private int index;

    public GpxHikeRequestContent() {
    }

    public String getHikeId() {
        return hikeId;
    }

    public void setHikeId(String hikeId) {
        this.hikeId = hikeId;
    }

    public long getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(long lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public GpxHikeRequestContent(String hikeId, long lastUpdated, int index) {
        this.hikeId = hikeId;
        this.lastUpdated = lastUpdated;
        this.index = index;
    }

    @Override
    public String toString() {
        // GetAllGpxHikeManager logs this text before each send, so the log shows all three fields
        // that go out.
        return "GpxHikeRequestContent{" +
                "hikeId='" + hikeId + '\'' +
                ", lastUpdated=" + lastUpdated +
                ", index=" + index +
                '}';
    }
}
