// Stand-in for Realm's schema and its generated mediator: builds each model's table on first use
// through the first commit's io.realm.<Model>RealmProxy (initTable, validateTable, copyOrUpdate and
// its column-info constructor), or, for a model that has no proxy, from the model's own fields.
package io.realm;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.ColumnInfo;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class RealmSchema {

    final ImplicitTransaction transaction;
    private final Map<Class<?>, Table> tables = new HashMap<>();
    private final Map<Class<?>, ColumnInfo> columnInfos = new HashMap<>();
    /** The proxy constructor of each model, null for a model without a proxy. */
    private final Map<Class<?>, Constructor<?>> proxies = new HashMap<>();
    /** For a model without a proxy: the field of each column. */
    private final Map<Class<?>, Field[]> fields = new HashMap<>();

    RealmSchema(String path) {
        transaction = new ImplicitTransaction(path);
    }

    public synchronized ColumnInfo getColumnInfo(Class<? extends RealmObject> clazz) {
        table(clazz);
        return columnInfos.get(clazz);
    }

    synchronized Table table(Class<?> clazz) {
        Table table = tables.get(clazz);
        if (table != null) {
            return table;
        }
        Constructor<?> constructor = null;
        try {
            Class<?> proxy = Class.forName("io.realm." + clazz.getSimpleName() + "RealmProxy");
            constructor = proxy.getDeclaredConstructor(ColumnInfo.class);
            constructor.setAccessible(true);
            table = (Table) invoke(proxy, "initTable", transaction);
            columnInfos.put(clazz, (ColumnInfo) invoke(proxy, "validateTable", transaction));
        } catch (ReflectiveOperationException e) {
            // No proxy: one column per stored field of the model
            table = transaction.getTable("class_" + clazz.getSimpleName());
            List<Field> columns = new ArrayList<>();
            for (Field field : clazz.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isAnnotationPresent(Ignore.class)) {
                    continue;
                }
                field.setAccessible(true);
                Class<?> type = field.getType();
                // Unlike Realm, which rejects a model class that has no generated proxy, this stub
                // stores such a model anyway; any field type other than String, double and boolean
                // gets an INTEGER column here, float included.
                long column = table.addColumn(type == String.class ? RealmFieldType.STRING
                        : type == double.class ? RealmFieldType.DOUBLE
                        : type == boolean.class ? RealmFieldType.BOOLEAN : RealmFieldType.INTEGER,
                        field.getName(), !type.isPrimitive());
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    table.addSearchIndex(column);
                    table.setPrimaryKey(field.getName());
                }
                columns.add(field);
            }
            fields.put(clazz, columns.toArray(new Field[0]));
        }
        proxies.put(clazz, constructor);
        tables.put(clazz, table);
        return table;
    }

    /**
     * A managed object of clazz on row.
     */
    <E extends RealmObject> E newObject(Realm realm, Class<E> clazz, Row row) {
        Constructor<?> proxy;
        ColumnInfo columnInfo;
        Field[] columns;
        synchronized (this) {
            table(clazz);
            proxy = proxies.get(clazz);
            columnInfo = columnInfos.get(clazz);
            columns = fields.get(clazz);
        }
        try {
            E object;
            if (proxy != null) {
                object = clazz.cast(proxy.newInstance(columnInfo));
            } else {
                // No proxy: the fields get the row's values (ints are kept as Long)
                object = clazz.getDeclaredConstructor().newInstance();
                // In this stub, a model without a proxy gets the row's values copied into its
                // fields once, so it does not see later writes to the row, unlike a Realm managed
                // object, which reads its row on each access.
                for (int i = 0; i < columns.length; i++) {
                    Object value = row.get(i);
                    columns[i].set(object, columns[i].getType() == int.class ? ((Long) value).intValue() : value);
                }
            }
            object.realm = realm;
            object.row = row;
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Stores object, replacing the row with the same primary key if there is one.
     */
    @SuppressWarnings("unchecked")
    <E extends RealmObject> E copyOrUpdate(Realm realm, E object) {
        Class<E> clazz = (Class<E>) (object instanceof RealmObjectProxy ? object.getClass().getSuperclass() : object.getClass());
        Table table = table(clazz);
        Constructor<?> proxy;
        Field[] columns;
        synchronized (this) {
            proxy = proxies.get(clazz);
            columns = fields.get(clazz);
        }
        if (proxy != null) {
            return (E) invoke(proxy.getDeclaringClass(), "copyOrUpdate", realm, object, true, new HashMap<RealmObject, RealmObjectProxy>());
        }
        try {
            long primaryKey = table.getPrimaryKey();
            long index = table.findFirst(primaryKey, Table.cell(columns[(int) primaryKey].get(object)));
            Row row = index == -1 ? table.addEmptyRow() : table.getUncheckedRow(index);
            for (int i = 0; i < columns.length; i++) {
                row.set(i, Table.cell(columns[i].get(object)));
            }
            return newObject(realm, clazz, row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object invoke(Class<?> proxy, String name, Object... args) {
        for (Method method : proxy.getMethods()) {
            if (method.getName().equals(name)) {
                try {
                    return method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    if (e.getCause() instanceof RuntimeException) {
                        throw (RuntimeException) e.getCause();
                    }
                    throw new IllegalStateException(e.getCause());
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalStateException(proxy.getName() + " has no " + name);
    }
}
