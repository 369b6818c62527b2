// Stands in for Graphic of ArcGIS Runtime: a geometry drawn with a symbol, with attributes kept
// in a core dictionary (through the runtime's CoreDictionaryMap).
package com.esri.arcgisruntime.mapping.view;

import com.esri.arcgisruntime.geometry.Geometry;
import com.esri.arcgisruntime.internal.jni.CoreDictionary;
import com.esri.arcgisruntime.internal.jni.av;
import com.esri.arcgisruntime.internal.n.CoreDictionaryMap;
import com.esri.arcgisruntime.symbology.Symbol;

import java.util.Map;

public final class Graphic {

    private final Geometry geometry;
    private final Symbol symbol;
    private final Map<String, Object> attributes = new CoreDictionaryMap<>(new CoreDictionary(av.STRING, av.VARIANT));

    public Graphic(Geometry geometry, Symbol symbol) {
        this.geometry = geometry;
        this.symbol = symbol;
    }

    public Graphic(Geometry geometry, Map<String, Object> attributes, Symbol symbol) {
        this(geometry, symbol);
        this.attributes.putAll(attributes);
    }

    public Map<String, Object> getAttributes() {
        return attributes;
    }

    public Geometry getGeometry() {
        return geometry;
    }

    public Symbol getSymbol() {
        return symbol;
    }
}
