// Stands in for ElevationSource of ArcGIS Runtime.
package com.esri.arcgisruntime.mapping;

public abstract class ElevationSource {

    ElevationSource() {
    }
}
