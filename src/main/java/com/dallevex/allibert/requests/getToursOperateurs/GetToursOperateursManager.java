/*
 * Sends the getToursOperateurs request for a locale over the Fenrero client channel and forwards
 * its outcome to one registered listener. sendGetToursOperateursRequest builds the request, passes
 * this object as its callback and keeps the returned id so cancelRequest can target it. The
 * channel then calls one of the three Request.Callback methods, and each relays to the listener
 * only if one is set; with no listener the result is dropped. Set the listener before sending if
 * the outcome must be seen.
 */
package com.dallevex.allibert.requests.getToursOperateurs;

import com.dallevex.allibert.mootwinTools.FenreroFacade;
import com.fenrero.android.network.request.Request;
import com.fenrero.android.network.request.RequestError;
import com.fenrero.android.network.request.RequestImpl;

public class GetToursOperateursManager implements Request.Callback<String, ToursOperateursContent> {

    GetToursOperateursListener aListener;
    private static final String GET_TOURS_OPERATORS_REQUEST_TYPE = "getToursOperateurs";
    private static final int AUTENTICATION_REQUEST_TIMEOUT = 60000;
    /**
     * Stays -1 until a request is sent; each send replaces it, so cancelRequest reaches only the
     * latest request.
     */
    private int requestId = -1;

    public void sendGetToursOperateursRequest(String locale) {

        RequestImpl<String, ToursOperateursContent> requestImpl = new RequestImpl<>(GET_TOURS_OPERATORS_REQUEST_TYPE, locale);
        requestId = FenreroFacade.getClientChannel().sendRequest(requestImpl, this, AUTENTICATION_REQUEST_TIMEOUT);
    }

    public void cancelRequest(){
        FenreroFacade.getClientChannel().cancelRequest(requestId);
    }

    // permit to set a GetToursLListener
    public void setGetToursOperateursRequestListener (GetToursOperateursListener aListener)
    {
        this.aListener = aListener;
    }

    // permit to remove a GetToursLListener
    public void removesetGetToursOperateursRequestListener ()
    {
        this.aListener = null;
    }

    @Override
    public void requestDidSucceed(Request<String, ToursOperateursContent> request) {
        ToursOperateursContent myResponseContent = request.getResponseContent();
        int codeResponse=request.getCodeResponse();
        if (aListener != null)
            aListener.getToursOperateursRequestSucceeded(myResponseContent,codeResponse);
    }

    @Override
    public void requestDidFailWithError(Request<String, ToursOperateursContent> request, RequestError requestError) {
        if (aListener != null)
            aListener.getToursOperateursRequestFailed();
    }

    @Override
    public void requestDidTimeout(Request<String, ToursOperateursContent> request) {
        if (aListener != null)
            aListener.getToursOperateursRequestDidtimeOut();
    }

}
