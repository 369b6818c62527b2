/*
 * Binds the TravelMessage model to the 13 columns of the "class_TravelMessage" table in a Realm
 * file, so each getter and setter reads or writes one column of a single bound row. initTable
 * creates the table when it is absent, and validateTable checks an existing table's columns and
 * builds the TravelMessageColumnInfo that holds each column's index. Several static helpers fill
 * managed rows: from a JSONObject, from a streaming JsonReader, or from a standalone object
 * through copyOrUpdate, copy and update. createDetachedCopy goes the other way and copies a
 * managed row into a plain TravelMessage. A proxy needs its column info at construction, and its
 * realm and row fields must be assigned before any accessor runs.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.dallevex.allibert.requests.getMessagesByTravel.model.TravelMessage;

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

public class TravelMessageRealmProxy extends TravelMessage
    implements RealmObjectProxy {

    /**
     * Field names in the same order as the columns initTable adds. The list is wrapped as
     * unmodifiable, so callers of getFieldNames cannot change the shared instance.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("idMessage");
        fieldNames.add("travelId");
        fieldNames.add("travelType");
        fieldNames.add("message");
        fieldNames.add("partnerId");
        fieldNames.add("dateMessage");
        fieldNames.add("latitude");
        fieldNames.add("longitude");
        fieldNames.add("triggerDistance");
        fieldNames.add("triggerTime");
        fieldNames.add("typeMessage");
        fieldNames.add("isPassed");
        fieldNames.add("isLu");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Column indices resolved once from the table. Every accessor indexes the row through these
     * values rather than looking columns up by name on each call.
     */
    private final TravelMessageColumnInfo columnInfo;

    /**
     * The generic ColumnInfo is cast here, so passing column info built for another class throws
     * ClassCastException at construction. Only the column info is set; realm and row are assigned
     * by the caller afterwards, as copyOrUpdate and createOrUpdateUsingJsonObject do. Calling an
     * accessor before that would dereference a null realm.
     */
    TravelMessageRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (TravelMessageColumnInfo) columnInfo;
    }

    /**
     * Each accessor first calls realm.checkIfValid on the owning Realm before it touches the row.
     * The integer column is read as a long and narrowed to int, which keeps the low 32 bits.
     * Values written through setIdMessage therefore always read back unchanged.
     */
    @Override
    public int getIdMessage() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.idMessageIndex);
    }

    /**
     * Writes the primary-key column directly. Widening int to long loses nothing, so any int
     * round-trips, for example -1 is stored as -1L and read back as -1.
     */
    @Override
    public void setIdMessage(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.idMessageIndex, (long) value);
    }

    @Override
    public int getTravelId() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.travelIdIndex);
    }

    @Override
    public void setTravelId(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.travelIdIndex, (long) value);
    }

    /**
     * travelType is one of the three nullable String columns, so this getter can return null.
     */
    @Override
    public String getTravelType() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.travelTypeIndex);
    }

    /**
     * A null value goes through setNull instead of setString, which works because initTable
     * creates this column as nullable. The same pattern is used for message and typeMessage.
     */
    @Override
    public void setTravelType(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.travelTypeIndex);
            return;
        }
        row.setString(columnInfo.travelTypeIndex, (String) value);
    }

    @Override
    public String getMessage() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.messageIndex);
    }

    @Override
    public void setMessage(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.messageIndex);
            return;
        }
        row.setString(columnInfo.messageIndex, (String) value);
    }

    @Override
    public int getPartnerId() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.partnerIdIndex);
    }

    @Override
    public void setPartnerId(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.partnerIdIndex, (long) value);
    }

    /**
     * dateMessage is the only integer field kept as a Java long, so unlike the int fields it is
     * returned without narrowing.
     */
    @Override
    public long getDateMessage() {
        realm.checkIfValid();
        return (long) row.getLong(columnInfo.dateMessageIndex);
    }

    @Override
    public void setDateMessage(long value) {
        realm.checkIfValid();
        row.setLong(columnInfo.dateMessageIndex, (long) value);
    }

    /**
     * Latitude and longitude live in DOUBLE columns and pass through unchanged, with no rounding
     * or range check.
     */
    @Override
    public double getLatitude() {
        realm.checkIfValid();
        return (double) row.getDouble(columnInfo.latitudeIndex);
    }

    @Override
    public void setLatitude(double value) {
        realm.checkIfValid();
        row.setDouble(columnInfo.latitudeIndex, (double) value);
    }

    @Override
    public double getLongitude() {
        realm.checkIfValid();
        return (double) row.getDouble(columnInfo.longitudeIndex);
    }

    @Override
    public void setLongitude(double value) {
        realm.checkIfValid();
        row.setDouble(columnInfo.longitudeIndex, (double) value);
    }

    @Override
    public int getTriggerDistance() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.triggerDistanceIndex);
    }

    @Override
    public void setTriggerDistance(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.triggerDistanceIndex, (long) value);
    }

    @Override
    public int getTriggerTime() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.triggerTimeIndex);
    }

    @Override
    public void setTriggerTime(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.triggerTimeIndex, (long) value);
    }

    @Override
    public String getTypeMessage() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.typeMessageIndex);
    }

    @Override
    public void setTypeMessage(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.typeMessageIndex);
            return;
        }
        row.setString(columnInfo.typeMessageIndex, (String) value);
    }

    /**
     * The getter and setter drop the "is" prefix (isPassed and setPassed), but the column is still
     * named "isPassed", as in FIELD_NAMES and initTable.
     */
    @Override
    public boolean isPassed() {
        realm.checkIfValid();
        return (boolean) row.getBoolean(columnInfo.isPassedIndex);
    }

    @Override
    public void setPassed(boolean value) {
        realm.checkIfValid();
        row.setBoolean(columnInfo.isPassedIndex, (boolean) value);
    }

    /**
     * Same mapping as isPassed: the accessors are isLu and setLu, and the column is "isLu".
     */
    @Override
    public boolean isLu() {
        realm.checkIfValid();
        return (boolean) row.getBoolean(columnInfo.isLuIndex);
    }

    @Override
    public void setLu(boolean value) {
        realm.checkIfValid();
        row.setBoolean(columnInfo.isLuIndex, (boolean) value);
    }

    /**
     * Creates the table only when the transaction lacks it. It adds the 13 columns in FIELD_NAMES
     * order, with nullable set to true only for travelType, message and typeMessage. If the table
     * already exists it is returned as it stands, without checking its columns; validateTable is
     * the method that checks them.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_TravelMessage")) {
            Table table = transaction.getTable("class_TravelMessage");
            table.addColumn(RealmFieldType.INTEGER, "idMessage", false);
            table.addColumn(RealmFieldType.INTEGER, "travelId", false);
            table.addColumn(RealmFieldType.STRING, "travelType", true);
            table.addColumn(RealmFieldType.STRING, "message", true);
            table.addColumn(RealmFieldType.INTEGER, "partnerId", false);
            table.addColumn(RealmFieldType.INTEGER, "dateMessage", false);
            table.addColumn(RealmFieldType.DOUBLE, "latitude", false);
            table.addColumn(RealmFieldType.DOUBLE, "longitude", false);
            table.addColumn(RealmFieldType.INTEGER, "triggerDistance", false);
            table.addColumn(RealmFieldType.INTEGER, "triggerTime", false);
            table.addColumn(RealmFieldType.STRING, "typeMessage", true);
            table.addColumn(RealmFieldType.BOOLEAN, "isPassed", false);
            table.addColumn(RealmFieldType.BOOLEAN, "isLu", false);
            // The columns must exist before getColumnIndex("idMessage") can resolve. The search
            // index and primary key set here are exactly what validateTable later requires of
            // idMessage.
            table.addSearchIndex(table.getColumnIndex("idMessage"));
            table.setPrimaryKey("idMessage");
            return table;
        }
        return transaction.getTable("class_TravelMessage");
    }

    /**
     * Checks the stored table against this model in a fixed order: the table exists, it has
     * exactly 13 columns, and then each field is present, has the right type and has the right
     * nullability. The first mismatch throws RealmMigrationNeededException carrying the Realm
     * path, so nothing after it is checked.
     */
    public static TravelMessageColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_TravelMessage")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The TravelMessage class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_TravelMessage");
        // The count must match exactly, so an extra column fails as well. For example, a table
        // with 14 columns throws "expected 13 but was 14".
        if (table.getColumnCount() != 13) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 13 but was " + table.getColumnCount());
        }
        // Maps each column name to its type. The checks below look fields up by name, so the
        // physical column order in the file does not matter, only the set of names and types.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < 13; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the per-field checks because the nullability checks below need the resolved
        // column indices.
        final TravelMessageColumnInfo columnInfo = new TravelMessageColumnInfo(transaction.getPath(), table);

        // Each field gets the same three checks: present, correct RealmFieldType, and nullability
        // matching the Java type. Primitive fields must be non-nullable.
        if (!columnTypes.containsKey("idMessage")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'idMessage' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // int and long fields both map to INTEGER, so this check cannot tell an int column from a
        // long one.
        if (columnTypes.get("idMessage") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'idMessage' in existing Realm file.");
        }
        // A nullable idMessage column is rejected, because the primitive int field cannot hold
        // null.
        if (table.isColumnNullable(columnInfo.idMessageIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'idMessage' does support null values in the existing Realm file. Use corresponding boxed type for field 'idMessage' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        // Compares the table's primary-key column index with the index of idMessage. A table with
        // no primary key, or one keyed on another column, fails here.
        if (table.getPrimaryKey() != table.getColumnIndex("idMessage")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'idMessage' in existing Realm file. Add @PrimaryKey.");
        }
        // Besides being the primary key, idMessage must also carry a search index, matching what
        // initTable sets up.
        if (!table.hasSearchIndex(table.getColumnIndex("idMessage"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'idMessage' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }

        if (!columnTypes.containsKey("travelId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'travelId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("travelId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'travelId' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.travelIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'travelId' does support null values in the existing Realm file. Use corresponding boxed type for field 'travelId' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }

        // String fields follow the opposite nullability rule to the primitives.
        if (!columnTypes.containsKey("travelType")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'travelType' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("travelType") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'travelType' in existing Realm file.");
        }
        // Because the Java field is a String without a required marker, a column created as
        // not-nullable fails here. This check applies to travelType, message and typeMessage.
        if (!table.isColumnNullable(columnInfo.travelTypeIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'travelType' is required. Either set @Required to field 'travelType' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }

        if (!columnTypes.containsKey("message")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'message' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("message") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'message' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.messageIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'message' is required. Either set @Required to field 'message' or migrate using io.realm.internal.Table.convertColumnToNullable().");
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

        // dateMessage is a long in Java but is still checked against INTEGER, the same type used
        // for the int fields.
        if (!columnTypes.containsKey("dateMessage")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'dateMessage' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("dateMessage") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'dateMessage' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.dateMessageIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'dateMessage' does support null values in the existing Realm file. Use corresponding boxed type for field 'dateMessage' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }

        // Both coordinates must be DOUBLE columns; a FLOAT or INTEGER column fails the type check.
        if (!columnTypes.containsKey("latitude")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'latitude' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("latitude") != RealmFieldType.DOUBLE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'double' for field 'latitude' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.latitudeIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'latitude' does support null values in the existing Realm file. Use corresponding boxed type for field 'latitude' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }

        if (!columnTypes.containsKey("longitude")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'longitude' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("longitude") != RealmFieldType.DOUBLE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'double' for field 'longitude' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.longitudeIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'longitude' does support null values in the existing Realm file. Use corresponding boxed type for field 'longitude' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }

        if (!columnTypes.containsKey("triggerDistance")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'triggerDistance' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("triggerDistance") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'triggerDistance' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.triggerDistanceIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'triggerDistance' does support null values in the existing Realm file. Use corresponding boxed type for field 'triggerDistance' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }

        if (!columnTypes.containsKey("triggerTime")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'triggerTime' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("triggerTime") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'triggerTime' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.triggerTimeIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'triggerTime' does support null values in the existing Realm file. Use corresponding boxed type for field 'triggerTime' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }

        if (!columnTypes.containsKey("typeMessage")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'typeMessage' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("typeMessage") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'typeMessage' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.typeMessageIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'typeMessage' is required. Either set @Required to field 'typeMessage' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }

        // The two flags must be non-nullable BOOLEAN columns, matching the primitive boolean
        // fields.
        if (!columnTypes.containsKey("isPassed")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'isPassed' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isPassed") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'isPassed' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.isPassedIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'isPassed' does support null values in the existing Realm file. Use corresponding boxed type for field 'isPassed' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }

        if (!columnTypes.containsKey("isLu")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'isLu' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isLu") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'isLu' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.isLuIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'isLu' does support null values in the existing Realm file. Use corresponding boxed type for field 'isLu' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }

        // Returned only after all 13 fields have passed, so every index in it points at a column
        // with the expected type and nullability.
        return columnInfo;
    }

    /**
     * Returns the shared unmodifiable list built in the static block.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Works in two phases. It first finds or creates the target row, then copies each key that is
     * present in the JSON. Keys missing from the JSON leave their column untouched: an updated row
     * keeps its stored value, and a new row keeps its default.
     */
    @SuppressWarnings("cast")
    public static TravelMessage createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        TravelMessage obj = null;
        if (update) {
            Table table = realm.getTable(TravelMessage.class);
            long pkColumnIndex = table.getPrimaryKey();
            // -1 is the not-found value checked below. It stays -1 when the JSON has a null
            // idMessage, so such input never updates an existing row.
            long rowIndex = -1L;
            if (!json.isNull("idMessage")) {
                // The key is read as a long for the lookup but as an int when the row is created
                // and when the field is set below.
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("idMessage"));
            }
            if (rowIndex != -1L) {
                // Binds a fresh proxy to the found row. realm and row are set before any setter
                // runs, because every setter calls realm.checkIfValid and indexes row.
                obj = new TravelMessageRealmProxy(realm.schema.getColumnInfo(TravelMessage.class));
                obj.realm = realm;
                obj.row = table.getUncheckedRow(rowIndex);
            }
        }
        // Reached when update is false or no matching row was found. The new row is keyed by the
        // JSON idMessage when that key is present.
        if (obj == null) {
            if (json.has("idMessage")) {
                // A null idMessage is passed to createObject as a null key here, and then rejected
                // by the null check below with an IllegalArgumentException.
                if (json.isNull("idMessage")) {
                    obj = (TravelMessage) realm.createObject(TravelMessage.class, null);
                } else {
                    obj = (TravelMessage) realm.createObject(TravelMessage.class, json.getInt("idMessage"));
                }
            } else {
                // Without an idMessage key, the object is created without a key value, and
                // idMessage keeps whatever default the row starts with.
                obj = (TravelMessage) realm.createObject(TravelMessage.class);
            }
        }
        // idMessage is written again even on update. It equals the value the row was found by, so
        // the key does not change.
        if (json.has("idMessage")) {
            if (json.isNull("idMessage")) {
                throw new IllegalArgumentException("Trying to set non-nullable field idMessage to null.");
            } else {
                obj.setIdMessage((int) json.getInt("idMessage"));
            }
        }
        // Non-nullable fields throw on JSON null, but fields already written earlier in this call
        // stay written. For example, {"idMessage":5,"travelId":null} creates or updates row 5 and
        // then throws at travelId.
        if (json.has("travelId")) {
            if (json.isNull("travelId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field travelId to null.");
            } else {
                obj.setTravelId((int) json.getInt("travelId"));
            }
        }
        // For the three nullable String fields, a JSON null clears the column instead of throwing.
        if (json.has("travelType")) {
            if (json.isNull("travelType")) {
                obj.setTravelType(null);
            } else {
                obj.setTravelType((String) json.getString("travelType"));
            }
        }
        if (json.has("message")) {
            if (json.isNull("message")) {
                obj.setMessage(null);
            } else {
                obj.setMessage((String) json.getString("message"));
            }
        }
        if (json.has("partnerId")) {
            if (json.isNull("partnerId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field partnerId to null.");
            } else {
                obj.setPartnerId((int) json.getInt("partnerId"));
            }
        }
        // dateMessage is read with getLong, so values beyond the int range are kept whole.
        if (json.has("dateMessage")) {
            if (json.isNull("dateMessage")) {
                throw new IllegalArgumentException("Trying to set non-nullable field dateMessage to null.");
            } else {
                obj.setDateMessage((long) json.getLong("dateMessage"));
            }
        }
        // Coordinates are read as doubles. An integer JSON value such as 45 is stored as 45.0.
        if (json.has("latitude")) {
            if (json.isNull("latitude")) {
                throw new IllegalArgumentException("Trying to set non-nullable field latitude to null.");
            } else {
                obj.setLatitude((double) json.getDouble("latitude"));
            }
        }
        if (json.has("longitude")) {
            if (json.isNull("longitude")) {
                throw new IllegalArgumentException("Trying to set non-nullable field longitude to null.");
            } else {
                obj.setLongitude((double) json.getDouble("longitude"));
            }
        }
        if (json.has("triggerDistance")) {
            if (json.isNull("triggerDistance")) {
                throw new IllegalArgumentException("Trying to set non-nullable field triggerDistance to null.");
            } else {
                obj.setTriggerDistance((int) json.getInt("triggerDistance"));
            }
        }
        if (json.has("triggerTime")) {
            if (json.isNull("triggerTime")) {
                throw new IllegalArgumentException("Trying to set non-nullable field triggerTime to null.");
            } else {
                obj.setTriggerTime((int) json.getInt("triggerTime"));
            }
        }
        if (json.has("typeMessage")) {
            if (json.isNull("typeMessage")) {
                obj.setTypeMessage(null);
            } else {
                obj.setTypeMessage((String) json.getString("typeMessage"));
            }
        }
        // The JSON key "isPassed" matches the column name, while the Java setter is setPassed.
        if (json.has("isPassed")) {
            if (json.isNull("isPassed")) {
                throw new IllegalArgumentException("Trying to set non-nullable field isPassed to null.");
            } else {
                obj.setPassed((boolean) json.getBoolean("isPassed"));
            }
        }
        if (json.has("isLu")) {
            if (json.isNull("isLu")) {
                throw new IllegalArgumentException("Trying to set non-nullable field isLu to null.");
            } else {
                obj.setLu((boolean) json.getBoolean("isLu"));
            }
        }
        // Returns the managed object, which is either a proxy bound to an existing row or the
        // object createObject returned.
        return obj;
    }

    /**
     * Always creates a new object and never looks up an existing row. Fields are applied in the
     * order they appear in the stream, so for a duplicated key the last value wins.
     */
    @SuppressWarnings("cast")
    public static TravelMessage createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        // The object is created without a key value, and idMessage is filled in only when the
        // stream reaches that name.
        TravelMessage obj = realm.createObject(TravelMessage.class);
        // The reader must be positioned at the start of a JSON object, otherwise beginObject
        // throws.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // Each name is matched against the 13 field names. Comparison is exact and
            // case-sensitive, so "IdMessage" falls through to the skip branch.
            if (name.equals("idMessage")) {
                // The null token is consumed before throwing, so the reader has moved past it.
                // Fields read earlier in the object have already been written to the created row.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field idMessage to null.");
                } else {
                    obj.setIdMessage((int) reader.nextInt());
                }
            } else if (name.equals("travelId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field travelId to null.");
                } else {
                    obj.setTravelId((int) reader.nextInt());
                }
            } else if (name.equals("travelType")) {
                // A null for a nullable String is consumed with skipValue and then clears the
                // column.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setTravelType(null);
                } else {
                    obj.setTravelType((String) reader.nextString());
                }
            } else if (name.equals("message")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setMessage(null);
                } else {
                    obj.setMessage((String) reader.nextString());
                }
            } else if (name.equals("partnerId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field partnerId to null.");
                } else {
                    obj.setPartnerId((int) reader.nextInt());
                }
            } else if (name.equals("dateMessage")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field dateMessage to null.");
                } else {
                    // dateMessage uses nextLong, and the other integer fields use nextInt. A
                    // number that does not fit an int therefore fails for those fields but not for
                    // dateMessage.
                    obj.setDateMessage((long) reader.nextLong());
                }
            } else if (name.equals("latitude")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field latitude to null.");
                } else {
                    obj.setLatitude((double) reader.nextDouble());
                }
            } else if (name.equals("longitude")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field longitude to null.");
                } else {
                    obj.setLongitude((double) reader.nextDouble());
                }
            } else if (name.equals("triggerDistance")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field triggerDistance to null.");
                } else {
                    obj.setTriggerDistance((int) reader.nextInt());
                }
            } else if (name.equals("triggerTime")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field triggerTime to null.");
                } else {
                    obj.setTriggerTime((int) reader.nextInt());
                }
            } else if (name.equals("typeMessage")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setTypeMessage(null);
                } else {
                    obj.setTypeMessage((String) reader.nextString());
                }
            } else if (name.equals("isPassed")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field isPassed to null.");
                } else {
                    obj.setPassed((boolean) reader.nextBoolean());
                }
            } else if (name.equals("isLu")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field isLu to null.");
                } else {
                    obj.setLu((boolean) reader.nextBoolean());
                }
            } else {
                // Unknown names are skipped along with their whole value, including nested objects
                // or arrays, so extra JSON fields do not cause an error.
                reader.skipValue();
            }
        }
        // Consumes the closing brace after hasNext reports no more names. This leaves the reader
        // positioned for whatever follows the object.
        reader.endObject();
        return obj;
    }

    /**
     * Turns a TravelMessage into one managed by realm. The cache maps each source object to the
     * managed proxy it became, and entries are added before fields are copied.
     */
    public static TravelMessage copyOrUpdate(Realm realm, TravelMessage object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // An object already managed by a Realm with the same path is returned unchanged. Objects
        // from a Realm with a different path are copied.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        TravelMessage realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(TravelMessage.class);
            long pkColumnIndex = table.getPrimaryKey();
            // The standalone object's primary key is used to find an existing row with the same
            // idMessage.
            long rowIndex = table.findFirstLong(pkColumnIndex, object.getIdMessage());
            if (rowIndex == -1L) {
                // No row matches, so the call falls back to creating a new one through copy. The
                // original update flag is still passed on.
                canUpdate = false;
            } else {
                realmObject = new TravelMessageRealmProxy(realm.schema.getColumnInfo(TravelMessage.class));
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // Records the source object against the proxy bound to the existing row before
                // update overwrites that row's fields.
                cache.put(object, (RealmObjectProxy) realmObject);
            }
        }
        // Updates the found row in place, or inserts a new row when none was found or update was
        // false.
        return canUpdate ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates a row keyed by the source's idMessage and copies all 13 fields into it through the
     * proxy setters.
     */
    public static TravelMessage copy(Realm realm, TravelMessage newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // The result is cast to RealmObjectProxy on the next line, which relies on createObject
        // returning a proxy instance.
        TravelMessage realmObject = realm.createObject(TravelMessage.class, newObject.getIdMessage());
        // The cache entry is added before the fields are copied, so the mapping exists even while
        // the row is still being filled.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setIdMessage(newObject.getIdMessage());
        realmObject.setTravelId(newObject.getTravelId());
        realmObject.setTravelType(newObject.getTravelType());
        realmObject.setMessage(newObject.getMessage());
        realmObject.setPartnerId(newObject.getPartnerId());
        realmObject.setDateMessage(newObject.getDateMessage());
        realmObject.setLatitude(newObject.getLatitude());
        realmObject.setLongitude(newObject.getLongitude());
        realmObject.setTriggerDistance(newObject.getTriggerDistance());
        realmObject.setTriggerTime(newObject.getTriggerTime());
        realmObject.setTypeMessage(newObject.getTypeMessage());
        realmObject.setPassed(newObject.isPassed());
        realmObject.setLu(newObject.isLu());
        return realmObject;
    }

    /**
     * Builds an unmanaged TravelMessage holding the current column values. It returns null beyond
     * maxDepth or for a null input, and the cache keeps one standalone copy per managed object.
     */
    public static TravelMessage createDetachedCopy(TravelMessage realmObject, int currentDepth, int maxDepth, Map<RealmObject, CacheData<RealmObject>> cache) {
        // Depth is compared strictly. With maxDepth 0 a call at depth 0 copies the object, while a
        // call at depth 1 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Looks up an earlier copy of this managed object. The raw CacheData cast narrows the
        // cached entry to TravelMessage.
        CacheData<TravelMessage> cachedObject = (CacheData) cache.get(realmObject);
        TravelMessage standaloneObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // The object was already copied at this depth or a shallower one, so the same
                // instance is returned without copying its fields again.
                return cachedObject.object;
            } else {
                // For example, an object first copied at depth 2 and now reached at depth 1 keeps
                // its instance but gets minDepth 1, and its fields are refilled below.
                standaloneObject = cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        } else {
            // A new standalone object is cached before its fields are filled, with its minDepth
            // set to the current depth.
            standaloneObject = new TravelMessage();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmObject>(currentDepth, standaloneObject));
        }
        // Each value is read through the proxy getters, so each read first checks the source
        // object's Realm.
        standaloneObject.setIdMessage(realmObject.getIdMessage());
        standaloneObject.setTravelId(realmObject.getTravelId());
        standaloneObject.setTravelType(realmObject.getTravelType());
        standaloneObject.setMessage(realmObject.getMessage());
        standaloneObject.setPartnerId(realmObject.getPartnerId());
        standaloneObject.setDateMessage(realmObject.getDateMessage());
        standaloneObject.setLatitude(realmObject.getLatitude());
        standaloneObject.setLongitude(realmObject.getLongitude());
        standaloneObject.setTriggerDistance(realmObject.getTriggerDistance());
        standaloneObject.setTriggerTime(realmObject.getTriggerTime());
        standaloneObject.setTypeMessage(realmObject.getTypeMessage());
        standaloneObject.setPassed(realmObject.isPassed());
        standaloneObject.setLu(realmObject.isLu());
        return standaloneObject;
    }

    /**
     * Overwrites every field except idMessage. The row was found by that key, so the key already
     * matches. The realm and cache parameters are not used here.
     */
    static TravelMessage update(Realm realm, TravelMessage realmObject, TravelMessage newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setTravelId(newObject.getTravelId());
        realmObject.setTravelType(newObject.getTravelType());
        realmObject.setMessage(newObject.getMessage());
        realmObject.setPartnerId(newObject.getPartnerId());
        realmObject.setDateMessage(newObject.getDateMessage());
        realmObject.setLatitude(newObject.getLatitude());
        realmObject.setLongitude(newObject.getLongitude());
        realmObject.setTriggerDistance(newObject.getTriggerDistance());
        realmObject.setTriggerTime(newObject.getTriggerTime());
        realmObject.setTypeMessage(newObject.getTypeMessage());
        realmObject.setPassed(newObject.isPassed());
        realmObject.setLu(newObject.isLu());
        return realmObject;
    }

    /**
     * Builds a readable dump of all 13 fields, for example "TravelMessage =
     * [{idMessage:5},{travelId:2},...,{isLu:false}]". The three String fields print "null" when
     * they are null.
     */
    @Override
    public String toString() {
        // Checked before any getter runs, because each getter calls realm.checkIfValid and reads
        // the row.
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("TravelMessage = [");
        stringBuilder.append("{idMessage:");
        stringBuilder.append(getIdMessage());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{travelId:");
        stringBuilder.append(getTravelId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{travelType:");
        stringBuilder.append(getTravelType() != null ? getTravelType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{message:");
        stringBuilder.append(getMessage() != null ? getMessage() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{partnerId:");
        stringBuilder.append(getPartnerId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dateMessage:");
        stringBuilder.append(getDateMessage());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{latitude:");
        stringBuilder.append(getLatitude());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{longitude:");
        stringBuilder.append(getLongitude());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{triggerDistance:");
        stringBuilder.append(getTriggerDistance());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{triggerTime:");
        stringBuilder.append(getTriggerTime());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{typeMessage:");
        stringBuilder.append(getTypeMessage() != null ? getTypeMessage() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isPassed:");
        stringBuilder.append(isPassed());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isLu:");
        stringBuilder.append(isLu());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * The hash is based on which row this is (Realm path, table name and row index), not on the
     * field values. Two proxies bound to the same row therefore hash alike even after the row is
     * edited.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        // Uses the usual 17/31 accumulation. A null path or table name contributes 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits by XOR-ing its high half into its low half. For
        // example, row index 7 contributes 7.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they are bound to the same row index of the same table in a
     * Realm with the same path, which matches the fields hashCode uses.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class is compared, so a plain TravelMessage never equals a proxy, even when
        // every field value is the same.
        if (o == null || getClass() != o.getClass()) return false;

        TravelMessageRealmProxy aTravelMessage = (TravelMessageRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aTravelMessage.realm.getPath();
        // The path check treats two null paths as equal and a null path against a non-null one as
        // unequal. The table name check below follows the same rule.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aTravelMessage.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row index is the last check, so two different Java objects bound to the same row compare
        // equal.
        if (row.getIndex() != aTravelMessage.row.getIndex()) return false;

        return true;
    }

    /**
     * Must match the literal used in initTable and validateTable, because all three refer to the
     * same table.
     */
    public static String getTableName() {
        return "class_TravelMessage";
    }

    /**
     * Holds one column index per field, each resolved by name from the table when the object is
     * built. The indices are final, so a changed table layout requires building a new instance.
     */
    static final class TravelMessageColumnInfo extends ColumnInfo {
        public final long idMessageIndex;
        public final long travelIdIndex;
        public final long travelTypeIndex;
        public final long messageIndex;
        public final long partnerIdIndex;
        public final long dateMessageIndex;
        public final long latitudeIndex;
        public final long longitudeIndex;
        public final long triggerDistanceIndex;
        public final long triggerTimeIndex;
        public final long typeMessageIndex;
        public final long isPassedIndex;
        public final long isLuIndex;

        /**
         * Resolves each field's column through getValidColumnIndex with the Realm path, the class
         * name and the field name, storing the index both in its own field and in a map keyed by
         * field name.
         */
        TravelMessageColumnInfo(String path, Table table) {
            // Sized for the 13 fields.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(13);
            this.idMessageIndex = getValidColumnIndex(path, table, "TravelMessage", "idMessage");
            indicesMap.put("idMessage", this.idMessageIndex);
            this.travelIdIndex = getValidColumnIndex(path, table, "TravelMessage", "travelId");
            indicesMap.put("travelId", this.travelIdIndex);
            this.travelTypeIndex = getValidColumnIndex(path, table, "TravelMessage", "travelType");
            indicesMap.put("travelType", this.travelTypeIndex);
            this.messageIndex = getValidColumnIndex(path, table, "TravelMessage", "message");
            indicesMap.put("message", this.messageIndex);
            this.partnerIdIndex = getValidColumnIndex(path, table, "TravelMessage", "partnerId");
            indicesMap.put("partnerId", this.partnerIdIndex);
            this.dateMessageIndex = getValidColumnIndex(path, table, "TravelMessage", "dateMessage");
            indicesMap.put("dateMessage", this.dateMessageIndex);
            this.latitudeIndex = getValidColumnIndex(path, table, "TravelMessage", "latitude");
            indicesMap.put("latitude", this.latitudeIndex);
            this.longitudeIndex = getValidColumnIndex(path, table, "TravelMessage", "longitude");
            indicesMap.put("longitude", this.longitudeIndex);
            this.triggerDistanceIndex = getValidColumnIndex(path, table, "TravelMessage", "triggerDistance");
            indicesMap.put("triggerDistance", this.triggerDistanceIndex);
            this.triggerTimeIndex = getValidColumnIndex(path, table, "TravelMessage", "triggerTime");
            indicesMap.put("triggerTime", this.triggerTimeIndex);
            this.typeMessageIndex = getValidColumnIndex(path, table, "TravelMessage", "typeMessage");
            indicesMap.put("typeMessage", this.typeMessageIndex);
            this.isPassedIndex = getValidColumnIndex(path, table, "TravelMessage", "isPassed");
            indicesMap.put("isPassed", this.isPassedIndex);
            this.isLuIndex = getValidColumnIndex(path, table, "TravelMessage", "isLu");
            indicesMap.put("isLu", this.isLuIndex);

            // The full name-to-index map is handed to the base class only after all 13 indices
            // have been resolved.
            setIndicesMap(indicesMap);
        }
    }
}
