package com.dallevex.allibert.requests.incrementTravelDownload;

/**
 * Receives the outcome of an incrementTravelDownloadCount request; success passes the raw string
 * response.
 */
public interface IncrementTravelDownloadListener {
    /** called when the incrementTravelDownload request is succeeded*/
    void userIncrementTravelDownloadrRequestSucceeded(String content, int code);

    /**called when the incrementTravelDownload connexion timeout */
    void IncrementTravelDownloadRequestDidtimeOut();

    /**called when incrementTravelDownload is failed*/
    void IncrementTravelDownloadRequestFailed();
}
