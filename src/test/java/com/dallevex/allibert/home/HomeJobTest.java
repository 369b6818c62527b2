/*
 * Follows the app from a downloaded travel to Home, then into each of Home's three sections.
 * TravelDownload.start performs the download against StandInBackend. open launches a fresh
 * MainActivity through TravelDownload.launch, checks that it starts on Home, clicks one section
 * and waits for the screen to change. The first two sections lead to ListHikesFragment and the
 * third to InformationFragment.
 */
package com.dallevex.allibert.home;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import com.dallevex.allibert.MainActivity;
import com.dallevex.allibert.R;
import com.dallevex.allibert.StandInBackend;
import com.dallevex.allibert.TravelDownload;
import com.dallevex.allibert.informations.InformationFragment;
import com.dallevex.allibert.start.StartApp;
import com.dallevex.allibert.travels.fragment.ListHikesFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import static com.dallevex.allibert.TravelDownload.current;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Home once a travel is downloaded, and where its three sections lead. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeJobTest
{
    @Rule
    public final StandInBackend backend = new StandInBackend();

    @Test
    public void homeShowsTheTravelAndOpensItsSections() throws Exception
    {
        MainActivity activity = TravelDownload.start();
        StandInBackend.await("home", () -> current(activity) instanceof HomeFragment);
        StartApp.save(activity.getWindow().getDecorView(), new File("target/home.png"));
        assertEquals("Trek du Toubkal", ((TextView) activity.findViewById(R.id.my_trip_title)).getText().toString());
        // the travel's picture was found in the downloaded data
        assertEquals(activity.getResources().getColor(R.color.png_transparent_image_background_color),
                ((ColorDrawable) activity.findViewById(R.id.layout_home_top).getBackground()).getColor());
        // Home keeps display_list hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.display_list).getVisibility());

        // each section from a new start of the app, which opens Home again
        MainActivity list = open(R.id.home_first_section);
        // The first section shows the hikes list and hides the map.
        assertEquals(View.VISIBLE, list.findViewById(R.id.my_hikes_recycler).getVisibility());
        assertEquals(View.GONE, list.findViewById(R.id.map_layout).getVisibility());
        // the second opens the list too, above Home, where Back returns
        MainActivity second = open(R.id.home_second_section);
        assertEquals(View.VISIBLE, second.findViewById(R.id.my_hikes_recycler).getVisibility());
        // Back pops back to Home because the list was opened above it.
        second.onBackPressed();
        // The fragment pop runs on the main looper, so it is idled before the check.
        ShadowLooper.idleMainLooper();
        assertTrue(current(second) instanceof HomeFragment);
        MainActivity information = open(R.id.home_third_section);
        assertTrue(current(information) instanceof InformationFragment);
    }

    private static MainActivity open(int section) throws InterruptedException
    {
        MainActivity activity = TravelDownload.launch();
        assertTrue(current(activity) instanceof HomeFragment);
        activity.findViewById(section).performClick();
        // Waiting for anything but Home works whichever screen the section leads to.
        StandInBackend.await("the section's screen", () -> !(current(activity) instanceof HomeFragment));
        // The third section's screen is checked by the caller instead.
        if (section != R.id.home_third_section)
        {
            assertTrue(current(activity) instanceof ListHikesFragment);
        }
        return activity;
    }
}
