/*
 * Sends the "userAuthentication" request through the shared client channel with a 60000 timeout
 * and remembers its id so it can be cancelled. It forwards each channel callback to one optional
 * listener. Success passes on the raw response and code, while failure and timeout carry no
 * details.
 */
package com.dallevex.allibert.requests.userAuthentication;

import com.dallevex.allibert.mootwinTools.FenreroFacade;
import com.fenrero.android.network.request.Request;
import com.fenrero.android.network.request.RequestError;
import com.fenrero.android.network.request.RequestImpl;

public class UserAuthenticationManager implements
        Request.Callback<UserAuthenticationContent, UserAuthenticationResponse> {

    private static final int AUTENTICATION_REQUEST_TIMEOUT = 60000;
    /**
     * Stays -1 until a request is sent, so calling cancelRequest before any send passes -1 to the
     * channel.
     */
    private int requestId = -1;
    private static final String AUTENTICATION_REQUEST_TYPE = "userAuthentication";

    UserAuthenticationListener aListener;


    public void sendAuthenticationRequest(UserAuthenticationContent content) {
        RequestImpl<UserAuthenticationContent, UserAuthenticationResponse> request = new
                RequestImpl<>(AUTENTICATION_REQUEST_TYPE, content);

        // Only the latest id is kept; after two sends, cancelRequest reaches only the second
        // request.
        requestId = FenreroFacade.getClientChannel().sendRequest(request, this,
                AUTENTICATION_REQUEST_TIMEOUT);
    }

    public void cancelRequest() {
        FenreroFacade.getClientChannel().cancelRequest(requestId);
    }


    public void setUserAuthenticationRequestListener(UserAuthenticationListener
                                                             authenticationRequestListener) {

        this.aListener = authenticationRequestListener;
    }

    public void removeUserAuthenticationRequestListener() {
        this.aListener = null;
    }

    @Override
    public void requestDidSucceed(Request<UserAuthenticationContent,
            UserAuthenticationResponse> request) {

        // The response is passed on without a null check, so the listener must handle a null
        // response and read the code itself.
        UserAuthenticationResponse response = request.getResponseContent();
        int code = request.getCodeResponse();

        if (aListener != null) {
            aListener.userAuthenticationRequestSucceeded(response, code);
        }
    }

    @Override
    public void requestDidFailWithError(Request<UserAuthenticationContent,
            UserAuthenticationResponse> request, RequestError error) {

        if (aListener != null) {
            aListener.userAuthenticationRequestFailed();
        }
    }

    @Override
    public void requestDidTimeout(Request<UserAuthenticationContent,
            UserAuthenticationResponse> request) {

        if (aListener != null) {
            aListener.userAuthenticationRequestDidtimeOut();
        }
    }
}
