/*
 * Realm proxy that backs each Answer accessor with a cell of one row in the "class_Answer" table,
 * using column indices resolved once into an AnswerColumnInfo. Static helpers create that table
 * when it is absent (initTable), check an existing file against the expected four-column schema
 * and build the column info (validateTable), and move data in from a JSONObject, a streaming
 * JsonReader or an unmanaged Answer, or out into a detached plain Answer. Every accessor calls
 * realm.checkIfValid before reading or writing the inherited row, so realm and row must both be
 * set before use. The idAnswer primary key decides whether incoming data updates an existing row
 * or creates a new one.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.dallevex.allibert.requests.getAllPoi.model.Answer;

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

public class AnswerRealmProxy extends Answer
    implements RealmObjectProxy {

    /**
     * Listed in the same order as the columns added in initTable; wrapped as unmodifiable so
     * callers of getFieldNames cannot alter the shared list.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("idAnswer");
        fieldNames.add("type");
        fieldNames.add("contentAnswer");
        fieldNames.add("idQuizz");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    private final AnswerColumnInfo columnInfo;

    /**
     * The cast means only an AnswerColumnInfo may be passed; any other ColumnInfo subclass fails
     * here with a ClassCastException.
     */
    AnswerRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (AnswerColumnInfo) columnInfo;
    }

    @Override
    @SuppressWarnings("cast")
    public int getIdAnswer() {
        realm.checkIfValid();
        // The column stores a long, so the narrowing cast keeps only the low 32 bits of any value
        // outside the int range.
        return (int) row.getLong(columnInfo.idAnswerIndex);
    }

    @Override
    public void setIdAnswer(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.idAnswerIndex, value);
    }

    @Override
    public String getType() {
        realm.checkIfValid();
        return row.getString(columnInfo.typeIndex);
    }

    @Override
    public void setType(String value) {
        realm.checkIfValid();
        // The type column is created nullable, so a null is written with setNull, because
        // setString is only reached with a non-null value.
        if (value == null) {
            row.setNull(columnInfo.typeIndex);
            return;
        }
        row.setString(columnInfo.typeIndex, value);
    }

    @Override
    public String getContentAnswer() {
        realm.checkIfValid();
        return row.getString(columnInfo.contentAnswerIndex);
    }

    @Override
    public void setContentAnswer(String value) {
        realm.checkIfValid();
        if (value == null) {
            row.setNull(columnInfo.contentAnswerIndex);
            return;
        }
        row.setString(columnInfo.contentAnswerIndex, value);
    }

    @Override
    @SuppressWarnings("cast")
    public int getIdQuizz() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.idQuizzIndex);
    }

    @Override
    public void setIdQuizz(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.idQuizzIndex, value);
    }

    /**
     * Columns and the primary key are set up only when the table does not exist yet; an existing
     * table is returned as it is, and its layout is checked by validateTable instead.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_Answer")) {
            Table table = transaction.getTable("class_Answer");
            table.addColumn(RealmFieldType.INTEGER, "idAnswer", false);
            table.addColumn(RealmFieldType.STRING, "type", true);
            table.addColumn(RealmFieldType.STRING, "contentAnswer", true);
            table.addColumn(RealmFieldType.INTEGER, "idQuizz", false);
            // The search index on idAnswer is added before setPrimaryKey, and validateTable later
            // requires both the index and the key on this column.
            table.addSearchIndex(table.getColumnIndex("idAnswer"));
            table.setPrimaryKey("idAnswer");
            return table;
        }
        return transaction.getTable("class_Answer");
    }

    public static AnswerColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_Answer")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The Answer class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_Answer");
        // The count must be exactly four, so an extra column fails here even when all four
        // expected fields are present.
        if (table.getColumnCount() != 4) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 4 but was " + table.getColumnCount());
        }
        // Types are collected by column name, so the checks below do not depend on the order the
        // columns appear in the file.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < 4; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        final AnswerColumnInfo columnInfo = new AnswerColumnInfo(transaction.getPath(), table);


        // Check idAnswer
        if (!columnTypes.containsKey("idAnswer")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'idAnswer' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("idAnswer") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'idAnswer' in existing Realm file.");
        }
        // The int fields idAnswer and idQuizz must be non-nullable columns, while the String
        // fields type and contentAnswer must be nullable ones; a mismatch in either direction
        // requires migration.
        if (table.isColumnNullable(columnInfo.idAnswerIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'idAnswer' does support null values in the existing Realm file. Use corresponding boxed type for field 'idAnswer' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        // The table's primary key column must be the idAnswer column itself, not only some key.
        if (table.getPrimaryKey() != table.getColumnIndex("idAnswer")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'idAnswer' in existing Realm file. Add @PrimaryKey.");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("idAnswer"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'idAnswer' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }

        // Check type
        if (!columnTypes.containsKey("type")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'type' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("type") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'type' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.typeIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'type' is required. Either set @Required to field 'type' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }

        // Check contentAnswer
        if (!columnTypes.containsKey("contentAnswer")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'contentAnswer' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("contentAnswer") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'contentAnswer' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.contentAnswerIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'contentAnswer' is required. Either set @Required to field 'contentAnswer' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }

        // Check idQuizz
        if (!columnTypes.containsKey("idQuizz")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'idQuizz' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("idQuizz") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'idQuizz' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.idQuizzIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'idQuizz' does support null values in the existing Realm file. Use corresponding boxed type for field 'idQuizz' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }

        return columnInfo;
    }

    public static String getTableName() {
        return "class_Answer";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    @SuppressWarnings("cast")
    public static Answer createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        Answer obj = null;
        // With update set, the row is searched by the JSON idAnswer; findFirstLong gives -1 for no
        // match, leaving obj null so a new object is created below. For example,
        // {"idAnswer":5,"type":null} with an existing row 5 reuses that row, writes type as null
        // and leaves idQuizz unchanged because its key is absent.
        if (update) {
            Table table = realm.getTable(Answer.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = -1L;
            if (!json.isNull("idAnswer")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("idAnswer"));
            }
            if (rowIndex != -1L) {
                obj = new AnswerRealmProxy(realm.schema.getColumnInfo(Answer.class));
                obj.realm = realm;
                obj.row = table.getUncheckedRow(rowIndex);
            }
        }
        if (obj == null) {
            // A new object gets its primary key at creation: the JSON value when present, null
            // when the JSON holds an explicit null, or no key at all when idAnswer is missing.
            if (json.has("idAnswer")) {
                if (json.isNull("idAnswer")) {
                    obj = realm.createObject(Answer.class, null);
                } else {
                    obj = realm.createObject(Answer.class, json.getInt("idAnswer"));
                }
            } else {
                obj = realm.createObject(Answer.class);
            }
        }
        // idAnswer is written again even on a reused row; the value equals the one the row was
        // found by.
        if (json.has("idAnswer")) {
            if (json.isNull("idAnswer")) {
                // An explicit JSON null for a non-nullable int field throws, whereas an absent key
                // simply leaves the field's current value.
                throw new IllegalArgumentException("Trying to set non-nullable field idAnswer to null.");
            } else {
                obj.setIdAnswer((int) json.getInt("idAnswer"));
            }
        }
        if (json.has("type")) {
            if (json.isNull("type")) {
                obj.setType(null);
            } else {
                obj.setType((String) json.getString("type"));
            }
        }
        if (json.has("contentAnswer")) {
            if (json.isNull("contentAnswer")) {
                obj.setContentAnswer(null);
            } else {
                obj.setContentAnswer((String) json.getString("contentAnswer"));
            }
        }
        if (json.has("idQuizz")) {
            if (json.isNull("idQuizz")) {
                throw new IllegalArgumentException("Trying to set non-nullable field idQuizz to null.");
            } else {
                obj.setIdQuizz((int) json.getInt("idQuizz"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static Answer createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // The object is created before any field is read, so unlike the JSONObject path no primary
        // key is supplied at creation and no existing row is looked up.
        Answer obj = realm.createObject(Answer.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("idAnswer")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before throwing, and in the String branches
                    // skipValue likewise consumes the null before the field is set to null.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field idAnswer to null.");
                } else {
                    obj.setIdAnswer((int) reader.nextInt());
                }
            } else if (name.equals("type")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setType(null);
                } else {
                    obj.setType((String) reader.nextString());
                }
            } else if (name.equals("contentAnswer")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setContentAnswer(null);
                } else {
                    obj.setContentAnswer((String) reader.nextString());
                }
            } else if (name.equals("idQuizz")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field idQuizz to null.");
                } else {
                    obj.setIdQuizz((int) reader.nextInt());
                }
            } else {
                // Names other than the four known fields are skipped with their values, so extra
                // JSON members are ignored.
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    public static Answer copyOrUpdate(Realm realm, Answer object, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // An object already bound to a Realm with the same path is already managed there and is
        // returned unchanged; an unmanaged Answer has no realm and continues.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        Answer realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(Answer.class);
            long pkColumnIndex = table.getPrimaryKey();
            // The existing row is found by the source object's idAnswer; when none matches,
            // canUpdate turns false and the data is copied into a new row instead.
            long rowIndex = table.findFirstLong(pkColumnIndex, object.getIdAnswer());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                realmObject = new AnswerRealmProxy(realm.schema.getColumnInfo(Answer.class));
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // The cache maps the source object to its managed proxy, letting callers find the
                // object produced for an input.
                cache.put(object, (RealmObjectProxy) realmObject);
            }
        }
        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    public static Answer copy(Realm realm, Answer newObject, boolean update, Map<RealmObject, RealmObjectProxy> cache) {
        // The row is created with the source's primary key, then all four fields are written,
        // idAnswer included with the same value.
        Answer realmObject = realm.createObject(Answer.class, newObject.getIdAnswer());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setIdAnswer(newObject.getIdAnswer());
        realmObject.setType(newObject.getType());
        realmObject.setContentAnswer(newObject.getContentAnswer());
        realmObject.setIdQuizz(newObject.getIdQuizz());
        return realmObject;
    }

    /**
     * Returns null past maxDepth or for a null input. The cache keeps one detached object per
     * managed object with the smallest depth it was reached at: met first at depth 2 and later at
     * depth 1, the same object is refilled and minDepth drops to 1; met again at depth 3, it is
     * returned without copying.
     */
    public static Answer createDetachedCopy(Answer realmObject, int currentDepth, int maxDepth, Map<RealmObject, CacheData<RealmObject>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmObject> cachedObject = cache.get(realmObject);
        Answer standaloneObject;
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (Answer)cachedObject.object;
            } else {
                standaloneObject = (Answer)cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        } else {
            // The new detached object is cached before its fields are filled, so a later visit of
            // the same managed object finds it.
            standaloneObject = new Answer();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmObject>(currentDepth, standaloneObject));
        }

        standaloneObject.setIdAnswer(realmObject.getIdAnswer());
        standaloneObject.setType(realmObject.getType());
        standaloneObject.setContentAnswer(realmObject.getContentAnswer());
        standaloneObject.setIdQuizz(realmObject.getIdQuizz());
        return standaloneObject;
    }

    /**
     * idAnswer is not written because the row was located by that value, so only the three other
     * fields are copied from newObject.
     */
    static Answer update(Realm realm, Answer realmObject, Answer newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setType(newObject.getType());
        realmObject.setContentAnswer(newObject.getContentAnswer());
        realmObject.setIdQuizz(newObject.getIdQuizz());
        return realmObject;
    }

    @Override
    public String toString() {
        // The guard comes first because the getters below call realm.checkIfValid on the row.
        if (!isValid()) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Answer = [");
        stringBuilder.append("{idAnswer:");
        stringBuilder.append(getIdAnswer());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        // A null String field is printed as the word null.
        stringBuilder.append(getType() != null ? getType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{contentAnswer:");
        stringBuilder.append(getContentAnswer() != null ? getContentAnswer() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{idQuizz:");
        stringBuilder.append(getIdQuizz());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * The hash is built from the Realm path, table name and row index, not from field values, so
     * it matches equals: two proxies for the same row hash alike. The XOR with the value shifted
     * right by 32 folds the 64-bit row index into an int.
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

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class check means a plain Answer is never equal to a proxy, even with
        // identical field values.
        if (o == null || getClass() != o.getClass()) return false;
        AnswerRealmProxy aAnswer = (AnswerRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aAnswer.realm.getPath();
        // Two proxies are equal only when the Realm path, table name and row index all match, so
        // the same row seen through two proxies compares equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aAnswer.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != aAnswer.row.getIndex()) return false;

        return true;
    }

    /**
     * Holds the column index of each Answer field, looked up by name once per table, so accessors
     * avoid repeated name lookups; the same name-to-index pairs are passed on through
     * setIndicesMap.
     */
    static final class AnswerColumnInfo extends ColumnInfo {
        public final long idAnswerIndex;
        public final long typeIndex;
        public final long contentAnswerIndex;
        public final long idQuizzIndex;

        AnswerColumnInfo(String path, Table table) {
            // The map is sized for the four fields and filled in the same order as the indices are
            // resolved.
            final Map<String, Long> indicesMap = new HashMap<String, Long>(4);
            this.idAnswerIndex = getValidColumnIndex(path, table, "Answer", "idAnswer");
            indicesMap.put("idAnswer", this.idAnswerIndex);
            this.typeIndex = getValidColumnIndex(path, table, "Answer", "type");
            indicesMap.put("type", this.typeIndex);
            this.contentAnswerIndex = getValidColumnIndex(path, table, "Answer", "contentAnswer");
            indicesMap.put("contentAnswer", this.contentAnswerIndex);
            this.idQuizzIndex = getValidColumnIndex(path, table, "Answer", "idQuizz");
            indicesMap.put("idQuizz", this.idQuizzIndex);

            setIndicesMap(indicesMap);
        }
    }
}
