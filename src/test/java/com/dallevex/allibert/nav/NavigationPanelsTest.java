/*
 * Opens the navigation SDK's MpMainActivity with a model built in open, as a host app would, then
 * exercises the SOS, settings and end-of-hike panels. open registers the test as the SDK's
 * interaction listener and hands the model to MpSdkSingleton for an id passed in the intent. It
 * waits for the map and the trace recorder's receiver, starts tracking and feeds three positions
 * through NavigationSteps. setUp grants the permissions before each test and tearDown stops
 * tracking. The listener callbacks at the end are left empty because the tests do not check them.
 */
package com.dallevex.allibert.nav;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.dallevex.allibert.StandInBackend;
import com.dallevex.sdknavigation.MpMainActivity;
import com.dallevex.sdknavigation.R;
import com.dallevex.sdknavigation.base.MpSdkNavigationInteraction;
import com.dallevex.sdknavigation.base.MpSdkSingleton;
import com.dallevex.sdknavigation.navigation.delegate.MpTraceRecorderManager;
import com.dallevex.sdknavigation.navigation.fragments.MpMapFragment;
import com.dallevex.sdknavigation.navigation.manager.MpSOSManager;
import com.dallevex.sdknavigation.navigation.manager.MpSettingsManager;
import com.dallevex.sdknavigation.navigation.models.MpGpxPoint;
import com.dallevex.sdknavigation.navigation.models.MpHike;
import com.dallevex.sdknavigation.navigation.models.MpNavigationModel;
import com.dallevex.sdknavigation.navigation.models.MpSettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;

import static com.dallevex.allibert.TravelDownload.current;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The map's panels and its end of hike as the SDK's host opens them (MpSdkSingleton and
 * MpMainActivity), on a short track heading east from 31.0627 N 7.9157 W, walked to its third
 * point, with the permissions already granted.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationPanelsTest implements MpSdkNavigationInteraction.onSdkNavigationInteraction
{
    @Rule
    public final StandInBackend backend = new StandInBackend();

    @Before
    public void setUp() throws Exception
    {
        NavigationSteps.recordSounds();
        // Granted before open, so the SDK does not stop to ask for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(NavigationSteps.PERMISSIONS);
    }

    @After
    public void tearDown()
    {
        // Stops the tracking started in open so it does not outlive the test.
        NavigationSteps.stopTracking();
    }

    private MpMainActivity open(boolean travelApplication) throws Exception
    {
        ArrayList<MpGpxPoint> track = new ArrayList<>();
        // 200 points at one latitude, each 0.00002 degrees of longitude further east.
        for (int i = 0; i < 200; i++)
        {
            track.add(new MpGpxPoint("p" + i, "false", 3207, -7.9157 + i * 0.00002, 31.0627, 90, ""));
        }
        MpNavigationModel model = new MpNavigationModel();
        model.setmTracePathPoints(track);
        model.setPoiList(new ArrayList<>());
        model.setVariantContentList(new ArrayList<>());
        model.setNavigationHike(new MpHike("H-101", "Ascension du Toubkal", "public", 12400, 420, "1", "", new ArrayList<>()));
        model.setMpSettings(new MpSettings(10, true, true, false, 30));
        model.setSecurityInformation("<p>Secours en montagne : 177</p>");
        // Only the last test passes false, which shows the rating layout at the end of the hike.
        model.setTravelApplication(travelApplication);
        model.setUserId("21");
        // The listener is set before the model is handed over, so the SDK has a target from the
        // start.
        MpSdkNavigationInteraction.getINSTANCE().setSdkNavigationInteractionListener(this);
        // The singleton returns an id, which the activity receives through the mpModel extra.
        int id = MpSdkSingleton.get().setNavigationModel(model);
        MpMainActivity sdk = Robolectric.buildActivity(MpMainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MpMainActivity.class).putExtra("mpModel", id)).setup().get();
        // Positions are fed only once both the map and the receiver are in place.
        StandInBackend.await("the map and the trace recorder's receiver", () -> current(sdk) instanceof MpMapFragment && MpTraceRecorderManager.getInstance().isReceiverRegistred());
        NavigationSteps.startTracking();
        for (int i = 0; i < 3; i++)
        {
            // Positions for i = 0, 1 and 2; the last is at longitude -7.9157 + 0.00004 = -7.91566,
            // shown below as W 7,915660.
            NavigationSteps.at(31.0627, -7.9157 + i * 0.00002);
        }
        return sdk;
    }

    private static String text(MpMainActivity sdk, int id)
    {
        return ((TextView) sdk.findViewById(id)).getText().toString();
    }

    @Test
    public void theSosPanelCallsTheNumberOfTheChosenCountryAndSharesThePosition() throws Exception
    {
        MpMainActivity sdk = open(true);
        sdk.findViewById(R.id.sos_toolbar_layout).performClick();
        NavigationSteps.idle();
        assertEquals(View.VISIBLE, sdk.findViewById(R.id.sos_webview_container).getVisibility());
        // The last position, written with a comma and six decimals.
        assertEquals("N 31,062700", text(sdk, R.id.gps_location_txt_latitudet1));
        assertEquals("W 7,915660", text(sdk, R.id.gps_location_txt_longitudet1));
        // Before any country is chosen the button offers 112.
        assertEquals("Appeler le 112", text(sdk, R.id.btn_call));
        Spinner countries = sdk.findViewById(R.id.pays_spn);
        // Maroc is looked up by its label, since its index depends on the list's contents.
        int morocco = 0;
        while (!countries.getItemAtPosition(morocco).equals("Maroc"))
        {
            morocco++;
        }
        countries.setSelection(morocco);
        NavigationSteps.idle();
        assertEquals("Appeler le 15", text(sdk, R.id.btn_call));
        // kept for the travel
        assertEquals(morocco, MpSOSManager.getINSTANCE(sdk).retrieveSosCountryFromShared("1"));
        // the call asks for its permission first
        sdk.findViewById(R.id.btn_call).performClick();
        // The call button first requests the permission under code 3.
        assertEquals(3, shadowOf(sdk).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        // The result is delivered by hand; 0 is PERMISSION_GRANTED.
        sdk.onRequestPermissionsResult(3, new String[]{Manifest.permission.CALL_PHONE}, new int[]{0});
        Intent call = shadowOf(sdk).getNextStartedActivity();
        // Skips explicit-component, view and permission-request intents until the bare call.
        // getNextStartedActivity returns null when none are left, so a missing call ends in a
        // NullPointerException here.
        while (call.getComponent() != null || Intent.ACTION_VIEW.equals(call.getAction()) || call.getAction().endsWith("REQUEST_PERMISSIONS"))
        {
            call = shadowOf(sdk).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // 15 is the number the panel showed for Maroc.
        assertEquals("tel:15", call.getDataString());

        sdk.findViewById(R.id.btn_share_position).performClick();
        Intent sms = shadowOf(sdk).getNextStartedActivity();
        assertEquals("smsto:", sms.getDataString());
        // The shared link uses dots and signed coordinates, unlike the panel's comma format. The
        // body is passed as the failure message.
        assertTrue(sms.getStringExtra("sms_body"), sms.getStringExtra("sms_body").endsWith("maps?q=loc:31.062700,-7.915660"));

        sdk.findViewById(R.id.info_button).performClick();
        // The security HTML is shown as plain text.
        assertEquals("Secours en montagne : 177", text(sdk, R.id.html_content).trim());
    }

    @Test
    public void theSettingsPanelKeepsTheSettingsChosen() throws Exception
    {
        MpMainActivity sdk = open(true);
        sdk.findViewById(R.id.menu_sdk).performClick();
        // The menu is a popup window, reached through the shadow application's latest popup.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.menu_setting).performClick();
        assertEquals(View.VISIBLE, sdk.findViewById(R.id.setting_view).getVisibility());
        sdk.findViewById(R.id.audio_check).performClick();
        sdk.findViewById(R.id.offline_mode).performClick();
        // Each click flips a checkbox; saving closes the panel and stores both choices.
        sdk.findViewById(R.id.save_settings).performClick();
        assertEquals(View.GONE, sdk.findViewById(R.id.setting_view).getVisibility());
        // Read back through MpSettingsManager, which shows that saving persisted the values.
        assertFalse(MpSettingsManager.getAudioState(sdk));
        assertEquals(1, MpSettingsManager.getAllSettings(sdk).getWhichConnectionMode());
    }

    @Test
    public void outsideATravelApplicationTheRatingOfTheHikeEndedFromTheMenuReachesTheServer() throws Exception
    {
        MpMainActivity sdk = open(false);
        sdk.findViewById(R.id.menu_sdk).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.menu_end).performClick();
        assertEquals(View.VISIBLE, sdk.findViewById(R.id.end_hike_view).getVisibility());
        assertEquals(View.VISIBLE, sdk.findViewById(R.id.avis_layout_if_is_travel_app).getVisibility());
        sdk.findViewById(R.id.star_four).performClick();
        ((TextView) sdk.findViewById(R.id.editTextComment)).setText("Superbe");
        sdk.findViewById(R.id.end_button).performClick();
        // The outcome only appears as a log under the tag sendApiEndOfHike, so ShadowLog is
        // polled.
        StandInBackend.await("the evaluation's answer", () -> !ShadowLog.getLogsForTag("sendApiEndOfHike").isEmpty());
        assertEquals("success", ShadowLog.getLogsForTag("sendApiEndOfHike").get(0).msg);
        // The activity finishes once the end of hike is sent.
        assertTrue(sdk.isFinishing());
    }

    /**
     * The interface requires these callbacks; the tests check none of them.
     */
    @Override
    public void onSendChrono(long timestamp, String travelID)
    {
    }

    @Override
    public void onSendTrackEventAnalytics(String tracker, String viewType, String viewTitle)
    {
    }

    @Override
    public void onSendTrackScreenViewAnalytics(String tracker)
    {
    }

    @Override
    public void onSendRealTimeTracking(double lat, double lng, String date, int timestamp)
    {
    }
}
