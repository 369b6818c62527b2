// Stands in for SupportMapFragment of android-maps-extensions: the Google Maps stand-in's
// fragment, handing out its map as an extended map (a new one when the fragment made a new view).
package com.androidmapsextensions;

public class SupportMapFragment extends com.google.android.gms.maps.SupportMapFragment {

    private GoogleMap extendedMap;

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    public void getExtendedMapAsync(final OnMapReadyCallback callback) {
        getMapAsync(map -> {
            if (extendedMap == null || extendedMap.real != map) {
                extendedMap = new GoogleMap(map);
            }
            callback.onMapReady(extendedMap);
        });
    }
}
