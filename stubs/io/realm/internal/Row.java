// Stand-in for Realm Java's io.realm.internal.Row: one row of an in-memory Table. Integers are kept
// as Long, links as the target Row, link lists as a List of target Rows.
package io.realm.internal;

import java.util.List;

public class Row {

    private final Table table;
    private final Object[] cells;
    /** Position in the table, -1 once the row left it. */
    long index;

    Row(Table table, long index, Object[] cells) {
        this.table = table;
        this.index = index;
        this.cells = cells;
    }

    public Table getTable() {
        return table;
    }

    public long getIndex() {
        return index;
    }

    public boolean isAttached() {
        return index >= 0;
    }

    public Object get(long column) {
        return cells[(int) column];
    }

    /**
     * Every write goes through here: it needs the write transaction.
     */
    public void set(long column, Object value) {
        table.group.checkWrite();
        Object old = cells[(int) column];
        table.group.undoWith(() -> {
            if (column == table.getPrimaryKey()) {
                table.reindex(this, value, old);
            }
            cells[(int) column] = old;
        });
        if (column == table.getPrimaryKey()) {
            // A key value already held by another row is not rejected here, and the key map moves
            // to this row; Realm instead refuses a duplicate primary key.
            table.reindex(this, old, value);
        }
        cells[(int) column] = value;
    }

    public long getLong(long column) {
        return (Long) get(column);
    }

    public void setLong(long column, long value) {
        set(column, value);
    }

    public double getDouble(long column) {
        return (Double) get(column);
    }

    public void setDouble(long column, double value) {
        set(column, value);
    }

    public boolean getBoolean(long column) {
        return (Boolean) get(column);
    }

    public void setBoolean(long column, boolean value) {
        set(column, value);
    }

    public String getString(long column) {
        return (String) get(column);
    }

    public void setString(long column, String value) {
        set(column, value);
    }

    public void setNull(long column) {
        set(column, null);
    }

    public boolean isNullLink(long column) {
        Row target = (Row) get(column);
        return target == null || !target.isAttached();
    }

    public long getLink(long column) {
        return ((Row) get(column)).getIndex();
    }

    public void setLink(long column, long targetRowIndex) {
        set(column, table.getLinkTarget(column).getUncheckedRow(targetRowIndex));
    }

    public void nullifyLink(long column) {
        set(column, null);
    }

    @SuppressWarnings("unchecked")
    public LinkView getLinkList(long column) {
        return new LinkView(table.getLinkTarget(column), (List<Row>) get(column));
    }
}
