/*
 * Robolectric tests that bring the launcher's activity to a downloaded travel and then drive its
 * information, security, vouchers, inbox and settings screens the way a user does, by taps, drawer
 * items, the toolbar's button, Back keys and simulated GPS fixes. Each test starts from
 * TravelDownload.start, or GuidedHike.signInAndDownload for the settings, and every wait goes
 * through StandInBackend.await, which runs the main looper until the screen or row count it names
 * appears. The message tests first answer the location question, build the MessagesService from
 * the intent the download's end started, and then read the announcement dialog. Results are
 * checked on views, on the intents the app starts, and on the records in the default Realm, which
 * the tests share with the app's code. The helpers at the end read the vouchers' rows and the
 * inbox, close dialogs, drag seek bars and press Back.
 */
package com.dallevex.allibert;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.provider.OpenableColumns;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.format.DateFormat;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import com.dallevex.allibert.authentification.manager.LoginManager;
import com.dallevex.allibert.home.HomeFragment;
import com.dallevex.allibert.informations.InformationFragment;
import com.dallevex.allibert.informations.SecurityFragment;
import com.dallevex.allibert.messages.fragment.MessagesListFragment;
import com.dallevex.allibert.messages.service.MessagesService;
import com.dallevex.allibert.requests.getMessagesByTravel.model.TravelMessage;
import com.dallevex.allibert.settings.fragment.SettingsFragment;
import com.dallevex.allibert.settings.manager.SettingsManager;
import com.dallevex.allibert.settings.model.Settings;
import com.dallevex.allibert.start.StartApp;
import com.dallevex.allibert.voucher.fragment.PdfDocumentFragment;
import com.dallevex.sdknavigation.GuidedHike;
import com.dallevex.sdknavigation.base.MpApplicationStaticValues;
import com.dallevex.sdknavigation.base.MpSdkSingleton;
import com.dallevex.sdknavigation.navigation.models.MpSettings;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowLooper;

import io.realm.Realm;

import java.io.File;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import static com.dallevex.allibert.TravelDownload.awaitDialog;
import static com.dallevex.allibert.TravelDownload.current;
import static com.dallevex.allibert.TravelDownload.dialog;
import static com.dallevex.allibert.TravelDownload.message;
import static com.dallevex.allibert.TravelDownload.ok;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The jobs of a downloaded travel's information, documents, messages and settings, from the launcher. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TravelInfoJobsTest
{
    @Rule
    public final StandInBackend backend = new StandInBackend();

    @Test
    public void travelAndSecurityInformation() throws Exception
    {
        MainActivity activity = TravelDownload.start();
        activity.findViewById(R.id.home_third_section).performClick();
        StandInBackend.await("the information screen", () -> current(activity) instanceof InformationFragment);
        // Runs the main-looper tasks that are already due after the fragment switch, so the
        // screenshot and the views read below show the finished screen.
        ShadowLooper.idleMainLooper();
        StartApp.save(activity.getWindow().getDecorView(), new File("target/information.png"));
        WebView description = (WebView) activity.findViewById(R.id.travel_description);
        // The description reaches the WebView through loadDataWithBaseURL, and the shadow keeps
        // the last data it got, so the test searches the HTML for the travel's title.
        assertTrue(shadowOf(description).getLastLoadDataWithBaseURL().data.contains("Huit jours dans le Haut Atlas"));
        assertTrue(activity.findViewById(R.id.document_button).isShown());

        activity.findViewById(R.id.btn_urgence_information).performClick();
        StandInBackend.await("the security screen", () -> current(activity) instanceof SecurityFragment);
        ShadowLooper.idleMainLooper();
        StartApp.save(activity.getWindow().getDecorView(), new File("target/security.png"));
        assertTrue(((TextView) activity.findViewById(R.id.security_text)).getText().toString().contains("Secours en montagne"));
        assertEquals(LoginManager.getCurrentUserTravel(1, activity).getSecurityInformation(), LoginManager.getSecurityInformation(activity));

        // the toolbar's arrow does what the Back key does on each screen
        navigationButton(activity);
        StandInBackend.await("the information screen again", () -> current(activity) instanceof InformationFragment);
        activity.findViewById(R.id.document_button).performClick();
        // Opening the documents screen lists the coming vouchers first: a stage header and one
        // voucher, the same two rows vouchersOpenTheirDownloadedPdf reads by name.
        StandInBackend.await("the two rows of the coming vouchers", () -> rows(activity).size() == 2);
        assertTrue(current(activity) instanceof PdfDocumentFragment);
        back(activity);
        StandInBackend.await("the information screen from the documents", () -> current(activity) instanceof InformationFragment);
        TextView title = (TextView) activity.findViewById(R.id.toolbar_title);
        // The toolbar title must reach a 4.5:1 contrast ratio against colorPrimary.
        assertTrue(contrast(title.getCurrentTextColor(), activity.getResources().getColor(R.color.colorPrimary)) >= 4.5);
        navigationButton(activity);
        StandInBackend.await("home", () -> current(activity) instanceof HomeFragment);
    }

    /** The contrast ratio of two colours, as the web's accessibility guidelines count it. */
    private static double contrast(int first, int second)
    {
        // Color.luminance gives a relative luminance from 0 to 1, and the added 0.05 keeps the
        // ratio finite for black: white on black gives 1.05 / 0.05 = 21, and two equal colours
        // give 1. Taking max over min makes the order of the arguments irrelevant.
        double a = Color.luminance(first) + 0.05;
        double b = Color.luminance(second) + 0.05;
        return Math.max(a, b) / Math.min(a, b);
    }

    @Test
    public void backKeysLeadFromTheDrawersInformationToHome() throws Exception
    {
        MainActivity activity = TravelDownload.start();
        // Reaches the information screen through the drawer rather than home's section, to check
        // that two Back presses still end at home.
        drawer(activity, R.id.drawer_information);
        StandInBackend.await("the information screen", () -> current(activity) instanceof InformationFragment);
        activity.findViewById(R.id.btn_urgence_information).performClick();
        StandInBackend.await("the security screen", () -> current(activity) instanceof SecurityFragment);
        back(activity);
        StandInBackend.await("the information screen again", () -> current(activity) instanceof InformationFragment);
        assertTrue(current(activity) instanceof InformationFragment);
        back(activity);
        StandInBackend.await("home", () -> current(activity) instanceof HomeFragment);
        assertTrue(current(activity) instanceof HomeFragment);
    }

    @Test
    public void vouchersOpenTheirDownloadedPdf() throws Exception
    {
        MainActivity activity = TravelDownload.start();
        drawer(activity, R.id.drawer_documents);
        // The vouchers load after the screen shows, so the test waits for the first row before it
        // saves the screenshot.
        StandInBackend.await("the vouchers' rows", () -> !rows(activity).isEmpty());
        StartApp.save(activity.getWindow().getDecorView(), new File("target/vouchers.png"));
        // Rows alternate between stage headers, read from pdf_etape_number, and voucher titles;
        // stage 3 falls three days from today, as day() computes.
        assertEquals(Arrays.asList("# Étape n° 3 : " + day(3), "Riad à Marrakech"), rows(activity));

        RecyclerView list = (RecyclerView) activity.findViewById(R.id.list);
        // Child 0 is the stage header, so child 1 is the voucher whose PDF opens.
        list.getChildAt(1).performClick();
        // The click hands the PDF to a viewer through an ACTION_VIEW intent with the PDF type; the
        // shadow records that intent instead of starting the viewer.
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        // Queries the intent's content URI for its display name and size; a size above zero shows
        // the file was downloaded rather than only listed. The try block closes the cursor.
        try (Cursor pdf = activity.getContentResolver().query(view.getData(), null, null, null, null))
        {
            assertTrue(pdf.moveToFirst());
            assertEquals("voucher-1-4.pdf", pdf.getString(pdf.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
            assertTrue(pdf.getLong(pdf.getColumnIndex(OpenableColumns.SIZE)) > 0);
        }

        // The done tab lists the past stages, dated one and two days before today, with their five
        // rows.
        activity.findViewById(R.id.tab_done).performClick();
        StandInBackend.await("the five rows of the done vouchers", () -> rows(activity).size() == 5);
        assertEquals(Arrays.asList("# Étape n° 1 : " + day(-2), "Transfert Marrakech - Imlil", "Gîte d'Imlil",
                "# Étape n° 2 : " + day(-1), "Refuge du Toubkal"), rows(activity));
    }

    @Test
    public void inboxShowsDueMessagesAndReadingThemClearsTheDot() throws Exception
    {
        MainActivity activity = TravelDownload.start();
        // The unread dot in the toolbar shows after the download because both messages are still
        // unread.
        View dot = activity.findViewById(R.id.messages_not_read);
        assertTrue(dot.isShown());
        activity.findViewById(R.id.messages_icon).performClick();
        StandInBackend.await("the inbox's two messages", () -> inbox(activity) != null && inbox(activity).getChildCount() == 2);
        StartApp.save(inbox(activity).getRootView(), new File("target/messages.png"));
        RecyclerView inbox = inbox(activity);
        // The inbox puts the summit message in row 0 and the welcome message in row 1.
        assertEquals("Demain, départ à 5h pour le sommet : frontale obligatoire.", text(inbox, 0));
        assertEquals("Bienvenue au Maroc ! Briefing à 19h au gîte d'Imlil.", text(inbox, 1));

        // Reading only the first row's message leaves the dot shown; reading the second one as
        // well then clears it.
        inbox.getChildAt(0).findViewById(R.id.card_message).performClick();
        close(activity);
        assertTrue(dot.isShown());
        activity.findViewById(R.id.messages_icon).performClick();
        StandInBackend.await("the inbox's two messages again", () -> inbox(activity) != null && inbox(activity).getChildCount() == 2);
        inbox(activity).getChildAt(1).findViewById(R.id.message_content).performClick();
        close(activity);
        assertFalse(dot.isShown());
        assertEquals("", ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        Realm realm = Realm.getDefaultInstance();
        for (TravelMessage message : realm.where(TravelMessage.class).equalTo("travelId", 1).findAll())
        {
            // For each message of travel 1, read must be true exactly when its type is
            // messageDater.
            assertEquals(message.getTypeMessage().equals("messageDater"), message.isLu());
        }
        realm.close();
    }

    @Test
    public void dueMessagesAreAnnouncedAfterTheDownload() throws Exception
    {
        MainActivity activity = TravelDownload.start();
        // Location is refused, so only the dated messages can be announced.
        ServiceController<MessagesService> service = messagesService(activity, false);
        assertEquals("Vous avez 2 nouveaux messages", message(awaitDialog(activity)));
        ok();
        assertTrue(activity.findViewById(R.id.messages_not_read).isShown());
        service.destroy();
        Realm realm = Realm.getDefaultInstance();
        for (TravelMessage message : realm.where(TravelMessage.class).equalTo("travelId", 1).findAll())
        {
            // After the service runs, a message counts as passed exactly when its type is
            // messageDater.
            assertEquals(message.getTypeMessage().equals("messageDater"), message.isPassed());
        }
        realm.close();
    }

    @Test
    public void laterMessageIsNeitherAnnouncedNorShownNorCounted() throws Exception
    {
        MainActivity activity = TravelDownload.start();
        // Moves the first dated message two days ahead: now in seconds plus 2 × 86400, so only one
        // of the two messages is due.
        dateFirstMessage(System.currentTimeMillis() / 1000 + 2 * 86400);
        ServiceController<MessagesService> service = messagesService(activity, false);
        assertEquals("Vous avez 1 nouveaux messages", message(awaitDialog(activity)));
        ok();
        service.destroy();

        activity.findViewById(R.id.messages_icon).performClick();
        StandInBackend.await("the inbox's messages", () -> inbox(activity) != null && inbox(activity).getChildCount() > 0);
        // The later message is not listed either, and reading the single due one clears the dot,
        // so the later one is not counted as unread.
        assertEquals(1, inbox(activity).getChildCount());
        inbox(activity).getChildAt(0).findViewById(R.id.card_message).performClick();
        close(activity);
        assertFalse(activity.findViewById(R.id.messages_not_read).isShown());
    }

    @Test
    public void messageDueLaterTodayWestOfUtcIsNotYetAnnounced() throws Exception
    {
        MainActivity activity = TravelDownload.start();
        TimeZone zone = TimeZone.getDefault();
        // Switches the JVM's default zone to one west of UTC; the finally block restores it
        // because the default zone would otherwise carry over to later tests.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try
        {
            // a dated message holds the wall-clock time of the device's zone: here two hours from now
            long now = System.currentTimeMillis();
            // With New York's winter offset of -18,000,000 ms, now plus the offset is the local
            // wall clock; divided by 1000 and increased by 7200 s, it lies two hours ahead
            // locally. Read as a UTC instant, the same value lies three hours in the past, and the
            // count of 1 shows that the message is still left out.
            dateFirstMessage((now + TimeZone.getDefault().getOffset(now)) / 1000 + 2 * 3600);
            ServiceController<MessagesService> service = messagesService(activity, false);
            assertEquals("Vous avez 1 nouveaux messages", message(awaitDialog(activity)));
            ok();
            service.destroy();
        }
        finally
        {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void geolocatedMessageIsAnnouncedNearItsPlaceOnly() throws Exception
    {
        MainActivity activity = TravelDownload.start();
        // Location is allowed here, so the service can follow GPS fixes.
        ServiceController<MessagesService> service = messagesService(activity, true);
        // Dismisses the announcement of the dated messages, so any dialog that shows later comes
        // from a location.
        awaitDialog(activity);
        ok();
        ShadowLocationManager gps = shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE));
        // A first fix at this point brings no dialog.
        gps.simulateLocation(location(31.0627, -7.9257));
        ShadowLooper.idleMainLooper();
        assertNull(dialog());

        // Advances the main looper's clock by two seconds, so the second fix comes later than the
        // first.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        gps.simulateLocation(location(31.0647, -7.9157));
        assertEquals("Vous avez un nouveau message Géolocalisé", message(awaitDialog(activity)));
        ok();
        service.destroy();
        activity.findViewById(R.id.messages_icon).performClick();
        StandInBackend.await("the inbox's three messages", () -> inbox(activity) != null && inbox(activity).getChildCount() == 3);
        // The geolocated message joins the two dated ones and heads the inbox.
        assertEquals("Vous approchez du refuge : le dîner est servi à 19h.", text(inbox(activity), 0));
    }

    @Test
    public void settingsAreSavedAndShownAgain() throws Exception
    {
        MainActivity activity = GuidedHike.signInAndDownload();
        drawer(activity, R.id.drawer_settings);
        StandInBackend.await("the settings screen", () -> current(activity) instanceof SettingsFragment);
        ShadowLooper.idleMainLooper();
        Spinner duration = (Spinner) activity.findViewById(R.id.spinner);
        // The duration spinner starts at 10", the stored default.
        assertEquals("10\"", duration.getSelectedItem());
        tap(activity, R.id.sleep_check);
        tap(activity, R.id.audio_check);
        // Item 3 is 15", as the saved duration below shows.
        duration.setSelection(3);
        // Dragging the thumb from the left to 45 percent of the track is saved as a distance of
        // 50, per the asserts below.
        drag((SeekBar) activity.findViewById(R.id.seek_bar_distance_hors_trace), 0, 45);
        tap(activity, R.id.offline_mode);
        StartApp.save(activity.getWindow().getDecorView(), new File("target/settings.png"));
        activity.findViewById(R.id.txt_cgu).performClick();
        // The terms link opens a view of CGU_URL.
        assertEquals(ApplicationStaticValues.CGU_URL, shadowOf(activity).getNextStartedActivity().getDataString());

        tap(activity, R.id.save_settings);
        StandInBackend.await("home", () -> current(activity) instanceof HomeFragment);
        assertTrue(current(activity) instanceof HomeFragment);
        Settings saved = SettingsManager.getAllSettings(activity);
        assertTrue(saved.isSleepEnabled());
        assertFalse(saved.isAudioEnabled());
        // Auto close is not tapped here; the third save turns it false along with a duration of 0,
        // so it follows the chosen duration.
        assertTrue(saved.isAutoCloseEnabled());
        assertEquals(15, saved.getDuration());
        assertEquals(50, saved.getDistanceHorsTraceSettings());
        assertEquals(1, saved.getWhichConnectionMode());

        // The map's intent names the SDK's navigation model by index, defaulting to -1 if the
        // extra is missing, and that model must carry the same settings the app saved.
        MpSettings sdk = MpSdkSingleton.get().getNavigationModel(GuidedHike.openMap(activity)
                .getIntExtra(MpApplicationStaticValues.SDK_MODEL, -1)).getMpSettings();
        assertTrue(sdk.isSleepEnabled());
        assertFalse(sdk.isAudioEnabled());
        assertTrue(sdk.isAutoCloseEnabled());
        assertEquals(15, sdk.getDuration());
        assertEquals(50, sdk.getDistanceHorsTraceSettings());
        assertEquals(1, sdk.getWhichConnectionMode());

        drawer(activity, R.id.drawer_settings);
        StandInBackend.await("the settings screen again", () -> current(activity) instanceof SettingsFragment);
        ShadowLooper.idleMainLooper();
        // The reopened screen reads the saved values back into its widgets.
        assertEquals("15\"", ((Spinner) activity.findViewById(R.id.spinner)).getSelectedItem());
        assertEquals(50, ((SeekBar) activity.findViewById(R.id.seek_bar_distance_hors_trace)).getProgress());
        // a touch on the thumb without a drag keeps the distance
        drag((SeekBar) activity.findViewById(R.id.seek_bar_distance_hors_trace), 50, 50);
        tap(activity, R.id.save_settings);
        assertEquals(50, SettingsManager.getAllSettings(activity).getDistanceHorsTraceSettings());
        drawer(activity, R.id.drawer_settings);
        StandInBackend.await("the settings screen a third time", () -> current(activity) instanceof SettingsFragment);
        ShadowLooper.idleMainLooper();
        ((Spinner) activity.findViewById(R.id.spinner)).setSelection(0);
        // A drag to 8 percent of the track is saved as a distance of 0.
        drag((SeekBar) activity.findViewById(R.id.seek_bar_distance_hors_trace), 0, 8);
        tap(activity, R.id.save_settings);
        saved = SettingsManager.getAllSettings(activity);
        assertFalse(saved.isAutoCloseEnabled());
        assertEquals(0, saved.getDuration());
        assertEquals(0, saved.getDistanceHorsTraceSettings());
    }

    /** A tap, and the time until the next one (the screens' click listeners ignore a second tap in the same frame). */
    private static void tap(MainActivity activity, int view)
    {
        activity.findViewById(view).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** A finger's drag along the seek bar between two percents of its track. */
    private static void drag(SeekBar bar, int fromPercent, int toPercent)
    {
        // Touches the middle of the bar's height along the track without its padding; with a width
        // of 1000 and padding of 50 on each side, the track is 900, and 45 percent lands at x = 50
        // + 405 = 455.
        float y = bar.getHeight() / 2f;
        float track = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        float start = bar.getPaddingLeft() + track * fromPercent / 100f;
        float end = bar.getPaddingLeft() + track * toPercent / 100f;
        long now = SystemClock.uptimeMillis();
        // Down, move and up are sent 50 ms apart at the same y, which the bar treats as one drag
        // from start to end; with equal percents, the thumb is touched without moving.
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, start, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, end, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, end, y, 0));
    }

    /** Runs the messages service the end of the download started for the travel, once location is answered. */
    private static ServiceController<MessagesService> messagesService(MainActivity activity, boolean allowLocation)
    {
        // The download's end starts the messages service only after the location question is
        // answered, so the answer has to come before the search.
        TravelDownload.answerLocation(activity, allowLocation);
        for (Intent started : shadowOf(activity).getAllStartedServices())
        {
            if (MessagesService.class.getName().equals(started.getComponent().getClassName()))
            {
                assertEquals(1, started.getIntExtra("travelId", 0));
                // Creates the service from the started intent and delivers one start command
                // (flags 0, start id 1), then returns the controller so the test can destroy the
                // service.
                return Robolectric.buildService(MessagesService.class, started).create().startCommand(0, 1);
            }
        }
        throw new AssertionError("no messages service started");
    }

    /** Stores a new date, in seconds, on the travel's first dated message. */
    private static void dateFirstMessage(long seconds)
    {
        Realm realm = Realm.getDefaultInstance();
        realm.beginTransaction();
        // Realm accepts the write only inside the transaction; the record with idMessage 1 is the
        // one the tests move in time.
        realm.where(TravelMessage.class).equalTo("idMessage", 1).findFirst().setDateMessage(seconds);
        realm.commitTransaction();
        realm.close();
    }

    private static Location location(double latitude, double longitude)
    {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // Sets both the wall-clock and the elapsed-realtime timestamps to now, so the fix is as
        // current as a real GPS reading.
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        return location;
    }

    private static RecyclerView inbox(MainActivity activity)
    {
        DialogFragment inbox = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(MessagesListFragment.class.getName());
        // The inbox is a DialogFragment tagged with its class name; while it is absent or has no
        // view, this returns null, which is what close() waits for.
        return inbox == null || inbox.getView() == null ? null : (RecyclerView) inbox.getView().findViewById(R.id.message_list);
    }

    private static String text(RecyclerView inbox, int row)
    {
        return ((TextView) inbox.getChildAt(row).findViewById(R.id.message_content)).getText().toString().trim();
    }

    private static void close(MainActivity activity) throws InterruptedException
    {
        ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(MessagesListFragment.class.getName())).getDialog().cancel();
        // Cancelling only dismisses the dialog; the wait for the fragment to leave makes sure the
        // dot's state is read after the inbox has closed.
        StandInBackend.await("the inbox closed", () -> inbox(activity) == null);
    }

    private static void drawer(MainActivity activity, int item)
    {
        // Opens the drawer through the toolbar's navigation icon, then taps the menu item.
        navigationButton(activity);
        activity.findViewById(item).performClick();
    }

    /** Taps the toolbar's drawer icon or back arrow. */
    private static void navigationButton(MainActivity activity)
    {
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.main_toolbar);
        // The navigation icon is an ImageButton child of the toolbar, so every ImageButton found
        // is clicked.
        for (int i = 0; i < toolbar.getChildCount(); i++)
        {
            if (toolbar.getChildAt(i) instanceof ImageButton)
            {
                toolbar.getChildAt(i).performClick();
            }
        }
    }

    /** The texts of the vouchers list's rows: stage headers and voucher titles. */
    static List<String> rows(MainActivity activity)
    {
        List<String> rows = new ArrayList<>();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.list);
        // A missing list gives an empty result, so the callers' waits can poll before the screen
        // exists.
        for (int i = 0; list != null && i < list.getChildCount(); i++)
        {
            TextView text = (TextView) list.getChildAt(i).findViewById(R.id.pdf_etape_number);
            // Header rows have pdf_etape_number; other rows fall back to their voucher title.
            text = text != null ? text : (TextView) list.getChildAt(i).findViewById(R.id.voucher_title);
            rows.add(text.getText().toString());
        }
        return rows;
    }

    /** The data set's dates are as many days from today as from its base day. */
    static String day(int fromToday)
    {
        // Today's UTC date plus the offset, as an epoch day times 86,400,000 ms, is that day's UTC
        // midnight; it is then formatted as day and month name in the default locale and zone.
        return DateFormat.format("dd MMMM", new Date(LocalDate.now(ZoneOffset.UTC).plusDays(fromToday).toEpochDay() * 86400000L)).toString();
    }

    private static void back(MainActivity activity)
    {
        // An activity acts on Back when the key goes up after going down, so both events are sent,
        // as a key press sends them.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
