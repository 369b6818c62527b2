package com.dallevex.allibert.mootwinTools;

import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.fenrero.android.streamdata.ContinuousQueryController;

/**
 * Implementation of the {@link ContinuousQueryController.Callback} interface that triggers the
 * {@link #noData()} method when the continuous query went out of sync and no data arrived within the given timeout
 */
public abstract class ContinuousQueryCallbackNoData implements ContinuousQueryController.Callback {

	/**
	 * 4 * 60_000 ms = 240,000 ms, which is four minutes.
	 */
	public static final int NO_DATA_TIMEOUT = 4 * 60_000;

	private static final String TAG = ContinuousQueryCallbackNoData.class.getSimpleName();
	private boolean hasData = false;
	private final int noDataTimeout;
	private Runnable noDataWorker;
	private final Handler uiThreadHandler;
	private Runnable syncTimeOutWorker;

	public ContinuousQueryCallbackNoData() {
		this(NO_DATA_TIMEOUT);
	}

	/**
	 * @param noDataTimeout time in milliseconds after going out of sync without data before {@link #noData()}
	 *                      and {@link #outOfSyncTimeOut()} are called
	 */
	public ContinuousQueryCallbackNoData(int noDataTimeout) {
		this.noDataTimeout = noDataTimeout;
		// Posting to the main looper makes noData and outOfSyncTimeOut run on the UI thread,
		// whatever thread delivers the callbacks.
		uiThreadHandler = new Handler(Looper.getMainLooper());
	}

	@Override
	public void continuousQuerySyncStatusChanged(ContinuousQueryController aQueryController, ContinuousQueryController.SyncStatus status) {
		switch (status) {
		case OUT_OF_SYNC:
			final int noDataTimeout = this.noDataTimeout;

			// noDataWorker is created only while no data has arrived. Once set, it is never
			// recreated, so noData is scheduled at most once per instance.
			if (noDataWorker == null) {
				if (!hasData) {
					noDataWorker = new Runnable() {

						@Override
						public void run() {
							if (aQueryController.getStatus() == ContinuousQueryController.SyncStatus.STOPPED) {
								new RuntimeException("noData worker must be cancled before this step");
							}
							noData();
						}
						
					};
					uiThreadHandler.postDelayed(noDataWorker, noDataTimeout);
				}
			}
			// Every OUT_OF_SYNC replaces any pending timeout with a new one. The field keeps only
			// the latest one, so later removeCallbacks calls cancel it.
			if (syncTimeOutWorker != null) {
				uiThreadHandler.removeCallbacks(syncTimeOutWorker);
			}
			syncTimeOutWorker = new Runnable() {
				@Override
				public void run() {
					outOfSyncTimeOut();
				}
			};
			uiThreadHandler.postDelayed(syncTimeOutWorker, noDataTimeout);
			break;
		case IN_SYNC:
			// The noData worker is cancelled here only if data has already arrived. Otherwise it
			// still fires after the timeout.
			if (noDataWorker != null) {
				if (hasData) {
					uiThreadHandler.removeCallbacks(noDataWorker);
				}
			}
			if (syncTimeOutWorker != null) {
				uiThreadHandler.removeCallbacks(syncTimeOutWorker);
			}
			break;
		case STOPPED:

			// Both pending workers are cancelled before didStop is reported.
			if (noDataWorker != null) {
				uiThreadHandler.removeCallbacks(noDataWorker);
			}
			if (syncTimeOutWorker != null) {
				uiThreadHandler.removeCallbacks(syncTimeOutWorker);
			}

			didStop();
			break;
		default:
			break;
		}
	}

	@Override
	public void continuousQueryDataChanged(ContinuousQueryController aQueryController, final Cursor aData) {
		StringBuilder sb = new StringBuilder();
		sb.append("aQuery ").append(aQueryController).append(" ").append(aQueryController.getQuery().toString());
		Log.i("", sb.toString());
		// A non-empty cursor sets hasData and cancels noData. An empty cursor clears hasData but
		// is still forwarded. A null cursor is dropped without calling dataChanged.
		if (aData != null && aData.getCount() > 0) {
			hasData = true;
			if (noDataWorker != null) {
				uiThreadHandler.removeCallbacks(noDataWorker);
			}
			dataChanged(aQueryController, aData);
		} else if (aData != null) {
			hasData = false;

			dataChanged(aQueryController,aData);
		}
	}
	/**
	 * @see ContinuousQueryController.Callback#continuousQueryDataChanged(ContinuousQueryController, Cursor)
	 */
	abstract public void dataChanged(ContinuousQueryController aQueryController, final Cursor aData);

    /**
     * This method will be called when out of sync but no data has been received for some time (that can be parameted with {@link #ContinuousQueryCallbackNoData(int)})
     */
    abstract public void noData();

	/**
	 * Called when the continuous query is stopped.
	 */
	abstract public void didStop();

	/**
	 * Called when the query stayed out of sync for the whole timeout.
	 */
	public abstract void outOfSyncTimeOut();

	public synchronized boolean isHasData() {
		return hasData;
	}

}
