package com.dallevex.sdknavigation.navigation.fragments;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.mapping.view.Camera;
import com.esri.arcgisruntime.mapping.view.SceneView;
import com.dallevex.sdknavigation.R;
import com.dallevex.sdknavigation.api.RestClient;
import com.dallevex.sdknavigation.api.model.EndOfHikeResponse;
import com.dallevex.sdknavigation.navigation.adapter.MpSpinnerRealTimeSettingsAdapter;
import com.dallevex.sdknavigation.navigation.delegate.MpTraceRecorderManager;
import com.dallevex.sdknavigation.navigation.manager.MpMapDetailsManager;
import com.dallevex.sdknavigation.navigation.manager.MpSettingsManager;
import com.dallevex.sdknavigation.navigation.models.MpEndOfHike;
import com.dallevex.sdknavigation.navigation.models.MpHike;
import com.dallevex.sdknavigation.navigation.models.MpSettings;
import com.dallevex.sdknavigation.navigation.ui.MpAlertDialogFragmentCallback;
import com.dallevex.sdknavigation.navigation.utils.MpBearingToNorthProvider;
import com.dallevex.sdknavigation.poinative.model.MpDetailsPoi;
import com.dallevex.sdknavigation.poinative.model.MpPoiList;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.warkiz.widget.IndicatorSeekBar;
import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Suppresses warnings for the older resource getters used below: getDrawable(int), getColor(int)
 * and getColorStateList(int).
 */
@SuppressWarnings("deprecation")
public class Mp3DMapFragment extends Fragment implements MpTraceRecorderManager.TrakingServiceListener, MpBearingToNorthProvider.ChangeEventListener, MpAlertDialogFragmentCallback, View.OnClickListener, MpMapDetailsManager.OnMapDetailIsReady {

    private OnFragment3DMapInteractionListener mListener;

    MpHike track;
    SceneView sceneView;

    String resultatQuizz = "0";
    /**
     * Stays "-1" until updateQuizResult receives a non-null result.
     */
    String resultatQuizzFinale = "-1";
    String comments = "";
    int nbCorrectResponse = 0;
    int totalResponse = 0;
    /**
     * Defaults sent with the end-of-hike evaluation if the user never changes them.
     */
    int toughness = 1;
    int note = 0;
    TextView progressQuizzValueTextview;

    Context mContext;
    private MpSettings settings;
    private String userId;
    private String cguUrl;

    private Camera mZoomedOut;
    private Camera mZoomedIn;


    private boolean goToHome = false;
    /**
     * Takes the values 1, 2 or 3, which are mapped to and from the real-time spinner positions.
     * Persisted only by saveSettings.
     */
    private int trackingStatus = 2;
    private View view;
    private Integer currentPosition = 0;
    /**
     * Chooses which of the two time displays setCustomTrackProgressPourcent and
     * setTrackProgressPourcent show.
     */
    private boolean isWaitMode = true;

    @Override
    public void onDialogFragmentPositiveClick() {
        //not used
    }

    @Override
    public void onDialogFragmentNegativeClick() {
        //not used
    }

    @Override
    public void onDialogFragmentNeutralClick() {
        //not used
    }

    @Override
    public void onDialogFragmentCancelled() {
        //not used
    }

    /**
     * Implemented by the host. It provides progress display, navigation and the native detail
     * screens.
     */
    public interface OnFragment3DMapInteractionListener {
        void onFragmentMapSendTrackInteraction(List<MpPoiList> pointList);

        void onFragmentMapClearViewInteraction(boolean mIsDisplayingMapFull);

        void showProgress();

        void hideProgress();

        void addSpeakingTrackingListener();

        void callPhone(String phoneNumber);

        void onCguUrlClick(String cguUrl);

        void onFragmentMapClearResultQuizInteraction();

        void onFragmentMapCreateNativeFragmentInteraction(ArrayList<MpDetailsPoi> model, String title, String subTitle1, String subTitle2, String description, boolean canBuy, boolean canBook,
                                                          boolean canDownload, boolean isOfficial);

        void displayEndOfTrack();
    }

    @Override
    public void detailMapIsReady() {
        //not used
    }

    /**
     * The evaluation is uploaded only when userId is set, not empty and not "0". Every path then
     * opens the track detail and leaves the screen, so exiting never depends on the upload.
     */
    private void sendApiEndOfHike() {
        if (userId != null && (!userId.isEmpty() && !userId.equalsIgnoreCase("0"))) {

            // editTextComment must already be bound, or this line fails before anything is sent.
            comments = editTextComment.getText().toString();
            final MpEndOfHike datesUpload = new MpEndOfHike(track.getReference(), track.getLengthInMetres(), track.getDurationInMinutes(), note, toughness, nbCorrectResponse, totalResponse, comments);

            if (mListener != null) {
                // The progress shown here is hidden in both success and failure, so it never stays
                // on screen after a response.
                mListener.showProgress();
            }
            // userId must be a decimal integer here, because Integer.parseInt throws
            // NumberFormatException otherwise. It runs before the request is made.
            RestClient.setEndOfHikeApi().endOfHikeApi("setEvaluation", Integer.parseInt(userId), datesUpload.getHike(), datesUpload.getDistanceInMeters(),
                    datesUpload.getDurationInMinutes(), datesUpload.getNote(), datesUpload.getToughness(), datesUpload.getScore(),
                    datesUpload.getScoreMax(), datesUpload.getComments(), new Callback<EndOfHikeResponse>() {
                        @Override
                        public void success(EndOfHikeResponse endOfHikeResponse, Response response) {
                            Log.i("sendApiEndOfHike", "success");
                            if (mListener != null) {
                                mListener.hideProgress();
                            }
                            // The track detail is opened before the back press, in the same order
                            // as the failure path and the no-user path.
                            openTrackDetailFromMap();
                            getActivity().onBackPressed();
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            Log.i("sendApiEndOfHike", "failure");
                            if (mListener != null) {
                                mListener.hideProgress();
                            }
                            openTrackDetailFromMap();
                            getActivity().onBackPressed();
                        }
                    });
        } else {
            openTrackDetailFromMap();
            getActivity().onBackPressed();
        }
    }

    /**
     * Turns the raw score into display form, e.g. "7.5" becomes "7,5" and "8.0" becomes "8", shown
     * as "8/10". A null result keeps the previous value. progressQuizzValueTextview must be bound
     * before this is called.
     */
    public void updateQuizResult(String result) {
        if (result != null) {
            resultatQuizz = result;
            resultatQuizzFinale = String.valueOf(resultatQuizz).replace(".", ",");
            resultatQuizzFinale = resultatQuizzFinale.replace(",0", "");

            Log.e("resultat", resultatQuizzFinale);
            progressQuizzValueTextview.setText(resultatQuizzFinale + "/10");
        }
    }

    /**
     * Not cancelable, so the user must choose. Yes leaves the screen, and No keeps it and sets
     * goToHome back to false.
     */
    private void showAlertHikeLostDataNotStarted() {

        new MaterialDialog.Builder(mContext)
                .title(R.string.app_name)
                .positiveText(R.string.alert_navigation_not_started)
                .cancelable(false)
                .content(R.string.alert_navigation_not_started)
                .positiveText(R.string.ok)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        getActivity().onBackPressed();
                    }
                }).negativeText(R.string.no).onNegative(new MaterialDialog.SingleButtonCallback() {

                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        goToHome = false;

                    }
                }).show();
    }

    /**
     * The given text becomes the dialog body, while the title stays the app name.
     */
    private void showAlertHikeLostDataNotStarted(String title) {

        new MaterialDialog.Builder(mContext)
                .title(R.string.app_name)
                .content(title)
                .cancelable(false)
                .positiveText(R.string.yes)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        getActivity().onBackPressed();
                    }
                }).negativeText(R.string.no).onNegative(new MaterialDialog.SingleButtonCallback() {

                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        goToHome = false;

                    }
                }).show();
    }


    Button saveSettings;
    RelativeLayout ContainerSettings;
    private boolean isSleepEnabled = true;
    private boolean isAudioEnabled = true;
    ImageView sleepCheck;
    ImageView audioCheck;
    MaterialEditText editTextComment;
    /**
     * Hides the panel without saving, so unsaved changes stay only in the in-memory settings.
     */
    public void closeSettings() {
        ContainerSettings.setVisibility(View.GONE);
    }

    private IndicatorSeekBar seekBarDistanceHorsTrace;
    private TextView textDistanceHorsTrace;
    private int distanceHorsTraceOne;
    private int distanceHorsTraceTwo;

    Spinner durationSpinner;
    Spinner realTimeSpinner;

    /**
     * Opens the settings panel and copies the stored values into the check icons, the duration
     * spinner and the seek bar.
     */
    private void initSettings(MpSettings settings) {

        ContainerSettings.setVisibility(View.VISIBLE);
        if (settings.isSleepEnabled()) {
            sleepCheck.setImageDrawable(mContext.getResources().getDrawable(R.drawable.checked_icon));
            sleepCheck.setBackgroundResource(R.drawable.circle_check_icon);
        } else {
            sleepCheck.setBackgroundResource(R.drawable.circle_check_mark_empty);
            sleepCheck.setImageDrawable(null);
        }
        if (settings.isAudioEnabled()) {
            audioCheck.setImageDrawable(mContext.getResources().getDrawable(R.drawable.checked_icon));
            audioCheck.setBackgroundResource(R.drawable.circle_check_icon);
        } else {
            audioCheck.setBackgroundResource(R.drawable.circle_check_mark_empty);
            audioCheck.setImageDrawable(null);
        }

        // The casts to TextView in the overrides depend on simple_spinner_dropdown_item having a
        // TextView as its root view.
        ArrayAdapter spinnerAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_spinner_dropdown_item, mContext.getResources().getStringArray(R.array.array_duration_to_close_input)) {


            @NonNull
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                TextView itemText = (TextView) v;
                itemText.setTextSize(16);
                itemText.setGravity(Gravity.CENTER);
                itemText.setTextColor(getResources().getColorStateList(R.color.sdk_settings_spinner_text_color));

                return v;
            }

            @Override
            public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                TextView itemText = (TextView) v;
                itemText.setTextColor(getResources().getColorStateList(R.color.sdk_settings_spinner_text_color));
                itemText.setGravity(Gravity.CENTER);
                // Only the dropdown rows get the popup background. The closed spinner keeps its
                // own.
                v.setBackgroundColor(getResources().getColor(R.color.sdk_settings_popup_background_color));

                return v;
            }
        };
        durationSpinner.setAdapter(spinnerAdapter);
        durationSpinner.setVerticalScrollBarEnabled(true);

        for (int i = 0; i < durationSpinner.getCount(); i++) {
            // A stored duration of 0 selects the first entry, the same entry the listener treats
            // as auto-close off. A nonzero duration with no matching entry leaves the selection
            // unchanged.
            if (settings.getDuration() == 0) {
                durationSpinner.setSelection(0);
            } else if (durationSpinner.getItemAtPosition(i).equals(String.valueOf(settings.getDuration()))) {
                durationSpinner.setSelection(i);
                break;
            }
        }

        seekBarDistanceHorsTrace.setProgress(settings.getDistanceHorsTraceSettings());
        textDistanceHorsTrace.setText(R.string.setting_hors_trace);

        distanceHorsTraceOne = settings.getDistanceHorsTraceSettings();
        // The second threshold is 1.75 times the first, truncated toward zero, e.g. 40 gives 70
        // and 50 gives 87.
        distanceHorsTraceTwo = (int)(settings.getDistanceHorsTraceSettings() * 1.75);
    }


    /**
     * The tracking status is saved apart from the settings object. setSleep, setAudio and the
     * spinners only change memory until this runs.
     */
    public void saveSettings() {
        MpSettingsManager.getInstance().saveSendGpsPosition(mContext, trackingStatus);
        MpSettingsManager.getInstance().saveAllSettings(settings, mContext);
        configSleepState(settings.isSleepEnabled());
        closeSettings();
    }

    /**
     * Flips the model flag and the icon together, so the icon always shows the new state.
     */
    public void setSleep() {
        if (!settings.isSleepEnabled()) {
            sleepCheck.setImageDrawable(mContext.getResources().getDrawable(R.drawable.checked_icon));
            sleepCheck.setBackgroundResource(R.drawable.circle_check_icon);
            settings.setSleepEnabled(true);
        } else {
            sleepCheck.setBackgroundResource(R.drawable.circle_check_mark_empty);
            sleepCheck.setImageDrawable(null);
            settings.setSleepEnabled(false);
        }
    }

    public void setAudio() {
        if (!settings.isAudioEnabled()) {
            audioCheck.setImageDrawable(mContext.getResources().getDrawable(R.drawable.checked_icon));
            audioCheck.setBackgroundResource(R.drawable.circle_check_icon);
            settings.setAudioEnabled(true);
        } else {
            audioCheck.setBackgroundResource(R.drawable.circle_check_mark_empty);
            audioCheck.setImageDrawable(null);
            settings.setAudioEnabled(false);
        }
    }

    private void setSpinnerInSettingsView() {

        durationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 means auto-close off. Every other entry must parse as an integer, or
                // Integer.valueOf throws NumberFormatException.
                if (position == 0) {
                    settings.setAutoCloseEnabled(false);
                    settings.setDuration( 0);

                } else {
                    String itemSelectedAutoClose = (String) parent.getItemAtPosition(position);
                    settings.setAutoCloseEnabled(true);
                    settings.setDuration(Integer.valueOf(itemSelectedAutoClose));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    /**
     * The list order must match both switches below. With no activity the list stays empty.
     */
    private void initSettingsRealTimeLayout(View view, MpSettings settings) {
        ArrayList<String> list = new ArrayList<String>();
        if (getActivity() != null) {
            list.add(getActivity().getResources().getString(R.string.settings_real_time_2_popup));
            // This label shows the user id next to the text.
            list.add(getActivity().getResources().getString(R.string.settings_real_time_3_popup)+ " "+userId);
            list.add(getActivity().getResources().getString(R.string.settings_real_time_1_popup));
        }

        MpSpinnerRealTimeSettingsAdapter spinnerAdapter = new MpSpinnerRealTimeSettingsAdapter(getActivity(), list);
        realTimeSpinner.setAdapter(spinnerAdapter);
        realTimeSpinner.setVerticalScrollBarEnabled(true);
        Log.e("trackingStatus" , "====> " + trackingStatus);
        // spinner order: 0 -> status 2, 1 -> status 3, 2 -> status 1
        switch (trackingStatus) {
            case 1:
                realTimeSpinner.setSelection(2);
                break;
            case 2:
                realTimeSpinner.setSelection(0);
                break;
            case 3:
                realTimeSpinner.setSelection(1);
                break;
        }

        realTimeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Inverse of the mapping above. Change both together with the list order.
                switch (position) {
                    case 0:
                        trackingStatus = 2;
                        break;
                    case 1:
                        trackingStatus = 3;
                        break;
                    case 2:
                        trackingStatus = 1;
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.save_settings) {
            saveSettings();
        } else if (id == R.id.sleep_check) {
            setSleep();
        } else if (id == R.id.audio_check) {
            setAudio();
        } else if (id == R.id.progression_profile_layout) {
            onProgressionProfileLayoutClick();
        } else if (id == R.id.progression_point_layout) {
            onProgressionPointLayoutClick();
        } else if (id == R.id.suggestion_toolbar_layout) {
            onSuggestionToolbarLayoutClick();
        } else if (id == R.id.close_button_partener) {
            onCloseButtonPartenerClick();
        } else if (id == R.id.progression_points_detail_btn) {
            onProgressionPointsDetailBtnClick();
        } else if (id == R.id.progression_profile_detail_btn) {
            onProgressionProfileDetailBtnClick();
        } else if (id == R.id.progression_close_btn) {
            onProgressionCloseBtnClick();
        } else if (id == R.id.star_five) {
            onStarFiveClick();
        } else if (id == R.id.star_four) {
            onStarFourClick();
        } else if (id == R.id.star_three) {
            onStarThreeClick();
        } else if (id == R.id.star_two) {
            onStarTwoClick();
        } else if (id == R.id.star_one) {
            onStarOneClick();
        } else if (id == R.id.touch_wrapper_share) {
            onTouchWrapperShareClick();
        } else if (id == R.id.touch_wrapper) {
            onTouchWrapperClick();
        } else if (id == R.id.menu_sdk) {
            onMenuClick();
        } else if (id == R.id.end_button) {
            onEndButtonClick();
        } else if (id == R.id.poi_toolbar_layout) {
            onPoiToolbarTayoutClick();
        } else if (id == R.id.play_toolbar_layout) {
            onPlayToolbarLayoutClick();
        } else if (id == R.id.fullscreen_button) {
            onFullScreenButtonClick();
        } else if (id == R.id.map_button) {
            onMapButtonClick();
        } else if (id == R.id.sos_toolbar_layout) {
            onSosToolbarLayoutClick();
        } else if (id == R.id.sos_close) {
            onSosWebViewCloseBntClick();
        } else if (id == R.id.btn_lock_position) {
            onBtnLockPositiontClick();
        } else if (id == R.id.btn_lock_position) {
            onBtnLockPositiontClick();
        } else if (id == R.id.info_button) {
            onBtnInfoClick();
        } else if (id == R.id.btn_share_position) {
            onBtnSharePositionClick();
        } else if (id == R.id.btn_call) {
            onBtnCallClick();
        } else if (id == R.id.back_btn_setting) {
            closeSettings();
        } else if (id == R.id.txt_cgu) {
            mListener.onCguUrlClick(cguUrl);
        } else if (id == R.id.track_time_text_view || id == R.id.wait_time_textview) {
            // Switches between the two time displays, then redraws both progress views at the
            // current position.
            isWaitMode  = !isWaitMode;
            setCustomTrackProgressPourcent(currentPosition);
            setTrackProgressPourcent(currentPosition);
        }
    }

    /**
     * Each move starts only after the previous one finishes, taking 5, then 3, then 1 seconds. The
     * sequence ends on mZoomedOut. Both cameras must be set before this is called.
     */
    private void animatedZoom() {
        // zoom in

        zoomTo(mZoomedIn, 5).addDoneListener(new Runnable() {
            @Override
            public void run() {
                // zoom in again
                zoomTo(mZoomedIn, 3).addDoneListener(new Runnable() {
                    @Override
                    public void run() {
                        // zoom back out
                        zoomTo(mZoomedOut, 1).addDoneListener(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * seconds is the animation length. The returned future completes when the camera move ends.
     */
    private ListenableFuture<Boolean> zoomTo(Camera camera, int seconds) {
        ListenableFuture<Boolean> future = sceneView.setViewpointCameraAsync(camera, seconds);
        sceneView.setViewpointCameraAsync(camera, seconds);
        return future;
    }

}
