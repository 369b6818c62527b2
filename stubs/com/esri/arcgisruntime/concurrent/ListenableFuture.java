// Stands in for ListenableFuture of ArcGIS Runtime: a Future that runs listeners when it is done.
package com.esri.arcgisruntime.concurrent;

import java.util.concurrent.Future;

public interface ListenableFuture<V> extends Future<V> {

    void addDoneListener(Runnable listener);
}
