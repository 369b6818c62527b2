/*
 * Exercises the details of a POI, which the navigation shows as the current MpPoiFragment, in
 * three ways: the summit and the refuge tapped on the 3D scene, and the col reached by walking.
 * The item helper scrolls the details recycler to a position and runs the looper so that the
 * item's view exists. answer taps a quiz button by its text, and spoken reads the last text given
 * to one of the activity's two speech engines. speechReady calls both engines' init listeners with
 * success before a POI is tapped, and each test ends with tearDown closing the navigation.
 */
package com.dallevex.sdknavigation.poinative.fragment;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.speech.tts.TextToSpeech;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.VideoView;

import com.dallevex.allibert.StandInBackend;
import com.dallevex.allibert.start.StartApp;
import com.dallevex.sdknavigation.MpMainActivity;
import com.dallevex.sdknavigation.R;
import com.dallevex.sdknavigation.GuidedHike;
import com.dallevex.sdknavigation.base.MpApplicationStaticValues;
import com.dallevex.sdknavigation.navigation.manager.MpMapDetailsManager;
import com.dallevex.sdknavigation.navigation.models.MpGpxPoint;
import com.esri.arcgisruntime.mapping.view.SceneView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.concurrent.TimeUnit;

import static com.dallevex.sdknavigation.GuidedHike.text;
import static com.dallevex.allibert.TravelDownload.current;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A POI's details, opened from the 3D map, with a travel downloaded. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MpPoiJobTest
{
    /**
     * JUnit creates the rule anew for each test and applies it around that test.
     */
    @Rule
    public final StandInBackend backend = new StandInBackend();

    @After
    public void tearDown()
    {
        // Clears GuidedHike's static controller even when a test fails.
        GuidedHike.closeNavigation();
    }

    /** The summit tapped on the scene: its 360 picture, panorama, text read aloud and quiz. */
    @Test
    public void summitTappedOnTheScene() throws Exception
    {
        final MpMainActivity map = GuidedHike.openNavigation(GuidedHike.signInAndDownload(), true);
        // Both engines report success before any POI opens, which comes before the spoken text is
        // read below.
        speechReady(map);
        // The scene is found through its view id in the activity, then tapPoi taps the marker for
        // that title.
        GuidedHike.tapPoi((SceneView) map.findViewById(R.id.sceneView), "Sommet du Toubkal");
        assertTrue(current(map) instanceof MpPoiFragment);
        RecyclerView items = (RecyclerView) map.findViewById(R.id.recycle_poi);
        // Four items, used below by position: the 360 picture at 0, the panorama at 1, the text at
        // 2 and the quiz at 3.
        assertEquals(4, items.getAdapter().getItemCount());

        // The text item's play button; the engine for POI texts records what it was asked to
        // speak.
        item(items, 2).findViewById(R.id.play_poi_speech_button).performClick();
        assertEquals("4167 m : le plus haut sommet d'Afrique du Nord.", spoken(map, "ttsPoiTexts"));

        // A right answer shows the true container with its title.
        answer(item(items, 3), "haut atlas");
        assertEquals(View.VISIBLE, map.findViewById(R.id.quizz_true_container).getVisibility());
        assertEquals(map.getString(R.string.quizz_response_true_title), text(map, R.id.quizz_result_text));
        map.findViewById(R.id.quizz_true_button_close).performClick();

        item(items, 0).findViewById(R.id.image_360_poi).performClick();
        // The looper must run before the fragment transaction makes the 360 player current.
        ShadowLooper.idleMainLooper();
        assertTrue(current(map) instanceof MpMD360PlayerFragment);
        // The surface's background is set only once the picture has loaded, so await polls for it.
        StandInBackend.await("the 360 picture", () -> map.findViewById(R.id.gl_surface_view).getBackground() != null);
        // A picture of the 360 view is written under target.
        StartApp.save(map.getWindow().getDecorView(), new File("target/poi-360-picture.png"));
        assertTrue(map.findViewById(R.id.gl_surface_view).getBackground() != null);
        map.findViewById(R.id.close_btn_image).performClick();
        // Closing the player brings the POI fragment back once the looper has run.
        ShadowLooper.idleMainLooper();
        assertTrue(current(map) instanceof MpPoiFragment);

        item(items, 1).findViewById(R.id.image_panorama_poi).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(current(map) instanceof MpImageFullFragment);
        // The full image asks for landscape.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, map.getRequestedOrientation());
        StandInBackend.await("the full image", () -> picture(map) != null);
        assertTrue(picture(map) != null);
    }

    /** The refuge's picture opens full size; a wrong answer shows the right one. */
    @Test
    public void refugeTappedOnTheScene() throws Exception
    {
        final MpMainActivity map = GuidedHike.openNavigation(GuidedHike.signInAndDownload(), true);
        speechReady(map);
        // The refuge's title is found in the POI list and its marker is tapped.
        GuidedHike.tapPoi((SceneView) map.findViewById(R.id.sceneView), "Refuge du Toubkal");
        // a direction POI without audio has its title read at once
        assertEquals("Refuge du Toubkal", spoken(map, "ttsTitlePoi"));
        RecyclerView items = (RecyclerView) map.findViewById(R.id.recycle_poi);

        // "2800 m" is expected to be wrong; the tapped button is returned so its row can be read.
        Button wrong = answer(item(items, 2), "2800 m");
        assertEquals(map.getString(R.string.quizz_response_false_title), text(map, R.id.quizz_result_text));
        // The right answer is taken to be the first child of the wrong button's own row.
        View right = ((ViewGroup) wrong.getParent()).getChildAt(0);
        // The row's first button must carry the colour resource for a true answer as a plain
        // colour background.
        assertEquals(map.getResources().getColor(R.color.quizz_response_true_color), ((ColorDrawable) right.getBackground()).getColor());
        map.findViewById(R.id.quizz_true_button_close).performClick();

        // The picture item at position 1 of the refuge's list.
        item(items, 1).findViewById(R.id.image_poi).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(current(map) instanceof MpImageFullFragment);
        // The full image is titled with the POI's name.
        assertEquals("Refuge du Toubkal", text(map, R.id.title_image_full));
        StandInBackend.await("the partner's full image", () -> picture(map) != null);
        assertTrue(picture(map) != null);
        map.findViewById(R.id.close_btn_image).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(current(map) instanceof MpPoiFragment);
    }

    /** The col reached on the way: its audio plays at once, its video stops it and goes full screen. */
    @Test
    public void colReachedOnTheWay() throws Exception
    {
        final MpMainActivity map = GuidedHike.openNavigation(GuidedHike.signInAndDownload(), true);
        // The recorder service is started before any fix is sent, as in the map tests.
        GuidedHike.startRecorder();
        // Trace points read from the details manager; 0 is the start and 3095 the col.
        MpGpxPoint start = MpMapDetailsManager.getInstance().getmTracePathPoints().get(0);
        MpGpxPoint col = MpMapDetailsManager.getInstance().getmTracePathPoints().get(3095);
        GuidedHike.walk(start.getLatitude(), start.getLongitude(), () -> map.findViewById(R.id.play_toolbar_layout).getVisibility() == View.VISIBLE);
        GuidedHike.walk(col.getLatitude(), col.getLongitude(), () -> current(map) instanceof MpPoiFragment);
        RecyclerView items = (RecyclerView) map.findViewById(R.id.recycle_poi);
        // 200 ms of looper time before the audio controls are checked.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, map.findViewById(R.id.relative_audio).getVisibility());
        // Every media file gets a length of 3000 ms from the media info set in signInAndDownload,
        // so the label shows 00:03.
        assertEquals("/ 00:03", text(map, R.id.duration_end));
        // While audio plays, the play/pause button's background comes from the pause icon.
        assertEquals(R.drawable.audio_pause, Shadows.shadowOf(map.findViewById(R.id.btn_play_pause).getBackground()).getCreatedFromResId());

        // Position 0 of the col's items holds the video.
        View video = item(items, 0);
        video.findViewById(R.id.exo_play_video).performClick();
        ShadowLooper.idleMainLooper();
        // Once the looper has run, the video item shows its pause control.
        assertEquals(View.VISIBLE, video.findViewById(R.id.exo_pause_video).getVisibility());
        // the video stops the audio
        assertEquals(R.drawable.audio_play, Shadows.shadowOf(map.findViewById(R.id.btn_play_pause).getBackground()).getCreatedFromResId());

        video.findViewById(R.id.exo_fullscreen_btn).performClick();
        // The full-screen button starts an activity for a result; its intent is taken from the
        // shadow activity.
        Intent full = Shadows.shadowOf(map).getNextStartedActivityForResult().intent;
        assertTrue(full.getStringExtra("VIDEO_URL").endsWith("/H-101/data/poi_video.mp4"));
        assertTrue(full.getBooleanExtra("VIDEO_STATUS", false));
        // The player is built from that same intent and set up as far as resumed.
        ActivityController<MpVideoPlayerFullScreenActivity> player = Robolectric.buildActivity(MpVideoPlayerFullScreenActivity.class, full).setup();
        // The VideoView is the first child of the first child of the content view.
        VideoView screen = (VideoView) ((ViewGroup) ((ViewGroup) player.get().findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        assertTrue(screen.isPlaying());
        // Pausing the player sets the index and the played flag in static fields of
        // MpApplicationStaticValues, which the next lines read.
        player.pause();
        assertEquals(0, MpApplicationStaticValues.indexVideoFullScreen);
        assertTrue(MpApplicationStaticValues.isVideoFullScreenPlayed);
        // The player is stopped and destroyed here, as tearDown closes only the navigation.
        player.stop().destroy();
    }

    /** The device's speech engine binds: Robolectric never tells the navigation's two it is ready. */
    private static void speechReady(MpMainActivity map)
    {
        for (String engine : new String[] {"ttsPoiTexts", "ttsTitlePoi"})
        {
            // Both fields hold TextToSpeech objects found by name through reflection; each one's
            // init listener is called with SUCCESS.
            Shadows.shadowOf((TextToSpeech) ReflectionHelpers.getField(map, engine)).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        }
    }

    private static String spoken(MpMainActivity map, String engine)
    {
        // The last text the named engine's shadow was asked to speak.
        return Shadows.shadowOf((TextToSpeech) ReflectionHelpers.getField(map, engine)).getLastSpokenText();
    }

    /** Taps the answer of that text in a quiz item. */
    private static Button answer(View quiz, String text)
    {
        // Answers sit in rows inside response_layout, and every child of every row is cast to
        // Button.
        ViewGroup rows = (ViewGroup) quiz.findViewById(R.id.response_layout);
        for (int r = 0; r < rows.getChildCount(); r++)
        {
            ViewGroup row = (ViewGroup) rows.getChildAt(r);
            for (int b = 0; b < row.getChildCount(); b++)
            {
                Button button = (Button) row.getChildAt(b);
                // Texts must match exactly; the first matching button is clicked and returned.
                if (button.getText().toString().equals(text))
                {
                    button.performClick();
                    return button;
                }
            }
        }
        // Fails with the text that was looked for when no button matched.
        throw new AssertionError("no answer " + text);
    }

    private static View item(RecyclerView items, int position)
    {
        // The scroll and the idle bind the holder at that position; for an item off screen,
        // findViewHolderForAdapterPosition finds no holder.
        items.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        return items.findViewHolderForAdapterPosition(position).itemView;
    }

    private static Drawable picture(MpMainActivity map)
    {
        // The zoomable image's drawable, null until the image has loaded, which the awaits poll
        // for.
        return ((ImageView) map.findViewById(R.id.sdk_image_view_touch)).getDrawable();
    }
}
