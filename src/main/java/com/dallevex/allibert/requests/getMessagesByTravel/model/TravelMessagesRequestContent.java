/*
 * Request body for getMessagesByTravel, carrying only the travel id, which stays 0 if never set.
 */
package com.dallevex.allibert.requests.getMessagesByTravel.model;

public class TravelMessagesRequestContent {


    private int travelId;

    public int getTravelId() {
        return travelId;
    }

    public void setTravelId(int travelId) {
        this.travelId = travelId;
    }
}
