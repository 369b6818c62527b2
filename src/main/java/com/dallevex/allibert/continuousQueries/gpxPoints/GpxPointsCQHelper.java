/*
 * Maps every row of a GPX points cursor to a GpxPoints object, reading ten columns by name. The
 * values are typed as follows: id and ele as int, lastUpdated as long, orientation, latitude and
 * longitude as double, and hikeId, visibility, poiActive and dangerActive as strings.
 */
package com.dallevex.allibert.continuousQueries.gpxPoints;

import android.database.Cursor;

import com.google.common.base.Preconditions;
import com.dallevex.allibert.travels.model.GpxPoints;

import java.util.ArrayList;

public class GpxPointsCQHelper {
	
	public static ArrayList<GpxPoints> getGpxPoints(Cursor cursor) {
			Preconditions.checkNotNull(cursor, "Cursor cannot be null");
			
			String visibility, poiActives, dangerActives, hikeId;
			int id, ele;
			long lastUpdated;
			double longitude, latitude, orientation;
			
			ArrayList<GpxPoints> cbsList = new ArrayList<GpxPoints>();

			// Indices are resolved once, before the loop. The cursor's column names must match
			// these strings exactly (for example "hikeId", not "idHike" as the coordinates cursor
			// uses), or getColumnIndex returns -1.
			int iID = cursor.getColumnIndex("id");
			int iHike = cursor.getColumnIndex("hikeId");
			int iLastUpdated = cursor.getColumnIndex("lastUpdated");
			int iVisibility = cursor.getColumnIndex("visibility");
			int iPoiActive = cursor.getColumnIndex("poiActive");
			int iDangerActive = cursor.getColumnIndex("dangerActive");
			int iELE = cursor.getColumnIndex("ele");
			int iOrientation = cursor.getColumnIndex("orientation");
			int iLatitude = cursor.getColumnIndex("latitude");
			int iLongitude = cursor.getColumnIndex("longitude");
			

			// moveToFirst is false for an empty cursor. In that case no rows are read, the cursor
			// is not closed and an empty list is returned.
			if (cursor.moveToFirst()) 
			{
				do 
				{
					GpxPoints aGpxPoints = new GpxPoints();

					id = cursor.getInt(iID);
					hikeId = cursor.getString(iHike);
					// lastUpdated is read with getLong, so it keeps the full long range that the
					// other int columns would not.
					lastUpdated = cursor.getLong(iLastUpdated);
					visibility = cursor.getString(iVisibility);
					poiActives = cursor.getString(iPoiActive);
					dangerActives = cursor.getString(iDangerActive);
					ele = cursor.getInt(iELE);
					orientation = cursor.getDouble(iOrientation);
					latitude = cursor.getDouble(iLatitude);
					longitude = cursor.getDouble(iLongitude);


					aGpxPoints.setId(id);
					aGpxPoints.setHikeId(hikeId);
					aGpxPoints.setLastUpdated(lastUpdated);
					aGpxPoints.setVisibility(visibility);
					aGpxPoints.setPoiActive(poiActives);
					aGpxPoints.setDangerActive(dangerActives);
					aGpxPoints.setEle(ele);
					aGpxPoints.setOrientation(orientation);
					aGpxPoints.setLatitude(latitude);
					aGpxPoints.setLongitude(longitude);

					cbsList.add(aGpxPoints);
					
				} while (cursor.moveToNext());
				// The cursor is closed after the last row, so the caller must not read it again
				// after a non-empty result.
				cursor.close();
			}
			return cbsList;
	}
}
