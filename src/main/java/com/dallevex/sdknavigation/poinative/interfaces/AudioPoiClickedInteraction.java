package com.dallevex.sdknavigation.poinative.interfaces;

/**
 * An audio item of a POI asks for its track to be played.
 */
public interface AudioPoiClickedInteraction {
    void OnAudioButtonClicked(int position, String pathAudio, boolean isCountdownEnabled);
}
