// Stands in for Surface of ArcGIS Runtime: the ground and the sources of its heights. The
// stand-in's SceneView draws the ground flat and fetches no heights.
package com.esri.arcgisruntime.mapping;

import com.esri.arcgisruntime.util.ListenableList;

public final class Surface {

    private final ListenableList<ElevationSource> elevationSources = new ListenableList<>();

    public ListenableList<ElevationSource> getElevationSources() {
        return elevationSources;
    }
}
