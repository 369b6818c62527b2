/*
 * Stores the user settings in the private SharedPreferences file "settingsSharedPreferences", one
 * key per setting, and always opens it through the application context. getAllSettings fills one
 * static Settings object from those keys and uses a default for any missing key. saveAllSettings
 * writes a Settings back under the same keys. The smaller getters and save methods each read or
 * write a single key with the same defaults; the getters are static, while the savers are instance
 * methods reached through getInstance.
 */
package com.dallevex.allibert.settings.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.dallevex.allibert.settings.model.Settings;

public class SettingsManager {
    /**
     * Created on the first getInstance call and reused afterwards; the class keeps no per-instance
     * state, so the instance only gives access to the save methods.
     */
    private static SettingsManager INSTANCE;
    /**
     * Shared result object: each getAllSettings call overwrites its fields and returns this same
     * instance, so a Settings obtained earlier changes when getAllSettings runs again.
     */
    private static Settings settings = new Settings();


    public static SettingsManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new SettingsManager();
        }
        return INSTANCE;
    }

    public static Settings getAllSettings(Context context) {
        SharedPreferences settingsSharedPreferences = context.getApplicationContext().getSharedPreferences("settingsSharedPreferences", Context.MODE_PRIVATE);
        // Defaults when a key is absent: audio on, duration 10, auto close on, sleep off, distance
        // 30 and connection mode 2; the single-key getters below use the same values.
        settings.setAudioEnabled(settingsSharedPreferences.getBoolean("isAudioEnabled",true) );
        settings.setDuration(settingsSharedPreferences.getInt("duration", 10));
        settings.setAutoCloseEnabled(settingsSharedPreferences.getBoolean("isAutoCloseEnabled", true));
        settings.setSleepEnabled(settingsSharedPreferences.getBoolean("isSleepEnabled", false));
        settings.setDistanceHorsTraceSettings(settingsSharedPreferences.getInt("distanceHorsTraceSettings", 30));
        // The stored key is "whichConnectMode", not the field name; saveAllSettings writes that
        // same key, so the two must change together.
        settings.setWhichConnectionMode(settingsSharedPreferences.getInt("whichConnectMode", 2));
        return settings;

    }

    public void saveAllSettings(Settings settings,Context context){

        SharedPreferences settingsSharedPreferences = context.getApplicationContext().getSharedPreferences("settingsSharedPreferences", Context.MODE_PRIVATE );
        SharedPreferences.Editor editor = settingsSharedPreferences.edit();
        editor.putBoolean("isSleepEnabled", settings.isSleepEnabled());
        editor.putInt("duration", settings.getDuration());
        editor.putBoolean("isAutoCloseEnabled", settings.isAutoCloseEnabled());
        editor.putBoolean("isAudioEnabled", settings.isAudioEnabled());
        editor.putInt("distanceHorsTraceSettings", settings.getDistanceHorsTraceSettings());
        editor.putInt("whichConnectMode", settings.getWhichConnectionMode());
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a following read sees the new values but no write failure is reported.
        editor.apply();

    }

    public static Boolean getSleepState(Context context) {
        SharedPreferences settingsSharedPreferences = context.getApplicationContext().getSharedPreferences("settingsSharedPreferences", Context.MODE_PRIVATE);
        return settingsSharedPreferences.getBoolean("isSleepEnabled", false);

    }

    /**
     * The Boolean is unboxed for putBoolean, so passing null throws NullPointerException; the same
     * holds for saveDuration, saveAutoClose and saveAudio.
     */
    public void saveSleepMode(Boolean isSleepEnabled, Context context) {

        SharedPreferences settingsSharedPreferences = context.getApplicationContext().getSharedPreferences("settingsSharedPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settingsSharedPreferences.edit();
        editor.putBoolean("isSleepEnabled", isSleepEnabled);
        editor.apply();

    }

    public static Integer getDuration(Context context) {

        SharedPreferences settingsSharedPreferences = context.getApplicationContext().getSharedPreferences("settingsSharedPreferences", Context.MODE_PRIVATE);
        return settingsSharedPreferences.getInt("duration", 10);

    }

    public void saveDuration(Integer duration, Context context) {
        SharedPreferences settingsSharedPreferences = context.getApplicationContext().getSharedPreferences("settingsSharedPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settingsSharedPreferences.edit();
        editor.putInt("duration", duration);
        editor.apply();

    }

    public static Boolean getAutoCloseState(Context context) {
        SharedPreferences settingsSharedPreferences = context.getApplicationContext().getSharedPreferences("settingsSharedPreferences", Context.MODE_PRIVATE);
        return settingsSharedPreferences.getBoolean("isAutoCloseEnabled", true);
    }

    public void saveAutoClose(Boolean isAutoCloseEnabled, Context context) {
        SharedPreferences settingsSharedPreferences = context.getApplicationContext().getSharedPreferences("settingsSharedPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settingsSharedPreferences.edit();
        editor.putBoolean("isAutoCloseEnabled", isAutoCloseEnabled);
        editor.apply();
    }
    public static Boolean getAudioState(Context context) {
        SharedPreferences settingsSharedPreferences = context.getApplicationContext().getSharedPreferences("settingsSharedPreferences", Context.MODE_PRIVATE);
        return settingsSharedPreferences.getBoolean("isAudioEnabled", true);
    }
    public void saveAudio(Boolean isAudioEnabled, Context context) {
        SharedPreferences settingsSharedPreferences = context.getApplicationContext().getSharedPreferences("settingsSharedPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settingsSharedPreferences.edit();
        editor.putBoolean("isAudioEnabled", isAudioEnabled);
        editor.apply();

    }
}
