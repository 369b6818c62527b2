// Stands in for MapsInitializer of Google Maps: the plain map of the stand-in needs no services,
// so there is nothing to set up.
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {

    private MapsInitializer() {
    }

    public static void initialize(Context context) {
    }
}
