// Stands in for the backend SDK's request: a typed content sent to the server and its answer.
package com.fenrero.android.network.request;

public interface Request<C, R> {

    String getType();

    C getContent();

    R getResponseContent();

    int getCodeResponse();

    /**
     * Told on the main thread how a request ended.
     */
    interface Callback<C, R> {

        void requestDidSucceed(Request<C, R> aRequest);

        void requestDidFailWithError(Request<C, R> aRequest, RequestError aError);

        void requestDidTimeout(Request<C, R> aRequest);
    }
}
