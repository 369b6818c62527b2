package com.dallevex.allibert;

import android.Manifest;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dallevex.allibert.download.service.GpxPointService;
import com.dallevex.allibert.home.HomeFragment;
import com.dallevex.allibert.model.Parcours;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashSet;
import java.util.Set;
import java.util.function.BooleanSupplier;

import io.realm.Realm;
import io.realm.RealmObject;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * For the tests that need a downloaded travel: brings a fresh MainActivity there through its
 * screens (marie.durand signs in, chooses her first travel, downloads it, closes the end dialog).
 * The test must have the StandInBackend rule. While waiting it runs the
 * GpxPointService starts the app asks for, as the system would; other services stay queued.
 */
public final class TravelDownload
{
    public static final String MARIE = "marie.durand@example.com";

    /** The hikes whose GpxPointService ran since downloadFirstTravel began. */
    private static final Set<String> TRACKS = new HashSet<>();

    private TravelDownload()
    {
    }

    /** The launcher's activity, started anew on the stored state. */
    public static MainActivity launch()
    {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** A new launcher's activity brought to home by downloadFirstTravel. */
    public static MainActivity start() throws InterruptedException
    {
        MainActivity activity = launch();
        downloadFirstTravel(activity);
        return activity;
    }

    /**
     * Returns when the screen after the download (home) shows and the hikes' tracks are stored.
     * The hikes' table is emptied first, as on a fresh install.
     */
    public static void downloadFirstTravel(MainActivity activity) throws InterruptedException
    {
        TRACKS.clear();
        emptyTables(Parcours.class);
        validateFirstTravel(activity);
        assertEquals(activity.getString(R.string.my_travels_end_download_popup_message), message(awaitDialog(activity)));
        ok();
        await(activity, "the hikes' tracks stored and home shown", () -> tracksStored() && current(activity) instanceof HomeFragment);
    }

    /** Signs marie.durand in, chooses her first travel and taps Valider, the storage permission granted. */
    public static void validateFirstTravel(MainActivity activity) throws InterruptedException
    {
        signIn(activity, MARIE);
        chooseTravel(activity, 0);
        grantStorage(activity);
        activity.findViewById(R.id.myTravelsValidateK).performClick();
    }

    /** Signs in from the login screen and waits for the travel list's rows. */
    public static void signIn(MainActivity activity, String email) throws InterruptedException
    {
        StandInBackend.await("the login screen", () -> activity.findViewById(R.id.login_button) != null);
        fill(activity, email, "Trek2024", true);
        StandInBackend.await("the travel list's rows", () -> rows(activity) != null && rows(activity).getChildCount() > 0);
    }

    /** Fills the login screen once it is ready and taps its button, with no dialog shown before. */
    public static void fill(MainActivity activity, String email, String password, boolean acceptTerms) throws InterruptedException
    {
        StandInBackend.awaitLoginScreen(activity);
        ((EditText) activity.findViewById(R.id.txt_mail)).setText(email);
        ((EditText) activity.findViewById(R.id.password_edit)).setText(password);
        ((CheckBox) activity.findViewById(R.id.checkbox)).setChecked(acceptTerms);
        ShadowDialog.reset();
        activity.findViewById(R.id.login_button).performClick();
    }

    /** Taps the check mark of the travel list's row. */
    public static void chooseTravel(MainActivity activity, int row)
    {
        rows(activity).getChildAt(row).findViewById(R.id.check_travel).performClick();
    }

    public static void grantStorage(MainActivity activity)
    {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Answers the location question the end of the download asks before it starts the messages service. */
    public static void answerLocation(MainActivity activity, boolean allow)
    {
        ShadowActivity.PermissionsRequest ask = shadowOf(activity).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, ask.requestedPermissions);
        if (allow)
        {
            shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        }
        activity.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions,
                new int[]{allow ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED});
    }

    /** Waits for a dialog to show and returns it. */
    public static Dialog awaitDialog(MainActivity activity) throws InterruptedException
    {
        await(activity, "a dialog", () -> dialog() != null);
        return dialog();
    }

    /** The dialog shown last, while it shows. */
    public static Dialog dialog()
    {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    public static String message(Dialog dialog)
    {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Taps the shown dialog's OK, then runs the main looper, which closes it. */
    public static void ok()
    {
        dialog().findViewById(android.R.id.button1).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** StandInBackend.await, running the GpxPointService starts on the way. */
    public static void await(MainActivity activity, String what, BooleanSupplier done) throws InterruptedException
    {
        StandInBackend.await(what, () -> {
            Intent intent = shadowOf(activity.getApplication()).peekNextStartedService();
            if (intent != null && GpxPointService.class.getName().equals(intent.getComponent().getClassName()))
            {
                shadowOf(activity.getApplication()).getNextStartedService();
                TRACKS.add(((Parcours) intent.getSerializableExtra("parcours")).getReference());
                ServiceController<GpxPointService> service = Robolectric.buildService(GpxPointService.class, intent).create();
                // Android refuses a foreground notification whose channel doesn't exist
                NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
                assertNotNull(notifications.getNotificationChannel(shadowOf(service.get()).getLastForegroundNotification().getChannelId()));
                service.startCommand(0, 1);
            }
            return done.getAsBoolean();
        });
    }

    private static boolean tracksStored()
    {
        Realm realm = Realm.getDefaultInstance();
        boolean stored = !TRACKS.isEmpty();
        for (String reference : TRACKS)
        {
            Parcours hike = realm.where(Parcours.class).equalTo("reference", reference).findFirst();
            stored &= hike != null && hike.getGpxPoints() != null && !hike.getGpxPoints().isEmpty();
        }
        realm.close();
        return stored;
    }

    /** Waits until no file download runs and the main looper has nothing left to do. */
    public static void awaitDownloadsEnded() throws InterruptedException
    {
        StandInBackend.await("the file downloads' end", () -> shadowOf(Looper.getMainLooper()).isIdle()
                && Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().startsWith("ANRequest")));
    }

    /** Empties the tables as on a fresh install: the in-memory database outlives a test. */
    @SafeVarargs
    public static void emptyTables(Class<? extends RealmObject>... tables)
    {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        for (Class<? extends RealmObject> table : tables)
        {
            realm.clear(table);
        }
        realm.commitTransaction();
        realm.close();
    }

    /** The screen shown in the frame of the app's or the navigation's activity. */
    public static Fragment current(FragmentActivity activity)
    {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_home);
    }

    private static RecyclerView rows(MainActivity activity)
    {
        return activity.findViewById(R.id.myTravelsRecyclerK);
    }
}
