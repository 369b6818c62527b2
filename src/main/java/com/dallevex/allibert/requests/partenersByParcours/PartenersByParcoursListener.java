package com.dallevex.allibert.requests.partenersByParcours;

import com.dallevex.allibert.requests.partenersByParcours.model.PartnersDetailsResponse;

/**
 * Success fires before partners are written to Realm, so stored data may lag this callback.
 */
public interface PartenersByParcoursListener {
    /** called when the Partener's request is succeeded*/
    void PartenersByParcoursRequestSucceeded(PartnersDetailsResponse partnersDetailsResponse, int code);

    /**called when the Partener's connexion timeout */
    void PartenersByParcoursDidtimeOut();

    /**called when Partener's request is failed*/
    void PartenersByParcoursRequestFailed();
}
