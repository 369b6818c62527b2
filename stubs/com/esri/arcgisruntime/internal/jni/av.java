// Part of the ArcGIS Runtime stand-in (its internal jni package): the types of core elements.
// VARIANT takes a value of any type.
package com.esri.arcgisruntime.internal.jni;

public enum av {
    STRING,
    VARIANT
}
