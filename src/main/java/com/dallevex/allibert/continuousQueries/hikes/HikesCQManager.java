package com.dallevex.allibert.continuousQueries.hikes;

import android.database.Cursor;
import android.util.Log;

import com.google.common.base.Preconditions;
import com.dallevex.allibert.mootwinTools.ContinuousQueryCallbackNoData;
import com.dallevex.allibert.mootwinTools.ContinuousQueryFactory;
import com.dallevex.allibert.mootwinTools.FenreroFacade;
import com.fenrero.android.exception.ExceptionContainer;
import com.fenrero.android.streamdata.ContinuousQueryController;
import com.fenrero.android.streamdata.Query;

/**
 * The class {@link HikesCQManager} is a singleton object that manage the
 * continuous query on the hikes objet, it forwards the query events to the
 * registered {@link HikesCQCallback}.
 * 
 * 
 */
public class HikesCQManager extends ContinuousQueryCallbackNoData {

	private HikesCQCallback callback;

	public static String TAG = "HikesCQManager";

	private final ContinuousQueryController mLocalContinuousQueryController;

	// Singleton instance
	private static HikesCQManager INSTANCE;

	// Constructor
	public HikesCQManager() {
		Query myQuery= ContinuousQueryFactory.createHikeQuery();
		mLocalContinuousQueryController = FenreroFacade.getContinuousQueryFactory()
				.newContinuousQueryController(myQuery);
	}

	/**
	 * Get the singleton
	 * @return the singleton instance of HikesCQManager
	 */
	public static HikesCQManager getInstance() {
		// Created on first call. After stopContinousQuery clears it, the next call builds a new
		// manager with a new query controller and no callback.
		if (INSTANCE == null) {
			INSTANCE = new HikesCQManager();
		}
		return INSTANCE;
	}

	/**
	 * Start the continuous query (on the mLocalContinuousQueryController
	 * 
	 * @return true if the query is running or was started, false if an error occurred
	 */
	public synchronized boolean startContiniousQuery() {
		// sanity check
		Preconditions.checkNotNull(mLocalContinuousQueryController,
				"ContinousQueryController cannot be null at this stage");
		try {
			// The listener is attached only when starting from STOPPED. Calling this while already
			// running returns true without registering twice.
			if (mLocalContinuousQueryController.getStatus() == ContinuousQueryController.SyncStatus.STOPPED) {
				// Add listener on class
				mLocalContinuousQueryController.addListener(this);
				// start the continuous query
				mLocalContinuousQueryController.start();

			}
			return true;
		} catch (Exception e) {
			// Any exception from the controller is swallowed and reported only as false.
			return false;
		}
	}

	/**
	 * Stop the continuous query (on the mLocalContinuousQueryController
	 * @return return true if it could stop and false if it couldn't
	 */
	public synchronized boolean stopContinousQuery() {
		// sanity check
		Preconditions.checkNotNull(mLocalContinuousQueryController,
				"ContinousQueryController cannot be null at this stage");

		try {
			// if the query is not stopped
			if (mLocalContinuousQueryController.getStatus() != ContinuousQueryController.SyncStatus.STOPPED) {
				// remove listener
				mLocalContinuousQueryController.removeListener(this);
				// and stop it
				mLocalContinuousQueryController.stop();
				// Clearing the singleton means this stopped instance is not handed out again.
				// Callers still holding it keep a stopped controller.
				INSTANCE = null;
			}
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Sets the HikesCQCallback object on the calling class
	 * @param callback HikesCQCallback to watch the continuous query on hikes
	 */
	public void addListener(HikesCQCallback callback) {
		// Only one callback is kept, and a second call replaces the first.
		this.callback = callback;	
	}
	
	/**
	 * removes the HikesCQCallback object set by
	 * addListener(HikesCQCallback)
	 */
	public void removeListener() {
		this.callback = null;
	}

	public HikesCQCallback getCallback() {
		return this.callback;
	}

	@Override
	public void continuousQueryExceptionCaught(
			ContinuousQueryController aContinuousQueryController,
			ExceptionContainer aExceptionContainer) {
		// Controller exceptions are only logged and never passed to the callback.
		Log.i("Exception",
				"continuousQueryExceptionCaught:"
						+ aContinuousQueryController.toString()
						+ "aArg0.toString()" + aExceptionContainer.toString());
	}

	/**
	 * Stop notifications are ignored here, so the callback is not told that the query stopped.
	 */
	@Override
	public void didStop() {

	}

	/**
	 * call the {@link HikesCQCallback} noData method, specifying there is no
	 * data coming from the server
	 */
	@Override
	public void noData() {
		if (this.callback != null) {
			this.callback.onHikesCQNoData();
		}

	}

	/**
	 * call the {@link HikesCQCallback} didTimeOut method when the query
	 * stayed out of sync too long
	 */
	@Override
	public void outOfSyncTimeOut() {
		if (this.callback != null) {
			this.callback.onHikesDidTimeOut();
		}

	}

	/**
	 * call the {@link HikesCQCallback} dataChanged method
	 * @param aContinuousQueryController
	 * @param aCursor
	 */
	@Override
	public void dataChanged(
			ContinuousQueryController aContinuousQueryController, Cursor aCursor) {
		// if the cursor isn't null and contains something
		if (aCursor != null && aCursor.getCount() > 0 && this.callback != null) {
			// Null or empty cursors are not forwarded, so the callback hears nothing from this
			// method for them.
			this.callback.onHikesDataChanged(aContinuousQueryController, aCursor);
		}
	}

	/**
	 * Says if the continuous query is in state of synchronized tables or not
	 * 
	 * @return true if it is synced and valid to use the cursor, false if
	 *         something happen and the cursor can't be used
	 */
	public synchronized boolean isInSyncStatus() {
		// Any status other than IN_SYNC, including STOPPED, leaves this false. The OUT_OF_SYNC
		// branch does not change the result.
		boolean res = false;
		
		Preconditions.checkNotNull(mLocalContinuousQueryController,
				"illegal state mLocalContinuousQueryController cannot be null at this stage");
		// only the IN_SYNC status means the data can be used
		if (mLocalContinuousQueryController.getStatus().ordinal() == ContinuousQueryController.SyncStatus.IN_SYNC
				.ordinal()) {
			res = true;
		} else if (mLocalContinuousQueryController.getStatus().ordinal() == ContinuousQueryController.SyncStatus.OUT_OF_SYNC
				.ordinal()) {
			res = false;
		}
		return res;
	}

}
