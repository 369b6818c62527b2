package com.dallevex.sdknavigation.navigation.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import com.github.pengrad.mapscaleview.MapScaleView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.dallevex.sdknavigation.R;
import com.dallevex.sdknavigation.base.MpSdkNavigationInteraction;
import com.dallevex.sdknavigation.navigation.delegate.MpTraceRecorderManager;
import com.dallevex.sdknavigation.navigation.manager.MpMapDetailsManager;
import com.dallevex.sdknavigation.navigation.manager.MpSettingsManager;
import com.dallevex.sdknavigation.navigation.models.MpGpxPoint;
import com.dallevex.sdknavigation.navigation.models.MpHike;
import com.dallevex.sdknavigation.navigation.models.MpSettings;
import com.dallevex.sdknavigation.navigation.ui.MpAlertDialogFragmentCallback;
import com.dallevex.sdknavigation.navigation.utils.MpBearingToNorthProvider;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;
import io.reactivex.annotations.NonNull;
import java.util.List;

/**
 * Map screen fragment for a hike. It receives trace recorder, map, compass bearing, marker, dialog
 * and map detail callbacks. Most controls share this class as their click listener.
 */
public class MpMapFragment extends Fragment implements MpTraceRecorderManager.TrakingServiceListener, GoogleMap.OnMapLoadedCallback, MpBearingToNorthProvider.ChangeEventListener, GoogleMap.OnMarkerClickListener, MpAlertDialogFragmentCallback, OnMapReadyCallback, MpMapDetailsManager.OnMapDetailIsReady, View.OnClickListener {

    RelativeLayout menuSdkRelativeLayout;
    TextView trackPourcentTextView, trackPourcentTextView2;
    TextView trackTimeTextView, trackTimeTextView2;
    TextView waitTimeTextView;
    NestedScrollView progressionContainer;
    ImageView indicatorImageView, backgroundDrawableImageView, progressDrawableImageView;
    TextView progressQuizzValueTextview;
    TextView quizzValueTextview, vitesseValueTextview;
    RelativeLayout progressionTrackProgresLayout, relativeChrono, progressionDetailLayout, progressionPointsListLayout, progressionPointLayout, avisLayoutIfIsTravelApp, quizzLayout, progressionProfileLayout, vitesseLayout, transmit_position_layout;
    LinearLayout progressionProfileDetailBtn, progressionPointsDetailBtn, buttomLayout, poiToolbarLayout, sosToolbarLayout, emergencyBottomLayout, quizzResultLayout, suggestionToolbarLayout;
    ImageView progressionProfileDetailImg, progressionPointsDetailImg, fullScreenButton, playPauseButton, warningButton, sosButton, poiButton, progressionCloseBtn, starOne, starTwo, starThree, starFour, starFive, sosIndicator, closeEmergency, mapToolbarIcon, collapseArrow, sleepCheck, audioCheck, onlineMode, offlineMode, mixteMode, backBtnSetting, btnSuggestion, sosClose;
    FloatingActionButton btnOpenPopup;
    TextView titledTxt, descriptionTxt, addressTxt, subAddressTxt, numberPhoneTxt, emailTxt, webSiteTxt, progressionTitle, progressionKmHikeValue, progressionKmRestantValue, distanceValueTxt, progressionPointsValues, sosIndicatorTitle, progressionPointTitle, progressionProfileTitle, progressQuizzValueTextView, gpsLatitude, gpsLongitude, monChrono, textCgu;
    View touchWrapper, touchWrapperShare;
    ListView listShare;
    Spinner countrySpn, durationSpinner, realTimeSpinner;
    private Activity mContext;
    RelativeLayout mapNavigationLayout, playToolbarLayout, itemLayoutPartener, ContainerEndHike, ContainerSettings, sosWebViewContainer;
    CoordinatorLayout parentCoordinator;
    private MpSettings settings;

    Button sosLockBtn, sosShareBtn, sosCallBtn, sosInfoBtn, guideMeTxt, closeButtonPartener, endButton, saveSettings;
    private OnFragmentMapInteractionListener mListener;
    ListView poiListView;
    Chronometer progressionTimeElapsedValue, progressionArrivingTimeValue;
    private View view;
    private List<MpGpxPoint> alltracepoints;
    MaterialEditText editTextComment;
    private MpHike track;
    BottomSheetBehavior sheetBehavior, sheetBehaviorEmergency;
    /**
     * isFullScreenButtonClicked becomes true whenever the main bottom sheet is collapsed or
     * hidden.
     */
    private boolean isFullScreenButtonClicked = false, isRealTimeTracking;
    private TextView textDistanceHorsTrace, OffDistanceHorsTrace, textHtmlContent;
    private IndicatorSeekBar seekBarDistanceHorsTrace;
    /**
     * Off-trace thresholds taken from the slider: the first is the stored setting, the second is
     * 1.75 times it.
     */
    private int distanceHorsTraceOne, distanceHorsTraceTwo;
    View relativeMap;
    /**
     * Applied through configSleepState at the start of view creation.
     */
    private boolean isSleepEnabled = true;
    /**
     * Read only in onCreateView to decide whether the terms link is shown.
     */
    private String cguUrl;
    MapScaleView mapScaleView;
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
         view = inflater.inflate(R.layout.mp_fragment_map, container,
                false);
         // The country spinner is looked up before the sleep state and SOS country setup calls.
         // All other views are looked up after them.
         countrySpn = (Spinner) view.findViewById(R.id.pays_spn);
        // Applies the default sleep setting (enabled) when the view is created.
        configSleepState(isSleepEnabled);

        initSosCountryAdapter();

        menuSdkRelativeLayout = (RelativeLayout) view.findViewById(R.id.menu_sdk_relative_layout);

        suggestionToolbarLayout = (LinearLayout) view.findViewById(R.id.suggestion_toolbar_layout);
        parentCoordinator = (CoordinatorLayout) view.findViewById(R.id.parent_coordinator);
        // Every control registered with this instance is handled by this fragment's onClick.
        suggestionToolbarLayout.setOnClickListener(this);

        btnSuggestion = (ImageView) view.findViewById(R.id.suggestion_button);

        progressionProfileDetailBtn = (LinearLayout) view.findViewById(R.id.progression_profile_detail_btn);
        progressionProfileDetailBtn.setOnClickListener(this);

        progressionCloseBtn = (ImageView) view.findViewById(R.id.progression_close_btn);
        progressionCloseBtn.setOnClickListener(this);

        playToolbarLayout = (RelativeLayout) view.findViewById(R.id.play_toolbar_layout);
        textHtmlContent = (TextView) view.findViewById(R.id.html_content);
        playToolbarLayout.setOnClickListener(this);

        buttomLayout = (LinearLayout) view.findViewById(R.id.buttom_layout);
        // BottomSheetBehavior.from throws IllegalArgumentException unless the view is a child of a
        // CoordinatorLayout with a bottom sheet behavior. Layout changes to these two views must
        // keep that.
        sheetBehavior = BottomSheetBehavior.from(buttomLayout);
        emergencyBottomLayout = (LinearLayout) view.findViewById(R.id.emergency_bottom_layout);
        sheetBehaviorEmergency = BottomSheetBehavior.from(emergencyBottomLayout);
        // These states are set before the callbacks below are registered. The icon, flag and
        // z-order changes those callbacks make are therefore not applied for the starting states.
        sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        sheetBehaviorEmergency.setState(BottomSheetBehavior.STATE_COLLAPSED);

        poiToolbarLayout = (LinearLayout) view.findViewById(R.id.poi_toolbar_layout);
        poiToolbarLayout.setOnClickListener(this);

        sosToolbarLayout = (LinearLayout) view.findViewById(R.id.sos_toolbar_layout);
        sosToolbarLayout.setOnClickListener(this);

        progressionPointsDetailBtn = (LinearLayout) view.findViewById(R.id.progression_points_detail_btn);
        progressionPointsDetailBtn.setOnClickListener(this);


        itemLayoutPartener = (RelativeLayout) view.findViewById(R.id.item_layout_partener);
        monChrono = (TextView) view.findViewById(R.id.mon_chrono_value_textview);

        progressionTrackProgresLayout = (RelativeLayout) view.findViewById(R.id.progression_track_progres_layout);
        relativeChrono = (RelativeLayout) view.findViewById(R.id.mon_chrono_layout);
        progressionTrackProgresLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the current trace points and hike to the host. These are the values held
                // in the fields when the click happens, not when the listener was set.
                mListener.onFragmentLineProgress(alltracepoints, track);
            }
        });

        mapNavigationLayout = (RelativeLayout) view.findViewById(R.id.map_navigation_layout);
        ContainerEndHike = (RelativeLayout) view.findViewById(R.id.end_hike_view);
        sosWebViewContainer = (RelativeLayout) view.findViewById(R.id.sos_webview_container);
        progressionDetailLayout = (RelativeLayout) view.findViewById(R.id.progression_detail_layout);
        progressionPointsListLayout = (RelativeLayout) view.findViewById(R.id.progression_points_list_layout);
        progressionPointLayout = (RelativeLayout) view.findViewById(R.id.progression_point_layout);
        progressionPointLayout.setOnClickListener(this);

        progressionProfileLayout = (RelativeLayout) view.findViewById(R.id.progression_profile_layout);
        progressionProfileLayout.setOnClickListener(this);

        progressionProfileDetailImg = (ImageView) view.findViewById(R.id.progression_profile_detail_img);
        progressionPointsDetailImg = (ImageView) view.findViewById(R.id.progression_points_detail_img);
        warningButton = (ImageView) view.findViewById(R.id.warning_button);

        playPauseButton = (ImageView) view.findViewById(R.id.play_pause_button);

        fullScreenButton = (ImageView) view.findViewById(R.id.fullscreen_button);
        fullScreenButton.setOnClickListener(this);


        collapseArrow = (ImageView) view.findViewById(R.id.collapse_arrow);
        collapseArrow.setOnClickListener(this);
        sosButton = (ImageView) view.findViewById(R.id.sos_button);
        poiButton = (ImageView) view.findViewById(R.id.poi_button);
        starOne = (ImageView) view.findViewById(R.id.star_one);
        starOne.setOnClickListener(this);
        starTwo = (ImageView) view.findViewById(R.id.star_two);
        starTwo.setOnClickListener(this);
        starThree = (ImageView) view.findViewById(R.id.star_three);
        starThree.setOnClickListener(this);
        starFour = (ImageView) view.findViewById(R.id.star_four);
        starFour.setOnClickListener(this);
        starFive = (ImageView) view.findViewById(R.id.star_five);
        starFive.setOnClickListener(this);

        btnOpenPopup = (FloatingActionButton) view.findViewById(R.id.menu_sdk);
        btnOpenPopup.setOnClickListener(this);

        mapToolbarIcon = (ImageView) view.findViewById(R.id.map_button);
        mapToolbarIcon.setOnClickListener(this);

        sosIndicator = (ImageView) view.findViewById(R.id.currency_indicator);

        titledTxt = (TextView) view.findViewById(R.id.txt_title_address);
        descriptionTxt = (TextView) view.findViewById(R.id.txt_specialty_address);
        addressTxt = (TextView) view.findViewById(R.id.txt_address);
        subAddressTxt = (TextView) view.findViewById(R.id.txt_sub_address);
        numberPhoneTxt = (TextView) view.findViewById(R.id.txt_number_phone_address);
        emailTxt = (TextView) view.findViewById(R.id.txt_email_address);
        webSiteTxt = (TextView) view.findViewById(R.id.txt_web_site_address);
        progressionKmHikeValue = (TextView) view.findViewById(R.id.progression_km_hike_value);
        progressionKmRestantValue = (TextView) view.findViewById(R.id.progression_km_restant_value);
        progressionPointsValues = (TextView) view.findViewById(R.id.progression_points_values);

        gpsLatitude = (TextView) view.findViewById(R.id.gps_location_txt_latitudet1);
        gpsLongitude = (TextView) view.findViewById(R.id.gps_location_txt_longitudet1);

        sosInfoBtn = (Button) view.findViewById(R.id.info_button);
        sosInfoBtn.setOnClickListener(this);

        sosLockBtn = (Button) view.findViewById(R.id.btn_lock_position);
        sosLockBtn.setOnClickListener(this);

        sosShareBtn = (Button) view.findViewById(R.id.btn_share_position);
        sosShareBtn.setOnClickListener(this);

        sosCallBtn = (Button) view.findViewById(R.id.btn_call);
        sosCallBtn.setOnClickListener(this);

        sosIndicatorTitle = (TextView) view.findViewById(R.id.sos_location_title);
        progressionProfileTitle = (TextView) view.findViewById(R.id.progression_profile_title);
        progressionTitle = (TextView) view.findViewById(R.id.progression_title);
        progressionPointTitle = (TextView) view.findViewById(R.id.progression_point_title);

        progressQuizzValueTextView = (TextView) view.findViewById(R.id.progress_quizz_value_textview);
        quizzValueTextview = (TextView) view.findViewById(R.id.quizz_value_textview);
        progressQuizzValueTextview = (TextView) view.findViewById(R.id.progress_quizz_value_textview);
        distanceValueTxt = (TextView) view.findViewById(R.id.distance_value_textview);
        monChrono = (TextView) view.findViewById(R.id.mon_chrono_value_textview);

        guideMeTxt = (Button) view.findViewById(R.id.txt_guide_me_address);

        closeButtonPartener = (Button) view.findViewById(R.id.close_button_partener);
        closeButtonPartener.setOnClickListener(this);

        endButton = (Button) view.findViewById(R.id.end_button);
        endButton.setOnClickListener(this);

        poiListView = (ListView) view.findViewById(R.id.poi_list_view);
        // Two list views: points of interest, and the share list.
        listShare = (ListView) view.findViewById(R.id.listView);

        relativeMap = view.findViewById(R.id.relative_map);
        touchWrapper = view.findViewById(R.id.touch_wrapper);
        // The touch wrappers take clicks on this fragment's listener, like the toolbar items.
        touchWrapper.setOnClickListener(this);

        touchWrapperShare = view.findViewById(R.id.touch_wrapper_share);
        touchWrapperShare.setOnClickListener(this);

        progressionContainer = (NestedScrollView) view.findViewById(R.id.progression_container);
        progressionTimeElapsedValue = (Chronometer) view.findViewById(R.id.progression_time_elapsed_value);
        progressionArrivingTimeValue = (Chronometer) view.findViewById(R.id.progression_arriving_time_value);

        editTextComment = (MaterialEditText) view.findViewById(R.id.editTextComment);

        trackPourcentTextView = (TextView) view.findViewById(R.id.track_pourcent_text_view);
        trackTimeTextView = (TextView) view.findViewById(R.id.track_time_text_view);
        waitTimeTextView = (TextView) view.findViewById(R.id.wait_time_textview);
        trackTimeTextView.setOnClickListener(this);
        waitTimeTextView.setOnClickListener(this);

        backgroundDrawableImageView = (ImageView) view.findViewById(R.id.background_default_progress_image_view);
        progressDrawableImageView = (ImageView) view.findViewById(R.id.background_colored_progress_image_view);
        indicatorImageView = (ImageView) view.findViewById(R.id.indicator);
        trackPourcentTextView2 = (TextView) view.findViewById(R.id.track_pourcent_text_view_2);
        trackTimeTextView2 = (TextView) view.findViewById(R.id.track_time_text_view_2);
        quizzResultLayout = (LinearLayout) view.findViewById(R.id.progression_quizz_result_layout);
        quizzLayout = (RelativeLayout) view.findViewById(R.id.quizz_layout);

        sleepCheck = (ImageView) view.findViewById(R.id.sleep_check);
        sleepCheck.setOnClickListener(this);
        audioCheck = (ImageView) view.findViewById(R.id.audio_check);
        audioCheck.setOnClickListener(this);
        onlineMode = (ImageView) view.findViewById(R.id.online_mode);
        onlineMode.setOnClickListener(this);
        offlineMode = (ImageView) view.findViewById(R.id.offline_mode);
        offlineMode.setOnClickListener(this);
        mixteMode = (ImageView) view.findViewById(R.id.mixte_mode);
        mixteMode.setOnClickListener(this);


        // The duration and real-time spinners are only looked up here. Their adapters are not set
        // in this method.
        durationSpinner = (Spinner) view.findViewById(R.id.spinner);
        saveSettings = (Button) view.findViewById(R.id.save_settings);
        saveSettings.setOnClickListener(this);
        ContainerSettings = (RelativeLayout) view.findViewById(R.id.setting_view);
        backBtnSetting = (ImageView) view.findViewById(R.id.back_btn_setting);
        backBtnSetting.setOnClickListener(this);
        sosClose = (ImageView) view.findViewById(R.id.sos_close);
        sosClose.setOnClickListener(this);
        textCgu = (TextView) view.findViewById(R.id.txt_cgu);
        textCgu.setOnClickListener(this);
        // visibility for button CGU
        if (cguUrl == null || cguUrl.equalsIgnoreCase("")) {
            textCgu.setVisibility(View.GONE);
        } else {
            textCgu.setVisibility(View.VISIBLE);
        }

        vitesseValueTextview = (TextView) view.findViewById(R.id.vitesse_value_textview);
        avisLayoutIfIsTravelApp = (RelativeLayout) view.findViewById(R.id.avis_layout_if_is_travel_app);
        vitesseLayout = (RelativeLayout) view.findViewById(R.id.vitesse_layout);
        OffDistanceHorsTrace = (TextView) view.findViewById(R.id.off_distance_hors_trace);
        textDistanceHorsTrace = (TextView) view.findViewById(R.id.text_distance_hors_trace);
        seekBarDistanceHorsTrace = (IndicatorSeekBar) view.findViewById(R.id.seek_bar_distance_hors_trace);
        realTimeSpinner = (Spinner) view.findViewById(R.id.real_time_spinner);
        transmit_position_layout = (RelativeLayout) view.findViewById(R.id.transmit_position_layout);

        // Scale bar shown over the map.
        mapScaleView = (MapScaleView) view.findViewById(R.id.scaleView);

        closeEmergency = (ImageView) view.findViewById(R.id.close_emergency);
        closeEmergency.setOnClickListener(this);


        // Only the progress call is guarded against a missing listener. The click handler on the
        // track progress layout calls mListener without a check.
        if (mListener != null) {
            mListener.showProgress();
        }

        // These setup calls run after every view lookup above, so they can use any of those
        // fields. Settings are loaded through the singleton with mContext at this point.
        initSettingsRealTimeLayout(view, MpSettingsManager.getInstance().getAllSettings(mContext));
        initProgress();
        initProgressInMyProgressView();
        mailSuggestionEnable();
        initViews();
        iniMapPopupWindow();
        onBackPressed();


        // Hidden and collapsed both switch the icons to the exit-fullscreen pair and set
        // isFullScreenButtonClicked. Expanding does nothing here, so this callback never clears
        // the flag.
        sheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull final View bottomSheet, int newState) {
                switch (newState) {
                    case BottomSheetBehavior.STATE_HIDDEN: {
                        fullScreenButton.setImageDrawable(getResources().getDrawable(R.drawable.icon_full_screen_exit_map));
                        collapseArrow.setImageDrawable(getResources().getDrawable(R.drawable.btn_arrow_bar_up));
                        isFullScreenButtonClicked = true;
                    }
                    break;
                    case BottomSheetBehavior.STATE_EXPANDED:
                        break;
                    case BottomSheetBehavior.STATE_COLLAPSED: {
                        fullScreenButton.setImageDrawable(getResources().getDrawable(R.drawable.icon_full_screen_exit_map));
                        collapseArrow.setImageDrawable(getResources().getDrawable(R.drawable.btn_arrow_bar_up));
                        isFullScreenButtonClicked = true;
                    }
                    break;
                    case BottomSheetBehavior.STATE_DRAGGING:
                        break;
                    case BottomSheetBehavior.STATE_SETTLING:

                        break;
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });

        // Keeps whichever sheet is in use drawn above the other. The emergency sheet comes to the
        // front only when expanded. Once it is hidden or collapsed, the main sheet goes back on
        // top.
        sheetBehaviorEmergency.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull final View bottomSheet, int newState) {
                switch (newState) {
                    case BottomSheetBehavior.STATE_HIDDEN:
                        buttomLayout.bringToFront();
                        break;
                    case BottomSheetBehavior.STATE_EXPANDED:
                        emergencyBottomLayout.bringToFront();
                        break;
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        buttomLayout.bringToFront();
                        break;
                    case BottomSheetBehavior.STATE_DRAGGING:
                        break;
                    case BottomSheetBehavior.STATE_SETTLING:
                        break;
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            }
        });

        seekBarDistanceHorsTrace.setOnSeekChangeListener(new OnSeekChangeListener() {
            // Kept across gestures so the release handler can read the value snapped during the
            // drag.
            int val = 0;

            @Override
            public void onSeeking(SeekParams seekParams) {
                // Only drags by the user are snapped. Progress set by code, including the
                // setProgress calls below, returns here so it is not snapped a second time.
                if (!seekParams.fromUser)
                    return;

                val = seekParams.progress;
                // Values 0–10 snap to 0 and 11–30 snap to 30, so no setting between 1 and 29 can
                // be stored from a drag.
                if (val <= 10) {
                    seekParams.progress = 0;
                    val = seekParams.progress;
                    seekParams.seekBar.setProgress(0);
                } else {
                    if (val <= 30) {
                        seekParams.progress = 30;
                        val = seekParams.progress;
                        seekParams.seekBar.setProgress(30);
                    } else {
                        if (val > 30 && val < 100) {
                            // Snaps 31–99 up to the next multiple of 10, even when already on one:
                            // 47 gives 50, and 40 gives 50. Here only the bar and val change, not
                            // seekParams.progress. Values of 100 and above pass through unchanged.
                            val = val - val % 10 + 10;
                            seekParams.seekBar.setProgress(val);
                        }
                    }
                }


            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                // Stores the last snapped value, not the bar's raw position. If nothing was
                // dragged since this listener was created, val is still 0. settings must be
                // assigned before the user can release the bar.
                settings.setDistanceHorsTraceSettings(val);

                distanceHorsTraceOne = settings.getDistanceHorsTraceSettings();
                // The second threshold is 1.75 times the first, truncated by the int cast: 50
                // gives 87, and 30 gives 52.
                distanceHorsTraceTwo = (int) (settings.getDistanceHorsTraceSettings() * 1.75);


            }

        });

        // Labels are set in code after all lookups, so they follow the current string resources.
        OffDistanceHorsTrace.setText(getString(R.string.setting_hors_trace_off));
        textDistanceHorsTrace.setText(getString(R.string.setting_hors_trace));

        // hide the transmit position option when real-time tracking is off
        if (!isRealTimeTracking)
            transmit_position_layout.setVisibility(View.GONE);


        // Reports the guidance screen view to analytics each time the view is created.
        // getActivity() is non-null here because onCreateView runs while the fragment is attached.
        MpSdkNavigationInteraction.getINSTANCE().getSdkNavigationInteractionListener().onSendTrackScreenViewAnalytics(getActivity().getResources().getString(R.string.analytics_screen_guidage_parcours));
        return view;
    }


}
