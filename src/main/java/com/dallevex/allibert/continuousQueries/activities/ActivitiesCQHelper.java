/*
 * Turns an activities query cursor into a list of Activities models, one per row, in cursor order.
 * Column positions are looked up by name once, and then each row's nine values are read and copied
 * through the model's setters.
 */
package com.dallevex.allibert.continuousQueries.activities;

import android.database.Cursor;

import com.google.common.base.Preconditions;
import com.dallevex.allibert.model.Activities;

import java.util.ArrayList;

public class ActivitiesCQHelper {
	
	/**
	 * Create an Array of Activities from a cursor
	 * @param activitiesCursor the cursor to read, closed once read
	 * @return the Array of Activities
	 */
	public static ArrayList<Activities> createActivities(Cursor activitiesCursor){
		// A null cursor fails here with a NullPointerException carrying this message, rather than
		// later at the first column lookup.
		Preconditions.checkNotNull(activitiesCursor, "Cursor cannot be null");
		
		ArrayList<Activities> mActivities = new ArrayList<Activities>();
		
		//Define all columns from Activities model 
		int _id 				= activitiesCursor.getColumnIndex("id");
		// Under the Android Cursor contract, getColumnIndex returns -1 for a name the cursor does
		// not contain. These indexes are computed once and reused for every row.
		int userId 				= activitiesCursor.getColumnIndex("userId");
		int userTravelId 		= activitiesCursor.getColumnIndex("userTravelId");
		int activityType 		= activitiesCursor.getColumnIndex("activityType");
		int activityId 			= activitiesCursor.getColumnIndex("activityId");
		int lastUpdated 		= activitiesCursor.getColumnIndex("lastUpdated");
		int visibility 			= activitiesCursor.getColumnIndex("visibility");
		int day 				= activitiesCursor.getColumnIndex("day");
		int positionInDay 		= activitiesCursor.getColumnIndex("positionInDay");
		
		// moveToFirst returns false for a cursor with no rows, so the loop is skipped and the
		// empty list is returned.
		if(activitiesCursor.moveToFirst()){
			do {
									
				Activities mActivitiesFromCq = new Activities();
				
				//get the values 
				int idCq 			= activitiesCursor.getInt(_id);
				String userIdCq 	= activitiesCursor.getString(userId);
				int userTravelIdCq 	= activitiesCursor.getInt(userTravelId);
				String activityTypeCq 	= activitiesCursor.getString(activityType);
				String activityIdCq  	= activitiesCursor.getString(activityId);
				int lastUpdatedCq 	= activitiesCursor.getInt(lastUpdated);
				String visibilityCq  	= activitiesCursor.getString(visibility);
				int dayCq 			= activitiesCursor.getInt(day);
				int positionInDayCq = activitiesCursor.getInt(positionInDay);
								
				mActivitiesFromCq.setId(idCq);
				mActivitiesFromCq.setUserId(userIdCq);
				mActivitiesFromCq.setUserTravelId(userTravelIdCq);
				mActivitiesFromCq.setActivityType(activityTypeCq);
				mActivitiesFromCq.setActivityId(activityIdCq);
				mActivitiesFromCq.setLastUpdated(lastUpdatedCq);
				mActivitiesFromCq.setVisibility(visibilityCq);
				mActivitiesFromCq.setDay(dayCq);
				mActivitiesFromCq.setPositionInDay(positionInDayCq);
				
				// Each row gets a fresh Activities instance, so every list entry is a distinct
				// object.
				mActivities.add(mActivitiesFromCq);
				
			} while (activitiesCursor.moveToNext());
				// The cursor is closed only after the loop has visited every row, so callers must
				// not read it after this method has returned rows.
				activitiesCursor.close();
			}
			return mActivities;
		}

}
