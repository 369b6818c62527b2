/*
 * Listener for the GPX-points continuous query: no data, a timeout, or a changed result cursor.
 */
package com.dallevex.allibert.continuousQueries.allGpxPoints;

import android.database.Cursor;

import com.fenrero.android.streamdata.ContinuousQueryController;

public interface AllGpxPointsCQCallback {
	
	void onAllGpxPointsNoData();
	void onAllGpxPointsDidTimeOut();
	void onAllGpxPointsDataChanged(ContinuousQueryController controller,	Cursor cursor);
}
