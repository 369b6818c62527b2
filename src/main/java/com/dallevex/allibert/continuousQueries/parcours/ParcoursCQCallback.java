package com.dallevex.allibert.continuousQueries.parcours;

import android.database.Cursor;

import com.fenrero.android.streamdata.ContinuousQueryController;

/**
 * The interface {@link ParcoursCQCallback} is called when the continuous query on Parcours is running,
 * it allows to monitor the different states :
 * <ul>
 * <li><b>Got data</b> : when some data arrives</li> <i>
 * <li>No data</i></li>
 * <li><b>Out of sync</b> : internal state to know if the data is usable or not (if it has already synced
 * 							or if it reget data again after a deconnection for exemple)</li>
 * </ul>
 * 
 * 
 */
public interface ParcoursCQCallback {
	/**
	 * Called when the query reports no data, and also when the query stops.
	 */
	void onParcoursCQNoData();

	void onParcoursDidTimeOut();

	/**
	 * Only receives non-null cursors with at least one row.
	 */
	void onParcoursDataChanged(ContinuousQueryController controller, Cursor cursor);
	
	void onParcoursSyncChanged(ContinuousQueryController controller, ContinuousQueryController.SyncStatus mSyncStatus);
}
