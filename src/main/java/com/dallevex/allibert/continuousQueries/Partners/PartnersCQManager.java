/*
 * Runs one streaming continuous query for partner records, built from a criteria string, and
 * relays its events to at most one PartnersCQCallback. Each manager is built directly with its
 * criteria. startContiniousQuery registers this object on the controller and starts it, and
 * stopContinousQuery unregisters and stops it. Controller events reach the callback only while one
 * is set. Controller exceptions are only logged.
 */
package com.dallevex.allibert.continuousQueries.Partners;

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

public class PartnersCQManager extends ContinuousQueryCallbackNoData {

    public static String TAG = PartnersCQManager.class.getSimpleName();
    private static PartnersCQManager INSTANCE;
    private final ContinuousQueryController mLocalContinuousQueryController;
    /**
     * Only one listener is kept. Setting another replaces it, and events that arrive while it is
     * null are dropped.
     */
    private PartnersCQCallback callback;

    public PartnersCQManager(String criteria) {
        Query lQuery = ContinuousQueryFactory.createPartnersQuery(criteria);
        mLocalContinuousQueryController = FenreroFacade.getContinuousQueryFactory().newContinuousQueryController(lQuery);
    }

    public synchronized boolean startContiniousQuery() {
        Preconditions.checkNotNull(mLocalContinuousQueryController, "ContinousQueryController cannot be null at this stage");
        try {
            // Registers and starts only from STOPPED, so repeated calls while running neither add
            // the listener twice nor restart. Returns true even when nothing was done, and false
            // if the controller throws.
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
            // Only a query that is not STOPPED is unregistered and stopped. Stopping a stopped
            // query just returns true.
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

    public void addListener(PartnersCQCallback callback) {
        this.callback = callback;
    }

    public void removeListener() {
        this.callback = null;
    }

    public PartnersCQCallback getCallback() {
        return callback;
    }

    @Override
    public void continuousQueryExceptionCaught(ContinuousQueryController controller, ExceptionContainer exceptionContainer) {
        Log.i("Exception", "continuousQueryExceptionCaught:" + controller.toString() + "aArg0.toString()" + exceptionContainer.toString());
    }

    @Override
    public void noData() {
        if (callback != null)
            callback.onPartnersCQNoData();
    }

    @Override
    public void outOfSyncTimeOut() {
        if (callback != null)
            callback.onAPartnersDidTimeOut();
    }

    @Override
    public void didStop() {

    }

    @Override
    public void dataChanged(ContinuousQueryController aController, Cursor data) {
        // A null or empty cursor is not forwarded. Only a cursor with at least one row reaches
        // onPartnersDataChanged.
        if (data != null && data.getCount() > 0) {
            if (callback != null)
                callback.onPartnersDataChanged(aController, data);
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

}
