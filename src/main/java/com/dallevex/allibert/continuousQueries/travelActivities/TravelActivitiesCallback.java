/*
 * Defines what a travel-activities continuous query reports to its listener: sync status changes,
 * a non-empty result cursor, an empty result and a sync timeout.
 */
package com.dallevex.allibert.continuousQueries.travelActivities;

import android.database.Cursor;

import com.fenrero.android.streamdata.ContinuousQueryController;

public interface TravelActivitiesCallback
{
	void onSyncStatusChanged(final ContinuousQueryController continousQueryController, ContinuousQueryController.SyncStatus syncStatus);
	
	void onTravelACtivitiesDataChanged(final ContinuousQueryController continousQueryController,final Cursor cursor);
	
	void onTravelActivitiesNoData();
	
	void continuousQueryDidTimeOut();
}
