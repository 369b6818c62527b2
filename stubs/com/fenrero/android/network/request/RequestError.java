// Stands in for the backend SDK's request error: why a request got no answer.
package com.fenrero.android.network.request;

public class RequestError {

    private final String message;

    public RequestError(String aMessage) {
        message = aMessage;
    }

    @Override
    public String toString() {
        return "RequestError{" + message + "}";
    }
}
