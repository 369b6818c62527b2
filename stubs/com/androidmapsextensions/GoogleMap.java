// Stands in for GoogleMap of android-maps-extensions: the extended map over the Google Maps
// stand-in, with the markers it hands out kept so clicks come back as the same objects.
// The stand-in has no location layer, so the my-location listener is only kept.
package com.androidmapsextensions;

import android.location.Location;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.UiSettings;

import java.util.HashMap;
import java.util.Map;

public final class GoogleMap {

    public static final int MAP_TYPE_NONE = com.google.android.gms.maps.GoogleMap.MAP_TYPE_NONE;

    final com.google.android.gms.maps.GoogleMap real;
    private final Map<com.google.android.gms.maps.model.Marker, Marker> markers = new HashMap<>();
    private OnMyLocationChangeListener onMyLocationChangeListener;

    GoogleMap(com.google.android.gms.maps.GoogleMap real) {
        this.real = real;
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMyLocationChangeListener {
        void onMyLocationChange(Location location);
    }

    public Marker addMarker(MarkerOptions options) {
        com.google.android.gms.maps.model.Marker added = real.addMarker(options.real);
        Marker marker = new Marker(added);
        markers.put(added, marker);
        return marker;
    }

    public void addPolyline(PolylineOptions options) {
        real.addPolyline(options.real);
    }

    public TileOverlay addTileOverlay(TileOverlayOptions options) {
        return new TileOverlay(real.addTileOverlay(options.real));
    }

    public UiSettings getUiSettings() {
        return real.getUiSettings();
    }

    public void moveCamera(CameraUpdate update) {
        real.moveCamera(update);
    }

    public void setMapType(int type) {
        real.setMapType(type);
    }

    public void setMyLocationEnabled(boolean enabled) {
        real.setMyLocationEnabled(enabled);
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        real.setOnMapLoadedCallback(callback == null ? null : callback::onMapLoaded);
    }

    public void setOnMarkerClickListener(final OnMarkerClickListener listener) {
        real.setOnMarkerClickListener(listener == null ? null : marker -> listener.onMarkerClick(markers.get(marker)));
    }

    public void setOnMyLocationChangeListener(OnMyLocationChangeListener listener) {
        // Android-maps-extensions passes this listener on to the Google Maps map, which calls it
        // with each new fix while the location layer is on; here nothing calls it.
        onMyLocationChangeListener = listener;
    }
}
