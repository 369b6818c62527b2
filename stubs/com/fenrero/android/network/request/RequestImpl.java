// Stands in for the backend SDK's request: holds the type and content, and the answer once received.
package com.fenrero.android.network.request;

public class RequestImpl<C, R> implements Request<C, R> {

    private final String type;
    private final C content;
    private R responseContent;
    private int codeResponse;

    public RequestImpl(String aType, C aContent) {
        type = aType;
        content = aContent;
    }

    /**
     * Set by the client channel when the server answers.
     */
    public void setResponse(R aResponseContent, int aCodeResponse) {
        responseContent = aResponseContent;
        codeResponse = aCodeResponse;
    }

    @Override
    public String getType() {
        return type;
    }

    @Override
    public C getContent() {
        return content;
    }

    @Override
    public R getResponseContent() {
        return responseContent;
    }

    @Override
    public int getCodeResponse() {
        return codeResponse;
    }
}
