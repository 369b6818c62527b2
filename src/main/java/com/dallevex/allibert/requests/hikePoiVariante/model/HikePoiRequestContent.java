/*
 * Holds the two values of a request about one hike, its identifier and a lastUpdated number, with
 * getters, setters and a toString for logging.
 */
package com.dallevex.allibert.requests.hikePoiVariante.model;

public class HikePoiRequestContent {
    private String hikeId;
    private long lastUpdated;

    public HikePoiRequestContent(String hikeId, long lastUpdated) {
        this.hikeId = hikeId;
        this.lastUpdated = lastUpdated;
    }

    @Override
    public String toString() {
        // Puts the hike id in single quotes, for example HikePoiRequestContent{hikeId='42',
        // lastUpdated=0}.
        return "HikePoiRequestContent{" +
                "hikeId='" + hikeId + '\'' +
                ", lastUpdated=" + lastUpdated +
                '}';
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
}
