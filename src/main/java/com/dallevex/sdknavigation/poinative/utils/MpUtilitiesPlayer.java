package com.dallevex.sdknavigation.poinative.utils;

import java.util.Locale;

/**
 * Time and progress figures of the POI audio player.
 */
public class MpUtilitiesPlayer {

    /**
     * "mm:ss", or "h:mm:ss" from one hour on.
     */
    public String milliSecondsToTimer(long milliseconds) {
        long seconds = milliseconds / 1000;
        if (seconds >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Percentage of total played; 0 while the total is unknown (MediaPlayer gives 0 or -1).
     */
    public int getProgressPercentage(long currentDuration, long totalDuration) {
        return totalDuration <= 0 ? 0 : (int) (currentDuration * 100 / totalDuration);
    }
}
