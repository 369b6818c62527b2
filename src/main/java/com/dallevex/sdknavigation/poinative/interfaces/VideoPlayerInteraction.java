package com.dallevex.sdknavigation.poinative.interfaces;

/**
 * A video item reports that it plays or stops, and that it goes full screen.
 */
public interface VideoPlayerInteraction {
    void onVideoPlayerStarted(boolean isVideoPlayed);

    void onVideoPlayerFullScreen(boolean isVideoFullScreen);
}
