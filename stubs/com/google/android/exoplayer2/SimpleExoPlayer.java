// Stands in for ExoPlayer 2's SimpleExoPlayer: decodes and draws nothing. prepare() reports buffering,
// then ready once the source's file can be read (an error otherwise); the position runs on the clock
// while playing and ready, and the player reports ended at the file's duration when the platform can
// read it. Listeners hear of every change on the main thread, after the call that made it.
package com.google.android.exoplayer2;

import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceView;

import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class SimpleExoPlayer implements Player {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Set<EventListener> listeners = new CopyOnWriteArraySet<>();
    private final Runnable endOfMedia = new Runnable() {
        @Override
        public void run() {
            setState(STATE_ENDED);
        }
    };
    private int state = STATE_IDLE;
    private boolean playWhenReady;
    /** Position at anchorMs (uptime), from which a running player counts on. */
    private long positionMs;
    private long anchorMs;
    private long durationMs = -1;

    SimpleExoPlayer() {
    }

    public void prepare(MediaSource mediaSource) {
        // Only an ExtractorMediaSource is accepted here, and any other MediaSource throws
        // ClassCastException, whereas ExoPlayer prepares any source.
        final Uri uri = ((ExtractorMediaSource) mediaSource).getUri();
        setState(STATE_BUFFERING);
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Only a readable local file path plays: http or content URIs, which ExoPlayer
                // streams, end here in an error.
                File file = uri == null ? null : new File(uri.getPath());
                if (file == null || !file.canRead()) {
                    setState(STATE_IDLE);
                    final ExoPlaybackException error =
                            new ExoPlaybackException(new FileNotFoundException(String.valueOf(uri)));
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            for (EventListener listener : listeners) {
                                listener.onPlayerError(error);
                            }
                        }
                    });
                    return;
                }
                durationMs = readDurationMs(file);
                setState(STATE_READY);
            }
        });
    }

    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady != playWhenReady) {
            anchor();
            this.playWhenReady = playWhenReady;
            scheduleEnd();
            notifyState();
        }
    }

    public long getCurrentPosition() {
        long position = positionMs + (isRunning() ? SystemClock.uptimeMillis() - anchorMs : 0);
        return durationMs >= 0 ? Math.min(position, durationMs) : position;
    }

    /**
     * Unlike ExoPlayer, this sends no onPositionDiscontinuity or onSeekProcessed, and from ended
     * it goes straight to ready without buffering.
     */
    public void seekTo(long positionMs) {
        anchor();
        this.positionMs = Math.max(0, durationMs >= 0 ? Math.min(positionMs, durationMs) : positionMs);
        if (state == STATE_ENDED) {
            setState(STATE_READY);
        } else {
            scheduleEnd();
        }
    }

    public void seekToDefaultPosition() {
        seekTo(0);
    }

    /** Nothing is drawn: the surface stays as its view shows it. */
    public void setVideoSurfaceView(SurfaceView surfaceView) {
    }

    public void clearVideoSurface() {
    }

    public void release() {
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
        state = STATE_IDLE;
    }

    private boolean isRunning() {
        return playWhenReady && state == STATE_READY;
    }

    private void anchor() {
        positionMs = getCurrentPosition();
        anchorMs = SystemClock.uptimeMillis();
    }

    private void setState(int state) {
        anchor();
        this.state = state;
        scheduleEnd();
        notifyState();
    }

    private void scheduleEnd() {
        handler.removeCallbacks(endOfMedia);
        if (isRunning() && durationMs >= 0) {
            handler.postDelayed(endOfMedia, durationMs - positionMs);
        }
    }

    private void notifyState() {
        final boolean playWhenReady = this.playWhenReady;
        final int state = this.state;
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (EventListener listener : listeners) {
                    listener.onPlayerStateChanged(playWhenReady, state);
                }
            }
        });
    }

    /** The duration the platform reads from the file, -1 when it can't. */
    private static long readDurationMs(File file) {
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(file.getPath());
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            retriever.release();
            return duration == null ? -1 : Long.parseLong(duration);
        } catch (RuntimeException | IOException e) {
            return -1;
        }
    }
}
