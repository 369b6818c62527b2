/*
 * Maps the GpxPoint model onto rows of the Realm table "class_GpxPoint". Each getter and setter on
 * a proxy reads or writes its bound row by column index, and the indices come from a shared
 * GpxPointColumnInfo. On the static side, initTable builds the table and validateTable checks an
 * existing one against the eight expected columns; validateTable also yields the column info that
 * proxies are constructed with. Objects enter the table from a JSONObject, from a streaming
 * JsonReader, or from another GpxPoint through copyOrUpdate. createDetachedCopy goes the other way
 * and fills a plain GpxPoint. Every accessor calls realm.checkIfValid before touching the row, so
 * realm and row must be assigned first.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.dallevex.allibert.requests.gpxHike.model.GpxPoint;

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

public class GpxPointRealmProxy extends GpxPoint
        implements RealmObjectProxy {

    /**
     * Looks up each field's column index by name in the given table. Each index is kept as a final
     * field, which the accessors read, and also in a name-to-index map handed to setIndicesMap;
     * getValidColumnIndex is given the path and class name along with the field name.
     */
    static final class GpxPointColumnInfo extends ColumnInfo {

        public final long idPointIndex;
        public final long idHikeIndex;
        public final long poiActiveIndex;
        public final long dangerActiveIndex;
        public final long orientationIndex;
        public final long latitudeIndex;
        public final long longitudeIndex;
        public final long eleIndex;

        GpxPointColumnInfo(String path, Table table) {

            // Sized for the eight fields that are registered below.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(8);

            idPointIndex = getValidColumnIndex(path, table, "GpxPoint", "idPoint");
            indicesMap.put("idPoint", idPointIndex);

            idHikeIndex = getValidColumnIndex(path, table, "GpxPoint", "idHike");
            indicesMap.put("idHike", idHikeIndex);

            poiActiveIndex = getValidColumnIndex(path, table, "GpxPoint", "poiActive");
            indicesMap.put("poiActive", poiActiveIndex);

            dangerActiveIndex = getValidColumnIndex(path, table, "GpxPoint", "dangerActive");
            indicesMap.put("dangerActive", dangerActiveIndex);

            orientationIndex = getValidColumnIndex(path, table, "GpxPoint", "orientation");
            indicesMap.put("orientation", orientationIndex);

            latitudeIndex = getValidColumnIndex(path, table, "GpxPoint", "latitude");
            indicesMap.put("latitude", latitudeIndex);

            longitudeIndex = getValidColumnIndex(path, table, "GpxPoint", "longitude");
            indicesMap.put("longitude", longitudeIndex);

            eleIndex = getValidColumnIndex(path, table, "GpxPoint", "ele");
            indicesMap.put("ele", eleIndex);

            // Registers the name lookup with the ColumnInfo base; the accessors in this class
            // still read the final fields directly.
            setIndicesMap(indicesMap);
        }
    }

    /**
     * Cast from the ColumnInfo passed to the constructor. Every accessor addresses the row through
     * these indices, so they must belong to the table the row comes from.
     */
    private final GpxPointColumnInfo columnInfo;

    /**
     * Lists the eight persisted field names in the same order as the columns created by initTable,
     * wrapped unmodifiable so callers of getFieldNames cannot change it.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("idPoint");
        fieldNames.add("idHike");
        fieldNames.add("poiActive");
        fieldNames.add("dangerActive");
        fieldNames.add("orientation");
        fieldNames.add("latitude");
        fieldNames.add("longitude");
        fieldNames.add("ele");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Takes this class's column info from the schema, as in createOrUpdateUsingJsonObject and
     * copyOrUpdate; info for another class fails the cast with ClassCastException. realm and row
     * are not set here and must be assigned before any accessor runs.
     */
    GpxPointRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (GpxPointColumnInfo) columnInfo;
    }

    @Override
    public String getIdPoint() {
        // The same validity check comes before every row access, here and in each accessor below.
        realm.checkIfValid();
        return row.getString(columnInfo.idPointIndex);
    }

    @Override
    public void setIdPoint(String value) {
        realm.checkIfValid();
        // idPoint is the primary key and its column is created non-nullable, so null is rejected
        // here rather than written. The other string setters map null to setNull instead.
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field idPoint to null.");
        }
        row.setString(columnInfo.idPointIndex, value);
    }

    @Override
    public String getIdHike() {
        realm.checkIfValid();
        return row.getString(columnInfo.idHikeIndex);
    }

    @Override
    public void setIdHike(String value) {
        realm.checkIfValid();
        if (value == null) {
            // idHike is a nullable column, so null clears the cell. The return keeps setString
            // from being called with null.
            row.setNull(columnInfo.idHikeIndex);
            return;
        }
        row.setString(columnInfo.idHikeIndex, value);
    }

    @Override
    public String getPoiActive() {
        realm.checkIfValid();
        return row.getString(columnInfo.poiActiveIndex);
    }

    @Override
    public void setPoiActive(String value) {
        realm.checkIfValid();
        // Same null handling as setIdHike, because poiActive is also created nullable.
        if (value == null) {
            row.setNull(columnInfo.poiActiveIndex);
            return;
        }
        row.setString(columnInfo.poiActiveIndex, value);
    }

    @Override
    public String getDangerActive() {
        realm.checkIfValid();
        return row.getString(columnInfo.dangerActiveIndex);
    }

    @Override
    public void setDangerActive(String value) {
        realm.checkIfValid();
        // Same null handling as setIdHike, because dangerActive is also created nullable.
        if (value == null) {
            row.setNull(columnInfo.dangerActiveIndex);
            return;
        }
        row.setString(columnInfo.dangerActiveIndex, value);
    }

    @Override
    public double getOrientation() {
        realm.checkIfValid();
        return row.getDouble(columnInfo.orientationIndex);
    }

    @Override
    public void setOrientation(double value) {
        realm.checkIfValid();
        // The double columns are non-nullable, so the double setters have no null branch; the
        // value is written as given.
        row.setDouble(columnInfo.orientationIndex, value);
    }

    @Override
    public double getLatitude() {
        realm.checkIfValid();
        return row.getDouble(columnInfo.latitudeIndex);
    }

    @Override
    public void setLatitude(double value) {
        realm.checkIfValid();
        row.setDouble(columnInfo.latitudeIndex, value);
    }

    @Override
    public double getLongitude() {
        realm.checkIfValid();
        return row.getDouble(columnInfo.longitudeIndex);
    }

    @Override
    public void setLongitude(double value) {
        realm.checkIfValid();
        row.setDouble(columnInfo.longitudeIndex, value);
    }

    @Override
    public double getEle() {
        realm.checkIfValid();
        return row.getDouble(columnInfo.eleIndex);
    }

    @Override
    public void setEle(double value) {
        realm.checkIfValid();
        row.setDouble(columnInfo.eleIndex, value);
    }

    /**
     * Creates class_GpxPoint with its eight columns the first time and returns it. If the table
     * already exists, it is returned without any check of its columns; that check is
     * validateTable's job. The column order matches FIELD_NAMES, and only the three optional
     * strings are nullable.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_GpxPoint")) {
            Table table = transaction.getTable("class_GpxPoint");
            table.addColumn(RealmFieldType.STRING, "idPoint", false);
            table.addColumn(RealmFieldType.STRING, "idHike", true);
            table.addColumn(RealmFieldType.STRING, "poiActive", true);
            table.addColumn(RealmFieldType.STRING, "dangerActive", true);
            table.addColumn(RealmFieldType.DOUBLE, "orientation", false);
            table.addColumn(RealmFieldType.DOUBLE, "latitude", false);
            table.addColumn(RealmFieldType.DOUBLE, "longitude", false);
            table.addColumn(RealmFieldType.DOUBLE, "ele", false);
            // The search index on idPoint is added before setPrimaryKey, and validateTable later
            // requires both.
            table.addSearchIndex(table.getColumnIndex("idPoint"));
            table.setPrimaryKey("idPoint");
            return table;
        }
        return transaction.getTable("class_GpxPoint");
    }

    /**
     * Throws RealmMigrationNeededException at the first mismatch between the stored table and this
     * model. It checks for a missing table and a column count other than 8, then each field's
     * presence, type and nullability, plus the primary key and index on idPoint. On success it
     * returns the column info that proxies are built with.
     */
    public static GpxPointColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_GpxPoint")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The GpxPoint class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_GpxPoint");
        final long columnCount = table.getColumnCount();
        // Exactly eight columns are required. A table with nine columns, for example, fails here
        // before any name is checked.
        if (columnCount != 8) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 8 but was " + columnCount);
        }
        // Maps each stored column name to its type, so the fields can be checked by name whatever
        // their column order.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < 8; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the per-field checks because the nullability checks read its indices; its
        // constructor resolves every index by name.
        final GpxPointColumnInfo columnInfo = new GpxPointColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("idPoint")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'idPoint' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("idPoint") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'idPoint' in existing Realm file.");
        }
        // A primary key column must be non-nullable, so a nullable idPoint column is rejected.
        if (table.isColumnNullable(columnInfo.idPointIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'idPoint' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'idPoint' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        // getPrimaryKey returns a column index, which is compared with the index of idPoint.
        if (table.getPrimaryKey() != table.getColumnIndex("idPoint")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'idPoint' in existing Realm file. Add @PrimaryKey.");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("idPoint"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'idPoint' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }

        if (!columnTypes.containsKey("idHike")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'idHike' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("idHike") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'idHike' in existing Realm file.");
        }
        // The optional strings must be nullable, the reverse of the idPoint rule, because
        // setIdHike writes null through setNull.
        if (!table.isColumnNullable(columnInfo.idHikeIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'idHike' is required. Either set @Required to field 'idHike' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }

        if (!columnTypes.containsKey("poiActive")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'poiActive' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("poiActive") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'poiActive' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.poiActiveIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'poiActive' is required. Either set @Required to field 'poiActive' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }

        if (!columnTypes.containsKey("dangerActive")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'dangerActive' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("dangerActive") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'dangerActive' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.dangerActiveIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'dangerActive' is required. Either set @Required to field 'dangerActive' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }

        if (!columnTypes.containsKey("orientation")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'orientation' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("orientation") != RealmFieldType.DOUBLE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'double' for field 'orientation' in existing Realm file.");
        }
        // The double fields must be non-nullable, matching setters that have no null branch.
        if (table.isColumnNullable(columnInfo.orientationIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'orientation' does support null values in the existing Realm file. Use corresponding boxed type for field 'orientation' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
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

        if (!columnTypes.containsKey("longitude")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'longitude' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("longitude") != RealmFieldType.DOUBLE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'double' for field 'longitude' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.longitudeIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'longitude' does support null values in the existing Realm file. Use corresponding boxed type for field 'longitude' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }

        if (!columnTypes.containsKey("ele")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'ele' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("ele") != RealmFieldType.DOUBLE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'double' for field 'ele' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.eleIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'ele' does support null values in the existing Realm file. Use corresponding boxed type for field 'ele' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }

        return columnInfo;
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static String getTableName() {
        return "class_GpxPoint";
    }

    /**
     * With update set, looks up an existing row by the JSON's idPoint and binds a new proxy to it.
     * Otherwise, or when no row matches, it creates an object, passing idPoint as the primary key
     * when the JSON has that key. Each field present in the JSON is then written. An absent key
     * leaves its column untouched, a JSON null clears an optional string, and a JSON null for a
     * double field throws IllegalArgumentException.
     */
    public static GpxPoint createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        GpxPoint obj = null;
        if (update) {
            Table table = realm.getTable(GpxPoint.class);
            long pkColumnIndex = table.getPrimaryKey();
            // A missing or null idPoint skips the lookup, so the object is created below instead
            // of updated.
            if (!json.isNull("idPoint")) {
                // findFirstString returns -1 when no row holds the key. For example, an idPoint
                // "p7" not yet stored gives -1, and obj stays null.
                long rowIndex = table.findFirstString(pkColumnIndex, json.getString("idPoint"));
                if (rowIndex != -1L) {
                    // The proxy is bound to the found row by hand, and realm and row must both be
                    // set before the setters below use them.
                    obj = new GpxPointRealmProxy(realm.schema.getColumnInfo(GpxPoint.class));
                    obj.realm = realm;
                    obj.row = table.getUncheckedRow(rowIndex);
                }
            }
        }
        if (obj == null) {
            if (json.has("idPoint")) {
                if (json.isNull("idPoint")) {
                    obj = realm.createObject(GpxPoint.class, null);
                } else {
                    obj = realm.createObject(GpxPoint.class, json.getString("idPoint"));
                }
            } else {
                obj = realm.createObject(GpxPoint.class);
            }
        }
        // Sets idPoint again to the value already used for the lookup or the creation.
        if (json.has("idPoint")) {
            if (json.isNull("idPoint")) {
                obj.setIdPoint(null);
            } else {
                obj.setIdPoint(json.getString("idPoint"));
            }
        }
        if (json.has("idHike")) {
            if (json.isNull("idHike")) {
                obj.setIdHike(null);
            } else {
                obj.setIdHike(json.getString("idHike"));
            }
        }
        if (json.has("poiActive")) {
            if (json.isNull("poiActive")) {
                obj.setPoiActive(null);
            } else {
                obj.setPoiActive(json.getString("poiActive"));
            }
        }
        if (json.has("dangerActive")) {
            if (json.isNull("dangerActive")) {
                obj.setDangerActive(null);
            } else {
                obj.setDangerActive(json.getString("dangerActive"));
            }
        }
        // getDouble throws JSONException if the value cannot be read as a number.
        if (json.has("orientation")) {
            if (json.isNull("orientation")) {
                throw new IllegalArgumentException("Trying to set non-nullable field orientation to null.");
            } else {
                obj.setOrientation(json.getDouble("orientation"));
            }
        }
        if (json.has("latitude")) {
            if (json.isNull("latitude")) {
                throw new IllegalArgumentException("Trying to set non-nullable field latitude to null.");
            } else {
                obj.setLatitude(json.getDouble("latitude"));
            }
        }
        if (json.has("longitude")) {
            if (json.isNull("longitude")) {
                throw new IllegalArgumentException("Trying to set non-nullable field longitude to null.");
            } else {
                obj.setLongitude(json.getDouble("longitude"));
            }
        }
        if (json.has("ele")) {
            if (json.isNull("ele")) {
                throw new IllegalArgumentException("Trying to set non-nullable field ele to null.");
            } else {
                obj.setEle(json.getDouble("ele"));
            }
        }
        return obj;
    }

    /**
     * Creates a new object first, then reads one JSON object token by token and sets each known
     * field as its name appears. No existing row is looked up, unlike the JSONObject path. The
     * reader must be positioned at the start of an object, and endObject consumes the closing
     * brace.
     */
    public static GpxPoint createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        GpxPoint obj = realm.createObject(GpxPoint.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("idPoint")) {
                // peek detects a JSON null without consuming it, and skipValue then consumes the
                // null so the next nextName call lands on a name.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setIdPoint(null);
                } else {
                    obj.setIdPoint(reader.nextString());
                }
            } else if (name.equals("idHike")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setIdHike(null);
                } else {
                    obj.setIdHike(reader.nextString());
                }
            } else if (name.equals("poiActive")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setPoiActive(null);
                } else {
                    obj.setPoiActive(reader.nextString());
                }
            } else if (name.equals("dangerActive")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setDangerActive(null);
                } else {
                    obj.setDangerActive(reader.nextString());
                }
            } else if (name.equals("orientation")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    // The exception stops parsing inside the object, so endObject is not reached.
                    throw new IllegalArgumentException("Trying to set non-nullable field orientation to null.");
                } else {
                    obj.setOrientation(reader.nextDouble());
                }
            } else if (name.equals("latitude")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field latitude to null.");
                } else {
                    obj.setLatitude(reader.nextDouble());
                }
            } else if (name.equals("longitude")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field longitude to null.");
                } else {
                    obj.setLongitude(reader.nextDouble());
                }
            } else if (name.equals("ele")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field ele to null.");
                } else {
                    obj.setEle(reader.nextDouble());
                }
            } else {
                // Skipping an unknown name's value, even a nested object or array, keeps the
                // reader aligned on the next name.
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    /**
     * Returns the argument itself when it already belongs to a Realm with the same path.
     * Otherwise, with update set, it looks up a row by idPoint; if the row exists, update
     * overwrites it, and in every other case copy creates a new row. cache records each source
     * object against the managed proxy it maps to.
     */
    public static GpxPoint copyOrUpdate(Realm realm, GpxPoint object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        // Compares by file path, so an object from another Realm instance on the same file also
        // counts as already managed.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        GpxPoint realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(GpxPoint.class);
            long pkColumnIndex = table.getPrimaryKey();
            // With update set, a null primary key cannot be looked up, so it is rejected before
            // the search.
            if (object.getIdPoint() == null) {
                throw new IllegalArgumentException("Primary key value must not be null.");
            }
            long rowIndex = table.findFirstString(pkColumnIndex, object.getIdPoint());
            // No row holds this key, so the code falls back to copy, which creates one.
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                realmObject = new GpxPointRealmProxy(realm.schema.getColumnInfo(GpxPoint.class));
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // Recorded before update runs, so the cache already maps the source object to its
                // managed row.
                cache.put(object, (RealmObjectProxy) realmObject);
            }
        }
        // canUpdate stays true only when update was requested and a matching row was found.
        return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates a row keyed by the source's idPoint, registers it in cache, then copies all eight
     * fields across from the source.
     */
    public static GpxPoint copy(Realm realm, GpxPoint newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        GpxPoint realmObject = realm.createObject(GpxPoint.class, newObject.getIdPoint());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        // Writes the same idPoint value that was passed to createObject above.
        realmObject.setIdPoint(newObject.getIdPoint());
        realmObject.setIdHike(newObject.getIdHike());
        realmObject.setPoiActive(newObject.getPoiActive());
        realmObject.setDangerActive(newObject.getDangerActive());
        realmObject.setOrientation(newObject.getOrientation());
        realmObject.setLatitude(newObject.getLatitude());
        realmObject.setLongitude(newObject.getLongitude());
        realmObject.setEle(newObject.getEle());
        return realmObject;
    }

    /**
     * Builds a plain GpxPoint holding the managed object's current values; it returns null for a
     * null input or when currentDepth exceeds maxDepth. cache maps each managed object to its copy
     * and the lowest depth at which it was reached, so an object reached twice yields one copy.
     * For example, at currentDepth 2 with a cached minDepth of 1, the cached copy is returned as
     * is; at depth 0 it is refilled and minDepth becomes 0.
     */
    public static GpxPoint createDetachedCopy(GpxPoint realmObject, int currentDepth, int maxDepth, Map<RealmObject, CacheData<RealmObject>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        GpxPoint unmanagedObject;
        CacheData<RealmObject> cachedObject = cache.get(realmObject);
        if (cachedObject != null) {
            // Reuse the cached copy; if it was reached at a greater depth, refill it and lower its depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (GpxPoint)cachedObject.object;
            } else {
                unmanagedObject = (GpxPoint)cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        } else {
            unmanagedObject = new GpxPoint();
            // Cached before its fields are filled, recording the depth at which this object was
            // first reached.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmObject>(currentDepth, unmanagedObject));
        }
        unmanagedObject.setIdPoint(realmObject.getIdPoint());
        unmanagedObject.setIdHike(realmObject.getIdHike());
        unmanagedObject.setPoiActive(realmObject.getPoiActive());
        unmanagedObject.setDangerActive(realmObject.getDangerActive());
        unmanagedObject.setOrientation(realmObject.getOrientation());
        unmanagedObject.setLatitude(realmObject.getLatitude());
        unmanagedObject.setLongitude(realmObject.getLongitude());
        unmanagedObject.setEle(realmObject.getEle());
        return unmanagedObject;
    }

    /**
     * Overwrites every field except idPoint on an existing row. The key is left as it is because
     * the row was found by that same value.
     */
    static GpxPoint update(Realm realm, GpxPoint realmObject, GpxPoint newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setIdHike(newObject.getIdHike());
        realmObject.setPoiActive(newObject.getPoiActive());
        realmObject.setDangerActive(newObject.getDangerActive());
        realmObject.setOrientation(newObject.getOrientation());
        realmObject.setLatitude(newObject.getLatitude());
        realmObject.setLongitude(newObject.getLongitude());
        realmObject.setEle(newObject.getEle());
        return realmObject;
    }

    @Override
    public String toString() {
        // For an invalid proxy, returns fixed text rather than reading its row.
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("GpxPoint = [");
        stringBuilder.append("{idPoint:");
        stringBuilder.append(getIdPoint());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{idHike:");
        // The nullable strings print as "null", while idPoint and the doubles are appended
        // directly, giving text such as GpxPoint = [{idPoint:p1},{idHike:null},...,{ele:0.0}].
        stringBuilder.append(getIdHike() != null ? getIdHike() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{poiActive:");
        stringBuilder.append(getPoiActive() != null ? getPoiActive() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dangerActive:");
        stringBuilder.append(getDangerActive() != null ? getDangerActive() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{orientation:");
        stringBuilder.append(getOrientation());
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
        stringBuilder.append("{ele:");
        stringBuilder.append(getEle());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hashes the Realm file path, the table name and the row index, so two proxies on the same row
     * hash alike, matching equals. Field values play no part.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the long index to an int by XORing its high and low halves; for example, index 5
        // gives 5 ^ 0 = 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        GpxPointRealmProxy aGpxPoint = (GpxPointRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aGpxPoint.realm.getPath();
        // Null-tolerant comparison in which two null paths count as equal; the table names below
        // are compared the same way.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aGpxPoint.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != aGpxPoint.row.getIndex()) return false;

        return true;
    }

}
