// Stands in for FeatureLayer of ArcGIS Runtime: only its rendering modes are used.
package com.esri.arcgisruntime.layers;

public final class FeatureLayer {

    private FeatureLayer() {
    }

    public enum RenderingMode {
        STATIC
    }
}
