/*
 * Backs the TravelActivity model with rows of the Realm table class_TravelActivity, so each proxy
 * reads and writes one row through its inherited realm and row fields rather than Java fields.
 * initTable creates the 46 columns with activityId as the indexed primary key. validateTable
 * checks an existing table against that layout and returns the TravelActivityColumnInfo that each
 * proxy is built with. Objects enter the table through the two JSON readers or through
 * copyOrUpdate, which chooses update or copy by a primary-key lookup. createDetachedCopy copies a
 * row back out into a plain TravelActivity.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.dallevex.allibert.travels.model.TravelActivity;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Overrides every getter and setter of the model so that state lives in the bound row, not in the
 * superclass fields. The realm and row fields the accessors read are assigned by the code that
 * creates the proxy, after the constructor, so both must be set before any accessor runs.
 * Implementing RealmObjectProxy is what lets the copy methods store these objects as values in
 * their caches.
 */
public class TravelActivityRealmProxy extends com.dallevex.allibert.travels.model.TravelActivity
    implements RealmObjectProxy {

    /**
     * Caches the table position of each of the 46 fields so accessors can address a cell by number
     * rather than by name. The indices are final and resolved once, in the constructor, against
     * one table. A table whose columns moved needs a new instance, and validateTable builds a
     * fresh one on every call.
     */
    static final class TravelActivityColumnInfo extends ColumnInfo {

        /**
         * Column of the primary key. validateTable tests its nullability through this cached index
         * but tests the primary key and search index through table.getColumnIndex("activityId"),
         * so both lookups must resolve to the same column.
         */
        public final long activityIdIndex;
        public final long typeIndex;
        public final long travelIdIndex;
        public final long visibilityIndex;
        /**
         * lastUpdated is one of only two long-typed fields, so its getter returns the full 64-bit
         * cell without narrowing, unlike the 13 int fields.
         */
        public final long lastUpdatedIndex;
        public final long nameIndex;
        public final long partnerIdIndex;
        public final long referenceIndex;
        public final long subTypeDescriptionIndex;
        public final long subTypeIdIndex;
        public final long difficultyIdIndex;
        public final long difficultyDescriptionIndex;
        public final long heightDifferenceIndex;
        public final long heightDifferenceNegativeIndex;
        public final long lengthInMetresIndex;
        public final long durationInMinutesIndex;
        public final long climaxIndex;
        public final long presentationUrlIndex;
        public final long urlSchemaIndex;
        public final long startTimeIndex;
        public final long urlZipIndex;
        public final long dayIndex;
        public final long positionInDayIndex;
        /**
         * date, like lastUpdated, is a 64-bit INTEGER column read back as a whole long; the JSON
         * readers fill it with getLong or nextLong rather than the int readers.
         */
        public final long dateIndex;
        public final long timeStringIndex;
        public final long downloadMessagesIndex;
        public final long travelActivitieDescriptionIndex;
        public final long pictureMainTypeIndex;
        public final long pictureSubTypeIndex;
        public final long mbtilesDownloadUrlIndex;
        /**
         * longitude and latitude are the only DOUBLE columns; their accessors use getDouble and
         * setDouble, and validateTable requires both to be non-nullable.
         */
        public final long longitudeIndex;
        public final long latitudeIndex;
        public final long pictureUrlIndex;
        /**
         * done is the only BOOLEAN column, and its getter is named isDone, which copy, update,
         * createDetachedCopy and toString call in place of a get-prefixed name.
         */
        public final long doneIndex;
        public final long partnerTypeIndex;
        public final long typeIdIndex;
        public final long postCodeIndex;
        public final long cityIndex;
        public final long phoneIndex;
        public final long emailIndex;
        public final long websiteIndex;
        public final long entityIdIndex;
        public final long picturePinnedIndex;
        public final long pictureCircledIndex;
        public final long addressIndex;
        public final long partnerPictureIndex;

        /**
         * Resolves each field's column by name, in the order the fields are declared, stores it in
         * the matching final field and records it under its name in columnIndices. The map is
         * created with capacity 46. HashMap rounds that up to 64 buckets, with a resize threshold
         * of 48 at the default load factor, so the 46 puts never trigger a rehash.
         */
        TravelActivityColumnInfo(String path, Table table) {
            final Map<String, Long> columnIndices = new HashMap<String, Long>(46);
            // Every lookup passes the class name TravelActivity together with the field name, not
            // the table name class_TravelActivity that initTable and validateTable use.
            this.activityIdIndex = getValidColumnIndex(path, table, "TravelActivity", "activityId");
            columnIndices.put("activityId", activityIdIndex);
            this.typeIndex = getValidColumnIndex(path, table, "TravelActivity", "type");
            columnIndices.put("type", typeIndex);
            this.travelIdIndex = getValidColumnIndex(path, table, "TravelActivity", "travelId");
            columnIndices.put("travelId", travelIdIndex);
            this.visibilityIndex = getValidColumnIndex(path, table, "TravelActivity", "visibility");
            columnIndices.put("visibility", visibilityIndex);
            this.lastUpdatedIndex = getValidColumnIndex(path, table, "TravelActivity", "lastUpdated");
            columnIndices.put("lastUpdated", lastUpdatedIndex);
            this.nameIndex = getValidColumnIndex(path, table, "TravelActivity", "name");
            columnIndices.put("name", nameIndex);
            this.partnerIdIndex = getValidColumnIndex(path, table, "TravelActivity", "partnerId");
            columnIndices.put("partnerId", partnerIdIndex);
            this.referenceIndex = getValidColumnIndex(path, table, "TravelActivity", "reference");
            columnIndices.put("reference", referenceIndex);
            this.subTypeDescriptionIndex = getValidColumnIndex(path, table, "TravelActivity", "subTypeDescription");
            columnIndices.put("subTypeDescription", subTypeDescriptionIndex);
            this.subTypeIdIndex = getValidColumnIndex(path, table, "TravelActivity", "subTypeId");
            columnIndices.put("subTypeId", subTypeIdIndex);
            this.difficultyIdIndex = getValidColumnIndex(path, table, "TravelActivity", "difficultyId");
            columnIndices.put("difficultyId", difficultyIdIndex);
            this.difficultyDescriptionIndex = getValidColumnIndex(path, table, "TravelActivity", "difficultyDescription");
            columnIndices.put("difficultyDescription", difficultyDescriptionIndex);
            this.heightDifferenceIndex = getValidColumnIndex(path, table, "TravelActivity", "heightDifference");
            columnIndices.put("heightDifference", heightDifferenceIndex);
            this.heightDifferenceNegativeIndex = getValidColumnIndex(path, table, "TravelActivity", "heightDifferenceNegative");
            columnIndices.put("heightDifferenceNegative", heightDifferenceNegativeIndex);
            this.lengthInMetresIndex = getValidColumnIndex(path, table, "TravelActivity", "lengthInMetres");
            columnIndices.put("lengthInMetres", lengthInMetresIndex);
            this.durationInMinutesIndex = getValidColumnIndex(path, table, "TravelActivity", "durationInMinutes");
            columnIndices.put("durationInMinutes", durationInMinutesIndex);
            this.climaxIndex = getValidColumnIndex(path, table, "TravelActivity", "climax");
            columnIndices.put("climax", climaxIndex);
            this.presentationUrlIndex = getValidColumnIndex(path, table, "TravelActivity", "presentationUrl");
            columnIndices.put("presentationUrl", presentationUrlIndex);
            this.urlSchemaIndex = getValidColumnIndex(path, table, "TravelActivity", "urlSchema");
            columnIndices.put("urlSchema", urlSchemaIndex);
            this.startTimeIndex = getValidColumnIndex(path, table, "TravelActivity", "startTime");
            columnIndices.put("startTime", startTimeIndex);
            this.urlZipIndex = getValidColumnIndex(path, table, "TravelActivity", "urlZip");
            columnIndices.put("urlZip", urlZipIndex);
            this.dayIndex = getValidColumnIndex(path, table, "TravelActivity", "day");
            columnIndices.put("day", dayIndex);
            this.positionInDayIndex = getValidColumnIndex(path, table, "TravelActivity", "positionInDay");
            columnIndices.put("positionInDay", positionInDayIndex);
            this.dateIndex = getValidColumnIndex(path, table, "TravelActivity", "date");
            columnIndices.put("date", dateIndex);
            this.timeStringIndex = getValidColumnIndex(path, table, "TravelActivity", "timeString");
            columnIndices.put("timeString", timeStringIndex);
            this.downloadMessagesIndex = getValidColumnIndex(path, table, "TravelActivity", "downloadMessages");
            columnIndices.put("downloadMessages", downloadMessagesIndex);
            this.travelActivitieDescriptionIndex = getValidColumnIndex(path, table, "TravelActivity", "travelActivitieDescription");
            columnIndices.put("travelActivitieDescription", travelActivitieDescriptionIndex);
            this.pictureMainTypeIndex = getValidColumnIndex(path, table, "TravelActivity", "pictureMainType");
            columnIndices.put("pictureMainType", pictureMainTypeIndex);
            this.pictureSubTypeIndex = getValidColumnIndex(path, table, "TravelActivity", "pictureSubType");
            columnIndices.put("pictureSubType", pictureSubTypeIndex);
            this.mbtilesDownloadUrlIndex = getValidColumnIndex(path, table, "TravelActivity", "mbtilesDownloadUrl");
            columnIndices.put("mbtilesDownloadUrl", mbtilesDownloadUrlIndex);
            this.longitudeIndex = getValidColumnIndex(path, table, "TravelActivity", "longitude");
            columnIndices.put("longitude", longitudeIndex);
            this.latitudeIndex = getValidColumnIndex(path, table, "TravelActivity", "latitude");
            columnIndices.put("latitude", latitudeIndex);
            this.pictureUrlIndex = getValidColumnIndex(path, table, "TravelActivity", "pictureUrl");
            columnIndices.put("pictureUrl", pictureUrlIndex);
            this.doneIndex = getValidColumnIndex(path, table, "TravelActivity", "done");
            columnIndices.put("done", doneIndex);
            this.partnerTypeIndex = getValidColumnIndex(path, table, "TravelActivity", "partnerType");
            columnIndices.put("partnerType", partnerTypeIndex);
            this.typeIdIndex = getValidColumnIndex(path, table, "TravelActivity", "typeId");
            columnIndices.put("typeId", typeIdIndex);
            this.postCodeIndex = getValidColumnIndex(path, table, "TravelActivity", "postCode");
            columnIndices.put("postCode", postCodeIndex);
            this.cityIndex = getValidColumnIndex(path, table, "TravelActivity", "city");
            columnIndices.put("city", cityIndex);
            this.phoneIndex = getValidColumnIndex(path, table, "TravelActivity", "phone");
            columnIndices.put("phone", phoneIndex);
            this.emailIndex = getValidColumnIndex(path, table, "TravelActivity", "email");
            columnIndices.put("email", emailIndex);
            this.websiteIndex = getValidColumnIndex(path, table, "TravelActivity", "website");
            columnIndices.put("website", websiteIndex);
            this.entityIdIndex = getValidColumnIndex(path, table, "TravelActivity", "entityId");
            columnIndices.put("entityId", entityIdIndex);
            this.picturePinnedIndex = getValidColumnIndex(path, table, "TravelActivity", "picturePinned");
            columnIndices.put("picturePinned", picturePinnedIndex);
            this.pictureCircledIndex = getValidColumnIndex(path, table, "TravelActivity", "pictureCircled");
            columnIndices.put("pictureCircled", pictureCircledIndex);
            this.addressIndex = getValidColumnIndex(path, table, "TravelActivity", "address");
            columnIndices.put("address", addressIndex);
            this.partnerPictureIndex = getValidColumnIndex(path, table, "TravelActivity", "partnerPicture");
            columnIndices.put("partnerPicture", partnerPictureIndex);

            // The name map is handed to the base class only after all 46 entries are in it, so the
            // base class never holds a partly filled map.
            setIndicesMap(columnIndices);
        }

    }
    /**
     * Set once in the constructor and read by every accessor. It must be the info built for this
     * class's table, or the accessors would address the wrong cells.
     */
    private final TravelActivityColumnInfo columnInfo;

    /**
     * Field names in the same order that initTable adds the columns and validateTable checks them,
     * exposed through getFieldNames. Adding a field means changing this list, the column info, the
     * accessors, initTable, validateTable and the count 46 together.
     */
    private static final List<String> FIELD_NAMES;
    static {
        // Filled once when the class loads and never changed afterwards.
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("activityId");
        fieldNames.add("type");
        fieldNames.add("travelId");
        fieldNames.add("visibility");
        fieldNames.add("lastUpdated");
        fieldNames.add("name");
        fieldNames.add("partnerId");
        fieldNames.add("reference");
        fieldNames.add("subTypeDescription");
        fieldNames.add("subTypeId");
        fieldNames.add("difficultyId");
        fieldNames.add("difficultyDescription");
        fieldNames.add("heightDifference");
        fieldNames.add("heightDifferenceNegative");
        fieldNames.add("lengthInMetres");
        fieldNames.add("durationInMinutes");
        fieldNames.add("climax");
        fieldNames.add("presentationUrl");
        fieldNames.add("urlSchema");
        fieldNames.add("startTime");
        fieldNames.add("urlZip");
        fieldNames.add("day");
        fieldNames.add("positionInDay");
        fieldNames.add("date");
        fieldNames.add("timeString");
        fieldNames.add("downloadMessages");
        fieldNames.add("travelActivitieDescription");
        fieldNames.add("pictureMainType");
        fieldNames.add("pictureSubType");
        fieldNames.add("mbtilesDownloadUrl");
        fieldNames.add("longitude");
        fieldNames.add("latitude");
        fieldNames.add("pictureUrl");
        fieldNames.add("done");
        fieldNames.add("partnerType");
        fieldNames.add("typeId");
        fieldNames.add("postCode");
        fieldNames.add("city");
        fieldNames.add("phone");
        fieldNames.add("email");
        fieldNames.add("website");
        fieldNames.add("entityId");
        fieldNames.add("picturePinned");
        fieldNames.add("pictureCircled");
        fieldNames.add("address");
        fieldNames.add("partnerPicture");
        // The read-only wrapper means a caller of getFieldNames that tries add or remove gets
        // UnsupportedOperationException instead of altering the shared list for every later
        // caller.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * The downcast throws ClassCastException if a ColumnInfo built for another class is passed.
     * Only the index cache is set here; createOrUpdateUsingJsonObject and copyOrUpdate assign
     * realm and row right after construction.
     */
    TravelActivityRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (TravelActivityColumnInfo) columnInfo;
    }

    /**
     * Each accessor calls realm.checkIfValid before touching the row, so a proxy whose realm is no
     * longer usable is refused before any read.
     */
    @Override
    @SuppressWarnings("cast")
    public int getActivityId() {
        realm.checkIfValid();
        // INTEGER cells are 64-bit, so the int cast keeps only the low 32 bits: a cell holding
        // 3000000000 would read back as -1294967296. Values written through setActivityId always
        // fit, since they start as int.
        return (int) row.getLong(columnInfo.activityIdIndex);
    }

    /**
     * Widening int to long is exact, so any int written here reads back unchanged through
     * getActivityId. This writes the primary-key column directly; update() never calls it, and
     * copy() calls it with the key it already passed to createObject.
     */
    @Override
    public void setActivityId(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.activityIdIndex, (long) value);
    }

    /**
     * Strings need no conversion beyond the cast. A cell cleared through setType(null) holds null,
     * which is why toString guards every string getter with a null test.
     */
    @Override
    @SuppressWarnings("cast")
    public String getType() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.typeIndex);
    }

    @Override
    public void setType(String value) {
        realm.checkIfValid();
        // initTable creates the type column as NULLABLE, so null is accepted and stored with
        // setNull. The return keeps setString from ever receiving null.
        if (value == null) {
            row.setNull(columnInfo.typeIndex);
            return;
        }
        row.setString(columnInfo.typeIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getTravelId() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.travelIdIndex);
    }

    @Override
    public void setTravelId(String value) {
        // The validity check comes before the null test, so even setTravelId(null) on a proxy
        // whose realm is unusable is refused here rather than being skipped.
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.travelIdIndex);
            return;
        }
        row.setString(columnInfo.travelIdIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getVisibility() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.visibilityIndex);
    }

    @Override
    public void setVisibility(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.visibilityIndex);
            return;
        }
        row.setString(columnInfo.visibilityIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public long getLastUpdated() {
        realm.checkIfValid();
        return (long) row.getLong(columnInfo.lastUpdatedIndex);
    }

    /**
     * There is no null path because the parameter is a primitive long, which matches
     * validateTable's rule that this column must be non-nullable.
     */
    @Override
    public void setLastUpdated(long value) {
        realm.checkIfValid();
        row.setLong(columnInfo.lastUpdatedIndex, (long) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getName() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.nameIndex);
    }

    @Override
    public void setName(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.nameIndex);
            return;
        }
        row.setString(columnInfo.nameIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public int getPartnerId() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.partnerIdIndex);
    }

    @Override
    public void setPartnerId(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.partnerIdIndex, (long) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getReference() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.referenceIndex);
    }

    @Override
    public void setReference(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.referenceIndex);
            return;
        }
        row.setString(columnInfo.referenceIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getSubTypeDescription() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.subTypeDescriptionIndex);
    }

    @Override
    public void setSubTypeDescription(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.subTypeDescriptionIndex);
            return;
        }
        row.setString(columnInfo.subTypeDescriptionIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public int getSubTypeId() {
        // subTypeId is an int column, while subTypeDescription beside it is a nullable string; the
        // two are stored independently, and nothing here keeps them consistent.
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.subTypeIdIndex);
    }

    @Override
    public void setSubTypeId(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.subTypeIdIndex, (long) value);
    }

    @Override
    @SuppressWarnings("cast")
    public int getDifficultyId() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.difficultyIdIndex);
    }

    @Override
    public void setDifficultyId(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.difficultyIdIndex, (long) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getDifficultyDescription() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.difficultyDescriptionIndex);
    }

    @Override
    public void setDifficultyDescription(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.difficultyDescriptionIndex);
            return;
        }
        row.setString(columnInfo.difficultyDescriptionIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public int getHeightDifference() {
        realm.checkIfValid();
        // Returns the stored int as it is; no sign check is made, so getHeightDifferenceNegative
        // likewise returns whatever int was last written, positive or negative.
        return (int) row.getLong(columnInfo.heightDifferenceIndex);
    }

    @Override
    public void setHeightDifference(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.heightDifferenceIndex, (long) value);
    }

    @Override
    @SuppressWarnings("cast")
    public int getHeightDifferenceNegative() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.heightDifferenceNegativeIndex);
    }

    @Override
    public void setHeightDifferenceNegative(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.heightDifferenceNegativeIndex, (long) value);
    }

    @Override
    @SuppressWarnings("cast")
    public int getLengthInMetres() {
        realm.checkIfValid();
        // No unit conversion happens here; the int comes back exactly as it was written, after the
        // same 32-bit narrowing as the other int getters.
        return (int) row.getLong(columnInfo.lengthInMetresIndex);
    }

    @Override
    public void setLengthInMetres(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.lengthInMetresIndex, (long) value);
    }

    @Override
    @SuppressWarnings("cast")
    public int getDurationInMinutes() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.durationInMinutesIndex);
    }

    @Override
    public void setDurationInMinutes(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.durationInMinutesIndex, (long) value);
    }

    @Override
    @SuppressWarnings("cast")
    public int getClimax() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.climaxIndex);
    }

    @Override
    public void setClimax(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.climaxIndex, (long) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getPresentationUrl() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.presentationUrlIndex);
    }

    @Override
    public void setPresentationUrl(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.presentationUrlIndex);
            return;
        }
        row.setString(columnInfo.presentationUrlIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getUrlSchema() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.urlSchemaIndex);
    }

    @Override
    public void setUrlSchema(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.urlSchemaIndex);
            return;
        }
        row.setString(columnInfo.urlSchemaIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public int getStartTime() {
        realm.checkIfValid();
        // startTime is an int column, unlike lastUpdated and date, so a value must fit in 32 bits
        // to round-trip unchanged.
        return (int) row.getLong(columnInfo.startTimeIndex);
    }

    @Override
    public void setStartTime(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.startTimeIndex, (long) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getUrlZip() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.urlZipIndex);
    }

    @Override
    public void setUrlZip(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.urlZipIndex);
            return;
        }
        row.setString(columnInfo.urlZipIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public int getDay() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.dayIndex);
    }

    @Override
    public void setDay(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.dayIndex, (long) value);
    }

    @Override
    @SuppressWarnings("cast")
    public int getPositionInDay() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.positionInDayIndex);
    }

    @Override
    public void setPositionInDay(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.positionInDayIndex, (long) value);
    }

    @Override
    @SuppressWarnings("cast")
    public long getDate() {
        realm.checkIfValid();
        // One of the two long fields; its JSON input goes through getLong or nextLong, so a value
        // such as 5000000000 is kept whole.
        return (long) row.getLong(columnInfo.dateIndex);
    }

    @Override
    public void setDate(long value) {
        realm.checkIfValid();
        row.setLong(columnInfo.dateIndex, (long) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getTimeString() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.timeStringIndex);
    }

    @Override
    public void setTimeString(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.timeStringIndex);
            return;
        }
        row.setString(columnInfo.timeStringIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getDownloadMessages() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.downloadMessagesIndex);
    }

    @Override
    public void setDownloadMessages(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.downloadMessagesIndex);
            return;
        }
        row.setString(columnInfo.downloadMessagesIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getTravelActivitieDescription() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.travelActivitieDescriptionIndex);
    }

    @Override
    public void setTravelActivitieDescription(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.travelActivitieDescriptionIndex);
            return;
        }
        row.setString(columnInfo.travelActivitieDescriptionIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getPictureMainType() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.pictureMainTypeIndex);
    }

    @Override
    public void setPictureMainType(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.pictureMainTypeIndex);
            return;
        }
        row.setString(columnInfo.pictureMainTypeIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getPictureSubType() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.pictureSubTypeIndex);
    }

    @Override
    public void setPictureSubType(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.pictureSubTypeIndex);
            return;
        }
        row.setString(columnInfo.pictureSubTypeIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getMbtilesDownloadUrl() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.mbtilesDownloadUrlIndex);
    }

    @Override
    public void setMbtilesDownloadUrl(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.mbtilesDownloadUrlIndex);
            return;
        }
        row.setString(columnInfo.mbtilesDownloadUrlIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public double getLongitude() {
        realm.checkIfValid();
        // Read with getDouble with no rounding; the double cast is a no-op.
        return (double) row.getDouble(columnInfo.longitudeIndex);
    }

    @Override
    public void setLongitude(double value) {
        realm.checkIfValid();
        // Any double is stored as given, including NaN or values outside -180 to 180, because no
        // range check is made.
        row.setDouble(columnInfo.longitudeIndex, (double) value);
    }

    @Override
    @SuppressWarnings("cast")
    public double getLatitude() {
        realm.checkIfValid();
        return (double) row.getDouble(columnInfo.latitudeIndex);
    }

    @Override
    public void setLatitude(double value) {
        realm.checkIfValid();
        // Like setLongitude, no range check is made, so 123.0 would be stored even though it lies
        // outside -90 to 90.
        row.setDouble(columnInfo.latitudeIndex, (double) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getPictureUrl() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.pictureUrlIndex);
    }

    @Override
    public void setPictureUrl(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.pictureUrlIndex);
            return;
        }
        row.setString(columnInfo.pictureUrlIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public boolean isDone() {
        realm.checkIfValid();
        // Reads the BOOLEAN cell. The primitive return type has no form for null, which is why
        // validateTable rejects a nullable done column.
        return (boolean) row.getBoolean(columnInfo.doneIndex);
    }

    @Override
    public void setDone(boolean value) {
        realm.checkIfValid();
        row.setBoolean(columnInfo.doneIndex, (boolean) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getPartnerType() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.partnerTypeIndex);
    }

    @Override
    public void setPartnerType(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.partnerTypeIndex);
            return;
        }
        row.setString(columnInfo.partnerTypeIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public int getTypeId() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.typeIdIndex);
    }

    @Override
    public void setTypeId(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.typeIdIndex, (long) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getPostCode() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.postCodeIndex);
    }

    @Override
    public void setPostCode(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.postCodeIndex);
            return;
        }
        row.setString(columnInfo.postCodeIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getCity() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.cityIndex);
    }

    @Override
    public void setCity(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.cityIndex);
            return;
        }
        row.setString(columnInfo.cityIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getPhone() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.phoneIndex);
    }

    @Override
    public void setPhone(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.phoneIndex);
            return;
        }
        row.setString(columnInfo.phoneIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getEmail() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.emailIndex);
    }

    @Override
    public void setEmail(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.emailIndex);
            return;
        }
        row.setString(columnInfo.emailIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getWebsite() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.websiteIndex);
    }

    @Override
    public void setWebsite(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.websiteIndex);
            return;
        }
        row.setString(columnInfo.websiteIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getEntityId() {
        realm.checkIfValid();
        // entityId is text, unlike the int ids partnerId and typeId, so a JSON number sent for it
        // is stored as its string form by both readers.
        return (java.lang.String) row.getString(columnInfo.entityIdIndex);
    }

    @Override
    public void setEntityId(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.entityIdIndex);
            return;
        }
        row.setString(columnInfo.entityIdIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getPicturePinned() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.picturePinnedIndex);
    }

    @Override
    public void setPicturePinned(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.picturePinnedIndex);
            return;
        }
        row.setString(columnInfo.picturePinnedIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getPictureCircled() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.pictureCircledIndex);
    }

    @Override
    public void setPictureCircled(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.pictureCircledIndex);
            return;
        }
        row.setString(columnInfo.pictureCircledIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getAddress() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.addressIndex);
    }

    @Override
    public void setAddress(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.addressIndex);
            return;
        }
        row.setString(columnInfo.addressIndex, (String) value);
    }

    @Override
    @SuppressWarnings("cast")
    public String getPartnerPicture() {
        realm.checkIfValid();
        // The last of the 46 accessor pairs. Its column is the last one initTable adds, so in a
        // freshly created table it sits at position 45.
        return (java.lang.String) row.getString(columnInfo.partnerPictureIndex);
    }

    @Override
    public void setPartnerPicture(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.partnerPictureIndex);
            return;
        }
        row.setString(columnInfo.partnerPictureIndex, (String) value);
    }

    /**
     * Creates class_TravelActivity with its 46 columns when the table does not yet exist, and
     * otherwise returns the existing table. Integer, double and boolean columns are NOT_NULLABLE
     * to match primitive Java fields, and all 28 string columns are NULLABLE so the setters can
     * store null. An existing table is not compared with this layout here; that comparison is
     * validateTable's job.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_TravelActivity")) {
            // Reached only when hasTable was false; the columns below are all added to the table
            // that getTable returns here.
            Table table = transaction.getTable("class_TravelActivity");
            // Columns are added in field order, so a new table has activityId at position 0 and
            // partnerPicture at 45. The accessors do not rely on these positions, because
            // TravelActivityColumnInfo resolves every column by name.
            table.addColumn(RealmFieldType.INTEGER, "activityId", Table.NOT_NULLABLE);
            table.addColumn(RealmFieldType.STRING, "type", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "travelId", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "visibility", Table.NULLABLE);
            table.addColumn(RealmFieldType.INTEGER, "lastUpdated", Table.NOT_NULLABLE);
            table.addColumn(RealmFieldType.STRING, "name", Table.NULLABLE);
            table.addColumn(RealmFieldType.INTEGER, "partnerId", Table.NOT_NULLABLE);
            table.addColumn(RealmFieldType.STRING, "reference", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "subTypeDescription", Table.NULLABLE);
            table.addColumn(RealmFieldType.INTEGER, "subTypeId", Table.NOT_NULLABLE);
            table.addColumn(RealmFieldType.INTEGER, "difficultyId", Table.NOT_NULLABLE);
            table.addColumn(RealmFieldType.STRING, "difficultyDescription", Table.NULLABLE);
            table.addColumn(RealmFieldType.INTEGER, "heightDifference", Table.NOT_NULLABLE);
            table.addColumn(RealmFieldType.INTEGER, "heightDifferenceNegative", Table.NOT_NULLABLE);
            table.addColumn(RealmFieldType.INTEGER, "lengthInMetres", Table.NOT_NULLABLE);
            table.addColumn(RealmFieldType.INTEGER, "durationInMinutes", Table.NOT_NULLABLE);
            table.addColumn(RealmFieldType.INTEGER, "climax", Table.NOT_NULLABLE);
            table.addColumn(RealmFieldType.STRING, "presentationUrl", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "urlSchema", Table.NULLABLE);
            table.addColumn(RealmFieldType.INTEGER, "startTime", Table.NOT_NULLABLE);
            table.addColumn(RealmFieldType.STRING, "urlZip", Table.NULLABLE);
            table.addColumn(RealmFieldType.INTEGER, "day", Table.NOT_NULLABLE);
            table.addColumn(RealmFieldType.INTEGER, "positionInDay", Table.NOT_NULLABLE);
            table.addColumn(RealmFieldType.INTEGER, "date", Table.NOT_NULLABLE);
            table.addColumn(RealmFieldType.STRING, "timeString", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "downloadMessages", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "travelActivitieDescription", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "pictureMainType", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "pictureSubType", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "mbtilesDownloadUrl", Table.NULLABLE);
            table.addColumn(RealmFieldType.DOUBLE, "longitude", Table.NOT_NULLABLE);
            table.addColumn(RealmFieldType.DOUBLE, "latitude", Table.NOT_NULLABLE);
            table.addColumn(RealmFieldType.STRING, "pictureUrl", Table.NULLABLE);
            table.addColumn(RealmFieldType.BOOLEAN, "done", Table.NOT_NULLABLE);
            table.addColumn(RealmFieldType.STRING, "partnerType", Table.NULLABLE);
            table.addColumn(RealmFieldType.INTEGER, "typeId", Table.NOT_NULLABLE);
            table.addColumn(RealmFieldType.STRING, "postCode", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "city", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "phone", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "email", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "website", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "entityId", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "picturePinned", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "pictureCircled", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "address", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "partnerPicture", Table.NULLABLE);
            // validateTable rejects an activityId column without a search index, so removing this
            // call would produce a table that this class then refuses.
            table.addSearchIndex(table.getColumnIndex("activityId"));
            // Makes activityId the key column that table.getPrimaryKey() returns in copyOrUpdate
            // and createOrUpdateUsingJsonObject, where findFirstLong searches it.
            table.setPrimaryKey("activityId");
            return table;
        }
        // An existing table is returned untouched even if its columns differ; any mismatch
        // surfaces only when validateTable runs.
        return transaction.getTable("class_TravelActivity");
    }

    /**
     * Checks an existing table against the expected layout and throws
     * RealmMigrationNeededException at the first mismatch. Mismatches are a missing table, a
     * column count other than 46, or, field by field, a missing column, a wrong type or the wrong
     * nullability. On success it returns column info resolved from this table.
     */
    public static TravelActivityColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_TravelActivity")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The TravelActivity class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_TravelActivity");
        // The count check runs first, so a table with one extra column (47) fails here even when
        // all 46 expected columns are present and correct.
        if (table.getColumnCount() != 46) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 46 but was " + table.getColumnCount());
        }
        // Maps each column name to its type for the checks below. The loop bound 46 is valid only
        // because the count check has just confirmed exactly 46 columns.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < 46; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built after the count check and before the per-field checks, because the nullability
        // tests below read its indices, for example columnInfo.typeIndex.
        final TravelActivityColumnInfo columnInfo = new TravelActivityColumnInfo(transaction.getPath(), table);

        // activityId is checked five ways: present, INTEGER, non-nullable, the table's primary
        // key, and search-indexed. initTable sets up exactly the last two.
        if (!columnTypes.containsKey("activityId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'activityId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("activityId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'activityId' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.activityIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'activityId' does support null values in the existing Realm file. Use corresponding boxed type for field 'activityId' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        // getPrimaryKey returns a column position, so this compares positions; a table whose key
        // is another column, or that has no key, fails.
        if (table.getPrimaryKey() != table.getColumnIndex("activityId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'activityId' in existing Realm file. Add @PrimaryKey.");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("activityId"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'activityId' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        // Each string field gets three checks: present, STRING, and nullable. The nullable
        // requirement exists because the string setters write null through setNull.
        if (!columnTypes.containsKey("type")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'type' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("type") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'type' in existing Realm file.");
        }
        // The test is inverted compared with activityId: for string fields it is a non-nullable
        // column that fails.
        if (!table.isColumnNullable(columnInfo.typeIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'type' is required. Either set @Required to field 'type' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("travelId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'travelId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("travelId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'travelId' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.travelIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'travelId' is required. Either set @Required to field 'travelId' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("visibility")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'visibility' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("visibility") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'visibility' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.visibilityIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'visibility' is required. Either set @Required to field 'visibility' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        // lastUpdated is a long in Java but INTEGER in the table, because that one column type
        // serves both int and long fields. Only the type named in the message changes.
        if (!columnTypes.containsKey("lastUpdated")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'lastUpdated' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("lastUpdated") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'lastUpdated' in existing Realm file.");
        }
        // Primitive fields need non-nullable columns because their getters cannot return null, so
        // a nullable INTEGER column here fails.
        if (table.isColumnNullable(columnInfo.lastUpdatedIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'lastUpdated' does support null values in the existing Realm file. Use corresponding boxed type for field 'lastUpdated' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("name")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'name' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("name") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'name' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.nameIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'name' is required. Either set @Required to field 'name' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("partnerId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'partnerId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("partnerId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'partnerId' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.partnerIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'partnerId' does support null values in the existing Realm file. Use corresponding boxed type for field 'partnerId' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("reference")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'reference' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("reference") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'reference' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.referenceIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'reference' is required. Either set @Required to field 'reference' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("subTypeDescription")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'subTypeDescription' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("subTypeDescription") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'subTypeDescription' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.subTypeDescriptionIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'subTypeDescription' is required. Either set @Required to field 'subTypeDescription' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("subTypeId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'subTypeId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("subTypeId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'subTypeId' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.subTypeIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'subTypeId' does support null values in the existing Realm file. Use corresponding boxed type for field 'subTypeId' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("difficultyId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'difficultyId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("difficultyId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'difficultyId' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.difficultyIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'difficultyId' does support null values in the existing Realm file. Use corresponding boxed type for field 'difficultyId' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("difficultyDescription")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'difficultyDescription' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("difficultyDescription") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'difficultyDescription' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.difficultyDescriptionIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'difficultyDescription' is required. Either set @Required to field 'difficultyDescription' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("heightDifference")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'heightDifference' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("heightDifference") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'heightDifference' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.heightDifferenceIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'heightDifference' does support null values in the existing Realm file. Use corresponding boxed type for field 'heightDifference' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("heightDifferenceNegative")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'heightDifferenceNegative' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("heightDifferenceNegative") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'heightDifferenceNegative' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.heightDifferenceNegativeIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'heightDifferenceNegative' does support null values in the existing Realm file. Use corresponding boxed type for field 'heightDifferenceNegative' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("lengthInMetres")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'lengthInMetres' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("lengthInMetres") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'lengthInMetres' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.lengthInMetresIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'lengthInMetres' does support null values in the existing Realm file. Use corresponding boxed type for field 'lengthInMetres' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("durationInMinutes")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'durationInMinutes' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("durationInMinutes") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'durationInMinutes' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.durationInMinutesIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'durationInMinutes' does support null values in the existing Realm file. Use corresponding boxed type for field 'durationInMinutes' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("climax")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'climax' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("climax") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'climax' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.climaxIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'climax' does support null values in the existing Realm file. Use corresponding boxed type for field 'climax' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("presentationUrl")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'presentationUrl' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("presentationUrl") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'presentationUrl' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.presentationUrlIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'presentationUrl' is required. Either set @Required to field 'presentationUrl' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("urlSchema")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'urlSchema' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("urlSchema") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'urlSchema' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.urlSchemaIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'urlSchema' is required. Either set @Required to field 'urlSchema' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("startTime")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'startTime' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("startTime") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'startTime' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.startTimeIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'startTime' does support null values in the existing Realm file. Use corresponding boxed type for field 'startTime' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("urlZip")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'urlZip' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("urlZip") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'urlZip' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.urlZipIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'urlZip' is required. Either set @Required to field 'urlZip' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("day")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'day' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("day") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'day' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.dayIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'day' does support null values in the existing Realm file. Use corresponding boxed type for field 'day' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("positionInDay")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'positionInDay' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("positionInDay") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'positionInDay' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.positionInDayIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'positionInDay' does support null values in the existing Realm file. Use corresponding boxed type for field 'positionInDay' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        // date passes the same INTEGER test as the int fields; the table does not record whether a
        // column is read as int or long.
        if (!columnTypes.containsKey("date")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'date' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("date") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'date' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.dateIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'date' does support null values in the existing Realm file. Use corresponding boxed type for field 'date' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("timeString")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'timeString' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("timeString") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'timeString' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.timeStringIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'timeString' is required. Either set @Required to field 'timeString' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("downloadMessages")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'downloadMessages' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("downloadMessages") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'downloadMessages' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.downloadMessagesIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'downloadMessages' is required. Either set @Required to field 'downloadMessages' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("travelActivitieDescription")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'travelActivitieDescription' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("travelActivitieDescription") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'travelActivitieDescription' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.travelActivitieDescriptionIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'travelActivitieDescription' is required. Either set @Required to field 'travelActivitieDescription' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("pictureMainType")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'pictureMainType' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("pictureMainType") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'pictureMainType' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.pictureMainTypeIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'pictureMainType' is required. Either set @Required to field 'pictureMainType' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("pictureSubType")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'pictureSubType' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("pictureSubType") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'pictureSubType' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.pictureSubTypeIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'pictureSubType' is required. Either set @Required to field 'pictureSubType' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("mbtilesDownloadUrl")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'mbtilesDownloadUrl' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("mbtilesDownloadUrl") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'mbtilesDownloadUrl' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.mbtilesDownloadUrlIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'mbtilesDownloadUrl' is required. Either set @Required to field 'mbtilesDownloadUrl' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("longitude")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'longitude' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // Any column type other than DOUBLE fails here, including INTEGER, even though an integer
        // value could be widened.
        if (columnTypes.get("longitude") != RealmFieldType.DOUBLE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'double' for field 'longitude' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.longitudeIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'longitude' does support null values in the existing Realm file. Use corresponding boxed type for field 'longitude' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("latitude")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'latitude' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("latitude") != RealmFieldType.DOUBLE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'double' for field 'latitude' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.latitudeIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'latitude' does support null values in the existing Realm file. Use corresponding boxed type for field 'latitude' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("pictureUrl")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'pictureUrl' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("pictureUrl") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'pictureUrl' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.pictureUrlIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'pictureUrl' is required. Either set @Required to field 'pictureUrl' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("done")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'done' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // done must be a non-nullable BOOLEAN, following the same pattern as the other primitive
        // fields.
        if (columnTypes.get("done") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'done' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.doneIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'done' does support null values in the existing Realm file. Use corresponding boxed type for field 'done' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("partnerType")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'partnerType' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("partnerType") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'partnerType' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.partnerTypeIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'partnerType' is required. Either set @Required to field 'partnerType' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("typeId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'typeId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("typeId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'typeId' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.typeIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'typeId' does support null values in the existing Realm file. Use corresponding boxed type for field 'typeId' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("postCode")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'postCode' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("postCode") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'postCode' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.postCodeIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'postCode' is required. Either set @Required to field 'postCode' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("city")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'city' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("city") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'city' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.cityIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'city' is required. Either set @Required to field 'city' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("phone")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'phone' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("phone") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'phone' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.phoneIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'phone' is required. Either set @Required to field 'phone' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("email")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'email' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("email") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'email' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.emailIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'email' is required. Either set @Required to field 'email' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("website")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'website' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("website") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'website' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.websiteIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'website' is required. Either set @Required to field 'website' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("entityId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'entityId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("entityId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'entityId' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.entityIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'entityId' is required. Either set @Required to field 'entityId' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("picturePinned")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'picturePinned' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("picturePinned") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'picturePinned' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.picturePinnedIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'picturePinned' is required. Either set @Required to field 'picturePinned' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("pictureCircled")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'pictureCircled' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("pictureCircled") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'pictureCircled' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.pictureCircledIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'pictureCircled' is required. Either set @Required to field 'pictureCircled' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("address")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'address' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("address") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'address' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.addressIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'address' is required. Either set @Required to field 'address' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        // The final field checked. Reaching the return means every one of the 46 columns matched
        // on name, type and nullability.
        if (!columnTypes.containsKey("partnerPicture")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'partnerPicture' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("partnerPicture") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'partnerPicture' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.partnerPictureIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'partnerPicture' is required. Either set @Required to field 'partnerPicture' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        // The returned info holds the column indices resolved from this file, which proxy
        // accessors then use.
        return columnInfo;
    }

    /**
     * The same literal that initTable and validateTable use; the three must stay identical or they
     * would refer to different tables.
     */
    public static String getTableName() {
        return "class_TravelActivity";
    }

    /**
     * Returns the shared read-only list itself, so every caller sees the same instance.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Builds or updates one TravelActivity from a parsed JSONObject. When update is true and a
     * non-null activityId matches a row, that row is reused; otherwise a new object is created,
     * with the key when one is given. Each field present in the JSON is then written, JSON nulls
     * clear string fields and throw IllegalArgumentException for primitive fields, and absent
     * fields are left as they were.
     */
    @SuppressWarnings("cast")
    public static com.dallevex.allibert.travels.model.TravelActivity createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        com.dallevex.allibert.travels.model.TravelActivity obj = null;
        if (update) {
            Table table = realm.getTable(com.dallevex.allibert.travels.model.TravelActivity.class);
            // The key column position, which initTable set to activityId.
            long pkColumnIndex = table.getPrimaryKey();
            // org.json's isNull is true both for an explicit null and for a missing key, so the
            // lookup is skipped in both cases and control falls through to creation.
            if (!json.isNull("activityId")) {
                // For {"activityId": 42} this searches the key column for 42; -1 means no row has
                // that key, leaving obj null.
                long rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("activityId"));
                if (rowIndex != -1L) {
                    // The proxy is bound by hand: column info from the schema, then realm, then
                    // the row at the index the table's own search just returned.
                    obj = new TravelActivityRealmProxy(realm.schema.getColumnInfo(com.dallevex.allibert.travels.model.TravelActivity.class));
                    obj.realm = realm;
                    obj.row = table.getUncheckedRow(rowIndex);
                }
            }
        }
        // obj is still null when update was false, the key was null or absent, or no row matched.
        if (obj == null) {
            if (json.has("activityId")) {
                if (json.isNull("activityId")) {
                    // An explicit JSON null key is passed on as null here; the activityId block
                    // below then rejects that null with IllegalArgumentException.
                    obj = realm.createObject(com.dallevex.allibert.travels.model.TravelActivity.class, null);
                } else {
                    // Supplying the key at creation means the new row holds its key before any
                    // other field is written.
                    obj = realm.createObject(com.dallevex.allibert.travels.model.TravelActivity.class, json.getInt("activityId"));
                }
            } else {
                // Without an activityId entry the object is created with no explicit key value.
                obj = realm.createObject(com.dallevex.allibert.travels.model.TravelActivity.class);
            }
        }
        // Rewrites activityId from the JSON. The value is the same one used to find or create the
        // row, so the key does not change.
        if (json.has("activityId")) {
            if (json.isNull("activityId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field activityId to null.");
            } else {
                obj.setActivityId((int) json.getInt("activityId"));
            }
        }
        // String fields follow one pattern. An absent key means no write, a JSON null clears the
        // cell, and anything else goes through getString, which also turns a JSON number or
        // boolean into text, so 12 becomes "12".
        if (json.has("type")) {
            if (json.isNull("type")) {
                obj.setType(null);
            } else {
                obj.setType((String) json.getString("type"));
            }
        }
        if (json.has("travelId")) {
            if (json.isNull("travelId")) {
                obj.setTravelId(null);
            } else {
                obj.setTravelId((String) json.getString("travelId"));
            }
        }
        if (json.has("visibility")) {
            if (json.isNull("visibility")) {
                obj.setVisibility(null);
            } else {
                obj.setVisibility((String) json.getString("visibility"));
            }
        }
        // Read with getLong. A null here throws, and the fields already written above stay
        // written, so a failure part-way leaves the object partly filled.
        if (json.has("lastUpdated")) {
            if (json.isNull("lastUpdated")) {
                throw new IllegalArgumentException("Trying to set non-nullable field lastUpdated to null.");
            } else {
                obj.setLastUpdated((long) json.getLong("lastUpdated"));
            }
        }
        if (json.has("name")) {
            if (json.isNull("name")) {
                obj.setName(null);
            } else {
                obj.setName((String) json.getString("name"));
            }
        }
        // Int fields use getInt, which in org.json truncates a fractional number toward zero, so
        // 3.7 becomes 3, and parses numeric strings such as "12".
        if (json.has("partnerId")) {
            if (json.isNull("partnerId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field partnerId to null.");
            } else {
                obj.setPartnerId((int) json.getInt("partnerId"));
            }
        }
        if (json.has("reference")) {
            if (json.isNull("reference")) {
                obj.setReference(null);
            } else {
                obj.setReference((String) json.getString("reference"));
            }
        }
        if (json.has("subTypeDescription")) {
            if (json.isNull("subTypeDescription")) {
                obj.setSubTypeDescription(null);
            } else {
                obj.setSubTypeDescription((String) json.getString("subTypeDescription"));
            }
        }
        if (json.has("subTypeId")) {
            if (json.isNull("subTypeId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field subTypeId to null.");
            } else {
                obj.setSubTypeId((int) json.getInt("subTypeId"));
            }
        }
        if (json.has("difficultyId")) {
            if (json.isNull("difficultyId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field difficultyId to null.");
            } else {
                obj.setDifficultyId((int) json.getInt("difficultyId"));
            }
        }
        if (json.has("difficultyDescription")) {
            if (json.isNull("difficultyDescription")) {
                obj.setDifficultyDescription(null);
            } else {
                obj.setDifficultyDescription((String) json.getString("difficultyDescription"));
            }
        }
        if (json.has("heightDifference")) {
            if (json.isNull("heightDifference")) {
                throw new IllegalArgumentException("Trying to set non-nullable field heightDifference to null.");
            } else {
                obj.setHeightDifference((int) json.getInt("heightDifference"));
            }
        }
        if (json.has("heightDifferenceNegative")) {
            if (json.isNull("heightDifferenceNegative")) {
                throw new IllegalArgumentException("Trying to set non-nullable field heightDifferenceNegative to null.");
            } else {
                obj.setHeightDifferenceNegative((int) json.getInt("heightDifferenceNegative"));
            }
        }
        if (json.has("lengthInMetres")) {
            if (json.isNull("lengthInMetres")) {
                throw new IllegalArgumentException("Trying to set non-nullable field lengthInMetres to null.");
            } else {
                obj.setLengthInMetres((int) json.getInt("lengthInMetres"));
            }
        }
        if (json.has("durationInMinutes")) {
            if (json.isNull("durationInMinutes")) {
                throw new IllegalArgumentException("Trying to set non-nullable field durationInMinutes to null.");
            } else {
                obj.setDurationInMinutes((int) json.getInt("durationInMinutes"));
            }
        }
        if (json.has("climax")) {
            if (json.isNull("climax")) {
                throw new IllegalArgumentException("Trying to set non-nullable field climax to null.");
            } else {
                obj.setClimax((int) json.getInt("climax"));
            }
        }
        if (json.has("presentationUrl")) {
            if (json.isNull("presentationUrl")) {
                obj.setPresentationUrl(null);
            } else {
                obj.setPresentationUrl((String) json.getString("presentationUrl"));
            }
        }
        if (json.has("urlSchema")) {
            if (json.isNull("urlSchema")) {
                obj.setUrlSchema(null);
            } else {
                obj.setUrlSchema((String) json.getString("urlSchema"));
            }
        }
        if (json.has("startTime")) {
            if (json.isNull("startTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field startTime to null.");
            } else {
                obj.setStartTime((int) json.getInt("startTime"));
            }
        }
        if (json.has("urlZip")) {
            if (json.isNull("urlZip")) {
                obj.setUrlZip(null);
            } else {
                obj.setUrlZip((String) json.getString("urlZip"));
            }
        }
        if (json.has("day")) {
            if (json.isNull("day")) {
                throw new IllegalArgumentException("Trying to set non-nullable field day to null.");
            } else {
                obj.setDay((int) json.getInt("day"));
            }
        }
        if (json.has("positionInDay")) {
            if (json.isNull("positionInDay")) {
                throw new IllegalArgumentException("Trying to set non-nullable field positionInDay to null.");
            } else {
                obj.setPositionInDay((int) json.getInt("positionInDay"));
            }
        }
        // Read with getLong like lastUpdated, so values past the int range are kept whole.
        if (json.has("date")) {
            if (json.isNull("date")) {
                throw new IllegalArgumentException("Trying to set non-nullable field date to null.");
            } else {
                obj.setDate((long) json.getLong("date"));
            }
        }
        if (json.has("timeString")) {
            if (json.isNull("timeString")) {
                obj.setTimeString(null);
            } else {
                obj.setTimeString((String) json.getString("timeString"));
            }
        }
        if (json.has("downloadMessages")) {
            if (json.isNull("downloadMessages")) {
                obj.setDownloadMessages(null);
            } else {
                obj.setDownloadMessages((String) json.getString("downloadMessages"));
            }
        }
        if (json.has("travelActivitieDescription")) {
            if (json.isNull("travelActivitieDescription")) {
                obj.setTravelActivitieDescription(null);
            } else {
                obj.setTravelActivitieDescription((String) json.getString("travelActivitieDescription"));
            }
        }
        if (json.has("pictureMainType")) {
            if (json.isNull("pictureMainType")) {
                obj.setPictureMainType(null);
            } else {
                obj.setPictureMainType((String) json.getString("pictureMainType"));
            }
        }
        if (json.has("pictureSubType")) {
            if (json.isNull("pictureSubType")) {
                obj.setPictureSubType(null);
            } else {
                obj.setPictureSubType((String) json.getString("pictureSubType"));
            }
        }
        if (json.has("mbtilesDownloadUrl")) {
            if (json.isNull("mbtilesDownloadUrl")) {
                obj.setMbtilesDownloadUrl(null);
            } else {
                obj.setMbtilesDownloadUrl((String) json.getString("mbtilesDownloadUrl"));
            }
        }
        // getDouble accepts a JSON number or a numeric string; a null longitude or latitude
        // throws.
        if (json.has("longitude")) {
            if (json.isNull("longitude")) {
                throw new IllegalArgumentException("Trying to set non-nullable field longitude to null.");
            } else {
                obj.setLongitude((double) json.getDouble("longitude"));
            }
        }
        if (json.has("latitude")) {
            if (json.isNull("latitude")) {
                throw new IllegalArgumentException("Trying to set non-nullable field latitude to null.");
            } else {
                obj.setLatitude((double) json.getDouble("latitude"));
            }
        }
        if (json.has("pictureUrl")) {
            if (json.isNull("pictureUrl")) {
                obj.setPictureUrl(null);
            } else {
                obj.setPictureUrl((String) json.getString("pictureUrl"));
            }
        }
        // getBoolean in org.json also accepts the strings "true" and "false", in any letter case.
        if (json.has("done")) {
            if (json.isNull("done")) {
                throw new IllegalArgumentException("Trying to set non-nullable field done to null.");
            } else {
                obj.setDone((boolean) json.getBoolean("done"));
            }
        }
        if (json.has("partnerType")) {
            if (json.isNull("partnerType")) {
                obj.setPartnerType(null);
            } else {
                obj.setPartnerType((String) json.getString("partnerType"));
            }
        }
        if (json.has("typeId")) {
            if (json.isNull("typeId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field typeId to null.");
            } else {
                obj.setTypeId((int) json.getInt("typeId"));
            }
        }
        if (json.has("postCode")) {
            if (json.isNull("postCode")) {
                obj.setPostCode(null);
            } else {
                obj.setPostCode((String) json.getString("postCode"));
            }
        }
        if (json.has("city")) {
            if (json.isNull("city")) {
                obj.setCity(null);
            } else {
                obj.setCity((String) json.getString("city"));
            }
        }
        if (json.has("phone")) {
            if (json.isNull("phone")) {
                obj.setPhone(null);
            } else {
                obj.setPhone((String) json.getString("phone"));
            }
        }
        if (json.has("email")) {
            if (json.isNull("email")) {
                obj.setEmail(null);
            } else {
                obj.setEmail((String) json.getString("email"));
            }
        }
        if (json.has("website")) {
            if (json.isNull("website")) {
                obj.setWebsite(null);
            } else {
                obj.setWebsite((String) json.getString("website"));
            }
        }
        if (json.has("entityId")) {
            if (json.isNull("entityId")) {
                obj.setEntityId(null);
            } else {
                obj.setEntityId((String) json.getString("entityId"));
            }
        }
        if (json.has("picturePinned")) {
            if (json.isNull("picturePinned")) {
                obj.setPicturePinned(null);
            } else {
                obj.setPicturePinned((String) json.getString("picturePinned"));
            }
        }
        if (json.has("pictureCircled")) {
            if (json.isNull("pictureCircled")) {
                obj.setPictureCircled(null);
            } else {
                obj.setPictureCircled((String) json.getString("pictureCircled"));
            }
        }
        if (json.has("address")) {
            if (json.isNull("address")) {
                obj.setAddress(null);
            } else {
                obj.setAddress((String) json.getString("address"));
            }
        }
        if (json.has("partnerPicture")) {
            if (json.isNull("partnerPicture")) {
                obj.setPartnerPicture(null);
            } else {
                obj.setPartnerPicture((String) json.getString("partnerPicture"));
            }
        }
        // Returns the created or reused object. JSON keys that match no field are never read, so
        // they are ignored.
        return obj;
    }

    /**
     * Reads one JSON object token by token and always creates a new row through createObject;
     * there is no primary-key lookup or update path. Fields are applied in the order they appear
     * in the stream, and names it does not know are skipped. A null for a primitive field throws
     * IllegalArgumentException once the reader has consumed that null.
     */
    @SuppressWarnings("cast")
    public static com.dallevex.allibert.travels.model.TravelActivity createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Created before any token is read, so the object exists without an explicit key.
        // activityId is set only when that name turns up in the stream, at whatever position it
        // appears.
        com.dallevex.allibert.travels.model.TravelActivity obj = realm.createObject(com.dallevex.allibert.travels.model.TravelActivity.class);
        reader.beginObject();
        // hasNext turns false at the object's closing brace, which ends the loop before endObject
        // consumes that brace.
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("activityId")) {
                // peek inspects the next token without consuming it, so a null must be consumed
                // with skipValue; the reader is then past the value when the exception leaves.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field activityId to null.");
                } else {
                    // nextInt accepts a number or a numeric string but throws
                    // NumberFormatException for a value it cannot hold exactly as int, such as
                    // 3.7. The JSONObject path is more lenient here, since getInt truncates 3.7 to
                    // 3.
                    obj.setActivityId((int) reader.nextInt());
                }
            } else if (name.equals("type")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    // For string fields the null is consumed first and the cell then cleared, so
                    // the reader stays aligned on the next name.
                    obj.setType(null);
                } else {
                    // nextString returns the text of a string token and the string form of a
                    // number token, so {"type": 5} stores "5".
                    obj.setType((String) reader.nextString());
                }
            } else if (name.equals("travelId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setTravelId(null);
                } else {
                    obj.setTravelId((String) reader.nextString());
                }
            } else if (name.equals("visibility")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setVisibility(null);
                } else {
                    obj.setVisibility((String) reader.nextString());
                }
            } else if (name.equals("lastUpdated")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field lastUpdated to null.");
                } else {
                    // nextLong reads lastUpdated as 64-bit, so 5000000000 fits here where nextInt
                    // would fail.
                    obj.setLastUpdated((long) reader.nextLong());
                }
            } else if (name.equals("name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setName(null);
                } else {
                    obj.setName((String) reader.nextString());
                }
            } else if (name.equals("partnerId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field partnerId to null.");
                } else {
                    obj.setPartnerId((int) reader.nextInt());
                }
            } else if (name.equals("reference")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setReference(null);
                } else {
                    obj.setReference((String) reader.nextString());
                }
            } else if (name.equals("subTypeDescription")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setSubTypeDescription(null);
                } else {
                    obj.setSubTypeDescription((String) reader.nextString());
                }
            } else if (name.equals("subTypeId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field subTypeId to null.");
                } else {
                    obj.setSubTypeId((int) reader.nextInt());
                }
            } else if (name.equals("difficultyId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field difficultyId to null.");
                } else {
                    obj.setDifficultyId((int) reader.nextInt());
                }
            } else if (name.equals("difficultyDescription")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setDifficultyDescription(null);
                } else {
                    obj.setDifficultyDescription((String) reader.nextString());
                }
            } else if (name.equals("heightDifference")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field heightDifference to null.");
                } else {
                    obj.setHeightDifference((int) reader.nextInt());
                }
            } else if (name.equals("heightDifferenceNegative")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field heightDifferenceNegative to null.");
                } else {
                    obj.setHeightDifferenceNegative((int) reader.nextInt());
                }
            } else if (name.equals("lengthInMetres")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field lengthInMetres to null.");
                } else {
                    obj.setLengthInMetres((int) reader.nextInt());
                }
            } else if (name.equals("durationInMinutes")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field durationInMinutes to null.");
                } else {
                    obj.setDurationInMinutes((int) reader.nextInt());
                }
            } else if (name.equals("climax")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field climax to null.");
                } else {
                    obj.setClimax((int) reader.nextInt());
                }
            } else if (name.equals("presentationUrl")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setPresentationUrl(null);
                } else {
                    obj.setPresentationUrl((String) reader.nextString());
                }
            } else if (name.equals("urlSchema")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setUrlSchema(null);
                } else {
                    obj.setUrlSchema((String) reader.nextString());
                }
            } else if (name.equals("startTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field startTime to null.");
                } else {
                    obj.setStartTime((int) reader.nextInt());
                }
            } else if (name.equals("urlZip")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setUrlZip(null);
                } else {
                    obj.setUrlZip((String) reader.nextString());
                }
            } else if (name.equals("day")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field day to null.");
                } else {
                    obj.setDay((int) reader.nextInt());
                }
            } else if (name.equals("positionInDay")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field positionInDay to null.");
                } else {
                    obj.setPositionInDay((int) reader.nextInt());
                }
            } else if (name.equals("date")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field date to null.");
                } else {
                    obj.setDate((long) reader.nextLong());
                }
            } else if (name.equals("timeString")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setTimeString(null);
                } else {
                    obj.setTimeString((String) reader.nextString());
                }
            } else if (name.equals("downloadMessages")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setDownloadMessages(null);
                } else {
                    obj.setDownloadMessages((String) reader.nextString());
                }
            } else if (name.equals("travelActivitieDescription")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setTravelActivitieDescription(null);
                } else {
                    obj.setTravelActivitieDescription((String) reader.nextString());
                }
            } else if (name.equals("pictureMainType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setPictureMainType(null);
                } else {
                    obj.setPictureMainType((String) reader.nextString());
                }
            } else if (name.equals("pictureSubType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setPictureSubType(null);
                } else {
                    obj.setPictureSubType((String) reader.nextString());
                }
            } else if (name.equals("mbtilesDownloadUrl")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setMbtilesDownloadUrl(null);
                } else {
                    obj.setMbtilesDownloadUrl((String) reader.nextString());
                }
            } else if (name.equals("longitude")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field longitude to null.");
                } else {
                    // nextDouble also parses numeric strings; a boolean token here fails with an
                    // exception from the reader.
                    obj.setLongitude((double) reader.nextDouble());
                }
            } else if (name.equals("latitude")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field latitude to null.");
                } else {
                    obj.setLatitude((double) reader.nextDouble());
                }
            } else if (name.equals("pictureUrl")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setPictureUrl(null);
                } else {
                    obj.setPictureUrl((String) reader.nextString());
                }
            } else if (name.equals("done")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field done to null.");
                } else {
                    // nextBoolean takes only a true or false token. Unlike getBoolean in the
                    // object path, the string "true" is rejected with IllegalStateException.
                    obj.setDone((boolean) reader.nextBoolean());
                }
            } else if (name.equals("partnerType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setPartnerType(null);
                } else {
                    obj.setPartnerType((String) reader.nextString());
                }
            } else if (name.equals("typeId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field typeId to null.");
                } else {
                    obj.setTypeId((int) reader.nextInt());
                }
            } else if (name.equals("postCode")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setPostCode(null);
                } else {
                    obj.setPostCode((String) reader.nextString());
                }
            } else if (name.equals("city")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setCity(null);
                } else {
                    obj.setCity((String) reader.nextString());
                }
            } else if (name.equals("phone")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setPhone(null);
                } else {
                    obj.setPhone((String) reader.nextString());
                }
            } else if (name.equals("email")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setEmail(null);
                } else {
                    obj.setEmail((String) reader.nextString());
                }
            } else if (name.equals("website")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setWebsite(null);
                } else {
                    obj.setWebsite((String) reader.nextString());
                }
            } else if (name.equals("entityId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setEntityId(null);
                } else {
                    obj.setEntityId((String) reader.nextString());
                }
            } else if (name.equals("picturePinned")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setPicturePinned(null);
                } else {
                    obj.setPicturePinned((String) reader.nextString());
                }
            } else if (name.equals("pictureCircled")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setPictureCircled(null);
                } else {
                    obj.setPictureCircled((String) reader.nextString());
                }
            } else if (name.equals("address")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setAddress(null);
                } else {
                    obj.setAddress((String) reader.nextString());
                }
            } else if (name.equals("partnerPicture")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setPartnerPicture(null);
                } else {
                    obj.setPartnerPicture((String) reader.nextString());
                }
            } else {
                // Names this class does not know are skipped whole, nested objects and arrays
                // included, so extra fields in the input do not break parsing.
                reader.skipValue();
            }
        }
        // Consumes the closing brace so that the caller's reader continues right after this
        // object, for example at the next array element.
        reader.endObject();
        return obj;
    }

    /**
     * Puts a TravelActivity into realm and returns the managed version. An object already managed
     * by a Realm at the same path comes back as it is. With update true, a row whose key equals
     * the object's activityId is overwritten through update(); otherwise copy() makes a new row.
     */
    public static com.dallevex.allibert.travels.model.TravelActivity copyOrUpdate(Realm realm, com.dallevex.allibert.travels.model.TravelActivity object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        // Path equality identifies the same Realm file. An object managed by a different file
        // falls through and is copied into this one, not moved.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        com.dallevex.allibert.travels.model.TravelActivity realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(com.dallevex.allibert.travels.model.TravelActivity.class);
            long pkColumnIndex = table.getPrimaryKey();
            // The int key from getActivityId is widened to long for the search; -1 marks no match
            // and switches to copy.
            long rowIndex = table.findFirstLong(pkColumnIndex, object.getActivityId());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                realmObject = new TravelActivityRealmProxy(realm.schema.getColumnInfo(com.dallevex.allibert.travels.model.TravelActivity.class));
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // The source is mapped to the found proxy before update() runs, so the caller's
                // cache records which managed object each source became.
                cache.put(object, (RealmObjectProxy) realmObject);
            }
        }
        // canUpdate starts as update and is cleared on a miss, so copy still receives the caller's
        // original update flag after a failed lookup.
        return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates a new row keyed by the source's activityId and writes all 46 fields from the source
     * into it, registering the pair in cache first. The source is only read, so it may be a plain
     * object or a proxy from another Realm.
     */
    public static com.dallevex.allibert.travels.model.TravelActivity copy(Realm realm, com.dallevex.allibert.travels.model.TravelActivity newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        com.dallevex.allibert.travels.model.TravelActivity realmObject = realm.createObject(com.dallevex.allibert.travels.model.TravelActivity.class, newObject.getActivityId());
        // Registered before the fields are written, so the cache already maps this source to its
        // managed copy while the copy is filled.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        // Writes the key again with the value createObject already received, so the cell ends up
        // unchanged.
        realmObject.setActivityId(newObject.getActivityId());
        // A null from the source reaches the setter as null and clears the cell through setNull,
        // so nulls carry over into the managed row.
        realmObject.setType(newObject.getType());
        realmObject.setTravelId(newObject.getTravelId());
        realmObject.setVisibility(newObject.getVisibility());
        realmObject.setLastUpdated(newObject.getLastUpdated());
        realmObject.setName(newObject.getName());
        realmObject.setPartnerId(newObject.getPartnerId());
        realmObject.setReference(newObject.getReference());
        realmObject.setSubTypeDescription(newObject.getSubTypeDescription());
        realmObject.setSubTypeId(newObject.getSubTypeId());
        realmObject.setDifficultyId(newObject.getDifficultyId());
        realmObject.setDifficultyDescription(newObject.getDifficultyDescription());
        realmObject.setHeightDifference(newObject.getHeightDifference());
        realmObject.setHeightDifferenceNegative(newObject.getHeightDifferenceNegative());
        realmObject.setLengthInMetres(newObject.getLengthInMetres());
        realmObject.setDurationInMinutes(newObject.getDurationInMinutes());
        realmObject.setClimax(newObject.getClimax());
        realmObject.setPresentationUrl(newObject.getPresentationUrl());
        realmObject.setUrlSchema(newObject.getUrlSchema());
        realmObject.setStartTime(newObject.getStartTime());
        realmObject.setUrlZip(newObject.getUrlZip());
        realmObject.setDay(newObject.getDay());
        realmObject.setPositionInDay(newObject.getPositionInDay());
        realmObject.setDate(newObject.getDate());
        realmObject.setTimeString(newObject.getTimeString());
        realmObject.setDownloadMessages(newObject.getDownloadMessages());
        realmObject.setTravelActivitieDescription(newObject.getTravelActivitieDescription());
        realmObject.setPictureMainType(newObject.getPictureMainType());
        realmObject.setPictureSubType(newObject.getPictureSubType());
        realmObject.setMbtilesDownloadUrl(newObject.getMbtilesDownloadUrl());
        realmObject.setLongitude(newObject.getLongitude());
        realmObject.setLatitude(newObject.getLatitude());
        realmObject.setPictureUrl(newObject.getPictureUrl());
        realmObject.setDone(newObject.isDone());
        realmObject.setPartnerType(newObject.getPartnerType());
        realmObject.setTypeId(newObject.getTypeId());
        realmObject.setPostCode(newObject.getPostCode());
        realmObject.setCity(newObject.getCity());
        realmObject.setPhone(newObject.getPhone());
        realmObject.setEmail(newObject.getEmail());
        realmObject.setWebsite(newObject.getWebsite());
        realmObject.setEntityId(newObject.getEntityId());
        realmObject.setPicturePinned(newObject.getPicturePinned());
        realmObject.setPictureCircled(newObject.getPictureCircled());
        realmObject.setAddress(newObject.getAddress());
        realmObject.setPartnerPicture(newObject.getPartnerPicture());
        return realmObject;
    }

    /**
     * Copies a managed object into a new plain TravelActivity, with cache keyed by the source so
     * that one source yields one plain copy per call. currentDepth and maxDepth limit how deep
     * copying goes. This class has only primitive and string fields, so depth here only decides
     * whether a copy is made at all.
     */
    public static com.dallevex.allibert.travels.model.TravelActivity createDetachedCopy(com.dallevex.allibert.travels.model.TravelActivity realmObject, int currentDepth, int maxDepth, Map<RealmObject, RealmObjectProxy.CacheData<RealmObject>> cache) {
        // Past maxDepth the result is null: with maxDepth 0, a call at depth 0 copies and a call
        // at depth 1 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmObject> cachedObject = cache.get(realmObject);
        com.dallevex.allibert.travels.model.TravelActivity standaloneObject;
        if (cachedObject != null) {
            // A cached copy made at the same or a shallower depth is reused as it is: cached at
            // minDepth 1, a request at depth 2 returns it unchanged.
            if (currentDepth >= cachedObject.minDepth) {
                return (com.dallevex.allibert.travels.model.TravelActivity) cachedObject.object;
            }
            // A cached copy made deeper than now, say at minDepth 3 and reached again at depth 1,
            // is refilled in place and its minDepth lowered to 1, so callers holding it see the
            // rewritten fields.
            standaloneObject = (com.dallevex.allibert.travels.model.TravelActivity) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            standaloneObject = new com.dallevex.allibert.travels.model.TravelActivity();
            // The new copy is cached before its fields are filled, so a later request for the same
            // source finds it instead of building a second one.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmObject>(currentDepth, (RealmObject) standaloneObject));
        }
        // Each getter reads the managed row, so the source's realm has to stay valid for the whole
        // copy.
        standaloneObject.setActivityId(realmObject.getActivityId());
        standaloneObject.setType(realmObject.getType());
        standaloneObject.setTravelId(realmObject.getTravelId());
        standaloneObject.setVisibility(realmObject.getVisibility());
        standaloneObject.setLastUpdated(realmObject.getLastUpdated());
        standaloneObject.setName(realmObject.getName());
        standaloneObject.setPartnerId(realmObject.getPartnerId());
        standaloneObject.setReference(realmObject.getReference());
        standaloneObject.setSubTypeDescription(realmObject.getSubTypeDescription());
        standaloneObject.setSubTypeId(realmObject.getSubTypeId());
        standaloneObject.setDifficultyId(realmObject.getDifficultyId());
        standaloneObject.setDifficultyDescription(realmObject.getDifficultyDescription());
        standaloneObject.setHeightDifference(realmObject.getHeightDifference());
        standaloneObject.setHeightDifferenceNegative(realmObject.getHeightDifferenceNegative());
        standaloneObject.setLengthInMetres(realmObject.getLengthInMetres());
        standaloneObject.setDurationInMinutes(realmObject.getDurationInMinutes());
        standaloneObject.setClimax(realmObject.getClimax());
        standaloneObject.setPresentationUrl(realmObject.getPresentationUrl());
        standaloneObject.setUrlSchema(realmObject.getUrlSchema());
        standaloneObject.setStartTime(realmObject.getStartTime());
        standaloneObject.setUrlZip(realmObject.getUrlZip());
        standaloneObject.setDay(realmObject.getDay());
        standaloneObject.setPositionInDay(realmObject.getPositionInDay());
        standaloneObject.setDate(realmObject.getDate());
        standaloneObject.setTimeString(realmObject.getTimeString());
        standaloneObject.setDownloadMessages(realmObject.getDownloadMessages());
        standaloneObject.setTravelActivitieDescription(realmObject.getTravelActivitieDescription());
        standaloneObject.setPictureMainType(realmObject.getPictureMainType());
        standaloneObject.setPictureSubType(realmObject.getPictureSubType());
        standaloneObject.setMbtilesDownloadUrl(realmObject.getMbtilesDownloadUrl());
        standaloneObject.setLongitude(realmObject.getLongitude());
        standaloneObject.setLatitude(realmObject.getLatitude());
        standaloneObject.setPictureUrl(realmObject.getPictureUrl());
        standaloneObject.setDone(realmObject.isDone());
        standaloneObject.setPartnerType(realmObject.getPartnerType());
        standaloneObject.setTypeId(realmObject.getTypeId());
        standaloneObject.setPostCode(realmObject.getPostCode());
        standaloneObject.setCity(realmObject.getCity());
        standaloneObject.setPhone(realmObject.getPhone());
        standaloneObject.setEmail(realmObject.getEmail());
        standaloneObject.setWebsite(realmObject.getWebsite());
        standaloneObject.setEntityId(realmObject.getEntityId());
        standaloneObject.setPicturePinned(realmObject.getPicturePinned());
        standaloneObject.setPictureCircled(realmObject.getPictureCircled());
        standaloneObject.setAddress(realmObject.getAddress());
        standaloneObject.setPartnerPicture(realmObject.getPartnerPicture());
        return standaloneObject;
    }

    /**
     * Overwrites every field of the managed realmObject with the values from newObject except
     * activityId. The key is left alone because copyOrUpdate found this row by that very key.
     */
    static com.dallevex.allibert.travels.model.TravelActivity update(Realm realm, com.dallevex.allibert.travels.model.TravelActivity realmObject, com.dallevex.allibert.travels.model.TravelActivity newObject, Map<RealmObject, RealmObjectProxy> cache) {
        // Nulls from newObject clear the string cells, so an update from a partly empty object
        // erases those fields rather than keeping the old values.
        realmObject.setType(newObject.getType());
        realmObject.setTravelId(newObject.getTravelId());
        realmObject.setVisibility(newObject.getVisibility());
        realmObject.setLastUpdated(newObject.getLastUpdated());
        realmObject.setName(newObject.getName());
        realmObject.setPartnerId(newObject.getPartnerId());
        realmObject.setReference(newObject.getReference());
        realmObject.setSubTypeDescription(newObject.getSubTypeDescription());
        realmObject.setSubTypeId(newObject.getSubTypeId());
        realmObject.setDifficultyId(newObject.getDifficultyId());
        realmObject.setDifficultyDescription(newObject.getDifficultyDescription());
        realmObject.setHeightDifference(newObject.getHeightDifference());
        realmObject.setHeightDifferenceNegative(newObject.getHeightDifferenceNegative());
        realmObject.setLengthInMetres(newObject.getLengthInMetres());
        realmObject.setDurationInMinutes(newObject.getDurationInMinutes());
        realmObject.setClimax(newObject.getClimax());
        realmObject.setPresentationUrl(newObject.getPresentationUrl());
        realmObject.setUrlSchema(newObject.getUrlSchema());
        realmObject.setStartTime(newObject.getStartTime());
        realmObject.setUrlZip(newObject.getUrlZip());
        realmObject.setDay(newObject.getDay());
        realmObject.setPositionInDay(newObject.getPositionInDay());
        realmObject.setDate(newObject.getDate());
        realmObject.setTimeString(newObject.getTimeString());
        realmObject.setDownloadMessages(newObject.getDownloadMessages());
        realmObject.setTravelActivitieDescription(newObject.getTravelActivitieDescription());
        realmObject.setPictureMainType(newObject.getPictureMainType());
        realmObject.setPictureSubType(newObject.getPictureSubType());
        realmObject.setMbtilesDownloadUrl(newObject.getMbtilesDownloadUrl());
        realmObject.setLongitude(newObject.getLongitude());
        realmObject.setLatitude(newObject.getLatitude());
        realmObject.setPictureUrl(newObject.getPictureUrl());
        realmObject.setDone(newObject.isDone());
        realmObject.setPartnerType(newObject.getPartnerType());
        realmObject.setTypeId(newObject.getTypeId());
        realmObject.setPostCode(newObject.getPostCode());
        realmObject.setCity(newObject.getCity());
        realmObject.setPhone(newObject.getPhone());
        realmObject.setEmail(newObject.getEmail());
        realmObject.setWebsite(newObject.getWebsite());
        realmObject.setEntityId(newObject.getEntityId());
        realmObject.setPicturePinned(newObject.getPicturePinned());
        realmObject.setPictureCircled(newObject.getPictureCircled());
        realmObject.setAddress(newObject.getAddress());
        realmObject.setPartnerPicture(newObject.getPartnerPicture());
        return realmObject;
    }

    /**
     * Builds a one-line dump of all 46 fields, or returns "Invalid object" when isValid() is
     * false, in which case no getter is called.
     */
    @Override
    public String toString() {
        if (!isValid()) {
            return "Invalid object";
        }
        // Output has the form TravelActivity = [{activityId:7},{type:null},...]: each field inside
        // braces, joined by commas, with the text null for null strings.
        StringBuilder stringBuilder = new StringBuilder("TravelActivity = [");
        stringBuilder.append("{activityId:");
        stringBuilder.append(getActivityId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        // Each non-null string getter runs twice, once for the test and once to append; both calls
        // read the same cell, so they agree.
        stringBuilder.append(getType() != null ? getType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{travelId:");
        stringBuilder.append(getTravelId() != null ? getTravelId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{visibility:");
        stringBuilder.append(getVisibility() != null ? getVisibility() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastUpdated:");
        stringBuilder.append(getLastUpdated());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(getName() != null ? getName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{partnerId:");
        stringBuilder.append(getPartnerId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{reference:");
        stringBuilder.append(getReference() != null ? getReference() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subTypeDescription:");
        stringBuilder.append(getSubTypeDescription() != null ? getSubTypeDescription() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subTypeId:");
        stringBuilder.append(getSubTypeId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{difficultyId:");
        stringBuilder.append(getDifficultyId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{difficultyDescription:");
        stringBuilder.append(getDifficultyDescription() != null ? getDifficultyDescription() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{heightDifference:");
        stringBuilder.append(getHeightDifference());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{heightDifferenceNegative:");
        stringBuilder.append(getHeightDifferenceNegative());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lengthInMetres:");
        stringBuilder.append(getLengthInMetres());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{durationInMinutes:");
        stringBuilder.append(getDurationInMinutes());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{climax:");
        stringBuilder.append(getClimax());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{presentationUrl:");
        stringBuilder.append(getPresentationUrl() != null ? getPresentationUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{urlSchema:");
        stringBuilder.append(getUrlSchema() != null ? getUrlSchema() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{startTime:");
        stringBuilder.append(getStartTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{urlZip:");
        stringBuilder.append(getUrlZip() != null ? getUrlZip() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{day:");
        stringBuilder.append(getDay());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{positionInDay:");
        stringBuilder.append(getPositionInDay());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{date:");
        stringBuilder.append(getDate());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{timeString:");
        stringBuilder.append(getTimeString() != null ? getTimeString() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{downloadMessages:");
        stringBuilder.append(getDownloadMessages() != null ? getDownloadMessages() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{travelActivitieDescription:");
        stringBuilder.append(getTravelActivitieDescription() != null ? getTravelActivitieDescription() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pictureMainType:");
        stringBuilder.append(getPictureMainType() != null ? getPictureMainType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pictureSubType:");
        stringBuilder.append(getPictureSubType() != null ? getPictureSubType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mbtilesDownloadUrl:");
        stringBuilder.append(getMbtilesDownloadUrl() != null ? getMbtilesDownloadUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{longitude:");
        stringBuilder.append(getLongitude());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{latitude:");
        stringBuilder.append(getLatitude());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pictureUrl:");
        stringBuilder.append(getPictureUrl() != null ? getPictureUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{done:");
        stringBuilder.append(isDone());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{partnerType:");
        stringBuilder.append(getPartnerType() != null ? getPartnerType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{typeId:");
        stringBuilder.append(getTypeId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{postCode:");
        stringBuilder.append(getPostCode() != null ? getPostCode() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{city:");
        stringBuilder.append(getCity() != null ? getCity() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{phone:");
        stringBuilder.append(getPhone() != null ? getPhone() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{email:");
        stringBuilder.append(getEmail() != null ? getEmail() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{website:");
        stringBuilder.append(getWebsite() != null ? getWebsite() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{entityId:");
        stringBuilder.append(getEntityId() != null ? getEntityId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{picturePinned:");
        stringBuilder.append(getPicturePinned() != null ? getPicturePinned() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pictureCircled:");
        stringBuilder.append(getPictureCircled() != null ? getPictureCircled() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{address:");
        stringBuilder.append(getAddress() != null ? getAddress() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{partnerPicture:");
        stringBuilder.append(getPartnerPicture() != null ? getPartnerPicture() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Combines the realm path, table name and row index with a multiplier of 31, starting from 17.
     * These are the same three values equals compares, so equal proxies get equal hashes.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        // The hash depends on the row's current index and is recomputed from live state on every
        // call.
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits: for 4294967301 (2^32 + 5) the high word 1 is XORed
        // in, giving 4294967300, whose int cast is 4.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row: same realm path, same table name and
     * same row index. Field values are never compared.
     */
    @Override
    @SuppressWarnings("RedundantIfStatement")
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so a plain TravelActivity holding identical data
        // is never equal to a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        TravelActivityRealmProxy aTravelActivity = (TravelActivityRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aTravelActivity.realm.getPath();
        // Tolerates null: two null paths count as equal, while one null and one non-null path do
        // not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aTravelActivity.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The index is compared last, after path and table agree, so index 3 in two different
        // tables does not match.
        if (row.getIndex() != aTravelActivity.row.getIndex()) return false;

        return true;
    }

}
