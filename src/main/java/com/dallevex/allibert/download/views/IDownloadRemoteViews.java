package com.dallevex.allibert.download.views;

import com.dallevex.allibert.base.BaseView;

import java.util.List;

/**
 * This interface is used for the {@link com.dallevex.allibert.download.adapter.DownloadAdapter}
 * to access the DownloadFragment override its methods
 */
public interface IDownloadRemoteViews extends BaseView{

    void showDownloadTexts(List<String> messages);

    void showCancelAlert();

    void showFinishedDownloadAlert();

    void initViewWhenTravelUrlZipTravelFinished();

    /**
     * The flag tells the view whether the download or unzip step has finished, so it can set
     * itself up accordingly.
     */
    void initViewsWhenExtractFileFinished( boolean downloadedOrUnzippedIsFinished);
}
