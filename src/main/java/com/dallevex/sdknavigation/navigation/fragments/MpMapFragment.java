package com.dallevex.sdknavigation.navigation.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.PowerManager;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.NestedScrollView;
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
import com.github.pengrad.mapscaleview.MapScaleView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.TileOverlay;
import com.irozon.sneaker.Sneaker;
import com.irozon.sneaker.interfaces.OnSneakerClickListener;
import com.dallevex.sdknavigation.navigation.adapter.MpPoiListAdapter;
import com.dallevex.sdknavigation.navigation.adapter.MpShareAdapter;
import com.dallevex.sdknavigation.navigation.delegate.MpTraceRecorderManager;
import com.dallevex.sdknavigation.navigation.manager.MpMapDetailsManager;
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
 * Map screen for a hike. It serves as the Google Map's ready, loaded and marker-click callback,
 * the listener for tracking, compass bearing, map details, alert dialogs and view clicks, and
 * reports back to its host through OnFragmentMapInteractionListener.
 */
public class MpMapFragment extends Fragment implements MpTraceRecorderManager.TrakingServiceListener,
        GoogleMap.OnMapLoadedCallback, MpBearingToNorthProvider.ChangeEventListener, GoogleMap.OnMarkerClickListener,
        MpAlertDialogFragmentCallback, OnMapReadyCallback, MpMapDetailsManager.OnMapDetailIsReady, View.OnClickListener {

    private static final String TAG = "MpMapFragment";
    private static MpMapFragment mInstance = null;
    private static final float ALPHA = 0.015f;
    /**
     * 00 is an octal int literal whose value is zero, so this starts at 0.0.
     */
    public double remainingPercentage = 00;
    /**
     * Both overlays are volatile so that a reference written on one thread is seen by the others.
     * Volatile does not make a check followed by an update atomic.
     */
    private volatile TileOverlay mTilesWithConnexion;
    private volatile TileOverlay mTiles;
    private MpPoiListAdapter poiListAdapter;
    private LatLng northEast;
    private LatLng southWest;
    private List<LatLng> latLngListTracage = new ArrayList<>();
    private List<MarkerOptions> lastMarkers = new ArrayList<>();
    private List<MarkerOptions> pointsMarkers = new ArrayList<>();
    private List<MarkerOptions> arrowsList = new ArrayList<>();
    private List<MarkerOptions> arrowsDangerList = new ArrayList<>();
    private List<GroundOverlayOptions> mGroundOverlayOptionsArrow = new ArrayList<>();
    private MarkerOptions startMarker;
    private List activities;
    private boolean isSonsorActivate = false;
    private float bearing = 0;
    private int realTimeOptionToSave = 1;
    private boolean isRunningThreadLongDistance = false;
    private boolean isRunningThreadMiddleDistance = false;
    private boolean isWarningButtonClicked = false;
    private boolean isProgressProfileBtnClicked = false;
    private boolean isListPoiBtnClicked = false;
    private boolean isButtonMenuClick = false;
    private boolean isButtonPlayToolbarClicked = false;
    private boolean isFullScreenButtonClicked = false;
    private boolean isOfflineModeClicked = false;
    private boolean isOnlineModeClicked = false;
    private boolean isMixtedModeClicked = false;
    private boolean isButtonPoiToolbarClicked = false;
    private boolean isButtonSosToolbarClicked = false;
    private boolean isEndHike = false;
    private boolean isUserConnected = false;
    private boolean isLocationSaved = false;
    // =========================== TRACKING TRAJECTORY VARIABLE ============//
    int traceFromPosition = 0;
    public double durationPersent = 0;
    private boolean isStartTraking = false;
    public double remainigTime = 0;
    private long timeElapsedGlobal = -1;
    private double trackDuration = 0;
    private double trackCustomDuration = 0;
    private ClipDrawable mClipDrawableBase;
    private ClipDrawable mClipDrawableConstructor;
    private boolean needZoomUpdateProgress = true;
    private boolean needZoomWarningProgress = true;
    private boolean goToHome = false;
    private boolean isHorsTraking = false;
    private boolean enableTimer = false;
    private List<MpVariantContent> contentVariantList = new ArrayList<>();
    private List<MpPoiList> poiList = new ArrayList<>();
    private PowerManager.WakeLock wakeLock;
    private int trackingStatus = 2;
    private boolean isWaitMode = true;
    private boolean isEndOfHikeReached = false;
    private boolean killService = true;
    /*
     * Define an Interface to send data back to activity
     */
    private OnFragmentMapInteractionListener mListener;
    private Activity mContext;
    private Integer currentPosition = 0;
    private FragmentManager fragmentManager;
    private boolean isAutocloseEnabled = true;
    private boolean isAudioEnabled = true;
    private boolean isSleepEnabled = true;
    View touchWrapper;
    View touchWrapperShare;
    // =========================== DISTANCE HORS TRACE ============//
    private TextView textDistanceHorsTrace;
    private int distanceHorsTraceOne;
    private int distanceHorsTraceTwo;
    BottomSheetBehavior sheetBehavior;
    BottomSheetBehavior sheetBehaviorEmergency;
    String mapName;
    ImageView onlineMode;
    ImageView offlineMode;
    ImageView mixteMode;
    Button saveSettings;
    ImageView audioCheck;
    ImageView sleepCheck;
    ImageView backBtnSetting;
    LinearLayout buttomLayout;
    RelativeLayout ContainerSettings;
    RelativeLayout ContainerEndHike;
    ImageView collapseArrow;
    ImageView mapToolbarIcon;
    ImageView fullScreenButton;
    ImageView backgroundDrawableImageView;
    ImageView indicatorImageView;
    ImageView progressDrawableImageView;
    LinearLayout poiToolbarLayout;
    TextView gpsLatitude;
    TextView gpsLongitude;
    TextView monChrono;
    TextView waitTimeTextView;
    String timeRested;
    TextView titledTxt;
    TextView descriptionTxt;
    TextView numberPhoneTxt;
    TextView emailTxt;
    TextView webSiteTxt;
    TextView distanceValueTxt;
    Button guideMeTxt;
    TextView progressQuizzValueTextView;
    TextView progressQuizzValueTextview;
    TextView quizzValueTextview;
    TextView vitesseValueTextview;
    LinearLayout quizzResultLayout;
    RelativeLayout quizzLayout;
    RelativeLayout vitesseLayout;
    LinearLayout sosToolbarLayout;
    LinearLayout suggestionToolbarLayout;
    Button endButton;
    RelativeLayout mapNavigationLayout;
    RelativeLayout relativeChrono;
    TextView trackPourcentTextView;
    TextView trackPourcentTextView2;
    TextView trackTimeTextView;
    TextView trackTimeTextView2;
    ImageView playPauseButton;
    private MpChronometerPersist chronometerPersist;
    RelativeLayout playToolbarLayout;

    private TextView OffDistanceHorsTrace;

    // =========================== ARRIVER DETAILS LAYOUT ============//
    NestedScrollView progressionContainer;
    TextView progressionTitle;
    private SupportMapFragment mapFragment;
    private GoogleMap mGoogleMap;
    MapScaleView mapScaleView;
    View locationButton;
    LatLngBounds mapBounds;
    RelativeLayout menuSdkRelativeLayout;
    RelativeLayout transmit_position_layout;

    LinearLayout emergencyBottomLayout;
    private TextView textHtmlContent;
    private Polyline variantLine;
    private boolean isRealTimeTracking;
    ImageView sosButton;
    ImageView closeEmergency;
    TextView sosIndicatorTitle;
    Button sosCallBtn;
    Button sosShareBtn;
    Button sosInfoBtn;
    Button sosLockBtn;
    ImageView sosClose;
    ImageView sosIndicator;

    RelativeLayout sosWebViewContainer;

    ImageView starOne;
    ImageView starTwo;
    ImageView starThree;
    ImageView starFour;
    ImageView starFive;
    List<Polyline> wrongLines = new ArrayList<>();
    // ============================= NAVIGATION VARIABLE ============//
    private Polyline dangerLine;
    private boolean isTravelApplication;
    private boolean isTrailApplication;
    private Marker tunnelPositionMarker;
    private Marker tunnelStartMarker;
    private Marker tunnelFinalMarker;
    private Polyline correctLine;
    private Polyline orangeLine;
    float minZoom = 12;
    float maxZoom = 20;
    private MpAlertDialogFragment startHikeFragment;
    Chronometer progressionArrivingTimeValue;
    Chronometer progressionTimeElapsedValue;
    ImageView progressionCloseBtn;
    RelativeLayout progressionTrackProgresLayout;
    LinearLayout progressionPointsDetailBtn;
    RelativeLayout progressionPointsListLayout;
    TextView progressionPointsValues;
    TextView progressionKmRestantValue;
    TextView progressionKmHikeValue;
    RelativeLayout progressionPointLayout;
    RelativeLayout progressionDetailLayout;
    ImageView progressionPointsDetailImg;
    TextView progressionPointTitle;
    LinearLayout progressionProfileDetailBtn;
    ImageView progressionProfileDetailImg;
    RelativeLayout progressionProfileLayout;
    TextView progressionProfileTitle;
    String resultatQuizz = "0";
    String resultatQuizzFinale = "-1";
    String kmhikee = "";
    String kmhikeValue = "0";
    String comments = "";
    String poucentProgress = "";
    Button closeButtonPartener;
    ListView listShare;
    RelativeLayout avisLayoutIfIsTravelApp;
    RelativeLayout itemLayoutPartener;
    ImageView btnSuggestion;
    MaterialEditText editTextComment;
    FloatingActionButton btnOpenPopup;
    TextView subAddressTxt;
    TextView addressTxt;
    ListView poiListView;
    ImageView warningButton;
    ImageView poiButton;
    private MpCustomMarker poiMarker;
    private PopupWindow popupMapMenu;
    private View popupView;
    private MpTTSManager ttsManager = null;
    private HashMap<String, String> poiSavedDataMap = new HashMap<>();
    private ArrayList<MpCustomMarker> allMarkers = new ArrayList<>();
    private ArrayList<MpCustomMarker> allMarkersPartner = new ArrayList<>();
    Spinner countrySpn;
    Spinner sosPaysSpinner;
    Spinner realTimeSpinner;
    private List<MpSosCountry> countryList = new ArrayList<>();
    View relativeMap;
    TextView textCgu;
    int poiSelected;
    int newcorrectposition;
    private double savedLatitude = -1;
    private double savedLongitude = -1;
    private boolean isRunningThread = false;
    private MpShareAdapter adapterShare;

    private String appName;
    private String cguUrl;
    private String userId;
    private String urlFondCarte;
    private MpHike track;
    private MpBearingToNorthProvider mBearingProvider;
    int oldcorrectposition = 0;
    int wrongDistance = 0;
    int isWrongDistance = 0;
    private Timer timerTaskAlertLongDistance;
    private Timer timerTaskAlertMiddleDistance;
    private Timer timerTaskAlert;

    private IndicatorSeekBar seekBarDistanceHorsTrace;
    private boolean outOftraceDetectedBefore = false;
    private Drawable imageDrawableColored;
    private String securityInformation;
    private String suggestionMail;
    private boolean isButtonShareClick = false;
    private boolean isOrientationActivated = false;

    int nbCorrectResponse = 0;
    int totalResponse = 0;
    int toughness = 1;
    int note = 0;
    private RelativeLayout menuBackLayout;
    private FloatingActionButton menuNavigationLayout;
    private FloatingActionButton menuEndHikeLayout;
    private FloatingActionButton menuSettingLayout;
    private RelativeLayout menuPresentationLayout;
    /**
     * LatLngBounds.Builder.build() throws IllegalStateException when no point has been included,
     * so at least one point must be added before building.
     */
    LatLngBounds.Builder builderToPolyline = new LatLngBounds.Builder();
    private Polyline wrongLine;
    private PolylineOptions myLineOptions = new PolylineOptions();
    private PolylineOptions correctLineOptions = new PolylineOptions();
    private PolylineOptions wrongLineOptions = new PolylineOptions();
    private PolylineOptions blackLineOptions = new PolylineOptions();
    private List<PolylineOptions> dangerLineOptions = new ArrayList<>();
    private List<PolylineOptions> variantLineOptions = new ArrayList<>();
    private ArrayList<LatLng> myWayPoints = new ArrayList<>();
    private ArrayList<LatLng> correctWayPoints;
    private ArrayList<LatLng> onWrongWayPoints;
    private ArrayList<LatLng> dangerWayPoints = new ArrayList<>();
    private ArrayList<LatLng> variantPoints = new ArrayList<>();
    Spinner durationSpinner;
    private View view;
    private boolean isGpsEnabled = false;
    LocationManager manager;
    /**
     * Polylines keyed by string. Putting an existing key replaces the stored reference but does
     * not remove the old line from the map.
     */
    Map<String, Polyline> mHashMap = new HashMap<>();
    private List<MpGpxPoint> alltracepoints;
    private LatLng lastPoint;
    private LatLng startPoint;
    private LatLng cureentLatLng;

    private BroadcastReceiver connectionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };

    private MpSettings settings;
    CoordinatorLayout parentCoordinator;
    LatLngBounds googleMapsBounds;

    /**
     * Requires an attached fragment, because getActivity() is dereferenced directly. Returns true
     * only when a default network exists and is connected.
     */
    public boolean isConnected() {
        ConnectivityManager cm =
                (ConnectivityManager)getActivity().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        // This is null when there is no default network. The null check below stops that from
        // throwing.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnected();
        if (isConnected) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Shows a six-second error banner that asks the user to switch to the mixed connection mode.
     * It is skipped when the fragment is detached. Synchronized on this fragment, so calls from
     * several threads run one at a time.
     */
    private synchronized void   showWarningSneaker() {
        if(getActivity() != null) {
            Sneaker.with(getActivity())
                    .setTitle("Pas de connexion !")
                    .setMessage("Veuillez choisir le mode Mixte")
                    .setDuration(6000)
                    .autoHide(true)
                    .setHeight(WindowManager.LayoutParams.WRAP_CONTENT)
                    .setOnSneakerClickListener(new OnSneakerClickListener() {
                        @Override
                        public void onSneakerClick(View view) {
                            // Tapping the banner does the whole switch in this order: tiles are
                            // rebuilt, the mixed button is marked checked, and mode 2 is stored
                            // and persisted.
                            initTiles();
                            setCheckedConnectionMode(mixteMode);
                            // 2 is the value this handler stores together with checking mixteMode.
                            // Keep the two in step if the numbering changes.
                            settings.setWhichConnectionMode(2);
                            MpSettingsManager.getInstance().saveAllSettings(settings, getActivity());

                        }
                    })
                    .sneakError();

        }
    }

    /**
     * Returns the static mInstance as it stands. newInstance() does not assign it, so it stays
     * null until something else does.
     */
    public static MpMapFragment getInstance() {
        return mInstance;
    }

    /**
     * Every value goes into the arguments Bundle rather than into fields. The framework keeps
     * arguments when it recreates the fragment. Whatever reads them back must use exactly these
     * keys, for example "parcours" for the hike and "sdkSecurityInformation" for
     * securityInformation.
     */
    public static MpMapFragment newInstance(MpHike hike, String suggestionMail, String securityInformation,
                                            boolean isTravelApplication, boolean isTrailApplication, String cguUrl,
                                            String appName, boolean isRealTimeTracking, String userId,
                                            int distanceHorsTraceOne, int distanceHorsTraceTwo, String urlFondCarte) {
        MpMapFragment fragment = new MpMapFragment();
        Bundle args = new Bundle();
        // putSerializable accepts only a Serializable, so MpHike must implement it. A null hike is
        // stored as null.
        args.putSerializable("parcours", hike);
        args.putString("suggestionMail", suggestionMail);
        args.putString("sdkSecurityInformation", securityInformation);
        args.putBoolean("isTravelApplication", isTravelApplication);
        args.putBoolean("isTrailApplication", isTrailApplication);
        args.putString("cguUrl", cguUrl);
        args.putString("appName", appName);
        args.putBoolean("isRealTimeTracking", isRealTimeTracking);
        args.putString("userId", userId);
        // The two off-trace distances are stored as given. They are not checked or ordered here.
        args.putInt("distanceHorsTraceOne", distanceHorsTraceOne);
        args.putInt("distanceHorsTraceTwo", distanceHorsTraceTwo);
        args.putString("urlFondCarte", urlFondCarte);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Refreshes the support FragmentManager every time the fragment starts. The activity is
     * attached during onStart, so getActivity() is non-null here.
     */
    @Override
    public void onStart() {
        super.onStart();
        Log.e(TAG, "===========> onStart");
        fragmentManager = getActivity().getSupportFragmentManager();
    }

    /**
     * Runs each time the view is created, including after the view is destroyed and recreated.
     * Setting up the map here means the fragment's view already exists.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        createMapFragmentIfNeeded();

    }

    /**
     * Only logs. Saved state is detected but not read.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.e(TAG, "===========> onActivityCreated");
        if (savedInstanceState != null) {
            Log.e(TAG, "===> onActivityCreated");
        }
    }

    private SensorEventListener SensorEventListener = new SensorEventListener() {

        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        public void onSensorChanged(SensorEvent event) {

        }
    };

    /**
     * Callbacks from this map fragment to its host.
     */
    public interface OnFragmentMapInteractionListener {
        public void onFragmentMapClearViewInteraction(boolean fromQuizResult);

        public void onFragmentMapClearResultQuizInteraction();

        public void onFragmentMapSendTrackInteraction(List<MpPoiList> poiList);
        public void onFragmentLineProgress(List<MpGpxPoint> positions, MpHike gpxHike);

        /**
         * Four booleans follow one another, so callers must pass them in the declared order. The
         * compiler cannot catch a swapped pair.
         */
        void onFragmentMapCreateNativeFragmentInteraction(ArrayList<MpDetailsPoi> poiList,
                                                          String comeFrom,
                                                          String fragType,
                                                          String idApp,
                                                          String dlAudioUrl,
                                                          boolean isFromPartener,
                                                          boolean isPlayOnDemand,
                                                          boolean isPlayOnListen,
                                                          boolean isDefinedPlaySound);

        void displayEndOfTrack();

        void onCguUrlClick(String cguUrl);

        public void callPhone(String phone);

        public void addSpeakingTrackingListener();

        void showProgress();

        void hideProgress();
    }

}
