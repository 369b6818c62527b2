package com.dallevex.allibert.nav;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dallevex.allibert.ApplicationStaticValues;
import com.dallevex.allibert.MainActivity;
import com.dallevex.allibert.R;
import com.dallevex.allibert.StandInBackend;
import com.dallevex.allibert.authentification.manager.LoginManager;
import com.dallevex.allibert.base.BaseManager;
import com.dallevex.allibert.detailsHikes.fragment.DetailsHikesFragment;
import com.dallevex.allibert.home.HomeFragment;
import com.dallevex.allibert.download.service.GpxPointService;
import com.dallevex.allibert.model.Parcours;
import com.dallevex.allibert.requests.getAllPoi.model.HikeUrl;
import com.dallevex.allibert.requests.getAllPoi.model.Poi;
import com.dallevex.allibert.requests.hikePoiVariante.model.HikePoiVarianteContent;
import com.dallevex.allibert.requests.partenersByParcours.PartenersByParcoursManager;
import com.dallevex.allibert.requests.partenersByParcours.model.GetPartnersDetailsContent;
import com.dallevex.allibert.requests.partenersByParcours.model.Partner;
import com.dallevex.allibert.requests.travel.TravelManager;
import com.dallevex.allibert.requests.travel.travelListener;
import com.dallevex.allibert.travels.fragment.TravelFragment;
import com.dallevex.allibert.travels.model.Travel;
import com.dallevex.allibert.travels.model.TravelActivity;
import com.dallevex.allibert.travels.model.TravelRequestContent;
import com.dallevex.allibert.travels.model.TravelResponse;
import com.dallevex.allibert.travels.presenter.TravelDownloadPresenter;
import com.dallevex.allibert.travels.view.TravelActivitiesDownloadView;
import com.dallevex.allibert.utils.CompressHelper;
import com.dallevex.sdknavigation.MpMainActivity;
import com.dallevex.sdknavigation.navigation.delegate.MpTraceRecorder;
import com.dallevex.sdknavigation.navigation.delegate.MpTraceRecorderManager;
import com.dallevex.sdknavigation.navigation.fragments.MpMapFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import static org.robolectric.Shadows.shadowOf;

/**
 * Steps the navigation tests share: the "travel downloaded" state, reached as the download job
 * does it (a sign-in through the launcher, then the calls the travel choice and the download make
 * against the stand-in server: travel activities with their POIs, partners, GPX points and
 * variants through GpxPointService, the travel and hike files where DownloadPresenter puts them,
 * and the flags its end sets); the way from the launcher to the guided navigation; the sounds
 * played.
 */
final class NavigationSteps
{
    static final String HIKE = "Ascension du Toubkal";
    static final String[] LOCATION = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
    private static Travel travel;
    private static List<TravelActivity> activities;
    private static String travelZip;

    private NavigationSteps()
    {
    }

    private static final List<ShadowMediaPlayer> players = new ArrayList<>();

    /** From now on, the sounds played are recorded. */
    static void recordSounds()
    {
        players.clear();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
    }

    /** The raw resources of the players started, in order (not the POIs' audio files). */
    static List<Integer> sounds()
    {
        List<Integer> sounds = new ArrayList<>();
        for (ShadowMediaPlayer player : players)
        {
            if (player.getSourceResId() != 0
                    && (player.getState() == ShadowMediaPlayer.State.STARTED || player.getState() == ShadowMediaPlayer.State.PLAYBACK_COMPLETED))
            {
                sounds.add(player.getSourceResId());
            }
        }
        return sounds;
    }

    static void reach() throws Exception
    {
        final Context context = RuntimeEnvironment.getApplication();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandInBackend.await(() -> activity.findViewById(R.id.login_button) != null);
        ((EditText) activity.findViewById(R.id.txt_mail)).setText("marie.durand@example.com");
        ((EditText) activity.findViewById(R.id.password_edit)).setText("Trek2024");
        ((CheckBox) activity.findViewById(R.id.checkbox)).setChecked(true);
        activity.findViewById(R.id.login_button).performClick();
        StandInBackend.await(() -> current(activity) instanceof TravelFragment);
        activity.finish();

        travel = null;
        TravelManager travels = new TravelManager();
        travels.setTravelRequestListener(new travelListener()
        {
            @Override
            public void getTravelRequestSucceeded(TravelResponse response, int code)
            {
                travel = response.getTravels().get(0);
            }

            @Override
            public void getTravelRequestDidtimeOut()
            {
            }

            @Override
            public void getTravelRequestFailed()
            {
            }
        });
        TravelRequestContent request = new TravelRequestContent();
        request.setEntityId(context.getString(R.string.entity_Id));
        request.setUserId(LoginManager.getCurrentUserId(context));
        travels.sendTravelRequest(request);
        StandInBackend.await(() -> travel != null);
        LoginManager.getInstance().setCurrentUserTravel(travel, context);
        LoginManager.getInstance().setCurrentUserTravelId(travel.getTravelId(), context);

        GetPartnersDetailsContent partners = new GetPartnersDetailsContent();
        partners.setTravelId(travel.getTravelId());
        partners.setLanguage("fr");
        new PartenersByParcoursManager().sendPartenersByParcoursManagerRequest(partners);
        activities = null;
        new TravelDownloadPresenter(new TravelActivitiesDownloadView.TravelActivitiesDownloadRemoteView()
        {
            @Override
            public void onTravelActivitiesSuccess(ArrayList<TravelActivity> list, boolean isDownloaded, String baseUrl)
            {
                activities = list;
                travelZip = baseUrl;
            }

            @Override
            public void onTravelActivitiesFailure(int travelId)
            {
            }

            @Override
            public void showProgress()
            {
            }

            @Override
            public void hideProgress()
            {
            }
        }).getTravelActivitiesList(travel);
        StandInBackend.await(() -> activities != null && count(HikeUrl.class) == 2 && count(Poi.class) == 4 && count(Partner.class) == 2);

        String folder = ApplicationStaticValues.EASY_MONTAIN_DOWNLOAD_PATH + travel.getTravelId() + "/";
        new File(folder).mkdirs();
        fetch(travelZip, folder + travel.getTravelId() + ".zip");
        for (Parcours hike : new TravelFragment().getListHikesFromTRavelActivities(new ArrayList<>(activities)))
        {
            Realm realm = Realm.getDefaultInstance();
            String zip = realm.where(HikeUrl.class).equalTo("reference", hike.getReference()).findFirst().getUrl();
            realm.close();
            fetch(zip, folder + hike.getReference() + ".zip");
            fetch(hike.getTilesDownloadUrl(), folder + hike.getReference() + ".mbtiles");
            Robolectric.buildService(GpxPointService.class, new Intent().putExtra("parcours", hike).putExtra("index", 0))
                    .create().startCommand(0, 1);
        }
        StandInBackend.await(() -> count(Parcours.class) == 2 && count(HikePoiVarianteContent.class) == 3);
        BaseManager.with(context).setFirstInstall(true);
        LoginManager.getInstance().setSecurityInformation(travel.getSecurityInformation(), context);
    }

    /** Downloads url to file and unzips it in its folder when it is a zip. */
    private static void fetch(String url, String file) throws Exception
    {
        try (InputStream in = new URL(url).openStream())
        {
            Files.copy(in, new File(file).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        if (file.endsWith(".zip"))
        {
            CompressHelper.superFastUnzip(file, new File(file).getParent() + "/");
        }
    }

    private static long count(Class<? extends io.realm.RealmObject> type)
    {
        Realm realm = Realm.getDefaultInstance();
        long n = realm.where(type).findAll().size();
        realm.close();
        return n;
    }

    /**
     * From the launcher as a user goes: home, the first section's hike list, the hike, its "open map"
     * button, then the navigation activity it starts.
     */
    static MpMainActivity startGuidedNavigation() throws Exception
    {
        final MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandInBackend.await(() -> current(main) instanceof HomeFragment);
        main.findViewById(R.id.home_first_section).performClick();
        StandInBackend.await(() -> row(main.findViewById(R.id.my_hikes_recycler), R.id.hike_name, HIKE) != null);
        row(main.findViewById(R.id.my_hikes_recycler), R.id.hike_name, HIKE).findViewById(R.id.relative_hike).performClick();
        StandInBackend.await(() -> current(main) instanceof DetailsHikesFragment);
        main.findViewById(R.id.btn_open_map).performClick();
        final Intent[] started = new Intent[1];
        StandInBackend.await(() -> {
            Intent next = shadowOf(main).getNextStartedActivity();
            if (next != null && next.getComponent() != null)
            {
                started[0] = next;
            }
            return started[0] != null;
        });
        return Robolectric.buildActivity(MpMainActivity.class, started[0]).setup().get();
    }

    /** The permissions the navigation asks for, granted: its map opens and starts the tracking. */
    static void grant(MpMainActivity sdk) throws Exception
    {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        sdk.onRequestPermissionsResult(100, PERMISSIONS, new int[]{0, 0, 0, 0});
        StandInBackend.await(() -> current(sdk) instanceof MpMapFragment
                && MpTraceRecorderManager.getInstance().isReceiverRegistred());
    }

    static MpMainActivity openGuidedNavigation() throws Exception
    {
        MpMainActivity sdk = startGuidedNavigation();
        grant(sdk);
        return sdk;
    }

    /**
     * The tracking service the map started, run as the system would (with the io work done at once,
     * so each fix is matched before the next one comes), and the speech engine ready.
     */
    static void startTracking()
    {
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        Robolectric.buildService(MpTraceRecorder.class, started(MpTraceRecorder.class)).create().startCommand(0, 1);
        shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        idle();
    }

    /** Ends what startTracking and the map set up, which outlives the test's application. */
    static void stopTracking()
    {
        MpTraceRecorderManager.getInstance().stopService(RuntimeEnvironment.getApplication());
        RxJavaPlugins.reset();
    }

    private static long time = 1000;

    /** A GPS fix at that place, two seconds after the last one. */
    static void at(double latitude, double longitude)
    {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        time += 2000;
        location.setTime(time);
        location.setElapsedRealtimeNanos(time * 1000000);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        idle();
    }

    /** The next service started of that class, or null. */
    static Intent started(Class<?> service)
    {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null)
        {
            if (next.getComponent().getClassName().equals(service.getName()))
            {
                return next;
            }
        }
        return null;
    }

    /**
     * Runs the main looper's due tasks. Robolectric gives a receiver the pending result of an
     * ordered broadcast when it is sent, not when it is delivered, so of two sent back to back to
     * one receiver the second one's finish fails after its onReceive ran: that failure is skipped.
     */
    static void idle()
    {
        while (true)
        {
            try
            {
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
            catch (IllegalStateException e)
            {
                if (!"Broadcast already finished".equals(e.getMessage()))
                {
                    throw e;
                }
            }
        }
    }

    static Fragment current(android.support.v4.app.FragmentActivity activity)
    {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_home);
    }

    /** The row of the list whose view named id shows text. */
    static View row(RecyclerView list, int id, String text)
    {
        for (int i = 0; list != null && i < list.getChildCount(); i++)
        {
            TextView name = list.getChildAt(i).findViewById(id);
            if (name != null && text.contentEquals(name.getText()))
            {
                return list.getChildAt(i);
            }
        }
        return null;
    }
}
