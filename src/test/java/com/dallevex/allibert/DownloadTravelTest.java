/*
 * Robolectric tests of downloading the chosen travel: where its files land, the progress screen
 * and its tips, cancelling, losing the network and a file that can't be written. Each test empties
 * the hike, voucher and variant POI tables, launches MainActivity and at the end waits for
 * downloads to finish. The cancel test controls timing with step, which polls a condition while
 * running the main looper one task at a time or keeping it paused, and with downloading, which
 * spots a live download thread by its name. firstPdf starts a download and returns once the first
 * voucher PDF exists.
 */
package com.dallevex.allibert;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.TextView;

import com.daimajia.slider.library.SliderLayout;
import com.dallevex.allibert.authentification.manager.LoginManager;
import com.dallevex.allibert.base.BaseManager;
import com.dallevex.allibert.download.fragments.DownloadFragment;
import com.dallevex.allibert.home.HomeFragment;
import com.dallevex.allibert.messages.service.MessagesService;
import com.dallevex.allibert.model.Parcours;
import com.dallevex.allibert.requests.hikePoiVariante.model.HikePoiVarianteContent;
import com.dallevex.allibert.requests.vouchers.model.VoucherContent;
import com.dallevex.allibert.travels.fragment.TravelFragment;
import com.dallevex.allibert.utils.Utils;
import com.dallevex.sdknavigation.poinative.utils.MpTracksZippedFileHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import io.realm.Realm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Downloading the chosen travel, from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTravelTest
{
    /**
     * Travel 1's folder, appended to the download path when checking its zips, PDFs and removal.
     */
    private static final String PATH_OF_TRAVEL = "1/";

    @Rule
    public final StandInBackend backend = new StandInBackend();
    private MainActivity activity;

    @Before
    public void setUp() throws Exception
    {
        TravelDownload.emptyTables(Parcours.class, VoucherContent.class, HikePoiVarianteContent.class);
        activity = TravelDownload.launch();
    }

    @After
    public void tearDown() throws InterruptedException
    {
        TravelDownload.awaitDownloadsEnded();
    }

    @Test
    public void downloadedTravelIsWhereTheAppReadsIt() throws Exception
    {
        // Runs the whole download of the first travel, through to the home screen.
        TravelDownload.downloadFirstTravel(activity);

        assertTrue(TravelDownload.current(activity) instanceof HomeFragment);
        String path = ApplicationStaticValues.EASY_MONTAIN_DOWNLOAD_PATH;
        // The travel's own files unpack into <travelId>/<travelId>/data, and the travel's zip is
        // gone afterwards.
        assertTrue(new File(path + "/1/1/data/travel_1.jpg").isFile());
        assertFalse(new File(path + PATH_OF_TRAVEL + "1.zip").exists());
        for (String hike : new String[]{"H-101", "H-102"})
        {
            // Each hike gets its thumbnail and its tiles at <travelId>/<reference>.mbtiles, and
            // its zip is removed once unpacked.
            assertTrue(new File(Utils.getThumb("1", hike)).isFile());
            assertTrue(new File(MpTracksZippedFileHelper.getMapPath("1", hike, "")).isFile());
            assertFalse(new File(path + PATH_OF_TRAVEL + hike + ".zip").exists());
        }
        List<VoucherContent> vouchers = Realm.getDefaultInstance().where(VoucherContent.class).findAll();
        // Four vouchers are stored, each with its PDF under <travelId>/pdf/ with the stored name.
        assertEquals(4, vouchers.size());
        for (VoucherContent voucher : vouchers)
        {
            assertTrue(new File(path + voucher.getTravelId() + "/pdf/" + voucher.getVoucherName()).isFile());
        }
        // Each hike is stored with its own GPX points: 6200 for the first, 400 for the second.
        assertEquals(6200, hike("H-101").getGpxPoints().size());
        assertEquals(400, hike("H-102").getGpxPoints().size());
        assertEquals(3, Realm.getDefaultInstance().where(HikePoiVarianteContent.class).findAll().size());
        // The server counts one download of travel 1, and the first-install flag, the travel id
        // and the security information are saved.
        assertEquals(1, backend.server().downloadCount("1"));
        assertTrue(BaseManager.with(activity).getFirstInstall());
        assertEquals(1, LoginManager.getCurrentUserTravelId(activity));
        assertTrue(LoginManager.getSecurityInformation(activity).contains("177"));
        // the messages service starts once the location question it asks first is answered
        assertNull(shadowOf(activity.getApplication()).peekNextStartedService());
        TravelDownload.answerLocation(activity, false);
        Intent messages = shadowOf(activity.getApplication()).getNextStartedService();
        assertEquals(MessagesService.class.getName(), messages.getComponent().getClassName());
        // The started intent carries travel id 1 in the TRAVEL_ID_INTENT extra.
        assertEquals(1, messages.getIntExtra(ApplicationStaticValues.TRAVEL_ID_INTENT, 0));
    }

    @Test
    public void theDownloadShowsItsTravelProgressAndTips() throws Exception
    {
        TravelDownload.validateFirstTravel(activity);
        // Validating starts the download; awaitDialog returns once the end-of-download popup
        // shows.
        Dialog end = TravelDownload.awaitDialog(activity);

        assertEquals(activity.getString(R.string.my_travels_end_download_popup_message), TravelDownload.message(end));
        assertEquals("Trek du Toubkal", text(R.id.download_title));
        // Both hikes are counted by the time the end popup shows.
        assertEquals("2/2", text(R.id.indicator_download));
        SliderLayout tips = activity.findViewById(R.id.slider);
        Set<String> shown = new HashSet<>();
        // Three slides read in turn into a set, so the check holds whatever slide comes first and
        // whatever the order.
        for (int i = 0; i < 3; i++)
        {
            shown.add(tips.getCurrentSlider().getDescription());
            // false moves without the animation, so the next description can be read at once.
            tips.moveNextPosition(false);
        }
        assertEquals(new HashSet<>(Arrays.asList("Préparez votre sac la veille",
                "Le thé à la menthe se boit en trois verres", "Au refuge, les chaussures restent à l'entrée")), shown);
    }

    @Test
    public void cancelAsksThenDropsTheDownload() throws Exception
    {
        // Once the first PDF exists the download is known to be running.
        File pdf = firstPdf();
        activity.findViewById(R.id.download_cancel_button).performClick();
        Dialog ask = TravelDownload.dialog();
        assertEquals(activity.getString(R.string.my_travels_cancel_download_popup_message), TravelDownload.message(ask));
        // button2 is the dialog's negative button: no keeps the download going.
        ask.findViewById(android.R.id.button2).performClick();
        // the main looper runs only up to the answer: the download goes on by one file at most
        step("the answer", () -> !ask.isShowing(), true);
        // The PDF written before the answer is kept.
        assertTrue(pdf.exists());
        assertTrue(TravelDownload.current(activity) instanceof DownloadFragment);

        // yes is tapped as soon as a file starts downloading, and runs once its bytes are all read,
        // before its result is told
        step("no file downloading", () -> !downloading(), false);
        // The confirmation is opened while nothing downloads and the main looper stays paused, so
        // no file's result is handled in between.
        activity.findViewById(R.id.download_cancel_button).performClick();
        Dialog sure = TravelDownload.dialog();
        // Running the main looper lets the next file start; the step stops as soon as its thread
        // is alive.
        step("the next file downloading", DownloadTravelTest::downloading, true);
        // button1 is the positive button: yes cancels.
        sure.findViewById(android.R.id.button1).performClick();
        step("its bytes read", () -> !downloading(), false);
        // Clears the services started so far, so the final check sees only those started after the
        // cancel.
        shadowOf(activity.getApplication()).clearStartedServices();
        // Runs the held tasks, the read file's result among them, now that the cancel has been
        // tapped.
        ShadowLooper.idleMainLooper();
        StandInBackend.await("the travel list", () -> TravelDownload.current(activity) instanceof TravelFragment);
        TravelDownload.awaitDownloadsEnded();
        // The travel's whole folder is deleted.
        assertFalse(new File(ApplicationStaticValues.EASY_MONTAIN_DOWNLOAD_PATH + PATH_OF_TRAVEL).exists());
        // No service is started after a cancel.
        assertNull(shadowOf(activity.getApplication()).peekNextStartedService());
    }

    @Test
    public void losingTheNetworkDropsTheDownload() throws Exception
    {
        File pdf = firstPdf();
        // A null active network reads as no connection; the broadcast tells the receivers and
        // idling the main looper delivers it.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        // The PDF already downloaded is deleted and the travel list shows again.
        assertFalse(pdf.exists());
        assertTrue(TravelDownload.current(activity) instanceof TravelFragment);
    }

    @Test
    public void aFailedDownloadTellsItsCode() throws Exception
    {
        // the first PDF can't be written: a folder has its name
        final File blocker = new File(ApplicationStaticValues.EASY_MONTAIN_DOWNLOAD_PATH + PATH_OF_TRAVEL + "pdf/voucher-1-1.pdf");
        // Registered on the activity's manager without child managers, so the blocking folder is
        // made as soon as the download screen's fragment is created, ahead of the first PDF's
        // write.
        activity.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks()
        {
            @Override
            public void onFragmentCreated(FragmentManager fm, Fragment f, Bundle savedInstanceState)
            {
                if (f instanceof DownloadFragment)
                {
                    blocker.mkdirs();
                }
            }
        }, false);
        startDownload();
        // The alert ends with error code 1001 and the URL of the file that failed, on the
        // backend's port.
        assertTrue(TravelDownload.message(TravelDownload.awaitDialog(activity)).endsWith(" code :1001 Url :http://localhost:" + backend.server().getAddress().getPort() + "/files/voucher-1-1.pdf"));
        // The failed download removes what was written under the travel, the blocking folder
        // included.
        assertFalse(blocker.exists());
        TravelDownload.ok();
        TravelDownload.await(activity, "the travel list", () -> TravelDownload.current(activity) instanceof TravelFragment);
        assertTrue(TravelDownload.current(activity) instanceof TravelFragment);
    }

    private void startDownload() throws InterruptedException
    {
        TravelDownload.validateFirstTravel(activity);
        TravelDownload.await(activity, "the download screen", () -> TravelDownload.current(activity) instanceof DownloadFragment);
    }

    /** Starts the download and waits for its first PDF. */
    /** A file downloading: a thread of the download stand-in is alive, found with no stack dump, which takes long. */
    private static boolean downloading()
    {
        // Climbs to the root thread group so enumerate sees the threads of every group.
        ThreadGroup root = Thread.currentThread().getThreadGroup();
        while (root.getParent() != null)
        {
            root = root.getParent();
        }
        // activeCount is only an estimate, so the array gets 64 spare slots; enumerate returns how
        // many it filled and only those are streamed.
        Thread[] threads = new Thread[root.activeCount() + 64];
        // Download threads are told apart by their ANRequest name prefix.
        return Arrays.stream(threads, 0, root.enumerate(threads)).anyMatch(t -> t.getName().startsWith("ANRequest"));
    }

    /**
     * Waits at most thirty seconds for done, the main looper running one task at a time meanwhile, or
     * none: then its tasks wait, and no file's result is told.
     */
    private static void step(String what, BooleanSupplier done, boolean runMainLooper) throws InterruptedException
    {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        // The 30-second deadline is checked on each pass, before anything runs.
        for (long end = System.currentTimeMillis() + 30000; !done.getAsBoolean(); )
        {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            // With the looper idle or kept paused, a 5 ms sleep stops the loop from spinning.
            if (runMainLooper && !main.isIdle())
            {
                // One task at a time, so the condition is checked between tasks and the step stops
                // right after the task that makes it true.
                main.runOneTask();
            }
            else
            {
                Thread.sleep(5);
            }
        }
    }

    private File firstPdf() throws InterruptedException
    {
        startDownload();
        // voucher-1-1.pdf is the first file the download writes.
        File pdf = new File(ApplicationStaticValues.EASY_MONTAIN_DOWNLOAD_PATH + PATH_OF_TRAVEL + "pdf/voucher-1-1.pdf");
        TravelDownload.await(activity, "the first PDF", pdf::isFile);
        return pdf;
    }

    private String text(int id)
    {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Parcours hike(String reference)
    {
        // findFirst gives null when no stored hike has this reference.
        return Realm.getDefaultInstance().where(Parcours.class).equalTo("reference", reference).findFirst();
    }
}
