// Stands in for LoadSettings of ArcGIS Runtime: how feature layers of a scene are rendered. The
// stand-in scene has no feature layers, so the setters keep nothing.
package com.esri.arcgisruntime.mapping.view;

import com.esri.arcgisruntime.layers.FeatureLayer;

public final class LoadSettings {

    public void setPreferredPointFeatureRenderingMode(FeatureLayer.RenderingMode mode) {
    }

    public void setPreferredPolylineFeatureRenderingMode(FeatureLayer.RenderingMode mode) {
    }

    public void setPreferredPolygonFeatureRenderingMode(FeatureLayer.RenderingMode mode) {
    }
}
