/*
 * Turns the rows of a partners query cursor into a list of Partners objects, one per row, in
 * cursor order. For each row, twenty named columns are copied into the matching setters. The
 * cursor is read from the first row to the last and then closed.
 */
package com.dallevex.allibert.continuousQueries.Partners;

import android.database.Cursor;

import com.google.common.base.Preconditions;
import com.dallevex.allibert.model.Partners;

import java.util.ArrayList;

public class PartnersCQHelper {

    /**
     * A null cursor throws NullPointerException with the given message. The cursor is closed after
     * a non-empty read, so the caller cannot read it again. With zero rows the result is an empty
     * list and the cursor is left open.
     */
    public static ArrayList<Partners> createPartners(Cursor pCursor) {
        Preconditions.checkNotNull(pCursor, "Cursor cannot be null");
        ArrayList<Partners> arrayListList = new ArrayList<>();
        // Column positions are looked up once by name before the loop, so each row is read by
        // index. getColumnIndex returns -1 for a name the cursor does not have.
        int idColumn = pCursor.getColumnIndex("id");
        int nameColumn = pCursor.getColumnIndex("name");
        int typeColumn = pCursor.getColumnIndex("type");
        int typeIdColumn = pCursor.getColumnIndex("typeId");
        int descriptionColumn = pCursor.getColumnIndex("description");
        int addressColumn = pCursor.getColumnIndex("address");
        int postCodeColumn = pCursor.getColumnIndex("postCode");
        int cityColumn = pCursor.getColumnIndex("city");
        int latitudeColumn = pCursor.getColumnIndex("latitude");
        int longitudeColumn = pCursor.getColumnIndex("longitude");
        int phoneColumn = pCursor.getColumnIndex("phone");
        int emailColumn = pCursor.getColumnIndex("email");
        int websiteColumn = pCursor.getColumnIndex("website");
        int entityIdColumn = pCursor.getColumnIndex("entityId");
        int referenceColumn = pCursor.getColumnIndex("reference");
        int picturePinnedColumn = pCursor.getColumnIndex("picturePinned");
        int pictureCircledColumn = pCursor.getColumnIndex("pictureCircled");
        int timeStringColumn = pCursor.getColumnIndex("timeString");
        int partnerDateColumn = pCursor.getColumnIndex("partnerDate");
        int partnerPictureColumn = pCursor.getColumnIndex("partnerPicture");

        // moveToFirst is false on an empty cursor, which skips both the loop and the close.
        // Example: a cursor with 3 rows runs the body 3 times and returns 3 Partners.
        if (pCursor.moveToFirst()) {
            do {
                Partners partners = new Partners();
                int id = pCursor.getInt(idColumn);
                String name = pCursor.getString(nameColumn);
                String type = pCursor.getString(typeColumn);
                int typeId = pCursor.getInt(typeIdColumn);
                String description = pCursor.getString(descriptionColumn);
                String address = pCursor.getString(addressColumn);
                String postCode = pCursor.getString(postCodeColumn);
                String city = pCursor.getString(cityColumn);
                // id and typeId are read as int, the coordinates as double and partnerDate as
                // long. Every other column is read as a string.
                double latitude = pCursor.getDouble(latitudeColumn);
                double longitude = pCursor.getDouble(longitudeColumn);
                String phone = pCursor.getString(phoneColumn);
                String email = pCursor.getString(emailColumn);
                String website = pCursor.getString(websiteColumn);
                String entityId = pCursor.getString(entityIdColumn);
                String reference = pCursor.getString(referenceColumn);
                String picturePinned = pCursor.getString(picturePinnedColumn);
                String pictureCircled = pCursor.getString(pictureCircledColumn);
                String timeString = pCursor.getString(timeStringColumn);
                long partnerDate = pCursor.getLong(partnerDateColumn);
                String partnerPicture = pCursor.getString(partnerPictureColumn);

                partners.setId(id);
                partners.setName(name);
                partners.setType(type);
                partners.setTypeId(typeId);
                partners.setDescription(description);
                partners.setAddress(address);
                partners.setPostCode(postCode);
                partners.setCity(city);
                partners.setLatitude(latitude);
                partners.setLongitude(longitude);
                partners.setPhone(phone);
                partners.setEmail(email);
                partners.setWebsite(website);
                partners.setEntityId(entityId);
                partners.setReference(reference);
                partners.setPicturePinned(picturePinned);
                partners.setPictureCircled(pictureCircled);
                partners.setTimeString(timeString);
                partners.setPartnerDate(partnerDate);
                partners.setPartnerPicture(partnerPicture);
                arrayListList.add(partners);

            } while (pCursor.moveToNext());
            // The close runs only in the non-empty branch, after moveToNext has gone past the last
            // row.
            pCursor.close();
        }
        return arrayListList;
    }

}
