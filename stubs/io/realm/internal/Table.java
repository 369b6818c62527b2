// Stand-in for Realm Java's io.realm.internal.Table: an in-memory table, its columns, primary key
// and rows. Rows are only appended or all removed (clear), so a row keeps its index.
package io.realm.internal;

import io.realm.RealmFieldType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class Table {

    public static final boolean NULLABLE = true;
    public static final boolean NOT_NULLABLE = false;

    final ImplicitTransaction group;
    private final String name;
    private final List<String> names = new ArrayList<>();
    private final List<RealmFieldType> types = new ArrayList<>();
    private final List<Boolean> nullables = new ArrayList<>();
    private final List<Table> targets = new ArrayList<>();
    private final Set<Long> searchIndexes = new HashSet<>();
    private long primaryKey = -1;
    private final List<Row> rows = new ArrayList<>();
    /** The search index of the primary key: row of each key value. */
    private final Map<Object, Row> keys = new HashMap<>();

    Table(ImplicitTransaction group, String name) {
        this.group = group;
        this.name = name;
    }

    /**
     * Integers are kept as Long, so an Integer key or query value is widened first.
     */
    public static Object cell(Object value) {
        return value instanceof Integer ? Long.valueOf((Integer) value) : value;
    }

    public String getName() {
        return name;
    }

    public long addColumn(RealmFieldType type, String name, boolean nullable) {
        return add(type, name, nullable, null);
    }

    public long addColumnLink(RealmFieldType type, String name, Table target) {
        return add(type, name, true, target);
    }

    private long add(RealmFieldType type, String name, boolean nullable, Table target) {
        names.add(name);
        types.add(type);
        nullables.add(nullable);
        targets.add(target);
        return names.size() - 1;
    }

    public void addSearchIndex(long column) {
        // Only records the column: findFirst never consults it and scans the rows, though it finds
        // the same row an indexed search would.
        searchIndexes.add(column);
    }

    public boolean hasSearchIndex(long column) {
        return searchIndexes.contains(column);
    }

    public void setPrimaryKey(String columnName) {
        primaryKey = getColumnIndex(columnName);
    }

    public long getPrimaryKey() {
        return primaryKey;
    }

    public long getColumnIndex(String columnName) {
        return names.indexOf(columnName);
    }

    public long getColumnCount() {
        return names.size();
    }

    public String getColumnName(long column) {
        return names.get((int) column);
    }

    public RealmFieldType getColumnType(long column) {
        return types.get((int) column);
    }

    public boolean isColumnNullable(long column) {
        return nullables.get((int) column);
    }

    public Table getLinkTarget(long column) {
        return targets.get((int) column);
    }

    public boolean hasSameSchema(Table other) {
        return names.equals(other.names) && types.equals(other.types);
    }

    public long findFirstLong(long column, long value) {
        return findFirst(column, value);
    }

    public long findFirstString(long column, String value) {
        return findFirst(column, value);
    }

    /**
     * Index of the first row holding value in column, or -1.
     */
    public synchronized long findFirst(long column, Object value) {
        if (column == primaryKey) {
            Row row = keys.get(value);
            return row == null ? -1 : row.getIndex();
        }
        for (Row row : rows) {
            if (Objects.equals(row.get(column), value)) {
                return row.getIndex();
            }
        }
        return -1;
    }

    /**
     * The rows whose cells equal every column → value pair.
     */
    public synchronized List<Row> where(Map<Long, Object> conditions) {
        List<Row> found = new ArrayList<>();
        for (Row row : rows) {
            boolean match = true;
            for (Map.Entry<Long, Object> condition : conditions.entrySet()) {
                match &= Objects.equals(row.get(condition.getKey()), condition.getValue());
            }
            if (match) {
                found.add(row);
            }
        }
        return found;
    }

    synchronized void reindex(Row row, Object oldKey, Object newKey) {
        if (keys.get(oldKey) == row) {
            keys.remove(oldKey);
        }
        keys.put(newKey, row);
    }

    public synchronized Row getUncheckedRow(long index) {
        return rows.get((int) index);
    }

    /**
     * A row of default values: 0, 0.0, false, null, no links.
     */
    public Row addEmptyRow() {
        group.checkWrite();
        Object[] cells = new Object[types.size()];
        for (int i = 0; i < cells.length; i++) {
            switch (types.get(i)) {
                case INTEGER: cells[i] = 0L; break;
                case DOUBLE: cells[i] = 0.0; break;
                case BOOLEAN: cells[i] = false; break;
                case LIST: cells[i] = new ArrayList<Row>(); break;
                // The column's nullable flag is ignored, so a non-nullable string column also
                // starts null, whereas Realm starts a non-nullable string as an empty string.
                default: cells[i] = null;
            }
        }
        Row row;
        synchronized (this) {
            row = new Row(this, rows.size(), cells);
            rows.add(row);
            if (primaryKey >= 0) {
                // A duplicate default key leaves the map on the earlier row and the new row is
                // still added, unlike Realm, which refuses a duplicate primary key.
                keys.putIfAbsent(cells[(int) primaryKey], row);
            }
        }
        group.undoWith(() -> {
            synchronized (this) {
                rows.remove(row);
                keys.values().remove(row);
                row.index = -1;
            }
        });
        return row;
    }

    /**
     * Removes every row.
     */
    public void clear() {
        group.checkWrite();
        synchronized (this) {
            List<Row> oldRows = new ArrayList<>(rows);
            Map<Object, Row> oldKeys = new HashMap<>(keys);
            group.undoWith(() -> {
                synchronized (this) {
                    rows.addAll(oldRows);
                    keys.putAll(oldKeys);
                    for (int i = 0; i < rows.size(); i++) {
                        rows.get(i).index = i;
                    }
                }
            });
            for (Row row : rows) {
                row.index = -1;
            }
            rows.clear();
            keys.clear();
        }
    }
}
