/*
 * Callback contract for an entity-details request: the manager calls the method matching success,
 * failure or timeout, and passes the response and status code only on success.
 */
package com.dallevex.allibert.requests.getEtityId.model.entityDetailManager;

import com.dallevex.allibert.requests.getEtityId.model.model.GetEntityDetailsResponse;

public interface getEntityDetailsListener {



    public void getEntityDetailsRequestSucceeded(GetEntityDetailsResponse getEntityDetailsResponse, int codeResponse);
    public void getEntityDetailRequestDidtimeOut();
    public void getEntityDetailRequestFailed();

}
