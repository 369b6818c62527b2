/*
 * Reply content of getMessagesByTravel, holding the list that the manager hands to its Realm save
 * after notifying the listener.
 */
package com.dallevex.allibert.requests.getMessagesByTravel.model;

import java.util.List;

public class TravelMessagesResponse {


    private List<TravelMessage> travelMessages;

    public List<TravelMessage> getTravelMessages() {
        return travelMessages;
    }

    public void setTravelMessages(List<TravelMessage> travelMessages) {
        this.travelMessages = travelMessages;
    }
}
