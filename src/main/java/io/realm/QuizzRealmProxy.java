/*
 * Backs a Quizz model with one row of the Realm table "class_Quizz". Each getter and setter first
 * checks that the owning Realm is still valid, then reads or writes a column through the indices
 * held in QuizzColumnInfo. Static methods create or check the table schema and fill rows from JSON
 * objects, JSON streams or unmanaged Quizz instances, handing the linked Question to
 * QuestionRealmProxy. A shared cache map lets the copy, update and detached-copy walks reuse
 * objects already handled. A proxy's identity for equals and hashCode is its Realm path, table
 * name and row index.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import com.dallevex.allibert.requests.getAllPoi.model.Question;
import com.dallevex.allibert.requests.getAllPoi.model.Quizz;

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

public class QuizzRealmProxy extends Quizz
    implements RealmObjectProxy {
  /**
   * The five persisted field names, in the order initTable adds their columns; wrapped
   * unmodifiable so callers of getFieldNames cannot alter the shared list.
   */
  private static final List<String> FIELD_NAMES;
  static {
    List<String> fieldNames = new ArrayList<String>();
    fieldNames.add("idQuizz");
    fieldNames.add("idPoi");
    fieldNames.add("question");
    fieldNames.add("type");
    fieldNames.add("orderContent");
    FIELD_NAMES = Collections.unmodifiableList(fieldNames);
  }

  /**
   * Column indices resolved against the table actually in the file, so accessors stay correct
   * whatever position each column has there.
   */
  private final QuizzColumnInfo columnInfo;

  /**
   * The argument must be a QuizzColumnInfo or the cast throws. realm and row are assigned by the
   * caller after construction, as copyOrUpdate and createOrUpdateUsingJsonObject do, and must be
   * set before any accessor runs.
   */
  QuizzRealmProxy(ColumnInfo columnInfo) {
    this.columnInfo = (QuizzColumnInfo) columnInfo;
  }

  public int getIdQuizz() {
    realm.checkIfValid();
    // The column holds a long; the cast keeps the low 32 bits, so a value stored by the int setter
    // reads back unchanged.
    return (int) row.getLong(columnInfo.idQuizzIndex);
  }

  public void setIdQuizz(int value) {
    realm.checkIfValid();
    row.setLong(columnInfo.idQuizzIndex, value);
  }

  public int getIdPoi() {
    realm.checkIfValid();
    return (int) row.getLong(columnInfo.idPoiIndex);
  }

  public void setIdPoi(int value) {
    realm.checkIfValid();
    row.setLong(columnInfo.idPoiIndex, value);
  }

  public Question getQuestion() {
    realm.checkIfValid();
    // A null link yields null instead of asking the Realm for a row.
    if (row.isNullLink(columnInfo.questionIndex)) {
      return null;
    }
    // The link stores a row index in the Question table, which the Realm wraps as a Question
    // object.
    return (Question) realm.get(Question.class, row.getLink(columnInfo.questionIndex));
  }

  public void setQuestion(Question value) {
    realm.checkIfValid();
    // Passing null clears the link rather than throwing.
    if (value == null) {
      row.nullifyLink(columnInfo.questionIndex);
      return;
    }
    // Only a valid Question managed by this same Realm can be linked, because the stored row index
    // only has meaning inside this Realm's Question table.
    if (!value.isValid()) {
      throw new IllegalArgumentException("'value' is not a valid managed object.");
    }
    if (value.realm != this.realm) {
      throw new IllegalArgumentException("'value' belongs to a different Realm.");
    }
    row.setLink(columnInfo.questionIndex, value.row.getIndex());
  }

  public int getType() {
    realm.checkIfValid();
    return (int) row.getLong(columnInfo.typeIndex);
  }

  public void setType(int value) {
    realm.checkIfValid();
    row.setLong(columnInfo.typeIndex, value);
  }

  public int getOrderContent() {
    realm.checkIfValid();
    return (int) row.getLong(columnInfo.orderContentIndex);
  }

  public void setOrderContent(int value) {
    realm.checkIfValid();
    row.setLong(columnInfo.orderContentIndex, value);
  }

  public static Table initTable(ImplicitTransaction transaction) {
    // Builds the table only when it is absent; otherwise the existing table is returned untouched,
    // so repeated calls add no columns.
    if(!transaction.hasTable("class_Quizz")) {
      Table table = transaction.getTable("class_Quizz");
      table.addColumn(RealmFieldType.INTEGER, "idQuizz", false);
      table.addColumn(RealmFieldType.INTEGER, "idPoi", false);
      // The link column needs its target table to exist, so the Question table is created first
      // when missing.
      if (!transaction.hasTable("class_Question")) {
        QuestionRealmProxy.initTable(transaction);
      }
      table.addColumnLink(RealmFieldType.OBJECT, "question", transaction.getTable("class_Question"));
      table.addColumn(RealmFieldType.INTEGER, "type", false);
      table.addColumn(RealmFieldType.INTEGER, "orderContent", false);
      // The search index and primary key on idQuizz are what the findFirstLong lookups in
      // copyOrUpdate and createOrUpdateUsingJsonObject search.
      table.addSearchIndex(table.getColumnIndex("idQuizz"));
      table.setPrimaryKey("idQuizz");
      return table;
    }
    return transaction.getTable("class_Quizz");
  }

  /**
   * Throws RealmMigrationNeededException at the first mismatch: missing table, wrong column count,
   * then per field a missing name, wrong type or nullable column, plus primary key and index for
   * idQuizz and the link target for question. Returns the column info only when all checks pass.
   */
  public static QuizzColumnInfo validateTable(ImplicitTransaction transaction) {
    if(!transaction.hasTable("class_Quizz")) {
      throw new RealmMigrationNeededException(transaction.getPath(), "The Quizz class is missing from the schema for this Realm.");
    }
    Table table = transaction.getTable("class_Quizz");
    final long columnCount = table.getColumnCount();
    // A table with six columns fails here, before any names are compared.
    if (columnCount != 5) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Field count does not match - expected 5 but was " + columnCount);
    }
    // Types are keyed by column name so the checks below do not depend on column positions.
    Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
    for (long i = 0; i < columnCount; i++) {
      columnTypes.put(table.getColumnName(i), table.getColumnType(i));
    }

    // Built before the per-field checks because the nullability and link-target checks use its
    // indices.
    final QuizzColumnInfo columnInfo = new QuizzColumnInfo(transaction.getPath(), table);

    if (!columnTypes.containsKey("idQuizz")) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'idQuizz' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("idQuizz") != RealmFieldType.INTEGER) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'idQuizz' in existing Realm file.");
    }
    if (table.isColumnNullable(columnInfo.idQuizzIndex)) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Field 'idQuizz' does support null values in the existing Realm file. Use corresponding boxed type for field 'idQuizz' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
    }
    // The table's primary key column must be the idQuizz column itself.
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
    if (!columnTypes.containsKey("question")) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'question' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("question") != RealmFieldType.OBJECT) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'Question' for field 'question'");
    }
    if (!transaction.hasTable("class_Question")) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Missing class 'class_Question' for field 'question'");
    }
    Table table_2 = transaction.getTable("class_Question");
    // The link column must point at a table with the same schema as class_Question.
    if (!table.getLinkTarget(columnInfo.questionIndex).hasSameSchema(table_2)) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Invalid RealmObject for field 'question': '" + table.getLinkTarget(columnInfo.questionIndex).getName() + "' expected - was '" + table_2.getName() + "'");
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
    if (!columnTypes.containsKey("orderContent")) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'orderContent' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
    }
    if (columnTypes.get("orderContent") != RealmFieldType.INTEGER) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'orderContent' in existing Realm file.");
    }
    if (table.isColumnNullable(columnInfo.orderContentIndex)) {
      throw new RealmMigrationNeededException(transaction.getPath(), "Field 'orderContent' does support null values in the existing Realm file. Use corresponding boxed type for field 'orderContent' or migrate using io.realm.internal.Table.convertColumnToNotNullable().");
    }
    return columnInfo;
  }

  public static List<String> getFieldNames() {
    return FIELD_NAMES;
  }

  /**
   * With update true and a non-null idQuizz, an existing row with that key is wrapped; otherwise a
   * new object is created, keyed by idQuizz when the JSON has one. Then only keys present in the
   * JSON are written, so absent fields keep their current or default values. For example,
   * {"idQuizz":3,"type":1} with update true and a stored row keyed 3 changes only type to 1 and
   * keeps idPoi, question and orderContent.
   */
  public static com.dallevex.allibert.requests.getAllPoi.model.Quizz createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
      throws JSONException {
    com.dallevex.allibert.requests.getAllPoi.model.Quizz obj = null;
    if (update) {
      Table table = realm.getTable(com.dallevex.allibert.requests.getAllPoi.model.Quizz.class);
      long pkColumnIndex = table.getPrimaryKey();
      if (!json.isNull("idQuizz")) {
        long rowIndex = table.findFirstLong(pkColumnIndex, json.getLong("idQuizz"));
        // -1 means no row has this key, so the code falls through to create one.
        if (rowIndex != -1L) {
          obj = new QuizzRealmProxy(realm.schema.getColumnInfo(com.dallevex.allibert.requests.getAllPoi.model.Quizz.class));
          obj.realm = realm;
          obj.row = table.getUncheckedRow(rowIndex);
        }
      }
    }
    if (obj == null) {
      if (json.has("idQuizz")) {
        if (json.isNull("idQuizz")) {
          obj = realm.createObject(com.dallevex.allibert.requests.getAllPoi.model.Quizz.class, null);
        } else {
          obj = realm.createObject(com.dallevex.allibert.requests.getAllPoi.model.Quizz.class, json.getInt("idQuizz"));
        }
      } else {
        obj = realm.createObject(com.dallevex.allibert.requests.getAllPoi.model.Quizz.class);
      }
    }
    // A null for any int field throws IllegalArgumentException.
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
    if (json.has("question")) {
      if (json.isNull("question")) {
        obj.setQuestion(null);
      } else {
        // The nested Question is processed with the same update flag, so an existing Question may
        // be updated in place rather than duplicated.
        Question questionObj = QuestionRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("question"), update);
        obj.setQuestion(questionObj);
      }
    }
    if (json.has("type")) {
      if (json.isNull("type")) {
        throw new IllegalArgumentException("Trying to set non-nullable field type to null.");
      } else {
        obj.setType((int) json.getInt("type"));
      }
    }
    if (json.has("orderContent")) {
      if (json.isNull("orderContent")) {
        throw new IllegalArgumentException("Trying to set non-nullable field orderContent to null.");
      } else {
        obj.setOrderContent((int) json.getInt("orderContent"));
      }
    }
    return obj;
  }

  /**
   * Always creates a new object without any primary-key lookup, then fills fields in whatever
   * order their names arrive in the stream.
   */
  public static com.dallevex.allibert.requests.getAllPoi.model.Quizz createUsingJsonStream(Realm realm, JsonReader reader)
      throws IOException {
    com.dallevex.allibert.requests.getAllPoi.model.Quizz obj = realm.createObject(com.dallevex.allibert.requests.getAllPoi.model.Quizz.class);
    reader.beginObject();
    while (reader.hasNext()) {
      String name = reader.nextName();
      if (name.equals("idQuizz")) {
        if (reader.peek() == JsonToken.NULL) {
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
      } else if (name.equals("question")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          obj.setQuestion(null);
        } else {
          // The nested call consumes the whole Question object, leaving the reader at the next
          // name of this object.
          Question questionObj = QuestionRealmProxy.createUsingJsonStream(realm, reader);
          obj.setQuestion(questionObj);
        }
      } else if (name.equals("type")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field type to null.");
        } else {
          obj.setType((int) reader.nextInt());
        }
      } else if (name.equals("orderContent")) {
        if (reader.peek() == JsonToken.NULL) {
          reader.skipValue();
          throw new IllegalArgumentException("Trying to set non-nullable field orderContent to null.");
        } else {
          obj.setOrderContent((int) reader.nextInt());
        }
      } else {
        // Unknown names have their values skipped so extra JSON keys do not break parsing.
        reader.skipValue();
      }
    }
    // Closes the object opened by beginObject; the reader must be positioned at its end here.
    reader.endObject();
    return obj;
  }

  /**
   * An object already managed by a Realm with the same path is returned as is, with nothing
   * copied. With update true, idQuizz is looked up: a match is wrapped and overwritten by update,
   * while no match falls back to copy, as does update false.
   */
  public static com.dallevex.allibert.requests.getAllPoi.model.Quizz copyOrUpdate(Realm realm, com.dallevex.allibert.requests.getAllPoi.model.Quizz object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
    if (object.realm != null && object.realm.getPath().equals(realm.getPath())) {
      return object;
    }
    com.dallevex.allibert.requests.getAllPoi.model.Quizz realmObject = null;
    boolean canUpdate = update;
    if (canUpdate) {
      Table table = realm.getTable(com.dallevex.allibert.requests.getAllPoi.model.Quizz.class);
      long pkColumnIndex = table.getPrimaryKey();
      long rowIndex = table.findFirstLong(pkColumnIndex, object.getIdQuizz());
      if (rowIndex == -1L) {
        canUpdate = false;
      } else {
        realmObject = new QuizzRealmProxy(realm.schema.getColumnInfo(com.dallevex.allibert.requests.getAllPoi.model.Quizz.class));
        realmObject.realm = realm;
        realmObject.row = table.getUncheckedRow(rowIndex);
        // The wrapper is cached under the source object before update runs, so nested references
        // back to this Quizz resolve to the same row.
        cache.put(object, (RealmObjectProxy) realmObject);
      }
    }
    return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
  }

  /**
   * Creates a row keyed by the source's idQuizz and copies every field. A Question already in the
   * cache is reused; otherwise it is copied or updated recursively with the same update flag.
   */
  public static com.dallevex.allibert.requests.getAllPoi.model.Quizz copy(Realm realm, com.dallevex.allibert.requests.getAllPoi.model.Quizz newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
    com.dallevex.allibert.requests.getAllPoi.model.Quizz realmObject = realm.createObject(com.dallevex.allibert.requests.getAllPoi.model.Quizz.class, newObject.getIdQuizz());
    // Cached right after creation so that a reference cycle leading back to this Quizz finds this
    // row instead of creating a second row with the same key.
    cache.put(newObject, (RealmObjectProxy) realmObject);
    realmObject.setIdQuizz(newObject.getIdQuizz());
    realmObject.setIdPoi(newObject.getIdPoi());
    Question questionObj = newObject.getQuestion();
    if (questionObj != null) {
      Question cachequestion = (Question) cache.get(questionObj);
      if (cachequestion != null) {
        realmObject.setQuestion(cachequestion);
      }
      else {
        realmObject.setQuestion(QuestionRealmProxy.copyOrUpdate(realm, questionObj, update, cache));
      }
    }
    else {
      realmObject.setQuestion(null);
    }
    realmObject.setType(newObject.getType());
    realmObject.setOrderContent(newObject.getOrderContent());
    return realmObject;
  }

  /**
   * Builds an unmanaged Quizz, following links at most maxDepth levels deep; returns null past
   * that depth or for null input. The cache keeps, for each source object, its copy and the
   * shallowest depth at which it was reached.
   */
  public static com.dallevex.allibert.requests.getAllPoi.model.Quizz createDetachedCopy(com.dallevex.allibert.requests.getAllPoi.model.Quizz realmObject, int currentDepth, int maxDepth, Map<RealmObject, RealmObjectProxy.CacheData<RealmObject>> cache) {
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    com.dallevex.allibert.requests.getAllPoi.model.Quizz unmanagedObject;
    RealmObjectProxy.CacheData<RealmObject> cachedObject = cache.get(realmObject);
    if (cachedObject != null) {
      // Reuse cached object or recreate it because it was encountered at a lower depth.
      if (currentDepth >= cachedObject.minDepth) {
        return (com.dallevex.allibert.requests.getAllPoi.model.Quizz)cachedObject.object;
      } else {
        unmanagedObject = (com.dallevex.allibert.requests.getAllPoi.model.Quizz)cachedObject.object;
        cachedObject.minDepth = currentDepth;
      }
    } else {
      unmanagedObject = new com.dallevex.allibert.requests.getAllPoi.model.Quizz();
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmObject>(currentDepth, unmanagedObject));
    }
    unmanagedObject.setIdQuizz(realmObject.getIdQuizz());
    unmanagedObject.setIdPoi(realmObject.getIdPoi());
    // Deep copy of question
    unmanagedObject.setQuestion(QuestionRealmProxy.createDetachedCopy(realmObject.getQuestion(), currentDepth + 1, maxDepth, cache));
    unmanagedObject.setType(realmObject.getType());
    unmanagedObject.setOrderContent(realmObject.getOrderContent());
    return unmanagedObject;
  }

  /**
   * Overwrites every field except idQuizz, which is the key the row was found by and so already
   * matches. An uncached Question always goes through copyOrUpdate with update true.
   */
  static com.dallevex.allibert.requests.getAllPoi.model.Quizz update(Realm realm, com.dallevex.allibert.requests.getAllPoi.model.Quizz realmObject, com.dallevex.allibert.requests.getAllPoi.model.Quizz newObject, Map<RealmObject, RealmObjectProxy> cache) {
    realmObject.setIdPoi(newObject.getIdPoi());
    Question questionObj = newObject.getQuestion();
    if (questionObj != null) {
      Question cachequestion = (Question) cache.get(questionObj);
      if (cachequestion != null) {
        realmObject.setQuestion(cachequestion);
      }
      else {
        realmObject.setQuestion(QuestionRealmProxy.copyOrUpdate(realm, questionObj, true, cache));
      }
    }
    else {
      realmObject.setQuestion(null);
    }
    realmObject.setType(newObject.getType());
    realmObject.setOrderContent(newObject.getOrderContent());
    return realmObject;
  }

  @Override
  @SuppressWarnings("ArrayToString")
  public String toString() {
    // An invalid object gets a fixed string and no row is read.
    if (!isValid()) {
      return "Invalid object";
    }
    StringBuilder stringBuilder = new StringBuilder("Quizz = [");
    stringBuilder.append("{idQuizz:");
    stringBuilder.append(getIdQuizz());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{idPoi:");
    stringBuilder.append(getIdPoi());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{question:");
    // Only whether a Question is linked is shown, not its contents, so no linked row is read.
    stringBuilder.append(getQuestion() != null ? "Question" : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{type:");
    stringBuilder.append(getType());
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{orderContent:");
    stringBuilder.append(getOrderContent());
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }

  /**
   * Built from the same three values equals compares, so two proxies over the same row in the same
   * Realm file share a hash.
   */
  @Override
  public int hashCode() {
    String realmName = realm.getPath();
    String tableName = row.getTable().getName();
    long rowIndex = row.getIndex();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    // Folds the 64-bit row index into 32 bits by XOR-ing its high and low halves.
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  @Override
  @SuppressWarnings("all")
  public boolean equals(Object o) {
    if (this == o) return true;
    // Exact class equality, so only another proxy of this class can be equal; a plain unmanaged
    // Quizz never is.
    if (o == null || getClass() != o.getClass()) return false;

    QuizzRealmProxy aQuizz = (QuizzRealmProxy)o;

    String realmName = realm.getPath();
    String otherRealmName = aQuizz.realm.getPath();
    if (realmName != null ? !realmName.equals(otherRealmName) : otherRealmName != null) return false;

    String tableName = row.getTable().getName();
    String otherTableName = aQuizz.row.getTable().getName();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

    if (row.getIndex() != aQuizz.row.getIndex()) return false;

    return true;
  }

  /**
   * The same name initTable and validateTable use for this table.
   */
  public static String getTableName() {
    return "class_Quizz";
  }
  /**
   * Resolves each field's column index once, through getValidColumnIndex from the base class, and
   * registers the same name-to-index pairs with the base through setIndicesMap.
   */
  static final class QuizzColumnInfo extends ColumnInfo {

    public final long idQuizzIndex;
    public final long idPoiIndex;
    public final long questionIndex;
    public final long typeIndex;
    public final long orderContentIndex;

    QuizzColumnInfo(String path, Table table) {
      // Sized for the five fields registered below.
      final Map<String, Long> indicesMap = new HashMap<String, Long>(5);
      this.idQuizzIndex = getValidColumnIndex(path, table, "Quizz", "idQuizz");
      indicesMap.put("idQuizz", this.idQuizzIndex);
      this.idPoiIndex = getValidColumnIndex(path, table, "Quizz", "idPoi");
      indicesMap.put("idPoi", this.idPoiIndex);
      this.questionIndex = getValidColumnIndex(path, table, "Quizz", "question");
      indicesMap.put("question", this.questionIndex);
      this.typeIndex = getValidColumnIndex(path, table, "Quizz", "type");
      indicesMap.put("type", this.typeIndex);
      this.orderContentIndex = getValidColumnIndex(path, table, "Quizz", "orderContent");
      indicesMap.put("orderContent", this.orderContentIndex);

      setIndicesMap(indicesMap);
    }
  }
}
