// Stand-in for Realm Java's io.realm.internal.LinkView: the target rows of one link-list cell.
package io.realm.internal;

import java.util.ArrayList;
import java.util.List;

public class LinkView {

    private final Table target;
    private final List<Row> rows;

    LinkView(Table target, List<Row> rows) {
        this.target = target;
        this.rows = rows;
    }

    public void add(long targetRowIndex) {
        Row row = target.getUncheckedRow(targetRowIndex);
        target.group.checkWrite();
        undoToNow();
        synchronized (rows) {
            rows.add(row);
        }
    }

    public void clear() {
        target.group.checkWrite();
        undoToNow();
        synchronized (rows) {
            rows.clear();
        }
    }

    private void undoToNow() {
        List<Row> old;
        synchronized (rows) {
            old = new ArrayList<>(rows);
        }
        target.group.undoWith(() -> {
            synchronized (rows) {
                rows.clear();
                rows.addAll(old);
            }
        });
    }

    public long size() {
        // Rows removed from their table by clear stay counted here with index -1, unlike Realm,
        // which drops deleted rows from every link list.
        synchronized (rows) {
            return rows.size();
        }
    }

    public long getTargetRowIndex(long position) {
        synchronized (rows) {
            return rows.get((int) position).getIndex();
        }
    }
}
