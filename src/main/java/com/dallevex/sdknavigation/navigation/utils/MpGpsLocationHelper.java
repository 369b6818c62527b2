/*
 * Reads the device's last known location and shows a dialog that sends the user to the system
 * location settings. getGPS asks the enabled providers for a cached fix, from the end of the list
 * backwards, and packs the first fix it finds into an array. buildAlertMessageNoGps shows a dialog
 * that cannot be cancelled, whose OK button opens the settings screen through
 * startLocationActivity.
 */
package com.dallevex.sdknavigation.navigation.utils;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.ActivityCompat;

import com.dallevex.sdknavigation.R;

import java.util.List;

public class MpGpsLocationHelper {

    public static double[] getGPS(Context mContext) {
        LocationManager lm = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        // getProviders(true) lists only enabled providers; with none, the loop never runs and all
        // four array slots stay 0.0.
        List<String> providers = lm.getProviders(true);
        Location l = null;
        for (int i = providers.size() - 1; i >= 0; i--) {
            // If neither fine nor coarse location permission is granted, the loop stops before any
            // getLastKnownLocation call, so no fix is read.
            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    break;
                }
            }
            l = lm.getLastKnownLocation(providers.get(i));
            if (l != null) {
                break;
            }
        }

        // Layout is [latitude, longitude, altitude, accuracy in meters]. When no fix was found,
        // all four slots keep their default 0.0.
        double[] gps = new double[4];
        if (l != null) {
            gps[0] = l.getLatitude();
            gps[1] = l.getLongitude();
            gps[2] = l.getAltitude();
            gps[3] = l.getAccuracy();
        }

        return gps;
    }

    public static void buildAlertMessageNoGps(final Context aContext) {
        AlertDialog.Builder builder = new AlertDialog.Builder(aContext);

        // setCancelable(false) keeps the back key and outside touches from closing the dialog, so
        // only its two buttons close it.
        builder.setMessage(aContext.getString(R.string.gps_alert_message))
                .setCancelable(false)
                .setPositiveButton(aContext.getString(R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(@SuppressWarnings("unused") final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                        startLocationActivity(aContext);
                    }
                })
                .setNegativeButton(aContext.getString(R.string.cancel),
                        new DialogInterface.OnClickListener() {
                            public void onClick(final DialogInterface dialog, @SuppressWarnings("unused") final int id) {
                                dialog.cancel();
                            }
                        });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Start location access activity.
     */
    private static void startLocationActivity(Context context) {
        // Opens the system screen for choosing location sources; the dialog's OK handler is its
        // caller here.
        Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        context.startActivity(intent);
    }
}
