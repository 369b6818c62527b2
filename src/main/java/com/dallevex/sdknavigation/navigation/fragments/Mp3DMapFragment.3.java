package com.dallevex.sdknavigation.navigation.fragments;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import com.bumptech.glide.Glide;
import com.esri.arcgisruntime.mapping.view.SceneView;
import com.google.android.gms.maps.model.LatLng;
import com.dallevex.sdknavigation.R;
import com.dallevex.sdknavigation.base.MpSdkNavigationInteraction;
import com.dallevex.sdknavigation.navigation.adapter.MpShareAdapter;
import com.dallevex.sdknavigation.navigation.delegate.MpTraceRecorderManager;
import com.dallevex.sdknavigation.navigation.manager.MpMapDetailsManager;
import com.dallevex.sdknavigation.navigation.manager.MpSettingsManager;
import com.dallevex.sdknavigation.navigation.manager.MpTTSManager;
import com.dallevex.sdknavigation.navigation.models.MpCustomMarker;
import com.dallevex.sdknavigation.navigation.models.MpGpxPoint;
import com.dallevex.sdknavigation.navigation.models.MpHike;
import com.dallevex.sdknavigation.navigation.models.MpSettings;
import com.dallevex.sdknavigation.navigation.ui.MpAlertDialogFragment;
import com.dallevex.sdknavigation.navigation.ui.MpAlertDialogFragmentCallback;
import com.dallevex.sdknavigation.navigation.utils.MpBearingToNorthProvider;
import com.dallevex.sdknavigation.navigation.utils.MpChronometerPersist;
import com.dallevex.sdknavigation.navigation.utils.MpDownloadsVerificationHelper;
import com.dallevex.sdknavigation.navigation.utils.MpGpsLocationHelper;
import com.dallevex.sdknavigation.navigation.utils.MpUtils;
import com.dallevex.sdknavigation.poinative.model.MpDetailsPoi;
import com.dallevex.sdknavigation.poinative.model.MpPoiList;
import com.dallevex.sdknavigation.poinative.utils.MpTracksZippedFileHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link OnFragment3DMapInteractionListener} interface
 */
public class Mp3DMapFragment extends Fragment implements MpTraceRecorderManager.TrakingServiceListener, MpBearingToNorthProvider.ChangeEventListener, MpAlertDialogFragmentCallback, View.OnClickListener, MpMapDetailsManager.OnMapDetailIsReady {


    private static final String TAG = Mp3DMapFragment.class.getSimpleName();
    private View view;
    SceneView sceneView;

    private ClipDrawable mClipDrawableConstructor;

    Chronometer progressionTimeElapsedValue;
    View relativeMap;
    RelativeLayout ContainerEndHike;
    View touchWrapper;
    TextView trackPourcentTextView;
    TextView trackPourcentTextView2;
    TextView trackTimeTextView;
    TextView trackTimeTextView2;
    ImageView indicatorImageView;
    ImageView backgroundDrawableImageView;
    ImageView progressDrawableImageView;
    RelativeLayout playToolbarLayout;
    ImageView btnSuggestion;
    LinearLayout suggestionToolbarLayout;
    RelativeLayout progressionPointsListLayout;

    TextView progressionPointsValues;
    View touchWrapperShare;
    ListView listShare;
    TextView waitTimeTextView;
    private List activities;
    private MpShareAdapter adapterShare;
    private PopupWindow popupMapMenu;

    private OnFragment3DMapInteractionListener mListener;
    Context mContext;
    /**
     * variabales used to draw the path and add markers
     */
    List<MpGpxPoint> alltracepoints;
    private ArrayList<LatLng> correctWayPoints;

    MpHike track;
    public double durationPersent = 0;
    public double remainigTime = 0;
    public double remainingPercentage;
    private ClipDrawable mClipDrawableBase;

    private String suggestionMail;
    private MpTTSManager ttsManager = null;

    private HashMap<String, String> poiSavedDataMap = new HashMap<>();
    private Drawable imageDrawableColored;
    private ArrayList<MpCustomMarker> allMarkers = new ArrayList<>();
    private ArrayList<MpCustomMarker> allMarkersPartner = new ArrayList<>();
    private boolean isWarningButtonClicked = false;
    private boolean isEndHike = false;
    private boolean killService = true;
    private MpAlertDialogFragment startHikeFragment;
    ImageView warningButton;
    private MpChronometerPersist chronometerPersist;
    private MpSettings settings;
    private long timeElapsedGlobal = -1;
    private double trackDuration = 0, trackCustomDuration = 0;
    private boolean isWaitMode = true;

    private static Mp3DMapFragment instance;

    private MpBearingToNorthProvider mBearingProvider;
    private boolean mLocationInMagneticZone = false; // reset each time the fragment becomes visible

    public interface OnFragment3DMapInteractionListener {
        void addSpeakingTrackingListener();

        void callPhone(String phoneNumber);

        void displayEndOfTrack();

        void hideProgress();

        void onCguUrlClick(String url);

        void onFragmentMapClearResultQuizInteraction();

        void onFragmentMapClearViewInteraction(boolean clear);

        void onFragmentMapCreateNativeFragmentInteraction(ArrayList<MpDetailsPoi> poiDetails, String firstValue, String secondValue, String thirdValue,
                String fourthValue, boolean firstFlag, boolean secondFlag, boolean thirdFlag, boolean fourthFlag);

        void onFragmentMapSendTrackInteraction(List<MpPoiList> poiLists);

        void showProgress();
    }


    private void mailSuggestionEnable() {
        // A null or empty suggestion address makes the suggestion toolbar unclickable.
        if (suggestionMail == null || suggestionMail.isEmpty()) {
            suggestionToolbarLayout.setClickable(false);
            // ImageView.setAlpha(int) takes 0 to 255, so 70 is about 27% opacity.
            btnSuggestion.setAlpha(70);
        } else {
            suggestionToolbarLayout.setClickable(true);

        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with addTrakingListener in onResume, so tracking callbacks only arrive while the
        // fragment is resumed.
        MpTraceRecorderManager.getInstance().removeListener();
        if (mBearingProvider != null) {
            mBearingProvider.stop();
        }
        if (startHikeFragment != null && startHikeFragment.isVisible()) {
            startHikeFragment.dismiss();
        }
        try {
            // Any exception from the details manager is only logged, so onPause always completes.
            MpMapDetailsManager.getInstance(getActivity(), false).removeListener();
        } catch (Exception e) {
            Log.i("mapFragment", " pause " + e.getMessage());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e(TAG, " =======> onStop");
        // The scene view is paused on stop but resumed on every resume. onResume also runs after a
        // pause with no stop.
        sceneView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.i("onCreateView", "onResume");
        sceneView.resume();

        // Cleared before the bearing provider restarts, so only readings taken after this resume
        // decide the magnetic-zone state.
        mLocationInMagneticZone = false;
        if (mBearingProvider != null) {
            mBearingProvider.start();
        }
        Log.e("isEndHike", " " + isEndHike);
        // Once the hike has ended, resuming stops the tracking service instead of registering this
        // fragment as a listener again.
        if (!isEndHike) {
            MpMapDetailsManager.getInstance(getActivity(), false).setmListener(this);
            LocationManager manager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            // The no-GPS prompt appears on every resume while GPS is off and the hike is running.
            if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                MpGpsLocationHelper.buildAlertMessageNoGps(getActivity());
            }
            MpTraceRecorderManager.getInstance().addTrakingListener(this);
        } else {
            MpTraceRecorderManager.getInstance().stopService(getActivity());
            MpTraceRecorderManager.getInstance().removeListener();
        }
        MpSettingsManager.getInstance();
        // Settings are read again on each resume, so changes made while paused take effect.
        settings = MpSettingsManager.getAllSettings(getActivity());
        Log.e("Mapfragment", "onResume");
    }

    /**
     * We set here the destruction of the Mp3DMapFragment
     */

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("MapFragment", "onDestroy");
        // The scene view is disposed here and must not be paused or resumed afterwards.
        sceneView.dispose();
        // An exception in any step skips every later step in this block, including stopping the
        // service and clearing the keep-screen-on flag.
        try {
            NotificationManager notificationManager = ((NotificationManager) getActivity().getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE));
            notificationManager.cancelAll();
            notificationManager.cancel(-1);
            if (ttsManager != null) {
                ttsManager.shutDown();
            }
            allMarkers.clear();
            allMarkersPartner.clear();
            alltracepoints.clear();
            correctWayPoints.clear();
            poiSavedDataMap.clear();
            MpTraceRecorderManager.getInstance().stopService(getActivity());
            MpTraceRecorderManager.getInstance().removeListener();
            getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } catch (Exception e) {
            Log.i("Exception unbindDr", ":::" + e.getMessage());
        }
    }

    /**
     * We set here the destruction of the Mp3DMapFragment's view
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("MapFragment", "onDestroyView");
        // killService is a one-shot skip. When false, the tracking service survives this view
        // destruction once, and the flag resets so the next destruction stops it.
        if (killService) {
            MpTraceRecorderManager.getInstance().stopService(getActivity());
            MpTraceRecorderManager.getInstance().removeListener();
        } else {
            killService = true;
        }
        if (view != null) {
            // A null list throws here, and the clears after it are skipped silently.
            try {
                allMarkers.clear();
                allMarkersPartner.clear();
                alltracepoints.clear();
                correctWayPoints.clear();
                poiSavedDataMap.clear();
            } catch (Exception e) {
            }
        } else {
            Log.i("onDestroyView", "view is NULL");
        }
        MpMapDetailsManager.getInstance().onDestroy();
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (ttsManager != null) {
            ttsManager.shutDown();
        }
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        if (context instanceof OnFragment3DMapInteractionListener) {
            mListener = (OnFragment3DMapInteractionListener) context;
        } else {
            // The host context must implement OnFragment3DMapInteractionListener, or attaching
            // fails.
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
        // Called only after mListener is assigned, so it always goes to the host.
        mListener.addSpeakingTrackingListener();
    }

    @Override
    public void onDetach() {
        MpTraceRecorderManager.getInstance().removeSpeakingTrackingListener();
        // The listener is still set here. It is cleared only at the end of onDetach.
        mListener.onFragmentMapClearResultQuizInteraction();

        if (popupMapMenu != null) {
            popupMapMenu.dismiss();
            touchWrapper.setVisibility(View.GONE);
        }
        if (ContainerEndHike != null)
            ContainerEndHike.setVisibility(View.GONE);
        super.onDetach();
        Log.e("MapFragment", "onDetach");

        if (chronometerPersist != null) {
            chronometerPersist.stopChronometer();
            // -1 means no elapsed time has been recorded.
            timeElapsedGlobal = -1;
        }
        mListener = null;
    }

    private void initProgressInMyProgressView() {
        // With no track, or a track without a reference, nothing is initialised.
        if (track != null) {
            if (track.getReference() != null) {
                MpDownloadsVerificationHelper.renameResourceFile(track.getTravelId(), track.getReference());
                String trackProgressDefaultImagePath = MpTracksZippedFileHelper.getTrackProgressDefaultImagePath(track.getTravelId(), track.getReference(), false);
                String trackColoredDefaultImagePath = MpTracksZippedFileHelper.getTrackColoredDefaultImagePath(track.getTravelId(), track.getReference(), false);

                Drawable tickLogoDrawable = getResources().getDrawable(R.drawable.progress_bar);
                int durationMinutes = track.getDurationInMinutes();
                try {
                    initTrackProgress(trackProgressDefaultImagePath, trackColoredDefaultImagePath, tickLogoDrawable, durationMinutes);
                    // The bar always starts at 0% after setup. Any failure is logged and leaves
                    // the bar uninitialised.
                    setTrackProgressPourcent(0);
                } catch (Exception e) {
                    Log.i("Exception", e.toString());
                }
            }
        }

    }

    private void initProgress() {
        if (track != null) {
            if (track.getReference() != null) {
                MpDownloadsVerificationHelper.renameResourceFile(track.getTravelId(), track.getReference());
                int durationMinutes = track.getDurationInMinutes();
                try {
                    initCustomTrackProgress(durationMinutes);
                    // Starts the custom bar at 0%. A failure is only logged.
                    setCustomTrackProgressPourcent(0);
                } catch (Exception e) {
                    Log.i("customTrackProgress", " Exception2" + e.getMessage());
                }
            }
        }
    }

    /**
     * This function is used to initialize the Progress bar components
     *
     * @param trackDuration the duration of the track
     */
    public void initCustomTrackProgress(int trackDuration) {
        this.trackCustomDuration = trackDuration;
        trackPourcentTextView.setText("0%");
        updateCustomTrackProgressTimer(0);
    }

    /**
     * This function is used to calculate the waiting time
     *
     * @param pourcent the pourcentage of the track
     */
    private void updateCustomTrackProgressTimer(double pourcent) {
        // Linear estimate: a 120 minute track at 25% leaves 120 / 100 * 75 = 90 minutes.
        double remainigTime = trackCustomDuration / 100 * (100 - pourcent);
        String remainingTimeString = MpUtils.durationFormatter(remainigTime);
        // Every whitespace character is removed from the formatted duration, not just the outer
        // ones.
        final String finalRemaingTimeString = remainingTimeString.replaceAll("\\s+", "");
        if (isWaitMode) {
            trackTimeTextView.setText(finalRemaingTimeString);
            waitTimeTextView.setText(getActivity().getString(R.string.wait_time));
        } else {
            waitTimeTextView.setText(getActivity().getString(R.string.progression_detail_arriving_time));
            Calendar calendar = Calendar.getInstance();
            // Arrival time is now plus the remaining minutes, truncated to whole minutes. Calendar
            // wraps past midnight, so 23:30 plus 90 gives 01:00.
            calendar.add(Calendar.MINUTE, (int) remainigTime);
            int hours = calendar.get(Calendar.HOUR_OF_DAY);
            int minutes = calendar.get(Calendar.MINUTE);
            // Zero-padded 24-hour clock, so 9:05 shows as "09:05".
            trackTimeTextView.setText("" + String.format("%02d", hours) + ":" + String.format("%02d", minutes));
        }

    }

    public void setCustomTrackProgressPourcent(Integer pourcent) {
        // Dividing by 100 and multiplying by 100 gives back the percentage as a double, e.g. 40
        // becomes 40.0.
        final double progress = ((double) pourcent) / 100 * 100;
        Log.i("CustomTrackProgress", "percent=" + progress);
        final int clipChild = (int) Math.floor((((double) pourcent) / 100) * 10000);
        trackPourcentTextView.setText(pourcent + "%");
        updateCustomTrackProgressTimer(progress);

        String[] pogressionInfos = getActivity().getResources().getStringArray(R.array.Progression_3d);
        // R.array.Progression_3d must hold at least three entries. The third is the prefix for the
        // percentage label.
        MpSdkNavigationInteraction.getINSTANCE().getSdkNavigationInteractionListener().onSendTrackEventAnalytics(pogressionInfos[0], pogressionInfos[1], pogressionInfos[2] + pourcent + "%");
    }

    /**
     * Function to drow the progress bar
     *
     * @param backgroundDrawableDefaultPath the default drawable path
     * @param progressDrawablePath          the progress drawable path
     * @param tickLogoDrawable              the indicator drawable
     * @param duration                      the whole duration of the track
     */
    public void initTrackProgress(final String backgroundDrawableDefaultPath, final String progressDrawablePath, final Drawable tickLogoDrawable, int duration) {
        this.trackDuration = duration;


        if (indicatorImageView != null) {
            indicatorImageView.setImageDrawable(tickLogoDrawable);
        }
        // The background image is loaded only if the file exists. Otherwise the view keeps its
        // current image.
        if (new File(backgroundDrawableDefaultPath).exists()) {
            Glide
                    .with(getActivity())
                    .load(backgroundDrawableDefaultPath)
                    .into(backgroundDrawableImageView);
        }

        if (new File(progressDrawablePath).exists()) {
            Bitmap logoImage = BitmapFactory.decodeFile(progressDrawablePath);
            if (logoImage != null) {
                imageDrawableColored = new BitmapDrawable(getResources(), logoImage);
            }
        }

        // If the progress file is missing or cannot be decoded, imageDrawableColored keeps the
        // bitmap from an earlier call, or stays null.
        if (imageDrawableColored != null) {
            // Anchored left and clipped horizontally, so the coloured image fills from left to
            // right as the level rises.
            mClipDrawableConstructor = new ClipDrawable(imageDrawableColored, Gravity.LEFT, ClipDrawable.HORIZONTAL);
        }
        // Posted to the UI thread, so this method can be called from any thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                trackPourcentTextView2.setText("0 %");
                trackPourcentTextView2.invalidate();
                trackPourcentTextView2.requestLayout();
                updateTimer(0);
            }
        });
    }

    public void setTrackProgressPourcent(Integer pourcent) {
        // This is a fraction from 0 to 1 (40 becomes 0.4). updateTimer gets it back as a
        // percentage.
        final double progress = ((double) pourcent) / 100;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (mClipDrawableConstructor != null) {
                    progressDrawableImageView.setImageDrawable(mClipDrawableConstructor);
                }
                if (progressDrawableImageView != null) {
                    // The view's drawable must be a ClipDrawable here, or this cast throws.
                    mClipDrawableBase = (ClipDrawable) progressDrawableImageView.getDrawable();
                }

                // ClipDrawable levels run from 0 to 10000, so a fraction of 0.37 gives level 3700
                // and shows the left 37% of the coloured image.
                final int clipChild = (int) Math.floor((progress) * 10000);
                if (mClipDrawableBase != null) {
                    mClipDrawableBase.setLevel(clipChild);
                }

                // The measured width is only reliable once layout has run, so the indicator is
                // placed in a one-shot pre-draw listener. Returning true lets the frame draw.
                backgroundDrawableImageView.getViewTreeObserver().addOnPreDrawListener(
                        new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                // Remove after the first run so it doesn't fire forever
                                backgroundDrawableImageView.getViewTreeObserver().removeOnPreDrawListener(this);
                                int imageWidth = backgroundDrawableImageView.getMeasuredWidth();
                                // Integer math on the measured width: a width of 600 px at 25
                                // gives 150 px. Subtracting half the indicator width centres the
                                // indicator on the edge of the progress, so the margin is negative
                                // near 0%.
                                int currentProgressWidth = (imageWidth * pourcent / 100);

                                // position indicator logo
                                int logoWidth = getResources().getDrawable(R.drawable.progress_bar).getIntrinsicWidth() / 2;
                                FrameLayout.LayoutParams paramsIndicator = new FrameLayout.LayoutParams(
                                        FrameLayout.LayoutParams.WRAP_CONTENT,
                                        FrameLayout.LayoutParams.WRAP_CONTENT
                                );
                                paramsIndicator.setMargins(currentProgressWidth - logoWidth, 0, 0, 0);

                                indicatorImageView.setLayoutParams(paramsIndicator);

                                indicatorImageView.invalidate();
                                indicatorImageView.requestLayout();
                                return true;
                            }
                        }
                );

                trackPourcentTextView2.setText(String.valueOf(pourcent) + "%");
                trackPourcentTextView2.invalidate();
                trackPourcentTextView2.requestLayout();

                updateTimer(progress * 100);
            }
        });
    }

    /**
     * Function that calculate the waiting time
     */
    public void updateTimer(double pourcent) {
        // Minutes per percent of the track: 120 minutes gives 1.2, so 60% done leaves 1.2 * 40 =
        // 48 minutes.
        durationPersent = trackDuration / 100;
        remainingPercentage = 100 - pourcent;
        // This equals the given percentage, truncated to an int. It is only logged.
        int realPourcentageLeft = (int) (100 - remainingPercentage);

        Log.e("Pourcentage", "Parcours" + " =======> " + realPourcentageLeft);

        remainigTime = durationPersent * remainingPercentage;

        String remainingTimeString = MpUtils.durationFormatter(remainigTime);
        final String finalRemaingTimeString = remainingTimeString.replaceAll("\\s+", "");

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                trackTimeTextView2.setText(finalRemaingTimeString);
                trackTimeTextView2.invalidate();
                trackTimeTextView2.requestLayout();
            }
        });
    }


    /**
     * This function is used to initialize all views and recover data from shared preferences
     */
    private void initViews() {
        ttsManager = new MpTTSManager();
        ttsManager.init(getActivity());
        if (playToolbarLayout != null) {
            playToolbarLayout.setVisibility(View.GONE);// Init state
            playToolbarLayout.setEnabled(false);
        }
        if (progressionPointsListLayout != null)
            progressionPointsListLayout.setVisibility(View.VISIBLE);

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");

        if (listShare != null) {
            listShare.setVisibility(View.GONE);
        }

        // listShare must be bound here, because setAdapter is called on it directly.
        activities = getActivity().getPackageManager().queryIntentActivities(shareIntent, 0);
        adapterShare = new MpShareAdapter(getActivity(), activities.toArray());
        listShare.setAdapter(adapterShare);

        //Recover persist data
        SharedPreferences preferences = getActivity().getSharedPreferences("ChronometerSample", Context.MODE_PRIVATE);
        // Chronometer state is kept in the "ChronometerSample" preferences, so elapsed time can be
        // restored when the view is rebuilt.
        chronometerPersist = MpChronometerPersist.getInstance(progressionTimeElapsedValue, preferences);
        chronometerPersist.hourFormat(true);
        progressionTimeElapsedValue.setText("00:00:00");
        if (progressionPointsValues != null)
            progressionPointsValues.setVisibility(View.VISIBLE);
        relativeMap.setBackgroundColor(getActivity().getResources().getColor(R.color.transparent));
        if (touchWrapper != null) {
            touchWrapper.setVisibility(View.GONE);
        }
        if (touchWrapperShare != null) {
            touchWrapperShare.setVisibility(View.GONE);
        }
        warningButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isWarningButtonClicked decides which dialog opens. This listener does not change
                // it.
                if (!isWarningButtonClicked)
                    showDisableAlertDialog();
                else
                    showEnableAlertDialog();
            }
        });
    }
}
