/*
 * Stores whether this is the first install in the private shared preferences file "baseShared",
 * through one instance shared across the process. The first call to with builds it. Later calls
 * return that same object, so the value is read and written in one place.
 */
package com.dallevex.allibert.base;

import android.content.Context;
import android.content.SharedPreferences;

public class BaseManager {

    /**
     * Created lazily by with. Only the first Context passed in is used.
     */
    private static BaseManager instance;
    private final SharedPreferences sharedPreferences;

    public BaseManager(Context context) {
        // The application context lives as long as the process, so the shared instance never holds
        // on to the Activity or other short-lived context passed in.
        Context applicationContext = context.getApplicationContext();
        this.sharedPreferences = applicationContext.getSharedPreferences("baseShared", Context.MODE_PRIVATE);
    }

    public static BaseManager with(Context context) {
        if (instance == null) {
            instance = new BaseManager(context);
        }
        return instance;
    }

    public void setFirstInstall(boolean firstInstall) {
        // apply updates the in-memory value at once and writes to disk in the background, so a
        // following getFirstInstall already sees the new value.
        sharedPreferences.edit().putBoolean("firstInstall", firstInstall).apply();
    }

    public boolean getFirstInstall() {
        // Returns false until setFirstInstall has stored a value.
        return sharedPreferences.getBoolean("firstInstall", false);
    }

}
