/*
 * Callback for a request that failed with an error code or timed out.
 */
package com.dallevex.allibert.base;

public interface RequestInteraction {

    void requestFailed(int errorCode, String description);

    void requestDidTimeOut(String description);

}
