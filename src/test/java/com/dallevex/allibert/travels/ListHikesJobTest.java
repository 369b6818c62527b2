/*
 * Runs the my hikes screen end to end against the StandInBackend rule. It drives MainActivity with
 * clicks and uses await calls to wait for results that arrive later. The first test goes from the
 * coming tab to the done tab, then the map, a pin, its teaser and the hike's details. The second
 * opens my hikes right after a travel download, before its tracks are stored. myHikes, rows, text
 * and tapPin are static so other tests can reuse them.
 */
package com.dallevex.allibert.travels;

import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.dallevex.allibert.MainActivity;
import com.dallevex.allibert.R;
import com.dallevex.allibert.StandInBackend;
import com.dallevex.allibert.TravelDownload;
import com.dallevex.allibert.detailsHikes.fragment.DetailsHikesFragment;
import com.dallevex.allibert.model.Parcours;
import com.dallevex.allibert.start.StartApp;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLngBounds;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import static com.dallevex.allibert.TravelDownload.current;
import static org.junit.Assert.assertEquals;

/** My hikes as a list with its coming and done tabs, then on the map with its pins and teaser. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ListHikesJobTest
{
    /**
     * Serves the travels and hikes the assertions name.
     */
    @Rule
    public final StandInBackend backend = new StandInBackend();

    @Test
    public void myHikesListTabsMapAndTeaser() throws Exception
    {
        MainActivity activity = myHikes();
        // Row 0 of the coming tab, which is shown first.
        assertEquals("Ascension du Toubkal", text(rows(activity).getChildAt(0), R.id.hike_name));

        activity.findViewById(R.id.tab_done).performClick();
        // The done tab fills its rows later, so the test waits for both before reading them.
        StandInBackend.await("the done tab's two rows", () -> rows(activity).getChildCount() == 2);
        // the latest first: the refuge of the day before, then the hike of two days ago
        assertEquals("Refuge du Toubkal 17:00", text(rows(activity).getChildAt(0), R.id.txt_title_partner));
        assertEquals("Vallée d'Imlil", text(rows(activity).getChildAt(1), R.id.hike_name));

        // Switches to the map view, which hides the tabs.
        activity.findViewById(R.id.display_list).performClick();
        View map = activity.findViewById(R.id.map_layout);
        assertEquals(View.VISIBLE, map.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tab_done).getVisibility());
        // the teaser shows the next hike to come
        StandInBackend.await("the next hike's teaser", () -> map.findViewById(R.id.relative_display_hike).getVisibility() == View.VISIBLE);
        assertEquals("Ascension du Toubkal", text(map, R.id.hike_name));

        // Tapping the pin at these coordinates should switch the teaser from the next hike to
        // Vallée d'Imlil.
        tapPin(activity, 31.1367, -7.9197);
        // Saved before the assertion, so the screenshot exists even when it fails.
        StartApp.save(activity.getWindow().getDecorView(), new File("target/my-hikes-map.png"));
        assertEquals("Vallée d'Imlil", text(map, R.id.hike_name));
        // The teaser's row opens the hike's details, which appear later.
        map.findViewById(R.id.relative_hike).performClick();
        StandInBackend.await("the hike's details", () -> current(activity) instanceof DetailsHikesFragment);
        assertEquals("Vallée d'Imlil", ((TextView) activity.findViewById(R.id.txt_name_hike)).getText().toString());
    }

    @Test
    public void myHikesOpenedRightAfterTheDownloadWaitsForTheTracks() throws Exception
    {
        MainActivity activity = TravelDownload.launch();
        // Empties the Parcours table before the download, so no earlier track can be found.
        TravelDownload.emptyTables(Parcours.class);
        TravelDownload.validateFirstTravel(activity);
        // OK on the end of the download, while its GpxPointService has not stored the tracks yet
        StandInBackend.await("the end of the download", () -> TravelDownload.dialog() != null);
        TravelDownload.ok();
        activity.findViewById(R.id.home_first_section).performClick();
        // rows is null until the list's view exists, hence the null check before counting.
        StandInBackend.await("my hikes' row", () -> rows(activity) != null && rows(activity).getChildCount() == 1);
        rows(activity).getChildAt(0).findViewById(R.id.relative_hike).performClick();
        TravelDownload.await(activity, "the hike's details", () -> current(activity) instanceof DetailsHikesFragment);
        assertEquals("Ascension du Toubkal", ((TextView) activity.findViewById(R.id.txt_name_hike)).getText().toString());
    }

    /** My hikes opened from Home after a new start of the app, once its rows are shown. */
    public static MainActivity myHikes() throws Exception
    {
        // A new start of the app, then Home, whose first section opens my hikes.
        TravelDownload.start();
        MainActivity activity = TravelDownload.launch();
        activity.findViewById(R.id.home_first_section).performClick();
        StandInBackend.await("my hikes' row", () -> rows(activity) != null && rows(activity).getChildCount() == 1);
        return activity;
    }

    public static RecyclerView rows(MainActivity activity)
    {
        // Null when the list is not on screen.
        return activity.findViewById(R.id.my_hikes_recycler);
    }

    public static String text(View parent, int id)
    {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Taps the map just above the point of a pin, where its icon is drawn. */
    static void tapPin(MainActivity activity, double latitude, double longitude) throws InterruptedException
    {
        Fragment list = current(activity);
        // The map lives in the list fragment's child fragment manager, under map_container.
        SupportMapFragment mapFragment = (SupportMapFragment) list.getChildFragmentManager().findFragmentById(R.id.map_container);
        View mapView = mapFragment.getView();
        LatLngBounds[] shown = new LatLngBounds[1];
        // getMapAsync calls back later, so the bounds go into a one-element array the lambda can
        // write, and the test waits for it.
        mapFragment.getMapAsync(googleMap -> shown[0] = googleMap.getProjection().getVisibleRegion().latLngBounds);
        StandInBackend.await("the map", () -> shown[0] != null);
        LatLngBounds bounds = shown[0];
        // Longitude maps linearly onto the width. For example, with bounds from -8 to -7.8, the
        // pin at -7.9197 falls at 0.0803/0.2 = 0.40 of the width.
        float x = (float) ((longitude - bounds.southwest.longitude) / (bounds.northeast.longitude - bounds.southwest.longitude) * mapView.getWidth());
        // Latitude is not linear on the map, so y compares Mercator values measured down from the
        // north edge. The final 10 px moves the tap above the pin's point, where its icon is
        // drawn.
        float y = (float) ((mercator(bounds.northeast.latitude) - mercator(latitude))
                / (mercator(bounds.northeast.latitude) - mercator(bounds.southwest.latitude)) * mapView.getHeight()) - 10;
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms apart at the same spot make a tap; idling the main looper then
        // runs its handlers.
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    private static double mercator(double latitude)
    {
        double sin = Math.sin(Math.toRadians(latitude));
        // ln((1+sin φ)/(1−sin φ))/2 is the Mercator y for latitude φ. It is 0 at the equator and
        // grows northwards, so the north edge minus the pin's value is the distance from the top.
        return Math.log((1 + sin) / (1 - sin)) / 2;
    }
}
