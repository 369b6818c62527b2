/*
 * Receives the events of the POI continuous query. These are new data, a sync status change, no
 * data or a timeout.
 */
package com.dallevex.allibert.continuousQueries.POI;

import android.database.Cursor;

import com.fenrero.android.streamdata.ContinuousQueryController;

public interface POICQCallback {

    /**
     * The cursor passed here always has at least one row, since POICQManager drops empty ones.
     */
    void onPOIDataChanged(ContinuousQueryController continuousQueryController, Cursor poisCursor);

    void onPOISyncChanged(ContinuousQueryController continuousQueryController, ContinuousQueryController.SyncStatus syncStatus);

    void onPOINoData();

    void onPOIDidTimeOut();
}
