/*
 * Builds a getEntityDetails request, hands it to the shared client channel with a fixed timeout,
 * and relays the channel's success, error or timeout callback to one optional listener. The
 * manager itself is the channel callback, so a listener must be set before the reply arrives, or
 * the outcome is dropped. Only the id of the latest send is kept for cancellation.
 */
package com.dallevex.allibert.requests.getEtityId.model.entityDetailManager;

import com.dallevex.allibert.mootwinTools.FenreroFacade;
import com.dallevex.allibert.requests.getEtityId.model.model.GetEntityDetailsRequest;
import com.dallevex.allibert.requests.getEtityId.model.model.GetEntityDetailsResponse;
import com.fenrero.android.network.request.Request;
import com.fenrero.android.network.request.RequestError;
import com.fenrero.android.network.request.RequestImpl;

/**
 * Sends getEntityDetails over the Fenrero client channel and forwards the outcome to the registered
 * listener, if any.
 */
public class getEntityDetailsManager implements Request.Callback<GetEntityDetailsRequest, GetEntityDetailsResponse> {



    /**
     * 10 * 1000 = 10000, passed to sendRequest as the timeout.
     */
    private static final int GET_ENTITY_DETAILS_TIMEOUT = 10 * 1000;

    public static final String GET_ENTITY_DETAILS = "getEntityDetails";
    getEntityDetailsListener aListener;


    /**
     * Stays -1 until the first send, and each send overwrites it, so CancelRequest only targets
     * the most recent request.
     */
    private int requestId = -1;

    public void getEntityDetailsRequest(GetEntityDetailsRequest getEntityDetailsRequest) {
        RequestImpl<GetEntityDetailsRequest, GetEntityDetailsResponse> getEntityDetailsRequestRequestImpl = new RequestImpl<>(GET_ENTITY_DETAILS, getEntityDetailsRequest);
        requestId = FenreroFacade.getClientChannel().sendRequest(getEntityDetailsRequestRequestImpl, this, GET_ENTITY_DETAILS_TIMEOUT);
    }

    public void CancelRequest() {
        FenreroFacade.getClientChannel().cancelRequest(requestId);
    }


    public void setEntityDetailsListener(getEntityDetailsListener aListener) {
        this.aListener = aListener;
    }

    /**
     * Clears the listener set by setEntityDetailsListener, so later callbacks reach nobody.
     */
    public void removeUserForgetAuthenticationRequestListener() {
        this.aListener = null;
    }


    @Override
    public void requestDidSucceed(Request<GetEntityDetailsRequest, GetEntityDetailsResponse> request) {
        GetEntityDetailsResponse getEntityDetailsResponse = request.getResponseContent();
        int codeResponse = request.getCodeResponse();
        if (aListener != null) aListener.getEntityDetailsRequestSucceeded(getEntityDetailsResponse, codeResponse);
    }

    @Override
    public void requestDidFailWithError(Request<GetEntityDetailsRequest, GetEntityDetailsResponse> request, RequestError e) {
        // The RequestError is not passed on, so listeners learn only that the request failed.
        if (aListener != null) aListener.getEntityDetailRequestFailed();
    }

    @Override
    public void requestDidTimeout(Request<GetEntityDetailsRequest, GetEntityDetailsResponse> request) {
        if (aListener != null) aListener.getEntityDetailRequestDidtimeOut();
    }
}
