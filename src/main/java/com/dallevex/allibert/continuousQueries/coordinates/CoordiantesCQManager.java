/*
 * Runs one continuous query over the coordinates of a hike and passes its events to at most one
 * CoordinatesCQCallback. getInstance creates a shared instance on the first call, and
 * stopContinousQuery clears it, so the next call builds a fresh query. startContiniousQuery
 * attaches this object as the controller's listener before starting it. The controller then calls
 * noData, outOfSyncTimeOut and dataChanged, and these reach the callback only while one is set.
 */
package com.dallevex.allibert.continuousQueries.coordinates;

import android.database.Cursor;
import android.util.Log;

import com.google.common.base.Preconditions;
import com.dallevex.allibert.mootwinTools.ContinuousQueryCallbackNoData;
import com.dallevex.allibert.mootwinTools.ContinuousQueryFactory;
import com.dallevex.allibert.mootwinTools.FenreroFacade;
import com.fenrero.android.exception.ExceptionContainer;
import com.fenrero.android.streamdata.ContinuousQueryController;
import com.fenrero.android.streamdata.Query;

public class CoordiantesCQManager extends ContinuousQueryCallbackNoData{

	private final ContinuousQueryController mLocalContinuousQueryController;
	/**
	 * Shared instance that getInstance returns. It is set back to null only when
	 * stopContinousQuery actually stops a running controller.
	 */
	private static CoordiantesCQManager INSTANCE = null;
	public static String TAG = "CoordiantesCQManager";
	private CoordinatesCQCallback callback;
	
	public CoordiantesCQManager(String idHike) 
	{
		Query coordiantesQuery = ContinuousQueryFactory.createCoordinatesQuery(idHike);
		mLocalContinuousQueryController = FenreroFacade.getContinuousQueryFactory().newContinuousQueryController(coordiantesQuery);
	}
	
	/**
	 * idHike is used only when no instance exists. For example, getInstance("a") followed by
	 * getInstance("b") returns the manager still querying hike "a".
	 */
	public static CoordiantesCQManager getInstance(String idHike) 
	{
		if (INSTANCE == null) 
		{
			INSTANCE = new CoordiantesCQManager(idHike);
		}
		return INSTANCE;
	}
	
    /**
     * The listener is added and start called only from STOPPED, so calling this again while
     * running does nothing and still returns true. It returns false only when the controller
     * throws.
     */
    public synchronized boolean startContiniousQuery() 
    {
        Preconditions.checkNotNull(mLocalContinuousQueryController, "ContinousQueryController cannot be null at this stage");
        try 
        {
	         if (this.mLocalContinuousQueryController.getStatus() == ContinuousQueryController.SyncStatus.STOPPED) 
	         {
	              this.mLocalContinuousQueryController.addListener(this);
	              this.mLocalContinuousQueryController.start();
	         }
	         return true;
        } 
        catch (Exception e) 
        {
             return false;
        }
    }
	
	/**
	 * If the controller is already STOPPED, the shared instance is left in place and the method
	 * still returns true.
	 */
	public synchronized boolean stopContinousQuery() 
	{
	     Preconditions.checkNotNull(mLocalContinuousQueryController, "ContinousQueryController cannot be null at this stage");
	     try 
	     {
	          if (this.mLocalContinuousQueryController.getStatus() != ContinuousQueryController.SyncStatus.STOPPED) 
	          {
	               this.mLocalContinuousQueryController.removeListener(this);
	               this.mLocalContinuousQueryController.stop();
	               INSTANCE = null;
	          }
	          return true;
	     } 
	     catch (Exception e) 
	     {
	          return false;
	     }
	}
	
	/**
	 * Only IN_SYNC gives true; OUT_OF_SYNC and every other status give false.
	 */
	public synchronized boolean isInSyncStatus() 
	{
        Preconditions.checkNotNull(mLocalContinuousQueryController, "illegal state mLocalContinuousQueryController cannot be null at this stage");
        boolean ret = false;
        if (mLocalContinuousQueryController.getStatus() == ContinuousQueryController.SyncStatus.IN_SYNC) 
        {
             ret = true;
        } 
        else if (mLocalContinuousQueryController.getStatus() == ContinuousQueryController.SyncStatus.OUT_OF_SYNC) 
        {
        }
        return ret;
   }
	
   /**
    * Holds a single callback, so a second call replaces the first rather than adding to it.
    */
   public void addListener(CoordinatesCQCallback callback)
   {
	   this.callback = callback;
   }

   public void removeListener() 
   {
	   this.callback = null;
   }

	public CoordinatesCQCallback getCallback() {
		return callback;
	}
	
	@Override
	public void didStop() {
		//TODO CHECK if we have to do something here
	}

	@Override
	public void continuousQueryExceptionCaught(ContinuousQueryController controller,
			ExceptionContainer container) {
		Log.i("Exception",
		"continuousQueryExceptionCaught:"+controller.toString() + "aArg0.toString()"+container.toString());
	}

	@Override
	public void noData() {
		if (callback != null) 
		{
			callback.onCoordinatesCQNoData();
		}
	}

	@Override
	public void outOfSyncTimeOut() {
		if (callback != null) 
		{
			callback.onCoordinatesDidTimeOut();
		}
	}

	/**
	 * A null or empty cursor is dropped here without calling the callback, so callbacks only ever
	 * receive cursors with at least one row.
	 */
	@Override
	public void dataChanged(ContinuousQueryController controller, Cursor cursor) {
		if (cursor != null && cursor.getCount() > 0)
		{
			if (callback != null) 
			{
				callback.onCoordinatesDataChanged(controller, cursor);
			}
		}
	}

}
