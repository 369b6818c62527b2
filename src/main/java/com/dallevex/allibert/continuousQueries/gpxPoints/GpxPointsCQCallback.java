/*
 * Events that GpxPointsCQManager sends to each registered callback: no data, timeout, non-empty
 * result cursors, and a sync status hook.
 */
package com.dallevex.allibert.continuousQueries.gpxPoints;

import android.database.Cursor;

import com.fenrero.android.streamdata.ContinuousQueryController;

public interface GpxPointsCQCallback {
	
	public void onGpxPointsNoData();
	
	public void onGpxPointsSyncStatusChanged(ContinuousQueryController controller, ContinuousQueryController.SyncStatus status);
	
	public void continuousQueryGpxPointsDidTimeOut();
	
	public void onGpxPointsDataChanged(ContinuousQueryController controller, Cursor result);

}
