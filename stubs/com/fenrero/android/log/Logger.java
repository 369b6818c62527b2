// Stands in for the backend SDK's logger: writes to the Android log.
package com.fenrero.android.log;

import android.util.Log;

public final class Logger {

    private static final String TAG = "Fenrero";

    private Logger() {
    }

    public static void i(String aMessage) {
        Log.i(TAG, aMessage);
    }

    public static void d(String aTag, String aMessage) {
        Log.d(aTag, aMessage);
    }

    public static void e(String aTag, String aMessage) {
        Log.e(aTag, aMessage);
    }
}
