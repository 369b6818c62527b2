// Stands in for LoadSettings of ArcGIS Runtime: how feature layers of a scene are rendered. The
// stand-in scene has no feature layers, so they are only kept.
package com.esri.arcgisruntime.mapping.view;

import com.esri.arcgisruntime.layers.FeatureLayer;

public final class LoadSettings {

    private FeatureLayer.RenderingMode pointMode;
    private FeatureLayer.RenderingMode polylineMode;
    private FeatureLayer.RenderingMode polygonMode;

    public void setPreferredPointFeatureRenderingMode(FeatureLayer.RenderingMode mode) {
        pointMode = mode;
    }

    public void setPreferredPolylineFeatureRenderingMode(FeatureLayer.RenderingMode mode) {
        polylineMode = mode;
    }

    public void setPreferredPolygonFeatureRenderingMode(FeatureLayer.RenderingMode mode) {
        polygonMode = mode;
    }
}
