/*
 * Wraps one continuous query over a travel's activities and relays its events to a single
 * TravelActivitiesCallback. The constructor builds the query and its controller without starting
 * it; starting registers this object as the controller's listener, and stopping unregisters it.
 * The overridden listener methods turn cursors, stops and timeouts into callback calls, and events
 * arriving while no callback is set are dropped, so a callback should be added before starting.
 */
package com.dallevex.allibert.continuousQueries.travelActivities;

import android.database.Cursor;
import android.util.Log;

import com.google.common.base.Preconditions;
import com.dallevex.allibert.mootwinTools.ContinuousQueryCallbackNoData;
import com.dallevex.allibert.mootwinTools.ContinuousQueryFactory;
import com.dallevex.allibert.mootwinTools.FenreroFacade;
import com.fenrero.android.exception.ExceptionContainer;
import com.fenrero.android.log.Logger;
import com.fenrero.android.streamdata.ContinuousQueryController;
import com.fenrero.android.streamdata.Query;

public class TravelActivitiesManager extends ContinuousQueryCallbackNoData
{
    /**
     * Only one receiver at a time; while it is null, events are only logged.
     */
    private TravelActivitiesCallback travelActivitiesCallback;

    private ContinuousQueryController continuousQueryController;

    /**
     * The controller field is set only here, from the query built for these two ids, and is left
     * unstarted.
     */
    public TravelActivitiesManager(String travelId,int availabilityId)
    {
    	final Query query = ContinuousQueryFactory.createTravelActivitiesQuery(travelId, availabilityId);

    	this.continuousQueryController = FenreroFacade.getContinuousQueryFactory().newContinuousQueryController(query);
    	Log.e(" TravelActivitiesTag"," constcutor  "+query);
    
    }

    /**
     * Synchronized with stop on this manager. Returns true both when the query is started and when
     * it was already running, since a controller not in STOPPED status is left untouched; false
     * only when the status check, listener registration or start throws.
     */
    public synchronized boolean startTravelsContinuousQuery()
    {
        Preconditions.checkNotNull(this.continuousQueryController, "ContinousQueryController cannot be null at this stage");

        try
        {
        	
            if (this.continuousQueryController.getStatus() == ContinuousQueryController.SyncStatus.STOPPED)
	            {
	                this.continuousQueryController.addListener(this);
	                this.continuousQueryController.start();
	                Log.i(" TravelActivitiesTag"," startTravelsContinuousQuery ");
	            }
            
            	
        }
        catch(Exception e)
        {
        	Log.e(" TravelActivitiesTag"," Exception "+e.toString());
            return false;
        }
        
        return true;
    }

    /**
     * The listener is removed before stop is called; an already stopped query is left as is and
     * still gives true, and a thrown exception gives false.
     */
    public synchronized boolean stopTravelsContinuousQuery()
    {
        Preconditions.checkNotNull(this.continuousQueryController, "ContinousQueryController cannot be null at this stage");

        try
        {
            if (this.continuousQueryController.getStatus() != ContinuousQueryController.SyncStatus.STOPPED)
            {
                this.continuousQueryController.removeListener(this);
                this.continuousQueryController.stop();
                Log.i(" TravelActivitiesTag" ,"stopTravelsContinuousQuery");
            }
        }
        catch (Exception e)
        {
        	Log.i(" TravelActivitiesTag", "Exception " + e.toString());
            return false;
        }

        return true;
    }

    /**
     * Replaces any earlier callback, so only the last one added receives events.
     */
    public void addTravelsCallback(final TravelActivitiesCallback travelActivitiesCallback)
    {
        Logger.e("TravelActivitiesManager-QUERY", "TravelActivitiesManager addTravelsCallback");
        this.removeTravelsCallback();
        this.travelActivitiesCallback = travelActivitiesCallback;
    }

    public void removeTravelsCallback()
    {
        Logger.e("TravelActivitiesManager-QUERY", "TravelActivitiesManager removeTravelsCallback");
        this.travelActivitiesCallback = null;
    }

    /**
     * A stopped query is reported to the callback as having no data.
     */
    @Override
    public void didStop()
    {
    	Log.i(" TravelActivitiesTag","didStop ");
        if (this.travelActivitiesCallback != null)
        {
            this.travelActivitiesCallback.onTravelActivitiesNoData();
        }
    }

    /**
     * Reports no data only while the inherited isHasData() returns false.
     */
    @Override
    public void noData()
    {
    	Log.i(" TravelActivitiesTag","noData ");
        if (this.travelActivitiesCallback != null && !this.isHasData())
        {
            this.travelActivitiesCallback.onTravelActivitiesNoData();
        }
    }

    @Override
    public void outOfSyncTimeOut()
    {
    	Log.i(" TravelActivitiesTag","outOfSyncTimeOut ");
        if (this.travelActivitiesCallback != null)
        {
            this.travelActivitiesCallback.continuousQueryDidTimeOut();
        }
    }

    /**
     * Chooses by row count: a null cursor reports nothing, 3 rows pass the cursor on to
     * onTravelACtivitiesDataChanged, and 0 rows call onTravelActivitiesNoData. The cursor is
     * handed over unread and unclosed.
     */
    @Override
    public void dataChanged(final ContinuousQueryController continousQueryController, final Cursor cursor)
    {
    	Log.i(" TravelActivitiesTag","dataChanged  "+(cursor != null ? cursor.getCount() : 0)+" getStatus :  "+continousQueryController.getStatus());
        if (cursor != null)
        {
            if (cursor.getCount() > 0)
            {
                if (this.travelActivitiesCallback != null)
                {
                    this.travelActivitiesCallback.onTravelACtivitiesDataChanged(continousQueryController, cursor);
                }
            }
            else
            {
                if (travelActivitiesCallback != null)
                {
                    this.travelActivitiesCallback.onTravelActivitiesNoData();
                }
            }
        }
        
    }

    /**
     * Controller exceptions are only logged; the callback is not notified.
     */
    @Override
    public void continuousQueryExceptionCaught(final ContinuousQueryController continuousQueryController, final ExceptionContainer exceptionContainer)
    {
  
        	Log.i(" TravelActivitiesTag","continuousQueryExceptionCaught  "+exceptionContainer);
       
    }
}
