package com.dallevex.allibert.requests.travel;

import com.dallevex.allibert.travels.model.TravelResponse;

/**
 * Receives a getTravels outcome; success also gets the server code, which is not checked
 * beforehand.
 */
public interface travelListener {
    /** called when the Travel's request is succeeded*/
    void getTravelRequestSucceeded(TravelResponse travelResponse,int code);

    /**called when the Travel's connexion timeout */
    void getTravelRequestDidtimeOut();

    /**called when Travel's request is failed*/
    void getTravelRequestFailed();
}
