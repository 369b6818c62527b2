package com.dallevex.allibert.travels;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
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
import static org.robolectric.Shadows.shadowOf;

/** The rules my hikes rests on: the tabs split at the start of today, and the list/map toggle. */
@RunWith(RobolectricTestRunner.class)
public class ListHikesRulesTest
{
    /** No earlier test's backend left in the facade. */
    @Before
    public void setUp()
    {
        StandInBackend.reset();
    }

    @Test
    public void comingAndDoneSplitAtTheStartOfToday()
    {
        MainActivity activity = myHikes(false);
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long today = calendar.getTimeInMillis() / 1000;
        ((ListHikesFragment) current(activity)).onTravelActivitiesSuccess(new ArrayList<>(Arrays.asList(
                hike("Two days ago", today - 2 * 86400 + 3600), hike("Midnight", today), hike("Last evening", today - 1))));
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("Midnight"), names(activity));
        activity.findViewById(R.id.tab_done).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("Last evening", "Two days ago"), names(activity));
        activity.findViewById(R.id.tab_coming).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("Midnight"), names(activity));
    }

    @Test
    public void theToolbarIconTogglesListAndMap()
    {
        MainActivity activity = myHikes(false);
        assertList(activity, true);
        activity.findViewById(R.id.display_list).performClick();
        assertList(activity, false);
        activity.findViewById(R.id.display_list).performClick();
        assertList(activity, true);

        activity = myHikes(true);
        assertList(activity, false);
        activity.findViewById(R.id.display_list).performClick();
        assertList(activity, true);
    }

    /** The list or the map, with the toolbar icon offering the other one. */
    private static void assertList(MainActivity activity, boolean list)
    {
        assertEquals(list ? View.VISIBLE : View.GONE, activity.findViewById(R.id.my_hikes_recycler).getVisibility());
        assertEquals(list ? View.VISIBLE : View.GONE, activity.findViewById(R.id.tab_coming).getVisibility());
        assertEquals(list ? View.GONE : View.VISIBLE, activity.findViewById(R.id.map_layout).getVisibility());
        assertEquals(list ? R.drawable.ic_toolbar_map : R.drawable.ic_toolbar_list,
                shadowOf(((ImageView) activity.findViewById(R.id.list_map_icon)).getDrawable()).getCreatedFromResId());
    }

    /** My hikes as Home's sections open it, here with no travel stored. */
    private static MainActivity myHikes(boolean map)
    {
        MainActivity activity = TravelDownload.launch();
        activity.displayListHikesFragment(map, false);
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
        for (int i = 0; i < rows.getChildCount(); i++)
        {
            names.add(((TextView) rows.getChildAt(i).findViewById(R.id.hike_name)).getText().toString());
        }
        return names;
    }
}
