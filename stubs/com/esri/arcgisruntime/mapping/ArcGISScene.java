// Stands in for ArcGISScene of ArcGIS Runtime: a basemap over a surface. The stand-in's ground is
// flat, so the surface is not kept.
package com.esri.arcgisruntime.mapping;

import com.esri.arcgisruntime.mapping.view.LoadSettings;

public final class ArcGISScene {

    private final LoadSettings loadSettings = new LoadSettings();
    private Basemap basemap;

    public void setBasemap(Basemap basemap) {
        this.basemap = basemap;
    }

    public Basemap getBasemap() {
        return basemap;
    }

    public void setBaseSurface(Surface baseSurface) {
    }

    public LoadSettings getLoadSettings() {
        return loadSettings;
    }
}
