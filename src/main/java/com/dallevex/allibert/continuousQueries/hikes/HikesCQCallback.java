package com.dallevex.allibert.continuousQueries.hikes;

import android.database.Cursor;

import com.fenrero.android.streamdata.ContinuousQueryController;

/**
 * The interface {@link HikesCQCallback} is called when the continuous query
 * on Hikes is running, it allows to monitor the different states :
 * <ul>
 * <li><b>Got data</b> : when some data arrives</li> <i>
 * <li>No data</i></li>
 * <li><b>Out of sync</b> : internal state to know if the data is usable or not
 * (if it has already synced or if it reget data again after a deconnection for
 * exemple)</li>
 * </ul>
 * 
 */
public interface HikesCQCallback {
	/**
	 * Called when the query reports that no hikes data is available.
	 */
	void onHikesCQNoData();

	void onHikesDidTimeOut();

	/**
	 * Only receives non-null cursors with at least one row.
	 */
	void onHikesDataChanged(ContinuousQueryController controller, Cursor cursor);

	void onHikesSyncChanged(ContinuousQueryController controller, ContinuousQueryController.SyncStatus mSyncStatus);

}
