package com.dallevex.allibert.travels;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dallevex.allibert.MainActivity;
import com.dallevex.allibert.R;
import com.dallevex.allibert.StandInBackend;
import com.dallevex.allibert.download.service.GpxPointService;
import com.dallevex.allibert.model.Parcours;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import io.realm.Realm;

import static org.robolectric.Shadows.shadowOf;

/**
 * For the tests of the travel's screens: from the launcher, signs in, chooses the first travel,
 * downloads it and confirms the end dialog, then runs the track services the download started
 * (Robolectric only records started services). The stand-in server must be running.
 */
public final class TravelDownloaded
{
    private TravelDownloaded()
    {
    }

    /** The launcher's activity showing Home once the travel is downloaded. */
    public static MainActivity start() throws Exception
    {
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandInBackend.await(() -> activity.findViewById(R.id.txt_mail) != null);
        ((EditText) activity.findViewById(R.id.txt_mail)).setText("marie.durand@example.com");
        ((EditText) activity.findViewById(R.id.password_edit)).setText("Trek2024");
        ((CheckBox) activity.findViewById(R.id.checkbox)).setChecked(true);
        activity.findViewById(R.id.login_button).performClick();
        StandInBackend.await(() -> firstTravel(activity) != null);
        firstTravel(activity).findViewById(R.id.check_travel).performClick();
        activity.findViewById(R.id.myTravelsValidateK).performClick();
        String end = activity.getString(R.string.my_travels_end_download_popup_message);
        StandInBackend.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()
                && end.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString()));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent started;
        while ((started = shadowOf(application).getNextStartedService()) != null)
        {
            if (started.getComponent().getClassName().equals(GpxPointService.class.getName()))
            {
                Robolectric.buildService(GpxPointService.class, started).create().startCommand(0, 1);
            }
        }
        StandInBackend.await(() -> tracks() == 2);
        return activity;
    }

    /** A new start of the app from the launcher, on the state the download left. */
    public static MainActivity restart()
    {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    public static Fragment current(MainActivity activity)
    {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_home);
    }

    private static View firstTravel(MainActivity activity)
    {
        RecyclerView travels = activity.findViewById(R.id.myTravelsRecyclerK);
        return travels == null ? null : travels.getChildAt(0);
    }

    /** The hikes whose track points are stored. */
    private static int tracks()
    {
        Realm realm = Realm.getDefaultInstance();
        int count = 0;
        for (Parcours parcours : realm.where(Parcours.class).findAll())
        {
            count += parcours.getGpxPoints() != null && !parcours.getGpxPoints().isEmpty() ? 1 : 0;
        }
        realm.close();
        return count;
    }
}
