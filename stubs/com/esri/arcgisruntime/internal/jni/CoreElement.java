// Part of the ArcGIS Runtime stand-in (its internal jni package): one value held by the core.
// Here the core is plain Java, so a released element has nothing to free.
package com.esri.arcgisruntime.internal.jni;

public final class CoreElement {

    private final Object value;

    public CoreElement(Object value) {
        this.value = value;
    }

    public Object value() {
        return value;
    }

    /** Releases the element. */
    public void bH() {
    }
}
