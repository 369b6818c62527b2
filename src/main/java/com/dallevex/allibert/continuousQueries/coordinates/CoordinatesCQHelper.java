/*
 * Turns every row of a coordinates cursor into a Coordinates object. Columns are found by name: id
 * is read as an int, and latitude, longitude and idHike are read as strings.
 */
package com.dallevex.allibert.continuousQueries.coordinates;

import android.database.Cursor;

import com.google.common.base.Preconditions;
import com.dallevex.allibert.model.Coordinates;

import java.util.ArrayList;

public class CoordinatesCQHelper {
	
	public static ArrayList<Coordinates> createCoordinates(Cursor cursor) 
    {
		Preconditions.checkNotNull(cursor, "Cursor cannot be null");
		int id;
		String latitude, longitude, idHike;
			
		
        ArrayList<Coordinates> cbsList = new ArrayList<Coordinates>();
        
        // Column indices are looked up once before the loop. getColumnIndex gives -1 for a column
        // the cursor lacks.
        int iID = cursor.getColumnIndex("id");
        int iLatitude = cursor.getColumnIndex("latitude");
        int iLongitude = cursor.getColumnIndex("longitude");
        int iHike = cursor.getColumnIndex("idHike");

        // The cursor is closed only when it has at least one row. An empty cursor is left open and
        // an empty list is returned.
        if (cursor.moveToFirst()) 
        {
            do 
            {
            	Coordinates aCoordinates = new Coordinates();
                id = cursor.getInt(iID);
                latitude = cursor.getString(iLatitude);
                longitude = cursor.getString(iLongitude);
                idHike = cursor.getString(iHike);
                
                aCoordinates.setId(id);
                aCoordinates.setLatitude(latitude);
                aCoordinates.setLongitude(longitude);
                aCoordinates.setIdHike(idHike);
                cbsList.add(aCoordinates);
            } 
            while (cursor.moveToNext());
            cursor.close();
        }
        return cbsList;
    }
	
}
