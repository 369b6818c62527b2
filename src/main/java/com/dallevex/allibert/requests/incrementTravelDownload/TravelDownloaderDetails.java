package com.dallevex.allibert.requests.incrementTravelDownload;

/**
 * Content of incrementTravelDownloadCount: which user downloaded which travel.
 */
public class TravelDownloaderDetails {

    private int travelId;
    private int userId;

    public void setTravelId(int travelId) {
        this.travelId = travelId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
