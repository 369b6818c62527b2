// Stand-in for Realm Java's io.realm.RealmQuery: equality conditions, all of which must hold.
package io.realm;

import io.realm.internal.Row;
import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RealmQuery<E extends RealmObject> {

    private final Realm realm;
    private final Class<E> clazz;
    private final Table table;
    private final Map<Long, Object> conditions = new LinkedHashMap<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
        this.table = realm.getTable(clazz);
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return equal(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return equal(fieldName, value);
    }

    private RealmQuery<E> equal(String fieldName, Object value) {
        long column = table.getColumnIndex(fieldName);
        if (column == -1) {
            throw new IllegalArgumentException("Field '" + fieldName + "' does not exist.");
        }
        conditions.put(column, Table.cell(value));
        return this;
    }

    /**
     * The matching objects as they are now; never null.
     */
    public RealmResults<E> findAll() {
        realm.checkIfValid();
        List<E> found = new ArrayList<>();
        for (Row row : table.where(conditions)) {
            found.add(realm.schema.newObject(realm, clazz, row));
        }
        // Unlike Realm, whose RealmResults update live as the data changes, this stub's list stays
        // fixed once found.
        return new RealmResults<>(realm, found);
    }

    /**
     * The first matching object, or null.
     */
    public E findFirst() {
        realm.checkIfValid();
        List<Row> rows = table.where(conditions);
        return rows.isEmpty() ? null : realm.schema.newObject(realm, clazz, rows.get(0));
    }
}
