/*
 * Sends the "getTravelActivities" request through the shared client channel and turns its
 * callbacks into calls on one optional listener. sendRequest starts the exchange, and the channel
 * later calls back requestDidSucceed, requestDidFailWithError or requestDidTimeout on this object.
 * A success with complete content becomes onTravelActivitiesSuccess. Anything else becomes
 * requestFailed or requestDidTimeOut. The listener must be set before a response arrives, since
 * callbacks with no listener are only logged or dropped.
 */
package com.dallevex.allibert.requests.travelActivities;

import android.util.Log;

import com.dallevex.allibert.base.RequestInteraction;
import com.dallevex.allibert.mootwinTools.FenreroFacade;
import com.dallevex.allibert.requests.travelActivities.model.TravelActivitiesResponse;
import com.dallevex.allibert.requests.travelActivities.model.TravelActivityRequestContent;
import com.dallevex.allibert.travels.model.TravelActivity;
import com.fenrero.android.network.request.Request;
import com.fenrero.android.network.request.RequestError;
import com.fenrero.android.network.request.RequestImpl;

import java.util.List;

public class TravelActivitiesManager implements Request.Callback<TravelActivityRequestContent, TravelActivitiesResponse> {

    private String TAG = TravelActivitiesManager.class.getName();


    /**
     * listener to manager travels activities responses
     */
    public interface TravelActivitiesInteraction extends RequestInteraction {

        /**
         * Receives the activity list, the download flag unboxed from the response, and the zip
         * URL, which is passed on unchecked and may be null.
         */
        void onTravelActivitiesSuccess(List<TravelActivity> travelActivitiesList, boolean downloadAvailability, String urlTravelZip);

    }

    private TravelActivitiesInteraction mListener;

    public void sendRequest(TravelActivityRequestContent activityRequestContent) {

        RequestImpl<TravelActivityRequestContent, TravelActivitiesResponse> request = new RequestImpl<>("getTravelActivities", activityRequestContent);
        // The manager itself is the callback, so one instance handles the responses of every
        // request it sends; 240000L is the timeout handed to the channel.
        FenreroFacade.getClientChannel().sendRequest(request, this, 240000L);
        Log.i(TAG, "sendRequest: ");
    }

    @Override
    public void requestDidSucceed(Request<TravelActivityRequestContent,
            TravelActivitiesResponse> request) {

        // The download flag must be non-null here because it is unboxed into the boolean parameter
        // of onTravelActivitiesSuccess, which would throw on null.
        if (request != null && request.getResponseContent() != null && request.getResponseContent().getTravelActivities() != null && mListener != null && request.getResponseContent().getDownloadAvailability() != null) {

            mListener.onTravelActivitiesSuccess(request.getResponseContent().getTravelActivities(), request.getResponseContent().getDownloadAvailability(), request.getResponseContent().getUrlTravelZip());
            Log.i(TAG, "requestDidSucceed: ");

        } else if (mListener != null) {
            // A success with a missing list or flag is reported as a failure, using the request's
            // own code and type.
            mListener.requestFailed(request.getCodeResponse(),request.getType());
        }

    }

    @Override
    public void requestDidFailWithError(Request<TravelActivityRequestContent,
            TravelActivitiesResponse> request, RequestError error) {
        if (mListener != null) {
            mListener.requestFailed(request.getCodeResponse(),request.getType());
        }
        Log.i(TAG, "requestDidFailWithError: ");
    }

    @Override
    public void requestDidTimeout(Request<TravelActivityRequestContent,
            TravelActivitiesResponse> request) {
        if (mListener != null) {
            mListener.requestDidTimeOut(request.getType());
        }
        Log.i(TAG, "requestDidFailWithError: ");
    }

    public void setListener(TravelActivitiesInteraction travelInteraction) {
        this.mListener = travelInteraction;
    }

    public void removeListener() {
        this.mListener = null;
    }

}
