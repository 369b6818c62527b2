/*
 * Sends an incrementTravelDownloadCount request carrying travel download details over the client
 * channel and relays the outcome to a listener. The channel answers through one of the three
 * Request.Callback methods, and each one forwards either success with the response text and code,
 * or failure, or timeout to aListener when it is set.
 */
package com.dallevex.allibert.requests.incrementTravelDownload;

import com.dallevex.allibert.mootwinTools.FenreroFacade;
import com.fenrero.android.network.request.Request;
import com.fenrero.android.network.request.RequestError;
import com.fenrero.android.network.request.RequestImpl;

public class incrementTravelDownloadManager implements Request.Callback<TravelDownloaderDetails,String>{


    /** incrementTravelDownload connexion timeout */
    private static final int INCREMENT_TRAVEL_DOWNLOAD_REQUEST_TIMEOUT = 60000;

    private static final String INCREMENT_TRAVEL_DOWNLOAD_REQUEST_TYPE = "incrementTravelDownloadCount";

    /** the current requestId associated to last incrementTravelDownload request */
    private int requestId = -1;

    /**
     * The field is package-private and has no setter in this class, so only code in the same
     * package can assign it; while it is null, every outcome is dropped silently.
     */
    IncrementTravelDownloadListener aListener;

    public void sendIncrementRequest(TravelDownloaderDetails details){

        RequestImpl<TravelDownloaderDetails , String> incrementTravelDownloadRequest =  new RequestImpl<>(INCREMENT_TRAVEL_DOWNLOAD_REQUEST_TYPE, details);
        // Each send overwrites requestId with the id the channel returns, so the field only refers
        // to the latest request.
        requestId = FenreroFacade.getClientChannel().sendRequest(incrementTravelDownloadRequest, this, INCREMENT_TRAVEL_DOWNLOAD_REQUEST_TIMEOUT);
    }

    @Override
    public void requestDidSucceed(Request<TravelDownloaderDetails, String> request) {

        String  content = request.getResponseContent();
        int code = request.getCodeResponse();
        if (aListener != null) {
            aListener.userIncrementTravelDownloadrRequestSucceeded(content, code);
        }
    }

    @Override
    public void requestDidFailWithError(Request<TravelDownloaderDetails, String> request, RequestError requestError) {

        if (aListener != null) {
            aListener.IncrementTravelDownloadRequestFailed();
        }
    }

    @Override
    public void requestDidTimeout(Request<TravelDownloaderDetails, String> request) {

        if (aListener != null) {
            aListener.IncrementTravelDownloadRequestDidtimeOut();
        }
    }
}
