package com.dallevex.sdknavigation.navigation.fragments;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.PointCollection;
import com.esri.arcgisruntime.geometry.Polyline;
import com.esri.arcgisruntime.mapping.view.Camera;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay;
import com.esri.arcgisruntime.mapping.view.SceneView;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.TileOverlay;
import com.dallevex.sdknavigation.R;
import com.dallevex.sdknavigation.navigation.adapter.MpPoiListAdapter;
import com.dallevex.sdknavigation.navigation.adapter.MpShareAdapter;
import com.dallevex.sdknavigation.navigation.delegate.MpTraceRecorderManager;
import com.dallevex.sdknavigation.navigation.manager.MpMapDetailsManager;
import com.dallevex.sdknavigation.navigation.manager.MpSOSManager;
import com.dallevex.sdknavigation.navigation.manager.MpSettingsManager;
import com.dallevex.sdknavigation.navigation.manager.MpTTSManager;
import com.dallevex.sdknavigation.navigation.models.MpCustomMarker;
import com.dallevex.sdknavigation.navigation.models.MpGpxPoint;
import com.dallevex.sdknavigation.navigation.models.MpHike;
import com.dallevex.sdknavigation.navigation.models.MpSettings;
import com.dallevex.sdknavigation.navigation.models.MpSosCountry;
import com.dallevex.sdknavigation.navigation.models.MpVariantContent;
import com.dallevex.sdknavigation.navigation.ui.MpAlertDialogFragment;
import com.dallevex.sdknavigation.navigation.ui.MpAlertDialogFragmentCallback;
import com.dallevex.sdknavigation.navigation.utils.MpBearingToNorthProvider;
import com.dallevex.sdknavigation.navigation.utils.MpChronometerPersist;
import com.dallevex.sdknavigation.poinative.model.MpDetailsPoi;
import com.dallevex.sdknavigation.poinative.model.MpPoiList;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.warkiz.widget.IndicatorSeekBar;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;

/**
 * Fragment that shows a hike on a 3D scene. It also handles tracking, bearing and alert-dialog
 * callbacks, click events, and the readiness of map details.
 */
public class Mp3DMapFragment extends Fragment
        implements MpTraceRecorderManager.TrakingServiceListener, MpBearingToNorthProvider.ChangeEventListener
        , MpAlertDialogFragmentCallback, View.OnClickListener, MpMapDetailsManager.OnMapDetailIsReady {
    private static final String TAG = Mp3DMapFragment.class.getSimpleName();

    private static final String SCENE_ELEVATION_URL = "http://elevation3d.arcgis.com/arcgis/rest/services/WorldElevation3D/Terrain3D/ImageServer";
    /**
     * These strings are labels for index positions of locations, partners, POIs and start/end
     * flags.
     */
    private static final String TYPE_LOCATION_INDEX = "Location index position";
    private static final String TYPE_PARTNERS_INDEX = "partners index position";
    private static final String TYPE_POI_INDEX = "POI index position";
    private static final String TYPE_START_END_FLAG_INDEX = "start end index position";
    private MpAlertDialogFragment startHikeFragment;
    private boolean killService = true;
    Context mContext;
    private boolean isRealTimeTracking;
    private String userId;
    private View view;
    private int distanceHorsTraceOne;
    private int distanceHorsTraceTwo;
    private Timer timerTaskAlert;
    private Timer timerTaskAlertMiddleDistance;
    private Timer timerTaskAlertLongDistance;
    private boolean isRunningThread = false;
    private boolean isRunningThreadMiddleDistance = false;
    private boolean isRunningThreadLongDistance = false;

    ImageView mapToolbarIcon;

    ImageView playPauseButton;

    ImageView fullScreenButton;

    ImageView poiButton;

    ImageView sosButton;

    ImageView warningButton;

    ListView poiListView;

    /**
     * Public so other classes can read or set the progress values directly.
     */
    public double durationPersent = 0;
    public double remainigTime = 0;

    List<Polyline> wrongLines = new ArrayList<>();
    Map<String, Polyline> mHashMap = new HashMap<>();
    LatLngBounds mapBounds;
    LatLngBounds googleMapsBounds;
    /**
     * Zoom limits that apply to the map camera, from 12 to 20.
     */
    float minZoom = 12;
    float maxZoom = 20;
    String resultatQuizz = "0";
    String resultatQuizzFinale = "-1";
    String kmhikee = "";
    String kmhikeValue = "0";
    String comments = "";
    String poucentProgress = "";
    int oldcorrectposition = 0;
    int newcorrectposition;
    int traceFromPosition = 0;
    LatLngBounds.Builder builderToPolyline = new LatLngBounds.Builder();
    private PopupWindow popupMapMenu;
    private View popupView;

    RelativeLayout ContainerEndHike;

    RelativeLayout ContainerSettings;

    RelativeLayout progressionDetailLayout;

    NestedScrollView progressionContainer;

    RelativeLayout progressionPointLayout;

    TextView progressionTitle;

    TextView progressionKmHikeValue;

    ImageView progressionPointsDetailImg;

    LinearLayout progressionPointsDetailBtn;

    TextView progressionPointsValues;

    TextView progressionKmRestantValue;

    TextView progressionPointTitle;

    Chronometer progressionTimeElapsedValue;

    Chronometer progressionArrivingTimeValue;

    RelativeLayout progressionProfileLayout;

    ImageView progressionProfileDetailImg;

    LinearLayout progressionProfileDetailBtn;

    TextView progressionProfileTitle;

    ImageView indicatorImageView;

    ImageView progressDrawableImageView;

    ImageView backgroundDrawableImageView;

    View relativeMap;

    RelativeLayout progressionPointsListLayout;

    RelativeLayout avisLayoutIfIsTravelApp;

    TextView quizzValueTextview;

    TextView vitesseValueTextview;

    RelativeLayout vitesseLayout;

    RelativeLayout quizzLayout;

    RelativeLayout mapNavigationLayout;

    RelativeLayout progressionTrackProgresLayout;

    LinearLayout quizzResultLayout;

    RelativeLayout menuSdkRelativeLayout;

    LinearLayout buttomLayout;

    TextView progressQuizzValueTextView;

    TextView progressQuizzValueTextview;

    RelativeLayout transmit_position_layout;
    LinearLayout suggestionToolbarLayout;
    LinearLayout poiToolbarLayout;
    LinearLayout sosToolbarLayout;
    RelativeLayout playToolbarLayout;
    Button sosCallBtn;
    ImageView sosClose;

    Button sosShareBtn;
    Button sosInfoBtn;
    ImageView btnSuggestion;
    TextView sosIndicatorTitle;

    Spinner durationSpinner;
    Spinner realTimeSpinner;

    ImageView audioCheck;

    ImageView sleepCheck;
    ImageView backBtnSetting;
    private RelativeLayout menuBackLayout;
    private RelativeLayout menuPresentationLayout;
    private FloatingActionButton menuNavigationLayout;
    private FloatingActionButton menuSettingLayout;
    private FloatingActionButton menuEndHikeLayout;
    TextView textCgu;
    TextView titledTxt;
    TextView addressTxt;
    TextView subAddressTxt;
    TextView webSiteTxt;
    TextView descriptionTxt;
    TextView emailTxt;
    TextView numberPhoneTxt;
    TextView distanceValueTxt;
    RelativeLayout itemLayoutPartener;
    Button closeButtonPartener;
    Button guideMeTxt;
    FloatingActionButton btnOpenPopup;
    TextView monChrono;

    private TextView textDistanceHorsTrace;

    private TextView OffDistanceHorsTrace;

    private IndicatorSeekBar seekBarDistanceHorsTrace;

    Button saveSettings;
    ImageView progressionCloseBtn;
    TextView gpsLatitude;
    TextView gpsLongitude;

    TextView trackTimeTextView2;

    TextView waitTimeTextView;
    TextView trackPourcentTextView2;
    TextView trackTimeTextView;
    TextView trackPourcentTextView;

    Button sosLockBtn;
    ImageView sosIndicator;
    View touchWrapper;

    View touchWrapperShare;

    Button endButton;

    ListView listShare;

    Spinner countrySpn;

    Spinner sosPaysSpinner;

    RelativeLayout sosWebViewContainer;

    SceneView sceneView;

    ImageView starOne;
    ImageView starTwo;
    ImageView starThree;
    ImageView starFour;
    ImageView starFive;

    MaterialEditText editTextComment;

    public double remainingPercentage;
    List<MpGpxPoint> alltracepoints;
    String timeRested;
    int wrongDistance = 0;
    int isWrongDistance = 0;
    int nbCorrectResponse = 0;
    int totalResponse = 0;
    int toughness = 1;
    int note = 0;
    private List<MpSosCountry> countryList = new ArrayList<>();
    private LatLng startPointLatLng, lastPointLatLng, cureentLatLng, northEast, southWest;
    private ArrayList<LatLng> variantPoints = new ArrayList<>();
    private ArrayList<Point> myWayPoints = new ArrayList<>();
    private List<LatLng> latLngListTracage = new ArrayList<>();
    private PointCollection mCorrectWayPoints;
    private ArrayList<Point> mWrongWayPoints;
    private ArrayList<LatLng> correctWayPoints;
    /**
     * These polylines hold the drawn line geometries: correct, wrong, danger, variant and orange.
     */
    private Polyline correctLine, wrongLine, dangerLine, variantLine, orangeLine;
    private List<MarkerOptions> lastMarkers = new ArrayList<>();
    private List<MarkerOptions> pointsMarkers = new ArrayList<>();
    private PolylineOptions myLineOptions = new PolylineOptions();
    private PolylineOptions correctLineOptions = new PolylineOptions();
    private PolylineOptions wrongLineOptions = new PolylineOptions();
    private PolylineOptions blackLineOptions = new PolylineOptions();
    private List<PolylineOptions> dangerLineOptions = new ArrayList<>();
    private List<PolylineOptions> variantLineOptions = new ArrayList<>();
    private Graphic graphic, now;
    private Drawable imageDrawableColored;
    private MpCustomMarker poiMarker;
    private MarkerOptions startMarker;
    private List<GroundOverlayOptions> mGroundOverlayOptionsArrow = new ArrayList<>();
    private List<MarkerOptions> arrowsList = new ArrayList<>();
    private List<MarkerOptions> arrowsDangerList = new ArrayList<>();
    private MpBearingToNorthProvider mBearingProvider;
    private boolean isSonsorActivate = false;
    private float bearing = 0;
    private MpTTSManager ttsManager = null;
    private HashMap<String, String> poiSavedDataMap = new HashMap<>();
    private ArrayList<MpCustomMarker> allMarkers = new ArrayList<>();
    private ArrayList<MpCustomMarker> allMarkersPartner = new ArrayList<>();
    private double savedLatitude = -1;
    private double savedLongitude = -1;

    private ClipDrawable mClipDrawableBase, mClipDrawableConstructor;
    private FragmentManager fragmentManager;
    int poiSelected;
    private GraphicsOverlay pointsOverlay, mCorrectPointsOverlay, mWrongPointsOverlay;
    GraphicsOverlay poiOverlay;
    private Marker tunnelFinalMarker, tunnelPositionMarker, tunnelStartMarker;
    private TileOverlay mTiles;
    private TileOverlay mTilesWithConnexion;
    private Camera mZoomedIn;
    private Camera mZoomedOut;
    private ArrayList<MpGpxPoint> arrowPointsList;
    private MpSettings settings;
    private MpChronometerPersist chronometerPersist;
    private MpShareAdapter adapterShare;
    private List activities;
    MpHike track;
    String mapName;
    private String suggestionMail;
    private String appName;
    private String securityInformation;
    private String urlFondCarte;
    private boolean isTravelApplication;
    private String cguUrl;
    private boolean isWarningButtonClicked = false;
    private boolean isProgressProfileBtnClicked = false;
    private boolean isListPoiBtnClicked = false;
    private boolean isButtonMenuClick = false;
    private boolean isButtonPlayToolbarClicked = false;
    private boolean isFullScreenButtonClicked = false;
    private boolean isButtonPoiToolbarClicked = false;
    private boolean isButtonSosToolbarClicked = false;
    private boolean isEndHike = false;
    private boolean isUserConnected = false;
    private boolean outOftraceDetectedBefore = false;
    private boolean isButtonShareClick = false;
    private boolean isOrientationActivated = false;
    private boolean isStartTraking = false;
    private boolean isHorsTraking = false;
    private boolean goToHome = false;
    private boolean enableTimer = false;
    private SupportMapFragment mapFragment;
    private boolean isGpsEnabled = false;
    private boolean isAutocloseEnabled = true;
    private boolean isAudioEnabled = true;
    private boolean isSleepEnabled = true;
    private boolean isLocationSaved = false;
    private boolean needZoomUpdateProgress = true;
    private boolean needZoomWarningProgress = true;
    private long timeElapsedGlobal = -1;
    private double trackDuration = 0;
    private double trackCustomDuration = 0;
    List<MpPoiList> poiList = new ArrayList<>();
    private MpPoiListAdapter poiListAdapter;
    private List<MpVariantContent> contentVariantList = new ArrayList<>();
    /**
     * The default of 2 equals the status saved by the dialog's positive button.
     */
    private int trackingStatus = 2;
    private Integer currentPosition = 0;
    private boolean isWaitMode = true;
    /**
     * Starts at 1. It is a separate setting from trackingStatus.
     */
    private int realTimeOptionToSave = 1;
    private double mDefaultCameraDistance = 150;

    private double mInitCameraDistance = 4000;
    private boolean mLocationInMagneticZone = false;

    private OnFragment3DMapInteractionListener mListener;
    private static Mp3DMapFragment instance;

    public static Mp3DMapFragment newInstance(MpHike param1, String suggestionMail,
                                              String sdkSecurityInformation, boolean isTravelApplication, String cguUrl, String appName,
                                              boolean isRealTimeTracking, String userId, int distanceHorsTraceOne,
                                              int distanceHorsTraceTwo, String urlFondCarte) {
        // Every key written here must match the key read in onCreate. A renamed key leaves the
        // matching field null, false or zero without any error.
        Mp3DMapFragment fragment = new Mp3DMapFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("parcours", param1);
        bundle.putString("suggestionMail", suggestionMail);
        bundle.putString("sdkSecurityInformation", sdkSecurityInformation);
        bundle.putBoolean("isTravelApplication", isTravelApplication);
        bundle.putString("cguUrl", cguUrl);
        bundle.putString("appName", appName);
        bundle.putBoolean("isRealTimeTracking", isRealTimeTracking);
        bundle.putString("userId", userId);
        // Both distance values are stored here, but onCreate takes the first from settings and
        // computes the second from it.
        bundle.putInt("distanceHorsTraceOne", distanceHorsTraceOne);
        bundle.putInt("distanceHorsTraceTwo", distanceHorsTraceTwo);
        bundle.putString("urlFondCarte", urlFondCarte);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e(TAG, "===========> onStart");

        // The fragment manager is fetched again on every start, so it always belongs to the
        // activity the fragment is currently attached to.
        fragmentManager = getActivity().getSupportFragmentManager();


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(TAG, "===========> onCreate");

        // The static reference always points at the most recently created fragment. It replaces
        // any earlier one and stays null until the first onCreate.
        instance = this;

        // countryList starts empty for each new fragment, so this fills it once per instance
        // without duplicates.
        countryList.addAll(MpSOSManager.getINSTANCE(mContext).getSOSCountryList());

        if (getArguments() != null) {
            track = (MpHike) getArguments().getSerializable("parcours");
            suggestionMail = getArguments().getString("suggestionMail");
            cguUrl = getArguments().getString("cguUrl");
            appName = getArguments().getString("appName");
            securityInformation = getArguments().getString("sdkSecurityInformation");
            isTravelApplication = getArguments().getBoolean("isTravelApplication");
            isRealTimeTracking = getArguments().getBoolean("isRealTimeTracking");
            userId = getArguments().getString("userId");
            // The first off-track threshold is read from stored settings, not from the argument
            // bundle, and the second is 1.75 times it, truncated to int: 100 gives 175 and 30
            // gives 52.
            distanceHorsTraceOne = MpSettingsManager.getDistanceHorsTraceSettings(mContext);
            // second off-track threshold is derived from the first one
            distanceHorsTraceTwo = (int) (distanceHorsTraceOne * 1.75);
            urlFondCarte = getArguments().getString("urlFondCarte");
        }

        // The tile file name is fixed and does not depend on the arguments.
        mapName = "Easy.mbtiles";

        // This fragment receives bearing changes through its ChangeEventListener implementation.
        mBearingProvider = new MpBearingToNorthProvider(mContext);
        mBearingProvider.setChangeEventListener(this);

        //init user Settings
        isAutocloseEnabled = MpSettingsManager.getAutoCloseState(mContext);
        isAudioEnabled = MpSettingsManager.getAudioState(mContext);
        isSleepEnabled = MpSettingsManager.getSleepState(mContext);

        correctWayPoints = new ArrayList<>();
        mWrongWayPoints = new ArrayList<>();
        // The start-of-hike alert is built once per fragment. This fragment is registered as its
        // callback so the dialog's result comes back here.
        startHikeFragment = MpAlertDialogFragment.newInstance(getResources().getString(R.string.alert_starting_hike_title), getResources().getString(R.string.alert_starting_hike_content), getResources().getString(R.string.ok),
                null, null, -1, false, true, true, true);
        startHikeFragment.addListener(this);



        // In onCreate the layout is not inflated yet, so view is null and only the window flag
        // takes effect here.
        configSleepState(isSleepEnabled);
        trackingStatus = MpSettingsManager.getInstance().getMemorizedSendGpsPosition(mContext);
        // The dialog asks the user to choose a position-sending mode. It is shown only for
        // real-time tracking, and only when the stored status is not already 1.
        if (isRealTimeTracking && trackingStatus != 1) {
            showMessageSendPositionGps();
        }

    }

    private void showMessageSendPositionGps() {
        Log.i("SEND_POSITION_KEY", "===>" +MpSettingsManager.getInstance().getMemorizedSendGpsPosition(mContext));
        // When no context is available, no dialog is shown and trackingStatus keeps its stored
        // value.
        if(mContext != null){
            final String idUser = mContext.getResources().getString(R.string.settings_real_time_3_popup) +" "+ userId ;
            Log.i("idUser", "===>" +idUser);

            // The dialog cannot be cancelled, so it closes only through one of the three buttons.
            // Each button stores its status, updates the spinner and sets trackingStatus to the
            // same value.
            new AlertDialog.Builder(mContext).setCancelable(false).setTitle(appName)
                    .setMessage(mContext.getString(R.string.parametres_real_time_alert))
                    .setNeutralButton(R.string.settings_real_time_1_popup, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Status 1 maps to spinner position 2. Keep the stored value, spinner
                            // index and field in step, because reopening the fragment with status
                            // 1 skips this dialog.
                            MpSettingsManager.getInstance().saveSendGpsPosition(getActivity(), 1);
                            realTimeSpinner.setSelection(2);
                            trackingStatus = 1;
                        }
                    }).setNegativeButton(idUser, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Status 3 maps to spinner position 1. The label of this button carries the
                    // user id appended to the localized text.
                    MpSettingsManager.getInstance().saveSendGpsPosition(getActivity(), 3);
                    realTimeSpinner.setSelection(1);
                    trackingStatus = 3;
                }
            }).setPositiveButton(R.string.settings_real_time_2_popup, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Status 2 maps to spinner position 0. It matches the field's initial value of
                    // 2, so a fresh fragment and this choice start out the same.
                    MpSettingsManager.getInstance().saveSendGpsPosition(getActivity(), 2);
                    realTimeSpinner.setSelection(0);
                    trackingStatus = 2;
                }
            }).show();
        }
    }

    /**
     * Returns whichever fragment last ran onCreate, or null if none has.
     */
    public  static  Mp3DMapFragment getInstance(){
        return instance;
    }
    /**
     * Enables or disables the keep screen on feature
     *
     * @param state true to keep the screen on
     */
    private void configSleepState(boolean state) {
        if (state) {
            // keep screen ON
            this.getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            // view stays null until the layout exists. Without this check, a call made before
            // inflation would fail instead of just setting the window flag.
            if (view != null) {
                view.setKeepScreenOn(true);
            }
        } else {
            this.getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            if (view != null) {
                view.setKeepScreenOn(false);
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same "parcours" key as newInstance. Only the track is stored here; the other
        // values come back from the arguments bundle.
        outState.putSerializable("parcours", track);

    }

    /**
     * Callbacks the host uses to react to this fragment's map, quiz, progress, point-of-interest
     * and phone actions.
     */
    public interface OnFragment3DMapInteractionListener {
        void onFragmentMapSendTrackInteraction(List<MpPoiList> poiListView);

        void onFragmentMapClearViewInteraction(boolean actionClose);

        void onFragmentMapClearResultQuizInteraction();

        void showProgress();

        void hideProgress();

        void displayEndOfTrack();

        /**
         * Passes the point-of-interest details together with flags that control which of camera,
         * map, audio and back actions are offered.
         */
        void onFragmentMapCreateNativeFragmentInteraction(ArrayList<MpDetailsPoi> data, String result, String urlImage, String urlAudio, String titlePoi, boolean actionCamera, boolean actionMap, boolean actionAudio, boolean actionBack);

        void callPhone(String phone);

        void onCguUrlClick(String cguUrl);

        void addSpeakingTrackingListener();
    }


}
