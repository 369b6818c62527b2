/*
 * Turns each row of a hikes cursor into a Hikes object and returns them in row order. Column
 * positions are looked up once by name, then each row's seven values are copied through setters.
 */
package com.dallevex.allibert.continuousQueries.hikes;

import android.database.Cursor;

import com.google.common.base.Preconditions;
import com.dallevex.allibert.model.Hikes;

import java.util.ArrayList;

public class HikeCQHelper {
	public static ArrayList<Hikes> createHikes(Cursor cursor)
	{
		Preconditions.checkNotNull(cursor, "Cursor cannot be null");

		// Indexes are resolved once before the loop; getColumnIndex returns -1 for a column the
		// cursor lacks.
		final int idColIndex = cursor.getColumnIndex("id");
		final int nameColIndex = cursor.getColumnIndex("name");
		final int autorColIndex = cursor.getColumnIndex("author");
		final int priceColIndex = cursor.getColumnIndex("price");
		final int keywordColIndex = cursor.getColumnIndex("keyword");
		final int descriptionColIndex = cursor.getColumnIndex("description");
		final int stateColIndex = cursor.getColumnIndex("state");

		ArrayList<Hikes> hikesList = new ArrayList<Hikes>();
		// On an empty cursor moveToFirst is false, so an empty list comes back and the cursor is
		// left open.
		if (cursor.moveToFirst()) {
		    do {
		    	Hikes object = new Hikes();

		        //retrieve values
		        int id = cursor.getInt(idColIndex);
				String name=cursor.getString(nameColIndex);
		        String keyword=cursor.getString(keywordColIndex);
		        String autor =cursor.getString(autorColIndex);
		        // Price is read and stored as text, not as a number.
		        String price=cursor.getString(priceColIndex);
		        String description = cursor.getString(descriptionColIndex);
		        String state = cursor.getString(stateColIndex);

		        //add it into the object
		        object.setId(id);
		        object.setName(name);
		        object.setAuthor(autor);
				object.setPrice(price);
		        object.setKeyword(keyword);
		        object.setDescription(description);
		        object.setState(state);

		        hikesList.add(object);
		      } while (cursor.moveToNext());
		      // The cursor is closed here, so it cannot be read again after a non-empty
		      // conversion.
		      cursor.close();
		}
		return hikesList;
	}
}
