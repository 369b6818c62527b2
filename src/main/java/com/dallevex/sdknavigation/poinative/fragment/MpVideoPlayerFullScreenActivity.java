package com.dallevex.sdknavigation.poinative.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import com.dallevex.sdknavigation.base.MpApplicationStaticValues;

/**
 * Plays a POI video full screen from the inline player's position and play state (extras
 * VIDEO_URL, VIDEO_POSITION, VIDEO_STATUS, VIDEO_INDEX). On leaving, the index, position and
 * play state are left in MpApplicationStaticValues, from which MpPoiFragment.onResume puts them
 * back on the inline player. Closes on the "exitVideo" broadcast sent when the POI is cleared.
 */
public class MpVideoPlayerFullScreenActivity extends Activity {

    private VideoView videoView;
    private int videoIndex;

    private final BroadcastReceiver exitReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        FrameLayout frame = new FrameLayout(this);
        frame.setBackgroundColor(Color.BLACK);
        videoView = new VideoView(this);
        frame.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setContentView(frame);

        Intent intent = getIntent();
        videoIndex = Integer.parseInt(intent.getStringExtra("VIDEO_INDEX"));
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(intent.getStringExtra("VIDEO_URL")));
        videoView.seekTo((int) Long.parseLong(intent.getStringExtra("VIDEO_POSITION")));
        if (intent.getBooleanExtra("VIDEO_STATUS", false)) {
            videoView.start();
        }
        registerReceiver(exitReceiver, new IntentFilter(MpApplicationStaticValues.VIDEO_EXIT), getPackageName() + MpApplicationStaticValues.BROADCAST_PERMISSION, null);
    }

    /**
     * Runs before the POI screen resumes, so the values are there for it.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MpApplicationStaticValues.indexVideoFullScreen = videoIndex;
        MpApplicationStaticValues.positionVideoFullScreen = videoView.getCurrentPosition();
        MpApplicationStaticValues.isVideoFullScreenPlayed = videoView.isPlaying();
        videoView.pause();
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(exitReceiver);
        videoView.stopPlayback();
        super.onDestroy();
    }
}
