/*
 * Drives MpTraceRecorderManager with simulated GPS fixes along a made-up straight track, and
 * records each listener callback as a short label in `heard` so the tests can assert the order of
 * events and the sounds played. setUp stores the track and POIs on the MpMapDetailsManager
 * singleton, starts the tracking service, registers this test as its listener and only then starts
 * the recorder. Each fix goes through NavigationSteps.at, which moves the clock on by 2 s and runs
 * the main looper. tearDown stops the service and resets RxJava, because both outlive the test's
 * application.
 */
package com.dallevex.allibert.nav;

import android.content.Context;

import com.dallevex.sdknavigation.GuidedHike;
import com.dallevex.sdknavigation.R;
import com.dallevex.sdknavigation.navigation.delegate.MpTraceRecorderManager;
import com.dallevex.sdknavigation.navigation.manager.MpMapDetailsManager;
import com.dallevex.sdknavigation.navigation.models.MpGpxPoint;
import com.dallevex.sdknavigation.poinative.model.MpDetailsPoi;
import com.dallevex.sdknavigation.poinative.model.MpPoiList;
import com.google.android.gms.maps.model.LatLng;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tracking service's rules on a straight track of 101 points 2 m apart northwards, with POI 7 on
 * point 60 and POI 8 on point 90: what the map hears from MpTraceRecorderManager as fixes come in
 * (gps precision 15 m, tunnel width 35 m, its default values).
 */
@RunWith(RobolectricTestRunner.class)
public class TraceRecorderRulesTest implements MpTraceRecorderManager.TrakingServiceListener
{
    /**
     * One degree of latitude is about 111195 m on the mean Earth sphere, so STEP is 2 m of
     * latitude in degrees.
     */
    private static final double STEP = 2 / 111195.0;
    /**
     * Filled in callback order; the tests compare its last entries or count matching labels.
     */
    private final List<String> heard = new ArrayList<>();

    @Before
    public void setUp()
    {
        ArrayList<MpGpxPoint> track = new ArrayList<>();
        for (int i = 0; i <= 100; i++)
        {
            // Point i lies at latitude 45 + i·STEP, so point 60 is 120 m north of point 0. The
            // last field tags point 60 with POI "7" and point 90 with POI "8"; every other point
            // gets an empty string.
            track.add(new MpGpxPoint("p" + i, "false", 1000, 7, 45 + i * STEP, 0, i == 60 ? "7" : i == 90 ? "8" : ""));
        }
        MpMapDetailsManager.getInstance().setmTracePathPoints(track);
        MpMapDetailsManager.getInstance().setPoiList(new ArrayList<>(Arrays.asList(
                new MpPoiList(7, 1, 45 + 60 * STEP, 7, "seven", new ArrayList<MpDetailsPoi>()),
                new MpPoiList(8, 1, 45 + 90 * STEP, 7, "eight", new ArrayList<MpDetailsPoi>()))));
        // An empty variant list.
        MpMapDetailsManager.getInstance().setVariantContentList(new ArrayList<>());
        // Set before the service starts, so the players it creates from then on, track_found
        // included, are captured.
        NavigationSteps.recordSounds();
        // Runs io work inline so each fix is matched before the next arrives.
        // NavigationSteps.startTracking does the same, but setUp starts the service itself, with
        // "T", so that it can register the listener in between.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(NavigationSteps.LOCATION);
        MpTraceRecorderManager.getInstance().startTrakingService(context, "T");
        // Registered before the recorder starts and before any fix, so the first "start" is heard.
        MpTraceRecorderManager.getInstance().addTrakingListener(this);
        GuidedHike.startRecorder();
        NavigationSteps.idle();
    }

    @After
    public void tearDown()
    {
        // Also undoes the io scheduler handler set in setUp.
        NavigationSteps.stopTracking();
    }

    /** A fix metres east of track point i; each fix's match is reported with the next fix. */
    private void fix(int i, double metresEast)
    {
        // At latitude 45°, one degree of longitude is 111195·cos 45° ≈ 78627 m, so 1.5 m east adds
        // about 0.000019° of longitude.
        NavigationSteps.at(45 + i * STEP, 7 + metresEast / (111195.0 * Math.cos(Math.toRadians(45))));
    }

    /** Fixes on the track every step points, then two at the last one, whose match the second reports. */
    private void walk(int from, int to, int step)
    {
        // For example, walk(3, 60, 3) sends fixes at points 3, 6, …, 57.
        for (int i = from; i < to; i += step)
        {
            fix(i, 0);
        }
        fix(to, 0);
        // A second fix at the last point, 1.5 m east, so that its arrival reports the match of the
        // fix before it.
        fix(to, 1.5);
    }

    private static int last(List<Integer> sounds)
    {
        // Throws if no sound has been played.
        return sounds.get(sounds.size() - 1);
    }

    @Test
    public void progressIsTheMatchedPointsShareAPoiIsReachedOnItsPointOnceAndTheLastPointEndsTheTrack()
    {
        // With from equal to to, the loop sends nothing: only point 0, then point 0 at 1.5 m east.
        walk(0, 0, 3);
        assertEquals(Arrays.asList("start", "progress 0"), heard);
        assertEquals(Arrays.asList(R.raw.track_found), NavigationSteps.sounds());
        // Fixes at 3 to 57, then two at 60. The assertion below shows progress reported as one
        // less than the point index.
        walk(3, 60, 3);
        // point 57, then 60, of 101
        assertEquals(Arrays.asList("progress 56", "progress 59", "poi 0"), heard.subList(heard.size() - 3, heard.size()));
        assertEquals(R.raw.poi, last(NavigationSteps.sounds()));
        // A further fix on the POI's point must not report the POI again.
        fix(60, 0);
        assertEquals(1, heard.stream().filter("poi 0"::equals).count());
        // Fixes at 63 to 99 by threes, then two at point 100.
        walk(63, 100, 3);
        // The ids heard are 0 and 1, not the POI ids 7 and 8.
        assertEquals(Arrays.asList("poi 0", "poi 1"), heard.stream().filter(h -> h.startsWith("poi")).collect(Collectors.toList()));
        // Point 100, the last one, reports progress 99 and then the end.
        assertEquals(Arrays.asList("progress 99", "end"), heard.subList(heard.size() - 2, heard.size()));
    }

    @Test
    public void offTraceWithinTheTunnelShowsTheWrongWayAndBeyondItAlertsOnce()
    {
        walk(0, 3, 3);
        // 10 m and 12 m east, both within the 15 m gps precision.
        fix(3, 10);
        fix(3, 12);
        // 10 m off is within the gps precision: still on the track
        assertEquals("progress 2", heard.get(heard.size() - 1));
        // Six fixes 20 m east at points 3 to 8: beyond the gps precision but within the 35 m
        // tunnel.
        for (int i = 0; i < 6; i++)
        {
            fix(3 + i, 20);
        }
        // the fifth off-trace position within the tunnel width shows the wrong way, with no alert
        assertTrue(heard.contains("wrong way 5"));
        assertTrue(!heard.contains("out of trace"));
        // 40, 45 and 50 m east, all beyond the 35 m tunnel, yet only one alert is expected.
        fix(9, 40);
        fix(9, 45);
        fix(9, 50);
        assertEquals(1, heard.stream().filter("out of trace"::equals).count());
        // The label truncates the distance to an int, so this matches a value such as 40 to 49 m.
        assertTrue(heard.stream().anyMatch(h -> h.startsWith("distance 4")));
        assertEquals(R.raw.track_lost, last(NavigationSteps.sounds()));
        // A fix on point 10 and its 1.5 m twin, which reports point 10's match.
        fix(10, 0);
        fix(10, 1.5);
        // back on the track
        assertEquals("progress 9", heard.get(heard.size() - 1));
        assertEquals(R.raw.track_found, last(NavigationSteps.sounds()));
    }

    @Test
    public void theLastPointDoesNotEndTheTrackBeforeHalfThePoisArePassed()
    {
        // fixes on every third point from point 1 pass by points 60 and 90
        walk(1, 100, 3);
        // The fixes nearest the POIs, at 58 and 61 and at 88 and 91, are 2 m from points 60 and
        // 90, well within the gps precision. No POI is heard, so a POI is reached only on its own
        // point.
        assertEquals("progress 99", heard.get(heard.size() - 1));
        assertTrue(heard.stream().noneMatch(h -> h.startsWith("poi") || h.equals("end")));
    }

    @Override
    public void onStartTraking(double startedLat, double startedLong, float position_orientation)
    {
        heard.add("start");
    }

    @Override
    public void onPoiReatched(int poiId)
    {
        heard.add("poi " + poiId);
    }

    @Override
    public void onUpdateProgress(int position, int maxPosition, double lat, double lng, float speedUser, float distanceRestante, float position_orientation)
    {
        // Only the position is kept; the other arguments are ignored.
        heard.add("progress " + position);
    }

    @Override
    public void onUpdateProgressVariant(String refVariant, int positionInVariant, float position_orientation)
    {
        heard.add("variant " + refVariant);
    }

    @Override
    public void onEndOfTrack()
    {
        heard.add("end");
    }

    @Override
    public void onWrongWayDetected(ArrayList<LatLng> wrongWay)
    {
        heard.add("wrong way " + wrongWay.size());
    }

    @Override
    public void onOutOfTraceDetected()
    {
        heard.add("out of trace");
    }

    @Override
    public void onUpdateDistance(double distance)
    {
        // The cast truncates, so 45.9 m gives "distance 45".
        heard.add("distance " + (int) distance);
    }

    /**
     * Not recorded: a label for every fix would crowd out the events the tests look for.
     */
    @Override
    public void onLocationChanged(double lat, double lng)
    {
    }
}
