package com.dallevex.sdknavigation.navigation.utils;

import android.content.Context;
import android.media.MediaPlayer;

import com.dallevex.sdknavigation.R;

public class MpSoundPlayer implements MediaPlayer.OnCompletionListener, MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener{

    //Member Variables
    private MediaPlayer mediaPlayer;

    //Raw files
    public void playPoi(Context context){
        initMediaPlayer(context, R.raw.poi);
    }

    public void playTrackLost(Context context){
        initMediaPlayer(context, R.raw.track_lost);
    }

    public void playTrackFound(Context context){
        initMediaPlayer(context, R.raw.track_found);
    }

    public void playTrackEnd(Context context){
        initMediaPlayer(context, R.raw.track_end);
    }

    /**
     * Each call builds a new player for the raw resource and overwrites the field. The listeners
     * are attached to that new player only.
     */
    public void initMediaPlayer(Context context, int file){

        // Create a new MediaPlayer to play the audio
        mediaPlayer = MediaPlayer.create(context, file);

        // Listen for completion and preparation of the media player.
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnPreparedListener(this);
        // create() hands the player back already prepared, so onPrepared never comes for it
        mediaPlayer.start();

    }

    /**
     * Called when playback has completed
     * @param mp
     */
    @Override
    public void onCompletion(MediaPlayer mp)
    {
        mp.release();
        if (mp == mediaPlayer) {
            mediaPlayer = null;
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp)
    {
        // Starts the field rather than mp; the two are the same only until a later initMediaPlayer
        // call replaces the field.
        mediaPlayer.start();
    }
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra)
    {
        // Returning false leaves the error unhandled, so MediaPlayer goes on to call the
        // completion listener.
        return false;
    }
}
