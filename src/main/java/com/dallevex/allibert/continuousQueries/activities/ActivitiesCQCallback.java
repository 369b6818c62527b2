/*
 * Declares the events a listener receives from the activities continuous query: no data, a sync
 * timeout, a changed result cursor and a sync-status change.
 */
package com.dallevex.allibert.continuousQueries.activities;

import android.database.Cursor;

import com.fenrero.android.streamdata.ContinuousQueryController;

public interface ActivitiesCQCallback {

	void onActivitiesCQNoData();
	void onActivitiesDidTimeOut();
	void onActivitiesDataChanged(ContinuousQueryController controller, Cursor cursor);
	void onActivitiesSyncChanged(ContinuousQueryController controller, ContinuousQueryController.SyncStatus syncStatus);

}
