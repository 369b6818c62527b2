package com.dallevex.sdknavigation;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dallevex.allibert.MainActivity;
import com.dallevex.allibert.R;
import com.dallevex.allibert.StandInBackend;
import com.dallevex.allibert.TravelDownload;
import com.dallevex.allibert.detailsHikes.fragment.DetailsHikesFragment;
import com.dallevex.allibert.travels.fragment.ListHikesFragment;
import com.dallevex.sdknavigation.base.MpApplicationStaticValues;
import com.dallevex.sdknavigation.base.MpSdkSingleton;
import com.dallevex.sdknavigation.navigation.delegate.MpTraceRecorder;
import com.dallevex.sdknavigation.navigation.fragments.Mp3DMapFragment;
import com.dallevex.sdknavigation.navigation.fragments.MpMapFragment;
import com.dallevex.sdknavigation.navigation.manager.MpMapDetailsManager;
import com.dallevex.sdknavigation.poinative.model.MpPoiList;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay;
import com.esri.arcgisruntime.mapping.view.SceneView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;


/**
 * A user's way to a downloaded travel and into the guided navigation of its summit hike (sign in,
 * choose the travel, let the download run and close its end dialog, home, my hikes, the hike, its
 * map), then taps on the 3D scene and a walk with the phone's GPS. The host plays the part of the
 * device: it runs the services the app starts and gives media a length.
 */
public final class GuidedHike
{
    private static ActivityController<MpMainActivity> navigation;

    private GuidedHike()
    {
    }

    /** Signs marie in from the launcher and downloads her first travel; the app is left on home. */
    public static MainActivity signInAndDownload() throws InterruptedException
    {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION);
        return TravelDownload.start();
    }

    /** From home, my hikes, the summit hike, its map: the navigation once drawn, in 3D when asked. */
    /** The device turned to landscape, as a screen of the navigation asks: the activity gets the new configuration. */
    public static void turnToLandscape()
    {
        RuntimeEnvironment.setQualifiers("+land");
        navigation.configurationChange();
    }

    public static MpMainActivity openNavigation(final MainActivity activity, boolean with3D) throws InterruptedException
    {
        Intent intent = openMap(activity);
        // nothing in the app asks for 3D: the model it built gets the SDK's own flag
        MpSdkSingleton.get().getNavigationModel(intent.getIntExtra(MpApplicationStaticValues.SDK_MODEL, -1)).setWith3DNavigation(with3D);
        // as in a new process: no map fragment left by an earlier test, which the quiz would reach
        ReflectionHelpers.setStaticField(MpMapFragment.class, "mInstance", null);
        ReflectionHelpers.setStaticField(Mp3DMapFragment.class, "instance", null);
        navigation = Robolectric.buildActivity(MpMainActivity.class, intent).setup();
        final MpMainActivity map = navigation.get();
        StandInBackend.await("the navigation drawn", () -> map.findViewById(R.id.sdk_progress).getVisibility() == View.GONE);
        return map;
    }

    /** From home, my hikes, the summit hike, its map button: the navigation's start the app asked for. */
    public static Intent openMap(final MainActivity activity) throws InterruptedException
    {
        activity.findViewById(R.id.home_first_section).performClick();
        StandInBackend.await("my hikes' rows", () -> TravelDownload.current(activity) instanceof ListHikesFragment
                && ((RecyclerView) activity.findViewById(R.id.my_hikes_recycler)).getChildCount() > 0);
        ((RecyclerView) activity.findViewById(R.id.my_hikes_recycler)).getChildAt(0).findViewById(R.id.relative_hike).performClick();
        StandInBackend.await("the hike's details", () -> TravelDownload.current(activity) instanceof DetailsHikesFragment);
        activity.findViewById(R.id.btn_open_map).performClick();
        StandInBackend.await("the navigation's start", () -> Shadows.shadowOf(activity).peekNextStartedActivity() != null);
        return Shadows.shadowOf(activity).getNextStartedActivity();
    }

    /** Leaves the navigation, which stops the trace recorder it started. */
    public static void closeNavigation()
    {
        if (navigation != null)
        {
            navigation.pause().stop().destroy();
            navigation = null;
        }
    }

    /** Taps the POI of that title on the scene. */
    public static void tapPoi(SceneView scene, String title) throws Exception
    {
        List<MpPoiList> pois = MpMapDetailsManager.getInstance().getPoisList();
        for (int i = 0; i < pois.size(); i++)
        {
            if (pois.get(i).getTitle().equals(title))
            {
                tapScene(scene, "POI index position", String.valueOf(i));
            }
        }
    }

    /** Taps the scene where a marker with that attribute is on top within a finger's 5 dp. */
    public static void tapScene(SceneView scene, String key, String value) throws Exception
    {
        GraphicsOverlay markers = scene.getGraphicsOverlays().get(1);
        for (int y = 0; y < scene.getHeight(); y += 4)
        {
            for (int x = 0; x < scene.getWidth(); x += 4)
            {
                List<Graphic> found = scene.identifyGraphicsOverlayAsync(markers, new Point(x, y), 5, false, 1).get().getGraphics();
                if (!found.isEmpty() && value.equals(found.get(0).getAttributes().get(key)))
                {
                    long now = SystemClock.uptimeMillis();
                    scene.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
                    scene.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
                    idle();
                    return;
                }
            }
        }
        throw new AssertionError("no " + key + " " + value + " on the scene");
    }

    /** Starts the trace recorder the map asked for, as the system would. */
    public static void startRecorder()
    {
        Intent service;
        while ((service = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null)
        {
            if (service.getComponent().getClassName().equals(MpTraceRecorder.class.getName()))
            {
                Robolectric.buildService(MpTraceRecorder.class, service).create().startCommand(0, 1);
            }
        }
    }

    /**
     * Walks at a place (and a couple of metres north of it, in turn) at 2 m/s, one GPS fix a
     * second, until the screen shows what is expected, for at most 200 fixes.
     */
    public static void walk(double latitude, double longitude, BooleanSupplier shown) throws InterruptedException
    {
        LocationManager gps = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        for (int i = 0; i < 200 && !shown.getAsBoolean(); i++)
        {
            Location fix = new Location(LocationManager.GPS_PROVIDER);
            fix.setLatitude(latitude + i % 2 * 0.00002);
            fix.setLongitude(longitude);
            fix.setAccuracy(5);
            fix.setSpeed(2);
            fix.setTime(System.currentTimeMillis());
            fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
            Shadows.shadowOf(gps).simulateLocation(fix);
            Thread.sleep(10);
            idle();
        }
    }

    /** A second of the main looper. */
    public static void idle()
    {
        idle(Duration.ofSeconds(1));
    }

    /**
     * That much of the main looper (its due tasks alone for zero). Robolectric gives a receiver one
     * pending result for all the ordered broadcasts waiting for it, so the second of two sent back
     * to back (the recorder's start and progress) finds it finished after its receiver ran; the
     * host goes on.
     */
    public static void idle(Duration time)
    {
        while (true)
        {
            try
            {
                ShadowLooper.idleMainLooper(time.toMillis(), TimeUnit.MILLISECONDS);
                return;
            }
            catch (IllegalStateException e)
            {
                if (!"Broadcast already finished".equals(e.getMessage()))
                {
                    throw e;
                }
            }
        }
    }

    /** The text shown by the view of that id. */
    public static String text(MpMainActivity map, int id)
    {
        return ((TextView) map.findViewById(id)).getText().toString();
    }
}
