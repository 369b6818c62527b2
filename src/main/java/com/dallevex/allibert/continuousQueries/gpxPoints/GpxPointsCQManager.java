/*
 * Runs a continuous query over GPX points built from a hike id and a lastupdated value, and passes
 * its events to a list of GpxPointsCQCallback objects. The constructor already registers this
 * object as the controller's listener. Start and stop register it again and remove it around the
 * controller's own start and stop. Stopping, no data and an empty result all reach callbacks as
 * onGpxPointsNoData, while timeouts and caught exceptions are ignored.
 */
package com.dallevex.allibert.continuousQueries.gpxPoints;

import android.database.Cursor;

import com.dallevex.allibert.mootwinTools.ContinuousQueryCallbackNoData;
import com.dallevex.allibert.mootwinTools.ContinuousQueryFactory;
import com.dallevex.allibert.mootwinTools.FenreroFacade;
import com.fenrero.android.exception.ExceptionContainer;
import com.fenrero.android.log.Logger;
import com.fenrero.android.streamdata.ContinuousQueryController;
import com.fenrero.android.streamdata.Query;

import java.util.ArrayList;
import java.util.List;

public class GpxPointsCQManager extends ContinuousQueryCallbackNoData {
	
	/**
	 * The list keeps every callback added, duplicates included. The only way to remove one is
	 * removeGpxPointsCallback, which clears all of them.
	 */
	private List<GpxPointsCQCallback> gpxPointsCallback = new ArrayList<GpxPointsCQCallback>();
	private ContinuousQueryController continuousQueryController;
	
	public GpxPointsCQManager(final String hikeId, final long lastupdated) 
	{
		logd("GpxPointsCQManager" + hikeId +  "===>" +lastupdated);
		continuousQueryController = null;
		Query gpxPointQuery = ContinuousQueryFactory.createGpxPointsQuery(hikeId, lastupdated);
		continuousQueryController = FenreroFacade.getContinuousQueryFactory().newContinuousQueryController(gpxPointQuery);
		continuousQueryController.addListener(GpxPointsCQManager.this);
	}

	/**
	 * Exceptions are only logged, so the caller gets no signal when starting fails.
	 */
	public synchronized void startGpxPointsContinuousQuery() 
    {
		try 
		{
			if (continuousQueryController.getStatus() == ContinuousQueryController.SyncStatus.STOPPED) 
			{
				continuousQueryController.addListener(GpxPointsCQManager.this);
				continuousQueryController.start();
				logd("GpxPointsCQManager startContinuousQuery");
			}
		} catch (Exception e) {
			logd("GpxPointsCQManager cannot start CQ! no data will be shown to users.");
		}
     }
	
	public synchronized void stopGpxPointsContinuousQuery() 
	{
		try 
		{
			if (continuousQueryController.getStatus() != ContinuousQueryController.SyncStatus.STOPPED) 
			{
				continuousQueryController.removeListener(GpxPointsCQManager.this);
				continuousQueryController.stop();
				logd("GpxPointsCQManager stopContinuousQuery");
			}
		} catch (Exception e) 
		{
			logd("GpxPointsCQManager cannot stop CQ! no data will be shown to users.");
		}
	}
	
   public void addGpxPointsCallback(GpxPointsCQCallback callback)
   {
	   logd("GpxPointsCQManager addGpxPointsCallback");
	   this.gpxPointsCallback.add(callback);
   }

   /**
    * Removes every registered callback at once, not one in particular.
    */
   public void removeGpxPointsCallback() 
   {
	   logd("GpxPointsCQManager removeGpxPointsCallback");
	   this.gpxPointsCallback.clear();
   }
	
	/**
	 * A stop is reported to callbacks the same way as a query with no data.
	 */
	@Override
	public void didStop() {
		for (GpxPointsCQCallback callback : gpxPointsCallback) {
				callback.onGpxPointsNoData();
		}
	}

	@Override
	public void noData() {
		for (GpxPointsCQCallback callback : gpxPointsCallback) {
			callback.onGpxPointsNoData();
		}
	}

	@Override
	public void outOfSyncTimeOut() {}
					
	@Override
	public void dataChanged(ContinuousQueryController controller, Cursor result) 
	{
		logd("dataChanged");
		for (GpxPointsCQCallback callback : gpxPointsCallback) 
		{
			if (callback != null) 
			{
				// Empty results are reported as no data, so a callback sees either a cursor with
				// rows or onGpxPointsNoData.
				if (result.getCount() > 0) 
				{
					callback.onGpxPointsDataChanged(controller, result);
				}
				else
				{
					callback.onGpxPointsNoData();
				}
			}
		}
	}
	
	@Override
	public void continuousQueryExceptionCaught(ContinuousQueryController controller,
			ExceptionContainer container) 
	{}
	
	/**
	 * Every message, routine ones included, is written through Logger.e under one fixed tag.
	 */
	private static void logd(String text)
	{
		Logger.e("GpxPointsCQManager-QUERY", text);
	}
}
