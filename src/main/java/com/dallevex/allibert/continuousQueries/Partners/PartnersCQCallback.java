/*
 * Receives the events of the partners continuous query. These are new data, a sync status change,
 * no data or a timeout.
 */
package com.dallevex.allibert.continuousQueries.Partners;

import android.database.Cursor;

import com.fenrero.android.streamdata.ContinuousQueryController;

public interface PartnersCQCallback {
    /**
     * The cursor passed here always has at least one row, since PartnersCQManager drops empty
     * ones.
     */
    void onPartnersDataChanged(ContinuousQueryController continuousQueryController, Cursor partnersCursor);

    void onPartnersSyncChanged(ContinuousQueryController continuousQueryController, ContinuousQueryController.SyncStatus syncStatus);

    void onPartnersCQNoData();

    void onAPartnersDidTimeOut();

}
