/*
 * Lazily created singleton with a single query: it asks the ConnectivityManager for the active
 * network and reports whether that network is connected.
 */
package com.dallevex.allibert.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Tells whether the device has a connected network.
 */
public class NetworkAvailable {

    private static NetworkAvailable instance;

    public static synchronized NetworkAvailable getInstance() {
        if (instance == null) {
            instance = new NetworkAvailable();
        }
        return instance;
    }

    public boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active, which reads as false here.
        return info != null && info.isConnected();
    }
}
