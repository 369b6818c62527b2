// Stands in for ExoPlayer 2's ExoPlaybackException: why the player could not play its source.
package com.google.android.exoplayer2;

public final class ExoPlaybackException extends Exception {

    ExoPlaybackException(Throwable cause) {
        super(cause);
    }
}
