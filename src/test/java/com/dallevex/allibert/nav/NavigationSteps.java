package com.dallevex.allibert.nav;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.speech.tts.TextToSpeech;

import com.dallevex.sdknavigation.GuidedHike;
import com.dallevex.sdknavigation.navigation.delegate.MpTraceRecorderManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.robolectric.Shadows.shadowOf;

/**
 * Steps the navigation tests share: the tracking service run as the system would, GPS fixes,
 * the main looper, the sounds played.
 */
final class NavigationSteps
{
    static final String[] LOCATION = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};

    private NavigationSteps()
    {
    }

    private static final List<ShadowMediaPlayer> players = new ArrayList<>();

    /** From now on, the sounds played are recorded. */
    static void recordSounds()
    {
        players.clear();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    /** The raw resources of the players started, in order (not the POIs' audio files). */
    static List<Integer> sounds()
    {
        List<Integer> sounds = new ArrayList<>();
        for (ShadowMediaPlayer player : players)
        {
            if (player.getSourceResId() != 0
                    && (player.getState() == ShadowMediaPlayer.State.STARTED || player.getState() == ShadowMediaPlayer.State.PLAYBACK_COMPLETED))
            {
                sounds.add(player.getSourceResId());
            }
        }
        return sounds;
    }

    /**
     * The tracking service the map started, run as the system would (with the io work done at once,
     * so each fix is matched before the next one comes), and the speech engine ready.
     */
    static void startTracking()
    {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        GuidedHike.startRecorder();
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        idle();
    }

    /** Ends what startTracking and the map set up, which outlives the test's application. */
    static void stopTracking()
    {
        MpTraceRecorderManager.getInstance().stopService(RuntimeEnvironment.getApplication());
        RxJavaPlugins.reset();
    }

    private static long time = 1000;

    /** A GPS fix at that place, two seconds after the last one. */
    static void at(double latitude, double longitude)
    {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        time += 2000;
        location.setTime(time);
        location.setElapsedRealtimeNanos(time * 1000000);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        idle();
    }

    /** Runs the main looper's due tasks, as GuidedHike does. */
    static void idle()
    {
        GuidedHike.idle(Duration.ZERO);
    }

}
