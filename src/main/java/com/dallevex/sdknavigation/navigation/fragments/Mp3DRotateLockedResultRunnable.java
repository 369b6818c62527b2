/*
 * Packs a rotate-locked touch listener and its pending identify future into a Runnable that passes
 * both to Mp3DRotateLockedTouchListener.handleIdentifyResult.
 */
package com.dallevex.sdknavigation.navigation.fragments;

import com.esri.arcgisruntime.concurrent.ListenableFuture;

final class Mp3DRotateLockedResultRunnable implements Runnable {
    private final Mp3DRotateLockedTouchListener listener;
    private final ListenableFuture future;

    public static Runnable create(final Mp3DRotateLockedTouchListener listener, final ListenableFuture future) {
        return new Mp3DRotateLockedResultRunnable(listener, future);
    }

    @Override
    public void run() {
        // This is registered as the future's done listener in onSingleTapConfirmed, so get() in
        // the handler reads a finished result.
        Mp3DRotateLockedTouchListener.handleIdentifyResult(listener, future);
    }

    private Mp3DRotateLockedResultRunnable(final Mp3DRotateLockedTouchListener listener, final ListenableFuture future) {
        this.listener = listener;
        this.future = future;
    }
}
