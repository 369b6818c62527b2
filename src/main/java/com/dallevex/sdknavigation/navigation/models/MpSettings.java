/*
 * Holds navigation options as plain fields: a duration, an int GPS state, auto-close, audio and
 * sleep switches, distanceHorsTraceSettings and a connection mode.
 */
package com.dallevex.sdknavigation.navigation.models;

import java.io.Serializable;

/**
 * Serializable like MpGpxPoint and MpHike, so the navigation model that holds it can be serialized.
 */
public class MpSettings implements Serializable {

    private int duration ;

    /**
     * Starts at 2, not the int default 0, because the initializer runs under both constructors.
     * Neither constructor takes this value, so only setIsGpsEnabled changes it. As an int, it can
     * hold more than two states.
     */
    private int isGpsEnabled = 2;

    private boolean isAutoCloseEnabled ;

    private boolean isAudioEnabled ;

    private boolean isSleepEnabled ;

    private int distanceHorsTraceSettings ;

    /**
     * Left at 0 by both constructors; only setWhichConnectionMode sets it.
     */
    private int whichConnectionMode;

    /**
     * Leaves duration and distanceHorsTraceSettings at 0 and all three switches false, while
     * isGpsEnabled is still 2.
     */
    public MpSettings(){}

    /**
     * Fills five of the seven fields; isGpsEnabled keeps 2 and whichConnectionMode keeps 0.
     */
    public MpSettings(int duration, boolean isAutoCloseEnabled, boolean isAudioEnabled, boolean isSleepEnabled, int distanceHorsTraceSettings )
    {
        this.duration = duration ;
        this.isAutoCloseEnabled = isAutoCloseEnabled ;
        this.isAudioEnabled = isAudioEnabled ;
        this.isSleepEnabled = isSleepEnabled ;
        this.distanceHorsTraceSettings = distanceHorsTraceSettings ;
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


    public int getIsGpsEnabled() {
        return isGpsEnabled;
    }

    public void setIsGpsEnabled(int IsGpsEnabled) {
        this.isGpsEnabled = IsGpsEnabled;
    }

    public int getWhichConnectionMode() {
        return whichConnectionMode;
    }

    public void setWhichConnectionMode(int whichConnectionMode) {
        this.whichConnectionMode = whichConnectionMode;
    }

}
