package com.dallevex.allibert.requests.travelActivities.model;

/**
 * Content of getTravelActivities: the travel, its start and its user.
 */
public class TravelActivityRequestContent {

    private String travelId;
    private Integer startTime;
    private Integer userId;

    public void setTravelId(String travelId) {
        this.travelId = travelId;
    }

    public void setStartTime(Integer startTime) {
        this.startTime = startTime;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
