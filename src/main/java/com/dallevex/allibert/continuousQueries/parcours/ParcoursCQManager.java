package com.dallevex.allibert.continuousQueries.parcours;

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
 * The class {@link ParcoursCQManager} manages the continuous query on the
 * parcours objet, it forwards the query events to the registered
 * {@link ParcoursCQCallback}.
 * 
 * 
 */
public class ParcoursCQManager extends ContinuousQueryCallbackNoData {

	/**
	 * Only one callback is held at a time.
	 */
	private ParcoursCQCallback parcoursCQCallback;

	public static String TAG = "ParcoursCQManager";

	private final ContinuousQueryController mLocalContinuousQueryController;


	// Constructor
	public ParcoursCQManager(String key, String value) {
		// key and value are passed to createParcoursQuery, so each instance watches its own query.
		// Unlike HikesCQManager, this class is not a singleton.
		Query myQuery = ContinuousQueryFactory.createParcoursQuery(key, value);
		mLocalContinuousQueryController = FenreroFacade.getContinuousQueryFactory()
				.newContinuousQueryController(myQuery);
	}

	/**
	 * Start the continuous query (on the mLocalContinuousQueryController
	 * 
	 * @return true if the query is running or was started, false if an error occurred
	 */
	public synchronized boolean startParcoursContiniousQuery() {
		// sanity check
		Preconditions.checkNotNull(mLocalContinuousQueryController,
				"ContinousQueryController cannot be null at this stage");
		try {
			// The listener is attached only when starting from STOPPED. Calling this again while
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
	public synchronized boolean stopParcoursContinousQuery() {
		// sanity check
		Preconditions.checkNotNull(mLocalContinuousQueryController,
				"ContinousQueryController cannot be null at this stage");

		// Unlike HikesCQManager, stopping keeps this instance, so startParcoursContiniousQuery can
		// be called again on the same controller.
		try {
			// if the query is not stopped
			if (mLocalContinuousQueryController.getStatus() != ContinuousQueryController.SyncStatus.STOPPED) {
				// remove listener
				mLocalContinuousQueryController.removeListener(this);
				// and stop it
				mLocalContinuousQueryController.stop();
			}
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Sets the parcoursCQCallback object on the calling class
	 * @param parcoursCallBack parcoursCQCallback to watch the continuous query on parcours
	 */
	public void addParcoursListener(ParcoursCQCallback parcoursCallBack) {
		// The previous callback is dropped before the new one is set. Passing null leaves no
		// callback.
		this.removeParcoursListener();
		this.parcoursCQCallback = parcoursCallBack;	
	}
	
	/**
	 * removes the parcoursCQCallback object set by
	 * addParcoursListener(ParcoursCQCallback)
	 */
	public void removeParcoursListener() {
		this.parcoursCQCallback = null;
	}

	public ParcoursCQCallback getCallback() {
		return this.parcoursCQCallback;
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

	@Override
	public void didStop() {
		// A stop is reported to the callback as no data, through the same method that noData uses.
		if (this.parcoursCQCallback != null) {
			this.parcoursCQCallback.onParcoursCQNoData();
		}
	}

	/**
	 * call the {@link ParcoursCQCallback} noData method, specifying there is no
	 * data coming from the server
	 */
	@Override
	public void noData() {
		if (this.parcoursCQCallback != null) {
			this.parcoursCQCallback.onParcoursCQNoData();
		}

	}

	/**
	 * call the {@link ParcoursCQCallback} didTimeOut method when the query
	 * stayed out of sync too long
	 */
	@Override
	public void outOfSyncTimeOut() {
		if (this.parcoursCQCallback != null) {
			this.parcoursCQCallback.onParcoursDidTimeOut();
		}

	}

	/**
	 * call the {@link ParcoursCQCallback} dataChanged method
	 * @param aContinuousQueryController
	 * @param aCursor
	 */
	@Override
	public void dataChanged(
			ContinuousQueryController aContinuousQueryController, Cursor aCursor) {
		// if the cursor isn't null and contains something
		if (aCursor != null && aCursor.getCount() > 0) {
			// isInSyncStatus is synchronized, so this log line takes the manager's lock on every
			// data change.
			Log.i("dataChanged", "=========> isInSyncStatus" + isInSyncStatus());
			// Null or empty cursors never reach the callback.
			if (this.parcoursCQCallback != null) {
				this.parcoursCQCallback.onParcoursDataChanged(
						aContinuousQueryController, aCursor);
			}
		}
	}

	/**
	 * Says if the continuous query is in state of synchronized tables or not
	 * 
	 * @return true if it is synced and valid to use the cursor, false if
	 *         something happen and the cursor can't be used
	 */
	public synchronized boolean isInSyncStatus() {
		// Any status other than IN_SYNC, including STOPPED, returns false. The OUT_OF_SYNC branch
		// does not change the result.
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
