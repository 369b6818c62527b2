/*
 * Feeds three TravelActivity items straight into ListHikesFragment.onTravelActivitiesSuccess and
 * checks which tab shows each one, around the start of today. Dates are in seconds since the
 * epoch, and the tabs are switched by clicks, with the main looper idled after each.
 */
package com.dallevex.allibert.travels;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dallevex.allibert.MainActivity;
import com.dallevex.allibert.R;
import com.dallevex.allibert.StandInBackend;
import com.dallevex.allibert.TravelDownload;
import com.dallevex.allibert.travels.fragment.ListHikesFragment;
import com.dallevex.allibert.travels.model.TravelActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static com.dallevex.allibert.TravelDownload.current;
import static org.junit.Assert.assertEquals;

/** The rule my hikes rests on: the tabs split at the start of today. */
@RunWith(RobolectricTestRunner.class)
public class ListHikesRulesTest
{
    /** No earlier test's backend left in the facade. */
    @Before
    public void setUp()
    {
        // Resets the facade so no backend from an earlier test is left in it.
        StandInBackend.reset();
    }

    @Test
    public void comingAndDoneSplitAtTheStartOfToday()
    {
        MainActivity activity = myHikes();
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Local midnight today, in seconds, because the hikes' dates are set in seconds.
        long today = calendar.getTimeInMillis() / 1000;
        ((ListHikesFragment) current(activity)).onTravelActivitiesSuccess(new ArrayList<>(Arrays.asList(
                hike("Two days ago", today - 2 * 86400 + 3600), hike("Midnight", today), hike("Last evening", today - 1))));
        ShadowLooper.idleMainLooper();
        // A date equal to the start of today counts as coming; one second earlier already counts
        // as done.
        assertEquals(Arrays.asList("Midnight"), names(activity));
        activity.findViewById(R.id.tab_done).performClick();
        ShadowLooper.idleMainLooper();
        // The done tab lists the latest first.
        assertEquals(Arrays.asList("Last evening", "Two days ago"), names(activity));
        activity.findViewById(R.id.tab_coming).performClick();
        ShadowLooper.idleMainLooper();
        // Switching back shows the coming tab unchanged.
        assertEquals(Arrays.asList("Midnight"), names(activity));
    }

    /** My hikes as Home's first section opens it, here with no travel stored. */
    private static MainActivity myHikes()
    {
        MainActivity activity = TravelDownload.launch();
        // Opens the list directly instead of clicking Home's first section.
        activity.displayListHikesFragment(false, false);
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static TravelActivity hike(String name, long date)
    {
        TravelActivity hike = new TravelActivity();
        hike.setType("hike");
        hike.setName(name);
        hike.setReference(name);
        hike.setDate(date);
        return hike;
    }

    private static List<String> names(MainActivity activity)
    {
        RecyclerView rows = activity.findViewById(R.id.my_hikes_recycler);
        List<String> names = new ArrayList<>();
        // Reads only the rows laid out, which here are all of them.
        for (int i = 0; i < rows.getChildCount(); i++)
        {
            names.add(((TextView) rows.getChildAt(i).findViewById(R.id.hike_name)).getText().toString());
        }
        return names;
    }
}
