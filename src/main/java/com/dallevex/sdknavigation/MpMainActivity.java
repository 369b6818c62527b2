/*
 * Hosts the navigation SDK screen. It looks up a navigation model by the index passed in the
 * launching intent, requests storage and location permissions, and only once they are granted puts
 * the 2D or 3D map fragment into frame_home. The map and POI fragments call back into this
 * activity, which stacks POI, full-image, chart and 360-player fragments above the map and later
 * pops them by back-stack name. Two TextToSpeech engines are shared by every reading callback, one
 * for POI titles and one for POI texts; each new reading first stops both, and utterance listeners
 * swap the play/stop button images. A CountDownTimer can close the POI panel after the configured
 * number of seconds, and it restarts while a title is still being read.
 */
package com.dallevex.sdknavigation;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.dallevex.sdknavigation.base.BaseActivity;
import com.dallevex.sdknavigation.base.MpApplicationStaticValues;
import com.dallevex.sdknavigation.base.MpSdkSingleton;
import com.dallevex.sdknavigation.lineChart.lineFragment;
import com.dallevex.sdknavigation.navigation.delegate.MpTraceRecorderManager;
import com.dallevex.sdknavigation.navigation.fragments.Mp3DMapFragment;
import com.dallevex.sdknavigation.navigation.fragments.MpMapFragment;
import com.dallevex.sdknavigation.navigation.manager.MpMapDetailsManager;
import com.dallevex.sdknavigation.navigation.manager.MpSettingsManager;
import com.dallevex.sdknavigation.navigation.models.MpGpxPoint;
import com.dallevex.sdknavigation.navigation.models.MpHike;
import com.dallevex.sdknavigation.navigation.models.MpNavigationModel;
import com.dallevex.sdknavigation.poinative.fragment.MpImageFullFragment;
import com.dallevex.sdknavigation.poinative.fragment.MpMD360PlayerFragment;
import com.dallevex.sdknavigation.poinative.fragment.MpPoiFragment;
import com.dallevex.sdknavigation.poinative.model.MpDetailsPoi;
import com.dallevex.sdknavigation.poinative.model.MpPoiList;
import com.dallevex.sdknavigation.poinative.utils.MpMapFunctions;
import com.dallevex.sdknavigation.poinative.utils.MpPictureFunctions;
import com.dallevex.sdknavigation.utils.MpPermissionHelper;

import java.util.ArrayList;
import java.util.List;

public class MpMainActivity extends BaseActivity
        implements MpMapFragment.OnFragmentMapInteractionListener,
        MpTraceRecorderManager.SpeakingTrackingServiceListener,
        MpPoiFragment.OnFragmentPoiFragmentInteractionListener,
        MpImageFullFragment.OnFragmentImageFullInteractionListener,
        MpMD360PlayerFragment.OnFragmentInteractionListener,
        lineFragment.OnFragmentInteractionListener,
        Mp3DMapFragment.OnFragment3DMapInteractionListener {


    /**
     * Log tag; nothing in this class reads it.
     */
    private static final String TAG = "MpMainActivity";

    public Toolbar toolbar;
    /**
     * Current POI panel. It is replaced by a fresh instance on each POI opening, and
     * clearPoiFragment and the quiz callbacks act on it.
     */
    private MpPoiFragment mpPoiFragment;
    private MpImageFullFragment mpImageFullFragment;

    /**
     * Number from the last callPhone request, kept so callPhonePartner can dial it once CALL_PHONE
     * has been granted.
     */
    private String phoneNumber;
    ContentLoadingProgressBar homeProgress;
    /**
     * Set asynchronously by the TextToSpeech init callbacks. Until an engine reports SUCCESS,
     * every reading request aimed at it is silently ignored.
     */
    private boolean titleToReadReady;
    private boolean poiTextReady;

    // ImageView to change the image according to the state of TextToSpeech
    private ImageView lastImageViewTextRead;
    /**
     * Play/stop button of the POI text being read now, compared by identity with
     * lastImageViewTextRead to tell a second press on the same button from a press on a different
     * one.
     */
    private ImageView currenImageViewTextRead;

    // TextToSpeech engines reading the POI texts and the POI title
    private TextToSpeech ttsPoiTexts;
    private TextToSpeech ttsTitlePoi;

    /**
     * Auto-close timer for the POI panel. It is built by intTimerSpeech and cancelled by
     * stopTouchTimer and onDestroy.
     */
    private CountDownTimer touchTimer;
    /**
     * Auto-close delay in seconds, read from settings each time intTimerSpeech runs.
     */
    public int durationToClose;

    /**
     * Becomes true on the first timer tick and false when the countdown finishes without a title
     * being read. Cancelling the timer does not reset it.
     */
    private boolean isRunning = false;
    private MpPermissionHelper permissionHelper;

    /**
     * Latest POI list sent by the map fragment through onFragmentMapSendTrackInteraction.
     */
    private List <MpPoiList> poiList = new ArrayList <>();

    // Audio settings
    private boolean isAudioEnabled = true;
    // Sleep settings
    private boolean isSleepEnabled = true;

    /**
     * Order matters here. The layout must be set before the progress bar lookup, and the model
     * must resolve before permissions are requested, because the permission callback opens the map
     * with that model.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mp_home_activity);
        homeProgress = (ContentLoadingProgressBar) findViewById(R.id.sdk_progress);
        mpPoiFragment = MpPoiFragment.newInstance();
        mpImageFullFragment = MpImageFullFragment.newInstance();

        // A missing "mpModel" extra gives -1, which the singleton must map to a model or the check
        // below throws and the screen never starts.
        int model = getIntent().getIntExtra("mpModel", -1);
        MpNavigationModel mpNavigationModel = MpSdkSingleton.get().getNavigationModel(model);
        if (mpNavigationModel == null)
            throw new RuntimeException("MpNavigationModel can not be null");

        checkPermissions(mpNavigationModel);

        // Both engines start asynchronously, so reading requests made before their onInit
        // callbacks arrive are dropped by the ready flags.
        initTextToSpeech();
        initTextToSpeechTitlePoi();
        initSettingsTextSpeech();
        setStatusBarTranslucent(true);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Adds or clears FLAG_TRANSLUCENT_STATUS so that the map can draw under the status bar.
     * onCreate only ever passes true.
     */
    protected void setStatusBarTranslucent(boolean makeTranslucent) {
        if (makeTranslucent) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }


    /**
     * Releases both speech engines and stops the auto-close timer so that no callback reaches a
     * destroyed activity. The null checks cover a destroy that happens before initialisation
     * finished.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (ttsPoiTexts != null) {
            ttsPoiTexts.shutdown();
        }
        if (ttsTitlePoi != null) {
            ttsTitlePoi.shutdown();
        }
        if (touchTimer != null) {
            touchTimer.cancel();
        }

    }

    /**
     * Re-enables touches that showProgress blocked. The two calls must be paired, or the window
     * stays untouchable.
     */
    @Override
    public void hideProgress() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);

        if (homeProgress != null) {
            homeProgress.setVisibility(View.GONE);
        }
    }

    @Override
    public void showProgress() {

        // FLAG_NOT_TOUCHABLE makes the window ignore all touches while loading, so the user cannot
        // act on a half-ready map.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        if (homeProgress != null) {
            homeProgress.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Requests storage and location permissions under request code 100. The map fragment is opened
     * only from onPermissionGranted, so if permission is refused the activity stays on its empty
     * layout. The helper gets its result through onRequestPermissionsResult below.
     */
    public void checkPermissions(final MpNavigationModel mpNavigationModel) {
        permissionHelper = new MpPermissionHelper(this, new String[]{
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION}
                , 100);

        permissionHelper.request(new MpPermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                openMapFragment(mpNavigationModel);
            }

            @Override
            public void onPermissionDenied() {
            }

            @Override
            public void onPermissionDeniedBySystem() {
            }
        });

    }

    /**
     * Publishes the model's POIs, trace points and variant content to the shared
     * MpMapDetailsManager and download settings before the map fragment is created, since that
     * fragment is built after these calls. It then picks the 2D or 3D map by isWith3DNavigation.
     */
    private void openMapFragment(MpNavigationModel mpNavigationModel) {
        // Default tile URL template with {z}/{x}/{y} placeholders. The model's own non-empty URL
        // overrides it below.
        String urlFondCarte = "http://tile.thunderforest.com/cycle/{z}/{x}/{y}.png?apikey=YOUR_API_KEY";
        MpMapDetailsManager.getInstance().setPoiList(mpNavigationModel.getPoiList());
        MpMapDetailsManager.getInstance().setmTracePathPoints(mpNavigationModel.getmTracePathPoints());
        MpMapDetailsManager.getInstance().setVariantContentList(mpNavigationModel.getVariantContentList());

        // The download directory and path are global static values, so opening another model
        // overwrites them for every user of MpApplicationStaticValues.
        MpApplicationStaticValues.SDK_DOWNLOAD_PATH = "";
        MpApplicationStaticValues.SDK_DOWNLOAD_DIR = mpNavigationModel.getPackageName();
        MpApplicationStaticValues.SDK_DOWNLOAD_PATH = mpNavigationModel.getDownloadPath();

        // Settings are saved only when the model carries some. Otherwise previously saved values
        // stay in effect.
        if (mpNavigationModel.getMpSettings() != null) {
            MpSettingsManager.getInstance().saveAllSettings(mpNavigationModel.getMpSettings(), MpMainActivity.this);
        }

        if (mpNavigationModel.getUrlFondCarte() != null && !mpNavigationModel.getUrlFondCarte().isEmpty()) {
            urlFondCarte = mpNavigationModel.getUrlFondCarte();
        }
        // Neither map fragment is put on the back stack, so pressing back on the map goes through
        // super.onBackPressed.
        if (!mpNavigationModel.isWith3DNavigation()) {
            openFragment(MpMapFragment.newInstance(mpNavigationModel.getNavigationHike(),
                    mpNavigationModel.getSuggestionMail(),
                    mpNavigationModel.getSecurityInformation(),
                    mpNavigationModel.isTravelApplication(),
                    mpNavigationModel.isTrailApplication(),
                    mpNavigationModel.getCguUrl(),
                    mpNavigationModel.getAppName(),
                    mpNavigationModel.isRealTimeTracking(),
                    mpNavigationModel.getUserId(),
                    mpNavigationModel.getDistanceHorsTraceOne(),
                    mpNavigationModel.getDistanceHorsTraceTwo(),
                    urlFondCarte), false);
        } else {
            // The 3D map gets the same arguments as the 2D map except the trail-application flag.
            openFragment(Mp3DMapFragment.newInstance(mpNavigationModel.getNavigationHike(),
                    mpNavigationModel.getSuggestionMail(),
                    mpNavigationModel.getSecurityInformation(),
                    mpNavigationModel.isTravelApplication(),
                    mpNavigationModel.getCguUrl(),
                    mpNavigationModel.getAppName(),
                    mpNavigationModel.isRealTimeTracking(),
                    mpNavigationModel.getUserId(),
                    mpNavigationModel.getDistanceHorsTraceOne(),
                    mpNavigationModel.getDistanceHorsTraceTwo(),
                    urlFondCarte), false);
        }
    }

    /**
     * Called by a map fragment when the track is over. It finishes the activity, and onDestroy
     * then releases speech and the timer.
     */
    @Override
    public void displayEndOfTrack() {
        this.finish();
    }

    @Override
    public void onCguUrlClick(String url) {
        // Opens the terms URL in any app that handles ACTION_VIEW. Startup fails if no app can
        // handle the URI.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startActivity(intent);
    }

    @Override
    public void onFragmentLineProgress(List <MpGpxPoint> mpGpxPoints, MpHike currentHike) {
        // The elevation chart is added on top of the map with a back-stack entry, so back removes
        // it and shows the map again.
        addFragment(lineFragment.newInstance(mpGpxPoints, currentHike), true);
    }

    @Override
    public void onFragmentMapSendTrackInteraction(List <MpPoiList> poiList) {
        this.poiList = poiList;
    }

    /**
     * Places the call at once if CALL_PHONE is already granted. Otherwise it asks for it, and the
     * call is made in onRequestPermissionsResult through the saved phoneNumber.
     */
    @Override
    public void callPhone(String url) {
        this.phoneNumber = url;
        Intent phoneIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + url));
        if (ActivityCompat.checkSelfPermission(MpMainActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(MpMainActivity.this, new String[]{Manifest.permission.CALL_PHONE}, MpApplicationStaticValues.REQUEST_PERMISSION_CALL_PHONE);
        } else {
            startActivity(phoneIntent);
        }
    }

    /**
     * Adds a fragment over the current content of frame_home without removing it. The back-stack
     * entry is named after the fragment's class, and clearPoiFragment and clearImageFullScreen
     * compare against that name.
     */
    public void addFragment(Fragment h, boolean backstack) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        String name = h.getClass().getName();
        if (backstack)
            ft.addToBackStack(name);

        ft.add(R.id.frame_home, h);
        // commit throws IllegalStateException once the activity state has been saved. The
        // exception is printed and the fragment is not shown.
        try {
            ft.commit();
        } catch (IllegalStateException ignored) {
            ignored.printStackTrace();
        }
    }

    /**
     * Replaces whatever is in frame_home, tags the fragment with its class name and fades it in.
     * Unlike addFragment, the previous fragment is removed.
     */
    public void openFragment(Fragment h, boolean backstack) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        String name = h.getClass().getName();
        try {
            // This call's result is discarded, so it has no effect on the transaction.
            getSupportFragmentManager();

            ft.replace(R.id.frame_home, h, name);
            ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            if (backstack)
                ft.addToBackStack(name);
            ft.commit();
        } catch (IllegalStateException ignored) {
            ignored.printStackTrace();
        }
    }

    // Places the pending call once the CALL_PHONE permission has been granted
    public void callPhonePartner() {
        // Uses the number stored by callPhone. It checks the permission again because the method
        // is public and can be called without a grant.
        Intent phoneIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
        if (ActivityCompat.checkSelfPermission(MpMainActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        startActivity(phoneIntent);
    }

    /**
     * The result goes to the permission helper first, for request code 100, and is then checked
     * for the call-phone code. With a single granted result, the pending call is placed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissionHelper != null)
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == MpApplicationStaticValues.REQUEST_PERMISSION_CALL_PHONE) {
            if (grantResults.length == 1 &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callPhonePartner();
            }
        }
    }

    /**
     * A new POI opening first resets the timer, and intTimerSpeech also tears down any open POI
     * panel, so only one POI fragment is stacked at a time. The panel is added above the map with
     * a back-stack entry.
     */
    @Override
    public void onFragmentMapCreateNativeFragmentInteraction(ArrayList <MpDetailsPoi> listTextsPoi, String titlePoi, String subtitlePoi, String legendPoi,
                                                             String innovationTypePoi,
                                                             boolean enableRenderPoiTitleFragment,
                                                             boolean isTimer, boolean timerEnabledBySpeech, boolean existQuiz) {

        intTimerSpeech(isTimer, timerEnabledBySpeech);
        mpPoiFragment = MpPoiFragment.newInstance(listTextsPoi, titlePoi, subtitlePoi, legendPoi, innovationTypePoi,
                enableRenderPoiTitleFragment, isTimer, timerEnabledBySpeech, existQuiz);
        addFragment(mpPoiFragment, true);
    }

    /**
     * If an overlay view is open, everything is cleared. Otherwise a first call on a visible quiz
     * result only hides that result, and a second call, or a call with no result showing, closes
     * the whole POI panel.
     */
    @Override
    public void onFragmentMapClearViewInteraction(boolean isOverLayView) {
        if (isOverLayView)
            clearAllPoiFragment();
        else {
            if (mpPoiFragment != null && mpPoiFragment.isAdded() && mpPoiFragment.isQuizResultShown())
                mpPoiFragment.disableResultQuiz();
            else
                clearAllPoiFragment();
        }
    }

    @Override
    public void onFragmentMapClearResultQuizInteraction() {
        // Has no effect when no POI panel has been created yet in this activity.
        if (mpPoiFragment != null)
            mpPoiFragment.initQuizResult();
    }

    /**
     * Registers this activity with the trace recorder so that it receives readTextPoiOnBackground
     * and closeVideoPlayerOnBackground.
     */
    @Override
    public void addSpeakingTrackingListener() {
        MpTraceRecorderManager.getInstance().addSpeakingTrackingListener(this);
    }

    @Override
    public void onFragmentImageFullCloseViewInteraction() {
        clearImageFullScreen();
    }

    /**
     * Always stops the timer, forgets the button pair, stops both voices and asks the video player
     * to exit. Popping the POI and image fragments happens only when isForeground() returns true.
     */
    public void clearAllPoiFragment() {
        stopTouchTimer();
        initSelectedImages();
        stopAllSpeech();
        clearVideoActivity();

        if (isForeground()) {
            clearPoiFragment();
            clearImageFullScreen();
        }
    }

    /**
     * Sends a broadcast with action "exitVideo" for any receiver registered for that action.
     */
    private void clearVideoActivity() {
        Intent intentVideo = new Intent();
        intentVideo.setAction("exitVideo");
        sendBroadcast(intentVideo);
    }

    /**
     * Clearing both references makes the next POI text press count as the first press, so it
     * starts reading instead of being taken as a repeat.
     */
    private void initSelectedImages() {
        currenImageViewTextRead = null;
        lastImageViewTextRead = null;
    }

    /**
     * Pops only when the top back-stack entry is the POI panel. The flag 1 is
     * FragmentManager.POP_BACK_STACK_INCLUSIVE, so that entry and any above it with the same name
     * are removed. The screen is then forced back to portrait with the status bar shown.
     */
    public void clearPoiFragment() {
        if (mpPoiFragment != null) {
            FragmentManager fm = getSupportFragmentManager();
            if (MpMapFunctions.getNameFragmentOnBack(this).equals(MpPoiFragment.class.getName())) {
                fm.popBackStackImmediate(MpPoiFragment.class.getName(), 1);
                this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                MpPictureFunctions.showStatusBar(this);
            }
        }
    }

    /**
     * Checks the top entry only. A full-screen image is popped and the screen is reset to portrait
     * with the status bar. A 360 player is popped without any orientation change. If another
     * fragment is on top, nothing happens.
     */
    public void clearImageFullScreen() {
        FragmentManager fm = getSupportFragmentManager();
        if (MpMapFunctions.getNameFragmentOnBack(this).equals(MpImageFullFragment.class.getName())) {
            fm.popBackStackImmediate(MpImageFullFragment.class.getName(), 1);
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            MpPictureFunctions.showStatusBar(this);
        } else if (MpMapFunctions.getNameFragmentOnBack(this).equals(MpMD360PlayerFragment.class.getName())) {
            fm.popBackStackImmediate(MpMD360PlayerFragment.class.getName(), 1);
        }
    }

    @Override
    public void onPoiFragmentQuizInteraction(String result) {
        // The value "-1" and null are both treated as no answer, and the map is not updated.
        if (result != null && !"-1".equals(result)) {
            // Prefers the 2D map's static instance and falls back to the 3D one. The fallback
            // assumes that a 3D instance exists when the 2D one is null.
            MpMapFragment mpMapFragment = MpMapFragment.getInstance();
            if (mpMapFragment != null)
                mpMapFragment.updateQuizResult(result);
            else
                Mp3DMapFragment.getInstance().updateQuizResult(result);
        }
    }

    @Override
    public void onPoiFragmentHasQuizInteraction() {
        MpMapFragment mpMapFragment = MpMapFragment.getInstance();
        if (mpMapFragment != null)
            mpMapFragment.updateQuizLayout();
        else
            Mp3DMapFragment.getInstance().updateQuizLayout();
    }

    /**
     * The title engine's readiness is published through titleToReadReady once onInit reports
     * SUCCESS.
     */
    public void initTextToSpeechTitlePoi() {
        ttsTitlePoi = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                titleToReadReady = status == TextToSpeech.SUCCESS;
            }
        });
    }

    /**
     * Binds the title engine's utterance events to one toolbar button: start shows playing, while
     * done, stop and error all show stopped. Each event is posted to the UI thread because
     * TextToSpeech calls it on a background thread.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
    public void initTitlePoiListener(TextToSpeech ttsPoiTexts, final ImageView playStopButtonToolBar) {
        // The annotation targets API 15, but this check only guards API 14.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            ttsPoiTexts.setOnUtteranceProgressListener(new UtteranceProgressListener() {

                @Override
                public void onStart(String utteranceId) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            changePlayStopTextToReadButton(true, playStopButtonToolBar);
                        }
                    });

                }

                @Override
                public void onDone(String utteranceId) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            changePlayStopTextToReadButton(false, playStopButtonToolBar);
                        }
                    });
                }

                @Override
                public void onStop(String utteranceId, boolean interrupted) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            changePlayStopTextToReadButton(false, playStopButtonToolBar);
                        }
                    });
                }

                @Override
                public void onError(String utteranceId) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            changePlayStopTextToReadButton(false, playStopButtonToolBar);
                        }
                    });

                }
            });
        }
    }

    /**
     * Acts as a toggle when both engines are ready. With both silent, it stops everything and
     * reads the title. If the texts are being read, with or without the title, both are stopped.
     * If only the title is being read, no branch matches and reading goes on.
     */
    @Override
    public void onPoiFragmentTitleReaderClicked(ArrayList <String> textToRead, boolean isTimerEnabled,
                                                boolean displayQuizFragment, ImageView playStopButtonToolBar) {
        // The listener is re-bound on each press so that utterance events update the button passed
        // in this time.
        if (titleToReadReady) {
            initTitlePoiListener(ttsTitlePoi, playStopButtonToolBar);
        }

        if (titleToReadReady) {
            if (!ttsPoiTexts.isSpeaking() && !ttsTitlePoi.isSpeaking()) {
                stopAllSpeech();
                MpMapFunctions.speak(textToRead, ttsTitlePoi, this, titleToReadReady, -1);
            } else if (ttsPoiTexts.isSpeaking() && !ttsTitlePoi.isSpeaking()) {
                stopAllSpeech();
            } else if (ttsTitlePoi.isSpeaking() && ttsPoiTexts.isSpeaking()) {
                stopAllSpeech();
            }
        }
    }

    /**
     * Applies the same toggle as a manual press, but only when no quiz is being shown, or when the
     * timer is enabled. For example, a quiz with the timer off reads nothing.
     */
    @Override
    public void onPoiFragmentAutomaticTitleReader(ArrayList <String> textToRead, boolean isTimerEnabled,
                                                  boolean displayQuizFragment, ImageView playStopButtonToolBar) {
        if (titleToReadReady) {
            initTitlePoiListener(ttsTitlePoi, playStopButtonToolBar);
        }

        if ((!displayQuizFragment || isTimerEnabled)) {
            if (titleToReadReady) {
                if (!ttsPoiTexts.isSpeaking() && !ttsTitlePoi.isSpeaking()) {
                    stopAllSpeech();
                    MpMapFunctions.speak(textToRead, ttsTitlePoi, this, titleToReadReady, -1);
                } else if (ttsPoiTexts.isSpeaking() && !ttsTitlePoi.isSpeaking()) {
                    stopAllSpeech();
                } else if (ttsTitlePoi.isSpeaking() && ttsPoiTexts.isSpeaking()) {
                    stopAllSpeech();
                }
            }
        }
    }

    /**
     * Stops both engines and resets the given button at once, without waiting for the onStop
     * callback.
     */
    @Override
    public void onPoiFragmentTitleStopped(ImageView playStopButtonToolBar) {
        stopAllSpeech();
        changePlayStopTextToReadButton(false, playStopButtonToolBar);
    }

    /**
     * Loads the audio and sleep preferences once, at creation. Later changes to the settings are
     * not picked up by this activity.
     */
    public void initSettingsTextSpeech() {
        isAudioEnabled = MpSettingsManager.getAudioState(this);
        isSleepEnabled = MpSettingsManager.getSleepState(this);
    }

    /**
     * Shifts the current button into lastImageViewTextRead before storing the newly pressed one.
     * For example, a press on A and then on B gives last=A and current=B, while pressing A twice
     * gives last=current=A.
     */
    @Override
    public void onPoiFragmentTextsPoiReader(ArrayList <String> textToRead, int position, ImageView playStopButton) {

        if (this.currenImageViewTextRead == null) {
            this.currenImageViewTextRead = playStopButton;
            this.lastImageViewTextRead = null;
        } else {
            lastImageViewTextRead = currenImageViewTextRead;
            this.currenImageViewTextRead = playStopButton;
        }

        if (poiTextReady) {
            initTextToReadPoiListener(ttsPoiTexts, this.currenImageViewTextRead, this.lastImageViewTextRead);
        }

        if (poiTextReady) {
            // A body text always takes priority over a title being read, so the title is stopped
            // first.
            if (ttsTitlePoi.isSpeaking()) {
                stopTitlePoiToSpeech();
            }
            if (ttsPoiTexts.isSpeaking()) {// speaking
                if (lastImageViewTextRead != null) {
                    // Same button pressed while reading: the text is stopped and its listener
                    // resets that button to stopped.
                    if (lastImageViewTextRead == currenImageViewTextRead) {// same button pressed again: stop reading
                        stopTextsPoisToSpeech();
                    } else {
                        // A different button pressed while reading: the speech is stopped and the
                        // listener is rebound with the new pair, so the new button shows playing
                        // and the old one shows stopped when reading starts at position.
                        stopAllSpeech();
                        initTextToReadPoiListener(ttsPoiTexts, this.currenImageViewTextRead, this.lastImageViewTextRead);
                        MpMapFunctions.speak(textToRead, ttsPoiTexts, this, poiTextReady, position);
                    }
                } else {
                    // Reading with no earlier button, as after initSelectedImages, also restarts
                    // from the given position.
                    stopAllSpeech();
                    initTextToReadPoiListener(ttsPoiTexts, this.currenImageViewTextRead, this.lastImageViewTextRead);
                    MpMapFunctions.speak(textToRead, ttsPoiTexts, this, poiTextReady, position);
                }
            } else {
                // Nothing is being read, so a press always starts reading from position, whether
                // it hits the same button or a new one.
                stopAllSpeech();
                initTextToReadPoiListener(ttsPoiTexts, this.currenImageViewTextRead, this.lastImageViewTextRead);
                MpMapFunctions.speak(textToRead, ttsPoiTexts, this, poiTextReady, position);
            }
        }
    }

    @Override
    public void onPoiFragmentTextsPoiStopped() {
        stopTextsPoisToSpeech();
    }

    /**
     * The POI texts engine's readiness is published through poiTextReady once onInit reports
     * SUCCESS.
     */
    public void initTextToSpeech() {
        ttsPoiTexts = new TextToSpeech(this, new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(final int status) {
                poiTextReady = (status == TextToSpeech.SUCCESS);
            }
        });
    }

    /**
     * Updates up to two buttons per utterance event, and each event runs on the UI thread. For
     * different buttons, start marks current as playing and last as stopped. If both references
     * point to one button, that button alone toggles. Done, stop and error all return both buttons
     * to stopped.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1)
    public void initTextToReadPoiListener(TextToSpeech ttsPoiTexts, final ImageView currenImageView, final ImageView lastImageView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            ttsPoiTexts.setOnUtteranceProgressListener(new UtteranceProgressListener() {

                @Override
                public void onStart(String utteranceId) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Skips a null current button and the case where both references are
                            // the same view, which the third check handles.
                            if (currenImageView != null && currenImageView != lastImageView) {
                                changePlayStopTextToReadButton(true, currenImageView);
                            }
                            if (lastImageView != null && currenImageView != lastImageView) {
                                changePlayStopTextToReadButton(false, lastImageView);
                            }
                            if (currenImageView == lastImageView) {
                                changePlayStopTextToReadButton(true, currenImageView);
                            }
                        }
                    });

                }

                @Override
                public void onDone(String utteranceId) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (currenImageView != null && currenImageView != lastImageView) {
                                changePlayStopTextToReadButton(false, currenImageView);
                            }
                            if (lastImageView != null && currenImageView != lastImageView) {
                                changePlayStopTextToReadButton(false, lastImageView);
                            }
                            if (currenImageView == lastImageView) {
                                changePlayStopTextToReadButton(false, currenImageView);
                            }
                        }
                    });
                }

                @Override
                public void onStop(String utteranceId, boolean interrupted) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (currenImageView != null && currenImageView != lastImageView) {
                                changePlayStopTextToReadButton(false, currenImageView);
                            }
                            if (lastImageView != null && currenImageView != lastImageView) {
                                changePlayStopTextToReadButton(false, lastImageView);
                            }
                            if (currenImageView == lastImageView) {
                                changePlayStopTextToReadButton(false, currenImageView);
                            }
                        }
                    });
                }

                @Override
                public void onError(String utteranceId) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (currenImageView != null && currenImageView != lastImageView) {
                                changePlayStopTextToReadButton(false, currenImageView);
                            }
                            if (lastImageView != null && currenImageView != lastImageView) {
                                changePlayStopTextToReadButton(false, lastImageView);
                            }
                            if (currenImageView == lastImageView) {
                                changePlayStopTextToReadButton(false, currenImageView);
                            }
                        }
                    });

                }
            });
        }
    }

    /**
     * Cancels a running timer and closes any open POI panel. It then builds a fresh countdown of
     * the configured duration, ticking each second: 10 seconds gives 10000 ms in ten ticks. The
     * timer starts only when both the timer flag and the speech-enabled flag are true.
     */
    public void intTimerSpeech(boolean isTimer, boolean timerEnabledBySpeech) {
        if (isRunning) {
            touchTimer.cancel();
        }
        clearAllPoiFragment();

        durationToClose = MpSettingsManager.getDuration(this);
        touchTimer = new CountDownTimer(durationToClose * 1000, 1000) {
            @Override
            public void onTick(long l) {
                isRunning = true;
            }

            @Override
            public void onFinish() {
                // If a title is still being read at the end, the countdown restarts for the full
                // duration, so the panel stays open until reading ends and one more period has
                // passed.
                if (ttsTitlePoi.isSpeaking()) {
                    touchTimer.cancel();
                    touchTimer.start();
                } else {
                    isRunning = false;
                    clearAllPoiFragment();
                }
            }
        };
        if (isTimer && timerEnabledBySpeech) {
            touchTimer.start();
        }
    }

    /**
     * Cancels only after a tick has set isRunning. A timer that was started but has not yet ticked
     * keeps running.
     */
    private void stopTouchTimer() {
        if (touchTimer != null && isRunning) {
            touchTimer.cancel();
        }
    }

    /**
     * Swaps the button between the playing and stopped icons and tints. The view must not be null,
     * and it must be called on the UI thread.
     */
    public void changePlayStopTextToReadButton(boolean isPlaying, ImageView nextImageViewTextRead) {
        if (isPlaying) {
            nextImageViewTextRead.setImageDrawable(getResources().getDrawable(R.drawable.is_playing_btn));
            nextImageViewTextRead.setColorFilter(getResources().getColor(R.color.sdk_poi_buttons_color));
            nextImageViewTextRead.invalidate();
            nextImageViewTextRead.requestLayout();
        } else {
            nextImageViewTextRead.setImageDrawable(getResources().getDrawable(R.drawable.is_stoped_btn));
            nextImageViewTextRead.setColorFilter(getResources().getColor(R.color.sdk_poi_buttons_color_default));
            nextImageViewTextRead.invalidate();
            nextImageViewTextRead.requestLayout();
        }
    }

    /**
     * Stops the title first and then the texts. Each stop happens only while that engine is
     * speaking, so calling it when both are silent has no effect.
     */
    public void stopAllSpeech() {
        stopTitlePoiToSpeech();
        stopTextsPoisToSpeech();
    }

    public void stopTitlePoiToSpeech() {
        if (ttsTitlePoi != null && ttsTitlePoi.isSpeaking()) {
            ttsTitlePoi.stop();
        }
    }

    public void stopTextsPoisToSpeech() {
        if (ttsPoiTexts != null && ttsPoiTexts.isSpeaking()) {
            ttsPoiTexts.stop();
        }
    }

    /**
     * Called by the trace recorder. It applies the same title-engine toggle as a manual title
     * press but binds no listener, so no button image changes.
     */
    @Override
    public void readTextPoiOnBackground(ArrayList <String> textToRead) {
        if (titleToReadReady) {
            if (!ttsPoiTexts.isSpeaking() && !ttsTitlePoi.isSpeaking()) {
                stopAllSpeech();
                MpMapFunctions.speak(textToRead, ttsTitlePoi, this, titleToReadReady, -1);
            } else if (ttsPoiTexts.isSpeaking() && !ttsTitlePoi.isSpeaking()) {
                stopAllSpeech();
            } else if (ttsTitlePoi.isSpeaking() && ttsPoiTexts.isSpeaking()) {
                stopAllSpeech();
            }
        }
    }

    /**
     * A background request from the trace recorder closes the whole POI panel. clearAllPoiFragment
     * also broadcasts the video exit.
     */
    @Override
    public void closeVideoPlayerOnBackground() {
        clearAllPoiFragment();
    }

}
