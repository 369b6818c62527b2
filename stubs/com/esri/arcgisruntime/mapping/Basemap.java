// Stands in for Basemap of ArcGIS Runtime. The stand-in's SceneView shows any basemap as plain
// ground, since it fetches no imagery.
package com.esri.arcgisruntime.mapping;

public final class Basemap {

    private Basemap() {
    }

    public static Basemap createImagery() {
        return new Basemap();
    }
}
