/*
 * Static helpers that store tunnel-tuning integers in the private preferences file prod and read
 * them back with fixed defaults: after 7, before 7, width 35, GPS precision 15, filter 25. Each
 * save pairs with the get that uses the same key, so renaming a key on only one side makes the
 * getter fall back to its default. Writes use apply, so they return before reaching disk but are
 * visible to later gets immediately.
 */
package com.dallevex.sdknavigation.navigation.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.util.Preconditions;

/**
 * Handles saving and getting values from shared preference
 **/

public class MpTunnelValuesPersisterHelper {

    private static final String SHARED_PROD = "prod";

    public static void saveMaxTunnelAfterPoint(int maxTunnelAfterPoint,Context context) {
        // The int argument is autoboxed for this check, so it cannot be null here.
        Preconditions.checkNotNull(maxTunnelAfterPoint,"value cannot be null");
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(SHARED_PROD, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Stored under debugAfter, the key getMaxTunnelAfterPoint reads.
        editor.putInt("debugAfter",maxTunnelAfterPoint);
        editor.apply();

    }

    public static void saveMaxTunnelBeforPoint(int maxTunnelBeforPoint,Context context) {
        Preconditions.checkNotNull(maxTunnelBeforPoint,"value cannot be null");
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(SHARED_PROD, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Stored under debugBefor, the key getMaxTunnelBeforPoint reads.
        editor.putInt("debugBefor",maxTunnelBeforPoint);
        editor.apply();

    }

    public static void saveMaxTunnelWidthPoint(int maxTunnelWidth, Context context) {
        Preconditions.checkNotNull(maxTunnelWidth,"value cannot be null");
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(SHARED_PROD, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Stored under debugWidth, the key getMaxTunnelWidthPoint reads.
        editor.putInt("debugWidth",maxTunnelWidth);
        editor.apply();

    }

    public static void saveMaxTunnelGPSPrecisionPoint(int maxTunnelGpsPrecision, Context context) {
        Preconditions.checkNotNull(maxTunnelGpsPrecision,"value cannot be null");
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(SHARED_PROD, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Stored under debugGps, the key getMaxTunnelGPSPrecisionPoint reads.
        editor.putInt("debugGps",maxTunnelGpsPrecision);
        editor.apply();

    }


    public static int getMaxTunnelAfterPoint(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(SHARED_PROD, Context.MODE_PRIVATE);
        // Returns 7 until saveMaxTunnelAfterPoint has stored a value.
        int value  = prefs.getInt("debugAfter", 7);
        return value;

    }

    public static int getMaxTunnelBeforPoint(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(SHARED_PROD, Context.MODE_PRIVATE);
        int value = prefs.getInt("debugBefor", 7);
        return value;
    }

    public static int getMaxTunnelWidthPoint(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(SHARED_PROD, Context.MODE_PRIVATE);
        // Returns 35 until saveMaxTunnelWidthPoint has stored a value.
        int value =prefs.getInt("debugWidth", 35);
        return value ;
    }

    public static int getMaxTunnelGPSPrecisionPoint(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(SHARED_PROD, Context.MODE_PRIVATE);
        int value = prefs.getInt("debugGps", 15);
        return value;
    }

    public static int getMaxTunnelGPSFilter(Context context) {
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(SHARED_PROD, Context.MODE_PRIVATE);
        // Returns 25 until saveMaxTunnelGPSFilter has written the filter key.
        int value = prefs.getInt("filter",25);
        return value;
    }

    public static void saveMaxTunnelGPSFilter(int value, Context context) {
        Preconditions.checkNotNull(value,"value cannot be null");
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences(SHARED_PROD, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // Uses the filter key read by getMaxTunnelGPSFilter; no range check is applied to the
        // value.
        editor.putInt("filter",value);
        editor.apply();
    }
}
