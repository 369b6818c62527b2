// Part of the ArcGIS Runtime stand-in (its internal n package): argument checks.
package com.esri.arcgisruntime.internal.n;

public final class e {

    private e() {
    }

    /** Throws IllegalArgumentException when value is null. */
    public static void a(Object value, String name) {
        if (value == null) {
            throw new IllegalArgumentException(name + " must not be null");
        }
    }
}
