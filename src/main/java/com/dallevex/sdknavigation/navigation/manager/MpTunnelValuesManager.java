/*
 * A lazily created singleton that forwards each tunnel setting to a static getter of
 * MpTunnelValuesPersisterHelper, passing the caller's Context through. It caches nothing, so every
 * call reads the stored value anew.
 */
package com.dallevex.sdknavigation.navigation.manager;

import android.content.Context;

/**
 * The tracking tunnel's settings, read from the values MpTunnelValuesPersisterHelper stores.
 */
public class MpTunnelValuesManager {

    private static MpTunnelValuesManager INSTANCE;

    public static MpTunnelValuesManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new MpTunnelValuesManager();
        }
        return INSTANCE;
    }

    public int getMaxAfterPoints(Context context) {
        return MpTunnelValuesPersisterHelper.getMaxTunnelAfterPoint(context);
    }

    public int getMaxBeforPoints(Context context) {
        return MpTunnelValuesPersisterHelper.getMaxTunnelBeforPoint(context);
    }

    /**
     * The names here differ from the helper's: getTunnelWidth reads getMaxTunnelWidthPoint, and
     * the two Gsp getters read the GPS precision and filter values.
     */
    public int getTunnelWidth(Context context) {
        return MpTunnelValuesPersisterHelper.getMaxTunnelWidthPoint(context);
    }

    public int getGspPrecision(Context context) {
        return MpTunnelValuesPersisterHelper.getMaxTunnelGPSPrecisionPoint(context);
    }

    public int getGspFilter(Context context) {
        return MpTunnelValuesPersisterHelper.getMaxTunnelGPSFilter(context);
    }
}
