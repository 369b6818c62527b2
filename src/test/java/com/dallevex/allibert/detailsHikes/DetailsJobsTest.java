/*
 * Walks from the my-hikes list into a hike's detail screen and into a partner's detail screen,
 * with StandInBackend applied as a JUnit rule to serve the data. Both tests start from
 * ListHikesJobTest.myHikes, click a row and poll with StandInBackend.await until the expected
 * fragment is current. They save a screenshot under target, then check the shown fields and the
 * intents each contact action starts. Those intents are read back in start order from
 * Robolectric's shadow of the activity, and chosen unwraps the mail intent from the chooser that
 * email links start.
 */
package com.dallevex.allibert.detailsHikes;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dallevex.allibert.MainActivity;
import com.dallevex.allibert.R;
import com.dallevex.allibert.StandInBackend;
import com.dallevex.allibert.detailsHikes.fragment.DetailsHikesFragment;
import com.dallevex.allibert.detailsHikes.fragment.DetailsPartnersFragment;
import com.dallevex.allibert.start.StartApp;
import com.dallevex.allibert.travels.ListHikesJobTest;
import com.dallevex.sdknavigation.navigation.fragments.MpGoogleDirectionDialogFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import static com.dallevex.allibert.TravelDownload.current;
import static com.dallevex.allibert.TravelDownload.dialog;
import static com.dallevex.allibert.TravelDownload.message;
import static com.dallevex.allibert.travels.ListHikesJobTest.myHikes;
import static com.dallevex.allibert.travels.ListHikesJobTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A hike's details with its partners, and a partner's details, opened from my hikes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DetailsJobsTest
{
    /**
     * Applied around each test as a JUnit rule; the hike and partner values asserted below are the
     * ones it serves.
     */
    @Rule
    public final StandInBackend backend = new StandInBackend();

    @Test
    public void hikeDetailsAndItsPartners() throws Exception
    {
        MainActivity activity = myHikes();
        // The click targets the row's relative_hike child rather than the row itself, unlike the
        // done tab's rows clicked in partnerDetails.
        rows(activity).getChildAt(0).findViewById(R.id.relative_hike).performClick();
        // The details open asynchronously, so the test polls the current fragment instead of
        // asserting right after the click.
        StandInBackend.await("the hike's details", () -> current(activity) instanceof DetailsHikesFragment);
        assertEquals("Ascension du Toubkal", text(activity, R.id.txt_name_hike));
        assertEquals(View.GONE, activity.findViewById(R.id.main_toolbar).getVisibility());
        // the long description is cut behind "read more" once laid out
        StandInBackend.await("the description cut behind read more", () -> text(activity, R.id.hike_description).endsWith(activity.getString(R.string.read_more)));
        // Taken only after the description has been cut, so the image shows the final layout.
        StartApp.save(activity.getWindow().getDecorView(), new File("target/hike-details.png"));

        RecyclerView partners = activity.findViewById(R.id.partnersList);
        // The partners list starts with a type header row, here Refuge, followed by that type's
        // partners, so the first partner is child 1.
        assertEquals("Refuge", ListHikesJobTest.text(partners.getChildAt(0), R.id.partner_type_name));
        View refuge = partners.getChildAt(1);
        assertEquals("Refuge du Toubkal", ListHikesJobTest.text(refuge, R.id.txt_title_address));
        refuge.findViewById(R.id.txt_email_address).performClick();
        // An email link starts a chooser; chosen checks that and returns the mailto intent wrapped
        // inside it.
        assertEquals("refuge@toubkal.example", chosen(activity).getData().getSchemeSpecificPart());
        refuge.findViewById(R.id.txt_web_site_address).performClick();
        // getNextStartedActivity pops started intents one at a time, so each click's intent is
        // read before the next click.
        assertEquals("http://www.toubkal.example", shadowOf(activity).getNextStartedActivity().getDataString());
        // without Google Maps the itinerary offers to install it
        refuge.findViewById(R.id.txt_guide_me_address).performClick();
        // With no maps package installed, a dialog offering to install it appears instead of any
        // navigation.
        assertEquals(activity.getString(R.string.install_google_map), message(dialog()));
        // the call waits for the permission, then calls the partner's number
        refuge.findViewById(R.id.txt_number_phone_address).performClick();
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // The grant alone does not redo the call, so the permission result is delivered by hand
        // with request code 3, and the activity then starts the call.
        activity.onRequestPermissionsResult(3, new String[]{Manifest.permission.CALL_PHONE}, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+212 524 48 56 12", call.getDataString());
    }

    @Test
    public void partnerDetails() throws Exception
    {
        MainActivity activity = myHikes();
        // On the done tab a row opens a partner's details rather than a hike's.
        activity.findViewById(R.id.tab_done).performClick();
        // Waits for the tab's list to hold its two rows, so the click does not land on a row of
        // the previous tab.
        StandInBackend.await("the done tab's two rows", () -> rows(activity).getChildCount() == 2);
        rows(activity).getChildAt(0).performClick();
        StandInBackend.await("the partner's details", () -> current(activity) instanceof DetailsPartnersFragment);
        StartApp.save(activity.getWindow().getDecorView(), new File("target/partner-details.png"));
        assertEquals(View.GONE, activity.findViewById(R.id.main_toolbar).getVisibility());
        assertEquals("Refuge du Toubkal", text(activity, R.id.toolbar_name_hike));
        assertEquals("42152", text(activity, R.id.poste_code_partener));
        assertEquals("Imlil", text(activity, R.id.city_partener));
        assertEquals("www.toubkal.example", text(activity, R.id.txt_web_site));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_partener).getVisibility());

        activity.findViewById(R.id.mail_partener).performClick();
        assertEquals("refuge@toubkal.example", chosen(activity).getData().getSchemeSpecificPart());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // The permission is granted before the click, and this screen starts ACTION_DIAL directly,
        // with no request round trip like the hike screen's ACTION_CALL.
        activity.findViewById(R.id.phone_partener).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:+212 524 48 56 12", dial.getDataString());
        // with Google Maps, the itinerary asks how to get there
        PackageInfo maps = new PackageInfo();
        maps.packageName = "com.google.android.apps.maps";
        // Registering the Maps package in the shadow package manager makes the app see Google Maps
        // as installed.
        shadowOf(activity.getPackageManager()).installPackage(maps);
        activity.findViewById(R.id.btn_navigate).performClick();
        // The direction dialog is added by a fragment transaction, which runs only once the main
        // looper is idled.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MpGoogleDirectionDialogFragment));
    }

    private static String text(MainActivity activity, int id)
    {
        // The cast throws a ClassCastException if the id names a view that is not a TextView.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The mail intent offered in the chooser the activity started last. */
    static Intent chosen(MainActivity activity)
    {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real intent in EXTRA_INTENT, and its mailto data holds the
        // address.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto", mail.getScheme());
        return mail;
    }
}
