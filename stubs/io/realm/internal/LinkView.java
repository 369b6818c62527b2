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
        synchronized (rows) {
            rows.add(row);
        }
        target.group.undo(() -> {
            synchronized (rows) {
                rows.remove(rows.size() - 1);
            }
        });
    }

    public void clear() {
        replace(new ArrayList<Row>());
    }

    public long size() {
        synchronized (rows) {
            return rows.size();
        }
    }

    public long getTargetRowIndex(long position) {
        synchronized (rows) {
            return rows.get((int) position).getIndex();
        }
    }

    void removeDetached() {
        List<Row> kept = new ArrayList<>();
        synchronized (rows) {
            for (Row row : rows) {
                if (row.isAttached()) {
                    kept.add(row);
                }
            }
            if (kept.size() == rows.size()) {
                return;
            }
        }
        replace(kept);
    }

    private void replace(List<Row> content) {
        target.group.checkWrite();
        final List<Row> old;
        synchronized (rows) {
            old = new ArrayList<>(rows);
            rows.clear();
            rows.addAll(content);
        }
        target.group.undo(() -> {
            synchronized (rows) {
                rows.clear();
                rows.addAll(old);
            }
        });
    }
}
