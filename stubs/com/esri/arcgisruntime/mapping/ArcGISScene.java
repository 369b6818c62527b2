// Stands in for ArcGISScene of ArcGIS Runtime: a basemap over a surface.
package com.esri.arcgisruntime.mapping;

import com.esri.arcgisruntime.mapping.view.LoadSettings;

public final class ArcGISScene {

    private final LoadSettings loadSettings = new LoadSettings();
    private Basemap basemap;
    private Surface baseSurface = new Surface();

    public void setBasemap(Basemap basemap) {
        this.basemap = basemap;
    }

    public Basemap getBasemap() {
        return basemap;
    }

    public void setBaseSurface(Surface baseSurface) {
        this.baseSurface = baseSurface;
    }

    public LoadSettings getLoadSettings() {
        return loadSettings;
    }
}
