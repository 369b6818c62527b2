package com.dallevex.sdknavigation.navigation.utils;

import android.content.SharedPreferences;
import android.os.SystemClock;
import android.widget.Chronometer;

import java.util.Locale;

/**
 * Drives the hike's Chronometer and keeps its base, running and paused state in the given
 * preferences, so a new fragment or view can take the elapsed time back with resumeState.
 */
public class MpChronometerPersist {

    private static final String KEY_BASE = "chronometerBase";
    private static final String KEY_PAUSED = "chronometerPausedElapsed";
    private static final String KEY_RUNNING = "chronometerRunning";

    private static MpChronometerPersist instance;

    private Chronometer chronometer;
    private SharedPreferences preferences;

    /**
     * One instance, bound to the latest chronometer view and preferences passed.
     */
    public static MpChronometerPersist getInstance(Chronometer chronometer, SharedPreferences preferences) {
        if (instance == null) {
            instance = new MpChronometerPersist();
        }
        instance.chronometer = chronometer;
        instance.preferences = preferences;
        return instance;
    }

    /**
     * With true the time shows as HH:MM:SS instead of the Chronometer's own MM:SS.
     */
    public void hourFormat(boolean hourFormat) {
        chronometer.setOnChronometerTickListener(!hourFormat ? null : new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer c) {
                long seconds = (SystemClock.elapsedRealtime() - c.getBase()) / 1000;
                c.setText(String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
            }
        });
    }

    /**
     * Starts counting from the saved base, or from now when none is saved.
     */
    public void startChronometer() {
        long base = preferences.getLong(KEY_BASE, SystemClock.elapsedRealtime());
        chronometer.setBase(base);
        chronometer.start();
        preferences.edit().putLong(KEY_BASE, base).putBoolean(KEY_RUNNING, true).apply();
    }

    /**
     * Stops counting and keeps the time elapsed so far.
     */
    public void pauseChronometer() {
        chronometer.stop();
        preferences.edit().putLong(KEY_PAUSED, SystemClock.elapsedRealtime() - chronometer.getBase())
                .putBoolean(KEY_RUNNING, false).apply();
    }

    /**
     * Puts the saved state back on the chronometer: after a pause the base is moved so that the
     * paused time goes on from where it stopped; a running chronometer is started again.
     */
    public void resumeState() {
        if (preferences.contains(KEY_PAUSED)) {
            long base = SystemClock.elapsedRealtime() - preferences.getLong(KEY_PAUSED, 0);
            chronometer.setBase(base);
            preferences.edit().putLong(KEY_BASE, base).remove(KEY_PAUSED).apply();
        } else if (isRunning()) {
            chronometer.setBase(preferences.getLong(KEY_BASE, SystemClock.elapsedRealtime()));
            chronometer.start();
        }
    }

    /**
     * Stops counting and forgets the saved state, so the next start begins at zero.
     */
    public void stopChronometer() {
        chronometer.stop();
        chronometer.setBase(SystemClock.elapsedRealtime());
        preferences.edit().remove(KEY_BASE).remove(KEY_PAUSED).remove(KEY_RUNNING).apply();
    }

    public boolean isRunning() {
        return preferences.getBoolean(KEY_RUNNING, false);
    }
}
