/*
 * Wraps one continuous query over a travel's GPX points and relays its events to a single
 * AllGpxPointsCQCallback. Unlike the activities manager it is not a singleton: each instance
 * builds its own controller and registers itself as a listener in the constructor. Start and stop
 * change the controller only when its status allows, and they log instead of throwing on failure.
 * A stop or an empty data change is reported as no data, and a no-data event while isHasData() is
 * false is reported as a timeout.
 */
package com.dallevex.allibert.continuousQueries.allGpxPoints;

import android.database.Cursor;

import com.dallevex.allibert.mootwinTools.ContinuousQueryCallbackNoData;
import com.dallevex.allibert.mootwinTools.ContinuousQueryFactory;
import com.dallevex.allibert.mootwinTools.FenreroFacade;
import com.fenrero.android.exception.ExceptionContainer;
import com.fenrero.android.log.Logger;
import com.fenrero.android.streamdata.ContinuousQueryController;
import com.fenrero.android.streamdata.Query;

public class AllGpxPointsCQManager extends ContinuousQueryCallbackNoData {

	private ContinuousQueryController continuousQueryController = null;
	private AllGpxPointsCQCallback allGpxPointsCQCallback;
	
	public AllGpxPointsCQManager(String travelId) {
		super();
		Query allGpxPointsQuery = ContinuousQueryFactory.createAllGpxPointsQuery(travelId);
		continuousQueryController = FenreroFacade.getContinuousQueryFactory().newContinuousQueryController(allGpxPointsQuery);
		// The listener is attached here already, and start attaches it again only when the
		// controller is STOPPED.
		continuousQueryController.addListener(this);
	}
	
	/**
	 * Start the continuous query of the AllGpxPoints
	 */
	public synchronized void startAllGpxPointsContinuousQuery() {
		try{
			// Only a STOPPED controller is started. Exceptions are caught and logged, so callers
			// get no signal of failure.
			if (continuousQueryController.getStatus() == ContinuousQueryController.SyncStatus.STOPPED) {
				continuousQueryController.addListener(this);
				continuousQueryController.start();
				Logger.e("AllGpxPointsCQManager-QUERY", "AllGpxPointsCQManager startContinuousQuery");
			}
		}catch(Exception e){
			Logger.e("AllGpxPointsCQManager-QUERY", "AllGpxPointsCQManager cannot start CQ! no data will be shown to users.");
		}
	}

	/**
	 * Stop the continuous query of the AllGpxPoints
	 */
	public synchronized void stopAllGpxPointsContinuousQuery() {
		try{
			// The listener is removed on stop, so after a stop only
			// startAllGpxPointsContinuousQuery reattaches it.
			if (continuousQueryController.getStatus() != ContinuousQueryController.SyncStatus.STOPPED) {
				continuousQueryController.removeListener(this);
				continuousQueryController.stop();
				Logger.e("AllGpxPointsCQManager-QUERY", "AllGpxPointsCQManager stopContinuousQuery");
			}
		}catch(Exception e){
			Logger.e("AllGpxPointsCQManager-QUERY", "AllGpxPointsCQManager cannot stop CQ! no data will be shown to users.");
		}
	}
	/**
	 * Add a callback to the continuous query of the AllGpxPoints
	 * @param allGpxPointsCQCallback the callback (implementation of the AllGpxPoints continuous query callback)
	 */
	public void addAllGpxPointsCallback(AllGpxPointsCQCallback allGpxPointsCQCallback){
		Logger.e("AllGpxPointsCQManager-QUERY", "AllGpxPointsCQManager addAllGpxPointsCallback");
		// Only one callback is held, and a later call replaces it.
		this.allGpxPointsCQCallback = allGpxPointsCQCallback;
	}
	
	/**
	 * Remove the listener to the AllGpxPoints continuous query
	 */
	public void removeAllGpxPointsCallback(){
		Logger.e("AllGpxPointsCQManager-QUERY", "AllGpxPointsCQManager removeAllGpxPointsCallback");
		allGpxPointsCQCallback = null;
	}
	
	/**
	 * Get the callback of the continuous query
	 * @return the AllGpxPoints cq callback
	 */
	public AllGpxPointsCQCallback getAllGpxPointsCallback(){
		Logger.e("AllGpxPointsCQManager-QUERY", "AllGpxPointsCQManager getAllGpxPointsCallback");
		return allGpxPointsCQCallback;
	}
	
	@Override
	public void continuousQueryExceptionCaught(
			ContinuousQueryController controller, ExceptionContainer exceptionContainer) {
	}

	@Override
	public void didStop() {
		// A stop is passed to the callback as a no-data event.
		if(allGpxPointsCQCallback != null){
			allGpxPointsCQCallback.onAllGpxPointsNoData();
		}
	}

	@Override
	public void noData() {
		// isHasData comes from ContinuousQueryCallbackNoData. The timeout is reported only while
		// it is false, and only if a callback is set.
		if(allGpxPointsCQCallback != null && !isHasData()){
			allGpxPointsCQCallback.onAllGpxPointsDidTimeOut();
		}
	}

	@Override
	public void outOfSyncTimeOut() {
	}

	@Override
	public void dataChanged(ContinuousQueryController controller, Cursor cursor) {
		if(allGpxPointsCQCallback != null){
			// A non-empty cursor is forwarded, and an empty one is reported as no data instead.
			if(cursor.getCount() > 0){
				allGpxPointsCQCallback.onAllGpxPointsDataChanged(controller, cursor);
			}else {
				allGpxPointsCQCallback.onAllGpxPointsNoData();
			}
		}

	}

}
