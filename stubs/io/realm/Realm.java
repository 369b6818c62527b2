// Stand-in for Realm Java's io.realm.Realm (the ~0.87 API the app and its proxies call), working on
// an in-memory database. There is no configuration: getDefaultInstance() opens the default one.
// Instances are counted per thread: each getDefaultInstance() on a thread gives that thread's
// instance, and it closes at the matching last close().
package io.realm;

import io.realm.internal.Row;
import io.realm.internal.Table;

public final class Realm {

    private static final RealmSchema DEFAULT = new RealmSchema("default.realm");
    private static final ThreadLocal<Realm> INSTANCES = new ThreadLocal<>();

    final RealmSchema schema;
    private int references;
    private boolean closed;

    private Realm(RealmSchema schema) {
        this.schema = schema;
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    public static Realm getDefaultInstance() {
        Realm realm = INSTANCES.get();
        if (realm == null || realm.closed) {
            realm = new Realm(DEFAULT);
            INSTANCES.set(realm);
        }
        realm.references++;
        return realm;
    }

    public void close() {
        if (--references == 0) {
            closed = true;
            if (INSTANCES.get() == this) {
                INSTANCES.remove();
            }
        }
    }

    public String getPath() {
        return schema.transaction.getPath();
    }

    public void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    /**
     * Committed data is shared in memory, so there is nothing to reload.
     */
    public void refresh() {
        checkIfValid();
    }

    /**
     * Waits while another thread is in a write transaction.
     */
    public void beginTransaction() {
        checkIfValid();
        schema.transaction.beginWrite();
    }

    public void commitTransaction() {
        checkIfValid();
        schema.transaction.commitWrite();
    }

    /**
     * Undoes every change of this thread's write transaction and ends it.
     */
    public void cancelTransaction() {
        checkIfValid();
        schema.transaction.cancelWrite();
    }

    public boolean isInTransaction() {
        return !closed && schema.transaction.isInWrite();
    }

    /**
     * Runs transaction in a write transaction.
     */
    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        transaction.execute(this);
        commitTransaction();
    }

    public Table getTable(Class<? extends RealmObject> clazz) {
        return schema.table(clazz);
    }

    public <E extends RealmObject> E get(Class<E> clazz, long rowIndex) {
        return schema.newObject(this, clazz, getTable(clazz).getUncheckedRow(rowIndex));
    }

    public <E extends RealmObject> E createObject(Class<E> clazz) {
        checkIfValid();
        return schema.newObject(this, clazz, getTable(clazz).addEmptyRow());
    }

    public <E extends RealmObject> E createObject(Class<E> clazz, Object primaryKey) {
        checkIfValid();
        Table table = getTable(clazz);
        Object value = Table.cell(primaryKey);
        if (table.findFirst(table.getPrimaryKey(), value) != -1) {
            throw new IllegalArgumentException("Primary key value already exists: " + primaryKey);
        }
        Row row = table.addEmptyRow();
        row.set(table.getPrimaryKey(), value);
        return schema.newObject(this, clazz, row);
    }

    /**
     * Stores object, or updates the stored object with the same primary key; gives the managed one.
     */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        checkIfValid();
        return schema.copyOrUpdate(this, object);
    }

    /**
     * Removes every object of clazz.
     */
    public void clear(Class<? extends RealmObject> clazz) {
        checkIfValid();
        getTable(clazz).clear();
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, clazz);
    }
}
