/*
 * Turns a query result cursor into a list of TravelActivity objects, one per row. The single
 * static method resolves every column index by name once. It then walks the rows from first to
 * last, reading each column with the getter that matches its kind (text, int, long or double) and
 * copying the values into a fresh TravelActivity through its setters. The list keeps the cursor's
 * row order, and the cursor is closed only after rows were read.
 */
package com.dallevex.allibert.continuousQueries.travelActivities;

import android.database.Cursor;
import android.util.Log;

import com.google.common.base.Preconditions;
import com.dallevex.allibert.travels.model.TravelActivity;

import java.util.ArrayList;

public class TravelActivitiesHelper 
{
	/**
	 * Builds the list from a cursor, such as one delivered by a data-change event; the cursor must
	 * be non-null and carry the columns named below. The whole result is read in one pass, and
	 * each call returns a new ArrayList owned by the caller.
	 */
	public static ArrayList<TravelActivity> getTravelActivitiesList(final Cursor cursor)
	{
		// A null cursor stops here with a NullPointerException carrying this message, before
		// anything is logged or read.
		Preconditions.checkNotNull(cursor, "Cursor cannot be null at this stage");
		Log.e("travelHelper", "=========> " + cursor.toString());
		final ArrayList<TravelActivity> travelActivities=new ArrayList<TravelActivity>();
		
		// Column indexes are looked up once, outside the loop, because they are the same for every
		// row; looking them up per row would repeat 42 name searches for each activity.
		// getColumnIndex gives -1 for a name the cursor lacks, so the cursor's columns must match
		// these names exactly.
		final int idCol=cursor.getColumnIndex("id");
		final int typeCol=cursor.getColumnIndex("type");
		final int travelIdCol=cursor.getColumnIndex("travelId");
		final int visibilityCol=cursor.getColumnIndex("visibility");
		final int lastUpdatedCol=cursor.getColumnIndex("lastUpdated");
		final int nameCol=cursor.getColumnIndex("name");
		final int partnerIdCol=cursor.getColumnIndex("partnerId");
		final int referenceCol=cursor.getColumnIndex("reference");
		final int subTypeDescriptionCol=cursor.getColumnIndex("subTypeDescription");
		final int subTypeIdCol=cursor.getColumnIndex("subTypeId");
		final int difficultyIdCol=cursor.getColumnIndex("difficultyId");
		final int difficultyDescriptionCol=cursor.getColumnIndex("difficultyDescription");
		final int heightDifferenceCol=cursor.getColumnIndex("heightDifference");
		final int heightDifferenceNegativeCol=cursor.getColumnIndex("heightDifferenceNegative");
		final int lengthInMetresCol=cursor.getColumnIndex("lengthInMetres");
		final int durationInMinutesCol=cursor.getColumnIndex("durationInMinutes");
		final int climaxCol=cursor.getColumnIndex("climax");
		final int presentationUrlCol=cursor.getColumnIndex("presentationUrl");
		final int startTimeCol=cursor.getColumnIndex("startTime");
		final int dayCol=cursor.getColumnIndex("day");
		final int positionInDayCol=cursor.getColumnIndex("positionInDay");
		final int timeStringCol=cursor.getColumnIndex("timeString");
		final int downloadMessagesCol=cursor.getColumnIndex("downloadMessages");
		final int pictureMainTypeCol=cursor.getColumnIndex("pictureMainType");
		final int pictureSubTypeCol=cursor.getColumnIndex("pictureSubType");
		final int mbtilesDownloadUrlCol=cursor.getColumnIndex("mbtilesDownloadUrl");
		final int latitudeCol=cursor.getColumnIndex("latitude");
		final int pictureUrlCol=cursor.getColumnIndex("pictureUrl");
		final int dateCol=cursor.getColumnIndex("date");
		final int longitudeCol=cursor.getColumnIndex("longitude");
		final int descriptionCol=cursor.getColumnIndex("description");
		final int doneCol=cursor.getColumnIndex("done");
		
		final int partnerTypeCol=cursor.getColumnIndex("partnerType");
		final int typeIdCol=cursor.getColumnIndex("typeId");
		final int postCodeCol=cursor.getColumnIndex("postCode");
		final int phoneCol=cursor.getColumnIndex("phone");
		final int emailCol=cursor.getColumnIndex("email");
		final int websiteCol=cursor.getColumnIndex("website");
		final int picturePinnedCol=cursor.getColumnIndex("picturePinned");
		final int pictureCircledCol=cursor.getColumnIndex("pictureCircled");
		final int addressCol=cursor.getColumnIndex("address");
		final int cityCol=cursor.getColumnIndex("city");
		
		// moveToFirst returns false for an empty cursor, so no row is read and an empty list is
		// returned, with the cursor left open. When it returns true, reading restarts at row 0
		// whatever position the cursor had before.
		if(cursor.moveToFirst())
		{
			// The do-while reads the current row before advancing, so the first row is processed
			// exactly once; moveToNext returns false after the last row and ends the loop, so with
			// 3 rows the body runs for rows 0, 1 and 2.
			do{
				
				// Numeric columns are read with getInt, getLong or getDouble to match the setter
				// types; what a null value in such a column yields depends on the Cursor
				// implementation.
				final int activityId=cursor.getInt(idCol);
				final String type=cursor.getString(typeCol);
				final String travelId=cursor.getString(travelIdCol);
				final String visibility=cursor.getString(visibilityCol);
				final long lastUpdated=cursor.getLong(lastUpdatedCol);
				final String name=cursor.getString(nameCol);
				final int partnerId=cursor.getInt(partnerIdCol);
				final String reference=cursor.getString(referenceCol);
				final String subTypeDescription=cursor.getString(subTypeDescriptionCol);
				final int subTypeId=cursor.getInt(subTypeIdCol);
				final int difficultyId=cursor.getInt(difficultyIdCol);
				final String difficultyDescription=cursor.getString(difficultyDescriptionCol);
				final int heightDifference =cursor.getInt(heightDifferenceCol);
				final int heightDifferenceNegative =cursor.getInt(heightDifferenceNegativeCol);
				final int lengthInMetres =cursor.getInt(lengthInMetresCol);
				final int durationInMinutes =cursor.getInt(durationInMinutesCol);
				final int climax =cursor.getInt(climaxCol);
				final String presentationUrl=cursor.getString(presentationUrlCol);
				final int startTime  =cursor.getInt(startTimeCol);
				final int day   =cursor.getInt(dayCol);
				final int positionInDay   =cursor.getInt(positionInDayCol);
				final String timeString   =cursor.getString(timeStringCol);
				final String downloadMessages   =cursor.getString(downloadMessagesCol);
				final String pictureMainType  =cursor.getString(pictureMainTypeCol);
				final String pictureSubType  =cursor.getString(pictureSubTypeCol);
				final String mbtilesDownloadUrl   =cursor.getString(mbtilesDownloadUrlCol);
				final double latitude  =cursor.getDouble(latitudeCol);
				final String pictureUrl   =cursor.getString(pictureUrlCol);
				final long date   =cursor.getLong(dateCol);
				final double longitude  =cursor.getDouble(longitudeCol);
				final String description =cursor.getString(descriptionCol);
				
				// done is stored as an integer flag: any non-zero value becomes true, so 1 or 2
				// give true and only 0 gives false.
				boolean isDone = cursor.getInt(doneCol) != 0;
				
				final String partnerType =cursor.getString(partnerTypeCol);
				final int typeId =cursor.getInt(typeIdCol);
				final String postCode  =cursor.getString(postCodeCol);
				final String phone  =cursor.getString(phoneCol);
				final String email  =cursor.getString(emailCol);
				final String website  =cursor.getString(websiteCol);
				final String picturePinned  =cursor.getString(picturePinnedCol);
				final String pictureCircled   =cursor.getString(pictureCircledCol);
				final String address   =cursor.getString(addressCol);
				final String city  =cursor.getString(cityCol);
				
				// A new TravelActivity is created for every row and filled from the values read
				// above, all taken before moveToNext because the cursor getters only see the
				// current row.
				final TravelActivity travelActivity=new TravelActivity();
				travelActivity.setActivityId(activityId);
				travelActivity.setType(type);
				travelActivity.setTravelId(travelId);
				travelActivity.setVisibility(visibility);
				travelActivity.setLastUpdated(lastUpdated);
				travelActivity.setName(name);
				travelActivity.setPartnerId(partnerId);
				travelActivity.setReference(reference);
				travelActivity.setSubTypeDescription(subTypeDescription);
				travelActivity.setSubTypeId(subTypeId);
				travelActivity.setDifficultyId(difficultyId);
				travelActivity.setDifficultyDescription(difficultyDescription);
				travelActivity.setHeightDifference(heightDifference);
				travelActivity.setHeightDifferenceNegative(heightDifferenceNegative);
				travelActivity.setLengthInMetres(lengthInMetres);
				travelActivity.setDurationInMinutes(durationInMinutes);
				travelActivity.setClimax(climax);
				travelActivity.setPresentationUrl(presentationUrl);
				travelActivity.setStartTime(startTime);
				travelActivity.setDay(day);
				travelActivity.setPositionInDay(positionInDay);
				travelActivity.setTimeString(timeString);
				travelActivity.setDownloadMessages(downloadMessages);
				travelActivity.setPictureMainType(pictureMainType);
				travelActivity.setPictureSubType(pictureSubType);
				travelActivity.setMbtilesDownloadUrl(mbtilesDownloadUrl);
				travelActivity.setLatitude(latitude);
				travelActivity.setPictureUrl(pictureUrl);
				travelActivity.setDate(date);
				travelActivity.setLongitude(longitude);
				// The description column is stored through setTravelActivitieDescription rather
				// than a setter named after the column.
				travelActivity.setTravelActivitieDescription(description);
				
				travelActivity.setPartnerType(partnerType);
				travelActivity.setTypeId(typeId);
				travelActivity.setPostCode(postCode);
				travelActivity.setPhone(phone);
				travelActivity.setEmail(email);
				travelActivity.setWebsite(website);
				travelActivity.setPicturePinned(picturePinned);
				travelActivity.setPictureCircled(pictureCircled);
				travelActivity.setAddress(address);
				travelActivity.setCity(city);
				travelActivity.setDone(isDone);
				
				// Appending keeps the list in the order the query returned its rows.
				travelActivities.add(travelActivity);
				
			}while(cursor.moveToNext()); 
			// Closing after the last row means the caller cannot read this cursor again once a
			// non-empty list is returned.
			cursor.close();
		}
		
		// The list may be empty but is never null.
		return travelActivities;
	}
}
