/*
 * Events that CoordiantesCQManager passes on from its coordinates query: no data, out-of-sync
 * timeout, non-empty result cursors, and a sync status hook.
 */
package com.dallevex.allibert.continuousQueries.coordinates;

import android.database.Cursor;

import com.fenrero.android.streamdata.ContinuousQueryController;

public interface CoordinatesCQCallback {
	
	public void onCoordinatesCQNoData();
	
	public void onCoordinatesSyncChanged(ContinuousQueryController controller, ContinuousQueryController.SyncStatus status);
	
	public void onCoordinatesDidTimeOut();
	
	public void onCoordinatesDataChanged(ContinuousQueryController controller, Cursor result);
}
