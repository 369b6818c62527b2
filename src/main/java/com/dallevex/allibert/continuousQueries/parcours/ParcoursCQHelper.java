/*
 * Converts every row of a parcours cursor into a Parcours object and returns them in the cursor's
 * row order. All thirty-six column positions are looked up by name once, before any row is read,
 * and are reused for each row. For each row, the values are first read into locals with the getter
 * that matches the stored Java type (int, long, double or String). They are then copied onto a new
 * object through its setters, and the object is appended to the list. The cursor is read from its
 * first row to its last and is closed once any row has been read.
 */
package com.dallevex.allibert.continuousQueries.parcours;

import android.database.Cursor;

import com.google.common.base.Preconditions;
import com.dallevex.allibert.model.Parcours;

import java.util.ArrayList;

public class ParcoursCQHelper
{
      public  static ArrayList<Parcours> getListParcours(Cursor cursor)
      {
            // A null cursor stops the call here with a NullPointerException carrying this message,
            // before any column lookup.
            Preconditions.checkNotNull(cursor, "Cursor cannot be null");
            // getColumnIndex returns -1 when the cursor has no column of that name, so each name
            // below must match a column produced by the query.
            int id_index                    = cursor.getColumnIndex("id");
            int reference_index             = cursor.getColumnIndex("reference");
            int name_index                  = cursor.getColumnIndex("name");
            int subTypeId_index             = cursor.getColumnIndex("subTypeId");
            int subTypeDescription_index    = cursor.getColumnIndex("subTypeDescription");
            int authorId_index              = cursor.getColumnIndex("authorId");
            int authorFirstname_index       = cursor.getColumnIndex("authorFirstname");
            int authorLastname_index        = cursor.getColumnIndex("authorLastname");
            int difficultyId_index          = cursor.getColumnIndex("difficultyId");
            int difficultyDescription_index = cursor.getColumnIndex("difficultyDescription");
            int lengthInMetres_index        = cursor.getColumnIndex("lengthInMetres");
            int durationInMinutes_index     = cursor.getColumnIndex("durationInMinutes");
            int pictureUrl_index            = cursor.getColumnIndex("pictureUrl");
            int presentationUrl_index       = cursor.getColumnIndex("presentationUrl");
            int heightDifference_index      = cursor.getColumnIndex("heightDifference");
            int heightDifferenceNegative_index = cursor.getColumnIndex("heightDifferenceNegative");
            int climax_index                = cursor.getColumnIndex("climax");
            int description_index           = cursor.getColumnIndex("description");
            int longitude_index             = cursor.getColumnIndex("longitude");
            int latitude_index              = cursor.getColumnIndex("latitude");
            int visibility_index            = cursor.getColumnIndex("visibility");
            int timestamp_index             = cursor.getColumnIndex("timestamp");
            int downloadUrl_index           = cursor.getColumnIndex("downloadUrl");
            int mbtilesDownloadUrl_index    = cursor.getColumnIndex("mbtilesDownloadUrl");
            int downloadMessages_index      = cursor.getColumnIndex("downloadMessages");
            int day_index                   = cursor.getColumnIndex("day");
            int positionInDay_index         = cursor.getColumnIndex("positionInDay");
            int date_index                  = cursor.getColumnIndex("date");
            int startTime_index             = cursor.getColumnIndex("startTime");
            int pictureMainType_index       = cursor.getColumnIndex("pictureMainType");
            int pictureSubType_index        = cursor.getColumnIndex("pictureSubType");
            int done_index                  = cursor.getColumnIndex("done");
            int travelId_index              = cursor.getColumnIndex("travelId");
            int lastUpdated_index           = cursor.getColumnIndex("lastUpdated");
            int dateParcours_index          = cursor.getColumnIndex("dateParcours");
            int timeString_index            = cursor.getColumnIndex("timeString");

            //init list
            ArrayList<Parcours> list = new ArrayList<Parcours>();
            // On an empty cursor moveToFirst is false, so the loop is skipped, an empty list is
            // returned and the cursor is not closed.
            if (cursor.moveToFirst()) {
                  //retrieve all objects, create them and add them into the list
                  do {
                        // Each row gets its own new object.
                        Parcours object = new Parcours();

                        //retrieve values
                        int id = cursor.getInt(id_index);
                        // reference, authorId and travelId are read as strings, unlike id, which
                        // is read as an int.
                        String reference = cursor.getString(reference_index);
                        String name=cursor.getString(name_index);
                        String authorId = cursor.getString(authorId_index);
                        // The last name is read into authorName and passed to setAuthorLastName
                        // below, while the first name goes to setAuthorFirstName, so these two
                        // locals must not be swapped.
                        String authorName = cursor.getString(authorLastname_index);
                        String authorFirstName = cursor.getString(authorFirstname_index);
                        int subTypeId = cursor.getInt(subTypeId_index);
                        String subTypeDescription = cursor.getString(subTypeDescription_index);
                        int difficultyId = cursor.getInt(difficultyId_index);
                        String difficultyDescription = cursor.getString(difficultyDescription_index);
                        int lengthInMetres = cursor.getInt(lengthInMetres_index);
                        int durationInMinutes = cursor.getInt(durationInMinutes_index);
                        // URLs are kept as plain strings, and nothing here checks their form.
                        String pictureUrl = cursor.getString(pictureUrl_index);
                        String presentationUrl = cursor.getString(presentationUrl_index);
                        // The positive and negative height differences come from separate columns
                        // and go to separate setters.
                        int heightDifference = cursor.getInt(heightDifference_index);
                        int heightDifferenceNegative = cursor.getInt(heightDifferenceNegative_index);
                        int climax = cursor.getInt(climax_index);
                        String description = cursor.getString(description_index);
                        // Longitude and latitude are the only values read as doubles.
                        double longitude = cursor.getDouble(longitude_index);
                        double latitude = cursor.getDouble(latitude_index);
                        String visibility = cursor.getString(visibility_index);
                        // timestamp is read as an int, unlike lastUpdated and dateParcours, which
                        // are read as longs below.
                        int timestamp = cursor.getInt(timestamp_index);
                        String downloadUrl = cursor.getString(downloadUrl_index);
                        // The mbtilesDownloadUrl column is stored through setTilesDownloadUrl,
                        // whose name differs from the column's.
                        String mbtilesDownloadUrl = cursor.getString(mbtilesDownloadUrl_index);
                        String downloadMessages = cursor.getString(downloadMessages_index);
                        // Some local names differ from their columns: day goes into ParcoursDay,
                        // positionInDay into timeInDay and date into ParcoursDate. Each value is
                        // set back through the setter named after its column.
                        int ParcoursDay = cursor.getInt(day_index);
                        int timeInDay = cursor.getInt(positionInDay_index);
                        int ParcoursDate = cursor.getInt(date_index);
                        int startTime = cursor.getInt(startTime_index);
                        String pictureMainType = cursor.getString(pictureMainType_index);
                        String pictureSubType = cursor.getString(pictureSubType_index);
                        // done stays the int read from the column and is not turned into a
                        // boolean.
                        int done = cursor.getInt(done_index);
                        String travelId = cursor.getString(travelId_index);
                        // These two values are read with getLong, so a value such as 3000000000,
                        // beyond the int range, is kept whole.
                        long lastUpdated = cursor.getLong(lastUpdated_index);
                        long dateParcours = cursor.getLong(dateParcours_index);
                        String timeString = cursor.getString(timeString_index);

                        //add it into the object
                        object.setId(id);
                        // Each value read above is set exactly once here, so adding a column needs
                        // all three steps: its index lookup, its read and its setter call.
                        object.setReference(reference);
                        object.setName(name);
                        object.setAuthorId(authorId);
                        object.setAuthorFirstName(authorFirstName);
                        object.setAuthorLastName(authorName);
                        object.setSubTypeId(subTypeId);
                        object.setSubTypeDescription(subTypeDescription);
                        object.setDifficultyId(difficultyId);
                        object.setDifficultyDescription(difficultyDescription);
                        object.setLengthInMetres(lengthInMetres);
                        object.setDurationInMinutes(durationInMinutes);
                        object.setPictureUrl(pictureUrl);
                        object.setPresentationUrl(presentationUrl);
                        object.setHeightDifference(heightDifference);
                        object.setHeightDifferenceNegative(heightDifferenceNegative);
                        object.setClimax(climax);
                        object.setDescription(description);
                        object.setLongitude(longitude);
                        object.setLatitude(latitude);
                        object.setVisibility(visibility);
                        object.setTimestamp(timestamp);
                        object.setDownloadUrl(downloadUrl);
                        object.setTilesDownloadUrl(mbtilesDownloadUrl);
                        object.setDownloadMessages(downloadMessages);
                        object.setDay(ParcoursDay);
                        object.setPositionInDay(timeInDay);
                        object.setDate(ParcoursDate);
                        object.setStartTime(startTime);
                        object.setPictureMainType(pictureMainType);
                        object.setPictureSubType(pictureSubType);
                        object.setDone(done);
                        object.setTravelId(travelId);
                        object.setLastUpdated(lastUpdated);
                        object.setDateParcours(dateParcours);
                        object.setTimeString(timeString);

                        // Objects are appended in cursor order, so the list keeps the query's
                        // ordering.
                        list.add(object);
                  } while (cursor.moveToNext());
                  // The cursor is closed after its last row, so a caller cannot read it again
                  // after a non-empty conversion.
                  cursor.close();
            }
            // The list is never null; it is empty when the cursor had no rows.
            return list;
      }
}
