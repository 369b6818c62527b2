// Stands in for Marker of android-maps-extensions: a marker of the Google Maps stand-in.
package com.androidmapsextensions;

import com.google.android.gms.maps.model.BitmapDescriptor;

public final class Marker {

    private final com.google.android.gms.maps.model.Marker real;

    Marker(com.google.android.gms.maps.model.Marker real) {
        this.real = real;
    }

    public Object getTag() {
        return real.getTag();
    }

    public void setTag(Object tag) {
        real.setTag(tag);
    }

    public void setIcon(BitmapDescriptor icon) {
        real.setIcon(icon);
    }
}
