/*
 * Robolectric tests of the launcher's first screens: the fragment a fresh MainActivity opens for
 * the saved state, signing in and each refusal message, and the lost-password and terms links.
 * Each launch makes a new activity over the one application, so a sign-in or a flag saved through
 * one launch is read by the next within the same test. The StandInBackend rule answers the
 * requests; signIn fills the form and waits for the travel list or an alert, and alertMessage
 * reads the latest dialog.
 */
package com.dallevex.allibert;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.RecyclerView;

import com.dallevex.allibert.authentification.fragments.LoginFragment;
import com.dallevex.allibert.authentification.manager.LoginManager;
import com.dallevex.allibert.base.BaseManager;
import com.dallevex.allibert.home.HomeFragment;
import com.dallevex.allibert.travels.fragment.TravelFragment;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import static com.dallevex.allibert.TravelDownload.current;
import static com.dallevex.allibert.TravelDownload.fill;
import static com.dallevex.allibert.TravelDownload.launch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Start, sign in, lost password and terms: from the launcher, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherJobsTest
{
    @Rule
    public final StandInBackend backend = new StandInBackend();
    /**
     * The application context every launched activity shares; the saved login state is read and
     * written through it.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown()
    {
        // butterknife takes clicks again only once the main looper has run its re-enabling post
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void startOpensTheScreenTheSavedStateCallsFor() throws Exception
    {
        // With nothing saved, the launcher opens the login screen.
        assertTrue(current(launch()) instanceof LoginFragment);

        signIn(launch(), "marie.durand@example.com", "Trek2024");
        // Once signed in, a new launch opens the travel list.
        assertTrue(current(launch()) instanceof TravelFragment);

        // what the end of a download stores
        LoginManager.getInstance().setCurrentUserTravelId(1, context);
        BaseManager.with(context).setFirstInstall(true);
        // With a travel id and the first-install flag saved, a launch opens the home screen.
        assertTrue(current(launch()) instanceof HomeFragment);
    }

    @Test
    public void signInOpensTheTravelList() throws Exception
    {
        MainActivity activity = launch();
        signIn(activity, "marie.durand@example.com", "Trek2024");
        assertTrue(current(activity) instanceof TravelFragment);
        // The signed-in user's id, 1001, is saved and the user counts as connected.
        assertEquals("1001", LoginManager.getCurrentUserId(context));
        assertTrue(LoginManager.isConnected(context));
        RecyclerView travels = activity.findViewById(R.id.myTravelsRecyclerK);
        // The adapter is set only when the travels arrive, so counting waits for it.
        StandInBackend.await("the travel list's adapter", () -> travels.getAdapter() != null);
        assertEquals(2, travels.getAdapter().getItemCount());
    }

    @Test
    public void signInRefusalsGiveTheirMessage() throws Exception
    {
        // A wrong password gives the auth failure and the user stays signed out.
        signIn(launch(), "marie.durand@example.com", "wrong");
        assertEquals(context.getString(R.string.login_failed_auth), alertMessage());
        assertFalse(LoginManager.isConnected(context));

        // A known account with no travel is refused with its own message.
        signIn(launch(), "paul.martin@example.com", "Trek2024");
        assertEquals(context.getString(R.string.login_user_has_no_travel), alertMessage());

        // a top-level domain longer than four letters is a valid address, sent to the server
        signIn(launch(), "marie.durand@example.travel", "Trek2024");
        assertEquals(context.getString(R.string.login_failed_auth), alertMessage());

        MainActivity activity = launch();
        // With false as fill's last argument, the alert asks for the general terms.
        fill(activity, "marie.durand@example.com", "Trek2024", false);
        assertEquals(context.getString(R.string.login_accept_general_terms), alertMessage());

        activity = launch();
        // An address with nothing after the @ is refused on the mail field's error.
        fill(activity, "marie.durand@", "Trek2024", true);
        assertEquals(context.getString(R.string.not_valid_email), ((TextInputLayout) activity.findViewById(R.id.layout_mail)).getError().toString());

        // With no active network, the alert asks to check the connection and no user is saved.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        fill(launch(), "marie.durand@example.com", "Trek2024", true);
        assertEquals(context.getString(R.string.login_check_internet_connexion), alertMessage());
        assertNull(LoginManager.getCurrentUser(context));
    }

    @Test
    public void lostPasswordAndTermsOpenTheirUrls() throws Exception
    {
        MainActivity activity = launch();
        // the reset URL comes with the entity details, asked for when the login screen shows
        StandInBackend.await("the entity details", () -> context.getSharedPreferences(MainActivity.class.getSimpleName(), Context.MODE_PRIVATE)
                .contains(ApplicationStaticValues.ARGUMENTS_SHARED));
        activity.findViewById(R.id.lost_password_button).performClick();
        // The reset page is opened in a VIEW intent carrying its URL.
        Intent reset = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, reset.getAction());
        assertEquals("http://localhost:8787/files/reset-password.html", reset.getDataString());

        // The terms link opens the URL held in the cgu string.
        activity.findViewById(R.id.txt_cgu).performClick();
        assertEquals(context.getString(R.string.cgu), shadowOf(activity).getNextStartedActivity().getDataString());
    }

    private static void signIn(MainActivity activity, String email, String password) throws Exception
    {
        fill(activity, email, password, true);
        // Waits for either outcome, since a refusal shows an alert and not the list.
        StandInBackend.await("the travel list or an alert", () -> current(activity) instanceof TravelFragment || ShadowDialog.getLatestDialog() != null);
    }

    private static String alertMessage()
    {
        // getLatestDialog is the most recent dialog shown, so each check reads the alert of the
        // sign-in just before it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        return TravelDownload.message(dialog);
    }

}
