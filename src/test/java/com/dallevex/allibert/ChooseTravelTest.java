/*
 * Robolectric tests of the travel list shown after sign-in: choosing a travel, validating it, the
 * storage permission request, the downloads limit and the alert when the server is down. Each test
 * empties the Realm tables the travel requests fill, launches MainActivity and signs a user in;
 * the StandInBackend rule answers the requests. tearDown waits for downloads to end before the
 * next test starts. answerPermission plays the user's answer to the system request and alert reads
 * and dismisses the dialog shown.
 */
package com.dallevex.allibert;

import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dallevex.allibert.authentification.manager.LoginManager;
import com.dallevex.allibert.download.fragments.DownloadFragment;
import com.dallevex.allibert.requests.getAllPoi.model.HikeUrl;
import com.dallevex.allibert.requests.getAllPoi.model.Poi;
import com.dallevex.allibert.requests.getMessagesByTravel.model.TravelMessage;
import com.dallevex.allibert.requests.partenersByParcours.model.Partner;
import com.dallevex.allibert.travels.fragment.TravelFragment;
import com.dallevex.allibert.travels.model.TravelActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import io.realm.Realm;
import io.realm.RealmObject;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Choosing the travel to download, from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class ChooseTravelTest
{
    @Rule
    public final StandInBackend backend = new StandInBackend();
    private MainActivity activity;

    @Before
    public void setUp() throws Exception
    {
        TravelDownload.emptyTables(TravelActivity.class, Partner.class, TravelMessage.class, HikeUrl.class, Poi.class);
        activity = TravelDownload.launch();
        TravelDownload.signIn(activity, TravelDownload.MARIE);
    }

    @After
    public void tearDown() throws InterruptedException
    {
        TravelDownload.awaitDownloadsEnded();
    }

    @Test
    public void chooseTravelAsksStorageThenSendsItsRequests() throws Exception
    {
        RecyclerView rows = activity.findViewById(R.id.myTravelsRecyclerK);
        // The signed-in user has two travels; the first row is the one chosen below.
        assertEquals(2, rows.getChildCount());
        assertEquals("Trek du Toubkal", ((TextView) rows.getChildAt(0).findViewById(R.id.travel_name)).getText().toString());
        TravelDownload.chooseTravel(activity, 0);
        activity.findViewById(R.id.myTravelsValidateK).performClick();
        // The travel's requests go out only once the permission request that validating made is
        // answered with a grant.
        answerPermission(PackageManager.PERMISSION_GRANTED);

        // the four answers come back in any order
        TravelDownload.await(activity, "the download screen and the travel's hike URLs, activities, partners, messages and POIs stored",
                () -> TravelDownload.current(activity) instanceof DownloadFragment
                && count(HikeUrl.class) == 2 && count(TravelActivity.class) == 3 && count(Partner.class) == 2
                && count(TravelMessage.class) == 3 && count(Poi.class) == 4);
        // The chosen travel's id, 1, is saved for the current user.
        assertEquals(1, LoginManager.getCurrentUserTravelId(activity));
    }

    @Test
    public void validateNeedsAChosenTravelStorageAndDownloadsLeft() throws Exception
    {
        // With no row chosen, validating only shows the select-travel alert.
        activity.findViewById(R.id.myTravelsValidateK).performClick();
        assertEquals(activity.getString(R.string.select_travel), alert());

        // storage refused: the choice is dropped
        TravelDownload.chooseTravel(activity, 0);
        activity.findViewById(R.id.myTravelsValidateK).performClick();
        // After a refusal, validating again shows the select-travel alert and the stored travel id
        // stays 0.
        answerPermission(PackageManager.PERMISSION_DENIED);
        activity.findViewById(R.id.myTravelsValidateK).performClick();
        assertEquals(activity.getString(R.string.select_travel), alert());
        assertEquals(0, LoginManager.getCurrentUserTravelId(activity));

        // the second travel has no download left
        TravelDownload.grantStorage(activity);
        // Storage is already granted here, so validating goes straight to the downloads check and
        // the list stays on screen.
        TravelDownload.chooseTravel(activity, 1);
        activity.findViewById(R.id.myTravelsValidateK).performClick();
        assertEquals(activity.getString(R.string.limite_Download_popup), alert());
        assertTrue(TravelDownload.current(activity) instanceof TravelFragment);
    }

    @Test
    public void serverDownAlertsThenLeavesTheList() throws Exception
    {
        // With the server stopped, the travel requests fail, so the alert shows and the screen
        // moves off the travel list.
        backend.server().stop();
        TravelDownload.chooseTravel(activity, 0);
        TravelDownload.grantStorage(activity);
        activity.findViewById(R.id.myTravelsValidateK).performClick();
        assertEquals(activity.getString(R.string.login_server_problm), alert());
        assertFalse(TravelDownload.current(activity) instanceof TravelFragment);
    }

    /** The user's answer to the storage permission request the travel list made. */
    private void answerPermission(int grant)
    {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Both storage permissions must be asked for in the one request.
        assertArrayEquals(new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"},
                request.requestedPermissions);
        if (grant == PackageManager.PERMISSION_GRANTED)
        {
            // Granting in the shadow first makes later permission checks agree with the result
            // passed below.
            TravelDownload.grantStorage(activity);
        }
        // Hands the answer back as the system would, one result per requested permission, under
        // the request's own code.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{grant, grant});
    }

    /** Waits for an alert, reads it and taps OK. */
    private String alert() throws InterruptedException
    {
        String message = TravelDownload.message(TravelDownload.awaitDialog(activity));
        TravelDownload.ok();
        return message;
    }

    private static long count(Class<? extends RealmObject> table)
    {
        // Counts every row of the table in the default Realm of the calling thread.
        return Realm.getDefaultInstance().where(table).findAll().size();
    }
}
