package com.dallevex.allibert.download.views;

import com.dallevex.allibert.model.Parcours;

/**
 * This interface contains all the actions which the DownloadPresenter uses to update the DownloadActivity and DownloadFragment
 * retrieving some results from the {@link com.dallevex.allibert.download.service.DownloadService}
 */
public interface IDownloadActions {

    /**
     *  cancel the download of the hike
     */
    void cancelDownload();

    /**
     * Display messages in the DownloadActivity or DownloadFragment indicating to the user the progression of the tasks in the {@link com.dallevex.allibert.download.service.DownloadService}
     *  such as downloading the zip file, unzipping it or saving the hike in the database
     * @param message
     */
    void getDownloadTextsToShow(String message);

    /**
     * Start the unzipping if it has not been already done or change the downloadPrgressBar.setIndeterminate to true
     * @param parcours
     * @param position
     */
    void startExtractFile(Parcours parcours, int position);

    /**
     * Start the unzipping of the Travel zip file
     * @param travelId
     */
    void startExtractZipTravelFile( Integer travelId);

    /**
     * call when the hike download is finished indicating that the hike is saved in the db
     */
    void downloadIsFinished();

}
