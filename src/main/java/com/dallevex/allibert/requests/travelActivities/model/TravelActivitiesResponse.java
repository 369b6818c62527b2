/*
 * Holds the fields of a travel activities response as the manager reads them, through plain
 * getters and setters.
 */
package com.dallevex.allibert.requests.travelActivities.model;

import com.dallevex.allibert.travels.model.TravelActivity;

import java.util.List;

public class TravelActivitiesResponse {

    private List<TravelActivity> travelActivities;
    /**
     * Boxed, so it can be null; TravelActivitiesManager reports a null flag as a failure instead
     * of a success.
     */
    private Boolean downloadAvailability;
    /**
     * Not checked by the manager before it is passed on.
     */
    private String urlTravelZip;

    public List<TravelActivity> getTravelActivities() {
        return travelActivities;
    }

    public void setTravelActivities(List<TravelActivity> travelActivities) {
        this.travelActivities = travelActivities;
    }

    public Boolean getDownloadAvailability() {
        return downloadAvailability;
    }

    public void setDownloadAvailability(Boolean downloadAvailability) {
        this.downloadAvailability = downloadAvailability;
    }

    public String getUrlTravelZip() {
        return urlTravelZip;
    }

    public void setUrlTravelZip(String urlTravelZip) {
        this.urlTravelZip = urlTravelZip;
    }
}
