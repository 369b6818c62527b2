// Stands in for ListenableList of ArcGIS Runtime: a list, safe to change from any thread, that
// tells its owner (onChange, set by the stand-in's SceneView) when add, remove or clear change it.
package com.esri.arcgisruntime.util;

import java.util.concurrent.CopyOnWriteArrayList;

public final class ListenableList<E> extends CopyOnWriteArrayList<E> {

    public volatile Runnable onChange;

    @Override
    public boolean add(E element) {
        boolean added = super.add(element);
        changed();
        return added;
    }

    @Override
    public boolean remove(Object element) {
        boolean removed = super.remove(element);
        changed();
        return removed;
    }

    @Override
    public void clear() {
        super.clear();
        changed();
    }

    private void changed() {
        Runnable listener = onChange;
        if (listener != null) {
            listener.run();
        }
    }
}
