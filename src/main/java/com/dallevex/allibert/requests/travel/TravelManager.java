/*
 * Sends a getTravels request with travel request content through the client channel, using a fixed
 * timeout, and passes the outcome to a travelListener. The channel reports through one of the
 * three Request.Callback methods: on success they forward the TravelResponse and response code,
 * otherwise a bare failure or timeout signal, and only when a listener is set.
 */
package com.dallevex.allibert.requests.travel;

import com.dallevex.allibert.mootwinTools.FenreroFacade;
import com.dallevex.allibert.travels.model.TravelRequestContent;
import com.dallevex.allibert.travels.model.TravelResponse;
import com.fenrero.android.network.request.Request;
import com.fenrero.android.network.request.RequestError;
import com.fenrero.android.network.request.RequestImpl;

public class TravelManager implements Request.Callback<TravelRequestContent, TravelResponse> {


    /** getTravel connexion timeout */
    private static final int TRAVEL_REQUEST_TIMEOUT = 60000;

    private static final String TRAVEL_REQUEST_TYPE = "getTravels";

    /** the current requestId associated to last getTravel request */
    private int requestId = -1;

    travelListener aListener;

      public void sendTravelRequest(TravelRequestContent travelRequestContent ){

        RequestImpl<TravelRequestContent, TravelResponse> travelRequest =  new RequestImpl<>(TRAVEL_REQUEST_TYPE , travelRequestContent );
        requestId = FenreroFacade.getClientChannel().sendRequest(travelRequest, this, TRAVEL_REQUEST_TIMEOUT);
}

     /**
      * The listener is read when the callback arrives, not when the request is sent, so replacing
      * it in between sends that result to the new listener; setting null drops results.
      */
     public void setTravelRequestListener(travelListener aListener) {
        this.aListener = aListener;
    }

    @Override
    public void requestDidSucceed(Request<TravelRequestContent, TravelResponse> request) {

        TravelResponse content = request.getResponseContent();
        int code = request.getCodeResponse();
        if (aListener != null) {
            aListener.getTravelRequestSucceeded(content, code);
        }
    }

    @Override
    public void requestDidFailWithError(Request<TravelRequestContent, TravelResponse> request, RequestError requestError) {

        if (aListener != null) {
            aListener.getTravelRequestFailed();
        }

    }

    @Override
    public void requestDidTimeout(Request<TravelRequestContent, TravelResponse> request) {

        if (aListener != null) {
            aListener.getTravelRequestDidtimeOut();
        }
    }
}
