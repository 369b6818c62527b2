// Stands in for GraphicsOverlay of ArcGIS Runtime: graphics drawn in their order.
package com.esri.arcgisruntime.mapping.view;

import com.esri.arcgisruntime.util.ListenableList;

public final class GraphicsOverlay {

    private final ListenableList<Graphic> graphics = new ListenableList<>();
    private final LayerSceneProperties sceneProperties = new LayerSceneProperties();

    public ListenableList<Graphic> getGraphics() {
        return graphics;
    }

    public LayerSceneProperties getSceneProperties() {
        return sceneProperties;
    }

    /** Nothing selects graphics in the stand-in, so there is no selection to clear. */
    public void clearSelection() {
    }
}
