// Stands in for OnMapReadyCallback of Google Maps.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
