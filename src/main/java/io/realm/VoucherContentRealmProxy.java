/*
 * Maps the VoucherContent model onto a Realm table named "class_VoucherContent", where each proxy
 * instance is a view over one table row rather than holding its own field values. initTable
 * creates that table with eleven columns and voucherId as indexed primary key, and validateTable
 * checks an existing file against the same shape and returns the column-index lookup that the
 * constructor expects. Every getter and setter first checks that the owning Realm is still usable,
 * then reads or writes the row at a cached column index. The static JSON, copy and update helpers
 * turn outside data or unmanaged objects into managed rows keyed by voucherId, while
 * createDetachedCopy goes the other way and produces plain objects.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.dallevex.allibert.requests.vouchers.model.VoucherContent;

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

public class VoucherContentRealmProxy extends VoucherContent
    implements RealmObjectProxy {

    /**
     * Holds the column index of each of the eleven fields, resolved once by name against a
     * concrete table so accessors never look a name up per call. The indices belong to that
     * table's layout, so an instance built for one file must not be reused for a table whose
     * columns sit in a different order.
     */
    static final class VoucherContentColumnInfo extends ColumnInfo {
        public final long voucherIdIndex;
        public final long voucherNameIndex;
        public final long titleIndex;
        public final long descriptionIndex;
        public final long hoursIndex;
        public final long stageIndex;
        public final long numJourIndex;
        public final long jourIndex;
        public final long travelIdIndex;
        public final long cellTypeIndex;
        public final long typeIndex;


        VoucherContentColumnInfo(String path, Table table) {
            // Sized for the eleven entries. Each put both assigns the index to its final field and
            // records it under the field name, and setIndicesMap then hands the whole
            // name-to-index map to the ColumnInfo base class.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(11);
            indicesMap.put("voucherId", this.voucherIdIndex = getValidColumnIndex(path, table, "VoucherContent", "voucherId"));
            indicesMap.put("voucherName", this.voucherNameIndex = getValidColumnIndex(path, table, "VoucherContent", "voucherName"));
            indicesMap.put("title", this.titleIndex = getValidColumnIndex(path, table, "VoucherContent", "title"));
            indicesMap.put("description", this.descriptionIndex = getValidColumnIndex(path, table, "VoucherContent", "description"));
            indicesMap.put("hours", this.hoursIndex = getValidColumnIndex(path, table, "VoucherContent", "hours"));
            indicesMap.put("stage", this.stageIndex = getValidColumnIndex(path, table, "VoucherContent", "stage"));
            indicesMap.put("numJour", this.numJourIndex = getValidColumnIndex(path, table, "VoucherContent", "numJour"));
            indicesMap.put("jour", this.jourIndex = getValidColumnIndex(path, table, "VoucherContent", "jour"));
            indicesMap.put("travelId", this.travelIdIndex = getValidColumnIndex(path, table, "VoucherContent", "travelId"));
            indicesMap.put("cellType", this.cellTypeIndex = getValidColumnIndex(path, table, "VoucherContent", "cellType"));
            indicesMap.put("type", this.typeIndex = getValidColumnIndex(path, table, "VoucherContent", "type"));

            setIndicesMap(indicesMap);
        }
    }

    /**
     * Shared column layout that every accessor reads its index from; it must come from the
     * VoucherContent table, or the cast in the constructor and the indices used below would not
     * line up.
     */
    private final VoucherContentColumnInfo columnInfo;

    /**
     * Field names in declaration order, matching the column order used by initTable; wrapped as
     * unmodifiable so getFieldNames can hand out the one shared list without callers being able to
     * alter it.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("voucherId");
        fieldNames.add("voucherName");
        fieldNames.add("title");
        fieldNames.add("description");
        fieldNames.add("hours");
        fieldNames.add("stage");
        fieldNames.add("numJour");
        fieldNames.add("jour");
        fieldNames.add("travelId");
        fieldNames.add("cellType");
        fieldNames.add("type");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * The cast assumes the argument is the VoucherContentColumnInfo built by validateTable; any
     * other ColumnInfo subtype fails here with ClassCastException. realm and row are not set here,
     * so callers such as createOrUpdateUsingJsonObject and copyOrUpdate assign both right after
     * construction, before any accessor runs.
     */
    VoucherContentRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (VoucherContentColumnInfo)columnInfo;
    }

    /**
     * The column holds a 64-bit integer and the cast keeps only its low 32 bits; for example a
     * stored 4294967297 would read back as 1. Values written through setVoucherId always fit,
     * because they start as int.
     */
    public int getVoucherId() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.voucherIdIndex);
    }

    /**
     * The int widens to long for storage, so every int value round-trips exactly through
     * getVoucherId.
     */
    public void setVoucherId(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.voucherIdIndex, value);
    }

    public String getVoucherName() {
        realm.checkIfValid();
        return row.getString(columnInfo.voucherNameIndex);
    }

    /**
     * Null becomes a column null, which is allowed because initTable creates the string columns as
     * nullable; getVoucherName then returns null for it.
     */
    public void setVoucherName(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.voucherNameIndex);
            return;
        }
        row.setString(columnInfo.voucherNameIndex, value);
    }

    public String getTitle() {
        realm.checkIfValid();
        return row.getString(columnInfo.titleIndex);
    }

    /**
     * Same null handling as setVoucherName: a null title is stored as a column null rather than as
     * an empty string.
     */
    public void setTitle(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.titleIndex);
            return;
        }
        row.setString(columnInfo.titleIndex, value);
    }

    public String getDescription() {
        realm.checkIfValid();
        return row.getString(columnInfo.descriptionIndex);
    }

    /**
     * Null clears the description column; any other value, including an empty string, is stored as
     * given.
     */
    public void setDescription(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.descriptionIndex);
            return;
        }
        row.setString(columnInfo.descriptionIndex, value);
    }

    /**
     * hours is a long field, so the full 64-bit column value comes back without narrowing and the
     * cast changes nothing.
     */
    public long getHours() {
        realm.checkIfValid();
        return (long) row.getLong(columnInfo.hoursIndex);
    }

    public void setHours(long value) {
        realm.checkIfValid();
        row.setLong(columnInfo.hoursIndex, value);
    }

    /**
     * stage is read through the same 64-bit column accessor and narrowed to int, as with
     * voucherId.
     */
    public int getStage() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.stageIndex);
    }

    public void setStage(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.stageIndex, value);
    }

    public int getNumJour() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.numJourIndex);
    }

    public void setNumJour(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.numJourIndex, value);
    }

    /**
     * jour, like hours, is a long field, so its column value is returned at full width.
     */
    public long getJour() {
        realm.checkIfValid();
        return (long) row.getLong(columnInfo.jourIndex);
    }

    public void setJour(long value) {
        realm.checkIfValid();
        row.setLong(columnInfo.jourIndex, value);
    }

    /**
     * travelId is narrowed from the 64-bit column to int, just like the other int fields.
     */
    public int getTravelId() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.travelIdIndex);
    }

    public void setTravelId(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.travelIdIndex, value);
    }

    public int getCellType() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.cellTypeIndex);
    }

    public void setCellType(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.cellTypeIndex, value);
    }

    public String getType() {
        realm.checkIfValid();
        return row.getString(columnInfo.typeIndex);
    }

    /**
     * A null type is stored as a column null, which validateTable requires the type column to
     * accept.
     */
    public void setType(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.typeIndex);
            return;
        }
        row.setString(columnInfo.typeIndex, value);
    }

    /**
     * Creates the table only when it is absent, adding columns in the order of FIELD_NAMES with
     * nullability that follows the Java type: primitive fields not nullable, String fields
     * nullable. voucherId gets a search index and is then made the primary key; validateTable
     * later rejects a table lacking either. An existing table is returned as it is, without any
     * check of its columns.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_VoucherContent")) {
            Table table = transaction.getTable("class_VoucherContent");
            table.addColumn(RealmFieldType.INTEGER, "voucherId", false);
            table.addColumn(RealmFieldType.STRING, "voucherName", true);
            table.addColumn(RealmFieldType.STRING, "title", true);
            table.addColumn(RealmFieldType.STRING, "description", true);
            table.addColumn(RealmFieldType.INTEGER, "hours", false);
            table.addColumn(RealmFieldType.INTEGER, "stage", false);
            table.addColumn(RealmFieldType.INTEGER, "numJour", false);
            table.addColumn(RealmFieldType.INTEGER, "jour", false);
            table.addColumn(RealmFieldType.INTEGER, "travelId", false);
            table.addColumn(RealmFieldType.INTEGER, "cellType", false);
            table.addColumn(RealmFieldType.STRING, "type", true);
            table.addSearchIndex(table.getColumnIndex("voucherId"));
            table.setPrimaryKey("voucherId");
            return table;
        }
        return transaction.getTable("class_VoucherContent");
    }

    /**
     * Checks, in order: that the table exists, that it has exactly 11 columns, and then for each
     * field its presence, type and nullability, plus the primary key and search index for
     * voucherId. The first mismatch throws RealmMigrationNeededException with the file path, so
     * the column info is only returned when the whole layout matches.
     */
    public static VoucherContentColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_VoucherContent")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The VoucherContent class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_VoucherContent");
        // An added or dropped column fails here before any per-field check; for example a table
        // with 12 columns gives "expected 11 but was 12".
        if (table.getColumnCount() != 11) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 11 but was " + table.getColumnCount());
        }
        // Maps each column name to its stored type so the checks below find fields by name,
        // whatever position they hold in the table.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < 11; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the per-field checks because the nullability tests below need each field's
        // column index.
        final VoucherContentColumnInfo columnInfo = new VoucherContentColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("voucherId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'voucherId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("voucherId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'voucherId' in existing Realm file.");
        }
        // A primitive int cannot hold null, so a nullable voucherId column does not fit the field;
        // the String fields further down get the reverse check.
        if (table.isColumnNullable(columnInfo.voucherIdIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'voucherId' does support null values in the existing Realm file. Use corresponding boxed type for field 'voucherId' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        // getPrimaryKey returns a column index, which must equal voucherId's index; a table keyed
        // on any other column fails here.
        if (table.getPrimaryKey() != table.getColumnIndex("voucherId")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'voucherId' in existing Realm file. Add @PrimaryKey.");
        }
        // The search index is required as well as the primary key, matching the addSearchIndex
        // call in initTable.
        if (!table.hasSearchIndex(table.getColumnIndex("voucherId"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'voucherId' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("voucherName")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'voucherName' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("voucherName") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'voucherName' in existing Realm file.");
        }
        // String columns must be nullable, consistent with initTable and with the setters, which
        // write a column null for a null value.
        if (!table.isColumnNullable(columnInfo.voucherNameIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'voucherName' is required. Either set @Required to field 'voucherName' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("title")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'title' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("title") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'title' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.titleIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'title' is required. Either set @Required to field 'title' or migrate using io.realm.internal.Table.convertColumnToNullable().");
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
        if (!columnTypes.containsKey("hours")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'hours' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // hours is long in Java but stored as INTEGER like the int fields; only the Java-side
        // width differs.
        if (columnTypes.get("hours") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'hours' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.hoursIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'hours' does support null values in the existing Realm file. Use corresponding boxed type for field 'hours' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("stage")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'stage' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("stage") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'stage' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.stageIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'stage' does support null values in the existing Realm file. Use corresponding boxed type for field 'stage' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("numJour")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'numJour' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("numJour") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'numJour' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.numJourIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'numJour' does support null values in the existing Realm file. Use corresponding boxed type for field 'numJour' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("jour")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'jour' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("jour") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'jour' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.jourIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'jour' does support null values in the existing Realm file. Use corresponding boxed type for field 'jour' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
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
        if (!columnTypes.containsKey("cellType")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'cellType' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("cellType") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'cellType' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.cellTypeIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'cellType' does support null values in the existing Realm file. Use corresponding boxed type for field 'cellType' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("type")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'type' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("type") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'type' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.typeIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'type' is required. Either set @Required to field 'type' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        return columnInfo;
    }

    /**
     * Hands out the one shared unmodifiable list, so every call returns the same instance.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * With update set, a row whose primary key equals the JSON voucherId is reused; otherwise a
     * new object is created, keyed by voucherId when the key is present. Afterwards each field
     * present in the JSON is written, while absent keys leave their column as it was, which on
     * update keeps the stored value. A JSON null is accepted for the String fields only; null for
     * any numeric field throws IllegalArgumentException.
     */
    public static VoucherContent createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        VoucherContent obj = null;
        if (update) {
            Table table = realm.getTable(VoucherContent.class);
            long pkColumnIndex = table.getPrimaryKey();
            // org.json's isNull is true both for a missing key and for an explicit null, so either
            // case skips the lookup and leaves obj null for the creation branch below.
            if (!json.isNull("voucherId")) {
                // findFirstLong returns -1 when no row holds this key; for example a JSON
                // voucherId of 42 with no row 42 falls through to creating a new object.
                long rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("voucherId"));
                if (rowIndex != -1L) {
                    // Wraps the found row in a new proxy, setting column info, realm and row
                    // before any setter is called on it.
                    obj = new VoucherContentRealmProxy(realm.schema.getColumnInfo(VoucherContent.class));
                    obj.realm = realm;
                    obj.row = table.getUncheckedRow(rowIndex);
                }
            }
        }
        if (obj == null) {
            // Picks the createObject form by the JSON: with a non-null voucherId the row is
            // created with that key, with an explicit null the key argument is null, and with no
            // key at all the keyless form is used.
            if (json.has("voucherId")) {
                if (json.isNull("voucherId")) {
                    obj = realm.createObject(VoucherContent.class, null);
                } else {
                    obj = realm.createObject(VoucherContent.class, json.getInt("voucherId"));
                }
            } else {
                obj = realm.createObject(VoucherContent.class);
            }
        }
        // voucherId is written again even though the row was just found or created with this same
        // value, so this setter call stores the key it already holds.
        if (json.has("voucherId")) {
            if (json.isNull("voucherId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field voucherId to null.");
            } else {
                obj.setVoucherId((int) json.getInt("voucherId"));
            }
        }
        if (json.has("voucherName")) {
            if (json.isNull("voucherName")) {
                obj.setVoucherName(null);
            } else {
                obj.setVoucherName((String) json.getString("voucherName"));
            }
        }
        if (json.has("title")) {
            if (json.isNull("title")) {
                obj.setTitle(null);
            } else {
                obj.setTitle((String) json.getString("title"));
            }
        }
        if (json.has("description")) {
            if (json.isNull("description")) {
                obj.setDescription(null);
            } else {
                obj.setDescription((String) json.getString("description"));
            }
        }
        // hours is read with getLong because the field is long; the int fields below use getInt.
        if (json.has("hours")) {
            if (json.isNull("hours")) {
                throw new IllegalArgumentException("Trying to set non-nullable field hours to null.");
            } else {
                obj.setHours((long) json.getLong("hours"));
            }
        }
        if (json.has("stage")) {
            if (json.isNull("stage")) {
                throw new IllegalArgumentException("Trying to set non-nullable field stage to null.");
            } else {
                obj.setStage((int) json.getInt("stage"));
            }
        }
        if (json.has("numJour")) {
            if (json.isNull("numJour")) {
                throw new IllegalArgumentException("Trying to set non-nullable field numJour to null.");
            } else {
                obj.setNumJour((int) json.getInt("numJour"));
            }
        }
        if (json.has("jour")) {
            if (json.isNull("jour")) {
                throw new IllegalArgumentException("Trying to set non-nullable field jour to null.");
            } else {
                obj.setJour((long) json.getLong("jour"));
            }
        }
        if (json.has("travelId")) {
            if (json.isNull("travelId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field travelId to null.");
            } else {
                obj.setTravelId((int) json.getInt("travelId"));
            }
        }
        if (json.has("cellType")) {
            if (json.isNull("cellType")) {
                throw new IllegalArgumentException("Trying to set non-nullable field cellType to null.");
            } else {
                obj.setCellType((int) json.getInt("cellType"));
            }
        }
        if (json.has("type")) {
            if (json.isNull("type")) {
                obj.setType(null);
            } else {
                obj.setType((String) json.getString("type"));
            }
        }
        return obj;
    }

    /**
     * Always creates a fresh object first and fills it as names arrive from the stream, so there
     * is no update path and no lookup by voucherId. Each recognised name reads exactly one value,
     * a JSON null for a numeric field throws IllegalArgumentException, and any other name has its
     * value skipped so the reader stays aligned with the next member.
     */
    public static VoucherContent createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        // Created without a primary key value; voucherId is only set if it appears in the stream.
        VoucherContent obj = realm.createObject(VoucherContent.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("voucherId")) {
                // The null token is consumed before throwing, leaving the reader positioned after
                // the value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field voucherId to null.");
                } else {
                    obj.setVoucherId((int) reader.nextInt());
                }
            } else if (name.equals("voucherName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setVoucherName(null);
                } else {
                    obj.setVoucherName((String) reader.nextString());
                }
            } else if (name.equals("title")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setTitle(null);
                } else {
                    obj.setTitle((String) reader.nextString());
                }
            } else if (name.equals("description")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setDescription(null);
                } else {
                    obj.setDescription((String) reader.nextString());
                }
            } else if (name.equals("hours")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field hours to null.");
                } else {
                    // hours and jour are read with nextLong, the int fields with nextInt, matching
                    // the field widths.
                    obj.setHours((long) reader.nextLong());
                }
            } else if (name.equals("stage")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field stage to null.");
                } else {
                    obj.setStage((int) reader.nextInt());
                }
            } else if (name.equals("numJour")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field numJour to null.");
                } else {
                    obj.setNumJour((int) reader.nextInt());
                }
            } else if (name.equals("jour")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field jour to null.");
                } else {
                    obj.setJour((long) reader.nextLong());
                }
            } else if (name.equals("travelId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field travelId to null.");
                } else {
                    obj.setTravelId((int) reader.nextInt());
                }
            } else if (name.equals("cellType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field cellType to null.");
                } else {
                    obj.setCellType((int) reader.nextInt());
                }
            } else if (name.equals("type")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setType(null);
                } else {
                    obj.setType((String) reader.nextString());
                }
            } else {
                // skipValue consumes a whole value, including a nested object or array, so unknown
                // members of any shape are passed over.
                reader.skipValue();
            }
        }
        // Valid only when every member has been consumed, which holds because each branch of the
        // loop reads or skips exactly one value.
        reader.endObject();
        return obj;
    }

    /**
     * An object already managed by a Realm with the same file path is returned as it is, with no
     * copy. Otherwise, when update is set, a row with the same voucherId is looked up; if found it
     * is overwritten through update, and if not, or when update is false, a new row is made
     * through copy. Either way the cache records which managed object stands for the source.
     */
    public static VoucherContent copyOrUpdate(Realm realm, VoucherContent object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        // A null realm means the object is unmanaged; comparing paths treats two instances opened
        // on the same file as the same Realm.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        VoucherContent realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(VoucherContent.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = table.findFirstLong(pkColumnIndex, object.getVoucherId());
            // No row with this key: update is turned off, so the request falls through to copy and
            // inserts a new row.
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                realmObject = new VoucherContentRealmProxy(realm.schema.getColumnInfo(VoucherContent.class));
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // The source is mapped to its managed counterpart before the fields are written,
                // so anyone sharing the cache sees the pair already recorded.
                cache.put(object, (RealmObjectProxy) realmObject);
            }
        }
        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates the row with its primary key already set from newObject, records the mapping in the
     * cache right after creation, and then copies all eleven fields, voucherId included.
     */
    public static VoucherContent copy(Realm realm, VoucherContent newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        VoucherContent realmObject = realm.createObject(VoucherContent.class, newObject.getVoucherId());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setVoucherId(newObject.getVoucherId());
        realmObject.setVoucherName(newObject.getVoucherName());
        realmObject.setTitle(newObject.getTitle());
        realmObject.setDescription(newObject.getDescription());
        realmObject.setHours(newObject.getHours());
        realmObject.setStage(newObject.getStage());
        realmObject.setNumJour(newObject.getNumJour());
        realmObject.setJour(newObject.getJour());
        realmObject.setTravelId(newObject.getTravelId());
        realmObject.setCellType(newObject.getCellType());
        realmObject.setType(newObject.getType());
        return realmObject;
    }

    /**
     * Returns null for a null input or once currentDepth exceeds maxDepth; for example with
     * maxDepth 1 an object reached at depth 2 gives null. The cache is keyed by the managed object
     * and keeps the shallowest depth at which its plain copy was filled.
     */
    public static VoucherContent createDetachedCopy(VoucherContent realmObject, int currentDepth, int maxDepth, Map<RealmObject, RealmObjectProxy.CacheData<RealmObject>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        VoucherContent standaloneObject;
        RealmObjectProxy.CacheData<RealmObject> cachedObject = cache.get(realmObject);
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Already copied at this depth or a shallower one, so the earlier copy is returned
                // unchanged; for example minDepth 0 and currentDepth 2 returns the cached instance
                // without rewriting its fields.
                return (VoucherContent)cachedObject.object;
            } else {
                // Reached at a shallower depth than before: the same instance is refilled and
                // minDepth is lowered, so later visits compare against this new depth.
                standaloneObject = (VoucherContent)cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        } else {
            // A plain model instance rather than a proxy, so it holds its own values; it is cached
            // before its fields are filled.
            standaloneObject = new VoucherContent();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmObject>(currentDepth, standaloneObject));
        }
        standaloneObject.setVoucherId(realmObject.getVoucherId());
        standaloneObject.setVoucherName(realmObject.getVoucherName());
        standaloneObject.setTitle(realmObject.getTitle());
        standaloneObject.setDescription(realmObject.getDescription());
        standaloneObject.setHours(realmObject.getHours());
        standaloneObject.setStage(realmObject.getStage());
        standaloneObject.setNumJour(realmObject.getNumJour());
        standaloneObject.setJour(realmObject.getJour());
        standaloneObject.setTravelId(realmObject.getTravelId());
        standaloneObject.setCellType(realmObject.getCellType());
        standaloneObject.setType(realmObject.getType());
        return standaloneObject;
    }

    /**
     * Overwrites every field except voucherId, which the target row already holds because
     * copyOrUpdate found it by that key.
     */
    static VoucherContent update(Realm realm, VoucherContent realmObject, VoucherContent newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setVoucherName(newObject.getVoucherName());
        realmObject.setTitle(newObject.getTitle());
        realmObject.setDescription(newObject.getDescription());
        realmObject.setHours(newObject.getHours());
        realmObject.setStage(newObject.getStage());
        realmObject.setNumJour(newObject.getNumJour());
        realmObject.setJour(newObject.getJour());
        realmObject.setTravelId(newObject.getTravelId());
        realmObject.setCellType(newObject.getCellType());
        realmObject.setType(newObject.getType());
        return realmObject;
    }

    @Override
    public String toString() {
        // An invalid object is reported without touching its row, which would fail the validity
        // check in the getters.
        if (!isValid()) {
            return "Invalid object";
        }
        // Produces, for example, "VoucherContent = [{voucherId:1},{voucherName:null},...]", each
        // field in braces with a null String printed as "null".
        StringBuilder stringBuilder = new StringBuilder("VoucherContent = [");
        stringBuilder.append("{voucherId:");
        stringBuilder.append(getVoucherId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{voucherName:");
        stringBuilder.append(getVoucherName() != null ? getVoucherName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{title:");
        stringBuilder.append(getTitle() != null ? getTitle() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{description:");
        stringBuilder.append(getDescription() != null ? getDescription() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{hours:");
        stringBuilder.append(getHours());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{stage:");
        stringBuilder.append(getStage());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{numJour:");
        stringBuilder.append(getNumJour());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{jour:");
        stringBuilder.append(getJour());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{travelId:");
        stringBuilder.append(getTravelId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{cellType:");
        stringBuilder.append(getCellType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(getType() != null ? getType() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Hashes the Realm path, table name and row index, the same three values equals compares,
        // so proxies that are equal hash alike; the result depends on the row's position, not on
        // voucherId.
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XOR of its upper and lower halves; for example
        // index 5 contributes 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing classes means a plain VoucherContent is never equal to a proxy, even with
        // identical field values.
        if (o == null || getClass() != o.getClass()) return false;

        VoucherContentRealmProxy aVoucherContent = (VoucherContentRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aVoucherContent.realm.getPath();
        // Null-safe comparison: two null paths count as equal, and one null path against a
        // non-null one does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aVoucherContent.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same file and table but a different row index means a different row, so the proxies are
        // not equal.
        if (row.getIndex() != aVoucherContent.row.getIndex()) return false;

        return true;
    }

    /**
     * The table name shared with initTable and validateTable: the "class_" prefix followed by the
     * model name.
     */
    public static String getTableName() {
        return "class_VoucherContent";
    }
}
