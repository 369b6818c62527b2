// Stands in for GroundOverlayOptions of Google Maps: the fragments only keep lists of them,
// nothing is ever set on one or added to a map.
package com.google.android.gms.maps.model;

public final class GroundOverlayOptions {
}
