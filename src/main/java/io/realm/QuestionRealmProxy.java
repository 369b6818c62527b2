/*
 * Maps the Question model onto a Realm table named "class_Question" with three columns: idQuizz
 * (an integer primary key with a search index), idPoi (an integer) and contentQuestion (a nullable
 * string). initTable creates that table, and validateTable checks an existing one and returns the
 * column-index set that the proxy constructor receives. Every accessor first checks the owning
 * realm and then reads or writes the bound row through those indices. Static helpers build or
 * refresh managed objects from a JSONObject or a streaming JsonReader, copy standalone objects in
 * (copyOrUpdate picks update or copy by primary-key lookup), and make detached copies back out.
 * Equality and hashing use the realm path, table name and row index, not field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.dallevex.allibert.requests.getAllPoi.model.Question;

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

public class QuestionRealmProxy extends Question
        implements RealmObjectProxy {


    static final class QuestionColumnInfo extends ColumnInfo
            {

        public final long idQuizzIndex;
        public final long idPoiIndex;
        public final long contentQuestionIndex;

        /**
         * Resolves each field name to its column index in the given table and also records the
         * same indices in a map keyed by field name, so they can be looked up by name as well as
         * through the three fields.
         */
        QuestionColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(3);
            this.idQuizzIndex = getValidColumnIndex(path, table, "Question", "idQuizz");
            indicesMap.put("idQuizz", this.idQuizzIndex);

            this.idPoiIndex = getValidColumnIndex(path, table, "Question", "idPoi");
            indicesMap.put("idPoi", this.idPoiIndex);

            this.contentQuestionIndex = getValidColumnIndex(path, table, "Question", "contentQuestion");
            indicesMap.put("contentQuestion", this.contentQuestionIndex);

            setIndicesMap(indicesMap);
        }
    }

    /**
     * Column indices shared by all accessors; they must come from the same table the inherited row
     * belongs to, or reads and writes hit the wrong columns.
     */
    private final QuestionColumnInfo columnInfo;


    /**
     * Lists the fields in the same order initTable adds the columns; it is wrapped as unmodifiable
     * so callers of getFieldNames cannot change it.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("idQuizz");
        fieldNames.add("idPoi");
        fieldNames.add("contentQuestion");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * The cast means a ColumnInfo of any other subclass fails here with a ClassCastException
     * rather than later in an accessor.
     */
    QuestionRealmProxy(ColumnInfo columnInfo) {
        this.columnInfo = (QuestionColumnInfo)columnInfo;
    }

    @SuppressWarnings("cast")
    public int getIdQuizz() {
        realm.checkIfValid();
        // The column holds 64-bit values and the narrowing cast keeps only the low 32 bits, so a
        // stored 4294967303 (2^32 + 7) would read back as 7.
        return (int) row.getLong(columnInfo.idQuizzIndex);
    }

    public void setIdQuizz(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.idQuizzIndex, (long) value);
    }

    @SuppressWarnings("cast")
    public int getIdPoi() {
        realm.checkIfValid();
        return (int) row.getLong(columnInfo.idPoiIndex);
    }

    public void setIdPoi(int value) {
        realm.checkIfValid();
        row.setLong(columnInfo.idPoiIndex, (long) value);
    }

    @SuppressWarnings("cast")
    public String getContentQuestion() {
        realm.checkIfValid();
        return (java.lang.String) row.getString(columnInfo.contentQuestionIndex);
    }

    public void setContentQuestion(String value) {
        realm.checkIfValid();
        // contentQuestion is the only nullable column, so null has to be written with setNull;
        // setString is reached only with a non-null value.
        if (value == null) {
            row.setNull(columnInfo.contentQuestionIndex);
            return;
        }
        row.setString(columnInfo.contentQuestionIndex, (String) value);
    }

    public static Table initTable(ImplicitTransaction transaction) {
        // Creates the table only when it is absent; an existing table is returned unchanged and
        // unchecked, so schema mismatches surface in validateTable instead.
        if (!transaction.hasTable("class_Question")) {
            Table table = transaction.getTable("class_Question");
            table.addColumn(RealmFieldType.INTEGER, "idQuizz", false);
            table.addColumn(RealmFieldType.INTEGER, "idPoi", false);
            table.addColumn(RealmFieldType.STRING, "contentQuestion", true);
            // The search index and the primary key are both set here because validateTable rejects
            // a table that lacks either on idQuizz.
            table.addSearchIndex(table.getColumnIndex("idQuizz"));
            table.setPrimaryKey("idQuizz");
            return table;
        }
        return transaction.getTable("class_Question");
    }

    public static QuestionColumnInfo validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_Question")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "The Question class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_Question");
        // The count must be exactly three, so an extra column fails just as a missing one does.
        if (table.getColumnCount() != 3) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 3 but was " + table.getColumnCount());
        }
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        // Safe to read indices 0 to 2 only because the count check above has already guaranteed
        // three columns.
        for (long i = 0; i < 3; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Built before the per-field checks because the nullability checks below read its indices.
        final QuestionColumnInfo columnInfo = new QuestionColumnInfo(transaction.getPath(), table);

        if (!columnTypes.containsKey("idQuizz")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'idQuizz' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("idQuizz") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'idQuizz' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.idQuizzIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'idQuizz' does support null values in the existing Realm file. Use corresponding boxed type for field 'idQuizz' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
        }
        // getPrimaryKey returns a column index, so this compares it against the index of the
        // idQuizz column.
        if (table.getPrimaryKey() != table.getColumnIndex("idQuizz")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Primary key not defined for field 'idQuizz' in existing Realm file. Add @PrimaryKey.");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("idQuizz"))) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Index not defined for field 'idQuizz' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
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
        if (!columnTypes.containsKey("contentQuestion")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'contentQuestion' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("contentQuestion") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'String' for field 'contentQuestion' in existing Realm file.");
        }
        // The inverse of the integer checks: contentQuestion must allow null, matching the true
        // flag passed in initTable.
        if (!table.isColumnNullable(columnInfo.contentQuestionIndex)) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Field 'contentQuestion' is required. Either set @Required to field 'contentQuestion' or migrate using io.realm.internal.Table.convertColumnToNullable().");
        }
        return columnInfo;
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    @SuppressWarnings("cast")
    public static Question createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        Question obj = null;
        // With update set, an existing row is found by primary key and a proxy is bound straight
        // to it, so no new row is created.
        if (update) {
            Table table = realm.getTable(Question.class);
            long pkColumnIndex = table.getPrimaryKey();
            // -1 means no row with this primary key
            long rowIndex = -1L;
            // JSONObject.isNull is true both for an explicit null and for an absent key, so in
            // either case no lookup runs and rowIndex stays -1.
            if (!json.isNull("idQuizz")) {
                rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("idQuizz"));
            }
            if (rowIndex != -1L) {
                obj = new QuestionRealmProxy(realm.schema.getColumnInfo(Question.class));
                obj.realm = realm;
                obj.row = table.getUncheckedRow(rowIndex);
            }
        }
        // No existing row was bound, so a new one is created, passing the JSON primary key when
        // the key is present.
        if (obj == null) {
            if (json.has("idQuizz")) {
                if (json.isNull("idQuizz")) {
                    obj = (Question) realm.createObject(Question.class, null);
                } else {
                    obj = (Question) realm.createObject(Question.class, json.getInt("idQuizz"));
                }
            } else {
                obj = (Question) realm.createObject(Question.class);
            }
        }
        // Fields are applied only when their key is present, so on update an omitted key keeps the
        // stored value, while an explicit null for either integer field throws
        // IllegalArgumentException.
        if (json.has("idQuizz")) {
            if (json.isNull("idQuizz")) {
                throw new IllegalArgumentException("Trying to set non-nullable field idQuizz to null.");
            } else {
                obj.setIdQuizz((int) json.getInt("idQuizz"));
            }
        }
        if (json.has("idPoi")) {
            if (json.isNull("idPoi")) {
                throw new IllegalArgumentException("Trying to set non-nullable field idPoi to null.");
            } else {
                obj.setIdPoi((int) json.getInt("idPoi"));
            }
        }
        if (json.has("contentQuestion")) {
            if (json.isNull("contentQuestion")) {
                // An explicit null clears contentQuestion, unlike an absent key, which leaves it
                // as it is.
                obj.setContentQuestion(null);
            } else {
                obj.setContentQuestion((String) json.getString("contentQuestion"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static Question createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        // The object is created before any input is read and filled in as names arrive, so field
        // order in the stream does not matter.
        Question obj = realm.createObject(Question.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("idQuizz")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before throwing so the reader is not left sitting
                    // on it.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field idQuizz to null.");
                } else {
                    obj.setIdQuizz((int) reader.nextInt());
                }
            } else if (name.equals("idPoi")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field idPoi to null.");
                } else {
                    obj.setIdPoi((int) reader.nextInt());
                }
            } else if (name.equals("contentQuestion")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    obj.setContentQuestion(null);
                } else {
                    obj.setContentQuestion((String) reader.nextString());
                }
            } else {
                // Unknown names have their value skipped, keeping the reader positioned at the
                // next name.
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    public static Question copyOrUpdate(Realm realm, Question object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        // An object already managed by a realm at the same path is returned as it is, with no copy
        // and no cache entry.
        if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
            return object;
        }
        Question realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(Question.class);
            long pkColumnIndex = table.getPrimaryKey();
            // Looks up the row by the source object's idQuizz; when none matches, canUpdate turns
            // false and the object is copied into a new row instead.
            long rowIndex = table.findFirstLong(pkColumnIndex, object.getIdQuizz());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                realmObject = new QuestionRealmProxy(realm.schema.getColumnInfo(Question.class));
                realmObject.realm = realm;
                realmObject.row = table.getUncheckedRow(rowIndex);
                // The cache maps the source object to the managed proxy that now stands for it.
                cache.put(object, (RealmObjectProxy) realmObject);
            }
        }
        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    public static Question copy(Realm realm, Question newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        // The row is created with its primary key value, and the cache entry is recorded before
        // the remaining fields are written.
        Question realmObject = realm.createObject(Question.class, newObject.getIdQuizz());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setIdQuizz(newObject.getIdQuizz());
        realmObject.setIdPoi(newObject.getIdPoi());
        realmObject.setContentQuestion(newObject.getContentQuestion());
        return realmObject;
    }

    public static Question createDetachedCopy(Question realmObject, int currentDepth, int maxDepth, Map<RealmObject, CacheData<RealmObject>> cache) {
        // The depth guard cuts the copy off: with maxDepth 0, a call at depth 0 copies and a call
        // at depth 1 returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
          CacheData<RealmObject> cachedObject = cache.get(realmObject);
          Question standaloneObject;
          if (cachedObject != null) {
              // Reuse cached object or recreate it because it was encountered at a lower depth.
              if (currentDepth >= cachedObject.minDepth) {
                return (Question)cachedObject.object;
              } else {
                standaloneObject = (Question)cachedObject.object;
                cachedObject.minDepth = currentDepth;
              }
          } else {
              // Standalone object not in cache. Create a detached object and update cache.
              standaloneObject = new Question();
              cache.put(realmObject, new RealmObjectProxy.CacheData<RealmObject>(currentDepth, standaloneObject));
          }
          // All three values are plain fields, so copying them needs no further recursion or depth
          // tracking.
          standaloneObject.setIdQuizz(realmObject.getIdQuizz());
          standaloneObject.setIdPoi(realmObject.getIdPoi());
          standaloneObject.setContentQuestion(realmObject.getContentQuestion());
          return standaloneObject;
    }

    /**
     * Only idPoi and contentQuestion are written because the row was found by idQuizz, so the
     * primary key already matches.
     */
    static Question update(Realm realm, Question realmObject, Question newObject, Map<RealmObject, RealmObjectProxy> cache) {
        realmObject.setIdPoi(newObject.getIdPoi());
        realmObject.setContentQuestion(newObject.getContentQuestion());
        return realmObject;
    }

    @Override
    public String toString() {
        // Returns fixed text before any getter runs, since each getter calls checkIfValid on the
        // realm.
        if (!isValid()) {
            return "Invalid object";
        }
        // Produces text such as Question = [{idQuizz:4},{idPoi:9},{contentQuestion:null}].
        StringBuilder stringBuilder = new StringBuilder("Question = [");
        stringBuilder.append("{idQuizz:");
                stringBuilder.append(getIdQuizz());
                stringBuilder.append("}");
                stringBuilder.append(",");
                stringBuilder.append("{idPoi:");
                stringBuilder.append(getIdPoi());
                stringBuilder.append("}");
                stringBuilder.append(",");
                stringBuilder.append("{contentQuestion:");
                stringBuilder.append(getContentQuestion() != null ? getContentQuestion() : "null");
                stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Hashes the same three values equals compares, so proxies equal under equals get equal
        // hash codes.
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int by XOR-ing its two halves; for row index 5 the high
        // half is 0, so it adds 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Comparing classes means only another proxy of this exact class can be equal, so a
        // standalone Question never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        QuestionRealmProxy aQuestion = (QuestionRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aQuestion.realm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aQuestion.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Same realm path, same table and same row index mean both proxies point at the same
        // stored record.
        if (row.getIndex() != aQuestion.row.getIndex()) return false;

        return true;
    }


    /**
     * The "class_" prefixed name that initTable and validateTable also use to find the table.
     */
    public static String getTableName() {
        return "class_Question";
    }

}
