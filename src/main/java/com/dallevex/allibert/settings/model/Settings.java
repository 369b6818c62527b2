/*
 * Holds the six user settings as plain fields with a getter and setter each; SettingsManager fills
 * it from storage and persists it.
 */
package com.dallevex.allibert.settings.model;

public class Settings {


    private int duration ;
    private boolean isAutoCloseEnabled;
    private boolean isAudioEnabled;
    private  boolean isSleepEnabled;
    private int distanceHorsTraceSettings;
    /**
     * The initializer gives 2 to an object built by the no-argument constructor, matching
     * SettingsManager's default for a missing key; the other constructor overwrites it.
     */
    private int whichConnectionMode=2 ;


    /**
     * Leaves the other fields at Java defaults (0 and false), which differ from SettingsManager's
     * defaults of duration 10, auto close and audio on, and distance 30; getAllSettings sets every
     * field afterwards.
     */
    public Settings(){

    }

    /**
     * Assigns all six fields directly with no range checks.
     */
    public Settings(int duration, boolean isAutoCloseEnabled, boolean isAudioEnabled, boolean isSleepEnabled, int distanceHorsTraceSettings, int whichConnectionMode){
        this.duration=duration;
        this.isAutoCloseEnabled=isAutoCloseEnabled;
        this.isAudioEnabled=isAudioEnabled;
        this.isSleepEnabled=isSleepEnabled;
        this.distanceHorsTraceSettings=distanceHorsTraceSettings;
        this.whichConnectionMode=whichConnectionMode;
    }
    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public boolean isAutoCloseEnabled() {
        return isAutoCloseEnabled;
    }

    public void setAutoCloseEnabled(boolean autoCloseEnabled) {
        isAutoCloseEnabled = autoCloseEnabled;
    }

    public boolean isAudioEnabled() {
        return isAudioEnabled;
    }

    public void setAudioEnabled(boolean audioEnabled) {
        isAudioEnabled = audioEnabled;
    }

    public boolean isSleepEnabled() {
        return isSleepEnabled;
    }

    public void setSleepEnabled(boolean sleepEnabled) {
        isSleepEnabled = sleepEnabled;
    }

    public int getDistanceHorsTraceSettings() {
        return distanceHorsTraceSettings;
    }

    public void setDistanceHorsTraceSettings(int distanceHorsTraceSettings) {
        this.distanceHorsTraceSettings = distanceHorsTraceSettings;
    }

    public int getWhichConnectionMode() {
        return whichConnectionMode;
    }

    public void setWhichConnectionMode(int whichConnectionMode) {
        this.whichConnectionMode = whichConnectionMode;
    }
}
