package com.dallevex.allibert.nav;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dallevex.allibert.StandInBackend;
import com.dallevex.allibert.start.StartApp;
import com.dallevex.sdknavigation.MpMainActivity;
import com.dallevex.sdknavigation.R;
import com.dallevex.sdknavigation.base.MpSdkSingleton;
import com.dallevex.sdknavigation.lineChart.lineFragment;
import com.dallevex.sdknavigation.navigation.delegate.MpTraceRecorder;
import com.dallevex.sdknavigation.navigation.fragments.MpMapFragment;
import com.dallevex.sdknavigation.navigation.manager.MpMapDetailsManager;
import com.dallevex.sdknavigation.navigation.models.MpGpxPoint;
import com.dallevex.sdknavigation.navigation.models.MpNavigationModel;
import com.dallevex.sdknavigation.navigation.models.MpVariantContent;
import com.dallevex.sdknavigation.poinative.fragment.MpPoiFragment;
import com.dallevex.sdknavigation.poinative.utils.MpMapFunctions;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.StandInServer;

import static com.dallevex.allibert.nav.NavigationSteps.current;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The guided navigation of a downloaded hike, from the launcher: opening it from the hike's
 * details (J15), walking the hike on the 2D map (J16) and its elevation profile (J19).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GuidedNavigationTest
{
    private StandInServer server;

    @Before
    public void setUp() throws Exception
    {
        server = StandInServer.start();
        StandInBackend.reset();
        NavigationSteps.recordSounds();
        NavigationSteps.reach();
    }

    @After
    public void tearDown()
    {
        NavigationSteps.stopTracking();
        server.stop();
    }

    @Test
    public void theHikesMapOpensFromItsDetailsOnceThePermissionsAreGranted() throws Exception
    {
        MpMainActivity sdk = NavigationSteps.startGuidedNavigation();
        assertEquals(100, shadowOf(sdk).getLastRequestedPermission().requestCode);
        assertArrayEquals(NavigationSteps.PERMISSIONS, shadowOf(sdk).getLastRequestedPermission().requestedPermissions);
        assertNull(current(sdk));
        NavigationSteps.grant(sdk);
        MpNavigationModel model = MpSdkSingleton.get().getNavigationModel(sdk.getIntent().getIntExtra("mpModel", -1));
        assertEquals("H-101", model.getNavigationHike().getReference());
        assertEquals(6200, model.getmTracePathPoints().size());
        assertEquals(3, model.getPoiList().size());
        assertEquals(3, model.getVariantContentList().size());
        assertFalse(model.isWith3DNavigation());
        assertNotNull(NavigationSteps.started(MpTraceRecorder.class));

        // on the map: the variant's line, the partner and the POIs, which a tap opens
        MpMapFragment map = (MpMapFragment) current(sdk);
        View mapView = ((SupportMapFragment) map.getChildFragmentManager().findFragmentById(R.id.map_container)).getView();
        GoogleMap[] googleMap = new GoogleMap[1];
        ((SupportMapFragment) map.getChildFragmentManager().findFragmentById(R.id.map_container)).getMapAsync(m -> googleMap[0] = m);
        NavigationSteps.idle();
        MpVariantContent variant = model.getVariantContentList().get(1);
        PointF onVariant = onScreen(googleMap[0], new LatLng(variant.getLatitude(), variant.getLongitude()));
        Bitmap screen = Bitmap.createBitmap(mapView.getWidth(), mapView.getHeight(), Bitmap.Config.ARGB_8888);
        mapView.draw(new Canvas(screen));
        StartApp.save(sdk.getWindow().getDecorView(), new File("target/navigation-map.png"));
        assertEquals(sdk.getResources().getColor(R.color.gps_label_color), screen.getPixel((int) onVariant.x, (int) onVariant.y));
        tap(mapView, onScreen(googleMap[0], new LatLng(model.getPoiList().get(1).getLatitude(), model.getPoiList().get(1).getLongitude())));
        assertEquals(MpPoiFragment.class.getName(), MpMapFunctions.getNameFragmentOnBack(sdk));
        sdk.onBackPressed();
        NavigationSteps.idle();
        // the map centred on the POI: dragged back to the start, where the refuge is
        LatLng start = new LatLng(model.getmTracePathPoints().get(0).getLatitude(), model.getmTracePathPoints().get(0).getLongitude());
        PointF away = onScreen(googleMap[0], start);
        drag(mapView, mapView.getWidth() / 2f - away.x, mapView.getHeight() / 2f - away.y);
        tap(mapView, onScreen(googleMap[0], start));
        assertEquals(View.VISIBLE, sdk.findViewById(R.id.item_layout_partener).getVisibility());
        assertEquals("Refuge du Toubkal", ((TextView) sdk.findViewById(R.id.txt_title_address)).getText().toString());
    }

    private static PointF onScreen(GoogleMap map, LatLng point)
    {
        return ReflectionHelpers.callInstanceMethod(map, "toScreen", ReflectionHelpers.ClassParameter.from(LatLng.class, point));
    }

    /** A tap 10 px above the place: on the pin that stands there. */
    private static void tap(View view, PointF at)
    {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, at.x, at.y - 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, at.x, at.y - 10, 0));
        NavigationSteps.idle();
    }

    private static void drag(View view, float dx, float dy)
    {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f, y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++)
        {
            view.dispatchTouchEvent(MotionEvent.obtain(now, now + 20 * i, MotionEvent.ACTION_MOVE, x + dx * i / 10, y + dy * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 220, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        NavigationSteps.idle();
    }

    /** Five fixes on the track around point index, 2 m apart: the third one's match is the last reported. */
    private static void walkTo(int index)
    {
        List<MpGpxPoint> track = MpMapDetailsManager.getInstance().getmTracePathPoints();
        for (int i = index - 2; i <= index + 2; i++)
        {
            MpGpxPoint point = track.get(i < track.size() ? i : 2 * (track.size() - 1) - i);
            NavigationSteps.at(point.getLatitude(), point.getLongitude());
        }
    }

    private static int pointOf(String poi)
    {
        List<MpGpxPoint> track = MpMapDetailsManager.getInstance().getmTracePathPoints();
        for (int i = 0; i < track.size(); i++)
        {
            if (track.get(i).getPoiActive().equals(poi))
            {
                return i;
            }
        }
        return -1;
    }

    private static String text(MpMainActivity sdk, int id)
    {
        return ((TextView) sdk.findViewById(id)).getText().toString();
    }

    private static List<String> spoken()
    {
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList();
    }

    @Test
    public void walkingTheHikeShowsTheProgressThePoisTheOffTraceAlertAndTheEnd() throws Exception
    {
        MpMainActivity sdk = NavigationSteps.openGuidedNavigation();
        NavigationSteps.startTracking();
        // the POIs shown: the frames of their animations move the clock on, so they close by
        // themselves (after the 10 s of the settings) before the walk's next step
        List<String> opened = new ArrayList<>();
        sdk.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks()
        {
            @Override
            public void onFragmentAttached(FragmentManager manager, Fragment fragment, Context context)
            {
                if (fragment instanceof MpPoiFragment)
                {
                    opened.add(fragment.getClass().getSimpleName());
                }
            }
        }, false);
        walkTo(2);
        assertEquals(Arrays.asList(R.raw.track_found), NavigationSteps.sounds());
        assertEquals("0%", text(sdk, R.id.track_pourcent_text_view));
        assertEquals(View.VISIBLE, sdk.findViewById(R.id.play_toolbar_layout).getVisibility());

        // the col, point 3099 of 6200, and its POI
        walkTo(pointOf("1002"));
        assertEquals("49%", text(sdk, R.id.track_pourcent_text_view));
        assertEquals(R.raw.poi, (int) NavigationSteps.sounds().get(1));
        assertEquals(Arrays.asList("MpPoiFragment"), opened);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        assertEquals("", MpMapFunctions.getNameFragmentOnBack(sdk));

        // 100 m and more north of the track: the warning, its sound and speech
        MpGpxPoint point = MpMapDetailsManager.getInstance().getmTracePathPoints().get(3400);
        for (int i = 0; i < 7; i++)
        {
            NavigationSteps.at(point.getLatitude() + 0.0009 + i * 0.0001, point.getLongitude());
        }
        assertEquals(View.VISIBLE, sdk.findViewById(R.id.warning_button).getVisibility());
        assertEquals(View.VISIBLE, sdk.findViewById(R.id.relative_map).getVisibility());
        assertEquals(R.raw.track_lost, (int) NavigationSteps.sounds().get(2));
        StandInBackend.await(() -> !spoken().isEmpty());
        assertEquals(sdk.getString(R.string.out_of_trace_three_title), spoken().get(0));
        StartApp.save(sdk.getWindow().getDecorView(), new File("target/navigation-off-trace.png"));

        walkTo(3500);
        assertEquals(View.GONE, sdk.findViewById(R.id.warning_button).getVisibility());
        assertEquals(R.raw.track_found, (int) NavigationSteps.sounds().get(3));
        assertEquals("56%", text(sdk, R.id.track_pourcent_text_view));

        // the summit ends the hike, with its POI over the end screen
        walkTo(6199);
        assertEquals(View.VISIBLE, sdk.findViewById(R.id.end_hike_view).getVisibility());
        assertEquals(Arrays.asList("MpPoiFragment", "MpPoiFragment"), opened);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        StartApp.save(sdk.getWindow().getDecorView(), new File("target/navigation-end.png"));
        sdk.findViewById(R.id.end_button).performClick();
        assertTrue(sdk.isFinishing());
    }

    @Test
    public void theElevationProfileOpensFromTheTrackProgress() throws Exception
    {
        MpMainActivity sdk = NavigationSteps.openGuidedNavigation();
        sdk.findViewById(R.id.progression_track_progres_layout).performClick();
        NavigationSteps.idle();
        Fragment profile = current(sdk);
        assertTrue(profile instanceof lineFragment);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, sdk.getRequestedOrientation());
        ImageView picture = sdk.findViewById(R.id.deniv);
        // Glide sizes its target once laid out, which takes the frames of some time
        StandInBackend.await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return picture.getDrawable() != null;
        });
        StartApp.save(sdk.getWindow().getDecorView(), new File("target/navigation-profile.png"));
        assertNotNull(picture.getDrawable());
        sdk.onBackPressed();
        NavigationSteps.idle();
        assertTrue(current(sdk) instanceof MpMapFragment);
    }
}
