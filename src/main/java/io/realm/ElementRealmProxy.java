/*
 * Maps the Element model onto a Realm table with five columns and keeps its fields in the table
 * row instead of in Java fields. Static helpers create or check the table schema and resolve
 * column indices once into an ElementColumnInfo. Each proxy instance shares that index holder, so
 * its getters and setters read and write the bound row directly. Other static helpers build
 * managed objects from JSON, copy or update unmanaged Elements into a Realm, and make detached
 * copies. A proxy needs its realm and row set before any accessor, toString, hashCode or equals
 * call.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.dallevex.allibert.requests.getAllPoi.model.Element;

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

public class ElementRealmProxy extends Element
    implements RealmObjectProxy {

    /**
     * Field names in the same order as the columns initTable adds; the list is wrapped as
     * unmodifiable so callers cannot change it.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("idElement");
        fieldNames.add("type");
        fieldNames.add("contentElement");
        fieldNames.add("orderContent");
        fieldNames.add("idPoi");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Holds the column index of each Element field in one table, so the accessors skip a name
     * lookup on every read or write.
     */
    static final class ElementColumnInfo extends ColumnInfo {

        public final long idElementIndex;
        public final long typeIndex;
        public final long contentElementIndex;
        public final long orderContentIndex;
        public final long idPoiIndex;

        /**
         * Resolves each field's index from the table by name and also records it in a
         * name-to-index map handed to the base class; the map gets one entry per field, five in
         * all.
         */
        ElementColumnInfo(String path, Table table) {
            Map<String, Long> indicesMap = new HashMap<String, Long>(5);
            this.idElementIndex = getValidColumnIndex(path, table, "Element", "idElement");
            indicesMap.put("idElement", this.idElementIndex);

            this.typeIndex = getValidColumnIndex(path, table, "Element", "type");
            indicesMap.put("type", this.typeIndex);

            this.contentElementIndex = getValidColumnIndex(path, table, "Element", "contentElement");
            indicesMap.put("contentElement", this.contentElementIndex);

            this.orderContentIndex = getValidColumnIndex(path, table, "Element", "orderContent");
            indicesMap.put("orderContent", this.orderContentIndex);

            this.idPoiIndex = getValidColumnIndex(path, table, "Element", "idPoi");
            indicesMap.put("idPoi", this.idPoiIndex);

            setIndicesMap(indicesMap);
        }
    }

    /**
     * Shared index holder; every accessor below reads its column position from here.
     */
    private final ElementColumnInfo columnInfo;

    /**
     * The argument must be an ElementColumnInfo, or the cast throws ClassCastException; callers in
     * this class pass the schema's column info for Element.class.
     */
    ElementRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (ElementColumnInfo) columnInfo;
    }

    /**
     * Each accessor first checks the owning Realm is still valid and only then touches the row.
     */
    @Override
    public int getIdElement() {
        realm.checkIfValid();
        // Int fields are stored as 64-bit integers; the value went in widened from an int, so
        // narrowing back returns the same number.
        return (int) row.getLong(columnInfo.idElementIndex);
    }

    @Override
    public void setIdElement(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.idElementIndex, value);
    }

    @Override
    public int getType() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.typeIndex);
    }

    @Override
    public void setType(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.typeIndex, value);
    }

    @Override
    public String getContentElement() {
        realm.checkIfValid();
        return row.getString(columnInfo.contentElementIndex);
    }

    /**
     * The column is nullable, so null is stored as a real null instead of being passed to
     * setString.
     */
    @Override
    public void setContentElement(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.contentElementIndex);
            return;
        }
        row.setString(columnInfo.contentElementIndex, value);
    }

    @Override
    public int getOrderContent() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.orderContentIndex);
    }

    @Override
    public void setOrderContent(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.orderContentIndex, value);
    }

    @Override
    public int getIdPoi() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.idPoiIndex);
    }

    @Override
    public void setIdPoi(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.idPoiIndex, value);
    }

    /**
     * Creates the table on first use and returns it; if the table already exists it is returned
     * as-is, with no column checks (validateTable does those).
     */
    public static Table initTable(ImplicitTransaction transaction) {
        // getTable is called for a name hasTable reports as absent, and the columns are then added
        // to the table it returns.
        if (!transaction.hasTable("class_Element")) {
            Table table = transaction.getTable("class_Element");
            table.addColumn(RealmFieldType.INTEGER, "idElement", false);
            table.addColumn(RealmFieldType.INTEGER, "type", false);
            // Only contentElement is nullable (true); the four int columns are not.
            table.addColumn(RealmFieldType.STRING, "contentElement", true);
            table.addColumn(RealmFieldType.INTEGER, "orderContent", false);
            table.addColumn(RealmFieldType.INTEGER, "idPoi", false);
            // idElement gets a search index and becomes the primary key; validateTable later
            // rejects a table lacking either.
            table.addSearchIndex(table.getColumnIndex("idElement"));
            table.setPrimaryKey("idElement");
            return table;
        }
        return transaction.getTable("class_Element");
    }

    /**
     * Checks that an existing table matches this model and returns its resolved indices. Any
     * difference raises RealmMigrationNeededException naming the Realm path.
     */
    public static ElementColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_Element")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The Element class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_Element");
        // Exactly five columns are required; an extra column fails here as well as a missing one.
        if (table.getColumnCount() != 5) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 5 but was " + table.getColumnCount());
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Builds a name-to-type map of the five columns so each field can be checked by name
        // whatever its position.
        for (long i = 0; i < 5; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Indices are resolved before the field checks because the nullability checks below need
        // them.
        final ElementColumnInfo columnInfo = new ElementColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("idElement")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'idElement' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // int fields must be INTEGER columns and not nullable; the reverse rule holds for the
        // String field below.
        if (columnTypes.get("idElement") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'idElement' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.idElementIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'idElement' does support null values in the existing Realm file. Use corresponding boxed type for field 'idElement' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        // The primary key must be exactly the idElement column.
        if (table.getPrimaryKey() != table.getColumnIndex("idElement")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'idElement' in existing Realm file. Add @PrimaryKey.");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("idElement"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'idElement' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("type")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'type' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("type") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'type' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.typeIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'type' does support null values in the existing Realm file. Use corresponding boxed type for field 'type' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("contentElement")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'contentElement' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("contentElement") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'contentElement' in existing Realm file.");
        }
        // contentElement must allow null, matching the String setter that writes null.
        if (!table.isColumnNullable(columnInfo.contentElementIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'contentElement' is required. Either set @Required to field 'contentElement' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        if (!columnTypes.containsKey("orderContent")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'orderContent' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("orderContent") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'orderContent' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.orderContentIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'orderContent' does support null values in the existing Realm file. Use corresponding boxed type for field 'orderContent' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        if (!columnTypes.containsKey("idPoi")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'idPoi' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("idPoi") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'idPoi' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.idPoiIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'idPoi' does support null values in the existing Realm file. Use corresponding boxed type for field 'idPoi' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        return columnInfo;
    }

    public static String getTableName() {
        return "class_Element";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Builds or refreshes a managed Element from a JSONObject. With update true, an existing row
     * whose primary key matches is reused; otherwise a new object is created. Keys that are absent
     * leave fields unchanged, and null for an int field throws IllegalArgumentException.
     */
    public static Element createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        Element obj = null;
        if (update) {
            Table table = realm.getTable(Element.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = -1L;
            // org.json isNull is also true for a missing key, so with no idElement the lookup is
            // skipped and rowIndex stays -1.
            if (!json.isNull("idElement")) {
                // findFirstLong returns -1 when no row has that key, which sends control to the
                // create branch below.
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("idElement"));
            }
            if (rowIndex != -1L) {
                // Binds a fresh proxy to the found row; the row index comes from the lookup, so
                // using the unchecked accessor is in range.
                obj = new ElementRealmProxy(realm.schema.getColumnInfo(Element.class));
                obj.realm = realm;
                obj.row = table.getUncheckedRow(rowIndex);
            }
        }
        if (obj == null) {
            // A new object is created with the JSON key as primary key when present, or without
            // one when the key is absent.
            if (json.has("idElement")) {
                if (json.isNull("idElement")) {
                    obj = realm.createObject(Element.class, null);
                } else {
                    obj = realm.createObject(Element.class, Integer.valueOf(json.getInt("idElement")));
                }
            } else {
                obj = realm.createObject(Element.class);
            }
        }
        // On the update path this writes the same key value back; fields follow in a fixed order:
        // idElement, type, contentElement, orderContent, idPoi.
        if (json.has("idElement")) {
            if (json.isNull("idElement")) {
                throw new IllegalArgumentException("Trying to set non-nullable field idElement to null.");
            } else {
                obj.setIdElement(json.getInt("idElement"));
            }
        }
        if (json.has("type")) {
            if (json.isNull("type")) {
                throw new IllegalArgumentException("Trying to set non-nullable field type to null.");
            } else {
                obj.setType(json.getInt("type"));
            }
        }
        if (json.has("contentElement")) {
            if (json.isNull("contentElement")) {
                obj.setContentElement(null);
            } else {
                obj.setContentElement(json.getString("contentElement"));
            }
        }
        if (json.has("orderContent")) {
            if (json.isNull("orderContent")) {
                throw new IllegalArgumentException("Trying to set non-nullable field orderContent to null.");
            } else {
                obj.setOrderContent(json.getInt("orderContent"));
            }
        }
        if (json.has("idPoi")) {
            if (json.isNull("idPoi")) {
                throw new IllegalArgumentException("Trying to set non-nullable field idPoi to null.");
            } else {
                obj.setIdPoi(json.getInt("idPoi"));
            }
        }
        return obj;
    }

    /**
     * Always creates a new managed object first and then fills it from the stream in whatever key
     * order the JSON uses. It never looks up an existing row by key.
     */
    public static Element createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        Element obj = realm.createObject(Element.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("idElement")) {
                // The null token is consumed with skipValue before throwing, so the reader is past
                // that value.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field idElement to null.");
                } else {
                    obj.setIdElement(reader.nextInt());
                }
            } else if (name.equals("type")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field type to null.");
                } else {
                    obj.setType(reader.nextInt());
                }
            } else if (name.equals("contentElement")) {
                // Null is accepted only for contentElement, the one nullable column.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setContentElement(null);
                } else {
                    obj.setContentElement(reader.nextString());
                }
            } else if (name.equals("orderContent")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field orderContent to null.");
                } else {
                    obj.setOrderContent(reader.nextInt());
                }
            } else if (name.equals("idPoi")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field idPoi to null.");
                } else {
                    obj.setIdPoi(reader.nextInt());
                }
            } else {
                // Unknown keys are skipped so extra JSON properties are ignored, not an error.
                reader.skipValue();
            }
        }
        // Consumes the closing brace once hasNext reports no more names.
        reader.endObject();
        return obj;
    }

    /**
     * Returns the argument unchanged if it already belongs to a Realm with the same path.
     * Otherwise, with update true and a row matching its idElement, that row is overwritten
     * through update; in every other case a new row is made by copy. The cache records
     * source-to-managed pairs.
     */
    public static Element copyOrUpdate(Realm realm, Element object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        Element realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(Element.class);
            long pkColumnIndex = table.getPrimaryKey();
            // Unlike the JSON path, the key is always read from the object, so a lookup always
            // runs when update is true.
            long rowIndex = table.findFirstLong(pkColumnIndex, object.getIdElement());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                realmObject = new ElementRealmProxy(realm.schema.getColumnInfo(Element.class));
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // The pair is cached here, before update runs, the same way copy caches its new
                // object.
                cache.put(object, (RealmObjectProxy) realmObject);
            }
        }
        return canUpdate ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates a managed row keyed by the source's idElement and copies all five fields into it,
     * mapping the source to the result in the cache.
     */
    public static Element copy(Realm realm, Element newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        Element realmObject = realm.createObject(Element.class, Integer.valueOf(newObject.getIdElement()));
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setIdElement(newObject.getIdElement());
        realmObject.setType(newObject.getType());
        realmObject.setContentElement(newObject.getContentElement());
        realmObject.setOrderContent(newObject.getOrderContent());
        realmObject.setIdPoi(newObject.getIdPoi());
        return realmObject;
    }

    /**
     * Returns an unmanaged Element holding the row's values, or null when the depth limit is
     * passed or the input is null. For example, maxDepth 0 with currentDepth 1 returns null.
     */
    public static Element createDetachedCopy(Element realmObject, int currentDepth, int maxDepth, Map<RealmObject, RealmObjectProxy.CacheData<RealmObject>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache keeps one unmanaged copy per managed object together with the shallowest depth
        // it was built at.
        RealmObjectProxy.CacheData<RealmObject> cachedObject = cache.get(realmObject);
        Element unmanagedObject;
        if (cachedObject != null) {
            // A copy made at the same or a shallower depth is reused as-is; for example, cached at
            // depth 1 and reached again at depth 2, it is returned without re-reading the row.
            if (currentDepth >= cachedObject.minDepth) {
                return (Element)cachedObject.object;
            } else {
                // Reached at a shallower depth than before (say 1 after 2), the same copy is
                // reused, its depth lowered, and its fields filled again below.
                unmanagedObject = (Element)cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        } else {
            unmanagedObject = new Element();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmObject>(currentDepth, unmanagedObject));
        }
        // All five fields are plain values, so currentDepth and maxDepth affect only whether a
        // copy is made, not what is copied.
        unmanagedObject.setIdElement(realmObject.getIdElement());
        unmanagedObject.setType(realmObject.getType());
        unmanagedObject.setContentElement(realmObject.getContentElement());
        unmanagedObject.setOrderContent(realmObject.getOrderContent());
        unmanagedObject.setIdPoi(realmObject.getIdPoi());
        return unmanagedObject;
    }

    // The primary key is left untouched; only the other fields are overwritten.
    static Element update(Realm realm, Element realmObject, Element newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setType(newObject.getType());
        realmObject.setContentElement(newObject.getContentElement());
        realmObject.setOrderContent(newObject.getOrderContent());
        realmObject.setIdPoi(newObject.getIdPoi());
        return realmObject;
    }

    @Override
    public String toString() {
        // A removed or closed object prints a fixed marker instead of reading its row.
        if (!isValid()) {
            return "Invalid object";
        }
        // Output looks like Element =
        // [{idElement:3},{type:1},{contentElement:null},{orderContent:0},{idPoi:7}], with a null
        // string shown as the word null.
        StringBuilder stringBuilder = new StringBuilder("Element = [");
        stringBuilder.append("{idElement:");
        stringBuilder.append(getIdElement());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(getType());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{contentElement:");
        stringBuilder.append(getContentElement() != null ? getContentElement() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{orderContent:");
        stringBuilder.append(getOrderContent());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{idPoi:");
        stringBuilder.append(getIdPoi());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Hashes the same three values equals compares (Realm path, table name and row index), so
     * equal proxies get equal hashes.
     */
    @Override
    public int hashCode() {
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        // Standard 17/31 combination; null names add 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the high 32 bits into the low ones: row index 5 gives 5, and 4294967299 (high word
        // 1, low word 3) gives 1 XOR 3 = 2.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ElementRealmProxy otherElement = (ElementRealmProxy)o;

        String path = realm.getPath();
        String otherPath = otherElement.realm.getPath();
        // Null-aware comparison: two null paths count as equal, while one null and one non-null do
        // not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = otherElement.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row index is checked last, after both path and table name agree.
        if (row.getIndex() != otherElement.row.getIndex()) return false;

        return true;
    }

}
