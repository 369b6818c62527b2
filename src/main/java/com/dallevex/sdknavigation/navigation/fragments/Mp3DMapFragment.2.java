package com.dallevex.sdknavigation.navigation.fragments;

import android.content.Context;
import android.os.Bundle;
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
import com.esri.arcgisruntime.layers.FeatureLayer;
import com.esri.arcgisruntime.mapping.ArcGISScene;
import com.esri.arcgisruntime.mapping.ArcGISTiledElevationSource;
import com.esri.arcgisruntime.mapping.Basemap;
import com.esri.arcgisruntime.mapping.Surface;
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay;
import com.esri.arcgisruntime.mapping.view.LayerSceneProperties;
import com.esri.arcgisruntime.mapping.view.SceneView;
import com.dallevex.sdknavigation.R;
import com.dallevex.sdknavigation.base.MpSdkNavigationInteraction;
import com.dallevex.sdknavigation.navigation.delegate.MpTraceRecorderManager;
import com.dallevex.sdknavigation.navigation.manager.MpMapDetailsManager;
import com.dallevex.sdknavigation.navigation.manager.MpSettingsManager;
import com.dallevex.sdknavigation.navigation.models.MpSettings;
import com.dallevex.sdknavigation.navigation.ui.MpAlertDialogFragmentCallback;
import com.dallevex.sdknavigation.navigation.utils.MpBearingToNorthProvider;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;

/**
 * Shows a 3D scene view with its navigation, progress, SOS and settings panels. It is its own
 * click listener for every view that calls setOnClickListener(this) in onCreateView, and the
 * listener for tracking, bearing, dialog and map-detail callbacks.
 */
public class Mp3DMapFragment extends Fragment implements MpTraceRecorderManager.TrakingServiceListener, MpBearingToNorthProvider.ChangeEventListener, MpAlertDialogFragmentCallback, View.OnClickListener, MpMapDetailsManager.OnMapDetailIsReady {

    RelativeLayout ContainerEndHike;
    RelativeLayout ContainerSettings;
    private TextView OffDistanceHorsTrace;
    TextView addressTxt;
    ImageView audioCheck;
    RelativeLayout avisLayoutIfIsTravelApp;
    ImageView backBtnSetting;
    ImageView backgroundDrawableImageView;
    FloatingActionButton btnOpenPopup;
    ImageView btnSuggestion;
    LinearLayout buttomLayout;
    private String cguUrl;
    Button closeButtonPartener;
    TextView descriptionTxt;
    /**
     * Set when the user releases the off-track seek bar, to the stored setting value. It stays 0
     * until then.
     */
    private int distanceHorsTraceOne;
    /**
     * Set together with distanceHorsTraceOne, to 1.75 times that value with the fraction dropped.
     * For example, 30 gives 52 and 50 gives 87.
     */
    private int distanceHorsTraceTwo;
    TextView distanceValueTxt;
    Spinner durationSpinner;
    MaterialEditText editTextComment;
    TextView emailTxt;
    Button endButton;
    ImageView fullScreenButton;
    TextView gpsLatitude;
    TextView gpsLongitude;
    Button guideMeTxt;
    ImageView indicatorImageView;
    /**
     * When false, onCreateView hides the position-transmission layout. When true, that layout
     * keeps the visibility from the layout file.
     */
    private boolean isRealTimeTracking;
    RelativeLayout itemLayoutPartener;
    ListView listShare;
    Context mContext;

    /**
     * Dereferenced at the start of onCreateView and again in initSceneFor3D, so it must be
     * non-null before the view is created.
     */
    private OnFragment3DMapInteractionListener mListener;

    RelativeLayout mapNavigationLayout;
    ImageView mapToolbarIcon;
    TextView monChrono;
    TextView numberPhoneTxt;
    ImageView playPauseButton;
    RelativeLayout playToolbarLayout;
    ImageView poiButton;
    ListView poiListView;
    GraphicsOverlay poiOverlay;
    LinearLayout poiToolbarLayout;
    private GraphicsOverlay pointsOverlay;
    ImageView progressDrawableImageView;
    TextView progressQuizzValueTextView;
    TextView progressQuizzValueTextview;
    Chronometer progressionArrivingTimeValue;
    ImageView progressionCloseBtn;
    NestedScrollView progressionContainer;
    RelativeLayout progressionDetailLayout;
    TextView progressionKmHikeValue;
    TextView progressionKmRestantValue;
    RelativeLayout progressionPointLayout;
    TextView progressionPointTitle;
    LinearLayout progressionPointsDetailBtn;
    ImageView progressionPointsDetailImg;
    RelativeLayout progressionPointsListLayout;
    TextView progressionPointsValues;
    LinearLayout progressionProfileDetailBtn;
    ImageView progressionProfileDetailImg;
    RelativeLayout progressionProfileLayout;
    TextView progressionProfileTitle;
    Chronometer progressionTimeElapsedValue;
    TextView progressionTitle;
    RelativeLayout progressionTrackProgresLayout;
    RelativeLayout quizzLayout;
    LinearLayout quizzResultLayout;
    TextView quizzValueTextview;
    Spinner realTimeSpinner;
    View relativeMap;
    Button saveSettings;
    SceneView sceneView;
    private IndicatorSeekBar seekBarDistanceHorsTrace;
    private MpSettings settings;
    ImageView sleepCheck;
    ImageView sosButton;
    Button sosCallBtn;
    ImageView sosClose;
    ImageView sosIndicator;
    TextView sosIndicatorTitle;
    Button sosInfoBtn;
    Button sosLockBtn;
    Button sosShareBtn;
    LinearLayout sosToolbarLayout;
    RelativeLayout sosWebViewContainer;
    ImageView starFive;
    ImageView starFour;
    ImageView starOne;
    ImageView starThree;
    ImageView starTwo;
    TextView subAddressTxt;
    LinearLayout suggestionToolbarLayout;
    TextView textCgu;
    private TextView textDistanceHorsTrace;
    TextView titledTxt;
    View touchWrapper;
    View touchWrapperShare;
    TextView trackPourcentTextView;
    TextView trackPourcentTextView2;
    TextView trackTimeTextView;
    TextView trackTimeTextView2;
    RelativeLayout transmit_position_layout;
    RelativeLayout vitesseLayout;
    TextView vitesseValueTextview;
    TextView waitTimeTextView;
    ImageView warningButton;
    TextView webSiteTxt;

    private View view;
    /**
     * Both overlays are added to the scene with the default surface placement, unlike the draped
     * points and POI overlays.
     */
    private GraphicsOverlay mCorrectPointsOverlay,mWrongPointsOverlay;

    /**
     * Inflates the layout, builds the 3D scene, binds every view and wires its listener. The order
     * matters: initSceneFor3D reads from view, so inflation comes first. Helpers that take view or
     * mContext need those set first too.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        view = inflater.inflate(com.dallevex.sdknavigation.R.layout.mp_scene_fragment_map, container, false);
        // Needs mListener already attached. A null listener here fails before any view is bound.
        mListener.showProgress();
        // Must follow the inflate, because it looks up sceneView inside view and makes it visible.
        initSceneFor3D();
        mapObservable();
        manageSceneViewListener(true);
        initSosCountryAdapter();

        suggestionToolbarLayout = (LinearLayout) view.findViewById(com.dallevex.sdknavigation.R.id.suggestion_toolbar_layout);
        suggestionToolbarLayout.setOnClickListener(this);

        btnSuggestion = (ImageView) view.findViewById(R.id.suggestion_button);

        progressionProfileDetailBtn = (LinearLayout) view.findViewById(com.dallevex.sdknavigation.R.id.progression_profile_detail_btn);
        progressionProfileDetailBtn.setOnClickListener(this);

        progressionCloseBtn = (ImageView) view.findViewById(com.dallevex.sdknavigation.R.id.progression_close_btn);
        progressionCloseBtn.setOnClickListener(this);

        playToolbarLayout = (RelativeLayout) view.findViewById(com.dallevex.sdknavigation.R.id.play_toolbar_layout);
        playToolbarLayout.setOnClickListener(this);

        buttomLayout = (LinearLayout) view.findViewById(com.dallevex.sdknavigation.R.id.buttom_layout);

        poiToolbarLayout = (LinearLayout) view.findViewById(com.dallevex.sdknavigation.R.id.poi_toolbar_layout);
        poiToolbarLayout.setOnClickListener(this);

        sosToolbarLayout = (LinearLayout) view.findViewById(com.dallevex.sdknavigation.R.id.sos_toolbar_layout);
        sosToolbarLayout.setOnClickListener(this);


        progressionPointsDetailBtn = (LinearLayout) view.findViewById(com.dallevex.sdknavigation.R.id.progression_points_detail_btn);
        progressionPointsDetailBtn.setOnClickListener(this);

        itemLayoutPartener = (RelativeLayout) view.findViewById(com.dallevex.sdknavigation.R.id.item_layout_partener);

        progressionTrackProgresLayout = (RelativeLayout) view.findViewById(com.dallevex.sdknavigation.R.id.progression_track_progres_layout);

        mapNavigationLayout = (RelativeLayout) view.findViewById(com.dallevex.sdknavigation.R.id.map_navigation_layout);

        ContainerEndHike = (RelativeLayout) view.findViewById(com.dallevex.sdknavigation.R.id.end_hike_view);

        sosWebViewContainer = (RelativeLayout) view.findViewById(R.id.sos_webview_container);

        progressionDetailLayout = (RelativeLayout) view.findViewById(com.dallevex.sdknavigation.R.id.progression_detail_layout);

        progressionPointsListLayout = (RelativeLayout) view.findViewById(com.dallevex.sdknavigation.R.id.progression_points_list_layout);

        progressionPointLayout = (RelativeLayout) view.findViewById(com.dallevex.sdknavigation.R.id.progression_point_layout);
        progressionPointLayout.setOnClickListener(this);

        progressionProfileLayout = (RelativeLayout) view.findViewById(com.dallevex.sdknavigation.R.id.progression_profile_layout);
        progressionProfileLayout.setOnClickListener(this);

        progressionProfileDetailImg = (ImageView) view.findViewById(com.dallevex.sdknavigation.R.id.progression_profile_detail_img);

        progressionPointsDetailImg = (ImageView) view.findViewById(com.dallevex.sdknavigation.R.id.progression_points_detail_img);

        warningButton = (ImageView) view.findViewById(com.dallevex.sdknavigation.R.id.warning_button);

        playPauseButton = (ImageView) view.findViewById(com.dallevex.sdknavigation.R.id.play_pause_button);

        fullScreenButton = (ImageView) view.findViewById(com.dallevex.sdknavigation.R.id.fullscreen_button);
        fullScreenButton.setOnClickListener(this);


        sosButton = (ImageView) view.findViewById(com.dallevex.sdknavigation.R.id.sos_button);

        poiButton = (ImageView) view.findViewById(com.dallevex.sdknavigation.R.id.poi_button);

        // note button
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


        //btn_menu_Sdk
        btnOpenPopup = (FloatingActionButton) view.findViewById(R.id.menu_sdk);
        btnOpenPopup.setOnClickListener(this);

        //map toolbar icon
        mapToolbarIcon = (ImageView) view.findViewById(com.dallevex.sdknavigation.R.id.map_button);
        mapToolbarIcon.setOnClickListener(this);

        sosIndicator = (ImageView) view.findViewById(com.dallevex.sdknavigation.R.id.currency_indicator);
        titledTxt = (TextView) view.findViewById(com.dallevex.sdknavigation.R.id.txt_title_address);
        descriptionTxt = (TextView) view.findViewById(com.dallevex.sdknavigation.R.id.txt_specialty_address);
        addressTxt = (TextView) view.findViewById(com.dallevex.sdknavigation.R.id.txt_address);
        subAddressTxt = (TextView) view.findViewById(com.dallevex.sdknavigation.R.id.txt_sub_address);
        numberPhoneTxt = (TextView) view.findViewById(com.dallevex.sdknavigation.R.id.txt_number_phone_address);
        emailTxt = (TextView) view.findViewById(com.dallevex.sdknavigation.R.id.txt_email_address);
        webSiteTxt = (TextView) view.findViewById(com.dallevex.sdknavigation.R.id.txt_web_site_address);
        progressionKmHikeValue = (TextView) view.findViewById(com.dallevex.sdknavigation.R.id.progression_km_hike_value);
        progressionKmRestantValue = (TextView) view.findViewById(com.dallevex.sdknavigation.R.id.progression_km_restant_value);
        progressionPointsValues = (TextView) view.findViewById(com.dallevex.sdknavigation.R.id.progression_points_values);
        gpsLatitude = (TextView) view.findViewById(com.dallevex.sdknavigation.R.id.gps_location_txt_latitudet1);
        gpsLongitude = (TextView) view.findViewById(com.dallevex.sdknavigation.R.id.gps_location_txt_longitudet1);
        sosInfoBtn = (Button) view.findViewById(com.dallevex.sdknavigation.R.id.info_button);
        sosInfoBtn.setOnClickListener(this);

        sosLockBtn = (Button) view.findViewById(com.dallevex.sdknavigation.R.id.btn_lock_position);
        sosLockBtn.setOnClickListener(this);

        sosShareBtn = (Button) view.findViewById(com.dallevex.sdknavigation.R.id.btn_share_position);
        sosShareBtn.setOnClickListener(this);

        sosCallBtn = (Button) view.findViewById(com.dallevex.sdknavigation.R.id.btn_call);
        sosCallBtn.setOnClickListener(this);


        sosIndicatorTitle = (TextView) view.findViewById(com.dallevex.sdknavigation.R.id.sos_location_title);

        progressionProfileTitle = (TextView) view.findViewById(com.dallevex.sdknavigation.R.id.progression_profile_title);

        progressionTitle = (TextView) view.findViewById(com.dallevex.sdknavigation.R.id.progression_title);

        progressionPointTitle = (TextView) view.findViewById(com.dallevex.sdknavigation.R.id.progression_point_title);

        progressQuizzValueTextView = (TextView) view.findViewById(R.id.progress_quizz_value_textview);

        quizzValueTextview = (TextView) view.findViewById(R.id.quizz_value_textview);
        progressQuizzValueTextview = (TextView)view.findViewById(R.id.progress_quizz_value_textview);
        distanceValueTxt = (TextView) view.findViewById(R.id.distance_value_textview);
        monChrono = (TextView) view.findViewById(R.id.mon_chrono_value_textview);


        guideMeTxt = (Button) view.findViewById(R.id.txt_guide_me_address);

        closeButtonPartener = (Button) view.findViewById(R.id.close_button_partener);
        closeButtonPartener.setOnClickListener(this);

        endButton = (Button) view.findViewById(R.id.end_button);
        endButton.setOnClickListener(this);

        poiListView = (ListView) view.findViewById(R.id.poi_list_view);

        listShare = (ListView) view.findViewById(R.id.listView);

        relativeMap = view.findViewById(R.id.relative_map);

        touchWrapper = view.findViewById(R.id.touch_wrapper);
        touchWrapper.setOnClickListener(this);
        touchWrapperShare = view.findViewById(R.id.touch_wrapper_share);
        touchWrapperShare.setOnClickListener(this);

        progressionContainer = (NestedScrollView) view.findViewById(R.id.progression_container);

        progressionTimeElapsedValue = (Chronometer) view.findViewById(R.id.progression_time_elapsed_value);
        progressionArrivingTimeValue = (Chronometer) view.findViewById(R.id.progression_arriving_time_value);


        editTextComment = (MaterialEditText) view.findViewById(R.id.editTextComment);

        trackPourcentTextView = (TextView)view.findViewById(R.id.track_pourcent_text_view);
        trackTimeTextView = (TextView) view.findViewById(R.id.track_time_text_view);
        waitTimeTextView = (TextView) view.findViewById(R.id.wait_time_textview);

        trackTimeTextView.setOnClickListener(this);
        waitTimeTextView.setOnClickListener(this);

        backgroundDrawableImageView = (ImageView) view.findViewById(R.id.background_default_progress_image_view);
        progressDrawableImageView = (ImageView) view.findViewById(R.id.background_colored_progress_image_view);
        indicatorImageView = (ImageView) view.findViewById(R.id.indicator);
        trackPourcentTextView2 = (TextView)view.findViewById(R.id.track_pourcent_text_view_2);
        trackTimeTextView2 = (TextView)view.findViewById(R.id.track_time_text_view_2);
        quizzResultLayout = (LinearLayout) view.findViewById(R.id.progression_quizz_result_layout);
        quizzLayout = (RelativeLayout) view.findViewById(R.id.quizz_layout);

        sleepCheck = (ImageView) view.findViewById(R.id.sleep_check);
        sleepCheck.setOnClickListener(this);
        audioCheck = (ImageView) view.findViewById(R.id.audio_check);
        audioCheck.setOnClickListener(this);
        durationSpinner = (Spinner) view.findViewById(R.id.spinner);
        saveSettings = (Button)view.findViewById(com.dallevex.sdknavigation.R.id.save_settings);
        saveSettings.setOnClickListener(this);
        ContainerSettings = (RelativeLayout)view.findViewById(com.dallevex.sdknavigation.R.id.setting_view);
        backBtnSetting = (ImageView) view.findViewById(com.dallevex.sdknavigation.R.id.back_btn_setting);
        backBtnSetting.setOnClickListener(this);
        sosClose = (ImageView)view.findViewById(com.dallevex.sdknavigation.R.id.sos_close);
        sosClose.setOnClickListener(this);
        textCgu = (TextView) view.findViewById(R.id.txt_cgu);
        textCgu.setOnClickListener(this);
        // The terms link shows only for a non-null, non-empty URL. Whitespace-only text counts as
        // present.
        if(cguUrl!= null && !cguUrl.equalsIgnoreCase("")) {
            textCgu.setVisibility(View.VISIBLE);
        }else{
            textCgu.setVisibility(View.GONE);
        }
        vitesseValueTextview = (TextView) view.findViewById(R.id.vitesse_value_textview);
        avisLayoutIfIsTravelApp = (RelativeLayout)view.findViewById(R.id.avis_layout_if_is_travel_app);
        vitesseLayout = (RelativeLayout)view.findViewById(R.id.vitesse_layout);

        textDistanceHorsTrace = (TextView) view.findViewById(R.id.text_distance_hors_trace);
        OffDistanceHorsTrace = (TextView) view.findViewById(R.id.off_distance_hors_trace);
        seekBarDistanceHorsTrace = (IndicatorSeekBar) view.findViewById(R.id.seek_bar_distance_hors_trace);
        realTimeSpinner = (Spinner) view.findViewById(R.id.real_time_spinner);
        transmit_position_layout = (RelativeLayout)view.findViewById(R.id.transmit_position_layout);
        // mContext must be set before this point, because the settings are read through it here.
        initSettingsRealTimeLayout(view, MpSettingsManager.getInstance().getAllSettings(mContext));
        initProgress();
        initProgressInMyProgressView();
        mailSuggestionEnable();
        initViews();
        iniMapPopupWindow();
        onBackPressed();

        // Registered after initSettingsRealTimeLayout, so nothing the bar does during setup
        // reaches this listener.
        seekBarDistanceHorsTrace.setOnSeekChangeListener(new OnSeekChangeListener() {
            // Holds the last snapped user value between onSeeking and onStopTrackingTouch. It
            // starts at 0, so releasing before any user drag stores 0.
            private int val = 0;

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                // settings must be non-null by the time the user can release the bar, because it
                // is read here.
                settings.setDistanceHorsTraceSettings(val);
                distanceHorsTraceOne = settings.getDistanceHorsTraceSettings();
                // The int cast drops the fraction rather than rounding. For example, 70 * 1.75 =
                // 122.5 becomes 122.
                distanceHorsTraceTwo = (int) (settings.getDistanceHorsTraceSettings() * 1.75);

            }

            @Override
            public void onSeeking(SeekParams seekParams) {
                // Changes not made by the user are ignored, so val keeps the last value the user
                // chose.
                if (!seekParams.fromUser) return;
                val = seekParams.progress;
                // snap the user's value: 0, 30, or the next multiple of ten below 100
                if (val <= 10) {
                    seekParams.progress = 0;
                    val = seekParams.progress;
                    seekParams.seekBar.setProgress(0);
                } else if (val <= 30) {
                    seekParams.progress = 30;
                    val = seekParams.progress;
                    seekParams.seekBar.setProgress(30);
                } else if (val > 30 && val < 100) {
                    // val stays in step with the bar here. seekParams.progress is not rewritten in
                    // this branch, unlike the two branches above.
                    val = val - (val % 10) + 10;
                    seekParams.seekBar.setProgress(val);
                }
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) { }
        });

        OffDistanceHorsTrace.setText(getString(R.string.setting_hors_trace_off));
        textDistanceHorsTrace.setText(getString(R.string.setting_hors_trace));
        // Runs after initSettingsRealTimeLayout, so this hide wins over any visibility that setup
        // gave the layout.
        if (!isRealTimeTracking) transmit_position_layout.setVisibility(View.GONE);
        // Sent every time the view is created, including re-creation when returning from the back
        // stack. getActivity() is non-null here because the fragment is attached while its view is
        // built.
        MpSdkNavigationInteraction.getINSTANCE().getSdkNavigationInteractionListener().onSendTrackScreenViewAnalytics(getActivity().getResources().getString(R.string.analytics_screen_guidage_parcours_3d));
        return view;
    }


    /**
     * Builds the scene with an imagery basemap, a terrain surface and four graphics overlays. It
     * assigns sceneView and the overlay fields, so later code must not use them before this runs.
     */
    private void initSceneFor3D(){

        // Also called by onCreateView just before this method, so showProgress runs twice for each
        // view creation.
        mListener.showProgress();

        sceneView = (SceneView) view.findViewById(R.id.sceneView);
        sceneView.setVisibility(View.VISIBLE);

        final ArcGISScene scene = new ArcGISScene();
        scene.setBasemap(Basemap.createImagery());

        // Load preferences apply to feature layers as they load, so they are set before the scene
        // is attached to the view.
        scene.getLoadSettings().setPreferredPointFeatureRenderingMode(FeatureLayer.RenderingMode.STATIC);
        scene.getLoadSettings().setPreferredPolylineFeatureRenderingMode(FeatureLayer.RenderingMode.STATIC);
        scene.getLoadSettings().setPreferredPolygonFeatureRenderingMode(FeatureLayer.RenderingMode.STATIC);
        sceneView.setScene(scene);

        // Without an elevation source the surface is flat. This one supplies terrain heights for
        // the 3D view.
        Surface surface = new Surface();
        surface.getElevationSources().add(new ArcGISTiledElevationSource("http://elevation3d.arcgis.com/arcgis/rest/services/WorldElevation3D/Terrain3D/ImageServer"));
        scene.setBaseSurface(surface);
        pointsOverlay = new GraphicsOverlay();
        poiOverlay = new GraphicsOverlay();
        mWrongPointsOverlay = new GraphicsOverlay();
        mCorrectPointsOverlay = new GraphicsOverlay();
        // DRAPED lays the graphics onto the terrain surface, ignoring any z values, so points
        // follow the ground.
        pointsOverlay.getSceneProperties().setSurfacePlacement(LayerSceneProperties.SurfacePlacement.DRAPED);
        sceneView.getGraphicsOverlays().add(pointsOverlay);
        poiOverlay.getSceneProperties().setSurfacePlacement(LayerSceneProperties.SurfacePlacement.DRAPED);
        sceneView.getGraphicsOverlays().add(poiOverlay);
        sceneView.getGraphicsOverlays().add(mWrongPointsOverlay);
        sceneView.getGraphicsOverlays().add(mCorrectPointsOverlay);
    }


}
