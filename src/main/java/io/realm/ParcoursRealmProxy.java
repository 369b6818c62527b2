/*
 * Maps the Parcours model onto a Realm table named class_Parcours with 40 columns, one of them a
 * link list to GpxPoint rows. Static methods create or check that table and return a
 * ParcoursColumnInfo holding its column indexes. Each proxy instance uses those indexes to read
 * and write its bound row, running the Realm's validity check before every access. Other static
 * methods build managed objects from an org.json object or an Android JsonReader stream, copy or
 * update unmanaged objects into a Realm by the id primary key, and make detached copies down to a
 * chosen depth. Each GpxPoint element is handed to GpxPointRealmProxy.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.dallevex.allibert.model.Parcours;
import com.dallevex.allibert.requests.gpxHike.model.GpxPoint;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.LinkView;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Subclass of Parcours whose accessors go to a Realm row instead of Java fields. The realm and row
 * fields it uses are assigned by the caller after construction, as createOrUpdateUsingJsonObject
 * and copyOrUpdate do, and both must be set before any accessor, toString, equals or hashCode
 * runs. Identity is the row, not the data: equals and hashCode use the Realm path, the table name
 * and the row index.
 */
public class ParcoursRealmProxy extends Parcours
    implements RealmObjectProxy {

    /**
     * Holds the column index of each Parcours field, resolved once by name so that accessors can
     * address columns by plain long offsets. validateTable creates one instance, and the fields
     * are final, so a table with a different layout needs a new instance.
     */
    static final class ParcoursColumnInfo extends ColumnInfo {

        /**
         * Each index below is the position of the same-named column in class_Parcours. The values
         * are looked up by name in the constructor rather than assumed from the order in which
         * initTable adds the columns.
         */
        public final long idIndex;
        public final long referenceIndex;
        public final long nameIndex;
        public final long authorIdIndex;
        public final long authorFirstNameIndex;
        public final long authorLastNameIndex;
        public final long subTypeIdIndex;
        public final long subTypeDescriptionIndex;
        public final long difficultyIdIndex;
        public final long difficultyDescriptionIndex;
        public final long lengthInMetresIndex;
        public final long durationInMinutesIndex;
        public final long pictureUrlIndex;
        public final long presentationUrlIndex;
        public final long heightDifferenceIndex;
        public final long heightDifferenceNegativeIndex;
        public final long descriptionIndex;
        public final long climaxIndex;
        public final long longitudeIndex;
        public final long latitudeIndex;
        public final long visibilityIndex;
        public final long timestampIndex;
        public final long downloadUrlIndex;
        public final long downloadMosUrlIndex;
        public final long tilesDownloadUrlIndex;
        public final long downloadMessagesIndex;
        public final long pictureMainTypeIndex;
        public final long pictureSubTypeIndex;
        public final long doneIndex;
        public final long dayIndex;
        public final long positionInDayIndex;
        public final long dateIndex;
        public final long startTimeIndex;
        public final long travelIdIndex;
        public final long cellTypeIndex;
        public final long dateParcoursIndex;
        public final long timeStringIndex;
        public final long urlSchemaIndex;
        public final long lastUpdatedIndex;
        /**
         * Index of the link-list column, which getGpxPoints and setGpxPoints reach through
         * row.getLinkList rather than as a scalar value.
         */
        public final long gpxPointsIndex;

        /**
         * Resolves each of the 40 columns with getValidColumnIndex, passing the path, the class
         * name Parcours and the field name. Each result is stored in its typed field and also put
         * into indicesMap under the field name. The map is created with room for the 40 entries so
         * that it does not need to grow while it is being filled.
         */
        ParcoursColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(40);
            this.idIndex = getValidColumnIndex(path, table, "Parcours", "id");
            indicesMap.put("id", this.idIndex);
            this.referenceIndex = getValidColumnIndex(path, table, "Parcours", "reference");
            indicesMap.put("reference", this.referenceIndex);
            this.nameIndex = getValidColumnIndex(path, table, "Parcours", "name");
            indicesMap.put("name", this.nameIndex);
            this.authorIdIndex = getValidColumnIndex(path, table, "Parcours", "authorId");
            indicesMap.put("authorId", this.authorIdIndex);
            this.authorFirstNameIndex = getValidColumnIndex(path, table, "Parcours", "authorFirstName");
            indicesMap.put("authorFirstName", this.authorFirstNameIndex);
            this.authorLastNameIndex = getValidColumnIndex(path, table, "Parcours", "authorLastName");
            indicesMap.put("authorLastName", this.authorLastNameIndex);
            this.subTypeIdIndex = getValidColumnIndex(path, table, "Parcours", "subTypeId");
            indicesMap.put("subTypeId", this.subTypeIdIndex);
            this.subTypeDescriptionIndex = getValidColumnIndex(path, table, "Parcours", "subTypeDescription");
            indicesMap.put("subTypeDescription", this.subTypeDescriptionIndex);
            this.difficultyIdIndex = getValidColumnIndex(path, table, "Parcours", "difficultyId");
            indicesMap.put("difficultyId", this.difficultyIdIndex);
            this.difficultyDescriptionIndex = getValidColumnIndex(path, table, "Parcours", "difficultyDescription");
            indicesMap.put("difficultyDescription", this.difficultyDescriptionIndex);
            this.lengthInMetresIndex = getValidColumnIndex(path, table, "Parcours", "lengthInMetres");
            indicesMap.put("lengthInMetres", this.lengthInMetresIndex);
            this.durationInMinutesIndex = getValidColumnIndex(path, table, "Parcours", "durationInMinutes");
            indicesMap.put("durationInMinutes", this.durationInMinutesIndex);
            this.pictureUrlIndex = getValidColumnIndex(path, table, "Parcours", "pictureUrl");
            indicesMap.put("pictureUrl", this.pictureUrlIndex);
            this.presentationUrlIndex = getValidColumnIndex(path, table, "Parcours", "presentationUrl");
            indicesMap.put("presentationUrl", this.presentationUrlIndex);
            this.heightDifferenceIndex = getValidColumnIndex(path, table, "Parcours", "heightDifference");
            indicesMap.put("heightDifference", this.heightDifferenceIndex);
            this.heightDifferenceNegativeIndex = getValidColumnIndex(path, table, "Parcours", "heightDifferenceNegative");
            indicesMap.put("heightDifferenceNegative", this.heightDifferenceNegativeIndex);
            this.descriptionIndex = getValidColumnIndex(path, table, "Parcours", "description");
            indicesMap.put("description", this.descriptionIndex);
            this.climaxIndex = getValidColumnIndex(path, table, "Parcours", "climax");
            indicesMap.put("climax", this.climaxIndex);
            this.longitudeIndex = getValidColumnIndex(path, table, "Parcours", "longitude");
            indicesMap.put("longitude", this.longitudeIndex);
            this.latitudeIndex = getValidColumnIndex(path, table, "Parcours", "latitude");
            indicesMap.put("latitude", this.latitudeIndex);
            this.visibilityIndex = getValidColumnIndex(path, table, "Parcours", "visibility");
            indicesMap.put("visibility", this.visibilityIndex);
            this.timestampIndex = getValidColumnIndex(path, table, "Parcours", "timestamp");
            indicesMap.put("timestamp", this.timestampIndex);
            this.downloadUrlIndex = getValidColumnIndex(path, table, "Parcours", "downloadUrl");
            indicesMap.put("downloadUrl", this.downloadUrlIndex);
            this.downloadMosUrlIndex = getValidColumnIndex(path, table, "Parcours", "downloadMosUrl");
            indicesMap.put("downloadMosUrl", this.downloadMosUrlIndex);
            this.tilesDownloadUrlIndex = getValidColumnIndex(path, table, "Parcours", "tilesDownloadUrl");
            indicesMap.put("tilesDownloadUrl", this.tilesDownloadUrlIndex);
            this.downloadMessagesIndex = getValidColumnIndex(path, table, "Parcours", "downloadMessages");
            indicesMap.put("downloadMessages", this.downloadMessagesIndex);
            this.pictureMainTypeIndex = getValidColumnIndex(path, table, "Parcours", "pictureMainType");
            indicesMap.put("pictureMainType", this.pictureMainTypeIndex);
            this.pictureSubTypeIndex = getValidColumnIndex(path, table, "Parcours", "pictureSubType");
            indicesMap.put("pictureSubType", this.pictureSubTypeIndex);
            this.doneIndex = getValidColumnIndex(path, table, "Parcours", "done");
            indicesMap.put("done", this.doneIndex);
            this.dayIndex = getValidColumnIndex(path, table, "Parcours", "day");
            indicesMap.put("day", this.dayIndex);
            this.positionInDayIndex = getValidColumnIndex(path, table, "Parcours", "positionInDay");
            indicesMap.put("positionInDay", this.positionInDayIndex);
            this.dateIndex = getValidColumnIndex(path, table, "Parcours", "date");
            indicesMap.put("date", this.dateIndex);
            this.startTimeIndex = getValidColumnIndex(path, table, "Parcours", "startTime");
            indicesMap.put("startTime", this.startTimeIndex);
            this.travelIdIndex = getValidColumnIndex(path, table, "Parcours", "travelId");
            indicesMap.put("travelId", this.travelIdIndex);
            this.cellTypeIndex = getValidColumnIndex(path, table, "Parcours", "cellType");
            indicesMap.put("cellType", this.cellTypeIndex);
            this.dateParcoursIndex = getValidColumnIndex(path, table, "Parcours", "dateParcours");
            indicesMap.put("dateParcours", this.dateParcoursIndex);
            this.timeStringIndex = getValidColumnIndex(path, table, "Parcours", "timeString");
            indicesMap.put("timeString", this.timeStringIndex);
            this.urlSchemaIndex = getValidColumnIndex(path, table, "Parcours", "urlSchema");
            indicesMap.put("urlSchema", this.urlSchemaIndex);
            this.lastUpdatedIndex = getValidColumnIndex(path, table, "Parcours", "lastUpdated");
            indicesMap.put("lastUpdated", this.lastUpdatedIndex);
            this.gpxPointsIndex = getValidColumnIndex(path, table, "Parcours", "gpxPoints");
            indicesMap.put("gpxPoints", this.gpxPointsIndex);

            // The name-to-index map is registered only after every lookup above has returned, so
            // this constructor never publishes a partly filled map.
            setIndicesMap(indicesMap);
        }
    }

    /**
     * Column indexes shared with the schema info passed to the constructor; no accessor looks a
     * column up by name at run time.
     */
    private final ParcoursColumnInfo columnInfo;
    /**
     * Created on the first getGpxPoints call and returned by every later call on this proxy, so
     * all callers on one instance share a single RealmList over the row's links.
     */
    private RealmList<GpxPoint> gpxPointsRealmList;
    /**
     * Field names in the same order in which initTable adds their columns; handed out read-only by
     * getFieldNames.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("id");
        fieldNames.add("reference");
        fieldNames.add("name");
        fieldNames.add("authorId");
        fieldNames.add("authorFirstName");
        fieldNames.add("authorLastName");
        fieldNames.add("subTypeId");
        fieldNames.add("subTypeDescription");
        fieldNames.add("difficultyId");
        fieldNames.add("difficultyDescription");
        fieldNames.add("lengthInMetres");
        fieldNames.add("durationInMinutes");
        fieldNames.add("pictureUrl");
        fieldNames.add("presentationUrl");
        fieldNames.add("heightDifference");
        fieldNames.add("heightDifferenceNegative");
        fieldNames.add("description");
        fieldNames.add("climax");
        fieldNames.add("longitude");
        fieldNames.add("latitude");
        fieldNames.add("visibility");
        fieldNames.add("timestamp");
        fieldNames.add("downloadUrl");
        fieldNames.add("downloadMosUrl");
        fieldNames.add("tilesDownloadUrl");
        fieldNames.add("downloadMessages");
        fieldNames.add("pictureMainType");
        fieldNames.add("pictureSubType");
        fieldNames.add("done");
        fieldNames.add("day");
        fieldNames.add("positionInDay");
        fieldNames.add("date");
        fieldNames.add("startTime");
        fieldNames.add("travelId");
        fieldNames.add("cellType");
        fieldNames.add("dateParcours");
        fieldNames.add("timeString");
        fieldNames.add("urlSchema");
        fieldNames.add("lastUpdated");
        fieldNames.add("gpxPoints");
        // The unmodifiable view makes add or remove calls by getFieldNames callers throw
        // UnsupportedOperationException, so the list always holds exactly the 40 names added
        // above.
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Narrows the ColumnInfo to ParcoursColumnInfo, so any other ColumnInfo subclass fails here
     * with a ClassCastException. realm and row are not set here, and the caller must assign both
     * before using an accessor.
     */
    ParcoursRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (ParcoursColumnInfo) columnInfo;
    }

    /**
     * Reads the INTEGER column as a long and narrows it to int. Values written through setId are
     * ints, so the round trip is exact: setId(-5) stores -5L and getId returns -5. The validity
     * check runs before the row is touched, so a Realm that can no longer be used fails at the
     * check and not at the row read.
     */
    @SuppressWarnings("cast")
    public int getId() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.idIndex);
    }

    /**
     * Widens the int to long for the INTEGER column. id is the indexed primary key, so changing it
     * changes which row findFirstLong returns for a given key in copyOrUpdate and
     * createOrUpdateUsingJsonObject.
     */
    public void setId(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.idIndex, (long) value);
    }

    /**
     * Returns the stored text, or null when the cell was cleared by setReference(null) or by a
     * JSON null in one of the readers.
     */
    public String getReference() {
        realm.checkIfValid();
        return row.getString(columnInfo.referenceIndex);
    }

    /**
     * Every String setter in this class follows this pattern: null clears the cell with setNull
     * and returns early, and any other value is stored as given. This depends on initTable
     * creating string columns as nullable, which validateTable also requires.
     */
    public void setReference(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.referenceIndex);
            return;
        }
        row.setString(columnInfo.referenceIndex, value);
    }

    public String getName() {
        realm.checkIfValid();
        return row.getString(columnInfo.nameIndex);
    }

    public void setName(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.nameIndex);
            return;
        }
        row.setString(columnInfo.nameIndex, value);
    }

    public String getAuthorId() {
        realm.checkIfValid();
        return row.getString(columnInfo.authorIdIndex);
    }

    public void setAuthorId(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.authorIdIndex);
            return;
        }
        row.setString(columnInfo.authorIdIndex, value);
    }

    public String getAuthorFirstName() {
        realm.checkIfValid();
        return row.getString(columnInfo.authorFirstNameIndex);
    }

    public void setAuthorFirstName(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.authorFirstNameIndex);
            return;
        }
        row.setString(columnInfo.authorFirstNameIndex, value);
    }

    public String getAuthorLastName() {
        realm.checkIfValid();
        return row.getString(columnInfo.authorLastNameIndex);
    }

    public void setAuthorLastName(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.authorLastNameIndex);
            return;
        }
        row.setString(columnInfo.authorLastNameIndex, value);
    }

    @SuppressWarnings("cast")
    public int getSubTypeId() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.subTypeIdIndex);
    }

    /**
     * Each int setter widens its argument to long without a range check, because every int fits in
     * the INTEGER column.
     */
    public void setSubTypeId(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.subTypeIdIndex, (long) value);
    }

    public String getSubTypeDescription() {
        realm.checkIfValid();
        return row.getString(columnInfo.subTypeDescriptionIndex);
    }

    public void setSubTypeDescription(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.subTypeDescriptionIndex);
            return;
        }
        row.setString(columnInfo.subTypeDescriptionIndex, value);
    }

    @SuppressWarnings("cast")
    public int getDifficultyId() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.difficultyIdIndex);
    }

    public void setDifficultyId(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.difficultyIdIndex, (long) value);
    }

    public String getDifficultyDescription() {
        realm.checkIfValid();
        return row.getString(columnInfo.difficultyDescriptionIndex);
    }

    public void setDifficultyDescription(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.difficultyDescriptionIndex);
            return;
        }
        row.setString(columnInfo.difficultyDescriptionIndex, value);
    }

    /**
     * Same long-to-int narrowing as getId; for example, a length of 12500 metres is stored as
     * 12500L and read back as 12500.
     */
    @SuppressWarnings("cast")
    public int getLengthInMetres() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.lengthInMetresIndex);
    }

    public void setLengthInMetres(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.lengthInMetresIndex, (long) value);
    }

    @SuppressWarnings("cast")
    public int getDurationInMinutes() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.durationInMinutesIndex);
    }

    public void setDurationInMinutes(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.durationInMinutesIndex, (long) value);
    }

    public String getPictureUrl() {
        realm.checkIfValid();
        return row.getString(columnInfo.pictureUrlIndex);
    }

    public void setPictureUrl(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.pictureUrlIndex);
            return;
        }
        row.setString(columnInfo.pictureUrlIndex, value);
    }

    public String getPresentationUrl() {
        realm.checkIfValid();
        return row.getString(columnInfo.presentationUrlIndex);
    }

    public void setPresentationUrl(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.presentationUrlIndex);
            return;
        }
        row.setString(columnInfo.presentationUrlIndex, value);
    }

    @SuppressWarnings("cast")
    public int getHeightDifference() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.heightDifferenceIndex);
    }

    public void setHeightDifference(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.heightDifferenceIndex, (long) value);
    }

    @SuppressWarnings("cast")
    public int getHeightDifferenceNegative() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.heightDifferenceNegativeIndex);
    }

    public void setHeightDifferenceNegative(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.heightDifferenceNegativeIndex, (long) value);
    }

    public String getDescription() {
        realm.checkIfValid();
        return row.getString(columnInfo.descriptionIndex);
    }

    public void setDescription(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.descriptionIndex);
            return;
        }
        row.setString(columnInfo.descriptionIndex, value);
    }

    @SuppressWarnings("cast")
    public int getClimax() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.climaxIndex);
    }

    public void setClimax(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.climaxIndex, (long) value);
    }

    /**
     * The DOUBLE column keeps the whole double, so there is no narrowing here and the cast changes
     * nothing; a value of 6.8652 comes back exactly as stored.
     */
    public double getLongitude() {
        realm.checkIfValid();
        return (double) row.getDouble(columnInfo.longitudeIndex);
    }

    /**
     * Longitude and latitude are non-nullable DOUBLE columns, so there is no null branch here. A
     * JSON null for either field is rejected earlier in the JSON readers with an
     * IllegalArgumentException.
     */
    public void setLongitude(double value) {
        realm.checkIfValid();
        row.setDouble(columnInfo.longitudeIndex, (double) value);
    }

    public double getLatitude() {
        realm.checkIfValid();
        return (double) row.getDouble(columnInfo.latitudeIndex);
    }

    public void setLatitude(double value) {
        realm.checkIfValid();
        row.setDouble(columnInfo.latitudeIndex, (double) value);
    }

    public String getVisibility() {
        realm.checkIfValid();
        return row.getString(columnInfo.visibilityIndex);
    }

    public void setVisibility(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.visibilityIndex);
            return;
        }
        row.setString(columnInfo.visibilityIndex, value);
    }

    /**
     * Despite the name, this is an int accessor over an INTEGER column, so whatever the value
     * encodes must fit in 32 bits to be written through setTimestamp.
     */
    @SuppressWarnings("cast")
    public int getTimestamp() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.timestampIndex);
    }

    public void setTimestamp(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.timestampIndex, (long) value);
    }

    public String getDownloadUrl() {
        realm.checkIfValid();
        return row.getString(columnInfo.downloadUrlIndex);
    }

    public void setDownloadUrl(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.downloadUrlIndex);
            return;
        }
        row.setString(columnInfo.downloadUrlIndex, value);
    }

    public String getDownloadMosUrl() {
        realm.checkIfValid();
        return row.getString(columnInfo.downloadMosUrlIndex);
    }

    public void setDownloadMosUrl(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.downloadMosUrlIndex);
            return;
        }
        row.setString(columnInfo.downloadMosUrlIndex, value);
    }

    public String getTilesDownloadUrl() {
        realm.checkIfValid();
        return row.getString(columnInfo.tilesDownloadUrlIndex);
    }

    public void setTilesDownloadUrl(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.tilesDownloadUrlIndex);
            return;
        }
        row.setString(columnInfo.tilesDownloadUrlIndex, value);
    }

    public String getDownloadMessages() {
        realm.checkIfValid();
        return row.getString(columnInfo.downloadMessagesIndex);
    }

    public void setDownloadMessages(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.downloadMessagesIndex);
            return;
        }
        row.setString(columnInfo.downloadMessagesIndex, value);
    }

    public String getPictureMainType() {
        realm.checkIfValid();
        return row.getString(columnInfo.pictureMainTypeIndex);
    }

    public void setPictureMainType(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.pictureMainTypeIndex);
            return;
        }
        row.setString(columnInfo.pictureMainTypeIndex, value);
    }

    public String getPictureSubType() {
        realm.checkIfValid();
        return row.getString(columnInfo.pictureSubTypeIndex);
    }

    public void setPictureSubType(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.pictureSubTypeIndex);
            return;
        }
        row.setString(columnInfo.pictureSubTypeIndex, value);
    }

    @SuppressWarnings("cast")
    public int isDone() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.doneIndex);
    }

    public void setDone(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.doneIndex, (long) value);
    }

    @SuppressWarnings("cast")
    public int getDay() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.dayIndex);
    }

    public void setDay(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.dayIndex, (long) value);
    }

    @SuppressWarnings("cast")
    public int getPositionInDay() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.positionInDayIndex);
    }

    public void setPositionInDay(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.positionInDayIndex, (long) value);
    }

    /**
     * date is read as an int, while dateParcours and lastUpdated are read as longs. All three use
     * INTEGER columns, so only the Java type of the accessor limits the range.
     */
    @SuppressWarnings("cast")
    public int getDate() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.dateIndex);
    }

    public void setDate(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.dateIndex, (long) value);
    }

    @SuppressWarnings("cast")
    public int getStartTime() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.startTimeIndex);
    }

    public void setStartTime(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.startTimeIndex, (long) value);
    }

    public String getTravelId() {
        realm.checkIfValid();
        return row.getString(columnInfo.travelIdIndex);
    }

    public void setTravelId(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.travelIdIndex);
            return;
        }
        row.setString(columnInfo.travelIdIndex, value);
    }

    @SuppressWarnings("cast")
    public int getCellType() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.cellTypeIndex);
    }

    public void setCellType(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.cellTypeIndex, (long) value);
    }

    /**
     * Full long with no narrowing, so a value such as 1500000000000, which is beyond the int
     * range, survives the round trip. Only this column and lastUpdated skip the int cast.
     */
    public long getDateParcours() {
        realm.checkIfValid();
        return (long) row.getLong(columnInfo.dateParcoursIndex);
    }

    public void setDateParcours(long value) {
        realm.checkIfValid();
        row.setLong(columnInfo.dateParcoursIndex, (long) value);
    }

    public String getTimeString() {
        realm.checkIfValid();
        return row.getString(columnInfo.timeStringIndex);
    }

    public void setTimeString(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.timeStringIndex);
            return;
        }
        row.setString(columnInfo.timeStringIndex, value);
    }

    public String getUrlSchema() {
        realm.checkIfValid();
        return row.getString(columnInfo.urlSchemaIndex);
    }

    public void setUrlSchema(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.urlSchemaIndex);
            return;
        }
        row.setString(columnInfo.urlSchemaIndex, value);
    }

    public long getLastUpdated() {
        realm.checkIfValid();
        return (long) row.getLong(columnInfo.lastUpdatedIndex);
    }

    public void setLastUpdated(long value) {
        realm.checkIfValid();
        row.setLong(columnInfo.lastUpdatedIndex, (long) value);
    }

    /**
     * Builds the RealmList once, from the LinkView of the gpxPoints column, and caches it.
     * Repeated calls return the same instance, and additions or removals made through it change
     * the row's links in this Realm.
     */
    public RealmList<GpxPoint> getGpxPoints() {
        realm.checkIfValid();
        if (gpxPointsRealmList != null) {
            return gpxPointsRealmList;
        } else {
            LinkView linkView = row.getLinkList(columnInfo.gpxPointsIndex);
            gpxPointsRealmList = new RealmList<GpxPoint>(GpxPoint.class, linkView, realm);
            return gpxPointsRealmList;
        }
    }

    /**
     * Replaces the whole link list. The existing links are cleared first, so null leaves the list
     * empty rather than unchanged. Each element must be a valid managed object of this same Realm
     * instance. When an element fails a check, the exception comes after the clear and after any
     * earlier elements were linked, so the list is left partly rebuilt.
     */
    public void setGpxPoints(RealmList<GpxPoint> value) {
        realm.checkIfValid();
        LinkView links = row.getLinkList(columnInfo.gpxPointsIndex);
        links.clear();
        if (value == null) {
            return;
        }
        for (RealmObject linkedObject : (RealmList<? extends RealmObject>) value) {
            if (!linkedObject.isValid()) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            // The test compares Realm references, not paths, so an object from another Realm
            // instance on the same file is also rejected.
            if (linkedObject.realm != this.realm) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            // A link stores only the target's row index in its own table; the element's field
            // values are not read or copied.
            links.add(linkedObject.row.getIndex());
        }
    }

    /**
     * Creates class_Parcours with all 40 columns only when the table is absent; an existing table
     * is returned without any checks, which are left to validateTable. Strings are added as
     * nullable and numbers as not nullable, the same rules validateTable enforces, and the columns
     * are added in FIELD_NAMES order.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_Parcours")) {
            Table table = transaction.getTable("class_Parcours");
            table.addColumn(RealmFieldType.INTEGER, "id", false);
            table.addColumn(RealmFieldType.STRING, "reference", true);
            table.addColumn(RealmFieldType.STRING, "name", true);
            table.addColumn(RealmFieldType.STRING, "authorId", true);
            table.addColumn(RealmFieldType.STRING, "authorFirstName", true);
            table.addColumn(RealmFieldType.STRING, "authorLastName", true);
            table.addColumn(RealmFieldType.INTEGER, "subTypeId", false);
            table.addColumn(RealmFieldType.STRING, "subTypeDescription", true);
            table.addColumn(RealmFieldType.INTEGER, "difficultyId", false);
            table.addColumn(RealmFieldType.STRING, "difficultyDescription", true);
            table.addColumn(RealmFieldType.INTEGER, "lengthInMetres", false);
            table.addColumn(RealmFieldType.INTEGER, "durationInMinutes", false);
            table.addColumn(RealmFieldType.STRING, "pictureUrl", true);
            table.addColumn(RealmFieldType.STRING, "presentationUrl", true);
            table.addColumn(RealmFieldType.INTEGER, "heightDifference", false);
            table.addColumn(RealmFieldType.INTEGER, "heightDifferenceNegative", false);
            table.addColumn(RealmFieldType.STRING, "description", true);
            table.addColumn(RealmFieldType.INTEGER, "climax", false);
            table.addColumn(RealmFieldType.DOUBLE, "longitude", false);
            table.addColumn(RealmFieldType.DOUBLE, "latitude", false);
            table.addColumn(RealmFieldType.STRING, "visibility", true);
            table.addColumn(RealmFieldType.INTEGER, "timestamp", false);
            table.addColumn(RealmFieldType.STRING, "downloadUrl", true);
            table.addColumn(RealmFieldType.STRING, "downloadMosUrl", true);
            table.addColumn(RealmFieldType.STRING, "tilesDownloadUrl", true);
            table.addColumn(RealmFieldType.STRING, "downloadMessages", true);
            table.addColumn(RealmFieldType.STRING, "pictureMainType", true);
            table.addColumn(RealmFieldType.STRING, "pictureSubType", true);
            table.addColumn(RealmFieldType.INTEGER, "done", false);
            table.addColumn(RealmFieldType.INTEGER, "day", false);
            table.addColumn(RealmFieldType.INTEGER, "positionInDay", false);
            table.addColumn(RealmFieldType.INTEGER, "date", false);
            table.addColumn(RealmFieldType.INTEGER, "startTime", false);
            table.addColumn(RealmFieldType.STRING, "travelId", true);
            table.addColumn(RealmFieldType.INTEGER, "cellType", false);
            table.addColumn(RealmFieldType.INTEGER, "dateParcours", false);
            table.addColumn(RealmFieldType.STRING, "timeString", true);
            table.addColumn(RealmFieldType.STRING, "urlSchema", true);
            table.addColumn(RealmFieldType.INTEGER, "lastUpdated", false);
            // addColumnLink needs the target table to exist, so the GpxPoint table is created here
            // first if it is missing.
            if (!transaction.hasTable("class_GpxPoint")) {
                GpxPointRealmProxy.initTable(transaction);
            }
            table.addColumnLink(RealmFieldType.LIST, "gpxPoints", transaction.getTable("class_GpxPoint"));
            // id gets a search index and becomes the primary key. validateTable requires both, and
            // the findFirstLong lookups in the update paths search this column.
            table.addSearchIndex(table.getColumnIndex("id"));
            table.setPrimaryKey("id");
            return table;
        }
        return transaction.getTable("class_Parcours");
    }

    /**
     * Checks an existing class_Parcours against what this proxy expects and returns the resolved
     * column indexes. The first mismatch throws RealmMigrationNeededException with the Realm file
     * path. It requires exactly 40 columns, each named field with the expected type, nullable
     * strings, non-nullable numbers, id as an indexed primary key, and gpxPoints as a list linking
     * to a table with the same schema as class_GpxPoint.
     */
    public static ParcoursColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_Parcours")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The Parcours class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_Parcours");
        final long columnCount = table.getColumnCount();
        // The count must match exactly, so an extra column fails just as a missing one does; a
        // table with 41 columns reports "expected 40 but was 41".
        if (columnCount != 40) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 40 but was " + columnCount);
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // The loop bound of 40 matches the count just checked, so each column index from 0 to 39
        // exists. Names map to types, so the per-field checks below can look a field up by name.
        for (long i = 0; i < 40; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Indexes are resolved here, before the per-field checks, because the nullability tests
        // below read each column's index from columnInfo.
        final ParcoursColumnInfo columnInfo = new ParcoursColumnInfo(transaction.getPath(), table);

        // Every field goes through the same three tests: present by name, of the expected type,
        // then the expected nullability. id has two more tests, for the primary key and the search
        // index.
        if (!columnTypes.containsKey("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'id' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("id") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'id' in existing Realm file.");
        }
        // A nullable id is refused because getId and setId read and write a plain int, which
        // cannot hold null.
        if (table.isColumnNullable(columnInfo.idIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'id' does support null values in the existing Realm file. Use corresponding boxed type for field 'id' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        // getPrimaryKey returns a column index, so this compares positions and passes only when
        // the primary key column is the one named id.
        if (table.getPrimaryKey() != table.getColumnIndex("id")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'id' in existing Realm file. Add @PrimaryKey.");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("id"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'id' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        // String columns must be nullable, the reverse of the numeric rule, because the String
        // setters and both JSON readers write null into them through setNull.
        if (!columnTypes.containsKey("reference")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'reference' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("reference") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'reference' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.referenceIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'reference' is required. Either set @Required to field 'reference' or migrate using io.realm.internal.Table.convertColumnToNullable().");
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
        if (!columnTypes.containsKey("authorId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'authorId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("authorId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'authorId' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.authorIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'authorId' is required. Either set @Required to field 'authorId' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("authorFirstName")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'authorFirstName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("authorFirstName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'authorFirstName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.authorFirstNameIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'authorFirstName' is required. Either set @Required to field 'authorFirstName' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("authorLastName")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'authorLastName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("authorLastName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'authorLastName' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.authorLastNameIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'authorLastName' is required. Either set @Required to field 'authorLastName' or migrate using io.realm.internal.Table.convertColumnToNullable().");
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
        if (!columnTypes.containsKey("subTypeDescription")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'subTypeDescription' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("subTypeDescription") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'subTypeDescription' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.subTypeDescriptionIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'subTypeDescription' is required. Either set @Required to field 'subTypeDescription' or migrate using io.realm.internal.Table.convertColumnToNullable().");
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
        if (!columnTypes.containsKey("pictureUrl")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'pictureUrl' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("pictureUrl") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'pictureUrl' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.pictureUrlIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'pictureUrl' is required. Either set @Required to field 'pictureUrl' or migrate using io.realm.internal.Table.convertColumnToNullable().");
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
        if (!columnTypes.containsKey("description")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'description' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("description") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'description' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.descriptionIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'description' is required. Either set @Required to field 'description' or migrate using io.realm.internal.Table.convertColumnToNullable().");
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
        // The coordinate columns must be DOUBLE; an INTEGER column with the same name fails here
        // even though its values are numbers.
        if (!columnTypes.containsKey("longitude")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'longitude' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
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
        if (!columnTypes.containsKey("visibility")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'visibility' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("visibility") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'visibility' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.visibilityIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'visibility' is required. Either set @Required to field 'visibility' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("timestamp")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'timestamp' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("timestamp") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'timestamp' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.timestampIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'timestamp' does support null values in the existing Realm file. Use corresponding boxed type for field 'timestamp' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("downloadUrl")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'downloadUrl' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("downloadUrl") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'downloadUrl' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.downloadUrlIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'downloadUrl' is required. Either set @Required to field 'downloadUrl' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("downloadMosUrl")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'downloadMosUrl' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("downloadMosUrl") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'downloadMosUrl' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.downloadMosUrlIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'downloadMosUrl' is required. Either set @Required to field 'downloadMosUrl' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("tilesDownloadUrl")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'tilesDownloadUrl' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("tilesDownloadUrl") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'tilesDownloadUrl' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.tilesDownloadUrlIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'tilesDownloadUrl' is required. Either set @Required to field 'tilesDownloadUrl' or migrate using io.realm.internal.Table.convertColumnToNullable().");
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
        if (!columnTypes.containsKey("done")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'done' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("done") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'done' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.doneIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'done' does support null values in the existing Realm file. Use corresponding boxed type for field 'done' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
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
        if (!columnTypes.containsKey("date")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'date' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("date") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'date' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.dateIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'date' does support null values in the existing Realm file. Use corresponding boxed type for field 'date' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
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
        if (!columnTypes.containsKey("travelId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'travelId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("travelId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'travelId' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.travelIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'travelId' is required. Either set @Required to field 'travelId' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("cellType")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'cellType' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("cellType") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'cellType' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.cellTypeIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'cellType' does support null values in the existing Realm file. Use corresponding boxed type for field 'cellType' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        // dateParcours and lastUpdated are long in Java but use the same INTEGER column type as
        // the int fields; only the message names the Java type.
        if (!columnTypes.containsKey("dateParcours")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'dateParcours' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("dateParcours") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'dateParcours' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.dateParcoursIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'dateParcours' does support null values in the existing Realm file. Use corresponding boxed type for field 'dateParcours' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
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
        if (!columnTypes.containsKey("urlSchema")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'urlSchema' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("urlSchema") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'urlSchema' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.urlSchemaIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'urlSchema' is required. Either set @Required to field 'urlSchema' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("lastUpdated")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'lastUpdated' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("lastUpdated") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'lastUpdated' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.lastUpdatedIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'lastUpdated' does support null values in the existing Realm file. Use corresponding boxed type for field 'lastUpdated' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        // For the link list, only presence and LIST type are checked, with no nullability test;
        // the target table is then compared by schema.
        if (!columnTypes.containsKey("gpxPoints")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'gpxPoints'");
        }
        if (columnTypes.get("gpxPoints") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'GpxPoint' for field 'gpxPoints'");
        }
        if (!transaction.hasTable("class_GpxPoint")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_GpxPoint' for field 'gpxPoints'");
        }
        Table table_18 = transaction.getTable("class_GpxPoint");
        // Compares the table that gpxPoints actually links to with class_GpxPoint by schema, so a
        // link column pointing at a table with a different schema fails.
        if (!table.getLinkTarget(columnInfo.gpxPointsIndex).hasSameSchema(table_18)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmList type for field 'gpxPoints': '" + table.getLinkTarget(columnInfo.gpxPointsIndex).getName() + "' expected - was '" + table_18.getName() + "'");
        }
        // Reaching this return means every check passed, so each index in columnInfo names a
        // column of the expected type and nullability.
        return columnInfo;
    }

    /**
     * Returns the shared read-only list itself rather than a copy, so every caller sees the same
     * 40 names in column order.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Creates or updates one managed Parcours from a JSONObject. With update true, a row whose id
     * matches the JSON id is reused; otherwise a new row is created. Only keys present in json are
     * written, so an update is partial: {"id":7,"name":null} with update true and an existing row
     * 7 clears name and keeps every other column. A JSON null for a primitive field throws, and
     * any fields written before it stay written.
     */
    @SuppressWarnings("cast")
    public static Parcours createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // obj stays null unless the update lookup finds a row, and that null is what sends control
        // to the create branch below.
        Parcours obj = null;
        if (update) {
            Table table = realm.getTable(Parcours.class);
            long pkColumnIndex = table.getPrimaryKey();
            // -1 is findFirstLong's not-found result. It also stays -1 when json has no usable id,
            // so that case falls through to creation.
            long rowIndex = -1L;
            if (!json.isNull("id")) {
                // isNull is true both for a missing key and for a JSON null, so either case skips
                // the lookup.
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("id"));
            }
            if (rowIndex != -1L) {
                // Binds a fresh proxy to the found row by setting realm and row directly. The row
                // index comes from the lookup just made.
                obj = new ParcoursRealmProxy(realm.schema.getColumnInfo(Parcours.class));
                obj.realm = realm;
                obj.row = table.getUncheckedRow(rowIndex);
            }
        }
        if (obj == null) {
            // When json has an id key, creation receives it as the primary key value; without the
            // key, the object is created with no key value given.
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = realm.createObject(Parcours.class, null);
                } else {
                    obj = realm.createObject(Parcours.class, json.getInt("id"));
                }
            } else {
                obj = realm.createObject(Parcours.class);
            }
        }
        // id is written again even for a row found by that id, where the value is unchanged. This
        // block and every primitive block below throw IllegalArgumentException on a JSON null.
        if (json.has("id")) {
            if (json.isNull("id")) {
                throw new IllegalArgumentException("Trying to set non-nullable field id to null.");
            } else {
                obj.setId((int) json.getInt("id"));
            }
        }
        // String keys share this pattern: a JSON null clears the column, and any other value is
        // read with getString and stored.
        if (json.has("reference")) {
            if (json.isNull("reference")) {
                obj.setReference(null);
            } else {
                obj.setReference((String) json.getString("reference"));
            }
        }
        if (json.has("name")) {
            if (json.isNull("name")) {
                obj.setName(null);
            } else {
                obj.setName((String) json.getString("name"));
            }
        }
        if (json.has("authorId")) {
            if (json.isNull("authorId")) {
                obj.setAuthorId(null);
            } else {
                obj.setAuthorId((String) json.getString("authorId"));
            }
        }
        if (json.has("authorFirstName")) {
            if (json.isNull("authorFirstName")) {
                obj.setAuthorFirstName(null);
            } else {
                obj.setAuthorFirstName((String) json.getString("authorFirstName"));
            }
        }
        if (json.has("authorLastName")) {
            if (json.isNull("authorLastName")) {
                obj.setAuthorLastName(null);
            } else {
                obj.setAuthorLastName((String) json.getString("authorLastName"));
            }
        }
        if (json.has("subTypeId")) {
            if (json.isNull("subTypeId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field subTypeId to null.");
            } else {
                // getInt on a fractional value truncates toward zero, so 2.9 would be stored as 2.
                obj.setSubTypeId((int) json.getInt("subTypeId"));
            }
        }
        if (json.has("subTypeDescription")) {
            if (json.isNull("subTypeDescription")) {
                obj.setSubTypeDescription(null);
            } else {
                obj.setSubTypeDescription((String) json.getString("subTypeDescription"));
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
        if (json.has("pictureUrl")) {
            if (json.isNull("pictureUrl")) {
                obj.setPictureUrl(null);
            } else {
                obj.setPictureUrl((String) json.getString("pictureUrl"));
            }
        }
        if (json.has("presentationUrl")) {
            if (json.isNull("presentationUrl")) {
                obj.setPresentationUrl(null);
            } else {
                obj.setPresentationUrl((String) json.getString("presentationUrl"));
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
        if (json.has("description")) {
            if (json.isNull("description")) {
                obj.setDescription(null);
            } else {
                obj.setDescription((String) json.getString("description"));
            }
        }
        if (json.has("climax")) {
            if (json.isNull("climax")) {
                throw new IllegalArgumentException("Trying to set non-nullable field climax to null.");
            } else {
                obj.setClimax((int) json.getInt("climax"));
            }
        }
        // Coordinates are read with getDouble, so an integer JSON value such as 6 is stored as
        // 6.0.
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
        if (json.has("visibility")) {
            if (json.isNull("visibility")) {
                obj.setVisibility(null);
            } else {
                obj.setVisibility((String) json.getString("visibility"));
            }
        }
        if (json.has("timestamp")) {
            if (json.isNull("timestamp")) {
                throw new IllegalArgumentException("Trying to set non-nullable field timestamp to null.");
            } else {
                obj.setTimestamp((int) json.getInt("timestamp"));
            }
        }
        if (json.has("downloadUrl")) {
            if (json.isNull("downloadUrl")) {
                obj.setDownloadUrl(null);
            } else {
                obj.setDownloadUrl((String) json.getString("downloadUrl"));
            }
        }
        if (json.has("downloadMosUrl")) {
            if (json.isNull("downloadMosUrl")) {
                obj.setDownloadMosUrl(null);
            } else {
                obj.setDownloadMosUrl((String) json.getString("downloadMosUrl"));
            }
        }
        if (json.has("tilesDownloadUrl")) {
            if (json.isNull("tilesDownloadUrl")) {
                obj.setTilesDownloadUrl(null);
            } else {
                obj.setTilesDownloadUrl((String) json.getString("tilesDownloadUrl"));
            }
        }
        if (json.has("downloadMessages")) {
            if (json.isNull("downloadMessages")) {
                obj.setDownloadMessages(null);
            } else {
                obj.setDownloadMessages((String) json.getString("downloadMessages"));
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
        if (json.has("done")) {
            if (json.isNull("done")) {
                throw new IllegalArgumentException("Trying to set non-nullable field done to null.");
            } else {
                obj.setDone((int) json.getInt("done"));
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
        if (json.has("date")) {
            if (json.isNull("date")) {
                throw new IllegalArgumentException("Trying to set non-nullable field date to null.");
            } else {
                obj.setDate((int) json.getInt("date"));
            }
        }
        if (json.has("startTime")) {
            if (json.isNull("startTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field startTime to null.");
            } else {
                obj.setStartTime((int) json.getInt("startTime"));
            }
        }
        if (json.has("travelId")) {
            if (json.isNull("travelId")) {
                obj.setTravelId(null);
            } else {
                obj.setTravelId((String) json.getString("travelId"));
            }
        }
        if (json.has("cellType")) {
            if (json.isNull("cellType")) {
                throw new IllegalArgumentException("Trying to set non-nullable field cellType to null.");
            } else {
                obj.setCellType((int) json.getInt("cellType"));
            }
        }
        // Read with getLong, so values beyond the int range keep their full size, unlike the int
        // fields above.
        if (json.has("dateParcours")) {
            if (json.isNull("dateParcours")) {
                throw new IllegalArgumentException("Trying to set non-nullable field dateParcours to null.");
            } else {
                obj.setDateParcours((long) json.getLong("dateParcours"));
            }
        }
        if (json.has("timeString")) {
            if (json.isNull("timeString")) {
                obj.setTimeString(null);
            } else {
                obj.setTimeString((String) json.getString("timeString"));
            }
        }
        if (json.has("urlSchema")) {
            if (json.isNull("urlSchema")) {
                obj.setUrlSchema(null);
            } else {
                obj.setUrlSchema((String) json.getString("urlSchema"));
            }
        }
        if (json.has("lastUpdated")) {
            if (json.isNull("lastUpdated")) {
                throw new IllegalArgumentException("Trying to set non-nullable field lastUpdated to null.");
            } else {
                obj.setLastUpdated((long) json.getLong("lastUpdated"));
            }
        }
        // A JSON null clears the link list through setGpxPoints, and an array replaces it. Each
        // array element becomes a GpxPoint through GpxPointRealmProxy with the same update flag
        // and is appended in array order, so three objects leave exactly three links and an empty
        // array leaves none.
        if (json.has("gpxPoints")) {
            if (json.isNull("gpxPoints")) {
                obj.setGpxPoints(null);
            } else {
                // The clear removes only the links from this row; the GpxPoint rows they pointed
                // to are not deleted.
                obj.getGpxPoints().clear();
                JSONArray array = json.getJSONArray("gpxPoints");
                for (int i = 0; i < array.length(); i++) {
                    GpxPoint item = GpxPointRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    obj.getGpxPoints().add(item);
                }
            }
        }
        return obj;
    }

    /**
     * Streams one JSON object into a newly created managed Parcours. Unlike
     * createOrUpdateUsingJsonObject, it has no update path and never looks up an existing row.
     * Keys are handled in the order they arrive, and each value is consumed exactly once, so the
     * reader ends positioned after the object. A null for a primitive field throws after the
     * object was created and the earlier fields were written.
     */
    public static Parcours createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // The row is created before any key is read, so no primary key value is passed at
        // creation; an id in the stream is written later through setId.
        Parcours obj = realm.createObject(Parcours.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // peek inspects the token without consuming it. skipValue then consumes the null
                // both before the throw and before setting a nullable field to null, so the reader
                // is past the value in both cases.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field id to null.");
                } else {
                    // nextInt throws NumberFormatException when the number does not fit in an int,
                    // for example 3000000000.
                    obj.setId((int) reader.nextInt());
                }
            } else if (name.equals("reference")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setReference(null);
                } else {
                    // nextString also accepts a number token and returns its text, so 42 is stored
                    // as the string 42.
                    obj.setReference((String) reader.nextString());
                }
            } else if (name.equals("name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setName(null);
                } else {
                    obj.setName((String) reader.nextString());
                }
            } else if (name.equals("authorId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setAuthorId(null);
                } else {
                    obj.setAuthorId((String) reader.nextString());
                }
            } else if (name.equals("authorFirstName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setAuthorFirstName(null);
                } else {
                    obj.setAuthorFirstName((String) reader.nextString());
                }
            } else if (name.equals("authorLastName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setAuthorLastName(null);
                } else {
                    obj.setAuthorLastName((String) reader.nextString());
                }
            } else if (name.equals("subTypeId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field subTypeId to null.");
                } else {
                    obj.setSubTypeId((int) reader.nextInt());
                }
            } else if (name.equals("subTypeDescription")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setSubTypeDescription(null);
                } else {
                    obj.setSubTypeDescription((String) reader.nextString());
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
            } else if (name.equals("pictureUrl")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setPictureUrl(null);
                } else {
                    obj.setPictureUrl((String) reader.nextString());
                }
            } else if (name.equals("presentationUrl")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setPresentationUrl(null);
                } else {
                    obj.setPresentationUrl((String) reader.nextString());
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
            } else if (name.equals("description")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setDescription(null);
                } else {
                    obj.setDescription((String) reader.nextString());
                }
            } else if (name.equals("climax")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field climax to null.");
                } else {
                    obj.setClimax((int) reader.nextInt());
                }
            } else if (name.equals("longitude")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field longitude to null.");
                } else {
                    // nextDouble also parses a quoted numeric string, so "6.5" is read as 6.5.
                    obj.setLongitude((double) reader.nextDouble());
                }
            } else if (name.equals("latitude")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field latitude to null.");
                } else {
                    obj.setLatitude((double) reader.nextDouble());
                }
            } else if (name.equals("visibility")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setVisibility(null);
                } else {
                    obj.setVisibility((String) reader.nextString());
                }
            } else if (name.equals("timestamp")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field timestamp to null.");
                } else {
                    obj.setTimestamp((int) reader.nextInt());
                }
            } else if (name.equals("downloadUrl")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setDownloadUrl(null);
                } else {
                    obj.setDownloadUrl((String) reader.nextString());
                }
            } else if (name.equals("downloadMosUrl")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setDownloadMosUrl(null);
                } else {
                    obj.setDownloadMosUrl((String) reader.nextString());
                }
            } else if (name.equals("tilesDownloadUrl")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setTilesDownloadUrl(null);
                } else {
                    obj.setTilesDownloadUrl((String) reader.nextString());
                }
            } else if (name.equals("downloadMessages")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setDownloadMessages(null);
                } else {
                    obj.setDownloadMessages((String) reader.nextString());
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
            } else if (name.equals("done")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field done to null.");
                } else {
                    obj.setDone((int) reader.nextInt());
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
                    obj.setDate((int) reader.nextInt());
                }
            } else if (name.equals("startTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field startTime to null.");
                } else {
                    obj.setStartTime((int) reader.nextInt());
                }
            } else if (name.equals("travelId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setTravelId(null);
                } else {
                    obj.setTravelId((String) reader.nextString());
                }
            } else if (name.equals("cellType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field cellType to null.");
                } else {
                    obj.setCellType((int) reader.nextInt());
                }
            } else if (name.equals("dateParcours")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field dateParcours to null.");
                } else {
                    // nextLong keeps the full 64-bit value, matching the long accessor.
                    obj.setDateParcours((long) reader.nextLong());
                }
            } else if (name.equals("timeString")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setTimeString(null);
                } else {
                    obj.setTimeString((String) reader.nextString());
                }
            } else if (name.equals("urlSchema")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setUrlSchema(null);
                } else {
                    obj.setUrlSchema((String) reader.nextString());
                }
            } else if (name.equals("lastUpdated")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field lastUpdated to null.");
                } else {
                    obj.setLastUpdated((long) reader.nextLong());
                }
            } else if (name.equals("gpxPoints")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setGpxPoints(null);
                } else {
                    reader.beginArray();
                    while (reader.hasNext()) {
                        GpxPoint item = GpxPointRealmProxy.createUsingJsonStream(realm, reader);
                        obj.getGpxPoints().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Unknown names are skipped together with their whole value, nested objects and
                // arrays included, so extra input fields are ignored.
                reader.skipValue();
            }
        }
        // endObject consumes the closing brace, which leaves a caller reading an array of Parcours
        // positioned at the next element.
        reader.endObject();
        return obj;
    }

    /**
     * Brings a Parcours into realm and returns the managed version. An object already attached to
     * a Realm at the same path is returned unchanged, with no copy and no cache entry. With update
     * true, the id is looked up: an existing row is wrapped, cached under the source object and
     * overwritten by update, while a missing row falls back to copy.
     */
    public static Parcours copyOrUpdate(Realm realm, Parcours object, boolean update,
            Map<RealmObject, RealmObjectProxy> cache) {
        // realm is null for an object that was never added to a Realm. An object from a Realm at a
        // different path is copied like an unmanaged one.
        if (object.realm != null) {
            if (object.realm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        Parcours realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(Parcours.class);
            long pkColumnIndex = table.getPrimaryKey();
            // The lookup uses the source object's getId, so the source must already carry its key
            // value.
            long rowIndex = table.findFirstLong(pkColumnIndex, object.getId());
            if (rowIndex != -1L) {
                realmObject = new ParcoursRealmProxy(realm.schema.getColumnInfo(Parcours.class));
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // The mapping is cached before update runs, so any lookup of the same source
                // object during the update finds this proxy.
                cache.put(object, (RealmObjectProxy) realmObject);
            } else {
                // Clearing canUpdate only switches the branch below; copy still receives the
                // caller's original update flag and passes it on to the GpxPoint elements.
                canUpdate = false;
            }
        }

        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new row keyed by the source id, writes every column from the source, then links
     * each GpxPoint. Each element is taken from cache when it was already converted in this call
     * chain; otherwise GpxPointRealmProxy.copyOrUpdate converts it with the same update flag.
     */
    public static Parcours copy(Realm realm, Parcours newObject, boolean update,
            Map<RealmObject, RealmObjectProxy> cache) {
        Parcours realmObject = realm.createObject(Parcours.class, newObject.getId());
        // The new proxy is cached before any column or link is written, so a later visit to the
        // same source during this call reuses this row instead of creating another.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setId(newObject.getId());
        realmObject.setReference(newObject.getReference());
        realmObject.setName(newObject.getName());
        realmObject.setAuthorId(newObject.getAuthorId());
        realmObject.setAuthorFirstName(newObject.getAuthorFirstName());
        realmObject.setAuthorLastName(newObject.getAuthorLastName());
        realmObject.setSubTypeId(newObject.getSubTypeId());
        realmObject.setSubTypeDescription(newObject.getSubTypeDescription());
        realmObject.setDifficultyId(newObject.getDifficultyId());
        realmObject.setDifficultyDescription(newObject.getDifficultyDescription());
        realmObject.setLengthInMetres(newObject.getLengthInMetres());
        realmObject.setDurationInMinutes(newObject.getDurationInMinutes());
        realmObject.setPictureUrl(newObject.getPictureUrl());
        realmObject.setPresentationUrl(newObject.getPresentationUrl());
        realmObject.setHeightDifference(newObject.getHeightDifference());
        realmObject.setHeightDifferenceNegative(newObject.getHeightDifferenceNegative());
        realmObject.setDescription(newObject.getDescription());
        realmObject.setClimax(newObject.getClimax());
        realmObject.setLongitude(newObject.getLongitude());
        realmObject.setLatitude(newObject.getLatitude());
        realmObject.setVisibility(newObject.getVisibility());
        realmObject.setTimestamp(newObject.getTimestamp());
        realmObject.setDownloadUrl(newObject.getDownloadUrl());
        realmObject.setDownloadMosUrl(newObject.getDownloadMosUrl());
        realmObject.setTilesDownloadUrl(newObject.getTilesDownloadUrl());
        realmObject.setDownloadMessages(newObject.getDownloadMessages());
        realmObject.setPictureMainType(newObject.getPictureMainType());
        realmObject.setPictureSubType(newObject.getPictureSubType());
        realmObject.setDone(newObject.isDone());
        realmObject.setDay(newObject.getDay());
        realmObject.setPositionInDay(newObject.getPositionInDay());
        realmObject.setDate(newObject.getDate());
        realmObject.setStartTime(newObject.getStartTime());
        realmObject.setTravelId(newObject.getTravelId());
        realmObject.setCellType(newObject.getCellType());
        realmObject.setDateParcours(newObject.getDateParcours());
        realmObject.setTimeString(newObject.getTimeString());
        realmObject.setUrlSchema(newObject.getUrlSchema());
        realmObject.setLastUpdated(newObject.getLastUpdated());

        // A null source list leaves the new row without links. Elements are appended in source
        // order, so source index i becomes managed index i.
        RealmList<GpxPoint> gpxPointsList = newObject.getGpxPoints();
        if (gpxPointsList != null) {
            RealmList<GpxPoint> gpxPointsRealmList = realmObject.getGpxPoints();
            for (int i = 0; i < gpxPointsList.size(); i++) {
                GpxPoint gpxPointsItem = gpxPointsList.get(i);
                // The cache is keyed by the source element; a hit links the same managed GpxPoint
                // again instead of making a second copy of it.
                GpxPoint cachegpxPoints = (GpxPoint) cache.get(gpxPointsItem);
                if (cachegpxPoints != null) {
                    gpxPointsRealmList.add(cachegpxPoints);
                } else {
                    gpxPointsRealmList.add(GpxPointRealmProxy.copyOrUpdate(realm, (GpxPoint) gpxPointsList.get(i), update, cache));
                }
            }
        }

        return realmObject;
    }

    /**
     * Builds an unmanaged Parcours holding the row's values and follows gpxPoints only while
     * currentDepth is below maxDepth. cache maps each managed object to its detached copy and the
     * shallowest depth at which it was reached. Starting at depth 0 with maxDepth 0 gives a copy
     * with a null list; with maxDepth 1 the list is filled with points copied at depth 1.
     */
    public static Parcours createDetachedCopy(Parcours realmObject, int currentDepth, int maxDepth, Map<RealmObject, CacheData<RealmObject>> cache) {
        // Past the depth limit nothing is copied; with currentDepth 3 and maxDepth 2 the result is
        // null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmObject> cachedObject = (CacheData) cache.get(realmObject);
        Parcours standaloneObject = null;
        if (cachedObject != null) {
            // A copy cached at the same or a smaller depth already has at least as much of the
            // graph filled in, so it is returned as is. A shallower visit reuses the cached
            // object, records the new depth and refills it below. For example, a row first seen at
            // depth 2 with maxDepth 2 had a null list; seen again at depth 1, it gets its list.
            if (currentDepth >= cachedObject.minDepth) {
                return (Parcours) cachedObject.object;
            } else {
                cachedObject.minDepth = currentDepth;
                standaloneObject = (Parcours) cachedObject.object;
            }
        } else {
            standaloneObject = new Parcours();
            // The copy is cached before its fields and links are filled, so a revisit of this row
            // from inside the loop below gets the same instance.
            cache.put(realmObject, new CacheData(currentDepth, standaloneObject));
        }
        standaloneObject.setId(realmObject.getId());
        standaloneObject.setReference(realmObject.getReference());
        standaloneObject.setName(realmObject.getName());
        standaloneObject.setAuthorId(realmObject.getAuthorId());
        standaloneObject.setAuthorFirstName(realmObject.getAuthorFirstName());
        standaloneObject.setAuthorLastName(realmObject.getAuthorLastName());
        standaloneObject.setSubTypeId(realmObject.getSubTypeId());
        standaloneObject.setSubTypeDescription(realmObject.getSubTypeDescription());
        standaloneObject.setDifficultyId(realmObject.getDifficultyId());
        standaloneObject.setDifficultyDescription(realmObject.getDifficultyDescription());
        standaloneObject.setLengthInMetres(realmObject.getLengthInMetres());
        standaloneObject.setDurationInMinutes(realmObject.getDurationInMinutes());
        standaloneObject.setPictureUrl(realmObject.getPictureUrl());
        standaloneObject.setPresentationUrl(realmObject.getPresentationUrl());
        standaloneObject.setHeightDifference(realmObject.getHeightDifference());
        standaloneObject.setHeightDifferenceNegative(realmObject.getHeightDifferenceNegative());
        standaloneObject.setDescription(realmObject.getDescription());
        standaloneObject.setClimax(realmObject.getClimax());
        standaloneObject.setLongitude(realmObject.getLongitude());
        standaloneObject.setLatitude(realmObject.getLatitude());
        standaloneObject.setVisibility(realmObject.getVisibility());
        standaloneObject.setTimestamp(realmObject.getTimestamp());
        standaloneObject.setDownloadUrl(realmObject.getDownloadUrl());
        standaloneObject.setDownloadMosUrl(realmObject.getDownloadMosUrl());
        standaloneObject.setTilesDownloadUrl(realmObject.getTilesDownloadUrl());
        standaloneObject.setDownloadMessages(realmObject.getDownloadMessages());
        standaloneObject.setPictureMainType(realmObject.getPictureMainType());
        standaloneObject.setPictureSubType(realmObject.getPictureSubType());
        standaloneObject.setDone(realmObject.isDone());
        standaloneObject.setDay(realmObject.getDay());
        standaloneObject.setPositionInDay(realmObject.getPositionInDay());
        standaloneObject.setDate(realmObject.getDate());
        standaloneObject.setStartTime(realmObject.getStartTime());
        standaloneObject.setTravelId(realmObject.getTravelId());
        standaloneObject.setCellType(realmObject.getCellType());
        standaloneObject.setDateParcours(realmObject.getDateParcours());
        standaloneObject.setTimeString(realmObject.getTimeString());
        standaloneObject.setUrlSchema(realmObject.getUrlSchema());
        standaloneObject.setLastUpdated(realmObject.getLastUpdated());

        // At the limit, the list is set to null rather than left empty, so a copy cut off by depth
        // can be told apart from a row with zero links, which gets an empty list.
        if (currentDepth == maxDepth) {
            standaloneObject.setGpxPoints(null);
        } else {
            RealmList<GpxPoint> managedgpxPointsList = realmObject.getGpxPoints();
            // The unmanaged list is attached to the copy first and then filled in the managed
            // list's order, index by index.
            RealmList<GpxPoint> standalonegpxPointsList = new RealmList<GpxPoint>();
            standaloneObject.setGpxPoints(standalonegpxPointsList);
            // This branch runs only while currentDepth is below maxDepth, so nextDepth never
            // exceeds maxDepth here.
            int nextDepth = currentDepth + 1;
            int size = managedgpxPointsList.size();
            for (int i = 0; i < size; i++) {
                GpxPoint item = GpxPointRealmProxy.createDetachedCopy(managedgpxPointsList.get(i), nextDepth, maxDepth, cache);
                standalonegpxPointsList.add(item);
            }
        }

        return standaloneObject;
    }

    /**
     * Overwrites every column of the managed realmObject with newObject's values except id, the
     * key by which the row was found. Every field is written, so a source value of null or 0
     * replaces what the row held. The link list is rebuilt from cache hits or from
     * GpxPointRealmProxy.copyOrUpdate, with update always true.
     */
    static Parcours update(Realm realm, Parcours realmObject, Parcours newObject,
            Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setReference(newObject.getReference());
        realmObject.setName(newObject.getName());
        realmObject.setAuthorId(newObject.getAuthorId());
        realmObject.setAuthorFirstName(newObject.getAuthorFirstName());
        realmObject.setAuthorLastName(newObject.getAuthorLastName());
        realmObject.setSubTypeId(newObject.getSubTypeId());
        realmObject.setSubTypeDescription(newObject.getSubTypeDescription());
        realmObject.setDifficultyId(newObject.getDifficultyId());
        realmObject.setDifficultyDescription(newObject.getDifficultyDescription());
        realmObject.setLengthInMetres(newObject.getLengthInMetres());
        realmObject.setDurationInMinutes(newObject.getDurationInMinutes());
        realmObject.setPictureUrl(newObject.getPictureUrl());
        realmObject.setPresentationUrl(newObject.getPresentationUrl());
        realmObject.setHeightDifference(newObject.getHeightDifference());
        realmObject.setHeightDifferenceNegative(newObject.getHeightDifferenceNegative());
        realmObject.setDescription(newObject.getDescription());
        realmObject.setClimax(newObject.getClimax());
        realmObject.setLongitude(newObject.getLongitude());
        realmObject.setLatitude(newObject.getLatitude());
        realmObject.setVisibility(newObject.getVisibility());
        realmObject.setTimestamp(newObject.getTimestamp());
        realmObject.setDownloadUrl(newObject.getDownloadUrl());
        realmObject.setDownloadMosUrl(newObject.getDownloadMosUrl());
        realmObject.setTilesDownloadUrl(newObject.getTilesDownloadUrl());
        realmObject.setDownloadMessages(newObject.getDownloadMessages());
        realmObject.setPictureMainType(newObject.getPictureMainType());
        realmObject.setPictureSubType(newObject.getPictureSubType());
        realmObject.setDone(newObject.isDone());
        realmObject.setDay(newObject.getDay());
        realmObject.setPositionInDay(newObject.getPositionInDay());
        realmObject.setDate(newObject.getDate());
        realmObject.setStartTime(newObject.getStartTime());
        realmObject.setTravelId(newObject.getTravelId());
        realmObject.setCellType(newObject.getCellType());
        realmObject.setDateParcours(newObject.getDateParcours());
        realmObject.setTimeString(newObject.getTimeString());
        realmObject.setUrlSchema(newObject.getUrlSchema());
        realmObject.setLastUpdated(newObject.getLastUpdated());
        RealmList<GpxPoint> gpxPointsList = newObject.getGpxPoints();
        RealmList<GpxPoint> gpxPointsRealmList = realmObject.getGpxPoints();
        // The managed list is cleared even when newObject has no list, so a null source list
        // leaves the row with no links.
        gpxPointsRealmList.clear();
        if (gpxPointsList != null) {
            for (int i = 0; i < gpxPointsList.size(); i++) {
                GpxPoint gpxPointsItem = gpxPointsList.get(i);
                GpxPoint cachegpxPoints = (GpxPoint) cache.get(gpxPointsItem);
                if (cachegpxPoints != null) {
                    gpxPointsRealmList.add(cachegpxPoints);
                } else {
                    gpxPointsRealmList.add(GpxPointRealmProxy.copyOrUpdate(realm, (GpxPoint) gpxPointsList.get(i), true, cache));
                }
            }
        }
        return realmObject;
    }

    /**
     * Lists every field in column order as {name:value} pairs separated by commas inside "Parcours
     * = [" and "]". Null strings print as null, and the link list prints only its size, for
     * example {gpxPoints:RealmList<GpxPoint>[3]}. A proxy whose isValid is false returns "Invalid
     * object" without reading any column.
     */
    @Override
    public String toString() {
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Parcours = [");
        stringBuilder.append("{id:");
        stringBuilder.append(getId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{reference:");
        stringBuilder.append(getReference() != null ? getReference() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(getName() != null ? getName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{authorId:");
        stringBuilder.append(getAuthorId() != null ? getAuthorId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{authorFirstName:");
        stringBuilder.append(getAuthorFirstName() != null ? getAuthorFirstName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{authorLastName:");
        stringBuilder.append(getAuthorLastName() != null ? getAuthorLastName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subTypeId:");
        stringBuilder.append(getSubTypeId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subTypeDescription:");
        stringBuilder.append(getSubTypeDescription() != null ? getSubTypeDescription() : "null");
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
        stringBuilder.append("{lengthInMetres:");
        stringBuilder.append(getLengthInMetres());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{durationInMinutes:");
        stringBuilder.append(getDurationInMinutes());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pictureUrl:");
        stringBuilder.append(getPictureUrl() != null ? getPictureUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{presentationUrl:");
        stringBuilder.append(getPresentationUrl() != null ? getPresentationUrl() : "null");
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
        stringBuilder.append("{description:");
        stringBuilder.append(getDescription() != null ? getDescription() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{climax:");
        stringBuilder.append(getClimax());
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
        stringBuilder.append("{visibility:");
        stringBuilder.append(getVisibility() != null ? getVisibility() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{timestamp:");
        stringBuilder.append(getTimestamp());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{downloadUrl:");
        stringBuilder.append(getDownloadUrl() != null ? getDownloadUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{downloadMosUrl:");
        stringBuilder.append(getDownloadMosUrl() != null ? getDownloadMosUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tilesDownloadUrl:");
        stringBuilder.append(getTilesDownloadUrl() != null ? getTilesDownloadUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{downloadMessages:");
        stringBuilder.append(getDownloadMessages() != null ? getDownloadMessages() : "null");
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
        stringBuilder.append("{done:");
        stringBuilder.append(isDone());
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
        stringBuilder.append("{startTime:");
        stringBuilder.append(getStartTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{travelId:");
        stringBuilder.append(getTravelId() != null ? getTravelId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cellType:");
        stringBuilder.append(getCellType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dateParcours:");
        stringBuilder.append(getDateParcours());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{timeString:");
        stringBuilder.append(getTimeString() != null ? getTimeString() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{urlSchema:");
        stringBuilder.append(getUrlSchema() != null ? getUrlSchema() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastUpdated:");
        stringBuilder.append(getLastUpdated());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{gpxPoints:");
        // size() goes through getGpxPoints, which creates and caches the list wrapper if it has
        // not been built yet.
        stringBuilder.append("RealmList<GpxPoint>[").append(getGpxPoints().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hashes the row's identity rather than its values: Realm path, table name and row index,
     * combined by the 17 and 31 multiply-add scheme, so it agrees with equals. The long index is
     * folded to an int by xoring its high and low halves, so row 5 contributes 5. A null path or
     * table name contributes 0.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Equal only for the same proxy class, the same Realm path, the same table name and the same
     * row index. Field values are never compared, so two different rows with identical data are
     * not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ParcoursRealmProxy aParcours = (ParcoursRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aParcours.realm.getPath();
        // Null-tolerant comparison: two null paths count as equal, while one null and one non-null
        // path count as different.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aParcours.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != aParcours.row.getIndex()) return false;

        return true;
    }

    /**
     * The model name with the class_ prefix; it must match the literal used in initTable and
     * validateTable.
     */
    public static String getTableName() {
        return "class_Parcours";
    }
}
