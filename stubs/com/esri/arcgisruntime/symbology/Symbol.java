// Stands in for Symbol of ArcGIS Runtime: how a graphic looks.
package com.esri.arcgisruntime.symbology;

public abstract class Symbol {

    Symbol() {
    }
}
