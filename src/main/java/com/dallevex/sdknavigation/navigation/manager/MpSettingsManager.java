/*
 * Reads and writes user navigation settings in the private preferences file
 * mpSettingsSharedPreferences. Callers can handle them all at once through an MpSettings object or
 * one key at a time. The bulk and single-key accessors share key names and defaults: audio true,
 * duration 10, auto close true, sleep false, distance 30, GPS flag 1, connect mode 2.
 * saveSendGpsPosition and getMemorizedSendGpsPosition keep the GPS flag in a separate file named
 * sendPositionGpsKey. That file is independent of the copy in mpSettingsSharedPreferences, so a
 * value saved through one path is not read by the other.
 */
package com.dallevex.sdknavigation.navigation.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.dallevex.sdknavigation.navigation.models.MpSettings;

public class MpSettingsManager {


    /**
     * Shared by every getAllSettings call, which refills and returns this same object each time,
     * so a later call changes the fields that earlier callers are holding.
     */
    private static MpSettings settings = new MpSettings();

    private static MpSettingsManager INSTANCE ;

    public static MpSettingsManager getInstance(){
        if (INSTANCE == null ){
            INSTANCE = new MpSettingsManager();
        }
        return INSTANCE;

    }


    /**
     * Uses its own preferences file, not mpSettingsSharedPreferences. commit blocks until the
     * value is on disk.
     */
    public void saveSendGpsPosition(Context context, int MPisGpsEnabled) {
        SharedPreferences sendPositionGpsPreferences = context.getApplicationContext().getSharedPreferences("sendPositionGpsKey", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sendPositionGpsPreferences.edit();
        editor.putInt("sendPositionGpsKey", MPisGpsEnabled);
        editor.commit();

    }

    public int getMemorizedSendGpsPosition(Context context) {
        SharedPreferences sendPositionGpsPreferences = context.getApplicationContext().getSharedPreferences("sendPositionGpsKey", Context.MODE_PRIVATE);
        // Defaults to 1 when the value was never saved in this file.
        int memorizedPos = sendPositionGpsPreferences.getInt("sendPositionGpsKey", 1);
        return memorizedPos;
    }




    /**
     * Static, so it works without getInstance. Each value falls back to its default when its key
     * is absent, for example 30 for the off-trace distance on a fresh install.
     */
    public static MpSettings getAllSettings(Context context){
        SharedPreferences settingsPreferences = context.getApplicationContext().getSharedPreferences("mpSettingsSharedPreferences", Context.MODE_PRIVATE);
         boolean state = settingsPreferences.getBoolean("isAudioEnabled",true);
         int duration = settingsPreferences.getInt("mpDuration",10);
         boolean autoClose = settingsPreferences.getBoolean("isAutoCloseEnabled",true);
         boolean isSleepMode = settingsPreferences.getBoolean("isSleepEnabled", false);
         int distanceHorsTraceSettings = settingsPreferences.getInt("distanceHorsTraceSettings", 30);
        int isGpsEnabled = settingsPreferences.getInt("sendPositionGpsKey", 1);
        int whichConnectMode = settingsPreferences.getInt("whichConnectMode", 2);

        settings.setAudioEnabled(state);
        settings.setDuration(duration);
        settings.setAutoCloseEnabled(autoClose);
        settings.setSleepEnabled(isSleepMode);
        settings.setDistanceHorsTraceSettings(distanceHorsTraceSettings);
        settings.setIsGpsEnabled(isGpsEnabled);
        settings.setWhichConnectionMode(whichConnectMode);
        return settings ;
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background, so a
     * getAllSettings call straight afterwards already sees these values.
     */
    public  void saveAllSettings(MpSettings settings,Context context) {
        SharedPreferences settingsPreferences = context.getApplicationContext().getSharedPreferences("mpSettingsSharedPreferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settingsPreferences.edit();
        editor.putBoolean("isSleepEnabled", settings.isSleepEnabled());
        editor.putInt("mpDuration", settings.getDuration());
        editor.putBoolean("isAutoCloseEnabled", settings.isAutoCloseEnabled());
        editor.putBoolean("isAudioEnabled", settings.isAudioEnabled());
        editor.putInt("distanceHorsTraceSettings", settings.getDistanceHorsTraceSettings());
        editor.putInt("sendPositionGpsKey", settings.getIsGpsEnabled());
        editor.putInt("whichConnectMode", settings.getWhichConnectionMode());
        editor.apply();
    }



    /**
     * Same key and default (false) as in getAllSettings, so both readers agree.
     */
    public  static Boolean getSleepState(Context context){
        SharedPreferences settingPrfs = context.getApplicationContext().getSharedPreferences("mpSettingsSharedPreferences",Context.MODE_PRIVATE);
        return settingPrfs.getBoolean("isSleepEnabled",false);
    }

    public void saveSleepMode(Boolean isSleepMode,Context context){
        SharedPreferences settingPrfs = context.getApplicationContext().getSharedPreferences("mpSettingsSharedPreferences",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settingPrfs.edit();
        editor.putBoolean("isSleepEnabled",isSleepMode);
        editor.apply();
    }

    /**
     * Returns the value stored by saveDuration or saveAllSettings, or 10 when neither has run.
     */
    public  static Integer getDuration(Context context){
        SharedPreferences settingPrfs = context.getApplicationContext().getSharedPreferences("mpSettingsSharedPreferences",Context.MODE_PRIVATE);
        return settingPrfs.getInt("mpDuration",10);
    }

    /**
     * The Integer is unboxed by putInt, so passing null throws NullPointerException.
     */
    public  void saveDuration(Integer seconds,Context context){
        SharedPreferences settingPrfs = context.getApplicationContext().getSharedPreferences("mpSettingsSharedPreferences",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settingPrfs.edit();
        editor.putInt("mpDuration",seconds);
        editor.apply();
    }

    public  static Boolean getAutoCloseState(Context context){
        SharedPreferences settingPrfs = context.getApplicationContext().getSharedPreferences("mpSettingsSharedPreferences",Context.MODE_PRIVATE);
        return settingPrfs.getBoolean("isAutoCloseEnabled",true);
    }

    public  void saveAutoClose(Boolean isAutoClose,Context context){
        SharedPreferences settingPrfs = context.getApplicationContext().getSharedPreferences("mpSettingsSharedPreferences",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settingPrfs.edit();
        editor.putBoolean("isAutoCloseEnabled",isAutoClose);
        editor.apply();
    }

    public  static Boolean getAudioState(Context context){
        SharedPreferences settingPrfs = context.getApplicationContext().getSharedPreferences("mpSettingsSharedPreferences",Context.MODE_PRIVATE);
        return settingPrfs.getBoolean("isAudioEnabled",true);
    }

    public  void saveAudio(Boolean isAudioEnabled,Context context){
        SharedPreferences settingPrfs = context.getApplicationContext().getSharedPreferences("mpSettingsSharedPreferences",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settingPrfs.edit();
        editor.putBoolean("isAudioEnabled",isAudioEnabled);
        editor.apply();
    }

    public static Integer getDistanceHorsTraceSettings(Context context){
        SharedPreferences settingPrfs = context.getApplicationContext().getSharedPreferences("mpSettingsSharedPreferences",Context.MODE_PRIVATE);
        return settingPrfs.getInt("distanceHorsTraceSettings",30);
    }


    /**
     * Stores the value as given, with no range check.
     */
    public  void saveDistanceHorsTraceSettings(Integer seekBarValue,Context context){
        SharedPreferences settingPrfs = context.getApplicationContext().getSharedPreferences("mpSettingsSharedPreferences",Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settingPrfs.edit();
        editor.putInt("distanceHorsTraceSettings",seekBarValue);
        editor.apply();
    }

}
