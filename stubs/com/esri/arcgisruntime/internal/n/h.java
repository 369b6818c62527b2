// Part of the ArcGIS Runtime stand-in (its internal n package): conversions between Java values
// and core elements.
package com.esri.arcgisruntime.internal.n;

import com.esri.arcgisruntime.internal.jni.CoreElement;
import com.esri.arcgisruntime.internal.jni.av;

public final class h {

    private h() {
    }

    /** The value as an element of the type; a STRING element takes only strings. */
    public static CoreElement a(Object value, av type) {
        if (type == av.STRING && value != null && !(value instanceof String)) {
            throw new IllegalArgumentException("not a string: " + value);
        }
        return new CoreElement(value);
    }

    /** The value of the element, null for no element. */
    @SuppressWarnings("unchecked")
    public static <T> T a(CoreElement element) {
        return element == null ? null : (T) element.value();
    }
}
