/*
 * Runs the 2D navigation through GuidedHike with the 3D flag off, so the current fragment is
 * MpMapFragment. Three paths are checked: a walk along the trace fed with GPS fixes, taps on the
 * embedded Google map, and the elevation profile. Each test signs in and downloads again, then
 * reads the navigation model back from the SDK singleton using the model id carried by the
 * activity's intent. The private tap helper drags the map until a place sits at its centre, then
 * taps just above it, using screen points that a reflective call on the map provides. tearDown
 * closes the navigation after each test.
 */
package com.dallevex.sdknavigation.navigation.fragments;

import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallevex.allibert.StandInBackend;
import com.dallevex.allibert.start.StartApp;
import com.dallevex.sdknavigation.GuidedHike;
import com.dallevex.sdknavigation.MpMainActivity;
import com.dallevex.sdknavigation.R;
import com.dallevex.sdknavigation.base.MpSdkSingleton;
import com.dallevex.sdknavigation.lineChart.lineFragment;
import com.dallevex.sdknavigation.navigation.models.MpCustomMarker;
import com.dallevex.sdknavigation.navigation.models.MpGpxPoint;
import com.dallevex.sdknavigation.navigation.models.MpNavigationModel;
import com.dallevex.sdknavigation.poinative.fragment.MpPoiFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.LatLng;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.List;

import static com.dallevex.sdknavigation.GuidedHike.text;
import static com.dallevex.allibert.TravelDownload.current;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The guided navigation of the downloaded summit hike on the 2D map, opened from
 * its details after the launcher's sign-in and download: walking it, tapping the map, its
 * elevation profile.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MpMapJobTest
{
    /**
     * JUnit creates the rule anew for each test and applies it around that test.
     */
    @Rule
    public final StandInBackend backend = new StandInBackend();

    @After
    public void tearDown()
    {
        // Clears GuidedHike's static controller even when a test fails.
        GuidedHike.closeNavigation();
    }

    /** The hike walked on the map: start, a POI reached, off the trace and back, the end. */
    @Test
    public void hikeOnTheMap() throws Exception
    {
        final MpMainActivity map = GuidedHike.openNavigation(GuidedHike.signInAndDownload(), false);
        // The intent's model id, or -1 when it is missing, picks the model the app built for this
        // hike.
        MpNavigationModel model = MpSdkSingleton.get().getNavigationModel(map.getIntent().getIntExtra("mpModel", -1));
        assertEquals("H-101", model.getNavigationHike().getReference());
        // 6200 points, so index 6199 below is the last one and 3095 lies about halfway along.
        assertEquals(6200, model.getmTracePathPoints().size());
        assertTrue(current(map) instanceof MpMapFragment);

        GuidedHike.startRecorder();
        final MpGpxPoint start = model.getmTracePathPoints().get(0), col = model.getmTracePathPoints().get(3095),
                summit = model.getmTracePathPoints().get(6199);
        // walk gives up after 200 fixes without failing; the assertions after the next walk are
        // what catch a navigation that stalls.
        GuidedHike.walk(start.getLatitude(), start.getLongitude(), () -> map.findViewById(R.id.play_toolbar_layout).getVisibility() == View.VISIBLE);
        GuidedHike.walk(col.getLatitude(), col.getLongitude(), () -> current(map) instanceof MpPoiFragment);
        assertEquals("Tizi n'Toubkal", text(map, R.id.toolbar_title));
        assertEquals("49%", text(map, R.id.track_pourcent_text_view));
        // the POI closes by itself after the settings' 10 s
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        // The looper runs 11 s, one more than the 10 s, so the close that falls due at 10 s has
        // surely run.
        assertTrue(current(map) instanceof MpMapFragment);
        // two minutes walked, then a pause and a resume: the end still counts them
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        // The first click pauses and the second resumes, both at the same looper time after the
        // two idle minutes.
        map.findViewById(R.id.play_toolbar_layout).performClick();
        map.findViewById(R.id.play_toolbar_layout).performClick();

        // About 70 m north of the col; only the warning's visibility is waited on here, not its
        // colour.
        GuidedHike.walk(col.getLatitude() + 0.00063, col.getLongitude(), () -> map.findViewById(R.id.warning_button).getVisibility() == View.VISIBLE);
        // Back on the col's point until the warning hides again.
        GuidedHike.walk(col.getLatitude(), col.getLongitude(), () -> map.findViewById(R.id.warning_button).getVisibility() == View.GONE);

        // Fixes at the last trace point until the end view shows.
        GuidedHike.walk(summit.getLatitude(), summit.getLongitude(), () -> map.findViewById(R.id.end_hike_view).getVisibility() == View.VISIBLE);
        StartApp.save(map.getWindow().getDecorView(), new File("target/map-end-of-hike.png"));
        // The chrono still counts the two idle minutes after the pause and the resume.
        assertEquals("0:02", text(map, R.id.mon_chrono_value_textview));
        map.findViewById(R.id.end_button).performClick();
        // The end button finishes the navigation's activity.
        assertTrue(map.isFinishing());
    }

    /** A tap on the map opens what is shown there: the partner's card, a POI. */
    @Test
    public void tapOnTheMap() throws Exception
    {
        final MpMainActivity map = GuidedHike.openNavigation(GuidedHike.signInAndDownload(), false);
        MpNavigationModel model = MpSdkSingleton.get().getNavigationModel(map.getIntent().getIntExtra("mpModel", -1));
        MpMapFragment fragment = (MpMapFragment) current(map);
        // The Google map is a child fragment of MpMapFragment, so it is looked up in the child
        // fragment manager by its container id.
        SupportMapFragment container = (SupportMapFragment) fragment.getChildFragmentManager().findFragmentById(R.id.map_container);
        // A one-element array lets the callback store the map it is given.
        final GoogleMap[] googleMap = new GoogleMap[1];
        container.getMapAsync(m -> googleMap[0] = m);
        // The map is handed over through the main looper, so the slot stays null until this idle
        // has run.
        GuidedHike.idle();

        MpGpxPoint start = model.getmTracePathPoints().get(0);
        // The start point is where the refuge partner's pin is expected.
        tap(container.getView(), googleMap[0], new LatLng(start.getLatitude(), start.getLongitude()));
        assertEquals(View.VISIBLE, map.findViewById(R.id.item_layout_partener).getVisibility());
        assertEquals("Refuge du Toubkal", text(map, R.id.txt_title_address));
        // its pin is the partner's own picture
        List<MpCustomMarker> partners = ReflectionHelpers.getField(fragment, "allMarkersPartner");
        BitmapDescriptor pin = ReflectionHelpers.getField(partners.get(0).getMarkerOptions(), "icon");
        // Compares the pixels of both bitmaps; the pin must differ from the bundled default
        // partner pin.
        assertFalse(pin.getBitmap(map.getResources()).sameAs(BitmapFactory.decodeResource(map.getResources(), R.drawable.default_pin_partner)));
        map.findViewById(R.id.close_button_partener).performClick();

        MpGpxPoint col = model.getmTracePathPoints().get(3095);
        // The col's point, where its POI marker is expected.
        tap(container.getView(), googleMap[0], new LatLng(col.getLatitude(), col.getLongitude()));
        assertTrue(current(map) instanceof MpPoiFragment);
        assertEquals("Tizi n'Toubkal", text(map, R.id.toolbar_title));
    }

    /** The track's progress opens the elevation profile, in landscape, and Back leaves it. */
    @Test
    public void elevationProfile() throws Exception
    {
        final MpMainActivity map = GuidedHike.openNavigation(GuidedHike.signInAndDownload(), false);
        // The arrival row is the value's parent, and its first child is the label whose text is
        // checked.
        ViewGroup arrival = (ViewGroup) map.findViewById(R.id.progression_arriving_time_value).getParent();
        assertEquals(map.getString(R.string.progression_detail_arriving_time), ((TextView) arrival.getChildAt(0)).getText().toString());
        // The profile opens only after the looper has run.
        map.findViewById(R.id.progression_track_progres_layout).performClick();
        GuidedHike.idle();
        assertTrue(current(map) instanceof lineFragment);
        // The profile only requests landscape; the configuration change itself comes from
        // turnToLandscape on the next line.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, map.getRequestedOrientation());
        // the navigation takes the turn itself, so the map under the profile stays as it is
        GuidedHike.turnToLandscape();
        GuidedHike.idle();
        final ImageView picture = map.findViewById(R.id.deniv);
        // Glide sizes its target once laid out, which takes the frames of some time
        StandInBackend.await("the elevation profile's picture", () -> {
            // Each poll moves the looper 50 ms ahead, since the condition alone would never
            // advance the clock toward the frames.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return picture.getDrawable() != null;
        });
        // A picture of the profile is written under target.
        StartApp.save(map.getWindow().getDecorView(), new File("target/map-elevation-profile.png"));
        // Back pops the profile and leaves the activity running with the map current again.
        map.onBackPressed();
        GuidedHike.idle();
        assertTrue(current(map) instanceof MpMapFragment);
        assertFalse(map.isFinishing());
    }

    /** The map dragged to bring the place to its centre, then a tap 10 px above it, on the pin standing there. */
    private static void tap(View view, GoogleMap map, LatLng place)
    {
        // Screen point of the place before the drag.
        PointF away = onScreen(map, place);
        long now = SystemClock.uptimeMillis();
        // The drag starts at the view's centre and ends moved by the centre's offset from the
        // place. Example: in a 1000×800 view with the place at (700, 300), dx is -200 and dy is
        // 100, so the finger ends at (300, 500).
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f, dx = x - away.x, dy = y - away.y;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++)
        {
            // Ten moves, 20 ms apart, each cover another tenth of the way; the up follows at 220
            // ms at the end point.
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20 * i, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 220, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        GuidedHike.idle();
        // The place's screen point is read again after the drag, since the tap uses where the
        // place really ended up, not the centre.
        PointF at = onScreen(map, place);
        now = SystemClock.uptimeMillis();
        // y minus 10 puts the tap 10 px higher on screen than the place's point.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at.x, at.y - 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at.x, at.y - 10, 0));
        GuidedHike.idle();
    }

    private static PointF onScreen(GoogleMap map, LatLng place)
    {
        // Calls a method named toScreen on the map object by reflection, with the LatLng as its
        // only parameter, and returns the PointF it gives.
        return ReflectionHelpers.callInstanceMethod(map, "toScreen", ReflectionHelpers.ClassParameter.from(LatLng.class, place));
    }
}
