/*
 * Turns a GPX-points query cursor into a list of AllGpxPoints models, one per row, in cursor
 * order. Each of the twelve columns is located by name once. It is then read on each row with a
 * getter matching its stored type and copied through the model's setters.
 */
package com.dallevex.allibert.continuousQueries.allGpxPoints;

import android.database.Cursor;

import com.google.common.base.Preconditions;
import com.dallevex.allibert.travels.model.AllGpxPoints;

import java.util.ArrayList;

public class AllGpxPointsCQHelper {
	
	/**
	 * Create an Array of AllGpxPoints from a cursor
	 * @param allGpxPointsCursor the cursor to read, closed once read
	 * @return the Array of AllGpxPoints
	 */
	public static ArrayList<AllGpxPoints> getAllGpxPoints(Cursor allGpxPointsCursor){
		// A null cursor fails here with a NullPointerException carrying this message.
		Preconditions.checkNotNull(allGpxPointsCursor, "Cursor cannot be null");
		
		ArrayList<AllGpxPoints> mAllGpxPoints = new ArrayList<AllGpxPoints>();
		
		//Define all columns from AllGpxPoints model 
		int _id 				= allGpxPointsCursor.getColumnIndex("id");
		// getColumnIndex returns -1 for a column the cursor lacks. The indexes are computed once
		// and reused on every row.
		int hikeId 				= allGpxPointsCursor.getColumnIndex("hikeId");
		int lastUpdated 		= allGpxPointsCursor.getColumnIndex("lastUpdated");
		int visibility 			= allGpxPointsCursor.getColumnIndex("visibility");
		int timestamp 			= allGpxPointsCursor.getColumnIndex("timestamp");
		int poiActive 			= allGpxPointsCursor.getColumnIndex("poiActive");
		int dangerActive 		= allGpxPointsCursor.getColumnIndex("dangerActive");
		int ele 				= allGpxPointsCursor.getColumnIndex("ele");
		int orientation 		= allGpxPointsCursor.getColumnIndex("orientation");
		int latitude 			= allGpxPointsCursor.getColumnIndex("latitude");
		int longitude 			= allGpxPointsCursor.getColumnIndex("longitude");
		int travelId 			= allGpxPointsCursor.getColumnIndex("travelId");
		
		// An empty cursor makes moveToFirst return false, so an empty list is returned without
		// entering the loop.
		if(allGpxPointsCursor.moveToFirst()){
			do {
									
				AllGpxPoints mAllGpxPointFromCq = new AllGpxPoints();
				
				//get the values 
				int _idCq 				= allGpxPointsCursor.getInt(_id);
				String hikeIdCq 		= allGpxPointsCursor.getString(hikeId);
				// lastUpdated is read as a long, while timestamp and ele are read as ints.
				long lastUpdatedCq 		= allGpxPointsCursor.getLong(lastUpdated);
				String visibilityCq  	= allGpxPointsCursor.getString(visibility);
				int timestampCq 		= allGpxPointsCursor.getInt(timestamp);
				// The poiActive and dangerActive flags are read as strings, not parsed into
				// booleans.
				String poiActiveCq  	= allGpxPointsCursor.getString(poiActive);
				String dangerActiveCq  	= allGpxPointsCursor.getString(dangerActive);
				int eleCq 				= allGpxPointsCursor.getInt(ele);
				// Orientation and coordinates are read as doubles, so fractional degrees are kept.
				double orientationCq 	= allGpxPointsCursor.getDouble(orientation);
				double latitudeCq 		= allGpxPointsCursor.getDouble(latitude);
				double longitudeCq 		= allGpxPointsCursor.getDouble(longitude);
				String travelIdCq 		= allGpxPointsCursor.getString(travelId);
								
				mAllGpxPointFromCq.setId(_idCq);
				mAllGpxPointFromCq.setHikeId(hikeIdCq);
				mAllGpxPointFromCq.setLastUpdated(lastUpdatedCq);
				mAllGpxPointFromCq.setVisibility(visibilityCq);
				mAllGpxPointFromCq.setTimestamp(timestampCq);
				mAllGpxPointFromCq.setPoiActive(poiActiveCq);
				mAllGpxPointFromCq.setDangerActive(dangerActiveCq);
				mAllGpxPointFromCq.setEle(eleCq);
				mAllGpxPointFromCq.setOrientation(orientationCq);
				mAllGpxPointFromCq.setLatitude(latitudeCq);
				mAllGpxPointFromCq.setLongitude(longitudeCq);
				mAllGpxPointFromCq.setTravelId(travelIdCq);
				
				mAllGpxPoints.add(mAllGpxPointFromCq);
				
			} while (allGpxPointsCursor.moveToNext());
				// The cursor is closed only after the last row has been read. The models hold the
				// copied primitive and string values, so the list stays usable after the cursor is
				// closed.
				allGpxPointsCursor.close();
			}
			return mAllGpxPoints;
		}
}
