/*
 * Callback contract for GetMessagesByTravelManager, with one method per outcome; the response and
 * status code are delivered only on success.
 */
package com.dallevex.allibert.requests.getMessagesByTravel;

import com.dallevex.allibert.requests.getMessagesByTravel.model.TravelMessagesResponse;

public interface GetMessagesByTravelListener {



    public void getMessagesByTravelRequestSucceeded(TravelMessagesResponse travelMessagesResponse, int codeResponse);
    public void getMessagesByTravelRequestDidtimeOut();
    public void getMessagesByTravelRequestFailed();
}
