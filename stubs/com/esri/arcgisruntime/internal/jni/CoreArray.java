// Part of the ArcGIS Runtime stand-in (its internal jni package): an array of core values.
package com.esri.arcgisruntime.internal.jni;

import java.util.List;

public final class CoreArray {

    private final List<Object> values;

    CoreArray(List<Object> values) {
        this.values = values;
    }

    /** The number of values. */
    public long b() {
        return values.size();
    }

    /** The value at index, as a new element. */
    public CoreElement c(int index) {
        return new CoreElement(values.get(index));
    }
}
