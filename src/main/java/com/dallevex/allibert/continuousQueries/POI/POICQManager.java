/*
 * Runs one streaming continuous query for POI records, built from a criteria string, and relays
 * its events to at most one POICQCallback. getInstance hands out a shared manager.
 * startContiniousQuery registers this object on the controller and starts it. stopContinousQuery
 * unregisters it, stops it and clears the shared instance. While running, the controller calls
 * noData, outOfSyncTimeOut and dataChanged, which forward to the callback only when one is set.
 */
package com.dallevex.allibert.continuousQueries.POI;

import android.database.Cursor;
import android.util.Log;

import com.google.common.base.Preconditions;
import com.dallevex.allibert.mootwinTools.ContinuousQueryCallbackNoData;
import com.dallevex.allibert.mootwinTools.ContinuousQueryFactory;
import com.dallevex.allibert.mootwinTools.FenreroFacade;
import com.fenrero.android.exception.ExceptionContainer;
import com.fenrero.android.streamdata.ContinuousQueryController;
import com.fenrero.android.streamdata.ContinuousQueryController.SyncStatus;
import com.fenrero.android.streamdata.Query;

public class POICQManager extends ContinuousQueryCallbackNoData {

    public static String TAG = POICQManager.class.getSimpleName();
    /**
     * Set to null by stopContinousQuery so that the next getInstance builds a fresh query.
     */
    private static POICQManager INSTANCE;
    private final ContinuousQueryController mLocalContinuousQueryController;
    /**
     * Only one listener is kept. Setting another replaces it, and events that arrive while it is
     * null are dropped.
     */
    private POICQCallback callback;

    public POICQManager(String criteria) {
        Query lQuery = ContinuousQueryFactory.createPoiQuery(criteria);
        mLocalContinuousQueryController = FenreroFacade.getContinuousQueryFactory().newContinuousQueryController(lQuery);
    }

    /**
     * Creates the manager on the first call only. Later calls return it unchanged and ignore their
     * criteria until a stop clears the shared instance.
     */
    public static POICQManager getInstance(String criteria) {
        if (INSTANCE == null)
            INSTANCE = new POICQManager(criteria);
        return INSTANCE;
    }

    public synchronized boolean startContiniousQuery() {
        Preconditions.checkNotNull(mLocalContinuousQueryController, "ContinousQueryController cannot be null at this stage");
        try {
            // Registers and starts only from STOPPED, so a second call while running neither adds
            // the listener twice nor restarts. Returns true even when nothing was done, and false
            // when the controller throws.
            if (mLocalContinuousQueryController.getStatus() == SyncStatus.STOPPED) {
                mLocalContinuousQueryController.addListener(this);
                mLocalContinuousQueryController.start();
            }
            return true;
        } catch (Exception pEx) {
            return false;
        }
    }

    public synchronized boolean stopContinousQuery() {
        Preconditions.checkNotNull(mLocalContinuousQueryController, "ContinousQueryController cannot be null at this stage");
        try {
            // Only a query that is not STOPPED is unregistered and stopped. Calling this on a
            // stopped query just returns true.
            if (mLocalContinuousQueryController.getStatus() != SyncStatus.STOPPED) {
                mLocalContinuousQueryController.removeListener(this);
                mLocalContinuousQueryController.stop();
                INSTANCE = null;
            }
            return true;
        } catch (Exception pEx) {
            return false;
        }
    }

    public void addListener(POICQCallback callback) {
        this.callback = callback;
    }

    public void removeListener() {
        this.callback = null;
    }

    public POICQCallback getCallback() {
        return callback;
    }

    @Override
    public void continuousQueryExceptionCaught(ContinuousQueryController controller, ExceptionContainer exceptionContainer) {
        // Controller exceptions are only logged, never passed on to the callback.
        Log.i("Exception", "continuousQueryExceptionCaught:" + controller.toString() + "aArg0.toString()" + exceptionContainer.toString());
    }

    @Override
    public void noData() {
        if (callback != null)
            callback.onPOINoData();
    }

    @Override
    public void outOfSyncTimeOut() {
        if (callback != null)
            callback.onPOIDidTimeOut();
    }

    @Override
    public void dataChanged(ContinuousQueryController aController, Cursor data) {
        // A null or empty cursor is not forwarded. Only a cursor with at least one row reaches
        // onPOIDataChanged.
        if (data != null && data.getCount() > 0) {
            if (callback != null)
                callback.onPOIDataChanged(aController, data);
        }
    }

    public synchronized boolean isInSyncStatus() {
        Preconditions.checkNotNull(mLocalContinuousQueryController, "illegal state mLocalContinuousQueryController cannot be null at this stage");
        // True only for IN_SYNC. OUT_OF_SYNC and every other status yield false.
        if (mLocalContinuousQueryController.getStatus().ordinal() == SyncStatus.IN_SYNC.ordinal()) {
            return true;
        } else {
            if (mLocalContinuousQueryController.getStatus().ordinal() == SyncStatus.OUT_OF_SYNC.ordinal()) {
                return false;
            }
        }
        return false;
    }

    @Override
    public void didStop() {

    }
}
