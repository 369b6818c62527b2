/*
 * Binds the HikePoiVarianteContent model to a Realm table named class_HikePoiVarianteContent with
 * nine columns, keyed by the string idPoint. initTable creates that table with its column types,
 * nullability, search index and primary key. validateTable checks an existing file against the
 * same layout and returns a cache of column positions. Each proxy holds that cache and reads or
 * writes its row through it, checking the Realm before every access. Static helpers build managed
 * rows from a JSONObject, a JsonReader stream or a plain object, and createDetachedCopy turns a
 * row back into a plain object; equals and hashCode identify a row by Realm path, table name and
 * row index.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.dallevex.allibert.requests.hikePoiVariante.model.HikePoiVarianteContent;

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
 * Instances are managed views: every accessor goes through the inherited realm and row fields, so
 * both must be assigned before any accessor runs, as createOrUpdateUsingJsonObject and
 * copyOrUpdate do right after construction.
 */
@SuppressWarnings("all")
public class HikePoiVarianteContentRealmProxy extends HikePoiVarianteContent
    implements RealmObjectProxy {

    /**
     * Holds the column position of each of the nine fields for one table, so the accessors use a
     * stored number instead of looking a name up on every call.
     */
    static final class HikePoiVarianteContentColumnInfo extends ColumnInfo {

        /**
         * Positions come from the table passed to the constructor, looked up by name, so they
         * follow that table's actual layout rather than declaration order.
         */
        public final long idPointIndex;
        public final long idHikeIndex;
        public final long poiActiveIndex;
        public final long dangerActiveIndex;
        public final long eleIndex;
        public final long orientationIndex;
        public final long latitudeIndex;
        public final long longitudeIndex;
        public final long refPoiVarianteIndex;

        /**
         * Resolves each field name through getValidColumnIndex and stores the result twice: in a
         * named field for the typed accessors, and in a name-keyed map passed to setIndicesMap for
         * lookups by name.
         */
        HikePoiVarianteContentColumnInfo(String path, Table table) {
            // Sized for the nine fields; a new field needs both a new index field here and a
            // matching put into this map.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(9);

            this.idPointIndex = getValidColumnIndex(path, table, "HikePoiVarianteContent", "idPoint");
            indicesMap.put("idPoint", this.idPointIndex);
            this.idHikeIndex = getValidColumnIndex(path, table, "HikePoiVarianteContent", "idHike");
            indicesMap.put("idHike", this.idHikeIndex);
            this.poiActiveIndex = getValidColumnIndex(path, table, "HikePoiVarianteContent", "poiActive");
            indicesMap.put("poiActive", this.poiActiveIndex);
            this.dangerActiveIndex = getValidColumnIndex(path, table, "HikePoiVarianteContent", "dangerActive");
            indicesMap.put("dangerActive", this.dangerActiveIndex);
            this.eleIndex = getValidColumnIndex(path, table, "HikePoiVarianteContent", "ele");
            indicesMap.put("ele", this.eleIndex);
            this.orientationIndex = getValidColumnIndex(path, table, "HikePoiVarianteContent", "orientation");
            indicesMap.put("orientation", this.orientationIndex);
            this.latitudeIndex = getValidColumnIndex(path, table, "HikePoiVarianteContent", "latitude");
            indicesMap.put("latitude", this.latitudeIndex);
            this.longitudeIndex = getValidColumnIndex(path, table, "HikePoiVarianteContent", "longitude");
            indicesMap.put("longitude", this.longitudeIndex);
            this.refPoiVarianteIndex = getValidColumnIndex(path, table, "HikePoiVarianteContent", "refPoiVariante");
            indicesMap.put("refPoiVariante", this.refPoiVarianteIndex);

            // Registers the map with the base class only after all nine entries are in; each key
            // must be the exact column name the table was built with.
            setIndicesMap(indicesMap);
        }
    }

    /**
     * Set once in the constructor by a cast, so a ColumnInfo of any other subclass fails there
     * with ClassCastException.
     */
    private final HikePoiVarianteContentColumnInfo columnInfo;

    /**
     * Field names in the same order in which initTable adds the columns; wrapped as unmodifiable
     * so getFieldNames can return it directly.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("idPoint");
        fieldNames.add("idHike");
        fieldNames.add("poiActive");
        fieldNames.add("dangerActive");
        fieldNames.add("ele");
        fieldNames.add("orientation");
        fieldNames.add("latitude");
        fieldNames.add("longitude");
        fieldNames.add("refPoiVariante");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Sets only the column cache; realm and row stay unset, and an accessor called before they are
     * assigned fails on the null realm at checkIfValid.
     */
    HikePoiVarianteContentRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (HikePoiVarianteContentColumnInfo) columnInfo;
    }

    @Override
    public String getIdPoint() {
        realm.checkIfValid();
        // idPoint is the non-nullable key column, so the stored value read here is never null.
        return row.getString(columnInfo.idPointIndex);
    }

    @Override
    public void setIdPoint(String value) {
        realm.checkIfValid();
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
        if (value == null) {
            row.setNull(columnInfo.dangerActiveIndex);
            return;
        }
        row.setString(columnInfo.dangerActiveIndex, value);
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

    @Override
    public double getOrientation() {
        realm.checkIfValid();
        return row.getDouble(columnInfo.orientationIndex);
    }

    @Override
    public void setOrientation(double value) {
        realm.checkIfValid();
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
    public String getRefPoiVariante() {
        realm.checkIfValid();
        return row.getString(columnInfo.refPoiVarianteIndex);
    }

    @Override
    public void setRefPoiVariante(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.refPoiVarianteIndex);
            return;
        }
        row.setString(columnInfo.refPoiVarianteIndex, value);
    }

    /**
     * Creates the table only when the transaction lacks it; an existing table is returned without
     * checking its columns, which is left to validateTable. The boolean in each addColumn call
     * marks whether the column accepts null.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if(!transaction.hasTable("class_HikePoiVarianteContent")) {
            Table table = transaction.getTable("class_HikePoiVarianteContent");
            // idPoint is not nullable because it becomes the primary key below; the four double
            // columns are not nullable to match primitive fields, and the other four strings are
            // nullable.
            table.addColumn(RealmFieldType.STRING, "idPoint", false);
            table.addColumn(RealmFieldType.STRING, "idHike", true);
            table.addColumn(RealmFieldType.STRING, "poiActive", true);
            table.addColumn(RealmFieldType.STRING, "dangerActive", true);
            table.addColumn(RealmFieldType.DOUBLE, "ele", false);
            table.addColumn(RealmFieldType.DOUBLE, "orientation", false);
            table.addColumn(RealmFieldType.DOUBLE, "latitude", false);
            table.addColumn(RealmFieldType.DOUBLE, "longitude", false);
            table.addColumn(RealmFieldType.STRING, "refPoiVariante", true);
            // The search index and the primary key are both set on idPoint here, and validateTable
            // later requires both, so a table made without either fails validation.
            table.addSearchIndex(table.getColumnIndex("idPoint"));
            table.setPrimaryKey("idPoint");
            return table;
        }
        // An existing table is returned as it is, even if its layout differs from the one above.
        return transaction.getTable("class_HikePoiVarianteContent");
    }

    /**
     * Checks an existing file against the layout that initTable builds and throws
     * RealmMigrationNeededException at the first mismatch: a missing table, a wrong column count,
     * then each field's presence, type and nullability, plus the primary key and search index on
     * idPoint. Returns the column cache only when every check passes.
     */
    public static HikePoiVarianteContentColumnInfo validateTable(ImplicitTransaction transaction) {
        if(!transaction.hasTable("class_HikePoiVarianteContent")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The HikePoiVarianteContent class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_HikePoiVarianteContent");
        // Requires exactly nine columns, so a file with one extra column fails here even when all
        // nine expected columns exist.
        if(table.getColumnCount() != 9) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 9 but was " + table.getColumnCount());
        }
        // Maps the name of each of the first nine columns to its type; the loop bound of 9 relies
        // on the count check above having passed.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for(long i = 0; i < 9; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the per-field checks because the nullability checks below read column
        // positions from it.
        final HikePoiVarianteContentColumnInfo columnInfo = new HikePoiVarianteContentColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("idPoint")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'idPoint' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // The message names the Java type the field expects.
        if (columnTypes.get("idPoint") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'idPoint' in existing Realm file.");
        }
        // The primary-key column must be non-nullable in the file, matching the false passed to
        // addColumn in initTable.
        if (table.isColumnNullable(columnInfo.idPointIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'idPoint' does support null values in the existing Realm file. Remove @Required or @PrimaryKey from field 'idPoint' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        // Compares the table's primary-key column position with the position of idPoint.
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
        // This is the opposite rule from idPoint: the nullable string columns must accept null in
        // the file, matching the setters that call setNull.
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
        if (!columnTypes.containsKey("ele")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'ele' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("ele") != RealmFieldType.DOUBLE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'double' for field 'ele' in existing Realm file.");
        }
        // The double columns must not accept null in the file, to match primitive double fields.
        if (table.isColumnNullable(columnInfo.eleIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'ele' does support null values in the existing Realm file. Use corresponding boxed type for field 'ele' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("orientation")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'orientation' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("orientation") != RealmFieldType.DOUBLE) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'double' for field 'orientation' in existing Realm file.");
        }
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
        if (!columnTypes.containsKey("refPoiVariante")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'refPoiVariante' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("refPoiVariante") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'refPoiVariante' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.refPoiVarianteIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'refPoiVariante' is required. Either set @Required to field 'refPoiVariante' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        // Reached only when all nine fields have passed; the caller keeps this cache for building
        // proxies.
        return columnInfo;
    }

    /**
     * Must stay identical to the name used in initTable and validateTable.
     */
    public static String getTableName() {
        return "class_HikePoiVarianteContent";
    }

    /**
     * Returns the shared unmodifiable list, so callers cannot change it.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * With update set, finds an existing row by the JSON idPoint and writes into it; otherwise, or
     * when no row matches, creates a new object, passing the JSON idPoint as its key when the key
     * is present. It then copies each key that the JSON contains, leaving absent keys untouched.
     * Example: update true, a row keyed "a" exists, input {"idPoint":"a","ele":3}: only ele on
     * that row changes, to 3.0. Row creation needs an open write transaction.
     */
    public static HikePoiVarianteContent createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        HikePoiVarianteContent obj = null;
        if (update) {
            Table table = realm.getTable(HikePoiVarianteContent.class);
            long pkColumnIndex = table.getPrimaryKey();
            // JSONObject.isNull is true for both an absent key and a JSON null, so either case
            // skips the lookup and a new object is created below.
            if (!json.isNull("idPoint")) {
                long rowIndex = table.findFirstString(pkColumnIndex, json.getString("idPoint"));
                // findFirstString returns -1 when no row has this key; obj then stays null and the
                // branch below creates a row.
                if (rowIndex != -1L) {
                    // Wraps the found row directly, so the setters below write into the stored row
                    // itself.
                    obj = new HikePoiVarianteContentRealmProxy(realm.schema.getColumnInfo(HikePoiVarianteContent.class));
                    obj.realm = realm;
                    obj.row = table.getUncheckedRow(rowIndex);
                }
            }
        }
        if (obj == null) {
            if (json.has("idPoint")) {
                if (json.isNull("idPoint")) {
                    obj = realm.createObject(HikePoiVarianteContent.class, null);
                } else {
                    obj = realm.createObject(HikePoiVarianteContent.class, json.getString("idPoint"));
                }
            } else {
                obj = realm.createObject(HikePoiVarianteContent.class);
            }
        }
        // The key is written again even on the update path; a JSON null here reaches
        // setIdPoint(null), which throws IllegalArgumentException.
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
        // A JSON null for a double field throws instead of clearing the field, because the column
        // cannot hold null; getDouble also throws JSONException when the value is not numeric.
        if (json.has("ele")) {
            if (json.isNull("ele")) {
                throw new IllegalArgumentException("Trying to set non-nullable field ele to null.");
            } else {
                obj.setEle(json.getDouble("ele"));
            }
        }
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
        if (json.has("refPoiVariante")) {
            if (json.isNull("refPoiVariante")) {
                obj.setRefPoiVariante(null);
            } else {
                obj.setRefPoiVariante(json.getString("refPoiVariante"));
            }
        }
        return obj;
    }

    /**
     * Creates a fresh object first, then reads the stream's object one key at a time, applying
     * each known key in the order it appears. There is no lookup of existing rows, so each call
     * adds a row.
     */
    public static HikePoiVarianteContent createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        HikePoiVarianteContent obj = realm.createObject(HikePoiVarianteContent.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("idPoint")) {
                // peek detects a JSON null so that skipValue can consume it before the setter
                // runs; reading a null token with nextString would throw.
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
            } else if (name.equals("ele")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before the throw, so the reader has moved past
                    // it.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field ele to null.");
                } else {
                    obj.setEle(reader.nextDouble());
                }
            } else if (name.equals("orientation")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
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
            } else if (name.equals("refPoiVariante")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setRefPoiVariante(null);
                } else {
                    obj.setRefPoiVariante(reader.nextString());
                }
            } else {
                // Skips an unknown key together with its whole value, including a nested object or
                // array, so extra JSON fields do not stop the read.
                reader.skipValue();
            }
        }
        // Consumes the closing brace; without it the reader would still be positioned inside this
        // object for the caller.
        reader.endObject();
        return obj;
    }

    /**
     * Returns the same object when it already belongs to a Realm at this path. With update set,
     * finds an existing row by idPoint: a hit wraps that row, records it in the cache against the
     * source and overwrites it through update. A miss, or update false, goes to copy, which
     * creates a new row. The cache maps source objects to their managed counterparts.
     */
    public static HikePoiVarianteContent copyOrUpdate(Realm realm, HikePoiVarianteContent object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        // An object with no Realm, or from a Realm at another path, goes on to be copied; the test
        // compares paths, so two Realm instances on the same file count as one.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        HikePoiVarianteContent realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(HikePoiVarianteContent.class);
            long pkColumnIndex = table.getPrimaryKey();
            // A null key is rejected only on the update path, where it is needed for the lookup.
            if (object.getIdPoint() == null) {
                throw new IllegalArgumentException("Primary key value must not be null.");
            }
            long rowIndex = table.findFirstString(pkColumnIndex, object.getIdPoint());
            if (rowIndex == -1L) {
                // No row has this key, so the call falls back to copy even though update was
                // requested.
                canUpdate = false;
            } else {
                realmObject = new HikePoiVarianteContentRealmProxy(realm.schema.getColumnInfo(HikePoiVarianteContent.class));
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                cache.put(object, (RealmObjectProxy) realmObject);
            }
        }
        // Example: update true and idPoint "p1" not found gives canUpdate false, so copy creates
        // row "p1"; if "p1" is found, update overwrites its eight non-key fields.
        return canUpdate ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates the row with the source's idPoint as its key and records it in the cache before
     * copying any values, then copies all nine values across.
     */
    public static HikePoiVarianteContent copy(Realm realm, HikePoiVarianteContent newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        HikePoiVarianteContent realmObject = realm.createObject(HikePoiVarianteContent.class, newObject.getIdPoint());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        // Writes the key already given to createObject again; setIdPoint throws if that key is
        // null.
        realmObject.setIdPoint(newObject.getIdPoint());
        realmObject.setIdHike(newObject.getIdHike());
        realmObject.setPoiActive(newObject.getPoiActive());
        realmObject.setDangerActive(newObject.getDangerActive());
        realmObject.setEle(newObject.getEle());
        realmObject.setOrientation(newObject.getOrientation());
        realmObject.setLatitude(newObject.getLatitude());
        realmObject.setLongitude(newObject.getLongitude());
        realmObject.setRefPoiVariante(newObject.getRefPoiVariante());
        return realmObject;
    }

    /**
     * Builds an unmanaged HikePoiVarianteContent holding the row's current values, or returns null
     * when currentDepth is past maxDepth or the input is null. The cache stores, per source
     * object, the shallowest depth at which it was copied. A repeat visit at the same or a greater
     * depth returns the cached copy; a shallower visit copies the values again and lowers the
     * stored depth. Example: cached at depth 2 and visited at depth 1, the fields are copied again
     * and minDepth becomes 1.
     */
    public static HikePoiVarianteContent createDetachedCopy(HikePoiVarianteContent realmObject, int currentDepth, int maxDepth, Map<RealmObject, CacheData<RealmObject>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        HikePoiVarianteContent unmanagedObject;
        CacheData<RealmObject> cachedObject = cache.get(realmObject);
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (HikePoiVarianteContent)cachedObject.object;
            }
            unmanagedObject = (HikePoiVarianteContent)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            unmanagedObject = new HikePoiVarianteContent();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmObject>(currentDepth, unmanagedObject));
        }
        // These are the plain model's setters, so the result holds values only and stays unchanged
        // if the row later changes.
        unmanagedObject.setIdPoint(realmObject.getIdPoint());
        unmanagedObject.setIdHike(realmObject.getIdHike());
        unmanagedObject.setPoiActive(realmObject.getPoiActive());
        unmanagedObject.setDangerActive(realmObject.getDangerActive());
        unmanagedObject.setEle(realmObject.getEle());
        unmanagedObject.setOrientation(realmObject.getOrientation());
        unmanagedObject.setLatitude(realmObject.getLatitude());
        unmanagedObject.setLongitude(realmObject.getLongitude());
        unmanagedObject.setRefPoiVariante(realmObject.getRefPoiVariante());
        return unmanagedObject;
    }

    /**
     * Overwrites every field except idPoint, which already matches because the row was found by
     * that key.
     */
    static HikePoiVarianteContent update(Realm realm, HikePoiVarianteContent realmObject, HikePoiVarianteContent newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setIdHike(newObject.getIdHike());
        realmObject.setPoiActive(newObject.getPoiActive());
        realmObject.setDangerActive(newObject.getDangerActive());
        realmObject.setEle(newObject.getEle());
        realmObject.setOrientation(newObject.getOrientation());
        realmObject.setLatitude(newObject.getLatitude());
        realmObject.setLongitude(newObject.getLongitude());
        realmObject.setRefPoiVariante(newObject.getRefPoiVariante());
        return realmObject;
    }

    /**
     * Returns "Invalid object" once isValid is false, without reading the row. Otherwise nullable
     * strings print as null, for example: HikePoiVarianteContent =
     * [{idPoint:a},{idHike:null},...].
     */
    @Override
    public String toString() {
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("HikePoiVarianteContent = [");
        stringBuilder.append("{idPoint:");
        stringBuilder.append(getIdPoint());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{idHike:");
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
        stringBuilder.append("{ele:");
        stringBuilder.append(getEle());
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
        stringBuilder.append("{refPoiVariante:");
        stringBuilder.append(getRefPoiVariante() != null ? getRefPoiVariante() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int by XOR of its upper and lower halves; for example,
        // rowIndex 5 gives 5 ^ 0 = 5 as this term.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so a plain model object, such as a detached copy,
        // never equals a proxy even when all its values match.
        if (o == null || getClass() != o.getClass()) return false;

        HikePoiVarianteContentRealmProxy aHikePoiVarianteContent = (HikePoiVarianteContentRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aHikePoiVarianteContent.realm.getPath();
        // Compares the two paths in a way that also handles null.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aHikePoiVarianteContent.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row position is compared last; it identifies the same row only because the path and
        // table name have already matched.
        if (row.getIndex() != aHikePoiVarianteContent.row.getIndex()) return false;

        return true;
    }

}
