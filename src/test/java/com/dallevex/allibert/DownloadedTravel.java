package com.dallevex.allibert;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dallevex.allibert.home.HomeFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * For the tests that need a travel downloaded: from the launcher, signs in, chooses the first travel,
 * downloads it and closes the end-of-download dialog, which leaves the home screen.
 */
public final class DownloadedTravel
{
    private DownloadedTravel()
    {
    }

    public static MainActivity start() throws InterruptedException
    {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.txt_mail)).setText("marie.durand@example.com");
        ((EditText) activity.findViewById(R.id.password_edit)).setText("Trek2024");
        ((CheckBox) activity.findViewById(R.id.checkbox)).setChecked(true);
        activity.findViewById(R.id.login_button).performClick();
        StandInBackend.await(() -> {
            RecyclerView travels = (RecyclerView) activity.findViewById(R.id.myTravelsRecyclerK);
            return travels != null && travels.getChildCount() > 0;
        });
        ((RecyclerView) activity.findViewById(R.id.myTravelsRecyclerK)).getChildAt(0).findViewById(R.id.check_travel).performClick();
        activity.findViewById(R.id.myTravelsValidateK).performClick();
        StandInBackend.await(() -> dialog() != null);
        assertTrue(message(dialog()), message(dialog()).equals(activity.getString(R.string.my_travels_end_download_popup_message)));
        ok();
        StandInBackend.await(() -> current(activity) instanceof HomeFragment);
        return activity;
    }

    /** The dialog shown last, while it shows. */
    public static AlertDialog dialog()
    {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof AlertDialog && dialog.isShowing() ? (AlertDialog) dialog : null;
    }

    /** Taps the shown dialog's OK and waits for it to close. */
    public static void ok() throws InterruptedException
    {
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        StandInBackend.await(() -> dialog() == null);
    }

    public static String message(AlertDialog dialog)
    {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    public static Fragment current(MainActivity activity)
    {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_home);
    }
}
