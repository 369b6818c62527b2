/*
 * Packs a touch listener and its pending identify future into a Runnable that hands both to
 * Mp3DIdentifyTouchListener.handleIdentifyResult.
 */
package com.dallevex.sdknavigation.navigation.fragments;

import com.esri.arcgisruntime.concurrent.ListenableFuture;

final class Mp3DIdentifyResultRunnable implements Runnable {
    private final Mp3DIdentifyTouchListener listener;
    private final ListenableFuture future;

    public static Runnable create(final Mp3DIdentifyTouchListener listener, final ListenableFuture future) {
        return new Mp3DIdentifyResultRunnable(listener, future);
    }

    @Override
    public void run() {
        // This runs as the future's done listener, so the future has already finished when the
        // handler reads it.
        Mp3DIdentifyTouchListener.handleIdentifyResult(listener, future);
    }

    private Mp3DIdentifyResultRunnable(final Mp3DIdentifyTouchListener listener, final ListenableFuture future) {
        this.listener = listener;
        this.future = future;
    }
}
