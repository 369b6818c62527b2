/*
 * Holds one activity of a user's travel: which activity, its type and visibility, its day and
 * position within that day, and a last-update value. It exposes only setters, so the shown code
 * fills it but never reads it back.
 */
package com.dallevex.allibert.model;

/**
 * Row of the continuous query on Activities: an activity of a user's travel (ActivitiesCQHelper).
 */
public class Activities {
    private int id;
    private String userId;
    private int userTravelId;
    private String activityType;
    private String activityId;
    private int lastUpdated;
    private String visibility;
    /**
     * day and positionInDay together place the activity within the travel.
     */
    private int day;
    private int positionInDay;

    public void setId(int id) {
        this.id = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserTravelId(int userTravelId) {
        this.userTravelId = userTravelId;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public void setLastUpdated(int lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public void setVisibility(String visibility) {
        this.visibility = visibility;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setPositionInDay(int positionInDay) {
        this.positionInDay = positionInDay;
    }
}
