// Stands in for LayerSceneProperties of ArcGIS Runtime: how an overlay sits in the scene. The
// stand-in draws every overlay draped on its flat ground.
package com.esri.arcgisruntime.mapping.view;

public final class LayerSceneProperties {

    LayerSceneProperties() {
    }

    public enum SurfacePlacement {
        DRAPED
    }

    public void setSurfacePlacement(SurfacePlacement surfacePlacement) {
    }
}
