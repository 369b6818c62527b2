/*
 * Wraps one continuous query over a travel's activities and relays its events to a single
 * ActivitiesCQCallback. getInstance keeps a shared manager until stopContinousQuery clears it.
 * Starting attaches this object as the controller's listener and starts the controller, and
 * stopping detaches and stops it. Incoming noData, timeout and data-change events are forwarded
 * only while a callback is set, and dataChanged drops empty cursors.
 */
package com.dallevex.allibert.continuousQueries.activities;

import android.database.Cursor;
import android.util.Log;

import com.google.common.base.Preconditions;
import com.dallevex.allibert.mootwinTools.ContinuousQueryCallbackNoData;
import com.dallevex.allibert.mootwinTools.ContinuousQueryFactory;
import com.dallevex.allibert.mootwinTools.FenreroFacade;
import com.fenrero.android.exception.ExceptionContainer;
import com.fenrero.android.streamdata.ContinuousQueryController;
import com.fenrero.android.streamdata.Query;

public class ActivitiesCqManager extends ContinuousQueryCallbackNoData {

	public static String TAG = "ActivitiesCqManager";

	/**
	 * Shared manager returned by getInstance. stopContinousQuery resets it to null, so the next
	 * getInstance call builds a fresh one.
	 */
	private static ActivitiesCqManager INSTANCE;

	private ActivitiesCQCallback callback;

	private final ContinuousQueryController mLocalContinuousQueryController;

	/**
	 * The query is built from travelId and a controller is created for it, but nothing listens or
	 * runs until startContiniousQuery is called.
	 */
	public ActivitiesCqManager(String travelId) {

		Query query = ContinuousQueryFactory.createActivitiesQuery(travelId);
		mLocalContinuousQueryController = FenreroFacade.getContinuousQueryFactory().newContinuousQueryController(query);
	}

	/**
	 * travelId is used only when no shared instance exists. A later call with a different travelId
	 * still returns the manager built for the first one until that manager has been stopped.
	 */
	public static ActivitiesCqManager getInstance(String travelId) {
		if (INSTANCE == null) {
			INSTANCE = new ActivitiesCqManager(travelId);
		}
		return INSTANCE;
	}

	/**
	 * Start the continuous query of the activities
	 */
	public synchronized boolean startContiniousQuery() {
		Preconditions.checkNotNull(mLocalContinuousQueryController, "ContinousQueryController cannot be null at this stage");
		try {
			// Only a STOPPED controller gets the listener and a start call. If it is already
			// running, nothing happens and the method still returns true. Any exception yields
			// false.
			if (mLocalContinuousQueryController.getStatus() == ContinuousQueryController.SyncStatus.STOPPED) {
				mLocalContinuousQueryController.addListener(this);
				mLocalContinuousQueryController.start();
			}
		} catch (Exception e) {
			return false;
		}

		return true;
	}

	/**
	 * Stop the continuous query of the activities
	 */
	public synchronized boolean stopContinousQuery() {
		Preconditions.checkNotNull(mLocalContinuousQueryController, "ContinousQueryController cannot be null at this stage");
		try {
			// A controller that is already STOPPED is left alone, and INSTANCE is kept.
			if (mLocalContinuousQueryController.getStatus() != ContinuousQueryController.SyncStatus.STOPPED) {
				mLocalContinuousQueryController.removeListener(this);
				mLocalContinuousQueryController.stop();
				INSTANCE = null;
			}
		} catch (Exception e) {
			return false;
		}
		
		return true;
	}
	
	/**
	 * Add a callback to the continuous query of the activities
	 * @param callback the callback (implementation of the activities continuous query callback)
	 */
	public void addListener(ActivitiesCQCallback callback){
		// Only one callback is held, and a new one replaces the previous one.
		this.callback = callback;
	}
	
	/**
	 * Remove the listener to the activities continuous query
	 */
	public void removeListener(){
		callback = null;
	}
	
	/**
	 * Get the callback of the continuous query
	 * @return the activities cq callback
	 */
	public ActivitiesCQCallback getCallback(){
		return callback;
	}

	@Override
	public void continuousQueryExceptionCaught(ContinuousQueryController controller, ExceptionContainer exceptionContainer) {
		Log.i("Exception","continuousQueryExceptionCaught:" + controller.toString() + "aArg0.toString()" + exceptionContainer.toString());
	}

	@Override
	public void didStop() {
	}

	@Override
	public void noData() {
		if (callback != null) {
			callback.onActivitiesCQNoData();
		}
	}

	@Override
	public void outOfSyncTimeOut() {
		if (callback != null) {
			callback.onActivitiesDidTimeOut();
		}
	}

	@Override
	public void dataChanged(ContinuousQueryController controller, Cursor cursor) {
		// A null or empty cursor is not forwarded, so the callback only ever sees cursors with at
		// least one row.
		if (cursor != null && cursor.getCount() > 0 && callback != null) {
			callback.onActivitiesDataChanged(controller, cursor);
		}
	}

	/**
	 * Check the activities continuous query status
	 * @return true if its status is "IN SYNC" and false else
	 */
	public synchronized boolean isInSyncStatus() {
		Preconditions.checkNotNull(mLocalContinuousQueryController,
				"illegal state mLocalContinuousQueryController cannot be null at this stage");
		boolean isInSync = false;
		// Statuses are compared by ordinal. Only IN_SYNC yields true; OUT_OF_SYNC and any other
		// status leave the default false.
		if (mLocalContinuousQueryController.getStatus().ordinal() == ContinuousQueryController.SyncStatus.IN_SYNC.ordinal()) {
			isInSync = true;
		} else if (mLocalContinuousQueryController.getStatus().ordinal() == ContinuousQueryController.SyncStatus.OUT_OF_SYNC.ordinal()) {
			isInSync = false;
		}
		return isInSync;
	}

}
