/*
 * Shares one navigation model through a synchronized, lazily created singleton. Each
 * setNavigationModel call increments mSync and returns it, and getNavigationModel hands back the
 * model only for the newest id. After ids 1 and 2 are issued, get(1) yields null.
 */
package com.dallevex.sdknavigation.base;

import com.dallevex.sdknavigation.navigation.models.MpNavigationModel;

public class MpSdkSingleton {

    private static MpSdkSingleton instance = null;

    public static synchronized MpSdkSingleton get() {
        if (instance == null) {
            instance = new MpSdkSingleton();
        }
        return instance;
    }

    private int mSync = 0;
    private MpNavigationModel mpNavigationModel;

    public int setNavigationModel(MpNavigationModel mpNavigationModel) {
        this.mpNavigationModel = mpNavigationModel;
        return ++mSync;
    }

    // only the caller holding the latest sync id gets the model
    public MpNavigationModel getNavigationModel(int syncId) {
        return syncId == mSync ? this.mpNavigationModel : null;
    }
}
