// Stands in for the backend SDK's continuous query: asks the server for the rows of its query
// every pollMillis, keeps them in the local cache and hands each listener a Cursor of the query's
// own SQL over that cache, on the main thread.
package com.fenrero.android.streamdata;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;

import com.fenrero.android.exception.ExceptionContainer;
import com.fenrero.android.network.clientchannel.ClientChannel;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Arrays;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class ContinuousQueryController {

    public enum SyncStatus {
        OUT_OF_SYNC, IN_SYNC, STOPPED
    }

    /** Told on the main thread: status changes, new rows, failures. */
    public interface Callback {

        void continuousQuerySyncStatusChanged(ContinuousQueryController aController, SyncStatus aStatus);

        void continuousQueryDataChanged(ContinuousQueryController aController, Cursor aCursor);

        void continuousQueryExceptionCaught(ContinuousQueryController aController, ExceptionContainer aException);
    }

    private static final int REQUEST_TIMEOUT = 60000;
    private static final String METADATA = "STREAMDATA_METADATA";

    private final Query query;
    private final SQLiteDatabase cache;
    private final ClientChannel clientChannel;
    private final Handler mainHandler;
    private final Set<Callback> listeners = new CopyOnWriteArraySet<>();
    private final String key;
    private final Runnable poll = this::poll;
    private SyncStatus status = SyncStatus.STOPPED;
    /** Revision of the rows last handed to the listeners. */
    private volatile Long deliveredRev;

    ContinuousQueryController(Query aQuery, SQLiteDatabase aCache, ClientChannel aClientChannel) {
        query = aQuery;
        cache = aCache;
        clientChannel = aClientChannel;
        mainHandler = aClientChannel.getMainHandler();
        key = String.valueOf((query.getSql() + Arrays.toString(query.getArguments())).hashCode());
    }

    public Query getQuery() {
        return query;
    }

    public SyncStatus getStatus() {
        return status;
    }

    public void addListener(Callback aCallback) {
        listeners.add(aCallback);
    }

    public void removeListener(Callback aCallback) {
        listeners.remove(aCallback);
    }

    /** Goes out of sync, hands over the rows cached by an earlier run, and asks the server. */
    public void start() {
        setStatus(SyncStatus.OUT_OF_SYNC);
        try (Cursor metadata = cache.rawQuery("SELECT BucketRev FROM " + METADATA + " WHERE KeyHashCode=?", new String[]{key})) {
            if (metadata.moveToFirst()) {
                deliver(metadata.getLong(0));
            }
        }
        poll();
    }

    public void stop() {
        mainHandler.removeCallbacks(poll);
        setStatus(SyncStatus.STOPPED);
    }

    private void poll() {
        clientChannel.getExecutor().execute(() -> {
            try {
                JsonObject reply = clientChannel.post("cq", query, REQUEST_TIMEOUT).getAsJsonObject();
                long rev = reply.get("rev").getAsLong();
                if (deliveredRev == null || rev != deliveredRev) {
                    store(reply, rev);
                }
                mainHandler.post(() -> answered(rev, null));
            } catch (Exception e) {
                mainHandler.post(() -> answered(null, e));
            }
        });
    }

    private void answered(Long aRev, Exception aException) {
        if (status == SyncStatus.STOPPED) {
            return;
        }
        if (aException != null) {
            setStatus(SyncStatus.OUT_OF_SYNC);
            for (Callback listener : listeners) {
                listener.continuousQueryExceptionCaught(this, new ExceptionContainer(aException));
            }
        } else {
            if (!aRev.equals(deliveredRev)) {
                deliver(aRev);
            }
            setStatus(SyncStatus.IN_SYNC);
        }
        mainHandler.postDelayed(poll, clientChannel.getPollMillis());
    }

    /** Each listener gets its own cursor, as each closes the one it reads. */
    private void deliver(long aRev) {
        deliveredRev = aRev;
        for (Callback listener : listeners) {
            listener.continuousQueryDataChanged(this, cache.rawQuery(query.getSql(), query.getArguments()));
        }
    }

    private void setStatus(SyncStatus aStatus) {
        if (status != aStatus) {
            status = aStatus;
            for (Callback listener : listeners) {
                listener.continuousQuerySyncStatusChanged(this, aStatus);
            }
        }
    }

    /**
     * Replaces the cached rows the query covers with the server's rows, in one transaction, and
     * records the revision in the metadata table.
     */
    private void store(JsonObject aReply, long aRev) {
        String table = aReply.get("table").getAsString();
        JsonArray columns = aReply.getAsJsonArray("columns");
        StringBuilder create = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table + " (");
        StringBuilder insert = new StringBuilder("INSERT INTO " + table + " (");
        StringBuilder marks = new StringBuilder();
        for (int i = 0; i < columns.size(); i++) {
            JsonArray column = columns.get(i).getAsJsonArray();
            String separator = i == 0 ? "" : ", ";
            String name = '"' + column.get(0).getAsString() + '"';
            create.append(separator).append(name).append(' ').append(column.get(1).getAsString());
            insert.append(separator).append(name);
            marks.append(separator).append('?');
        }
        String delete = query.getSql().replaceFirst("(?i)^\\s*SELECT \\* FROM", "DELETE FROM").replaceFirst("(?i)\\s+ORDER BY.*$", "");
        String orderBy = query.getSql().replaceFirst("(?i)^.*?(\\s+ORDER BY|$)", "").trim();
        cache.beginTransaction();
        try {
            cache.execSQL(create.append(")").toString());
            cache.execSQL(delete, query.getArguments());
            String insertSql = insert.append(") VALUES (").append(marks).append(")").toString();
            for (JsonElement row : aReply.getAsJsonArray("rows")) {
                JsonArray cells = row.getAsJsonArray();
                Object[] values = new Object[cells.size()];
                for (int i = 0; i < values.length; i++) {
                    values[i] = value(cells.get(i));
                }
                cache.execSQL(insertSql, values);
            }
            cache.delete(METADATA, "KeyHashCode=?", new String[]{key});
            ContentValues metadata = new ContentValues();
            metadata.put("BucketUUID", table);
            metadata.put("KeyHashCode", key);
            metadata.put("KeyValue", Arrays.toString(query.getArguments()).getBytes());
            metadata.put("BucketRev", aRev);
            metadata.put("Persistent", 1);
            metadata.put("LastReadTime", System.currentTimeMillis());
            metadata.put("OrderBy", orderBy);
            cache.insert(METADATA, null, metadata);
            cache.setTransactionSuccessful();
        } finally {
            cache.endTransaction();
        }
    }

    private static Object value(JsonElement aCell) {
        if (aCell.isJsonNull()) {
            return null;
        }
        JsonPrimitive primitive = aCell.getAsJsonPrimitive();
        if (primitive.isNumber()) {
            double number = primitive.getAsDouble();
            return number == Math.rint(number) ? (Object) primitive.getAsLong() : (Object) number;
        }
        return primitive.getAsString();
    }
}
