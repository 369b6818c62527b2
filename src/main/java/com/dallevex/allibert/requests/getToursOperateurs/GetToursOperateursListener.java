/*
 * Callback contract through which a tours-operateurs request reports success with its content and
 * code, failure, or timeout.
 */
package com.dallevex.allibert.requests.getToursOperateurs;

public interface GetToursOperateursListener {

    void getToursOperateursRequestSucceeded(ToursOperateursContent content, int codeResponse);

    void getToursOperateursRequestFailed();

    void getToursOperateursRequestDidtimeOut();

}
