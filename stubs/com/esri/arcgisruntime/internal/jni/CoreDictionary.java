// Part of the ArcGIS Runtime stand-in (its internal jni package): a dictionary of core values
// in insertion order, with the element types of its keys and values.
package com.esri.arcgisruntime.internal.jni;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class CoreDictionary {

    private final Map<Object, Object> entries = Collections.synchronizedMap(new LinkedHashMap<>());
    private final av keyType;
    private final av valueType;

    public CoreDictionary(av keyType, av valueType) {
        this.keyType = keyType;
        this.valueType = valueType;
    }

    /** The key type. */
    public av b() {
        return keyType;
    }

    /** The value type. */
    public av e() {
        return valueType;
    }

    /** Whether the key is present. */
    public boolean b(CoreElement key) {
        return entries.containsKey(key.value());
    }

    /** The value of the key as a new element, or null when the key is absent. */
    public CoreElement a(CoreElement key) {
        synchronized (entries) {
            return entries.containsKey(key.value()) ? new CoreElement(entries.get(key.value())) : null;
        }
    }

    /** Inserts a new key. */
    public void a(CoreElement key, CoreElement value) {
        entries.put(key.value(), value.value());
    }

    /** Replaces the value of a present key. */
    public void b(CoreElement key, CoreElement value) {
        entries.put(key.value(), value.value());
    }

    /** Removes the key. */
    public void c(CoreElement key) {
        entries.remove(key.value());
    }

    /** The number of entries. */
    public long d() {
        return entries.size();
    }

    /** A copy of the keys. */
    public CoreArray c() {
        synchronized (entries) {
            return new CoreArray(new ArrayList<>(entries.keySet()));
        }
    }

    /** Whether it is empty. */
    public boolean f() {
        return entries.isEmpty();
    }

    /** Removes every entry. */
    public void g() {
        entries.clear();
    }
}
