/*
 * Drives the 3D navigation from the start through GuidedHike: each test signs in, downloads the
 * travel, opens the navigation with the 3D flag set and then works on the Mp3DMapFragment it finds
 * current. hikeOnTheScene sends GPS fixes at chosen trace points and waits each time for what the
 * screen should show. tapOnTheScene finds markers on the scene by their attributes and taps them.
 * tearDown closes the navigation after every test, so GuidedHike's static controller is left null
 * for the next one.
 */
package com.dallevex.sdknavigation.navigation.fragments;

import android.content.pm.PackageInfo;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.dallevex.allibert.StandInBackend;
import com.dallevex.allibert.start.StartApp;
import com.dallevex.sdknavigation.MpMainActivity;
import com.dallevex.sdknavigation.R;
import com.dallevex.sdknavigation.GuidedHike;
import com.dallevex.sdknavigation.navigation.models.MpGpxPoint;
import com.dallevex.sdknavigation.poinative.fragment.MpPoiFragment;
import com.esri.arcgisruntime.geometry.Polyline;
import com.esri.arcgisruntime.mapping.view.Graphic;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import static com.dallevex.sdknavigation.GuidedHike.text;
import static com.dallevex.allibert.TravelDownload.current;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The guided navigation on the 3D scene, reached from the launcher with a travel downloaded. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Mp3DMapJobTest
{
    /**
     * JUnit creates the rule anew for each test and applies it around that test.
     */
    @Rule
    public final StandInBackend backend = new StandInBackend();

    @After
    public void tearDown()
    {
        // Runs even after a failed test, so the activity is paused, stopped and destroyed before
        // the next test builds its own navigation.
        GuidedHike.closeNavigation();
    }

    /** The hike walked on the scene: start, a POI reached, off the trace and back, the end. */
    @Test
    public void hikeOnTheScene() throws Exception
    {
        final MpMainActivity map = GuidedHike.openNavigation(GuidedHike.signInAndDownload(), true);
        // Once drawn, the navigation shows its scene fragment as the current fragment; the cast
        // holds only when the 3D flag was taken.
        final Mp3DMapFragment scene = (Mp3DMapFragment) current(map);
        int lines = 0;
        // Only polyline geometries in the first overlay are counted; every other graphic there
        // adds 0.
        for (Graphic graphic : scene.sceneView.getGraphicsOverlays().get(0).getGraphics())
        {
            lines += graphic.getGeometry() instanceof Polyline ? 1 : 0;
        }
        // the trace, its danger section and the variant; both flags, three POIs and the refuge
        assertEquals(3, lines);
        assertEquals(6, scene.poiOverlay.getGraphics().size());

        // The recorder service the map asked for is created and started before any fix is sent.
        GuidedHike.startRecorder();
        // Indices into the model's 6200 trace points: 0 is the start and 6199 the last, where the
        // hike ends; walking to 3095 reaches the col's POI.
        final MpGpxPoint start = scene.alltracepoints.get(0), col = scene.alltracepoints.get(3095), summit = scene.alltracepoints.get(6199);
        // walk stops after 200 fixes without failing, so the assertion on the next line is what
        // catches a navigation that never started.
        GuidedHike.walk(start.getLatitude(), start.getLongitude(), () -> map.findViewById(R.id.play_toolbar_layout).getVisibility() == View.VISIBLE);
        assertTrue(map.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        // following off and on again gives the scene the identifying listener: a tap on the
        // walker's own position opens nothing
        map.findViewById(R.id.map_button).performClick();
        // The second click turns following back on, so it ends as it began.
        map.findViewById(R.id.map_button).performClick();
        // The fragment count before the tap is the baseline that the tap must not change.
        int shown = map.getSupportFragmentManager().getFragments().size();
        // The walker's marker carries index -1 under this key on overlay 1, the overlay that
        // tapScene searches.
        GuidedHike.tapScene(scene.sceneView, "Location index position", "-1");
        assertEquals(shown, map.getSupportFragmentManager().getFragments().size());
        assertEquals(View.GONE, map.findViewById(R.id.item_layout_partener).getVisibility());

        // The walk ends as soon as the POI fragment replaces the scene as the current fragment.
        GuidedHike.walk(col.getLatitude(), col.getLongitude(), () -> current(map) instanceof MpPoiFragment);
        assertEquals("Tizi n'Toubkal", text(map, R.id.toolbar_title));
        assertEquals("49%", text(map, R.id.track_pourcent_text_view));

        // 40 m off the trace the warning is orange, 70 m off it is red; the way walked shows
        GuidedHike.walk(col.getLatitude() + 0.00036, col.getLongitude(), () -> warning(map) == R.drawable.icon_warning_orange);
        // walk adds 0.00002 degrees of latitude on odd fixes, about 2 m, so each spot is reached
        // within that distance.
        GuidedHike.walk(col.getLatitude() + 0.00063, col.getLongitude(), () -> warning(map) == R.drawable.icon_warning_rouge);
        // Overlay 2 holds the way walked while off the trace.
        assertFalse(scene.sceneView.getGraphicsOverlays().get(2).getGraphics().isEmpty());
        GuidedHike.walk(col.getLatitude(), col.getLongitude(), () -> map.findViewById(R.id.warning_button).getVisibility() == View.GONE);
        // Once the warning hides, back on the trace, that overlay is empty again.
        assertTrue(scene.sceneView.getGraphicsOverlays().get(2).getGraphics().isEmpty());

        // Fixes at the last trace point go on until the end view shows.
        GuidedHike.walk(summit.getLatitude(), summit.getLongitude(), () -> map.findViewById(R.id.end_hike_view).getVisibility() == View.VISIBLE);
        // A picture of the end view is written under target.
        StartApp.save(map.getWindow().getDecorView(), new File("target/3d-map-end-of-hike.png"));
        map.findViewById(R.id.end_button).performClick();
        // The end button finishes the navigation's activity.
        assertTrue(map.isFinishing());
    }

    /** A tap on the scene opens what is shown there: a POI, the partner, the directions to an end. */
    @Test
    public void tapOnTheScene() throws Exception
    {
        PackageInfo maps = new PackageInfo();
        maps.packageName = "com.google.android.apps.maps";
        // From here on, the shadow package manager reports a package of this name as installed.
        Shadows.shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(maps);
        final MpMainActivity map = GuidedHike.openNavigation(GuidedHike.signInAndDownload(), true);
        Mp3DMapFragment scene = (Mp3DMapFragment) current(map);

        // Partner markers carry their index under this key; the one with index 1 is expected to be
        // the refuge.
        GuidedHike.tapScene(scene.sceneView, "partners index position", "1");
        assertEquals(View.VISIBLE, map.findViewById(R.id.item_layout_partener).getVisibility());
        assertEquals("Refuge du Toubkal", text(map, R.id.txt_title_address));
        // The card is closed before the next tap.
        map.findViewById(R.id.close_button_partener).performClick();

        // The end marker carries the index of the last trace point, 6199 of 6200.
        GuidedHike.tapScene(scene.sceneView, "start end index position", "6199");
        // The directions dialog is not the current fragment, so it is read as the last entry of
        // the fragment list.
        Fragment directions = last(map);
        assertTrue(directions instanceof MpGoogleDirectionDialogFragment);
        // The dialog's arguments carry the end point's latitude, compared within 1e-9 degrees.
        assertEquals(scene.alltracepoints.get(6199).getLatitude(), directions.getArguments().getDouble("lat"), 1e-9);
        ((MpGoogleDirectionDialogFragment) directions).dismiss();

        // tapPoi finds the title's position in the manager's POI list, then taps the marker whose
        // index attribute holds that position.
        GuidedHike.tapPoi(scene.sceneView, "Sommet du Toubkal");
        assertTrue(current(map) instanceof MpPoiFragment);
        assertEquals("Sommet du Toubkal", text(map, R.id.toolbar_title));
    }

    private static int warning(MpMainActivity map)
    {
        ImageView warning = (ImageView) map.findViewById(R.id.warning_button);
        // Gives the resource id the warning icon was created from, or 0 while the icon is hidden,
        // so a walk condition can compare it with the orange or red icon.
        return warning.getVisibility() == View.VISIBLE ? Shadows.shadowOf(warning.getDrawable()).getCreatedFromResId() : 0;
    }

    private static Fragment last(MpMainActivity map)
    {
        // The last entry of the support fragment manager's list, where the directions dialog is
        // found after the tap.
        return map.getSupportFragmentManager().getFragments().get(map.getSupportFragmentManager().getFragments().size() - 1);
    }
}
