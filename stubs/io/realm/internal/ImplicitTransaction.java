// Stand-in for Realm Java's io.realm.internal.ImplicitTransaction: here the whole in-memory database
// of one path (its tables), with one writer at a time.
package io.realm.internal;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public class ImplicitTransaction {

    private final String path;
    private final Map<String, Table> tables = new LinkedHashMap<>();
    private final ReentrantLock writeLock = new ReentrantLock();
    /** How to undo each change of the running write, latest first. */
    private final Deque<Runnable> undoSteps = new ArrayDeque<>();

    public ImplicitTransaction(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public synchronized boolean hasTable(String name) {
        return tables.containsKey(name);
    }

    /**
     * Creates the table when it does not exist yet.
     */
    public synchronized Table getTable(String name) {
        Table table = tables.get(name);
        if (table == null) {
            table = new Table(this, name);
            tables.put(name, table);
        }
        return table;
    }

    /**
     * Waits while another thread writes.
     */
    public void beginWrite() {
        if (writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction.");
        }
        writeLock.lock();
    }

    public void commitWrite() {
        checkWrite();
        undoSteps.clear();
        writeLock.unlock();
    }

    public void cancelWrite() {
        checkWrite();
        while (!undoSteps.isEmpty()) {
            undoSteps.pop().run();
        }
        writeLock.unlock();
    }

    public boolean isInWrite() {
        return writeLock.isHeldByCurrentThread();
    }

    void checkWrite() {
        if (!writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    /**
     * Called by each change after checkWrite, so only the writing thread touches the steps.
     */
    void undoWith(Runnable step) {
        undoSteps.push(step);
    }
}
