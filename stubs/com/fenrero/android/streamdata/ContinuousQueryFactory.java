// Stands in for the backend SDK's continuous query factory: one local SQLite cache, opened through
// StreamDataMetadataDb, shared by the controllers it makes.
package com.fenrero.android.streamdata;

import android.content.Context;

import com.fenrero.android.network.clientchannel.ClientChannel;
import com.fenrero.android.streamdata.internal.cache.StreamDataMetadataDb;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ContinuousQueryFactory {

    private static final long CACHE_MAX_SIZE = 50L * 1024 * 1024;

    private final StreamDataMetadataDb cache;
    private final ClientChannel clientChannel;
    private final List<ContinuousQueryController> controllers = new CopyOnWriteArrayList<>();

    ContinuousQueryFactory(String aDatabaseName, Context aContext, ClientChannel aClientChannel) {
        cache = new StreamDataMetadataDb(aContext, aDatabaseName, CACHE_MAX_SIZE);
        cache.openAttached();
        clientChannel = aClientChannel;
    }

    public ContinuousQueryController newContinuousQueryController(Query aQuery) {
        ContinuousQueryController controller = new ContinuousQueryController(aQuery, cache.getWritableDatabase(), clientChannel);
        controllers.add(controller);
        return controller;
    }

    /** Stops every controller and closes the cache. */
    public void close() {
        for (ContinuousQueryController controller : controllers) {
            controller.stop();
        }
        cache.close();
    }
}
