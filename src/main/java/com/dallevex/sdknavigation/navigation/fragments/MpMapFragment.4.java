package com.dallevex.sdknavigation.navigation.fragments;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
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
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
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
 * Activities that contain this fragment must implement the
 * {@link MpMapFragment.OnFragmentMapInteractionListener} interface
 * to handle interaction events.
 */
public class MpMapFragment extends Fragment implements MpTraceRecorderManager.TrakingServiceListener, GoogleMap.OnMapLoadedCallback, MpBearingToNorthProvider.ChangeEventListener, GoogleMap.OnMarkerClickListener, MpAlertDialogFragmentCallback, OnMapReadyCallback, MpMapDetailsManager.OnMapDetailIsReady, View.OnClickListener {
    private static final String TAG = MpMapFragment.class.getSimpleName();
    View relativeMap;
    RelativeLayout ContainerEndHike;
    private View view;
    TextView waitTimeTextView;
    private PopupWindow popupMapMenu;
    Chronometer progressionTimeElapsedValue;
    TextView progressionPointsValues;
    private MpChronometerPersist chronometerPersist;
    RelativeLayout progressionPointsListLayout;
    LinearLayout suggestionToolbarLayout;
    private String suggestionMail;
    ImageView btnSuggestion;
    ListView listShare;
    RelativeLayout playToolbarLayout;
    ImageView warningButton;
    private List<MpGpxPoint> alltracepoints;
    private ArrayList<LatLng> correctWayPoints;
    private ArrayList<MpCustomMarker> allMarkers = new ArrayList<>();
    private ArrayList<MpCustomMarker> allMarkersPartner = new ArrayList<>();
    private MpAlertDialogFragment startHikeFragment;
    private OnFragmentMapInteractionListener mListener;
    private List activities;
    private MpShareAdapter adapterShare;
    private boolean isWarningButtonClicked = false;
    View touchWrapper;
    View touchWrapperShare;
    private boolean isEndHike = false;
    /**
     * Defaults to true, so the tracking service is stopped whenever the view is destroyed unless
     * this was cleared beforehand.
     */
    private boolean killService = true;
    private MpTTSManager ttsManager = null;

    private HashMap<String, String> poiSavedDataMap = new HashMap<>();

    private MpBearingToNorthProvider mBearingProvider;
    LocationManager manager;
    private MpHike track;
    ImageView indicatorImageView;
    ImageView progressDrawableImageView;
    ImageView backgroundDrawableImageView;

    // -------------------------------------------
    // the ClipDrawable to control track progress
    // -------------------------------------------
    private ClipDrawable mClipDrawableBase;
    private ClipDrawable mClipDrawableConstructor;
    public double durationPersent = 0;
    public double remainigTime = 0;

    /**
     * -1 means no elapsed time has been recorded. onDetach resets it to this value.
     */
    private long timeElapsedGlobal = -1;

    // remaining percentage of the track
    public double remainingPercentage;
    private double trackDuration = 0;
    private double trackCustomDuration = 0;

    private Drawable imageDrawableColored;

    private MpSettings settings;

    /**
     * true shows the remaining duration. false shows the arrival clock time.
     */
    private boolean isWaitMode = true;

    TextView trackPourcentTextView;
    TextView trackPourcentTextView2;
    TextView trackTimeTextView;
    TextView trackTimeTextView2;

    /**
     * Registered only for connectivity broadcasts, and it takes no action on them.
     */
    private BroadcastReceiver connectionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };

    private void mailSuggestionEnable() {

        // ImageView.setAlpha(int) takes 0 to 255, so 70 dims the button to roughly a quarter of
        // full opacity. The else branch does not restore the alpha.
        if (suggestionMail == null || suggestionMail.isEmpty()) {
            suggestionToolbarLayout.setClickable(false);
            btnSuggestion.setAlpha(70);
        } else {
            suggestionToolbarLayout.setClickable(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Listeners removed here are added back in onResume, so no callbacks reach a paused
        // fragment.
        MpTraceRecorderManager.getInstance().removeListener();

        if (mBearingProvider != null)
            mBearingProvider.stop();

        if (startHikeFragment != null && startHikeFragment.isVisible())
            startHikeFragment.dismiss();

        try {
            MpMapDetailsManager.getInstance(getActivity(), false).removeListener();
        } catch (Exception e) {
            Log.i("mapFragment", " pause " + e.getMessage());
        }
    }

    @Override
    public void onStop() {
        try {
            // unregisterReceiver throws if the receiver is not registered, which happens when
            // registration failed silently in onResume. Hence the catch.
            if (getActivity() != null)
                getActivity().unregisterReceiver(connectionReceiver);
        } catch (Exception e) {
            Log.e("Exception", "unregisterReceiver" + e.getMessage());
        }
        super.onStop();
        Log.e(TAG, " =======> onStop");

    }

    @Override
    public void onResume() {
        super.onResume();

        Log.i("onCreateView", "onResume");
        setUpMapIfNeeded();
        if (mBearingProvider != null)
            mBearingProvider.start();

        // Registration failures are swallowed. onStop tolerates an unregistered receiver.
        try {
            IntentFilter intentFilter = new IntentFilter(
                    ConnectivityManager.CONNECTIVITY_ACTION);
            getActivity().registerReceiver(connectionReceiver, intentFilter);
        } catch (Exception e) {
        }

        Log.e("isEndHike", " " + isEndHike);
        // Once the hike has ended, resuming stops the tracking service instead of listening to it
        // again.
        if (!isEndHike) {
            MpMapDetailsManager.getInstance(getActivity(), false).setmListener(MpMapFragment.this);
            manager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);

            // The no-GPS prompt is shown on every resume while the GPS provider is disabled.
            if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                MpGpsLocationHelper.buildAlertMessageNoGps(getActivity());
            }

            MpTraceRecorderManager.getInstance().addTrakingListener(this);
        } else {
            MpTraceRecorderManager.getInstance().stopService(getActivity());
            MpTraceRecorderManager.getInstance().removeListener();
        }

        MpSettingsManager settingsManager = MpSettingsManager.getInstance();
        MpSettings settings = settingsManager.getAllSettings(getActivity());
        // Settings are reloaded on every resume. The local variable shadows the field until this
        // assignment.
        this.settings = settings;

        Log.e("Mapfragment", "onResume");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("MapFragment", "onDestroy");
        try {
            // All steps share one try block. The first exception skips every remaining step,
            // including stopping the service and clearing the keep-screen-on flag, and is only
            // logged.
            NotificationManager mgr = (NotificationManager)
                    getActivity().getApplicationContext()
                            .getSystemService(Context.NOTIFICATION_SERVICE);
            mgr.cancelAll();
            mgr.cancel(-1);
            if (null != ttsManager) {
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("MapFragment", "onDestroyView");
        // killService is a one-shot flag. When it is false, the service survives this view
        // teardown, and the flag is reset so the next teardown stops it.
        if (killService) {
            MpTraceRecorderManager.getInstance().stopService(getActivity());
            MpTraceRecorderManager.getInstance().removeListener();
        } else {
            killService = true;
        }

        if (null != view) {
            try {
                allMarkers.clear();
                allMarkersPartner.clear();
                alltracepoints.clear();
                correctWayPoints.clear();
                poiSavedDataMap.clear();
            } catch (Exception ignored) {
            }
        } else {
            Log.i("onDestroyView", "view is NULL");
        }

        MpMapDetailsManager.getInstance().onDestroy();
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (null != ttsManager) {
            ttsManager.shutDown();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener or attaching fails. The speaking listener added
        // here is removed in onDetach.
        if (context instanceof OnFragmentMapInteractionListener) {
            mListener = (OnFragmentMapInteractionListener) context;

            mListener.addSpeakingTrackingListener();
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        MpTraceRecorderManager.getInstance().removeSpeakingTrackingListener();
        // The host is notified while mListener is still set. It is nulled only at the end of this
        // method.
        mListener.onFragmentMapClearResultQuizInteraction();
        if (popupMapMenu != null) {
            popupMapMenu.dismiss();
            touchWrapper.setVisibility(View.GONE);
        }
        if (ContainerEndHike != null) {
            ContainerEndHike.setVisibility(View.GONE);
        }
        super.onDetach();
        Log.e("MapFragment", "onDetach");
        if (null != chronometerPersist) {
            chronometerPersist.stopChronometer();
            // -1 marks that no elapsed time is held.
            timeElapsedGlobal = -1;
        }
        mListener = null;

    }

    private void initProgressInMyProgressView() {
        // Without a track, or without a reference, progress is left uninitialised.
        if (null == track) {
            return;
        }

        if (null != track.getReference()) {
            // Runs before the image paths are built and their files are checked.
            MpDownloadsVerificationHelper.renameResourceFile(track.getTravelId(), track.getReference());
            final String trackProgressPath =
                    MpTracksZippedFileHelper.getTrackProgressDefaultImagePath(track.getTravelId(), track.getReference(), false);
            final String trackColoredPath =
                    MpTracksZippedFileHelper.getTrackColoredDefaultImagePath(track.getTravelId(), track.getReference(), false);

            Drawable drawableProgress =
                    getResources().getDrawable(R.drawable.progress_bar);
            final int trackDuration = track.getDurationInMinutes();

            // Failures are only logged, which leaves the progress views in their previous state.
            try {
                initTrackProgress(trackProgressPath, trackColoredPath, drawableProgress,
                        trackDuration);
                setTrackProgressPourcent(0);
            } catch (Exception e) {
                Log.i("Exception", e.toString());
            }

        }
    }

    private void initProgress() {
        if (null == track) {
            return;
        }

        if (null != track.getReference()) {
            MpDownloadsVerificationHelper.renameResourceFile(track.getTravelId(), track.getReference());

            final int trackDuration = track.getDurationInMinutes();
            try {
                initCustomTrackProgress(trackDuration);
                setCustomTrackProgressPourcent(0);
            } catch (Exception e) {
                Log.i("customTrackProgress", " Exception2" + e.getMessage());
            }
        }
    }

    /**
     * Custom progress uses only the text views. No images are loaded.
     */
    public void initCustomTrackProgress(int trackDuration) {
        trackCustomDuration = trackDuration;
        trackPourcentTextView.setText("0%");
        updateCustomTrackProgressTimer(0);
    }

    private void updateCustomTrackProgressTimer(double percentage) {
        // Same derivation as updateTimer, but based on trackCustomDuration and without touching
        // the public fields.
        double customTrackDuration = trackCustomDuration / 100;
        double remainingPercentage = 100 - percentage;
        double remainigTime = customTrackDuration * remainingPercentage;

        String remaingTimeString = MpUtils.durationFormatter(remainigTime);
        // Removes every whitespace character from the formatted duration, not only leading and
        // trailing ones.
        String finalRemaingTimeString = remaingTimeString.replaceAll("\\s+", "");
        // In wait mode the remaining duration is shown. Otherwise the expected arrival clock time
        // is shown.
        if (isWaitMode) {
            trackTimeTextView.setText(finalRemaingTimeString);
            waitTimeTextView.setText(getActivity().getString(R.string.wait_time));

        } else {
            waitTimeTextView.setText(getActivity().getString(R.string.progression_detail_arriving_time));
            Calendar cal = Calendar.getInstance();
            // Remaining minutes are truncated, so 84.9 adds 84 minutes. HOUR_OF_DAY gives a
            // 24-hour "HH:mm" display.
            cal.add(Calendar.MINUTE, (int) (remainigTime));
            int hour = cal.get(Calendar.HOUR_OF_DAY);
            int minute = cal.get(Calendar.MINUTE);
            trackTimeTextView.setText(String.format("%02d", hour) + ":"
                    + String.format("%02d", minute));
        }
    }

    public void setCustomTrackProgressPourcent(Integer percent) {

        // Dividing and then multiplying by 100 turns the Integer into a double percent, so 42
        // becomes 42.0. A null percent fails on unboxing here.
        double tmp = percent / 100.00;
        double progressionPercent = tmp * 100.00;
        Log.i("CustomTrackProgress", "percent=" + progressionPercent);
        int percentToFloor = (int) Math.floor(tmp * 10000);
        trackPourcentTextView.setText(percent + "%");

        updateCustomTrackProgressTimer(progressionPercent);

        String[] ids = getActivity().getResources().getStringArray(R.array.Progression);

        // Relies on the Progression array having at least three entries. The third entry is used
        // as a prefix for the percent, for example "...42%".
        MpSdkNavigationInteraction.getINSTANCE().getSdkNavigationInteractionListener().onSendTrackEventAnalytics(ids[0], ids[1], ids[2]+percent+"%");

    }

    public void initTrackProgress(String trackBackgroundPath, String trackColoredImagePath,
                                  Drawable seekBarProgressDrawable, int trackDuration) {
        this.trackDuration = trackDuration;

        if (indicatorImageView != null) {
            indicatorImageView.setImageDrawable(seekBarProgressDrawable);
        }

        // Each image is used only when its file exists on disk. Otherwise the view keeps its
        // current content.
        File trackBackgroundImageFile = new File(trackBackgroundPath);
        if (trackBackgroundImageFile.exists())
            Glide.with(getActivity()).load(trackBackgroundPath).into(backgroundDrawableImageView);

        File trackProgressImageFile = new File(trackColoredImagePath);
        if (trackProgressImageFile.exists()) {
            Bitmap bm = BitmapFactory.decodeFile(trackColoredImagePath);
            // If decoding fails, the field keeps the drawable from any earlier call rather than
            // being cleared.
            if (null != bm) {
                imageDrawableColored = new BitmapDrawable(getResources(), bm);
            }
        }

        if (imageDrawableColored != null)
            mClipDrawableConstructor = new ClipDrawable(imageDrawableColored, Gravity.LEFT, ClipDrawable.HORIZONTAL);

        // runOnUiThread runs the block at once when already on the UI thread, and posts it
        // otherwise.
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

    /**
     * Updates the progress image, the indicator position and the remaining time.
     *
     * @param aValue progress in percent.
     */
    public void setTrackProgressPourcent(final Integer aValue) {
        // All view updates for this percent run on the UI thread.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (mClipDrawableConstructor != null)
                    progressDrawableImageView.setImageDrawable(mClipDrawableConstructor);

                // The image view must hold a ClipDrawable at this point. If no coloured image was
                // decoded, whatever drawable is already set is cast.
                if (progressDrawableImageView != null)
                    mClipDrawableBase = (ClipDrawable) progressDrawableImageView.getDrawable();

                double tmp = aValue / 100.00;
                // ClipDrawable levels run from 0 (nothing shown) to 10000 (fully shown), so the
                // percent is scaled by 100. For example, 42 gives 0.42, then 4200, which reveals
                // the left 42% of the coloured image.
                int percentToFloor = (int) Math.floor(tmp * 10000);
                if (mClipDrawableBase != null)
                    mClipDrawableBase.setLevel(percentToFloor);

                // --------------------------------------------------------------------
                // Position the indicator once the background image has been measured
                // --------------------------------------------------------------------
                backgroundDrawableImageView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @SuppressWarnings("deprecation")
                    @Override
                    public boolean onPreDraw() {
                        // Each call adds a new pre-draw listener, so it removes itself on first
                        // use. Without this, listeners would pile up and reposition the indicator
                        // on every frame.
                        backgroundDrawableImageView.getViewTreeObserver().removeOnPreDrawListener(this);

                        // -----------------------------------------------
                        // Width of back-ground image
                        // -----------------------------------------------
                        int backgroundWidth = backgroundDrawableImageView.getMeasuredWidth();
                        // Integer arithmetic. A 600 px background at 42% gives 600 * 42 / 100 =
                        // 252 px. Half the indicator's intrinsic width is then subtracted so the
                        // indicator is centred on that point. At 0% the left margin is negative
                        // (for example -20 for a 40 px indicator).
                        int finalWidth = backgroundWidth * aValue / 100;

                        Drawable drawable = getResources().getDrawable(R.drawable.progress_bar);
                        int imgProgressWidth = drawable.getIntrinsicWidth();
                        int finalMargin = finalWidth - imgProgressWidth / 2;
                        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        lp.setMargins(finalMargin, 0, 0, 0);
                        indicatorImageView.setLayoutParams(lp);
                        indicatorImageView.invalidate();
                        indicatorImageView.requestLayout();
                        return true;
                    }
                });

                trackPourcentTextView2.setText(String.valueOf(aValue) + "%");
                trackPourcentTextView2.invalidate();
                trackPourcentTextView2.requestLayout();
                // Converts back to a double percent for the remaining-time calculation.
                updateTimer(tmp * 100);
            }
        });

    }


    public void updateTimer(double percentage) {
        // trackDuration is in minutes, so this is minutes per percent. For a 120 min track at 30%:
        // 1.2 * 70 = 84 min remaining. This also overwrites the public fields durationPersent,
        // remainingPercentage and remainigTime.
        durationPersent = trackDuration / 100.00;
        remainingPercentage = 100 - percentage;
        Log.e("Pourcentage", "Parcours =======> " + ((int) (100 - remainingPercentage)));
        remainigTime = (durationPersent * remainingPercentage);
        String remaingTimeString = MpUtils.durationFormatter(remainigTime);
        final String finalRemaingTimeString = remaingTimeString.replaceAll("\\s+", "");

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                trackTimeTextView2.setText(finalRemaingTimeString);
                trackTimeTextView2.invalidate();
                trackTimeTextView2.requestLayout();
            }
        });
    }

    private void initViews() {
        ttsManager = new MpTTSManager();
        ttsManager.init(getActivity());

        if (playToolbarLayout != null) {
            playToolbarLayout.setVisibility(View.GONE);
            playToolbarLayout.setEnabled(false);
        }

        if (progressionPointsListLayout != null) {
            progressionPointsListLayout.setVisibility(View.VISIBLE);
        }

        //Share init manager list
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        if (listShare != null) {
            listShare.setVisibility(View.GONE);
        }
        // The share list holds every activity that accepts plain-text ACTION_SEND. It may be
        // empty.
        activities = getActivity().getPackageManager().queryIntentActivities(sendIntent, 0);
        adapterShare = new MpShareAdapter(getActivity(), activities.toArray());
        listShare.setAdapter(adapterShare);
        // Elapsed time is kept through these private preferences by the chronometer helper.
        SharedPreferences preferences = getActivity().getSharedPreferences("ChronometerSample", Context.MODE_PRIVATE);
        chronometerPersist = MpChronometerPersist.getInstance(progressionTimeElapsedValue, preferences);
        chronometerPersist.hourFormat(true);
        progressionTimeElapsedValue.setText("00:00:00");

        if (progressionPointsValues != null)
            progressionPointsValues.setVisibility(View.VISIBLE);
        relativeMap.setBackgroundColor(getActivity().getResources().getColor(R.color.transparent));
        if (touchWrapper != null)
            touchWrapper.setVisibility(View.GONE);
        if (touchWrapperShare != null)
            touchWrapperShare.setVisibility(View.GONE);

        // Which dialog opens depends on isWarningButtonClicked. This listener itself never changes
        // the flag.
        warningButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isWarningButtonClicked)
                    showDisableAlertDialog();
                else
                    showEnableAlertDialog();
            }
        });


    }

    /**
     * Callbacks the host activity must provide. onAttach rejects any context that does not
     * implement them.
     */
    public interface OnFragmentMapInteractionListener {
        void onFragmentMapCreateNativeFragmentInteraction(ArrayList<MpDetailsPoi> currentList, String title, String Desc, final String POIType,
                                                          final String FragmentTag, final boolean showFooter, final boolean showhelp, final boolean showReturnView, final boolean showShareView);

        void displayEndOfTrack();

        void onCguUrlClick(String link);

        void showProgress();

        void hideProgress();

        void callPhone(String number);

        void onFragmentMapSendTrackInteraction(List<MpPoiList> poiList);

        void onFragmentMapClearResultQuizInteraction();

        void onFragmentMapClearViewInteraction(boolean isFromButton);

        void onFragmentLineProgress(List<MpGpxPoint> tracepoints, MpHike track);

        void addSpeakingTrackingListener();
    }

}
