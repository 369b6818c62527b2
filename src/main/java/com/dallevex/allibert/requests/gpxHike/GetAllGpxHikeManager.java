/*
 * Requests the GPX points of one hike over the Fenrero client channel and acts as its own callback
 * for the reply. sendAllGpxHikeRequest logs the request content, wraps it under the gpxHike
 * request type and sends it; the channel then calls one of the three callbacks. On success the
 * point list is passed, with the hike id from the sent request, to saveAllGpxPoints; failure and
 * timeout are only logged.
 */
package com.dallevex.allibert.requests.gpxHike;

import android.util.Log;

import com.dallevex.allibert.mootwinTools.FenreroFacade;
import com.dallevex.allibert.requests.gpxHike.model.GpxHikeRequestContent;
import com.dallevex.allibert.requests.gpxHike.model.GpxHikeResponseContent;
import com.dallevex.allibert.requests.gpxHike.model.GpxPoint;
import com.fenrero.android.network.request.Request;
import com.fenrero.android.network.request.RequestError;
import com.fenrero.android.network.request.RequestImpl;

import java.util.List;

public class GetAllGpxHikeManager implements Request.Callback<GpxHikeRequestContent, GpxHikeResponseContent> {

    private String TAG = GetAllGpxHikeManager.class.getName();

    public void sendAllGpxHikeRequest(GpxHikeRequestContent requestContent) {
        Log.i(TAG, "sendGetAllGpxHikeRequest ====>" + requestContent.toString());
        RequestImpl<GpxHikeRequestContent, GpxHikeResponseContent> requestImpl = new RequestImpl<>("gpxHike", requestContent);
        // 4 * 60 * 1000 gives 240000, four times the 60000 that the tours-operateurs manager
        // passes as its timeout.
        FenreroFacade.getClientChannel().sendRequest(requestImpl, this, 4 * 60 * 1000);
    }

    @Override
    public void requestDidSucceed(Request<GpxHikeRequestContent, GpxHikeResponseContent> request) {
        if (request != null && request.getResponseContent() != null && request.getResponseContent().getListGpxPoint() != null)
            Log.i(TAG, "requestDidSucceed with size ===>  " + request.getResponseContent().getListGpxPoint().size() + " " + request.getResponseContent().isFlag() );
        Log.i(TAG, "requestDidSucceed  ===>  " + request.getCodeResponse() );
        // The response holds only points and a flag, so the hike id comes from the content that
        // was sent.
        if (request.getResponseContent() != null)
            saveAllGpxPoints(request.getResponseContent().getListGpxPoint(), request.getContent().getHikeId());
    }

    @Override
    public void requestDidFailWithError(Request<GpxHikeRequestContent, GpxHikeResponseContent> request, RequestError requestError) {
        Log.i(TAG, "requestDidFailWithError  ===>  ");
    }

    @Override
    public void requestDidTimeout(Request<GpxHikeRequestContent, GpxHikeResponseContent> request) {
        Log.i(TAG, "requestDidTimeout  ===>  " );
    }

    private void saveAllGpxPoints(List<GpxPoint> listGpxPoint, String hikeId) {


    }

}
