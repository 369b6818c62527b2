/*
 * Guides a user along a hike on a Google Map. onMapReady sets up the map and its tile overlays,
 * then mapObservable runs four deferred Observables one after another on an io thread. They build
 * the trace, danger and arrow options with the POI list (step 0), the variant lines (1), the POI
 * and partner marker options (2), and start the tracking service (3), while a main-thread observer
 * adds the results to the map and fits the camera. Once tracking runs, MpTraceRecorderManager
 * callbacks move the position marker, draw the walked and off-trace lines, refresh the progress
 * bars and times, and start or cancel repeating spoken off-trace alerts guarded by three shared
 * running flags. Ending the hike shows a summary; onEndButtonClick then sends the rating, the
 * comment and, for trail apps, the elapsed chrono to the API before going back.
 */
package com.dallevex.sdknavigation.navigation.fragments;

import android.Manifest;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;
import br.com.zbra.androidlinq.Linq;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.github.pengrad.mapscaleview.MapScaleView;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.android.gms.maps.model.TileProvider;
import com.google.android.gms.maps.model.UrlTileProvider;
import com.irozon.sneaker.Sneaker;
import com.irozon.sneaker.interfaces.OnSneakerClickListener;
import com.dallevex.sdknavigation.R;
import com.dallevex.sdknavigation.api.RestClient;
import com.dallevex.sdknavigation.api.model.EndOfHikeResponse;
import com.dallevex.sdknavigation.base.MpApplicationStaticValues;
import com.dallevex.sdknavigation.base.MpSdkNavigationInteraction;
import com.dallevex.sdknavigation.lineChart.lineFragment;
import com.dallevex.sdknavigation.model.ChronoResponse;
import com.dallevex.sdknavigation.navigation.adapter.MpPoiListAdapter;
import com.dallevex.sdknavigation.navigation.adapter.MpShareAdapter;
import com.dallevex.sdknavigation.navigation.adapter.MpSpinnerRealTimeSettingsAdapter;
import com.dallevex.sdknavigation.navigation.delegate.MpTraceRecorderManager;
import com.dallevex.sdknavigation.navigation.manager.MpMapDetailsManager;
import com.dallevex.sdknavigation.navigation.manager.MpSOSManager;
import com.dallevex.sdknavigation.navigation.manager.MpSettingsManager;
import com.dallevex.sdknavigation.navigation.manager.MpTTSManager;
import com.dallevex.sdknavigation.navigation.models.MpCustomMarker;
import com.dallevex.sdknavigation.navigation.models.MpEndOfHike;
import com.dallevex.sdknavigation.navigation.models.MpGpxPoint;
import com.dallevex.sdknavigation.navigation.models.MpHike;
import com.dallevex.sdknavigation.navigation.models.MpPartners;
import com.dallevex.sdknavigation.navigation.models.MpSettings;
import com.dallevex.sdknavigation.navigation.models.MpSosCountry;
import com.dallevex.sdknavigation.navigation.models.MpVariantContent;
import com.dallevex.sdknavigation.navigation.tiles.MpMBTilesDroidSpitter;
import com.dallevex.sdknavigation.navigation.ui.MpAlertDialogFragment;
import com.dallevex.sdknavigation.navigation.ui.MpAlertDialogFragmentCallback;
import com.dallevex.sdknavigation.navigation.utils.MpBearingToNorthProvider;
import com.dallevex.sdknavigation.navigation.utils.MpChronometerPersist;
import com.dallevex.sdknavigation.navigation.utils.MpDownloadsVerificationHelper;
import com.dallevex.sdknavigation.navigation.utils.MpGeneralScreenHelper;
import com.dallevex.sdknavigation.navigation.utils.MpGpsLocationHelper;
import com.dallevex.sdknavigation.navigation.utils.MpPixelUtil;
import com.dallevex.sdknavigation.navigation.utils.MpSosUtils;
import com.dallevex.sdknavigation.navigation.utils.MpUtils;
import com.dallevex.sdknavigation.poinative.fragment.MpImageFullFragment;
import com.dallevex.sdknavigation.poinative.fragment.MpPoiFragment;
import com.dallevex.sdknavigation.poinative.model.MpDetailsPoi;
import com.dallevex.sdknavigation.poinative.model.MpPoiList;
import com.dallevex.sdknavigation.poinative.utils.MpMapFunctions;
import com.dallevex.sdknavigation.poinative.utils.MpTracksZippedFileHelper;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.io.File;
import java.math.RoundingMode;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Map screen for a hike. It serves as the Google Map's ready, loaded and marker-click callback,
 * the listener for tracking, compass bearing, map details, alert dialogs and view clicks, and
 * reports back to its host through OnFragmentMapInteractionListener.
 *
 * Map screen fragment for a hike. It receives trace recorder, map, compass bearing, marker, dialog
 * and map detail callbacks. Most controls share this class as their click listener.
 *
 * Activities that contain this fragment must implement the
 * {@link MpMapFragment.OnFragmentMapInteractionListener} interface
 * to handle interaction events.
 *
 * Map screen for a hike. Each toolbar toggle keeps a boolean that mirrors the icon it currently
 * shows, so a flag and its icon must always be changed together.
 *
 * Shows the hike map and tracks location and compass bearing. It speaks off-trace alerts at three
 * distance levels and offers actions to contact partners and suggest a hike.
 *
 * Builds a hike trace, its danger sections, arrows and POI and partner markers as option lists,
 * and fits the map to them. The building runs in deferred Observables, and each emits a step
 * number handled on the map observer.
 *
 * MpMapFragment fragment representing the Google Maps view where the hike is guided.
 *
 * This map screen follows a hike. It reacts to tracking events such as POI reached and end of
 * track, then shows the end-of-hike summary and sends the evaluation and chrono to the API.
 */
public class MpMapFragment extends Fragment implements MpTraceRecorderManager.TrakingServiceListener,
        GoogleMap.OnMapLoadedCallback, MpBearingToNorthProvider.ChangeEventListener, GoogleMap.OnMarkerClickListener,
        MpAlertDialogFragmentCallback, OnMapReadyCallback, MpMapDetailsManager.OnMapDetailIsReady, View.OnClickListener {

    private static final String TAG = "MpMapFragment";
    /**
     * Set in onCreate and cleared in onDestroy only while it still points to this fragment, so
     * getInstance returns the latest live instance, or null before creation and after destruction.
     */
    private static MpMapFragment mInstance = null;
    private static final float ALPHA = 0.015f;
    // remaining percentage of the track
    public double remainingPercentage = 00;
    /**
     * Overlay fed by the online URL tile provider, at z-index 1 so it draws above local tiles in
     * mixed mode. It is volatile and is read and written in runnables posted to the main looper.
     * It is created once; later calls only toggle its visibility.
     */
    private volatile TileOverlay mTilesWithConnexion;
    /**
     * Overlay fed by the local MBTiles provider, at z-index 0. saveSettings sets it to null when
     * switching to online mode, so a later offline or mixed switch adds a fresh overlay instead of
     * only showing the old one.
     */
    private volatile TileOverlay mTiles;
    private MpPoiListAdapter poiListAdapter;
    private LatLng northEast;
    private LatLng southWest;
    /**
     * Every point of the main trace in file order, filled by getObservablePath and handed to
     * blackLineOptions as the points of the drawn trace.
     */
    private List<LatLng> latLngListTracage = new ArrayList<>();
    /* Plusieurs markers peuvent être dessinés et sont donc stockés dans des listes. */
    private List<MarkerOptions> lastMarkers = new ArrayList<>();
    private List<MarkerOptions> pointsMarkers = new ArrayList<>();
    /* Flèches de direction dessinées sur le tracé, stockées dans des listes. */
    private List<MarkerOptions> arrowsList = new ArrayList<>();
    /**
     * Arrow markers placed on danger sections by drawarrowDanger; initMarkers adds them to the map
     * after the ordinary arrows.
     */
    private List<MarkerOptions> arrowsDangerList = new ArrayList<>();
    private List<GroundOverlayOptions> mGroundOverlayOptionsArrow = new ArrayList<>();
    /**
     * Built in generatePoiMarkers at the first trace point. initMarkers adds it with the tag
     * "startedMarker", which onMarkerClick checks to offer directions to it.
     */
    private MarkerOptions startMarker;
    /**
     * Apps that can receive a plain-text ACTION_SEND, queried in initViews and passed to the share
     * adapter as an array.
     */
    private List activities;
    /**
     * While true, onBearingChanged rotates and re-centres the camera through updateCamera, and
     * onStartTraking skips its bearing animation. The map button, play/pause, setSensorActivate
     * and the bearing provider's sensor callback all set it.
     */
    private boolean isSonsorActivate = false;
    /**
     * Latest compass bearing after onBearingChanged reduces it modulo 360.
     */
    private float bearing = 0;
    private int realTimeOptionToSave = 1;
    /**
     * These three flags record which off-trace alert level already has a repeating spoken task.
     * onUpdateDistance schedules a level only while its flag is false, so repeated distance
     * updates at one level do not restart the timer. Setting all three true, as muting and the end
     * of the hike do, blocks any further scheduling.
     */
    private boolean isRunningThreadLongDistance = false;
    private boolean isRunningThreadMiddleDistance = false;
    /**
     * True once the user muted the off-trace alerts from the warning button. The update*Sound
     * methods then leave the running flags alone, and the warning button offers to re-enable
     * instead. stopAlertOutOfTrace resets it, so coming back to the trace re-arms the alerts.
     */
    private boolean isWarningButtonClicked = false;
    private boolean isProgressProfileBtnClicked = false;
    private boolean isListPoiBtnClicked = false;
    private boolean isButtonMenuClick = false;
    /**
     * True while tracking is paused and the play icon is shown. onPlayToolbarLayoutClick flips it
     * together with the chronometer, the GPS flags and compass follow.
     */
    private boolean isButtonPlayToolbarClicked = false;
    /**
     * True while the bottom bar is hidden or collapsed. The sheet callback also sets it when the
     * user drags the bar down, so the next fullscreen press expands the bar again.
     */
    private boolean isFullScreenButtonClicked = false;
    private boolean isOfflineModeClicked = false;
    private boolean isOnlineModeClicked = false;
    private boolean isMixtedModeClicked = false;
    private boolean isButtonPoiToolbarClicked = false;
    private boolean isButtonSosToolbarClicked = false;
    /**
     * Set by displayEndOfHike. onResume then stops the tracking service and drops the listener
     * instead of registering for tracking again.
     */
    private boolean isEndHike = false;
    private boolean isUserConnected = false;
    /**
     * While true, the SOS panel shows savedLatitude and savedLongitude, captured by the lock
     * button, instead of reading a fresh GPS fix.
     */
    private boolean isLocationSaved = false;
    // =========================== TRACKING TRAJECTORY VARIABLE ============//
    int traceFromPosition = 0;
    /**
     * Minutes per percent of the track, trackDuration / 100, recomputed on each updateTimer call.
     */
    public double durationPersent = 0;
    /**
     * Becomes true in starTraking. Progress callbacks start tracking lazily through
     * checkIsStartTracking when onStartTraking never arrived, and the end-hike menu and Back key
     * use the flag to choose their message.
     */
    private boolean isStartTraking = false;
    /**
     * Minutes left according to the last updateTimer call; updateMyprogress turns it into a clock
     * time of arrival.
     */
    public double remainigTime = 0;
    /**
     * -1 means no elapsed time has been recorded. onDetach resets it to this value.
     * Running total in milliseconds, added to on each pause.
     */
    private long timeElapsedGlobal = -1;
    /**
     * Hike duration in minutes for the image progress bar, set by initTrackProgress and read by
     * updateTimer.
     */
    private double trackDuration = 0;
    /**
     * The same duration for the text progress row, set by initCustomTrackProgress and read by
     * updateCustomTrackProgressTimer.
     */
    private double trackCustomDuration = 0;
    // -------------------------------------------
    // the ClipDrawable to control track progress
    // -------------------------------------------
    private ClipDrawable mClipDrawableBase;
    /**
     * Wraps the coloured track image. It stays null when that file is missing or fails to decode,
     * and the progress view then keeps its own drawable.
     */
    private ClipDrawable mClipDrawableConstructor;
    private boolean needZoomUpdateProgress = true;// for displaying camera immediately after start traking
    private boolean needZoomWarningProgress = true;// for displaying camera immediately after warning
    private boolean goToHome = false;
    /**
     * True after onWrongWayDetected; cleared by onStartTraking and by removeAllLineOutOfTrace once
     * the user is back on the trace.
     */
    private boolean isHorsTraking = false;
    private boolean enableTimer = false;
    /**
     * Variant points of every variant, accumulated by drawVariantsPoints. onUpdateProgressVariant
     * filters this list by variant reference to draw the walked part.
     */
    private List<MpVariantContent> contentVariantList = new ArrayList<>();
    //On met les poi du parcours courant de type MpPoiList
    private List<MpPoiList> poiList = new ArrayList<>();
    private PowerManager.WakeLock wakeLock;
    /**
     * Defaults to 2, but onCreate always overwrites it with the memorized value.
     * Tracking status code, default 2. Codes map to real-time spinner positions as 1 -> 2, 2 -> 0,
     * 3 -> 1, so each code selects the entry built from the string resource with the same number.
     */
    private int trackingStatus = 2;
    /**
     * Chooses what the time text shows: true shows the remaining duration, false the clock time of
     * arrival. A tap on either time view flips it and redraws both progress rows.
     */
    private boolean isWaitMode = true;
    /**
     * Set when the recorder reports the end of the track. It decides whether the chrono goes out
     * before the evaluation, from onEndButtonClick, or after it, from sendApiEndOfHike.
     */
    private boolean isEndOfHikeReached = false;
    /**
     * onDestroyView stops the tracking service only while this is true. When false, that one
     * destruction skips the stop and resets the flag to true.
     */
    private boolean killService = true;
    /*
     * Define an Interface to send data back to activity
     */
    private OnFragmentMapInteractionListener mListener;
    /**
     * Activity captured in onCreate; drawArrow and drawarrowDanger decode their bitmaps from its
     * resources, and the settings use it.
     */
    private Activity mContext;
    /**
     * Last progress percent from onUpdateProgress, reused to redraw both progress rows when the
     * time view flips wait mode.
     */
    private Integer currentPosition = 0;
    private FragmentManager fragmentManager;
    /**
     * Read from stored settings in onCreate. isAutocloseEnabled is passed on to the host whenever
     * a POI detail fragment is opened.
     */
    private boolean isAutocloseEnabled = true;
    private boolean isAudioEnabled = true;
    /**
     * Applied by configSleepState in onCreateView to keep the screen on or let it sleep.
     */
    private boolean isSleepEnabled = true;
    /**
     * Transparent overlay shown while the popup menu is open; a tap on it closes the menu.
     */
    View touchWrapper;
    /**
     * Overlay shown with the share list; a tap on it hides both.
     */
    View touchWrapperShare;
    // =========================== DISTANCE HORS TRACE ============//
    private TextView textDistanceHorsTrace;
    /**
     * Off-trace thresholds taken from the slider: the first is the stored setting, the second is
     * 1.75 times it.
     * Distance thresholds that are spoken in the alerts, followed by the metres label.
     */
    private int distanceHorsTraceOne;// Distance max de la trace
    private int distanceHorsTraceTwo;// Distance max de la trace
    /**
     * Behaviour of the main bottom bar, which starts expanded.
     */
    BottomSheetBehavior sheetBehavior;
    /**
     * Behaviour of the emergency information sheet, which starts collapsed. Its callback brings
     * whichever sheet is open to the front.
     */
    BottomSheetBehavior sheetBehaviorEmergency;
    /**
     * File name of the MBTiles archive inside the track's folder, set in onCreate and used for
     * tiles and zoom limits.
     */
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
    /**
     * Arrival time text computed by updateMyprogress and read by its UI runnable.
     */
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
    /**
     * Persisted chronometer behind progressionTimeElapsedValue, created in initViews with the
     * private "ChronometerSample" preferences.
     */
    private MpChronometerPersist chronometerPersist;
    RelativeLayout playToolbarLayout;

    private TextView OffDistanceHorsTrace;

    // =========================== ARRIVER DETAILS LAYOUT ============//
    NestedScrollView progressionContainer;
    TextView progressionTitle;
    /**
     * Child SupportMapFragment placed in map_container, found or created once by
     * createMapFragmentIfNeeded.
     */
    private SupportMapFragment mapFragment;
    /**
     * Set on the first onMapReady. Several tracking callbacks use it without a null check, so they
     * assume onMapReady has already run.
     */
    private GoogleMap mGoogleMap;
    MapScaleView mapScaleView;
    View locationButton;
    /**
     * Bounds of every trace and variant point, built at step 3 and used by moveToBounds to fit the
     * camera.
     */
    LatLngBounds mapBounds;
    RelativeLayout menuSdkRelativeLayout;
    RelativeLayout transmit_position_layout;

    LinearLayout emergencyBottomLayout;
    private TextView textHtmlContent;
    /**
     * Last variant polyline added by initMarkers.
     */
    private Polyline variantLine;
    /**
     * From the arguments. When false, onCreate does not prompt for position sending and the
     * transmit-position settings row is hidden.
     */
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
    /**
     * Every off-trace polyline added by onWrongWayDetected; removeAllLineOutOfTrace removes each
     * one from the map through mHashMap.
     */
    List<Polyline> wrongLines = new ArrayList<>();
    // ============================= NAVIGATION VARIABLE ============//
    private Polyline dangerLine;
    private boolean isTravelApplication;
    private boolean isTrailApplication;
    /**
     * The user's position marker. Each update removes the previous marker before adding the next,
     * so one marker is shown at a time.
     */
    private Marker tunnelPositionMarker;
    /**
     * Dot for the latest raw location from onLocationChanged, replaced on each call.
     */
    private Marker tunnelStartMarker;
    private Marker tunnelFinalMarker;
    /**
     * Walked segment drawn by the last onUpdateProgress. Each update adds a new polyline for its
     * own segment and leaves earlier ones on the map.
     */
    private Polyline correctLine;
    /**
     * Main trace polyline added from blackLineOptions by initMarkers.
     */
    private Polyline orangeLine;
    /**
     * maxZoom defaults to 20 and initMap replaces it with the MBTiles maximum. Camera snaps use it
     * as their zoom, moveToBounds and onMapButtonClick use it as the zoom cap, and updateCamera
     * passes it as an animation duration.
     */
    float minZoom = 12;
    float maxZoom = 20;
    /**
     * Start dialog built in onCreate. starTraking shows it and a one-shot Timer dismisses it five
     * seconds later.
     */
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
    /**
     * Raw quiz score from updateQuizResult.
     */
    String resultatQuizz = "0";
    /**
     * Display form of the quiz score. "-1" means no result, and displayEndOfHike hides the quiz
     * row in that case.
     */
    String resultatQuizzFinale = "-1";
    /**
     * Kilometres left as text with a decimal comma, set by updateMyprogress.
     */
    String kmhikee = "";
    /**
     * Kilometres walked as text with a decimal comma, set by updateMyprogress and used for the end
     * summary's distance and speed.
     */
    String kmhikeValue = "0";
    String comments = "";
    /**
     * Progress percent text without the sign, set only by updateMyprogress. While it is empty, the
     * end-hike menu treats the hike as never started.
     */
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
    /**
     * Marker of the last reached POI; its direction flag picks the panel mode in onPoiReatched.
     */
    private MpCustomMarker poiMarker;
    private PopupWindow popupMapMenu;
    private View popupView;
    private MpTTSManager ttsManager = null;
    private HashMap<String, String> poiSavedDataMap = new HashMap<>();
    /**
     * POI markers in poiList order. onPoiReatched uses one index for both lists, so the two must
     * stay aligned.
     */
    private ArrayList<MpCustomMarker> allMarkers = new ArrayList<>();
    /**
     * Partner markers, built only for partners with cell type 2 and non-zero coordinates.
     */
    private ArrayList<MpCustomMarker> allMarkersPartner = new ArrayList<>();
    Spinner countrySpn;
    Spinner sosPaysSpinner;
    Spinner realTimeSpinner;
    /**
     * SOS countries loaded in onCreate. The country spinner lists their names in this order, so
     * spinner positions and list indexes match.
     */
    private List<MpSosCountry> countryList = new ArrayList<>();
    View relativeMap;
    TextView textCgu;
    /**
     * Number of passed POIs, recounted each time the POI panel opens.
     */
    int poiSelected;
    int newcorrectposition;
    /**
     * Position captured by the lock button; -1 until the first lock.
     */
    private double savedLatitude = -1;
    private double savedLongitude = -1;
    /**
     * Running flag of the first alert level, which goes with the middle and long-distance flags.
     */
    private boolean isRunningThread = false;
    private MpShareAdapter adapterShare;

    private String appName;
    private String cguUrl;
    private String userId;
    private String urlFondCarte;
    private MpHike track;
    private MpBearingToNorthProvider mBearingProvider;
    /**
     * Index of the last trace point matched exactly by a progress position. It is kept between
     * calls, so a position that matches no point leaves the previous index in place.
     */
    int oldcorrectposition = 0;
    /**
     * Last off-trace distance as a whole number. The next distance is compared with it to tell
     * whether the user is moving away from the trace or back.
     */
    int wrongDistance = 0;
    /**
     * Alert level from 0 to 3, worked out from wrongDistance and the two thresholds.
     */
    int isWrongDistance = 0;
    /**
     * One Timer per alert level. Each start method cancels the other two, so a single level speaks
     * at a time, and each start creates a new Timer since a cancelled one cannot be scheduled
     * again.
     */
    private Timer timerTaskAlertLongDistance;
    private Timer timerTaskAlertMiddleDistance;
    private Timer timerTaskAlert;

    private IndicatorSeekBar seekBarDistanceHorsTrace;
    private boolean outOftraceDetectedBefore = false;
    /**
     * Decoded coloured track image, kept so the ClipDrawable can wrap it.
     */
    private Drawable imageDrawableColored;
    /**
     * HTML text that the info button shows in the emergency sheet.
     */
    private String securityInformation;
    private String suggestionMail;
    /**
     * True while the share list is shown; Back and the share overlay hide the list and reset the
     * flag.
     */
    private boolean isButtonShareClick = false;
    /**
     * Mirrors the map button: true shows the selected geolocate icon and lets the compass drive
     * the camera.
     */
    private boolean isOrientationActivated = false;

    /**
     * Sent with the evaluation in sendApiEndOfHike as the score, maximum score and toughness.
     */
    int nbCorrectResponse = 0;
    int totalResponse = 0;
    int toughness = 1;
    /**
     * A value of 0 means no star has been picked yet. Each star handler fills stars up to its own
     * position with etoilejaune, greys out the rest, and sets note to that count, for example 3
     * for onStarThreeClick.
     * 0 means no star chosen. onEndButtonClick treats 0 together with an empty comment as nothing
     * to send.
     */
    int note = 0;
    private RelativeLayout menuBackLayout;
    /**
     * Buttons inside the popup menu, wired in iniMapPopupWindow.
     */
    private FloatingActionButton menuNavigationLayout;
    private FloatingActionButton menuEndHikeLayout;
    private FloatingActionButton menuSettingLayout;
    private RelativeLayout menuPresentationLayout;
    /**
     * Collects every trace and variant point for the camera fit. Its build() at step 3 throws when
     * no point was included.
     */
    LatLngBounds.Builder builderToPolyline = new LatLngBounds.Builder();
    private Polyline wrongLine;
    private PolylineOptions myLineOptions = new PolylineOptions();
    /**
     * Rebuilt on each progress update from that update's correctWayPoints.
     */
    private PolylineOptions correctLineOptions = new PolylineOptions();
    /**
     * Rebuilt on each wrong-way callback from onWrongWayPoints.
     */
    private PolylineOptions wrongLineOptions = new PolylineOptions();
    /* Plusieurs lignes peuvent être dessinées et sont donc stockées dans des listes. */
    private PolylineOptions blackLineOptions = new PolylineOptions();
    /**
     * One entry per run of consecutive danger points, from both the trace and the variants.
     * getObservablePath then sets the same width, z-index and colour on all of them.
     */
    private List<PolylineOptions> dangerLineOptions = new ArrayList<>();
    /**
     * One polyline per variant reference, added by drawVariant.
     */
    private List<PolylineOptions> variantLineOptions = new ArrayList<>();
    /**
     * Raw locations from onLocationChanged, appended in arrival order.
     */
    private ArrayList<LatLng> myWayPoints = new ArrayList<>();
    /**
     * Trace points of the current walked segment. removeAllLineOutOfTrace clears it at the start
     * of each progress update, so each update draws only the stretch between the previous match
     * and the new one.
     */
    private ArrayList<LatLng> correctWayPoints;
    /**
     * Copy of the last wrong-way point list.
     */
    private ArrayList<LatLng> onWrongWayPoints;
    /**
     * Current run of consecutive danger points while the trace is scanned; the last run is closed
     * after the loop.
     */
    private ArrayList<LatLng> dangerWayPoints = new ArrayList<>();
    private ArrayList<LatLng> variantPoints = new ArrayList<>();
    /**
     * Auto-close duration choices; position 0 turns auto-close off.
     */
    Spinner durationSpinner;
    /**
     * Root view inflated in onCreateView. configSleepState and the Back key listener work on it.
     */
    private View view;
    /**
     * True while tracking is paused; onPoiReatched then does not open POI details.
     */
    private boolean isGpsEnabled = false;
    /**
     * Set in onResume; findCurrentPosition reads its last passive fix.
     */
    LocationManager manager;
    /**
     * Off-trace polylines keyed by polyline id, so they can be found and removed.
     */
    Map<String, Polyline> mHashMap = new HashMap<>();
    /**
     * Trace points read at step 0. Progress updates match positions against them by exact
     * coordinates.
     */
    private List<MpGpxPoint> alltracepoints;
    /**
     * First and last trace points, set at step 0. The start and end markers and the
     * navigate-to-start menu use them.
     */
    private LatLng lastPoint;
    private LatLng startPoint;
    /**
     * Last known user position from the tracking callbacks, used to re-centre the camera and for
     * compass follow.
     */
    private LatLng cureentLatLng;

    /**
     * Registered for connectivity changes in onResume and unregistered in onStop.
     */
    private BroadcastReceiver connectionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
        }
    };

    /**
     * Stored settings, reloaded in onResume. The settings screen edits this object in memory and
     * saveSettings persists it.
     */
    private MpSettings settings;
    CoordinatorLayout parentCoordinator;
    LatLngBounds googleMapsBounds;

    /**
     * Uses the application's ConnectivityManager. A null active network counts as disconnected. It
     * needs an attached activity because it goes through getActivity().
     */
    public boolean isConnected() {
        ConnectivityManager cm =
                (ConnectivityManager)getActivity().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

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
     * Banner shown when online-only mode finds no connection. A tap on it switches to mixed mode:
     * local tiles are drawn, the mixed icon is ticked, and mode 2 is saved at once.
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
                            initTiles();
                            setCheckedConnectionMode(mixteMode);
                            settings.setWhichConnectionMode(2);
                            MpSettingsManager.getInstance().saveAllSettings(settings, getActivity());

                        }
                    })
                    .sneakError();

        }
    }

    public static MpMapFragment getInstance() {
        return mInstance;
    }

    /**
     * Packs every argument into the fragment's Bundle, and onCreate reads them back. The two
     * threshold arguments are stored, but onCreate derives the thresholds from the stored setting
     * instead.
     */
    public static MpMapFragment newInstance(MpHike hike, String suggestionMail, String securityInformation,
                                            boolean isTravelApplication, boolean isTrailApplication, String cguUrl,
                                            String appName, boolean isRealTimeTracking, String userId,
                                            int distanceHorsTraceOne, int distanceHorsTraceTwo, String urlFondCarte) {
        MpMapFragment fragment = new MpMapFragment();
        Bundle args = new Bundle();
        args.putSerializable("parcours", hike);
        args.putString("suggestionMail", suggestionMail);
        args.putString("sdkSecurityInformation", securityInformation);
        args.putBoolean("isTravelApplication", isTravelApplication);
        args.putBoolean("isTrailApplication", isTrailApplication);
        args.putString("cguUrl", cguUrl);
        args.putString("appName", appName);
        args.putBoolean("isRealTimeTracking", isRealTimeTracking);
        args.putString("userId", userId);
        args.putInt("distanceHorsTraceOne", distanceHorsTraceOne);
        args.putInt("distanceHorsTraceTwo", distanceHorsTraceTwo);
        args.putString("urlFondCarte", urlFondCarte);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        Log.e(TAG, "===========> onStart");
        // The activity's support manager, used to show direction dialogs. It is set here so it
        // exists before any marker or menu click.
        fragmentManager = getActivity().getSupportFragmentManager();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The child map fragment must exist before onResume calls setUpMapIfNeeded, which calls
        // getMapAsync on it.
        createMapFragmentIfNeeded();

    }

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

    @Override
    public void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(TAG,"===========> onCreate");
        mContext = getActivity();
        // Loads the SOS countries before onCreateView builds the country spinner from them.
        countryList.addAll(MpSOSManager.getINSTANCE(getContext()).getSOSCountryList());
        if (getArguments() != null) {
            track = (MpHike) getArguments().getSerializable("parcours");
            suggestionMail = getArguments().getString("suggestionMail");
            cguUrl = getArguments().getString("cguUrl");
            appName = getArguments().getString("appName");
            securityInformation = getArguments().getString("sdkSecurityInformation");
            isTravelApplication = getArguments().getBoolean("isTravelApplication");
            isTrailApplication = getArguments().getBoolean("isTrailApplication");
            isRealTimeTracking = getArguments().getBoolean("isRealTimeTracking");
            userId = getArguments().getString("userId");

            // The first threshold comes from stored settings and the second is 1.75 times it,
            // truncated; for example 40 gives 70 and 30 gives 52.
            distanceHorsTraceOne = MpSettingsManager.getDistanceHorsTraceSettings(getContext());
            distanceHorsTraceTwo = (int) (1.75 * distanceHorsTraceOne);
            urlFondCarte = getArguments().getString("urlFondCarte");
        }
        mapName = "Easy.mbtiles";
        mBearingProvider = new MpBearingToNorthProvider(getActivity());
        mBearingProvider.setChangeEventListener(this);
        isAutocloseEnabled = MpSettingsManager.getAutoCloseState(getActivity());
        isAudioEnabled = MpSettingsManager.getAudioState(getActivity());
        isSleepEnabled = MpSettingsManager.getSleepState(getActivity());
        correctWayPoints = new ArrayList<>();
        onWrongWayPoints = new ArrayList<>();
        // Built once here and shown by starTraking; this fragment receives its dialog button
        // callbacks.
        startHikeFragment = MpAlertDialogFragment.newInstance(getResources().getString(R.string.alert_starting_hike_title), getResources().getString(R.string.alert_starting_hike_content), getResources().getString(R.string.ok), null, null,
                -1, false, true, true, true);
        startHikeFragment.addListener(this);
        mInstance = this;

        // Memorized position-sending choice, one of 1, 2 or 3. Unless it is 1, real-time apps ask
        // again every time the fragment is created.
        trackingStatus = MpSettingsManager.getInstance().getMemorizedSendGpsPosition(getContext());
        if (isRealTimeTracking && trackingStatus != 1) {
            showMessageSendPositionGps();
        }
    }

    /**
     * Asks how the position should be sent. Each button saves its code, selects the matching
     * spinner entry and updates trackingStatus: neutral saves 1 (position 2), negative saves 3
     * (position 1), positive saves 2 (position 0). This is the same mapping
     * initSettingsRealTimeLayout uses. The dialog cannot be cancelled, so a choice is always made.
     */
    private void showMessageSendPositionGps() {
        Log.i("SEND_POSITION_KEY", "===>" +  MpSettingsManager.getInstance().getMemorizedSendGpsPosition(mContext) );
        if(mContext != null) {
            // The negative button's label ends with the user id.
            String s = mContext.getResources().getString(R.string.settings_real_time_3_popup) + " " + userId;
            Log.i("idUser", "===>" + s);
            new AlertDialog.Builder(getActivity())
                    .setCancelable(false)
                    .setTitle(appName)
                    .setMessage(getActivity().getString(R.string.parametres_real_time_alert))
                    .setNeutralButton(R.string.settings_real_time_1_popup, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            MpSettingsManager.getInstance().saveSendGpsPosition(getActivity(), 1);
                            realTimeSpinner.setSelection(2);
                            trackingStatus = 1;
                        }
                    })
                    .setNegativeButton(s, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            MpSettingsManager.getInstance().saveSendGpsPosition(getActivity(), 3);
                            realTimeSpinner.setSelection(1);
                            trackingStatus = 3;
                        }
                    })
                    .setPositiveButton(R.string.settings_real_time_2_popup, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            MpSettingsManager.getInstance().saveSendGpsPosition(getActivity(), 2);
                            realTimeSpinner.setSelection(0);
                            trackingStatus = 2;
                        }
                    })
                    .show();
        }
    }



    /**
     * Sets or clears FLAG_KEEP_SCREEN_ON on the window, together with keepScreenOn on the root
     * view when it exists.
     */
    private void configSleepState(boolean isSleepEnabled) {

        if (isSleepEnabled) {
            this.getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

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
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the hike is saved here; the rest of the state is rebuilt when the fragment is
        // created again.
        outState.putSerializable("parcours",track);

    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
         view = inflater.inflate(R.layout.mp_fragment_map, container,
                false);
         // countrySpn must be found before initSosCountryAdapter sets its adapter.
         countrySpn = (Spinner) view.findViewById(R.id.pays_spn);
        // view is already assigned at this point, so the root view's keep-screen-on flag is set as
        // well as the window flag.
        configSleepState(isSleepEnabled);

        initSosCountryAdapter();

        menuSdkRelativeLayout = (RelativeLayout) view.findViewById(R.id.menu_sdk_relative_layout);

        suggestionToolbarLayout = (LinearLayout) view.findViewById(R.id.suggestion_toolbar_layout);
        parentCoordinator = (CoordinatorLayout) view.findViewById(R.id.parent_coordinator);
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
        sheetBehavior = BottomSheetBehavior.from(buttomLayout);
        emergencyBottomLayout = (LinearLayout) view.findViewById(R.id.emergency_bottom_layout);
        sheetBehaviorEmergency = BottomSheetBehavior.from(emergencyBottomLayout);
        // The main bar starts expanded and the emergency sheet collapsed.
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
        // A tap on the progress bar area opens the elevation line view with the trace points and
        // the hike.
        progressionTrackProgresLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

        mapScaleView = (MapScaleView) view.findViewById(R.id.scaleView);

        closeEmergency = (ImageView) view.findViewById(R.id.close_emergency);
        closeEmergency.setOnClickListener(this);


        // Shows a progress indicator. The map observer hides it on completion or error, and
        // moveToBounds hides it once the camera fit finishes.
        if (mListener != null) {
            mListener.showProgress();
        }

        // Order matters: the real-time spinner and other views are found above, initViews creates
        // the speech manager and chronometer that later callbacks use, and onBackPressed needs
        // view to be set.
        initSettingsRealTimeLayout(view, MpSettingsManager.getInstance().getAllSettings(mContext));
        initProgress();
        initProgressInMyProgressView();
        mailSuggestionEnable();
        initViews();
        iniMapPopupWindow();
        onBackPressed();


        // Dragging the bar to hidden or collapsed sets the fullscreen icons and flag as if the
        // fullscreen button had been pressed, so the next press expands the bar.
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

        // Keeps the open sheet on top: the emergency sheet while it is expanded, the main bar
        // otherwise.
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

        // Snaps the slider while the user drags: 0 to 10 becomes 0, 11 to 30 becomes 30, and 31 to
        // 99 rounds up to the next ten, so 47 becomes 50 and 50 becomes 60. Values of 100 and more
        // are kept as they are. A value of 0 turns the alerts off, because onUpdateDistance treats
        // a threshold of 0 as not started.
        seekBarDistanceHorsTrace.setOnSeekChangeListener(new OnSeekChangeListener() {
            int val = 0;

            @Override
            public void onSeeking(SeekParams seekParams) {
                if (!seekParams.fromUser)
                    return;

                val = seekParams.progress;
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
                // The snapped value goes into settings on release and takes effect at once. It is
                // stored only when saveSettings runs.
                settings.setDistanceHorsTraceSettings(val);

                distanceHorsTraceOne = settings.getDistanceHorsTraceSettings();
                distanceHorsTraceTwo = (int) (settings.getDistanceHorsTraceSettings() * 1.75);


            }

        });

        OffDistanceHorsTrace.setText(getString(R.string.setting_hors_trace_off));
        textDistanceHorsTrace.setText(getString(R.string.setting_hors_trace));

        // hide the transmit position option when real-time tracking is off
        if (!isRealTimeTracking)
            transmit_position_layout.setVisibility(View.GONE);


        MpSdkNavigationInteraction.getINSTANCE().getSdkNavigationInteractionListener().onSendTrackScreenViewAnalytics(getActivity().getResources().getString(R.string.analytics_screen_guidage_parcours));
        return view;
    }

    /**
     * Without a suggestion address, the suggestion bar is made non-clickable and the button's
     * alpha is changed.
     */
    private void mailSuggestionEnable() {

        if (suggestionMail == null || suggestionMail.isEmpty()) {
            suggestionToolbarLayout.setClickable(false);
            btnSuggestion.setAlpha(70);
        } else {
            suggestionToolbarLayout.setClickable(true);
        }
    }

    /**
     * Detaches from the recorder, the compass and the details manager, so no callbacks reach the
     * fragment while it is paused; onResume attaches them again.
     */
    @Override
    public void onPause() {
        super.onPause();
        MpTraceRecorderManager.getInstance().removeListener();

        if (mBearingProvider != null)
            mBearingProvider.stop();

        if (startHikeFragment != null && startHikeFragment.isVisible())
            startHikeFragment.dismiss();

        try {
            // Any failure while removing the details listener is logged and ignored.
            MpMapDetailsManager.getInstance(getActivity(), false).removeListener();
        } catch (Exception e) {
            Log.i("mapFragment", " pause " + e.getMessage());
        }
    }

    @Override
    public void onStop() {
        // Unregisters the receiver added in onResume. Unregistering a receiver that is not
        // registered throws, which the catch absorbs.
        try {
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
        // Requests the map only while mGoogleMap is null; onMapReady then draws everything.
        setUpMapIfNeeded();
        if (mBearingProvider != null)
            mBearingProvider.start();

        try {
            IntentFilter intentFilter = new IntentFilter(
                    ConnectivityManager.CONNECTIVITY_ACTION);
            getActivity().registerReceiver(connectionReceiver, intentFilter);
        } catch (Exception e) {
        }

        Log.e("isEndHike", " " + isEndHike);
        // Before the hike ends, this registers again for map details and tracking and warns when
        // GPS is off. After the end, it makes sure the tracking service stays stopped.
        if (!isEndHike) {
            MpMapDetailsManager.getInstance(getActivity(), false).setmListener(MpMapFragment.this);
            manager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);

            if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                MpGpsLocationHelper.buildAlertMessageNoGps(getActivity());
            }

            MpTraceRecorderManager.getInstance().addTrakingListener(this);
        } else {
            MpTraceRecorderManager.getInstance().stopService(getActivity());
            MpTraceRecorderManager.getInstance().removeListener();
        }

        MpSettingsManager settingsManager = MpSettingsManager.getInstance();
        // Settings are reloaded on every resume, so initMap and the settings screen see the saved
        // values.
        MpSettings settings = settingsManager.getAllSettings(getActivity());
        this.settings = settings;

        Log.e("Mapfragment", "onResume");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("MapFragment", "onDestroy");
        if (mInstance == this) {
            mInstance = null;
        }
        // Cancels the app's notifications, shuts down speech, empties the cached lists and stops
        // tracking. Any exception, for example when alltracepoints was never set, is logged and
        // skips the remaining steps.
        try {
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
        // killService lets a caller keep the service through one view destruction; it is reset
        // here so the next destruction stops the service.
        if (killService) {
            MpTraceRecorderManager.getInstance().stopService(getActivity());
            MpTraceRecorderManager.getInstance().removeListener();
        } else {
            killService = true;
        }

        if (null != view) {
            // The lists are cleared inside a try because alltracepoints is still null if step 0
            // never ran.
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
        // Cancels every repeating alert, so nothing speaks after the view is gone.
        if (timerTaskAlert != null) timerTaskAlert.cancel();
        if (timerTaskAlertMiddleDistance != null) timerTaskAlertMiddleDistance.cancel();
        if (timerTaskAlertLongDistance != null) timerTaskAlertLongDistance.cancel();

        MpMapDetailsManager.getInstance().onDestroy();
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (null != ttsManager) {
            ttsManager.shutDown();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener, and it is asked to register its speaking tracking
        // listener straight away.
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
        // Removes the speaking listener, asks the host to clear the quiz result and closes open
        // overlays before detaching.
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
        // Stops the chronometer and resets the accumulated time to -1, meaning nothing recorded.
        if (null != chronometerPersist) {
            chronometerPersist.stopChronometer();
            timeElapsedGlobal = -1;
        }
        mListener = null;

    }

    /**
     * Sets up the image progress bar from the track's downloaded progress and coloured images and
     * starts it at 0%. Without a hike or a reference, nothing is set up.
     */
    private void initProgressInMyProgressView() {
        if (null == track) {
            return;
        }

        if (null != track.getReference()) {
            MpDownloadsVerificationHelper.renameResourceFile(track.getTravelId(), track.getReference());
            final String trackProgressPath =
                    MpTracksZippedFileHelper.getTrackProgressDefaultImagePath(track.getTravelId(), track.getReference(), false);
            final String trackColoredPath =
                    MpTracksZippedFileHelper.getTrackColoredDefaultImagePath(track.getTravelId(), track.getReference(), false);

            Drawable drawableProgress =
                    getResources().getDrawable(R.drawable.progress_bar);
            final int trackDuration = track.getDurationInMinutes();

            try {
                initTrackProgress(trackProgressPath, trackColoredPath, drawableProgress,
                        trackDuration);
                setTrackProgressPourcent(0);
            } catch (Exception e) {
                Log.i("Exception", e.toString());
            }

        }
    }

    /**
     * Sets up the text progress row from the hike duration in minutes and starts it at 0%. Without
     * a hike or a reference, nothing is set up.
     */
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

    public void initCustomTrackProgress(int trackDuration) {
        trackCustomDuration = trackDuration;
        trackPourcentTextView.setText("0%");
        updateCustomTrackProgressTimer(0);
    }

    /**
     * Remaining minutes are the duration per percent times the remaining percent; a 240-minute
     * hike at 25% gives 2.4 * 75 = 180. Wait mode shows the formatted duration, and otherwise the
     * current clock plus those minutes is shown as HH:mm.
     */
    private void updateCustomTrackProgressTimer(double percentage) {
        double customTrackDuration = trackCustomDuration / 100;
        double remainingPercentage = 100 - percentage;
        double remainigTime = customTrackDuration * remainingPercentage;

        String remaingTimeString = MpUtils.durationFormatter(remainigTime);
        // Removes every whitespace character from the formatted duration.
        String finalRemaingTimeString = remaingTimeString.replaceAll("\\s+", "");
        if (isWaitMode) {
            trackTimeTextView.setText(finalRemaingTimeString);
            waitTimeTextView.setText(getActivity().getString(R.string.wait_time));

        } else {
            waitTimeTextView.setText(getActivity().getString(R.string.progression_detail_arriving_time));
            Calendar cal = Calendar.getInstance();
            // The fraction of a minute is dropped before the minutes are added to the clock.
            cal.add(Calendar.MINUTE, (int) (remainigTime));
            int hour = cal.get(Calendar.HOUR_OF_DAY);
            int minute = cal.get(Calendar.MINUTE);
            trackTimeTextView.setText(String.format("%02d", hour) + ":"
                    + String.format("%02d", minute));
        }
    }

    /**
     * Shows the percent as text, refreshes the time and sends a progress analytics event whose
     * label is the third array item followed by the percent, for example 37%.
     */
    public void setCustomTrackProgressPourcent(Integer percent) {

        // The percent is divided and multiplied back, so 37 becomes 0.37 and then 37.0.
        double tmp = percent / 100.00;
        double progressionPercent = tmp * 100.00;
        Log.i("CustomTrackProgress", "percent=" + progressionPercent);
        int percentToFloor = (int) Math.floor(tmp * 10000);
        trackPourcentTextView.setText(percent + "%");

        updateCustomTrackProgressTimer(progressionPercent);

        String[] ids = getActivity().getResources().getStringArray(R.array.Progression);

        MpSdkNavigationInteraction.getINSTANCE().getSdkNavigationInteractionListener().onSendTrackEventAnalytics(ids[0], ids[1], ids[2]+percent+"%");

    }

    /**
     * Loads the grey background image with Glide and wraps the decoded coloured image in a
     * ClipDrawable anchored left, so its level reveals the colour from the left edge. Missing
     * files leave the views' default images.
     */
    public void initTrackProgress(String trackBackgroundPath, String trackColoredImagePath,
                                  Drawable seekBarProgressDrawable, int trackDuration) {
        this.trackDuration = trackDuration;

        if (indicatorImageView != null) {
            indicatorImageView.setImageDrawable(seekBarProgressDrawable);
        }

        File trackBackgroundImageFile = new File(trackBackgroundPath);
        if (trackBackgroundImageFile.exists())
            Glide.with(getActivity()).load(trackBackgroundPath).into(backgroundDrawableImageView);

        File trackProgressImageFile = new File(trackColoredImagePath);
        if (trackProgressImageFile.exists()) {
            Bitmap bm = BitmapFactory.decodeFile(trackColoredImagePath);
            if (null != bm) {
                imageDrawableColored = new BitmapDrawable(getResources(), bm);
            }
        }

        if (imageDrawableColored != null)
            mClipDrawableConstructor = new ClipDrawable(imageDrawableColored, Gravity.LEFT, ClipDrawable.HORIZONTAL);

        // The text and timer are reset on the UI thread.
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
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Installs the coloured ClipDrawable, then reads the view's drawable back, so the
                // level below applies to whatever ClipDrawable the view shows.
                if (mClipDrawableConstructor != null)
                    progressDrawableImageView.setImageDrawable(mClipDrawableConstructor);

                if (progressDrawableImageView != null)
                    mClipDrawableBase = (ClipDrawable) progressDrawableImageView.getDrawable();

                // Levels run from 0 to 10000, so 37% gives 0.37 * 10000 = 3700.
                double tmp = aValue / 100.00;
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
                        // The listener removes itself so it runs once; each progress update adds a
                        // new one.
                        backgroundDrawableImageView.getViewTreeObserver().removeOnPreDrawListener(this);

                        // -----------------------------------------------
                        // Width of back-ground image
                        // -----------------------------------------------
                        int backgroundWidth = backgroundDrawableImageView.getMeasuredWidth();
                        // Integer arithmetic: a background 600 px wide at 37% gives 222 px.
                        int finalWidth = backgroundWidth * aValue / 100;

                        Drawable drawable = getResources().getDrawable(R.drawable.progress_bar);
                        int imgProgressWidth = drawable.getIntrinsicWidth();
                        // Centres the indicator on that point by subtracting half its intrinsic
                        // width; 222 minus half of 40 gives a 202 px left margin.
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
                updateTimer(tmp * 100);
            }
        });

    }


    /**
     * Remaining minutes = trackDuration / 100 * (100 - percent); 300 minutes at 40% gives 3 * 60 =
     * 180. The results are kept in public fields, and the formatted duration, without spaces, is
     * shown on the UI thread.
     */
    public void updateTimer(double percentage) {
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
        // Creates the speech manager that the alert timers and onUpdateDistance use; those
        // callbacks assume this has run.
        ttsManager = new MpTTSManager();
        ttsManager.init(getActivity());

        // The play/pause control stays hidden and disabled until starTraking shows it.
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
        // Lists every app that can receive plain text and hands them to the share adapter.
        activities = getActivity().getPackageManager().queryIntentActivities(sendIntent, 0);
        adapterShare = new MpShareAdapter(getActivity(), activities.toArray());
        listShare.setAdapter(adapterShare);
        SharedPreferences preferences = getActivity().getSharedPreferences("ChronometerSample", Context.MODE_PRIVATE);
        // Chronometer state persists in a private preferences file.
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

        // The warning button offers to mute the spoken alerts, or to turn them back on once muted.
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
     * Builds the popup menu once. Each of its buttons first closes the popup if it is showing and
     * resets the menu button tint and flag, then runs its own action: settings, directions to the
     * trace start, or ending the hike.
     */
    private void iniMapPopupWindow(){

        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getBaseContext().getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);

        popupView = layoutInflater.inflate(R.layout.mp_popup_map_menu, null);
        menuSettingLayout = (FloatingActionButton) popupView.findViewById(R.id.menu_setting);
        menuSettingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(popupMapMenu.isShowing()){
                    popupMapMenu.dismiss();
                    touchWrapper.setVisibility(View.GONE);
                    btnOpenPopup.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.floating_action_menu_button_color)));
                    isButtonMenuClick = false;
                }else {
                    btnOpenPopup.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.floating_action_button_color)));
                    isButtonMenuClick = true;
                }

                initSettings(settings);
                setSpinnerInSettingsView();

                MpSdkNavigationInteraction.getINSTANCE().getSdkNavigationInteractionListener().onSendTrackScreenViewAnalytics(getActivity().getResources()
                        .getString(R.string.analytics_screen_parametre_parcours));
            }
        });

        menuNavigationLayout = (FloatingActionButton) popupView.findViewById(R.id.menu_navigation);
        menuNavigationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(popupMapMenu.isShowing()){
                    popupMapMenu.dismiss();
                    touchWrapper.setVisibility(View.GONE);
                    btnOpenPopup.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.floating_action_menu_button_color)));
                    isButtonMenuClick = false;
                }else {
                    btnOpenPopup.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.floating_action_button_color)));
                    isButtonMenuClick = true;
                }
                // startPoint is set at step 0, so this button needs the trace to have loaded.
                showGpsNavigationDialog(startPoint.latitude, startPoint.longitude);
            }
        });

        menuEndHikeLayout = (FloatingActionButton) popupView.findViewById(R.id.menu_end);
        menuEndHikeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(popupMapMenu.isShowing()){
                    popupMapMenu.dismiss();
                    touchWrapper.setVisibility(View.GONE);
                    btnOpenPopup.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.floating_action_menu_button_color)));
                    isButtonMenuClick = false;
                }else {
                    btnOpenPopup.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.floating_action_button_color)));
                    isButtonMenuClick = true;
                }

                // While poucentProgress is empty the hike counts as not started, and the dialog
                // only offers to leave.
                if (!poucentProgress.equals("")){
                    if(isStartTraking){
                        Log.e(TAG, "menuEndHikeLayout isStartTraking True ======> " + isStartTraking);
                        displayEndOfHike();

                    }else{
                        Log.e(TAG, "menuEndHikeLayout isStartTraking False ======> " + isStartTraking);
                        showAlertHikeLostDataNotStarted(getActivity().getString(R.string.alert_navigation_not_started));
                    }

                } else {
                    Log.e(TAG, "menuEndHikeLayout poucentProgress ======> " + poucentProgress.equals(""));
                    showAlertHikeLostDataNotStarted();
                }
            }
        });

        // Wrap-content window; onMenuClick shows it as a drop-down beside the menu button.
        popupMapMenu =new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        popupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(popupMapMenu.isShowing()){
                    popupMapMenu.dismiss();
                    touchWrapper.setVisibility(View.GONE);
                    btnOpenPopup.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.floating_action_menu_button_color)));
                    isButtonMenuClick = false;
                }else {
                    btnOpenPopup.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.floating_action_button_color)));
                    isButtonMenuClick = true;
                }
            }
        });
    }

    /**
     * Installs a Back key handler on the root view. From the line chart it restores portrait and
     * goes back. Over a POI or image fragment it restores portrait and asks the host to clear
     * them. Otherwise each press closes the first open layer in this order: partner card,
     * settings, progression panel, share list, end screen (which submits it), SOS panel, popup
     * menu, emergency sheet. With nothing open it asks the user to confirm leaving.
     */
    private void onBackPressed() {
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener( new View.OnKeyListener()
        {
            @Override
            public boolean onKey( View v, int keyCode, KeyEvent event )
            {

                // Only key-down is handled, so the key-up of the same press returns false.
                if( event.getAction() == KeyEvent.ACTION_DOWN )
                {

                    if( keyCode == KeyEvent.KEYCODE_BACK )
                    {
                        //Return lineFragment
                        if(MpMapFunctions.getNameFragmentOnBack((AppCompatActivity) getActivity()).equals(lineFragment.class.getName())){
                            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            getActivity().onBackPressed();
                            return true;
                        }else {

                            if(!MpMapFunctions.getNameFragmentOnBack((AppCompatActivity) getActivity()).equals(MpPoiFragment.class.getName())
                                     && !MpMapFunctions.getNameFragmentOnBack((AppCompatActivity) getActivity()).equals(MpImageFullFragment.class.getName())){

                                if(itemLayoutPartener.getVisibility() == View.VISIBLE){
                                    itemLayoutPartener.setVisibility(View.GONE);
                                    return true;

                                }else if(ContainerSettings.getVisibility() == View.VISIBLE){
                                    ContainerSettings.setVisibility(View.GONE);
                                    buttomLayout.bringToFront();
                                    return true;

                                }else if(progressionContainer.getVisibility() == View.VISIBLE){

                                    poiButton.setImageDrawable(getResources().getDrawable(R.drawable.tab_bar_icon_poi_map));
                                    isButtonPoiToolbarClicked = false;
                                    progressionContainer.setVisibility(View.GONE);
                                    buttomLayout.bringToFront();
                                    return true;
                                }else if(isButtonShareClick){

                                    listShare.setVisibility(View.GONE);
                                    touchWrapperShare.setVisibility(View.GONE);
                                    isButtonShareClick = false;
                                    return true;

                                }else if(ContainerEndHike.getVisibility() == View.VISIBLE){
                                    // Back on the end screen behaves like the end button.
                                    onEndButtonClick();
                                    return true;

                                }else if(sosWebViewContainer.getVisibility() == View.VISIBLE
                                        && sheetBehaviorEmergency.getState() != BottomSheetBehavior.STATE_EXPANDED){

                                    sosButton.setImageDrawable(getResources().getDrawable(R.drawable.tab_bar_icon_sos_map));
                                    isButtonSosToolbarClicked = false;
                                    sosWebViewContainer.setVisibility(View.GONE);
                                    buttomLayout.bringToFront();
                                    return true;

                                }else if(popupMapMenu != null && popupMapMenu.isShowing()){

                                    if(popupMapMenu.isShowing()){
                                        popupMapMenu.dismiss();
                                        touchWrapper.setVisibility(View.GONE);
                                        btnOpenPopup.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.floating_action_menu_button_color)));
                                        isButtonMenuClick = false;
                                    }else {
                                        btnOpenPopup.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.floating_action_button_color)));
                                        isButtonMenuClick = true;
                                    }

                                    return true;

                                }else if(sheetBehaviorEmergency.getState() == BottomSheetBehavior.STATE_EXPANDED){

                                    sheetBehaviorEmergency.setState(BottomSheetBehavior.STATE_COLLAPSED);
                                    return true;

                                }else {

                                    // With nothing open, the message depends on whether tracking
                                    // started; confirming calls the activity's Back.
                                    if(isStartTraking){
                                        Log.e(TAG, "menuEndHikeLayout isStartTraking True ======> " + isStartTraking);
                                        showAlertHikeLostDataNotStarted(getActivity().getString(R.string.alert_navigation_home));

                                    }else{
                                        Log.e(TAG, "menuEndHikeLayout isStartTraking False ======> " + isStartTraking);
                                        showAlertHikeLostDataNotStarted(getActivity().getString(R.string.alert_navigation_not_started));
                                    }

                                    return true;
                                }

                            }else {

                                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                                if (mListener != null) {
                                    mListener.onFragmentMapClearViewInteraction(false);
                                    mListener.onFragmentMapClearResultQuizInteraction();
                                }

                                return true;
                            }

                        }

                    }

                }

                return false;
            }
        } );
    }

    /**
     * Toggles the profile section: collapsing hides the progress bar and the details and shows a
     * down arrow, and expanding restores them.
     */
    void onProgressionProfileLayoutClick(){
        if(!isProgressProfileBtnClicked){
            progressionProfileDetailImg.setImageDrawable(getResources().getDrawable(R.drawable.arrow_down));
            progressionProfileDetailImg.setColorFilter(getResources().getColor(R.color.sdk_progress_view_arrow_down_tint_color));
            isProgressProfileBtnClicked = true;
            progressionTrackProgresLayout.setVisibility(View.GONE);
            progressionDetailLayout.setVisibility(View.GONE);
        }else {
            progressionProfileDetailImg.setImageDrawable(getResources().getDrawable(R.drawable.arrow_up));
            progressionProfileDetailImg.setColorFilter(getResources().getColor(R.color.sdk_progress_view_arrow_down_tint_color));
            isProgressProfileBtnClicked = false;
            progressionTrackProgresLayout.setVisibility(View.VISIBLE);
            progressionDetailLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Toggles the POI list. The list is shown only when there are POIs, while the count row
     * follows the toggle.
     */
    void onProgressionPointLayoutClick(){
        if(!isListPoiBtnClicked){
            progressionPointsDetailImg.setImageDrawable(getResources().getDrawable(R.drawable.arrow_up));
            progressionProfileDetailImg.setColorFilter(getResources().getColor(R.color.sdk_progress_view_arrow_down_tint_color));
            isListPoiBtnClicked = true;
            if(poiList != null && !poiList.isEmpty())
                progressionPointsListLayout.setVisibility(View.VISIBLE);
            progressionPointsValues.setVisibility(View.VISIBLE);
        }else {
            progressionPointsDetailImg.setImageDrawable(getResources().getDrawable(R.drawable.arrow_down));
            progressionProfileDetailImg.setColorFilter(getResources().getColor(R.color.sdk_progress_view_arrow_down_tint_color));
            isListPoiBtnClicked = false;
            progressionPointsListLayout.setVisibility(View.GONE);
            progressionPointsValues.setVisibility(View.GONE);
        }
    }

    void onSuggestionToolbarLayoutClick(){
        if(suggestionMail != null && !suggestionMail.isEmpty())
            suggestionHike(suggestionMail);
    }

    void onCloseButtonPartenerClick(){
        itemLayoutPartener.setVisibility(View.GONE);
    }

    /**
     * Shares isListPoiBtnClicked with the header tap but maps the flag the other way round: here
     * false hides the list and true shows it again.
     */
    void onProgressionPointsDetailBtnClick(){
        if(!isListPoiBtnClicked){
            progressionPointsDetailImg.setImageDrawable(getResources().getDrawable(R.drawable.arrow_down));
            progressionProfileDetailImg.setColorFilter(getResources().getColor(R.color.sdk_progress_view_arrow_down_tint_color));
            isListPoiBtnClicked = true;
            progressionPointsListLayout.setVisibility(View.GONE);
            progressionPointsValues.setVisibility(View.GONE);
        }else {
            progressionPointsDetailImg.setImageDrawable(getResources().getDrawable(R.drawable.arrow_up));
            progressionProfileDetailImg.setColorFilter(getResources().getColor(R.color.sdk_progress_view_arrow_down_tint_color));
            isListPoiBtnClicked = false;

            if(poiList != null && !poiList.isEmpty())
                progressionPointsListLayout.setVisibility(View.VISIBLE);

            progressionPointsValues.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same behaviour as tapping the profile header, sharing its flag.
     */
    void onProgressionProfileDetailBtnClick(){
        if(!isProgressProfileBtnClicked){
            progressionProfileDetailImg.setImageDrawable(getResources().getDrawable(R.drawable.arrow_down));
            progressionProfileDetailImg.setColorFilter(getResources().getColor(R.color.sdk_progress_view_arrow_down_tint_color));
            isProgressProfileBtnClicked = true;
            progressionTrackProgresLayout.setVisibility(View.GONE);
            progressionDetailLayout.setVisibility(View.GONE);
        }else {
            progressionProfileDetailImg.setImageDrawable(getResources().getDrawable(R.drawable.arrow_up));
            progressionProfileDetailImg.setColorFilter(getResources().getColor(R.color.sdk_progress_view_arrow_down_tint_color));
            isProgressProfileBtnClicked = false;
            progressionTrackProgresLayout.setVisibility(View.VISIBLE);
            progressionDetailLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Closes the progression panel, resets the POI tab icon and flag, and puts the main bar back
     * on top.
     */
    void onProgressionCloseBtnClick(){
        poiButton.setImageDrawable(getResources().getDrawable(R.drawable.tab_bar_icon_poi_map));
        isButtonPoiToolbarClicked = false;
        progressionContainer.setVisibility(View.GONE);
        buttomLayout.bringToFront();
    }

    void onStarFiveClick(){
        starOne.setImageDrawable(getResources().getDrawable(R.drawable.etoilejaune));
        starTwo.setImageDrawable(getResources().getDrawable(R.drawable.etoilejaune));
        starThree.setImageDrawable(getResources().getDrawable(R.drawable.etoilejaune));
        starFour.setImageDrawable(getResources().getDrawable(R.drawable.etoilejaune));
        starFive.setImageDrawable(getResources().getDrawable(R.drawable.etoilejaune));
        note = 5;
    }

    void onStarFourClick(){
        starOne.setImageDrawable(getResources().getDrawable(R.drawable.etoilejaune));
        starTwo.setImageDrawable(getResources().getDrawable(R.drawable.etoilejaune));
        starThree.setImageDrawable(getResources().getDrawable(R.drawable.etoilejaune));
        starFour.setImageDrawable(getResources().getDrawable(R.drawable.etoilejaune));
        starFive.setImageDrawable(getResources().getDrawable(R.drawable.etoilegrise));
        note = 4;
    }

    void onStarThreeClick(){
        starOne.setImageDrawable(getResources().getDrawable(R.drawable.etoilejaune));
        starTwo.setImageDrawable(getResources().getDrawable(R.drawable.etoilejaune));
        starThree.setImageDrawable(getResources().getDrawable(R.drawable.etoilejaune));
        starFour.setImageDrawable(getResources().getDrawable(R.drawable.etoilegrise));
        starFive.setImageDrawable(getResources().getDrawable(R.drawable.etoilegrise));
        note = 3;
    }


    // Methods
    void onStarTwoClick() {
        starOne.setImageDrawable(getResources().getDrawable(R.drawable
                .etoilejaune));
        starTwo.setImageDrawable(getResources().getDrawable(R.drawable
                .etoilejaune));
        starThree.setImageDrawable(getResources().getDrawable(R.drawable
                .etoilegrise));
        starFour.setImageDrawable(getResources().getDrawable(R.drawable.etoilegrise));
        starFive.setImageDrawable(getResources().getDrawable(R.drawable.etoilegrise));

        this.note = 2;

    }

    void onStarOneClick() {
        starOne.setImageDrawable(getResources().getDrawable(R.drawable
                .etoilejaune));
        starTwo.setImageDrawable(getResources().getDrawable(R.drawable
                .etoilegrise));
        starThree.setImageDrawable(getResources().getDrawable(R.drawable
                .etoilegrise));
        starFour.setImageDrawable(getResources().getDrawable(R.drawable.etoilegrise));
        starFive.setImageDrawable(getResources().getDrawable(R.drawable.etoilegrise));
        this.note = 1;
    }

    /**
     * Hides the share list and its overlay when they are shown.
     */
    void onTouchWrapperShareClick() {
        if (isButtonShareClick) {
            listShare.setVisibility(View.GONE);
            touchWrapperShare.setVisibility(View.GONE);
            isButtonShareClick = false;
        }

    }

    /**
     * A tap outside the popup closes it. If the popup was already closed, only the button tint and
     * flag are set as open.
     */
    void onTouchWrapperClick() {
        if (popupMapMenu.isShowing()) {
            popupMapMenu.dismiss();
            touchWrapper.setVisibility(View.GONE);
            isButtonMenuClick = false;
            btnOpenPopup.setBackgroundTintList(ColorStateList.valueOf(getResources()
                    .getColor(R.color.floating_action_menu_button_color)));
        } else {
            btnOpenPopup.setBackgroundTintList(ColorStateList.valueOf(getResources()
                    .getColor(R.color.floating_action_button_color)));
            isButtonMenuClick = true;

        }
    }

    /**
     * Flips the menu flag and tint, then shows or dismisses the popup. When showing it, an open
     * SOS panel is closed.
     */
    void onMenuClick() {
        if (isButtonMenuClick) {
            btnOpenPopup.setBackgroundTintList(ColorStateList.valueOf(
                    getResources().getColor(R.color.floating_action_menu_button_color)));
            isButtonMenuClick = false;
            touchWrapper.setVisibility(View.GONE);
        } else {
            btnOpenPopup.setBackgroundTintList(
                    ColorStateList.valueOf(getResources().getColor(R.color
                            .floating_action_button_color)));
            isButtonMenuClick = true;
        }
        if (popupMapMenu.isShowing()) {
            popupMapMenu.dismiss();
            touchWrapper.setVisibility(View.GONE);
        } else {
            // 120 dp is converted to pixels; the popup opens shifted left by that width, less half
            // the button width.
            int popupWidth = MpGeneralScreenHelper.convertToPx(120, getActivity());
            popupMapMenu.showAsDropDown(btnOpenPopup, -popupWidth + btnOpenPopup.getWidth() / 2, 5);
            touchWrapper.setVisibility(View.VISIBLE);

            if (sosWebViewContainer.getVisibility() == View.VISIBLE) {
                sosWebViewContainer.setVisibility(View.GONE);
                buttomLayout.bringToFront();
            }
        }
    }

    /**
     * With no stars and no comment, the screen closes at once. Otherwise note and review events
     * are logged, trail apps that have not reached the end send the chrono first, then the
     * evaluation goes out, and its callbacks go back.
     */
    void onEndButtonClick() {
        String[] arrayEndBtn = getActivity()
                .getResources().getStringArray(R.array.clic_sur_terminer);
         MpSdkNavigationInteraction.getINSTANCE().getSdkNavigationInteractionListener()
                 .onSendTrackEventAnalytics(arrayEndBtn[0], arrayEndBtn[1], arrayEndBtn[2]);

        if (note == 0 && editTextComment.getText().toString().equals("")) {
            openTrackDetailFromMap();
            getActivity().onBackPressed();

        } else {
            String[] arrayNote = getActivity().getResources().getStringArray(R.array.note);
            MpSdkNavigationInteraction.getINSTANCE().getSdkNavigationInteractionListener()
                    .onSendTrackEventAnalytics(arrayNote[0], arrayNote[1], arrayNote[2]);

            String[] arrayAvisParcours = getActivity().getResources().
                    getStringArray(R.array.avis_parcours);
            MpSdkNavigationInteraction.getINSTANCE().getSdkNavigationInteractionListener()
                    .onSendTrackEventAnalytics(arrayAvisParcours[0], arrayAvisParcours[1], arrayAvisParcours[2]);

            // For trail apps the chronometer is sent before the end-of-hike call, unless that call
            // sends it itself once the end of the track has been reached.
            if (isTrailApplication && !isEndOfHikeReached) {
                sendChronoToApi(false);
            }

            sendApiEndOfHike();

        }
    }

    /**
     * Opens the progression panel, closes the popup, refreshes distances and times, and counts
     * passed POIs; 3 of 8 shows "3/8". The panel is shown on every tap while the tab icon toggles.
     */
    void onPoiToolbarTayoutClick() {
        progressionContainer.setVisibility(View.VISIBLE);
        popupMapMenu.dismiss();
        touchWrapper.setVisibility(View.GONE);
        isButtonMenuClick = false;
        updateMyprogress();
        poiSelected = 0;
        if (this.poiList != null) {
            for (int i = 0; i < this.poiList.size(); i++) {
                if (this.poiList.get(i).isPassed()) {
                    poiSelected = poiSelected + 1;
                }

            }
        }
        if (this.poiList != null) {
            progressionPointsValues.setText(poiSelected + "/" + this.poiList.size());
        } else {
            progressionPointsValues.setText("0" + "/" + "0");
        }
        if (this.poiListAdapter != null)
            this.poiListAdapter.notifyDataSetChanged();

        if (!isButtonPoiToolbarClicked) {
            poiButton.setImageDrawable(getResources()
                    .getDrawable(R.drawable.tab_bar_icon_poi_select_map));
            isButtonPoiToolbarClicked = true;
        } else {
            poiButton.setImageDrawable(getResources().getDrawable(R.drawable.tab_bar_icon_poi_map));
            isButtonPoiToolbarClicked = false;
        }
        MpSdkNavigationInteraction.getINSTANCE().getSdkNavigationInteractionListener()
                .onSendTrackScreenViewAnalytics(getActivity().getResources().getString(R.string
                        .analytics_screen_progression_parcours));
    }

    /**
     * Pause stops the chronometer and adds the running span, now minus its base, to
     * timeElapsedGlobal; it also turns the GPS flags off and stops compass follow. Resume restarts
     * the chronometer with a fresh base, so the next pause adds only the new span, and turns
     * compass follow back on.
     */
    void onPlayToolbarLayoutClick() {

        if (!isButtonPlayToolbarClicked) {
            if (chronometerPersist != null) {
                chronometerPersist.pauseChronometer();
                // For example, pausing ten minutes after the base was set adds 600000 ms.
                timeElapsedGlobal = timeElapsedGlobal + (SystemClock.elapsedRealtime() -
                        progressionTimeElapsedValue.getBase());
            }

            playPauseButton.setImageDrawable(getResources()
                    .getDrawable(R.drawable.btn_play_map));
            isButtonPlayToolbarClicked = true;
            isGpsEnabled = true;
            MpApplicationStaticValues.IS_GPS_ENABLE = false;
            if (isOrientationActivated) {
                isSonsorActivate = false;
                isOrientationActivated = false;
                mapToolbarIcon.setImageResource(R.drawable.icon_geolocaliser_map);
            }

        } else {

            if (chronometerPersist != null) {
                chronometerPersist.resumeState();
                chronometerPersist.startChronometer();
                progressionTimeElapsedValue.setBase(SystemClock.elapsedRealtime());
            }

            playPauseButton.setImageDrawable(getResources()
                    .getDrawable(R.drawable.btn_pause_map));
            isButtonPlayToolbarClicked = false;
            isGpsEnabled = false;
            MpApplicationStaticValues.IS_GPS_ENABLE = true;
            isSonsorActivate = true;
            isOrientationActivated = true;
            mapToolbarIcon.setImageResource(R.drawable.icon_geolocaliser_map_select);

        }
    }

    /**
     * Hides or expands the bottom bar and swaps both icons; the collapse arrow calls this too.
     */
    void onFullScreenButtonClick() {

        if (!isFullScreenButtonClicked) {
            fullScreenButton.setImageDrawable(getResources()
                    .getDrawable(R.drawable.icon_full_screen_exit_map));
            collapseArrow.setImageDrawable(getResources()
                    .getDrawable(R.drawable.btn_arrow_bar_up));
            isFullScreenButtonClicked = true;
            sheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);

        } else {
            fullScreenButton.setImageDrawable(getResources()
                    .getDrawable(R.drawable.icon_full_screen_map));
            collapseArrow.setImageDrawable(getResources()
                    .getDrawable(R.drawable.btn_arrow_bar_down));
            isFullScreenButtonClicked = false;
            sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);

        }
    }

    /**
     * Turning follow off re-enables rotate gestures and caps zoom at maxZoom. Turning it on
     * disables rotation, lets the compass drive the camera and centres on the last known position.
     */
    void onMapButtonClick() {

        if (isOrientationActivated) {
            isOrientationActivated = false;
            mapToolbarIcon.setImageResource(R.drawable.icon_geolocaliser_map);
            mGoogleMap.getUiSettings().setRotateGesturesEnabled(true);
            mGoogleMap.setMaxZoomPreference(maxZoom);
            isSonsorActivate = false;
        } else {
            mGoogleMap.getUiSettings().setRotateGesturesEnabled(false);
            isOrientationActivated = true;
            isSonsorActivate = true;
            mapToolbarIcon.setImageResource(R.drawable.icon_geolocaliser_map_select);
            findCurrentPosition(cureentLatLng);
        }


    }

    /**
     * Centres at maxZoom on the device's last passive fix and stores it in cureentLatLng. It
     * returns without moving when no location permission is granted or no fix is known.
     */
    private void findCurrentPosition(LatLng current) {
        if (mGoogleMap != null) {

            if (ActivityCompat.checkSelfPermission(getContext(), android.Manifest.permission.
                    ACCESS_FINE_LOCATION) !=
                    PackageManager.PERMISSION_GRANTED && ActivityCompat.
                    checkSelfPermission(getContext(), android.Manifest.permission
                            .ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            Location lastKnownLocation = manager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
            // No location known yet: nothing to center on
            if (lastKnownLocation == null) {
                return;
            }
            cureentLatLng = new LatLng(lastKnownLocation.getLatitude(), lastKnownLocation.getLongitude());
            if (cureentLatLng != null) {
                CameraPosition cameraPosition = CameraPosition.builder
                        (mGoogleMap.getCameraPosition()).target(cureentLatLng)
                        .zoom(maxZoom).build();
                mGoogleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
            }
        } else {
            mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(cureentLatLng, maxZoom));
        }
    }

    /**
     * Shows the SOS panel with either a fresh GPS reading or, when locked, the saved position. The
     * accuracy picks the marker: below 50 poi_vert_sos, below 100 poi_orange_sos, otherwise
     * poi_rouge_sos. Coordinates get six decimals, a hemisphere letter and a decimal comma, so
     * 45.123456 north becomes "N 45,123456".
     */
    void onSosToolbarLayoutClick() {
        popupMapMenu.dismiss();
        touchWrapper.setVisibility(View.GONE);
        isButtonMenuClick = false;
        configVisibilitySos(isTravelApplication);
        double longitude = 0;
        double latitude = 0;
        if (!isLocationSaved) {
            double gpsValues[] = MpGpsLocationHelper.getGPS(getActivity());
            latitude = gpsValues[0];
            longitude = gpsValues[1];
            // The fourth GPS value is used as the accuracy, truncated to an int.
            int accuricy = (int) gpsValues[3];
            sosIndicatorTitle.setText(String.format
                    (getString(R.string.sos_accurency), "" + accuricy));
            if (accuricy < 50) {
                sosIndicator.setBackgroundResource(R.drawable.poi_vert_sos);
                sosIndicatorTitle.setTextColor(getResources().
                        getColor(R.color.sos_first_base_color));
            } else if (accuricy < 100) {
                sosIndicator.setBackgroundResource(R.drawable.poi_orange_sos);
                sosIndicatorTitle.setTextColor(getResources().
                        getColor(R.color.primaryColor));
            } else {
                sosIndicator
                        .setBackgroundResource(R.drawable.poi_rouge_sos);
                sosIndicatorTitle.setTextColor(getResources().
                        getColor(R.color.sos_second_base_color));
            }
        } else {
            latitude = savedLatitude;
            longitude = savedLongitude;
        }


        NumberFormat nf = NumberFormat.getInstance(Locale.US);
        nf.setMinimumFractionDigits(6);
        nf.setMaximumFractionDigits(6);
        // Only values above 0 count as E or N, so exactly 0 is shown as W or S.
        String swap = longitude > 0 ? "E" : "W";
        String swapLatitude = latitude > 0 ? "N" : "S";
        // strLongitude holds the formatted latitude digits, and strLagitude holds the longitude
        // with its letter.
        String strLongitude = nf.format(Math.abs(latitude));
        String strLagitude = String.format("%s %s", swap, nf.format(Math.abs(longitude)));
        String sosLatitude =
                (String.format("%s %s", swapLatitude, strLongitude)).replace(".", ",");
        String sosLongitude = strLagitude.replace(".", ",");
        gpsLatitude.setText("" + sosLatitude);
        gpsLongitude.setText("" + sosLongitude);
        sosWebViewContainer.setVisibility(View.VISIBLE);
        MpSdkNavigationInteraction.getINSTANCE().getSdkNavigationInteractionListener()
                .onSendTrackScreenViewAnalytics
                        (getActivity().getResources().getString(R.string
                                .analytics_screen_sos));
        if (!isButtonSosToolbarClicked) {
            sosButton.setImageDrawable(getResources()
                    .getDrawable(R.drawable.tab_bar_icon_sos_select_map));
            isButtonSosToolbarClicked = true;
        } else {
            sosButton.setImageDrawable(getResources()
                    .getDrawable(R.drawable.tab_bar_icon_sos_map));
            isButtonSosToolbarClicked = false;
        }
    }

    void onSosWebViewCloseBntClick() {
        sosWebViewContainer.setVisibility(View.GONE);
        sosButton.setImageDrawable(getResources()
                .getDrawable(R.drawable.tab_bar_icon_sos_map));
        isButtonSosToolbarClicked = false;
        buttomLayout.bringToFront();
    }

    /**
     * Toggles a locked SOS position. Locking reads the GPS now and stores it; unlocking lets the
     * SOS panel read fresh positions again. The panel's coordinate text changes only the next time
     * it opens.
     */
    void onBtnLockPositiontClick() {
        String[] arrayLockPosition = getActivity().getResources()
                .getStringArray(R.array.Verrouiller_ma_position);
        MpSdkNavigationInteraction.getINSTANCE()
                .getSdkNavigationInteractionListener()
                .onSendTrackEventAnalytics(arrayLockPosition[0],
                        arrayLockPosition[1],
                        arrayLockPosition[2]);
        if (isLocationSaved) {
            sosLockBtn.setText(getString(R.string.sos_lock_position));
            isLocationSaved = false;
        } else {
            double gpsValues[] = MpGpsLocationHelper.getGPS(getActivity());
            savedLatitude = gpsValues[0];
            savedLongitude = gpsValues[1];
            sosLockBtn.setText(getString(R.string.sos_unlock_position));
            isLocationSaved = true;
        }


    }

    /**
     * Fills the sheet with the security HTML and toggles it between collapsed and expanded.
     */
    void onBtnInfoClick() {
        textHtmlContent.setText(Html.fromHtml(securityInformation));

        if (sheetBehaviorEmergency.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            sheetBehaviorEmergency.setState(BottomSheetBehavior.STATE_EXPANDED);
        } else {
            sheetBehaviorEmergency.setState(BottomSheetBehavior.STATE_COLLAPSED);

        }

    }

    /**
     * Builds an SMS with the hike name and a map query for the position currently shown in the SOS
     * panel, and sends it through MpSosUtils.
     */
    void onBtnSharePositionClick() {
        String[] arrayShareSMS = getActivity().getResources().
                getStringArray(R.array.Envoyer_ma_position_par_SMS);
        MpSdkNavigationInteraction.getINSTANCE().getSdkNavigationInteractionListener()
                .onSendTrackEventAnalytics(arrayShareSMS[0], arrayShareSMS[1], arrayShareSMS[2]);


        if (track != null) {
            // Relies on the text written in onSosToolbarLayoutClick, which starts with a
            // hemisphere letter and a space. substring(2) drops those two characters; W and S
            // become a minus sign and the decimal comma a point again, as the link needs.
            String longitude = (gpsLongitude.getText().charAt(0) == 'W' ? "-" : "") + gpsLongitude.getText().toString().substring
                    (2, gpsLongitude.getText().length()).replace(",", ".");
            String latitude = (gpsLatitude.getText().charAt(0) == 'S' ? "-" : "") + gpsLatitude.getText().toString().substring
                    (2, gpsLatitude.getText().length()).replace(",", ".");
            String googleLatLgn = "http://maps.google.com/maps?q=loc:" + latitude + "," + longitude;
            String content = getActivity().getResources()
                    .getString(R.string.sms_content_1) + " " + track.getName() + " " + getActivity().getResources()
                    .getString(R.string.sms_content_3) + " " + googleLatLgn;


            MpSosUtils.sendSosMessage(getActivity(), content);


        }
    }

    //Helpers
    private void initSosCountryAdapter() {
        // Lists the country names, selects the default country from resources, then any index
        // saved for this travel. The listener updates the call label with the chosen country's
        // number and saves the choice, including the first automatic selection.
        List<String> stringList =
                Linq.stream(countryList).select(MpSosCountrySelector.getInstance()).toList();

        // indexOf gives -1 when the default name is not in the list.
        int indexFrance = stringList.indexOf(getResources().getString(R.string
                .default_Country_Name));

        ArrayAdapter adapter = new ArrayAdapter<String>(this.getContext(),
                R.layout.mp_spinner_sos_item, stringList);

        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        countrySpn.setAdapter(adapter);
        countrySpn.setSelection(indexFrance);
        int sosCountryIndex = MpSOSManager.getINSTANCE(getContext())
                .retrieveSosCountryFromShared(track.getTravelId());
        // -1 means nothing was saved, and a saved index equal to the default keeps the default.
        if (sosCountryIndex != indexFrance && sosCountryIndex != -1) {
            countrySpn.setSelection(sosCountryIndex);
        }

        countrySpn.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long
                    itemId) {
                String countryName = adapterView.getItemAtPosition(position).toString();
                String emergencyNumber = getEmergencyNumberByCountry(countryName);
                sosCallBtn.setText(getActivity().getString(R.string.sos_call_allibert) + " " +
                        emergencyNumber);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                //do nothing
            }
        });
    }

    /**
     * Finds the first country whose name matches ignoring case, saves its index for this travel
     * and returns its emergency number.
     */
    private String getEmergencyNumberByCountry(String countryName) {
        MpSosCountry result = (MpSosCountry) Linq.stream(countryList)
                .where(MpEmergencyCountryPredicate.create(countryName))
                .first();
        MpSOSManager.getINSTANCE(getContext())
                .saveIndexSosCountryInShared(countryList.indexOf(result), track.getTravelId());
        return result.getEmergencyNumber();
    }

    // The name listed in the SOS spinner (MpSosCountrySelector).
    static String sosCountrySelect(MpSosCountry country) {
        return country.getCountryName();
    }

    // Case-insensitive match on the country name (MpEmergencyCountryPredicate).
    static boolean matchEmergencyCountry(String countryName, MpSosCountry country) {
        return country.getCountryName().equalsIgnoreCase(countryName);
    }


    /**
     * Logs the event and dials through the host: travel apps dial the text after the label and one
     * space, other apps dial 112.
     */
    void onBtnCallClick() {
        // Analytics
        String[] analyticsValues = getActivity().getResources().getStringArray(R.array.Appeler_le_112);
        MpSdkNavigationInteraction.getINSTANCE().getSdkNavigationInteractionListener().onSendTrackEventAnalytics(analyticsValues[0],
                analyticsValues[1], analyticsValues[2]);
        String sosText = sosCallBtn.getText().toString();
        // the button text holds the SOS label followed by the number to call
        if (isTravelApplication)
            callPartner(sosText.substring(getActivity().getString(R.string.sos_call_allibert).length() + 1));
        else callPartner("112");
    }

    /**
     * Asks the host to clear the quiz result; every exit from the end screen goes through here.
     */
    public void openTrackDetailFromMap() {
        if (mListener != null) {
            mListener.onFragmentMapClearResultQuizInteraction();
        }
    }

    /**
     * Marks the POI with this id as passed, refreshes the list and the passed count, then asks the
     * host to open its detail fragment. An open POI or image fragment is cleared first. The id
     * must be in poiList, because the detail orders are read from the match. The landscape flag is
     * true when the progression panel is hidden.
     */
    public void showPoiDetails(int idPOI, boolean withPanel, boolean isPoiDirection) {

        boolean isLandscapeScreen = progressionContainer.getVisibility() == View.GONE;
        Log.e("showPoiDetails", "true");
        // Stops any speech before the detail opens.
        if (ttsManager != null) ttsManager.shutDown();
        popupView.setEnabled(false);
        String POIname = "";
        for (int i = 0; i < poiList.size(); i++) {
            if (poiList.get(i).getIdPoi() == idPOI) {
                poiList.get(i).setPassed(true);
            }
        }
        int passsed = 0;
        if (poiListAdapter != null) poiListAdapter.notifyDataSetChanged();
        if (poiList != null) {
            for (int i = 0; i < poiList.size(); i++) {
                if (poiList.get(i).isPassed()) {
                    passsed++;
                }
            }
        }

        // update points number
        if (poiList != null) {
            progressionPointsValues.setText(passsed + "/" + poiList.size());
        } else progressionPointsValues.setText("0/0");
        MpPoiList modelMpPoiListCopy = null;
        if (track != null) {

            for (MpPoiList modelMpPoiList : poiList) {
                if (modelMpPoiList.getIdPoi() == idPOI) {
                    POIname = modelMpPoiList.getTitle();
                    modelMpPoiListCopy = modelMpPoiList;
                    break;
                }
            }

            if (MpMapFunctions.getNameFragmentOnBack((AppCompatActivity) getActivity()).equals(
                    MpPoiFragment.class.getName())
                    || MpMapFunctions.getNameFragmentOnBack((AppCompatActivity) getActivity()).equals(MpImageFullFragment.class.getName())) {
                mListener.onFragmentMapClearViewInteraction(true);
            }
            // Points the hike picture at the thumbnail inside its data folder before passing it
            // on.
            String urlPOIPicture = MpTracksZippedFileHelper.getDataContentPath(track.getTravelId(), track.getReference(), "thumb_list.jpg");
            track.setPictureUrl(urlPOIPicture);
            if (mListener != null) {
                mListener.onFragmentMapCreateNativeFragmentInteraction(modelMpPoiListCopy.getPoiItemDetailOrders(), track.getTravelId(), track.getReference(), track.getPictureUrl(),
                        POIname, isPoiDirection, isAutocloseEnabled, withPanel, isLandscapeScreen);
            }
        }
    }


    /**
     * Acts only while compass follow is on: rotates to the bearing and centres on the position,
     * keeping the current zoom and tilt. The second animateCamera argument is a duration in
     * milliseconds, so the animation lasts maxZoom ms, 20 ms by default.
     */
    private void updateCamera(float bearing, LatLng yourLatLng) {
        if (isSonsorActivate) {
            if (mGoogleMap != null) {
                CameraPosition oldPos = mGoogleMap.getCameraPosition();
                if (yourLatLng != null) {
                    CameraPosition pos = CameraPosition.builder(oldPos).bearing(bearing).target(yourLatLng).build();
                    GoogleMap.CancelableCallback callback = new GoogleMap.CancelableCallback() {
                        @Override
                        public void onFinish() {
                        }

                        @Override
                        public void onCancel() {
                        }
                    };
                    // animate the change
                    mGoogleMap.animateCamera(CameraUpdateFactory.newCameraPosition(pos), (int) maxZoom, callback);
                }
            }
        }

    }


    /**
     * Afficher l'alert dialog de direction google map
     *
     * @param latitudeValue
     * @param longitudeValue
     */
    private void showGpsNavigationDialog(Double latitudeValue, Double longitudeValue) {
// Check if google map is installed or not
        if (isGoogleMapsInstalled()) {
            Log.i("isGoogleMapsInstalled", "true");
            FragmentManager manager = fragmentManager;
            MpGoogleDirectionDialogFragment createNoteDialogFragment = new MpGoogleDirectionDialogFragment();
            Bundle b = new Bundle();
            // The directions dialog reads the target from the "lat" and "long" keys.
            b.putDouble("lat", latitudeValue);
            b.putDouble("long", longitudeValue);
            createNoteDialogFragment.setArguments(b);
            createNoteDialogFragment.show(manager, "");
        } else {

            Log.i("isGoogleMapsInstalled", "false");
            new MaterialDialog.Builder(getActivity())
                    .title(getActivity().getString(R.string.app_name))
                    .content(getActivity().getString(R.string.install_google_map))
                    .positiveText(R.string.ok)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                            // Opens the Maps listing in the store app.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.apps.maps"));
                            getActivity().startActivity(intent);
                            dialog.dismiss();
                        }
                    }).show();
        }
    }


    /****
     * Method for Setting the Height of the ListView dynamically.
     ****/
    public void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null)
            return;

        int totalHeight = 0;
        View view = null;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            view = listAdapter.getView(i, null, listView);
            // measure(0, 0) passes UNSPECIFIED for both width and height.
            view.measure(0, 0);
            totalHeight += view.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
        listView.requestLayout();
        listView.invalidate();

        // on click item of listView
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Log.e("onItemClick", "true");

                // Row taps are ignored while a POI or image detail fragment is on top.
                if (!MpMapFunctions.getNameFragmentOnBack((AppCompatActivity) getActivity()).equals(
                        MpPoiFragment.class.getName())
                        && !MpMapFunctions.getNameFragmentOnBack(
                        (AppCompatActivity) getActivity()).equals(
                        MpImageFullFragment.class.getName())) {

                    List<MpPoiList> modelMpPoiLists = poiList;
                    int idPOI = modelMpPoiLists.get(position).getIdPoi();
                    modelMpPoiLists.get(position).setPassed(true);
                    // Types 1, 4, 6 and 7 open with isPoiDirection true, the same types that
                    // generatePoiMarkers flags as direction markers.
                    if (modelMpPoiLists.get(position).getTypePoi() == 1
                            || modelMpPoiLists.get(position).getTypePoi() == 4
                            || modelMpPoiLists.get(position).getTypePoi() == 6
                            || modelMpPoiLists.get(position).getTypePoi() == 7) {

                        // Analytics
                        if (modelMpPoiLists.get(position).getTypePoi() == 1) {
                            String[] analyticsValues = getActivity().getResources().getStringArray(R.array.POI_Direction);
                            MpSdkNavigationInteraction.getINSTANCE().getSdkNavigationInteractionListener().onSendTrackEventAnalytics(analyticsValues[0],
                                    analyticsValues[1], analyticsValues[2]);
                        }
                        if (modelMpPoiLists.get(position).getTypePoi() == 3) {
                            String[] analyticsValues = getActivity().getResources().getStringArray(R.array.POI_Histoire);
                            MpSdkNavigationInteraction.getINSTANCE().getSdkNavigationInteractionListener().onSendTrackEventAnalytics(analyticsValues[0],
                                    analyticsValues[1], analyticsValues[2]);
                        }
                        if (modelMpPoiLists.get(position).getTypePoi() == 0) {

                            String[] analyticsValues = getActivity().getResources().getStringArray(R.array.POI_Nature);
                            MpSdkNavigationInteraction.getINSTANCE().getSdkNavigationInteractionListener().onSendTrackEventAnalytics(analyticsValues[0], analyticsValues[1], analyticsValues[2]);
                        }
                        if (modelMpPoiLists.get(position).getTypePoi() == 4) {

                            String[] analyticsValues = getActivity().getResources().getStringArray(R.array.POI_Danger);
                            MpSdkNavigationInteraction.getINSTANCE().getSdkNavigationInteractionListener().onSendTrackEventAnalytics(analyticsValues[0],
                                    analyticsValues[1], analyticsValues[2]);
                        }
                        if (modelMpPoiLists.get(position).getTypePoi() == 8) {
                            String[] analyticsValues = getActivity().getResources().getStringArray(R.array.POI_Panorama);
                            MpSdkNavigationInteraction.getINSTANCE().getSdkNavigationInteractionListener().onSendTrackEventAnalytics(analyticsValues[0],
                                    analyticsValues[1], analyticsValues[2]);
                        }
                        if (modelMpPoiLists.get(position).getTypePoi() == 5) {
                            String[] analyticsValues = getActivity().getResources().getStringArray(R.array.POI_Infos_pratiques);
                            MpSdkNavigationInteraction.getINSTANCE().getSdkNavigationInteractionListener().onSendTrackEventAnalytics(analyticsValues[0],
                                    analyticsValues[1], analyticsValues[2]);
                        }

                        showPoiDetails(idPOI, false, true);
                        Log.e("isPoiDirection", "true");
                    } else {
                        showPoiDetails(idPOI, false, false);
                        Log.e("isPoiDirection", "false");
                    }
                }
            }

        });
    }


    /**
     * Refreshes the progression panel: the arrival time from remainigTime, the kilometres left and
     * walked from the percent in the progress text, and the quiz result. Distances are floored to
     * one decimal with a comma and a trailing ",0" dropped; 12400 m at 25% gives 9,3 left and 3,1
     * walked.
     */
    private void updateMyprogress() {
        timeRested = minToHoursAndMinutes(remainigTime);

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressionArrivingTimeValue.setText(timeRested);
                progressionArrivingTimeValue.invalidate();
                progressionArrivingTimeValue.requestLayout();
            }
        });

        //km restant value
        poucentProgress = trackPourcentTextView.getText().toString().replace("%", "").trim();
        String kmTotal = "";
        NumberFormat formatter = new DecimalFormat("#0.0");
        formatter.setRoundingMode(RoundingMode.DOWN);
        if (track.getLengthInMetres() != 0) {
            kmTotal = formatter.format((double) track.getLengthInMetres() / 1000);
            // At 0% the full length is shown as left.
            if (Integer.valueOf(poucentProgress) != 0)
                kmTotal = formatter.format((((100 - Integer.valueOf(poucentProgress)) * ((double) track.getLengthInMetres() / 1000)) / 100));
            kmTotal = kmTotal.replace(".", ",");

            // Drops the decimal when it is 0, so "9,0" becomes "9".
            for (int i = 0; i < kmTotal.length(); i++)
                if (kmTotal.charAt(i) == ',') {
                    if (kmTotal.substring(i + 1, i + 2).equals("0"))
                        kmTotal = kmTotal.substring(0, i);
                }
        }
        if (kmTotal != null)
            kmhikee = kmTotal;
        else kmhikee = "0";
        // update UI
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressionKmRestantValue.setText(kmhikee);
                progressionKmRestantValue.invalidate();
                progressionKmRestantValue.requestLayout();
            }
        });
        //kmHike
        kmTotal = "";
        formatter = new DecimalFormat("#0.0");
        formatter.setRoundingMode(RoundingMode.DOWN);
        if (track.getLengthInMetres() != 0) {
            kmTotal = formatter.format((double) track.getLengthInMetres() / 1000);
            if (Integer.valueOf(poucentProgress) != 0)
                kmTotal = formatter.format((Integer.valueOf(poucentProgress) * ((double) track.getLengthInMetres() / 1000)) / 100);
            // At 0% the walked distance is "0".
            if (Integer.valueOf(poucentProgress) == 0)
                kmTotal = "0";
            kmTotal = kmTotal.replace(".", ",");

            for (int i = 0; i < kmTotal.length(); i++)
                if (kmTotal.charAt(i) == ',') {
                    if (kmTotal.substring(i + 1, i + 2).equals("0"))
                        kmTotal = kmTotal.substring(0, i);
                }
        }
        if (kmTotal != null)
            kmhikeValue = kmTotal;
        else kmhikeValue = "0";
        // update UI
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressionKmHikeValue.setText(kmhikeValue);
                progressionKmHikeValue.invalidate();
                progressionKmHikeValue.requestLayout();
            }
        });

        Log.e("updateMyprogress" , kmhikee);
        Log.e("updateMyprogress" , kmhikeValue);

        //quiz result value
        progressQuizzValueTextview.setText(resultatQuizzFinale + getActivity().getResources().getString(R.string.quizz_resultat));

    }

    /**
     * Adds the minutes to the current clock time and wraps past midnight once; 22:30 plus 150
     * minutes gives "1:00". The hour has no leading zero, and the formatted time set first is
     * replaced.
     */
    private String minToHoursAndMinutes(double rested) {

        long timeStamp = System.currentTimeMillis();
        SimpleDateFormat formatter= new SimpleDateFormat("hh:mm");
        String timeArriviginGp = formatter.format(timeStamp);
        int hours = 0, minutes = 0 ;
        try {

            Calendar cal = Calendar.getInstance(); // creates calendar
            hours = cal.get(Calendar.HOUR_OF_DAY); // gets hour in 24h format
            minutes = cal.get(Calendar.MINUTE); // gets minutes

        }catch(Exception e ) {}

        int newMinutes = (int) (hours * 60 + minutes + rested);
        int hoursIn = newMinutes / 60;
        int minutesIn = newMinutes - (hoursIn * 60);

        if(hoursIn >= 24)
            hoursIn -= 24 ;
        timeArriviginGp = hoursIn + ":" + ((minutesIn == 0) ?  "00" : (minutesIn < 10 ?  "0" + minutesIn : minutesIn+""));

        return timeArriviginGp;
    }

    /**
     * @param partenerItemModel
     * method to showPartenerDetail
     */
    private void showPartenerDetail(final MpPartners partenerItemModel) {
        // Only partners with cell type 2 fill the card; for others the card shows without its
        // fields being refreshed. Each text row is hidden when its value is null or empty, the
        // guide button when either coordinate is 0, and the click handlers are rebound to this
        // partner.
        itemLayoutPartener.setVisibility(View.VISIBLE);
        String city = "";
        if (partenerItemModel != null) {
            if (partenerItemModel.getCellType() == 2) {

                titledTxt.setText(partenerItemModel.getName());
                titledTxt.setSelected(true);
                if (partenerItemModel.getDescription() == null || partenerItemModel.getDescription().equalsIgnoreCase("")) {
                    descriptionTxt.setVisibility(View.GONE);

                } else {
                    descriptionTxt.setText(partenerItemModel.getDescription());
                    descriptionTxt.setSelected(true);
                    descriptionTxt.setVisibility(View.VISIBLE);

                }

                if (partenerItemModel.getLatitude() == 0 || partenerItemModel.getLongitude() == 0) {
                    guideMeTxt.setVisibility(View.GONE);
                } else {
                    guideMeTxt.setVisibility(View.VISIBLE);
                }

                addressTxt.setSelected(true);
                if (partenerItemModel.getAddress() != null) {
                    if (partenerItemModel.getAddress().equalsIgnoreCase(""))
                        addressTxt.setVisibility(View.GONE);
                    else {
                        addressTxt.setText(partenerItemModel.getAddress());
                        addressTxt.setVisibility(View.VISIBLE);
                    }

                } else addressTxt.setVisibility(View.GONE);
                // The city text is "postcode city" when both exist, just the city when there is no
                // postcode, and empty when the city is missing.
                if (partenerItemModel.getCity() != null) {
                    if (partenerItemModel.getPostCode() != null)
                        city = partenerItemModel.getPostCode() + " " +partenerItemModel.getCity();
                    else city =  partenerItemModel.getCity();
                }
                subAddressTxt.setSelected(true);

                if (city != null ) {
                    if (city.equalsIgnoreCase(""))
                        subAddressTxt.setVisibility(View.GONE);
                    else subAddressTxt.setVisibility(View.VISIBLE);
                    subAddressTxt.setText(city);

                } else subAddressTxt.setVisibility(View.GONE);
                if (partenerItemModel.getPhone() != null) {
                    if (partenerItemModel.getPhone().equalsIgnoreCase(""))
                        numberPhoneTxt.setVisibility(View.GONE);
                    else {
                        numberPhoneTxt.setVisibility(View.VISIBLE);
                        numberPhoneTxt.setText(partenerItemModel.getPhone());
                    }
                } else numberPhoneTxt.setVisibility(View.GONE);
                if (partenerItemModel.getEmail() != null) {
                    if (partenerItemModel.getEmail().equalsIgnoreCase(""))
                        emailTxt.setVisibility(View.GONE);
                    else emailTxt.setVisibility(View.VISIBLE);
                } else emailTxt.setVisibility(View.GONE);
                if (partenerItemModel.getWebsite() != null) {
                    if (partenerItemModel.getWebsite().equalsIgnoreCase(""))
                        webSiteTxt.setVisibility(View.GONE);
                    else webSiteTxt.setVisibility(View.VISIBLE);
                } else webSiteTxt.setVisibility(View.GONE);

                descriptionTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                    }
                });

                guideMeTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showGpsNavigationDialogPartener(partenerItemModel.getLatitude(), partenerItemModel.getLongitude());
                    }
                });

                numberPhoneTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callPartner(partenerItemModel.getPhone());
                    }
                });

                emailTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendPartnerEmail(getActivity(), partenerItemModel.getEmail());
                    }
                });

                webSiteTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openWebSite(partenerItemModel.getWebsite());
                    }
                });
            }
            partenerItemModel.getCellType();

        } else itemLayoutPartener.setVisibility(View.GONE);
    }

    public void openWebSite(String url) {
        url = url.trim();
        if (!url.contains("http")) {
            url = "http://" + url;
        }
        Intent urlIntent = new Intent(
                Intent.ACTION_VIEW,
                Uri.parse(url));
        getActivity().startActivity(urlIntent);
    }

    /**
     * Opens a chooser for a mailto intent to the address.
     */
    public void sendPartnerEmail(Context mContext, String email) {
        Uri uri = Uri.fromParts("mailto", email, null);

        Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
        mContext.startActivity(Intent.createChooser(intent, "Email"));
    }

    /**
     * Dialing is left to the host; if the host throws, a toast shows the call error.
     */
    public void callPartner(String phone) {
        try {
            if (mListener != null) {
                mListener.callPhone(phone);
            }
        } catch (Exception e) {
            Toast.makeText(getActivity(), getActivity().getString(R.string.error_call), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shows the directions dialog when Google Maps is installed, otherwise offers to install it.
     *
     * @param lat the latitude
     * @param lng the longitude
     */
    private void showGpsNavigationDialogPartener(Double lat, Double lng) {
        if (isGoogleMapsInstalled()) {
            MpGoogleDirectionDialogFragment directionDialog = new MpGoogleDirectionDialogFragment();
            Bundle bundle = new Bundle();
            bundle.putDouble("lat", lat);
            bundle.putDouble("long", lng);
            directionDialog.setArguments(bundle);
            directionDialog.show(fragmentManager, "");
        } else {
            new MaterialDialog.Builder(getActivity())
                    .title(getActivity().getString(R.string.app_name))
                    .content(getActivity().getString(R.string.install_google_map))
                    .positiveText(R.string.ok)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@android.support.annotation.NonNull MaterialDialog dialog, @android.support.annotation.NonNull DialogAction which) {
                            Intent intent = new Intent(Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=com.google.android.apps.maps"));
                            getActivity().startActivity(intent);
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
    }

    /**
     * Checks the Maps package through PackageManager; NameNotFoundException means it is not
     * installed.
     */
    public boolean isGoogleMapsInstalled() {
        try {
            Log.e("GoogleMaps", getActivity().getPackageManager()
                    .getApplicationInfo("com.google.android.apps.maps", 0).toString());
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens a mail composer suggesting the current hike, with the user's current position.
     *
     * @param email the recipient address
     */
    private void suggestionHike(String email) {
        // Reads the current GPS fix for the position link in the mail body.
        double[] gps = MpGpsLocationHelper.getGPS(getActivity());
        double latitude = gps[0];
        double longitude = gps[1];
        String position = latitude + " , " + longitude;
        // Public hikes link to their own page built from the reference; other hikes link to a
        // general page.
        String hikeUrl = track.getVisibility().equals("public")
                ? "http://www.trails.example/?page=hike_description&hike=" + track.getReference()
                : "https://www.trails.example/parcours.html";
        if (appName == null) {
            appName = "";
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("message/rfc822");
        // The second setType replaces the first, so the intent is sent as text/plain.
        intent.setType("text/plain");
        intent.addFlags(524288);
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        intent.putExtra(Intent.EXTRA_SUBJECT,
                getActivity().getResources().getString(R.string.suggession_label_title) + "\"" + track.getName() + "\"");
        String hello = "<p>" + getActivity().getResources().getString(R.string.suggession_labes_bonjour) + " <br><br></p>";
        String question = "<p>" + getActivity().getResources().getString(R.string.suggession_labes_voulez_vous)
                + " <br><br></p>";
        String hikeLink = "<p>" + getActivity().getResources().getString(R.string.suggession_labes_consener)
                + "<a href=\"" + hikeUrl + "\">\"" + track.getName() + "\"</a><br>";
        String positionLink = getActivity().getResources().getString(R.string.suggession_labes_position)
                + " : <a href=\"https://www.google.com/maps?q=" + latitude + "," + longitude + "\">\"" + position
                + "\"</a></p><br>";
        String writeHint = "<p><font color=\"#BFBFBF\"> "
                + getActivity().getResources().getString(R.string.suggession_labes_rediger) + " </font></p><br>";
        String thanks = "<p>" + appName + " " + getActivity().getResources().getString(R.string.suggession_labes_remercie)
                + "</p>";
        // The HTML body is turned into styled text with Html.fromHtml.
        intent.putExtra(Intent.EXTRA_TEXT,
                Html.fromHtml("<html><body>" + hello + question + hikeLink + positionLink + writeHint + thanks
                        + "</body></html>"));
        getActivity().startActivity(intent);
    }

    /**
     * First alert level: unless muted, marks only this level as running; when asked, starts its
     * repeating task, which cancels the other two.
     */
    private void updateAlertSound(boolean isShowInitialisationDialog) {
        if (!isWarningButtonClicked) {

            isRunningThread = true;
            isRunningThreadLongDistance = false;
            isRunningThreadMiddleDistance = false;


        }
        if (isShowInitialisationDialog) {
            startRepeatingTaskAlert();
        }

    }

    /**
     * Middle level: unless muted, marks only this level as running and, when asked, starts its
     * task.
     */
    private void updateAlertSoundMiddleDistance(boolean isShowInitialisationDialog) {
        if (!isWarningButtonClicked) {
            isRunningThreadLongDistance = false;
            isRunningThreadMiddleDistance = true;
            isRunningThread = false;
        }
        if (isShowInitialisationDialog) {
            startRepeatingTaskAlertMiddleDistance();
        }

    }

    /**
     * Long-distance level: unless muted, marks only this level as running and, when asked, starts
     * its task.
     */
    private void updateAlertSoundLongDistance(boolean isShowInitialisationDialog) {
        if (!isWarningButtonClicked) {
            isRunningThreadLongDistance = true;
            isRunningThread = false;
            isRunningThreadMiddleDistance = false;
        }
        if (isShowInitialisationDialog) {
            startRepeatingTaskAlertLongDistance();
        }
    }

    /**
     * Animates the map background towards the given colour and shows the warning button.
     *
     * @param colorBackground backgroundColor the map background blinks with
     * @param drawable        image of the warning button
     */
    private void updateProgressionAnimateView(int colorBackground, Drawable drawable) {
        // Fades the map overlay's background from transparent to the colour and back every second,
        // repeating without end. Each call starts a new animator.
        ObjectAnimator colorFade = ObjectAnimator.ofInt(relativeMap, "backgroundColor", getActivity().getResources()
                .getColor(R.color.transparent), colorBackground);
        colorFade.setDuration(1000);
        colorFade.setEvaluator(new ArgbEvaluator());
        colorFade.setRepeatCount(ObjectAnimator.INFINITE);
        colorFade.setRepeatMode(ValueAnimator.REVERSE);
        colorFade.start();
        // When muted, the overlay's visibility is left alone, but the warning icon is still shown.
        if (!isWarningButtonClicked) {
            if (relativeMap != null) {
                relativeMap.setVisibility(View.VISIBLE);
            }
        }
        warningButton.setImageDrawable(drawable);
        warningButton.setVisibility(View.VISIBLE);

    }


    /**
     * Cancels the other two levels, then speaks the out-of-trace message with distanceHorsTraceOne
     * after 100 ms and every 35 s after that. The field is read on each run, so a threshold change
     * is heard on the next repeat.
     */
    private void startRepeatingTaskAlert() {
        if (timerTaskAlertLongDistance != null) {
            timerTaskAlertLongDistance.cancel();
        }
        if (timerTaskAlertMiddleDistance != null) {
            timerTaskAlertMiddleDistance.cancel();
        }
        timerTaskAlert = new Timer();

        TimerTask doAsynchronousTaskAlert = new TimerTask() {
            @Override
            public void run() {
                try {
                    // Exceptions are swallowed inside the task, because an uncaught exception
                    // would end the Timer's thread.
                    ttsManager.initQueue(getActivity().getResources().getString(R.string.out_of_trace_title) + distanceHorsTraceOne + getActivity().getResources().getString(R.string.metres));
                } catch (Exception e) {
                }

            }
        };
        timerTaskAlert.schedule(doAsynchronousTaskAlert, 100, 35000);

    }

    /**
     * Same schedule as the first level, speaking distanceHorsTraceTwo.
     */
    private void startRepeatingTaskAlertMiddleDistance() {
        if (timerTaskAlert != null) {
            timerTaskAlert.cancel();
        }
        if (timerTaskAlertLongDistance != null) {
            timerTaskAlertLongDistance.cancel();
        }


        timerTaskAlertMiddleDistance = new Timer();

        TimerTask doAsynchronousTaskAlert = new TimerTask() {
            @Override
            public void run() {
                try {
                    ttsManager.initQueue(getActivity().getResources().getString(R.string.out_of_trace_title) + distanceHorsTraceTwo + getActivity().getResources().getString(R.string.metres));
                } catch (Exception e) {
                    }
            }
        };
        timerTaskAlertMiddleDistance.schedule(doAsynchronousTaskAlert, 100, 35000);
    }

    /**
     * Same schedule again, speaking a fixed message with no distance.
     */
    private void startRepeatingTaskAlertLongDistance() {
        if (timerTaskAlert != null) {
            timerTaskAlert.cancel();
        }
        if (timerTaskAlertMiddleDistance != null) {
            timerTaskAlertMiddleDistance.cancel();
        }
        timerTaskAlertLongDistance = new Timer();
        TimerTask doAsynchronousTaskAlert = new TimerTask() {
            @Override
            public void run() {
                try {
                    ttsManager.initQueue(getActivity().getResources().getString(R.string.out_of_trace_three_title));
                } catch (Exception e) {
                }

            }
        };
        timerTaskAlertLongDistance.schedule(doAsynchronousTaskAlert, 100, 35000);

    }


    /**
     * Method to disable  Alert Sound dialog ("title_sonore_map", "disable_sonore_content_map")
     */
    private void showDisableAlertDialog() {
        // The positive button is labelled no and only closes. The negative button, labelled yes,
        // mutes: it sets the flag, hides the overlay, marks all three levels running so none is
        // rescheduled, and stops speech and timers.
        new MaterialDialog.Builder(getActivity())
                .title(getString(R.string.title_sonore_map))
                .content(getString(R.string.disable_sonore_content_map))
                .cancelable(false)
                .positiveText(R.string.no)
                .onPositive(new MaterialDialog.SingleButtonCallback() {

                    @Override
                    public void onClick(@android.support.annotation.NonNull MaterialDialog dialog, @android.support.annotation.NonNull DialogAction which) {
                        dialog.dismiss();

                    }
                })
                .negativeText(R.string.yes)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@android.support.annotation.NonNull MaterialDialog dialog, @android.support.annotation.NonNull DialogAction which) {
                        dialog.dismiss();
                        isWarningButtonClicked = true;
                        if (relativeMap != null && relativeMap.getVisibility() == View.VISIBLE) {
                            relativeMap.setVisibility(View.GONE);
                        }

                        isRunningThreadLongDistance = true;
                        isRunningThread = true;
                        isRunningThreadMiddleDistance = true;
                        shutDownTts();
                    }
                })


                .show();
    }

    /**
     * Stops speech and cancels every alert timer; onUpdateDistance calls it whenever the distance
     * shrinks.
     */
    void shutDownTts() {
        ttsManager.shutDown();
        if (timerTaskAlert != null) {
            timerTaskAlert.cancel();
        }
        if (timerTaskAlertMiddleDistance != null) {
            timerTaskAlertMiddleDistance.cancel();
        }
        if (timerTaskAlertLongDistance != null) {
            timerTaskAlertLongDistance.cancel();
        }
    }

    /**
     * Method to enable  Alert Sound dialog ("title_sonore_map", "enable_sonore_content_map")
     */
    private void showEnableAlertDialog() {
        // Yes turns the alerts back on, starts speech again and classifies the last distance to
        // restart the right level at once. Each branch clears its level's running flag first, so
        // the check after it always passes.
        new MaterialDialog.Builder(getActivity())
                .title(getString(R.string.title_sonore_map))
                .content(getString(R.string.enable_sonore_content_map))
                .cancelable(false)
                .positiveText(R.string.no)
                .onPositive(new MaterialDialog.SingleButtonCallback() {

                    @Override
                    public void onClick(@android.support.annotation.NonNull MaterialDialog dialog, @android.support.annotation.NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .negativeText(R.string.yes)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@android.support.annotation.NonNull MaterialDialog dialog, @android.support.annotation.NonNull DialogAction which) {
                        dialog.dismiss();

                        isWarningButtonClicked = false;
                        if (ttsManager != null) {
                            ttsManager.init(getActivity());
                        }

                        try {
                            // classify the distance from the trace into an alert level
                            if (wrongDistance >= distanceHorsTraceOne && wrongDistance <=
                                    distanceHorsTraceTwo) {
                                isWrongDistance = 1;
                            } else if (wrongDistance > distanceHorsTraceTwo && wrongDistance <=
                                    distanceHorsTraceTwo + 10) {
                                isWrongDistance = 2;

                            } else if (wrongDistance > distanceHorsTraceTwo + 10) {
                                isWrongDistance = 3;
                            } else if (wrongDistance < distanceHorsTraceOne) {
                                isWrongDistance = 0;
                            }
                            if (isWrongDistance == 1) {
                                updateProgressionAnimateView(getActivity().getResources().getColor(R.color.far_from_trace_color),
                                        getResources().getDrawable(R.drawable.icon_warning_orange));
                                isRunningThread = false;

                                if (!isRunningThread) {

                                    updateAlertSound(true);
                                }

                            } else if (isWrongDistance == 2) {
                                updateProgressionAnimateView(getActivity().getResources().getColor(R.color.far_from_trace_color),
                                        getResources().getDrawable(R.drawable.icon_warning_rouge));
                                isRunningThreadMiddleDistance = false;

                                if (!isRunningThreadMiddleDistance) {
                                    updateAlertSoundMiddleDistance(true);
                                }

                            } else if (isWrongDistance == 3) {
                                updateProgressionAnimateView(getActivity().getResources().getColor(R.color.far_from_trace_color),
                                        getResources().getDrawable(R.drawable.icon_warning_rouge));
                                isRunningThreadLongDistance = false;

                                if (!isRunningThreadLongDistance) {

                                    updateAlertSoundLongDistance(true);
                                }

                            } else {
                                if (timerTaskAlert != null) {
                                    timerTaskAlert.cancel();
                                }
                                if (timerTaskAlertLongDistance != null) {
                                    timerTaskAlertLongDistance.cancel();
                                }
                                if (timerTaskAlertMiddleDistance != null) {
                                    timerTaskAlertMiddleDistance.cancel();
                                }
                            }


                        } catch (Exception e) {
                            Log.e("Exception", e.toString());
                        }
                    }
                })


                .show();
    }


    @Override
    public void onBearingChanged(double bearing) {

        // A negative bearing stays negative after % 360; -90 stays -90.
        double result = bearing % 360;
        this.bearing = (float) result;
        Log.e(TAG, "Compass ==> onBearingChanged ==> " + this.bearing);
        // The compass drives the camera only while tracking and while the position is on screen,
        // so a user who panned away is not pulled back.
        if (isStartTraking) {
            if (CheckVisibility(cureentLatLng)) {
                updateCamera(this.bearing, cureentLatLng);
            }
        }

    }

    @Override
    public void onSonsorDetected(boolean isActive) {
        isSonsorActivate = isActive;

    }

    @Override
    public void onLocationChanged(double latitide, double longitude) {
        // Every raw location is recorded and shown as a dot that replaces the previous dot.
        LatLng latlng = new LatLng(latitide, longitude);
        myWayPoints.add(latlng);

        if (tunnelStartMarker != null) {
            tunnelStartMarker.remove();

        }
        if (mGoogleMap != null) {
            tunnelStartMarker = mGoogleMap.addMarker(new MarkerOptions()
                    .position(latlng)
                    .zIndex(10.0f)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.tracking_dot))
                    .flat(true)
                    .draggable(true));
        }

    }

    /**
     * make the Quizz Layout visible and report the quiz screen view
     */
    public void updateQuizLayout() {
        quizzLayout.setVisibility(View.VISIBLE);
        quizzResultLayout.setVisibility(View.VISIBLE);
        MpSdkNavigationInteraction.getINSTANCE().getSdkNavigationInteractionListener().onSendTrackScreenViewAnalytics(getActivity().getResources().getString(R.string.analytics_screen_quizz_poi));
    }
    /**
     * concat subscribes to each source only after the previous one completes, so steps 0, 1, 2 and
     * 3 run in order on an io thread and their numbers reach the observer on the main thread.
     * Steps 0 and 2 fill lists that the observer reads later, so this order must be kept.
     */
    private void mapObservable() {
        Log.i("ObservableSDK", "mapObservable");

        Observable.concat(getObservablePath(), getObservableVariant(), getObservablePoi(), getObservableService())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getMapObserver());
    }

    /**
     * Groups the variant points by distinct reference and draws each group; references A, A, B
     * give one drawVariant call for the A points and one for the B point. All points also go into
     * contentVariantList for progress drawing.
     */
    private void drawVariantsPoints(List<MpVariantContent> list) {

        Log.i("ObservableSDK", "alltracepoints" + list.size());
        contentVariantList.addAll(list);
        List<String> variantList = new ArrayList<>();

        variantList = Linq.stream(list)
                .select(MpVariantPoiSelector.getInstance())
                .distinct()
                .toList();

        for (String item : variantList) {
            Log.i("drawPoints", "====>" + item);
            List<MpVariantContent> listVariants = new ArrayList<>();

            listVariants = Linq.stream(list)
                    .where(MpVariantPoiPredicate.create(item))
                    .distinct()
                    .toList();
            drawVariant(listVariants);
        }

    }

    // The variant reference of a point (MpVariantPoiSelector).
    static String selectVariantPoi(MpVariantContent variant) {
        return variant.getRefPoiVariante();
    }

    // Case-insensitive match on the variant reference (MpVariantPoiPredicate).
    static boolean matchVariantPoi(String variantName, MpVariantContent variant) {
        return variant.getRefPoiVariante().equalsIgnoreCase(variantName);
    }

    /**
     * Builds one variant's line and danger runs. It adds an end marker when the last point's
     * getPoiActive is empty, includes each point in the camera bounds and places arrows by index.
     */
    private void drawVariant(List<MpVariantContent> allTraceAndVariantPoints) {
        List<LatLng> latLngTracage = new ArrayList<>();
        List<LatLng> latLngTrage = new ArrayList<>();
        if (allTraceAndVariantPoints != null && !allTraceAndVariantPoints.isEmpty()) {
            if (allTraceAndVariantPoints.get(allTraceAndVariantPoints.size() -1).getPoiActive().equalsIgnoreCase("")) {
                MpVariantContent variantPoint = allTraceAndVariantPoints.get(allTraceAndVariantPoints.size()-1);
                LatLng point = new LatLng(variantPoint.getLatitude(), variantPoint.getLongitude());
                MarkerOptions markerendPoint = new MarkerOptions().position(point)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.arrive1))
                        .anchor(0.3f, 0.9f)
                        .draggable(false)
                        .flat(false)
                        .zIndex(7);

                lastMarkers.add(markerendPoint);
            }
        }
        // fill the waylist
        int idx = 0;
        int lastIdx = 0;
        for (MpVariantContent variantPoint : allTraceAndVariantPoints) {
            // create the LatLng Cast
            LatLng point = new LatLng(variantPoint.getLatitude(), variantPoint.getLongitude());
            latLngTracage.add(point);
            builderToPolyline.include(point);

            // marker options for the point, not added to any list
            MarkerOptions markerPoint = new MarkerOptions().position(point)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.pin_selected))
                    .anchor(0.3f, 0.9f)
                    .draggable(false)
                    .flat(false)
                    .zIndex(7);

            // collect dangerous points into separate lines
            if (!variantPoint.getDangerActive().equalsIgnoreCase("false")) {
                // extend the current danger line while the dangerous points are consecutive
                if (idx == 0 || idx - lastIdx <= 1) {
                    latLngTrage.add(point);
                } else {
                    // add the last line to the danger option
                    PolylineOptions lineOptions = new PolylineOptions();
                    lineOptions.addAll(latLngTrage)
                            .width(MpPixelUtil.dpToPx(this.getActivity(), 4))
                            .zIndex(3)
                            .color(getActivity().getResources().getColor(R.color.far_from_trace_color));
                    dangerLineOptions.add(lineOptions);
                    // clear the latLngTrage list
                    latLngTrage = new ArrayList<>();
                    // after creating the new line and adding it to the dangerLineOption we must add the current point to the latLngTrage
                    latLngTrage.add(point);
                }
                lastIdx = idx;
            }

            // An arrow goes where idx is a multiple of half the size, even, non-zero and before
            // the last point. With 10 points the half is 5, idx 5 is odd and idx 10 is past the
            // end, so none is drawn; with 12 points idx 6 gets one.
            if (idx % (Math.round(allTraceAndVariantPoints.size() / 2)) == 0 && idx != 0 && idx % 2 == 0 && idx < (allTraceAndVariantPoints.size() - 1))
                drawArrow(variantPoint.getLatitude(), variantPoint.getLongitude(), variantPoint.getOrientation());
            idx++;
        }

        // create a polygon for the trace and add them to the layer
        PolylineOptions lineOptions = new PolylineOptions();
        // The variant line sits at z-index 2, under the danger runs at 3.
        lineOptions.addAll(latLngTracage)
                .width(MpPixelUtil.dpToPx(this.getActivity(), 4))
                .zIndex(2)
                .color(getActivity().getResources().getColor(R.color.gps_label_color));
        variantLineOptions.add(lineOptions);
        PolylineOptions lineOptions2 = new PolylineOptions();
        // Closes the last run of danger points; a variant without danger points adds an empty
        // options object.
        lineOptions2.addAll(latLngTrage)
                .width(MpPixelUtil.dpToPx(this.getActivity(), 4))
                .zIndex(3)
                .color(getActivity().getResources().getColor(R.color.far_from_trace_color));
        dangerLineOptions.add(lineOptions2);
    }

    /**
     * Deferred, so the variant list is read at subscription time on the io thread; the number 1 it
     * emits has no case in onNextMapObserver.
     */
    Observable<Integer>getObservableVariant() {
        return Observable.defer(new Callable<Observable<Integer>>() {
            @Override
            public Observable<Integer> call() throws Exception {
                drawVariantsPoints(MpMapDetailsManager.getInstance().getVariantList());
                return Observable.just(1);
            }
        });
    }
    /**
     * Step 0 reads the trace, sets the start and end points and fills the trace line. It places up
     * to nine arrows at one-tenth intervals, splits danger points into runs of consecutive indexes
     * with their own arrows, styles every danger run and loads poiList.
     */
    Observable<Integer>getObservablePath() {
        return Observable.defer(new Callable<ObservableSource<? extends Integer>>() {
            @Override
            public ObservableSource<? extends Integer> call() throws Exception {
                alltracepoints = MpMapDetailsManager.getInstance(getActivity(), false).getmTracePathPoints();
                Log.i("ObservableSDK", "alltracepoints" + alltracepoints.size());
                if (alltracepoints != null && !alltracepoints.isEmpty()) {
                    startPoint = new LatLng(alltracepoints.get(0).getLatitude(), alltracepoints.get(0).getLongitude());
                    lastPoint = new LatLng(alltracepoints.get(alltracepoints.size() - 1).getLatitude(), alltracepoints.get(alltracepoints.size() - 1).getLongitude());

                    int idx = -1;
                    int arrowCount = 1;
                    int lastIdx = 0;
                    int dangerArrowCount = 1;
                    for (int idxPoint = 0; idxPoint < alltracepoints.size(); idxPoint++) {
                        // create the LatLng Cast
                        LatLng point = new LatLng(alltracepoints.get(idxPoint).getLatitude(), alltracepoints.get(idxPoint).getLongitude());
                        // marker options for the point, not added to any list
                        MarkerOptions markerPoint = new MarkerOptions().position(point)
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.pin))
                                .anchor(0.3f, 0.9f)
                                .draggable(false)
                                .flat(false)
                                .zIndex(7);

                        latLngListTracage.add(point);
                        builderToPolyline.include(point);
                        Log.i("dangerWayPoints", "latLngListTracage");
                        // count the points
                        idx++;
                        // draw a direction arrow at regular intervals, at most 9 of them
                        if (alltracepoints.size() >= 10 && idx % (Math.round(alltracepoints.size() / 10)) == 0 && idx != 0 && arrowCount != 10) {
                            drawArrow(alltracepoints.get(idxPoint).getLatitude(), alltracepoints.get(idxPoint).getLongitude(), alltracepoints.get(idxPoint).getOrientation());
                            arrowCount++;
                        }

                        // draw dangerous Trace
                        if (alltracepoints.get(idxPoint).getDangerActive() != null && !alltracepoints.get(idxPoint).getDangerActive().isEmpty()
                                && !alltracepoints.get(idxPoint).getDangerActive().equals("false")) {
                            // extend the current danger line while the dangerous points are consecutive
                            if (lastIdx == 0 || idxPoint - lastIdx <= 1) {
                                // Danger at indexes 5, 6 and 9 gives one run for 5 and 6, closed
                                // when 9 arrives, and a new run starting at 9.
                                dangerWayPoints.add(point);
                            } else {
                                // add the last line to the danger option
                                PolylineOptions lineOptions = new PolylineOptions();
                                lineOptions.addAll(dangerWayPoints);
                                dangerLineOptions.add(lineOptions);
                                // clear the dangerWayPoints list
                                dangerWayPoints = new ArrayList<>();
                                // after creating the new line and adding it to the dangerLineOption we must add the current point to the dangerWayPoints
                                dangerWayPoints.add(point);
                            }
                            lastIdx = idxPoint;
                            if (alltracepoints.size() >= 10 && idx % (Math.round(alltracepoints.size() / 10)) == 0 && idx != 0 && dangerArrowCount != 10) {
                                drawarrowDanger(alltracepoints.get(idxPoint));
                                dangerArrowCount++;
                            }
                        }
                    }
                }

                // close the last danger line
                PolylineOptions lineOptionsBlackColor = new PolylineOptions();
                // Closes the final run; it is empty when the trace has no danger point.
                lineOptionsBlackColor.addAll(dangerWayPoints)
                        .width(7)
                        .zIndex(3)
                        .color(getActivity().getResources().getColor(R.color.far_from_trace_color));
                dangerLineOptions.add(lineOptionsBlackColor);
                if (dangerLineOptions != null && !dangerLineOptions.isEmpty()) {
                    // Width 7, z-index 3 and the danger colour are applied to every run here,
                    // including runs from variants, replacing the width they were given.
                    for (PolylineOptions dangerLinePolylineOption : dangerLineOptions) {
                        dangerLinePolylineOption.width(7)
                                .zIndex(3).
                                color(getActivity().getResources().getColor(R.color.far_from_trace_color));
                    }
                }
                // The main trace sits at z-index 2, under danger lines at 3, arrows at 4 and
                // walked lines at 5.
                blackLineOptions.addAll(latLngListTracage)
                        .width(MpPixelUtil.dpToPx(getActivity(), 4))
                        .zIndex(2)
                        .color(getActivity().getResources().getColor(R.color.sdk_trace_color));
                // poiList is filled here, before step 0 shows it in the list view and step 2 turns
                // it into markers. It is emptied first, so a new subscription does not repeat them.
                poiList.clear();
                poiList.addAll(MpMapDetailsManager.getInstance(getActivity(), false).getPoisList());
                return Observable.just(0);
            }
        });
    }
    /**
     * Step 2 turns poiList and the hike's partners into marker options; it needs startPoint and
     * lastPoint from step 0.
     */
    Observable<Integer>getObservablePoi() {
        return Observable.defer(new Callable<ObservableSource<? extends Integer>>() {
            @Override
            public ObservableSource<? extends Integer> call() throws Exception {
                generatePoiMarkers();
                generatePartnerMarkers();
                return Observable.just(2);
            }
        });
    }
    /**
     * Step 3 starts the tracking service for this hike's reference once everything is prepared.
     */
    Observable<Integer>getObservableService() {
        return Observable.defer(new Callable<ObservableSource<? extends Integer>>() {
            @Override
            public ObservableSource<? extends Integer> call() throws Exception {
                MpTraceRecorderManager.getInstance().startTrakingService(getActivity(), track.getReference());
                return Observable.just(3);
            }
        });
    }
    /**
     * Both error and completion hide the host's progress. With concat, an error also stops the
     * remaining steps.
     */
    private Observer<Integer> getMapObserver() {
        return new Observer<Integer>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }
            @Override
            public void onNext(@NonNull Integer step) {
                Log.i("ObservableSDK", "generate Path ==  onNext====>" + step);
                onNextMapObserver(step);
            }
            @Override
            public void onError(@NonNull Throwable e) {
                Log.i("ObservableSDK", "generate Path ==  onError====>" +e.getMessage());
                if (mListener !=null) {
                    mListener.hideProgress();
                }
            }
            @Override
            public void onComplete() {
                Log.i("ObservableSDK", "generate Path Path ==  onComplete====>");
                if (mListener !=null) {
                    mListener.hideProgress();
                }
            }
        };
    }

    /**
     * Step 0 fills the POI list view and sends the POIs to the host, step 2 adds every line and
     * marker, and step 3 fits the camera. Step 1 has no case.
     */
    private void onNextMapObserver(Integer step) {
        switch (step) {
            case 0:
                if (this.poiList != null) {
                    this.poiListAdapter = new MpPoiListAdapter(getActivity(),this.poiList);
                    this.poiListView.setAdapter(this.poiListAdapter);
                    this.setListViewHeightBasedOnChildren(this.poiListView);
                }
                if (this.mListener !=null) {
                    mListener.onFragmentMapSendTrackInteraction(this.poiList);
                }
                break;
            case 2:
                initMarkers();
                break;
            case 3:
                if (builderToPolyline != null) {

                    // build() needs at least one included point.
                    mapBounds = builderToPolyline.build();


                }
                moveToBounds();
                break;
        }
    }
    /***** draw path : Trace and variant in map  *****/
    public void drawArrow(double positionLat, double positionLon, double orientation) {

        Bitmap mDotMarkerBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.arrow_navigation_map);
        Matrix matrix = new Matrix();
        matrix.postRotate((float) orientation);
        LatLng pointToDraw = new LatLng(positionLat, positionLon);
        Bitmap map = Bitmap.createScaledBitmap(mDotMarkerBitmap,MpPixelUtil.dpToPx(getActivity(),25),MpPixelUtil.dpToPx(getActivity(),25) , true);

        Bitmap mDotMarkerRotatedBitmap = Bitmap.createBitmap(map, 0, 0, map.getWidth(), map.getHeight(), matrix, true);
        BitmapDrawable icon = new BitmapDrawable(mContext.getResources(), mDotMarkerRotatedBitmap);
        MarkerOptions markerOptions = new MarkerOptions().position(pointToDraw)
                .icon(BitmapDescriptorFactory.fromBitmap(icon.getBitmap()))
                .flat(true)
                .anchor(0.5f, 0.5f).zIndex(4);
        arrowsList.add(markerOptions);
    }
    /**
     * Same arrow for a danger point, stored in arrowsDangerList.
     */
    public void drawarrowDanger(MpGpxPoint tracepoint) {
        Bitmap mDotMarkerBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.arrow_navigation_map);
        Matrix matrix = new Matrix();
        matrix.postRotate((float) tracepoint.getOrientation());
        LatLng pointToDraw = new LatLng(tracepoint.getLatitude(), tracepoint.getLongitude());
        Bitmap map = Bitmap.createScaledBitmap(mDotMarkerBitmap,MpPixelUtil.dpToPx(getActivity(),25),MpPixelUtil.dpToPx(getActivity(),25) , true);

        Bitmap mDotMarkerRotatedBitmap = Bitmap.createBitmap(map, 0, 0, map.getWidth(), map.getHeight(), matrix, true);
        BitmapDrawable icon = new BitmapDrawable(mContext.getResources(), mDotMarkerRotatedBitmap);
        MarkerOptions markerOptions = new MarkerOptions().position(pointToDraw)
                .icon(BitmapDescriptorFactory.fromBitmap(icon.getBitmap()))
                .flat(true)
                .anchor(0.5f, 0.5f).zIndex(4);
        arrowsDangerList.add(markerOptions);
    }

    /**
     * // generate a list of PoiMarker
     */
    private void generatePoiMarkers() {
        // Rebuilt from scratch, so index i matches poiList.get(i), which onPoiReatched relies on.
        this.allMarkers.clear();
        int idx = -1;
        // create a starting marker
        startMarker = new MarkerOptions().position(startPoint)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.depart1))
                .anchor(0.3f, 0.9f)
                .draggable(false)
                .flat(false)
                .zIndex(7);
        // create a last marker
        MarkerOptions markerEndPoint = new MarkerOptions().position(lastPoint)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.arrive1))
                .anchor(0.3f, 0.9f)
                .draggable(false)
                .flat(false)
                .zIndex(7);
        lastMarkers.add(markerEndPoint);

        // fill the waylist
        Log.i("ObservableSDK" , "alltracepoints" + this.poiList.size());
        for (MpPoiList poi : this.poiList) {
            idx++;
            Log.e(TAG,"generatePoiMarkers : " + idx + "/" + poi.toString());
            // create a marker for the poi and add them to the list
            MpCustomMarker theMarker = new MpCustomMarker();
            theMarker.setMtitle(poi.getTitle());
            theMarker.setPoiId(poi.getIdPoi());
            MarkerOptions wpMarker = new MarkerOptions().position(new LatLng(poi.getLatitude(), poi.getLongitude()));
            // Types 1, 4, 6 and 7 are marked as direction markers. A type not listed keeps the
            // map's default pin.
            switch (poi.getTypePoi()) {
                case 8:
                    wpMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_360_transparent));
                    break;
                case 1:
                    theMarker.setIsDirectionMarker(true);
                    wpMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.direction_rond));
                    break;
                case 0:
                    wpMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_nature_transparent));
                    break;
                case 3:
                    wpMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_patrimoine_transparent));
                    break;
                case 4:
                    wpMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_info2));
                    theMarker.setIsDirectionMarker(true);
                    break;
                case 2:
                    wpMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_vue_trasparent));
                    break;
                case 7:
                    wpMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.junction_icon));
                    theMarker.setIsDirectionMarker(true);
                    break;
                case 6:
                    wpMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.direction_variant));
                    theMarker.setIsDirectionMarker(true);
                    break;
                case 5:
                    wpMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_divers_transparent));
                    break;
            }

            theMarker.setMarkerOptions(wpMarker);
            // adding the marker to the list
            this.allMarkers.add(theMarker);
        }
    }
    /**
     * // generate a list of partner markers
     */
    private void generatePartnerMarkers() {
        this.allMarkersPartner.clear();
        for (MpPartners partner : this.track.getPartnersList()) {
            // Only cell type 2 partners with both coordinates non-zero get a marker.
            if (partner.getCellType() == 2 && partner.getLongitude() != 0 && partner.getLatitude() != 0) {
                Log.e(TAG, partner.toString());
                // create a marker for the partner and add them to the list
                MarkerOptions pkPoint = new MarkerOptions().position(new LatLng(partner.getLatitude(), partner.getLongitude()));
                MpCustomMarker theMarker = new MpCustomMarker();
                theMarker.setMarkerOptions(pkPoint);
                theMarker.setPoiId(partner.getId());
                theMarker.setMtitle(partner.getName());

                if (partner.getPicturePinnedFromId() != null && !partner.getPicturePinnedFromId().equalsIgnoreCase("")) {

                    // A null bitmap falls back to the default partner pin; loaded icons are scaled
                    // to 38 by 47 dp.
                    if (loadBitmap(partner.getPicturePinnedFromId()) != null) {
                        Bitmap map = Bitmap.createScaledBitmap(loadBitmap(partner.getPicturePinnedFromId()), MpPixelUtil.dpToPx(getActivity(), 38), MpPixelUtil.dpToPx(getActivity(), 47), false);
                        theMarker.getMarkerOptions().zIndex(7).icon(BitmapDescriptorFactory.fromBitmap(map));
                    } else {
                        theMarker.getMarkerOptions().zIndex(7).icon(BitmapDescriptorFactory.fromResource(R.drawable.default_pin_partner));
                    }

                } else {
                    theMarker.getMarkerOptions().zIndex(7).icon(BitmapDescriptorFactory.fromResource(R.drawable.default_pin_partner));
                }
                theMarker.setPartenerMarker(true);
                theMarker.setPartner(partner);
                this.allMarkersPartner.add(theMarker);

            }
        }
    }

    /**
     * Loads the partner icon from the track's icon folder through Glide's blocking get(), so it
     * must run off the main thread, as it does at step 2. It returns null when the file is missing
     * or loading fails.
     */
    private Bitmap loadBitmap(String urlExtension) {
        Bitmap bitmap = null;
        try {
            File imagePath = new File(MpTracksZippedFileHelper.getIconUrL(track.getTravelId(), track.getReference()) + urlExtension);
            if(imagePath.exists()) {
                bitmap = Glide.with(getActivity())
                        .load(imagePath)
                        .asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.drawable.default_pin_partner)
                        .into(MpPixelUtil.dpToPx(getActivity(), 38), MpPixelUtil.dpToPx(getActivity(), 47)).get();
            }
        } catch (InterruptedException | ExecutionException e) {
            Log.e(TAG, "loadBitmap=====> " + e.getMessage());
        }
        return bitmap;
    }

    @Override
    public void onStartTraking(double latitude, double longitude, float orientation) {
        Log.e(TAG, "onStartTraking ===> orientation ==> " + orientation);
        // Records the start position, then centres the map on it at maxZoom before tracking
        // starts.
        cureentLatLng = new LatLng(latitude, longitude);
        isHorsTraking = false;
        if (!isSonsorActivate) {
            if(cureentLatLng!=null){

                // With compass follow off, it first animates to the recorder's orientation; the
                // moveCamera right after still sets the final position and zoom.
                CameraPosition cameraPositionUpdate = CameraPosition.builder(mGoogleMap.getCameraPosition()).bearing(orientation).target(cureentLatLng).build();

                    mGoogleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPositionUpdate));

                    mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(cureentLatLng, maxZoom));

            }

        } else {
            mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(cureentLatLng, maxZoom));
        }
        Log.e(TAG, "Started LatLng=====> " + cureentLatLng.toString());
        starTraking();
    }

    /**
     * Marks tracking as started, shows the play control and the GO dialog for five seconds, clears
     * any off-trace alert, turns compass follow on and restarts the chronometer from zero.
     */
    private void starTraking() {
        String[] lancementDeGuidageEnglish = getActivity().getResources().getStringArray(R.array.Lancement_du_Guidage);
        MpSdkNavigationInteraction.getINSTANCE().getSdkNavigationInteractionListener().onSendTrackEventAnalytics(lancementDeGuidageEnglish[0], lancementDeGuidageEnglish[1], lancementDeGuidageEnglish[2]);
        if (mListener != null)
            mListener.hideProgress();

        isStartTraking = true;
        playToolbarLayout.setEnabled(true);
        playToolbarLayout.setVisibility(View.VISIBLE);
        mapToolbarIcon.setEnabled(true);
        if (startHikeFragment != null)
            try {
                // SHOW GO Popup
                if (popupMapMenu.isShowing()) {
                    popupMapMenu.dismiss();
                    touchWrapper.setVisibility(View.GONE);
                    btnOpenPopup.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.floating_action_menu_button_color)));
                    isButtonMenuClick = false;
                }
                startHikeFragment.showDialog(getActivity());

                // dismiss the GO popup after five seconds
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (startHikeFragment != null)
                            startHikeFragment.dismiss();
                        // Cancels the one-shot timer's thread after it fires.
                        timer.cancel();
                    }
                }, 5000L);

            } catch (Exception e) {
                Log.i("starTraking", "showDialog" + e.toString());
            }


        relativeMap.setVisibility(View.GONE);// Hide RED MAP
        warningButton.setVisibility(View.GONE); // HIDE WARNING
        isRunningThread = false;
        isRunningThreadLongDistance = false;
        isRunningThreadMiddleDistance = false;
        if (timerTaskAlert != null)
            timerTaskAlert.cancel();
        if (timerTaskAlertLongDistance != null)
            timerTaskAlertLongDistance.cancel();
        if (timerTaskAlertMiddleDistance != null)
            timerTaskAlertMiddleDistance.cancel();

        isOrientationActivated = true;
        mapToolbarIcon.setImageResource(R.drawable.icon_geolocaliser_map_select);
        if (chronometerPersist != null) {
            chronometerPersist.stopChronometer();
            chronometerPersist.startChronometer();
            timeElapsedGlobal = 0;
        }
    }

    @Override
    public void onUpdateProgressVariant(String refPoiVariante, int indexProgress, float angle) {
        if (refPoiVariante != null) {
            Log.i("onUpdateProgressVariant", "====>  " + indexProgress);
            // clear line form trace.
            removeAllLineOutOfTrace();

            // check if traking started if not start it.
            checkIsStartTracking();

            // hide warning message.
            stopAlertOutOfTrace();

            List<MpVariantContent> contentVariantFiltredList = new ArrayList<MpVariantContent>();

            contentVariantFiltredList = Linq.stream(contentVariantList).where(MpVariantProgressPredicate.create(refPoiVariante)).distinct().toList();
            if (contentVariantFiltredList != null && !contentVariantFiltredList.isEmpty() && contentVariantFiltredList.size() > indexProgress) {
                drawUpdateProgressVariant(contentVariantFiltredList.subList(0, indexProgress + 1), angle);
            }
        }
    }

    // The same match, for the progress on a variant (MpVariantProgressPredicate).
    static boolean matchVariantProgress(String variantName, MpVariantContent variant) {
        return matchVariantPoi(variantName, variant);
    }

    /**
     * Needs a location permission. It hides the built-in location dot, moves the position marker
     * to the last point with the angle, and draws the walked part in the accent colour at z-index
     * 5.
     */
    private void drawUpdateProgressVariant(List<MpVariantContent> contentVariantFiltredListLatLng, float bearing) {
        if ((mGoogleMap != null) && ((ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) == PackageManager.PERMISSION_GRANTED || (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)) == PackageManager.PERMISSION_GRANTED)) {
            mGoogleMap.setMyLocationEnabled(false);
            mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);


            List<LatLng> contentVariantFiltredList = new ArrayList<>();
            for (MpVariantContent item : contentVariantFiltredListLatLng) {
                contentVariantFiltredList.add(new LatLng(item.getLatitude(), item.getLongitude()));
            }
            if (!contentVariantFiltredList.isEmpty()) {
                cureentLatLng = contentVariantFiltredList.get(contentVariantFiltredList.size() - 1);
                setMarkerPosition(cureentLatLng, bearing);
                setCameraPosition(cureentLatLng);
            }
            setSensorActivate();
            PolylineOptions correctLineOptions = new PolylineOptions();     // for traces
            correctLineOptions.addAll(contentVariantFiltredList).width(MpPixelUtil.dpToPx(getActivity(), 4)).zIndex(5).color(getActivity().getResources().getColor(R.color.colorAccent));
            if (mGoogleMap != null)
                mGoogleMap.addPolyline(correctLineOptions);

        }
    }

    /**
     * True only when the map exists and the point lies in the visible region.
     */
    private boolean CheckVisibility(LatLng markerLatLng) {
        if (mGoogleMap != null) {
            if (mGoogleMap.getProjection().getVisibleRegion().latLngBounds.contains(markerLatLng)) {
                return true;
            } else {
                return false;
            }
        } else return false;
    }

    /**
     * The first update after start, or after leaving the trace, snaps to maxZoom. Later updates
     * recentre at the current zoom only when the point is on screen. needZoomWarningProgress is
     * re-armed so the next wrong-way jump zooms again.
     */
    private void setCameraPosition(LatLng cureentLatLng) {
        if (cureentLatLng != null && needZoomUpdateProgress) {// FOR PUTTING CAMERA IMMEDIATELY AFTER START TRAKING
            mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(cureentLatLng, maxZoom));
            needZoomUpdateProgress = false;
        } else if (CheckVisibility(cureentLatLng)) {// keep same zoom in different interaction with google maps
            mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(cureentLatLng, mGoogleMap.getCameraPosition().zoom));
        }
        needZoomWarningProgress = true;
    }

    /**
     * Replaces the position marker with one rotated by the bearing and drawn at z-index 8, above
     * the other markers.
     */
    private void setMarkerPosition(LatLng cureentLatLng, float bearing) {
        if (tunnelPositionMarker != null) {
            tunnelPositionMarker.remove();
        }
        tunnelPositionMarker = mGoogleMap.addMarker(new MarkerOptions()
                .position(cureentLatLng).rotation(bearing).zIndex(8)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.position_utilisateur2))
                .flat(true).draggable(true));
    }

    /**
     * Removes every off-trace polyline recorded so far, and clears correctWayPoints so the next
     * progress update draws only its new segment.
     */
    private void removeAllLineOutOfTrace() {
        correctWayPoints.clear();
        isHorsTraking = false;
        if (mHashMap != null && wrongLines != null) {
            for (Polyline wrongOldLine : wrongLines) {
                Polyline currentLine = mHashMap.get(wrongOldLine.getId());
                currentLine.remove();
            }
        }
    }

    /**
     * Starts tracking on the first progress event when onStartTraking was never received.
     */
    private void checkIsStartTracking() {
        if (!isStartTraking) {
            Log.e(TAG, "Started");
            starTraking();
        }
    }

    /**
     * Back on the trace: resets the level and the mute, hides the overlay and icon, clears the
     * running flags and cancels the timers, so alerts are armed again for the next departure.
     */
    private void stopAlertOutOfTrace() {
        isWrongDistance = 0;
        isWarningButtonClicked = false;
        relativeMap.setVisibility(View.GONE);
        warningButton.setVisibility(View.GONE);
        isRunningThreadLongDistance = false;
        isRunningThreadMiddleDistance = false;
        isRunningThread = false;
        if (timerTaskAlert != null)
            timerTaskAlert.cancel();
        if (timerTaskAlertMiddleDistance != null)
            timerTaskAlertMiddleDistance.cancel();
        if (timerTaskAlertLongDistance != null)
            timerTaskAlertLongDistance.cancel();
    }

    /**
     * Turns compass follow back on when the map button asks for it.
     */
    private void setSensorActivate() {
        if (isOrientationActivated && !isSonsorActivate) {
            isSonsorActivate = true;
        }
    }


    @Override
    public void onUpdateProgress(int progress, int progressMax, double latitude, double longitude, float bearing, float speed, float angle) {
        if (mapToolbarIcon != null) {
            mapToolbarIcon.setVisibility(View.VISIBLE);
        }
        if ((ActivityCompat.checkSelfPermission(getContext(), android.Manifest.permission.ACCESS_FINE_LOCATION))
                != PackageManager.PERMISSION_GRANTED && (ActivityCompat.checkSelfPermission(getContext(),
                android.Manifest.permission.ACCESS_COARSE_LOCATION))
                != PackageManager.PERMISSION_GRANTED) {

            return;
        }

        mGoogleMap.setMyLocationEnabled(false);
        mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);

        removeAllLineOutOfTrace();
        checkIsStartTracking();

        cureentLatLng = new LatLng(latitude, longitude);
        setSensorActivate();
        currentPosition = progress;
        setCustomTrackProgressPourcent(currentPosition);
        setTrackProgressPourcent(currentPosition);
        updateMyprogress();

        stopAlertOutOfTrace();


        LatLng latLngCorrectPosition = new LatLng(latitude, longitude);
        boolean stockMoveOnTrace = false;
        newcorrectposition = oldcorrectposition;


        if (alltracepoints != null) {
            for (MpGpxPoint cgpx : alltracepoints) {
                // Equality is exact on both coordinates, so only positions taken from the trace
                // itself match.
                if (cgpx.getLongitude() == latLngCorrectPosition.longitude && cgpx.getLatitude() == latLngCorrectPosition.latitude) {
                    stockMoveOnTrace = true;
                    newcorrectposition = alltracepoints.indexOf(cgpx);
                    oldcorrectposition = newcorrectposition;
                }
            }
        }
        if (stockMoveOnTrace) {
            // A previous match at 10 and a new match at 14 add points 10 to 14; the shared end
            // point keeps the segments joined.
            for (int i = traceFromPosition; i <= newcorrectposition; i++) {
                latLngCorrectPosition = new LatLng(alltracepoints.get(i).getLatitude(), alltracepoints.get(i).getLongitude());
                correctWayPoints.add(latLngCorrectPosition);
            }
            traceFromPosition = newcorrectposition;
            if (!correctWayPoints.isEmpty())
                setMarkerPosition(correctWayPoints.get(correctWayPoints.size() - 1), angle);

            correctLineOptions = new PolylineOptions().width(MpPixelUtil.dpToPx(getActivity(), 4)).zIndex(5).color(getResources().getColor(R.color.path_paint_color)).geodesic(true);
            for (int i = 0; i < correctWayPoints.size(); i++) {
                LatLng point = correctWayPoints.get(i);
                correctLineOptions.add(point);
            }
            correctLine = mGoogleMap.addPolyline(correctLineOptions);

            Log.e(TAG, "isSonsorActivate ==========> onUpdateProgress " + isSonsorActivate);
            setCameraPosition(cureentLatLng);
        }
    }

    @Override
    public void onWrongWayDetected(ArrayList<LatLng> wrongPoints) {
        // Off-trace update: the last point becomes the position and gets the off-trace dot. Points
        // from index 4 onward are drawn in red at z-index 6 and kept for removal, so 10 points
        // draw 6.
        cureentLatLng = wrongPoints.get(wrongPoints.size() - 1);
        isHorsTraking = true;
        onWrongWayPoints.clear();
        if (tunnelPositionMarker != null)
            tunnelPositionMarker.remove();
        for (LatLng latLng : wrongPoints) {
            onWrongWayPoints.add(latLng);
        }
        if (isAdded()) {
            tunnelPositionMarker = mGoogleMap.addMarker(new MarkerOptions().position(cureentLatLng)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.tracking_dot2)).flat(true).anchor(0.5f, 0.5f).zIndex(8).draggable(true));
        }
        wrongLineOptions = new PolylineOptions().width(MpPixelUtil.dpToPx(getActivity(), 4)).zIndex(6).color(getResources().getColor(R.color.far_from_trace_color)).geodesic(true);
        for (int i = 4; i < onWrongWayPoints.size(); i++) {
            LatLng point = onWrongWayPoints.get(i);
            wrongLineOptions.add(point);
        }
        Polyline wrongLine =
                mGoogleMap.addPolyline(wrongLineOptions);
        mHashMap.put(wrongLine.getId(), wrongLine);
        wrongLines.add(wrongLine);

        // The first move off the trace snaps the camera to maxZoom once, and the next on-trace
        // update zooms in again.
        if (needZoomWarningProgress && cureentLatLng != null) {// FOR PUTTING CAMERA IMMEDIATELY AFTER WARNING
            mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(cureentLatLng, maxZoom));
            needZoomWarningProgress = false;
        }
        needZoomUpdateProgress = true;
    }

    @Override
    public void onOutOfTraceDetected() {
        outOftraceDetectedBefore = true;

    }

    @Override
    public void onUpdateDistance(double distance) {
        // The distance from the trace drives the alert level. A shrinking distance stops speech
        // and timers and clears the running flags, so nothing starts until it grows again. An
        // equal or growing distance starts speech again and may start that level's task. With
        // thresholds 40 and 70, 41 to 69 is level 1, 71 to 79 level 2, 81 and above level 3, and
        // exactly 40, 70 or 80 keeps the previous level.
        Log.i("onUpdateDistance", " distance === > " + distance);
        Log.i("onUpdateDistance", " wrongDistance === > " + wrongDistance + "distanceHorsTraceOne " + distanceHorsTraceOne + "distanceHorsTraceTwo => " + distanceHorsTraceTwo);
        if (distanceHorsTraceOne == 0) { // zero means traking has not started yet
            // A threshold of 0, set by the slider's lowest notch, also lands here and turns the
            // alerts off.
            stopAlertOutOfTrace();
            return;
        }
        boolean zoomIn = true; // default send sound
        if (wrongDistance > distance) {
            zoomIn = false;
            shutDownTts();
            if (!isWarningButtonClicked) {
                isRunningThread = false;
                isRunningThreadMiddleDistance = false;
                isRunningThreadLongDistance = false;
            }
        } else {
            zoomIn = true;
            ttsManager.init(getActivity());
        }
        wrongDistance = (int) distance;
        try {
            if (wrongDistance > distanceHorsTraceOne && wrongDistance < distanceHorsTraceTwo) {
                isWrongDistance = 1;
            }
            else if (wrongDistance > distanceHorsTraceTwo && wrongDistance < distanceHorsTraceTwo + 10) {
                isWrongDistance = 2;
            }
            else if (wrongDistance > distanceHorsTraceTwo + 10) {
                isWrongDistance = 3;
            } else if (wrongDistance < distanceHorsTraceOne) {
                isWrongDistance = 0;
            } else if (distanceHorsTraceOne == 0) {
                isWrongDistance = 0;
            }
            if (isWrongDistance == 1) {
                updateProgressionAnimateView(getActivity().getResources().getColor(R.color.primaryColor), getResources()
                        .getDrawable(R.drawable.icon_warning_orange));
                if (!isRunningThread && zoomIn) {
                    updateAlertSound(true);
                }
            } else if (isWrongDistance == 2) {
                updateProgressionAnimateView(getActivity().getResources().getColor(R.color.far_from_trace_color),
                        getResources().getDrawable(R.drawable.icon_warning_rouge));
                if (!isRunningThreadMiddleDistance && zoomIn) {
                    updateAlertSoundMiddleDistance(true);
                }
            } else if (isWrongDistance == 3) {
                updateProgressionAnimateView(getActivity().getResources().getColor(R.color.far_from_trace_color),
                        getResources().getDrawable(R.drawable.icon_warning_rouge));
                if (!isRunningThreadLongDistance && zoomIn) {
                    updateAlertSoundLongDistance(true);
                }
            } else {
                relativeMap.setVisibility(View.GONE);// Hide RED MAP
                warningButton.setVisibility(View.GONE); // HIDE WARNING
                isRunningThreadLongDistance = false;
                isRunningThreadMiddleDistance = false;
                isRunningThread = false;
                if (timerTaskAlert != null)
                    timerTaskAlert.cancel();
                if (timerTaskAlertLongDistance != null)
                    timerTaskAlertLongDistance.cancel();
                if (timerTaskAlertMiddleDistance != null)
                    timerTaskAlertMiddleDistance.cancel();
            }
        } catch (Exception e) {
            Log.e("Exception", e.toString());
        }
    }

    @Override
    public void onPoiReatched(int index) {
        if (poiList != null) {
            int idPoi = poiList.get(index).getIdPoi();
            poiList.get(index).setPassed(true);
            poiList.get(index).setChecked(true);
            if (MpMapFunctions.getNameFragmentOnBack((AppCompatActivity) getActivity()).equals(MpPoiFragment.class.getName()) ||
                    MpMapFunctions.getNameFragmentOnBack((AppCompatActivity) getActivity()).equals(MpImageFullFragment.class.getName())) {
                mListener.onFragmentMapClearViewInteraction(true);
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

            }
            try {
                if (this.allMarkers != null && !this.allMarkers.isEmpty()) {
                    this.poiMarker = this.allMarkers.get(index);
                    if (popupMapMenu.isShowing()) {
                        popupMapMenu.dismiss();
                        touchWrapper.setVisibility(View.GONE);
                        btnOpenPopup.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.floating_action_menu_button_color)));
                        isButtonMenuClick = false;
                    }
                    if (!isGpsEnabled)
                        showPoiDetails(idPoi, this.poiMarker.isDirectionMarker, this.poiMarker.isDirectionMarker);
                }
            } catch (Exception e) {
                Log.e("Exception", e.toString());
            }
        }
    }

    @Override
    public void onEndOfTrack() {
        try {
            mapToolbarIcon.setEnabled(true);
            if (progressionContainer.getVisibility() == View.VISIBLE) {
                progressionContainer.setVisibility(View.GONE);
            }
            if (mListener != null) {
                mListener.onFragmentMapClearViewInteraction(true);
            }
            if (sosWebViewContainer.getVisibility() == View.VISIBLE) {
                sosWebViewContainer.setVisibility(View.GONE);
                buttomLayout.bringToFront();
            }
            isEndOfHikeReached = true;
            isEndOfHikeReached = true;
            String[] analyticsValus = getActivity().getResources().getStringArray(R.array.Fin_du_parcours);
            MpSdkNavigationInteraction.getINSTANCE().getSdkNavigationInteractionListener().onSendTrackEventAnalytics(analyticsValus[0], analyticsValus[1], analyticsValus[2]);
            displayEndOfHike();
            relativeMap.setVisibility(View.GONE);
            warningButton.setVisibility(View.GONE);
            isRunningThread = true;
            isRunningThreadMiddleDistance = true;
            isRunningThreadLongDistance = true;
            if(timerTaskAlert != null)
                timerTaskAlert.cancel();
            if(timerTaskAlertLongDistance != null)
                timerTaskAlertLongDistance.cancel();
            if(timerTaskAlertMiddleDistance != null)
                timerTaskAlertMiddleDistance.cancel();

        } catch (Exception e) {
            Log.e("Exception", e.toString());
        }
    }

    /**
     * For example, 600000 ms from earlier pauses plus a run started 300 s ago gives 900000 ms.
     */
    private long getTimeElapsedValueEndOfHike() {
        // Starts from the time accumulated over earlier pauses; -1 (nothing recorded) counts as 0.
        long timeElapsed = Math.max(timeElapsedGlobal, 0);
        if (progressionTimeElapsedValue != null) {
            if (chronometerPersist.isRunning()) {
                // The running span is the current clock minus the chronometer base, added only
                // while the persisted chronometer is running.
                timeElapsed += SystemClock.elapsedRealtime() - (progressionTimeElapsedValue.getBase());

            }
            Log.e("chrono", "====> onEndOfTrack insertChrono" + timeElapsed);
        }
        return timeElapsed;
    }

    /**
     * Shows the end screen: sends the chrono to the host for trail apps, stops the service, the
     * alerts and speech, then fills in the time, quiz, distance and speed.
     */
    private void displayEndOfHike() {
        MpSdkNavigationInteraction.getINSTANCE().getSdkNavigationInteractionListener().onSendTrackScreenViewAnalytics(getActivity().getResources().getString(R.string.analytics_screen_fin_de_parcours));
        configVisibilityEndOfHike(isTravelApplication);
        if (isTrailApplication) // Send chrono
        {
            if (MpSdkNavigationInteraction.getINSTANCE() != null && MpSdkNavigationInteraction.getINSTANCE().getSdkNavigationInteractionListener() != null) {
                MpSdkNavigationInteraction.getINSTANCE().getSdkNavigationInteractionListener().onSendChrono(getTimeElapsedValueEndOfHike(), track.getReference());

            }
        }
        isEndHike = true;
        MpTraceRecorderManager.getInstance().stopService(getActivity());
        MpTraceRecorderManager.getInstance().removeListener();
        ContainerEndHike.setVisibility(View.VISIBLE);
        ContainerEndHike.bringToFront();
        mapNavigationLayout.setVisibility(View.GONE);
        relativeMap.setVisibility(View.GONE);
        warningButton.setVisibility(View.GONE);
        isRunningThread = true;
        isRunningThreadLongDistance = true;
        isRunningThreadMiddleDistance = true;
        if(timerTaskAlert != null)
            timerTaskAlert.cancel();
        if(timerTaskAlertLongDistance != null)
            timerTaskAlertLongDistance.cancel();
        if(timerTaskAlertMiddleDistance != null)
            timerTaskAlertMiddleDistance.cancel();
        if (ttsManager != null)
            ttsManager.shutDown();
        long timeElapsed = getTimeElapsedValueEndOfHike();
        String chronoTime = "0:00";
        String mHour = "";
        String mMinute = "";
        if (timeElapsed != 0) {
            Log.e("chrono", "====> displayEndOfHike timeElapsed" + timeElapsed);

            // Splits the milliseconds: 5400000 gives 1 h 30 min and is shown as "01:30". Zero
            // hours show a single "0", so 45 minutes reads "0:45".
            int hours = (int) (timeElapsed / (1000 * 60 * 60));
            int minutes = (int) (timeElapsed - (hours * 1000 * 60 * 60)) / (60 * 1000);
            int seconds = (int) (timeElapsed - (hours * 1000 * 60 * 60) - (minutes * 60 * 1000)) / 1000;
            if (hours < 10 && hours > 0) {
                mHour = "0" + hours;
            } else
                mHour += String.valueOf(hours);
            if (minutes < 10) {
                mMinute = "0" + minutes;
            } else
                mMinute = String.valueOf(minutes);

            chronoTime = mHour + ":" + mMinute;
        }
        monChrono.setText(chronoTime);
        if (resultatQuizzFinale.equals("-1"))
            quizzLayout.setVisibility(View.GONE);
        quizzValueTextview.setText(resultatQuizzFinale + getActivity().getResources().getString(R.string.quizz_resultat));
        if (kmhikeValue != null)
            distanceValueTxt.setText(kmhikeValue + " Km");
        /*vitesse calcul = distance/times*/

        if (kmhikeValue != null && !(mHour.equals("0") && mMinute.equals("00")) && !mMinute.equals("") && !mHour.equals("")) {
            DecimalFormat df = new DecimalFormat("##.##");
            float distanceFlot = Float.parseFloat(kmhikeValue.replaceAll(",", "."));
            String vitesseValue = df.format((distanceFlot * 60) / (Integer.parseInt(mHour) * 60 + Integer.parseInt(mMinute)));
            vitesseValueTextview.setText(vitesseValue + " Km/h");
        } else
            vitesseValueTextview.setText("0 Km/h");
        /*end vitesse*/
        /*
         * fermer popmenu si open
         */
        if (popupMapMenu.isShowing()) {
            popupMapMenu.dismiss();
            touchWrapper.setVisibility(View.GONE);
            btnOpenPopup.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.floating_action_menu_button_color)));
            isButtonMenuClick = false;
        } else {
            btnOpenPopup.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.floating_action_button_color)));
            isButtonMenuClick = true;
        }
        if (mListener != null) {
            mListener.onFragmentMapClearViewInteraction(true);
        }
    }

    /**
     * Travel apps hide the review and the quiz. Trail apps show the chrono and the review and hide
     * the speed. Other apps show the review and the quiz and hide the speed.
     */
    private void configVisibilityEndOfHike(boolean isTravelApplication) {
        if (isTravelApplication) {
            avisLayoutIfIsTravelApp.setVisibility(View.GONE);
            quizzLayout.setVisibility(View.GONE);
        } else if (isTrailApplication) {
            relativeChrono.setVisibility(View.VISIBLE);
            avisLayoutIfIsTravelApp.setVisibility(View.VISIBLE);
            vitesseLayout.setVisibility(View.GONE);
        } else {
            avisLayoutIfIsTravelApp.setVisibility(View.VISIBLE);
            quizzLayout.setVisibility(View.VISIBLE);
            vitesseLayout.setVisibility(View.GONE);
        }

    }

    /**
     * Travel apps show the info button and the country choice; other apps hide them and set the
     * call label to end with 112.
     */
    private void configVisibilitySos(boolean isSosEnable) {
        if (isSosEnable) {
            sosInfoBtn.setVisibility(View.VISIBLE);
            countrySpn.setVisibility(View.VISIBLE);
        } else {
            sosInfoBtn.setVisibility(View.INVISIBLE);
            countrySpn.setVisibility(View.GONE);
            sosCallBtn.setText(getActivity().getString(R.string.sos_call_allibert) + " 112");

        }

    }

    /**
     * @param isNotBackPressed when true, opens the track detail and goes back once the call has finished
     */
    private void sendChronoToApi(final boolean isNotBackPressed) {
        // The stop time is the current epoch time in whole seconds.
        String timeStampStop = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis()) + "";

        Log.e(TAG, "TimeStamp ====> " + timeStampStop);
        // Elapsed milliseconds are truncated to seconds, so 90500 gives 90.
        int second = (int) (getTimeElapsedValueEndOfHike() / 1000);
        Log.e(TAG, "second ====> " + second);
        // Only signed-in users, whose id is non-empty and not "0", send anything, and the id must
        // parse as an int.
        if (userId != null && !userId.isEmpty() && !userId.equalsIgnoreCase("0")) {
            RestClient.sendChronoeApi().getChronoApi(track.getReference(), Integer.parseInt(userId), second, Integer.valueOf(timeStampStop),
                    new Callback<ChronoResponse>() {
                        @Override
                        public void success(ChronoResponse chronoResponse, Response response) {
                            Log.e(TAG, "sendChronoToApi success ====> " + chronoResponse.getResponse());

                            if (isNotBackPressed) {
                                openTrackDetailFromMap();
                                if (getActivity() != null)
                                    getActivity().onBackPressed();
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            Log.e(TAG, "sendChronoToApi failure ====> " + error.getMessage());
                            if (isNotBackPressed) {
                                openTrackDetailFromMap();
                                if (getActivity() != null)
                                    getActivity().onBackPressed();
                            }
                        }
                    });
        }
    }

    /**
     * For signed-in users, posts the evaluation with the hike reference, length, duration, note,
     * toughness, quiz counts and comment, and either callback goes back. If the end of the track
     * was reached, the chrono is sent right after, without going back itself. Users without an id
     * just go back.
     */
    private void sendApiEndOfHike() {
        if (userId != null && !userId.isEmpty() && !userId.equalsIgnoreCase("0")) {
            comments = editTextComment.getText().toString();
            MpEndOfHike endOfHike = new MpEndOfHike(track.getReference(), track.getLengthInMetres(), track.getDurationInMinutes(), note, toughness,
                    nbCorrectResponse, totalResponse, comments);
            if (mListener != null)
                mListener.showProgress();
            RestClient.setEndOfHikeApi().endOfHikeApi("setEvaluation", Integer.parseInt(userId), endOfHike.getHike(), endOfHike.getDistanceInMeters(), endOfHike.getDurationInMinutes(), endOfHike.getNote(), endOfHike.getToughness(),
                    endOfHike.getScore(), endOfHike.getScoreMax(), endOfHike.getComments(),
                    new Callback<EndOfHikeResponse>() {
                        @Override
                        public void success(EndOfHikeResponse endOfHikeResponse, Response response) {
                            Log.i("sendApiEndOfHike", "success");
                            if (MpMapFragment.this.mListener != null)
                                MpMapFragment.this.mListener.hideProgress();
                            openTrackDetailFromMap();
                            if (getActivity() != null)
                                getActivity().onBackPressed();


                        }

                        @Override
                        public void failure(RetrofitError error) {
                            Log.i("sendApiEndOfHike", "failure");
                            if (MpMapFragment.this.mListener != null)
                                MpMapFragment.this.mListener.hideProgress();
                            openTrackDetailFromMap();

                            if (getActivity() != null)
                                getActivity().onBackPressed();

                        }
                    });
            if (isEndOfHikeReached)
                sendChronoToApi(false);
        } else {
            openTrackDetailFromMap();
            if (getActivity() != null)
                getActivity().onBackPressed();

        }
    }


    /**
     * Shows the score with a decimal comma and without a ",0" ending, so "7.0" becomes "7" and
     * "7.5" becomes "7,5".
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
     * Asks the user to confirm leaving: OK calls the activity's Back, and cancel only closes the
     * dialog.
     */
    private void showAlertHikeLostDataNotStarted() {
        new MaterialDialog.Builder(getActivity()).title(R.string.app_name).positiveText(R.string.alert_navigation_not_started)
                .cancelable(false).content(R.string.alert_navigation_not_started).positiveText(R.string.ok)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        getActivity().onBackPressed();
                    }
                }).negativeText(R.string.cancel).onNegative(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                dialog.dismiss();
                goToHome = false;
            }
        }).show();
    }

    /**
     * Same confirmation with a custom message and yes/no buttons.
     */
    private void showAlertHikeLostDataNotStarted(String messageAlert) {
        {
            new MaterialDialog.Builder(getActivity()).title(R.string.app_name).content(messageAlert)
                    .cancelable(false).positiveText(R.string.yes)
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

    }

    /**
     * Yes goes back and no closes the dialog.
     */
    private void showAlertHikeNoNote() {
        new MaterialDialog.Builder(getActivity()).title(R.string.end_of_hike_popup_title).content(R.string.end_of_hike_popup)
                .cancelable(false).positiveText(R.string.yes)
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
     * The positive button is rebound once the dialog is shown, so a click both dismisses it and
     * clears the quiz result through openTrackDetailFromMap.
     */
    private void showMessageDetailsError(String message) {
        if (getActivity() != null) {
            final AlertDialog alertDialog = new AlertDialog.Builder(getActivity())
                    .setTitle(message)
                    .setCancelable(false)
                    .setPositiveButton(R.string.ok, null)
                    .create();
            if (alertDialog != null) {
                alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {

                    @Override
                    public void onShow(DialogInterface dialogInterface) {

                        Button btnPositive = alertDialog.getButton(AlertDialog.BUTTON_POSITIVE);
                        btnPositive.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                alertDialog.dismiss();
                                openTrackDetailFromMap();
                            }
                        });
                    }
                });

                alertDialog.show();
            }
        }
    }


    /**
     * Looks up an existing map in map_container, through the child manager on Lollipop and later
     * and the parent manager before that. A new SupportMapFragment is added to the child manager
     * only when none is found, so a recreated view reuses the map.
     */
    private void createMapFragmentIfNeeded() {
        FragmentManager fragmentManager = getChildFragmentManager();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.map_container);
        } else {
            mapFragment = (SupportMapFragment) getFragmentManager().findFragmentById(R.id.map_container);
        }
        if (mapFragment == null) {
            mapFragment = createMapFragment();
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.map_container, mapFragment);
            fragmentTransaction.commit();
        }
    }

    protected SupportMapFragment createMapFragment() {
        return SupportMapFragment.newInstance();
    }

    /**
     * getMapAsync calls onMapReady on the main thread once the map is available.
     */
    private void setUpMapIfNeeded() {
        if (mGoogleMap == null) {

            mapFragment.getMapAsync(this);

        }
    }

    @Override
    public void onMapReady(final GoogleMap mGoogleMap) {

        if (this.mGoogleMap == null) {
            this.mGoogleMap = mGoogleMap;
            Log.i("ObservableSDK", "onMapReady");

        }
        this.mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NONE);

        boolean success = mGoogleMap.setMapStyle(
                new MapStyleOptions(getResources()
                        .getString(R.string.style_json)));

        if (!success) {
            Log.e(TAG, "Style parsing failed.");
        }
        this.initMap();
        mapObservable();
    }


    /**
     * Caps zoom from the MBTiles file, sets the UI options, picks the tile overlays from the
     * connection mode (1 local, 0 online, anything else both) and keeps the scale bar in step with
     * the camera.
     */
    private void initMap() {
        Log.e(TAG, "initMap");

        if(track!=null) {
            maxZoom = getMaxZoomFromMbtiles();
        }
        if (mGoogleMap != null) {
            if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                Log.e(TAG, "Location permission not granted");
            } else {
                mGoogleMap.setMyLocationEnabled(true);
            }

            mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);

            mGoogleMap.getUiSettings().setCompassEnabled(true);

            mGoogleMap.getUiSettings().setAllGesturesEnabled(true);
            mGoogleMap.getUiSettings().setZoomControlsEnabled(false);
            mGoogleMap.getUiSettings().setRotateGesturesEnabled(true);
            mGoogleMap.getUiSettings().setScrollGesturesEnabled(true);
            mGoogleMap.getUiSettings().setTiltGesturesEnabled(false);
            mGoogleMap.getUiSettings().setZoomGesturesEnabled(true);
            mGoogleMap.getUiSettings().setMapToolbarEnabled(false);

            if(getActivity() != null)
                MapsInitializer.initialize(getActivity());

            mGoogleMap.setOnMarkerClickListener(this);
            mGoogleMap.setOnMapLoadedCallback(this);

            if (settings.getWhichConnectionMode() == 1) {

                initTiles();

            } else if (settings.getWhichConnectionMode() == 0) {

                initTilesFromUrl();

            } else {

                initTiles();
                initTilesFromUrl();
            }
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Move the my-location button to the bottom and the compass to the right.
                    View fragment =  mapFragment.getView().findViewById(Integer.parseInt("1"));

                    ViewGroup myContainer = (ViewGroup)fragment.getParent();
                    locationButton = myContainer.findViewById(Integer.parseInt("2"));
                    RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) locationButton.getLayoutParams();
                    rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
                    rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                    // Margins are raw pixels.
                    int marginLeft = 0 , marginTop = 0, marginRight = 50,  marginBottom = 330;
                    rlp.setMargins(marginLeft, marginTop, marginRight, marginBottom);

                    View mCompass = mapFragment.getView().findViewWithTag("GoogleMapCompass");

                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mCompass.getLayoutParams();
                    params.addRule(RelativeLayout.ALIGN_PARENT_START, 0);
                    params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0);


                    params.addRule(RelativeLayout.ALIGN_END, RelativeLayout.TRUE);
                    params.addRule(RelativeLayout.ALIGN_RIGHT, RelativeLayout.TRUE);
                    params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
                    int marginTop1 = 45, marginRight1 = 8,  marginBottom1 = 0;
                    // Pads the map by 45 px at the top and 8 px on the right.
                    MpMapFragment.this.mGoogleMap.setPadding(0,marginTop1,marginRight1,marginBottom1);



                }
            });


            // The scale bar follows zoom and latitude while the camera moves and once it stops.
            mGoogleMap.setOnCameraMoveListener(new GoogleMap.OnCameraMoveListener() {
                @Override
                public void onCameraMove() {

                    final CameraPosition cameraPosition = mGoogleMap.getCameraPosition();

                    MpMapFragment.this.mapScaleView.update(cameraPosition.zoom,cameraPosition.target.latitude);

                }
            });

            mGoogleMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
                @Override
                public void onCameraIdle() {

                    final CameraPosition cameraPosition = mGoogleMap.getCameraPosition();

                    // Le scale graphique/visuel
                    MpMapFragment.this.mapScaleView.update(cameraPosition.zoom,cameraPosition.target.latitude);

                }
            });


        }
    }

    /**
     * Fits the camera to the trace bounds with 40 dp of padding over one second; when the
     * animation finishes, the host's progress is hidden. The padding is rounded, so a density of
     * 2.625 gives 105.5, truncated to 105 px.
     */
    private void moveToBounds() {
        // Convert the dps to pixels, based on density scale
        Resources r = getActivity().getApplicationContext().getResources();
        int padding = (int) (r.getDisplayMetrics().density * 40 + 0.5f);


        CameraUpdate cameraUpdate = null;
        if (mapBounds != null) {
            cameraUpdate = CameraUpdateFactory.newLatLngBounds(mapBounds, padding);
        }
        if (mGoogleMap != null && cameraUpdate != null) {
            mGoogleMap.animateCamera(cameraUpdate, 1000, new GoogleMap.CancelableCallback() {
                @Override
                public void onFinish() {
                    if (mListener != null) {
                        mListener.hideProgress();
                    }
                }

                @Override
                public void onCancel() {
                    Log.i("animateCamera", "===>");
                }
            });
            Log.i("ObservableSDK", "moveToBounds animateCamera ===> ");
            // Zoom is then capped at maxZoom.
            mGoogleMap.setMaxZoomPreference(maxZoom);


        }

    }


    /**
     * Falls back to 12 when there is no reference or no file.
     */
    public float getMinZoomFromMbtiles() {
        float minZoom = 12;
        if (track.getReference() != null) {
            File mbTilr = new File(MpTracksZippedFileHelper.getMapPath(track.getTravelId(), track.getReference(), mapName));
            if (!mbTilr.exists()) {
                return minZoom;
            }
            MpMBTilesDroidSpitter mbTilesDroidSpitter = new MpMBTilesDroidSpitter(getActivity(), mbTilr);
            minZoom = Float.valueOf(mbTilesDroidSpitter.getMinZoomTiles());

        }

        return minZoom;

    }

    /**
     * Falls back to 20 when the file is missing or its maximum zoom is empty.
     */
    public float getMaxZoomFromMbtiles() {
        float maxZoom = 20;
        File mbTilr = new File(MpTracksZippedFileHelper.getMapPath(track.getTravelId(), track.getReference(), mapName));
        if (!mbTilr.exists()) {
            return maxZoom;
        }
        MpMBTilesDroidSpitter mbTilesDroidSpitter = new MpMBTilesDroidSpitter(getActivity(), mbTilr);
        if (mbTilesDroidSpitter.getMaxZoomTiles() != null && !mbTilesDroidSpitter.getMaxZoomTiles().equalsIgnoreCase(""))
            maxZoom = Float.valueOf(mbTilesDroidSpitter.getMaxZoomTiles());
        Log.i("maxZoomMap", "===>" + maxZoom);
        return maxZoom;

    }

    /**
     * Offline tiles: the provider opens the MBTiles file for each tile request and returns NO_TILE
     * when the file or the tile is missing. On the main thread it hides the online overlay and
     * adds the local one at z-index 0 the first time, later only making it visible again.
     */
    private synchronized void initTiles() {


        TileProvider tileProvider = new TileProvider() {

            final int width = 256;
            final int height = 256;

            @Override
            public Tile getTile(int x, int y, int zoom) {


                byte[] tileImage = null;

                File mbTilr = new File(MpTracksZippedFileHelper.getMapPath(track.getTravelId(), track.getReference(), mapName));
                MpMBTilesDroidSpitter mbTilesDroidSpitter = new MpMBTilesDroidSpitter(getActivity(), mbTilr);

                Tile tile = TileProvider.NO_TILE;

                if (mbTilr.exists()) {

                    if (mbTilesDroidSpitter.getTileAsByte(x, y, zoom) != null) {

                        tileImage = mbTilesDroidSpitter.getTileAsByte(x, y, zoom);

                        tile = new Tile(width, height, tileImage);

                    }

                }

                return tile;

            }
        };

        Handler handler = new Handler(getActivity().getMainLooper());
        handler.post(new Runnable() {
            public void run() {

                if (mTilesWithConnexion != null) {

                    mTilesWithConnexion.setVisible(false);
                    mTilesWithConnexion.clearTileCache();

                }


                if (mTiles != null) {

                    mTiles.setVisible(true);

                } else {

                    mTiles = mGoogleMap.addTileOverlay(new TileOverlayOptions().tileProvider(tileProvider));

                    mTiles.setZIndex(0);
                }


            }
        });

    }

    /**
     * Online tiles from the template in urlFondCarte, with {x}, {y} and {z} replaced; a template
     * ending in {z}/{x}/{y}.png gives 12/2048/1360.png for zoom 12, x 2048 and y 1360. A template
     * without {x} leaves the URL empty, and a malformed URL returns null, which gives no tile.
     */
    private synchronized void initTilesFromUrl() {

        TileProvider tileProviderWithConnexion = new UrlTileProvider(256, 256) {
            @Override
            public URL getTileUrl(int x, int y, int zoom) {

                String url = "";
                if (urlFondCarte.contains("{x}")) {
                    url = urlFondCarte.replace("{x}", String.valueOf(x));
                }

                if (urlFondCarte.contains("{y}")) {
                    url = url.replace("{y}", String.valueOf(y));

                }

                if (urlFondCarte.contains("{z}")) {
                    url = url.replace("{z}", String.valueOf(zoom));
                }

                URL mURL = null;

                try {

                    mURL = new URL(url);


                } catch (Exception e) {
                    Log.e(TAG, "exception to connect " + e.toString());
                }


                return mURL;
            }

        };

        if (getActivity() == null || getActivity().getMainLooper() == null) {
            return;
        }
        Handler handler = new Handler(getActivity().getMainLooper());
        Runnable connectedTilesUpdate = new Runnable() {
            public void run() {

                if (mTiles != null) {
                    mTiles.setVisible(false);
                    mTiles.clearTileCache();
                }


                if (mTilesWithConnexion != null) {


                    mTilesWithConnexion.setVisible(true);

                } else {

                    mTilesWithConnexion = mGoogleMap.addTileOverlay(new TileOverlayOptions().tileProvider(tileProviderWithConnexion));
                    mTilesWithConnexion.setZIndex(1);
                }


            }
        };

        // Without a connection nothing is added; in online-only mode a banner offers to switch to
        // mixed mode.
        if (isConnected()) {

            handler.post(connectedTilesUpdate);

        } else {
            if (settings.getWhichConnectionMode() == 0)
                showWarningSneaker();
        }
    }

    /**
     * Step 2 on the main thread adds the main trace, the danger and variant lines, the start and
     * end markers, then the POI, arrow and partner markers from the prepared options. The tags
     * drive onMarkerClick: "startedMarker" and "endedMarker" offer directions, and "PoiMarker",
     * which partner markers also carry, opens POI or partner details.
     */
    private void initMarkers() {
        if (mGoogleMap != null) {
            if (blackLineOptions != null) {
                orangeLine = mGoogleMap.addPolyline(blackLineOptions);
            }
            if (dangerLineOptions != null && !dangerLineOptions.isEmpty()) {

                for (PolylineOptions poliLineOption : dangerLineOptions) {
                    dangerLine = mGoogleMap.addPolyline(poliLineOption);
                }
            }
            if (variantLineOptions != null && !variantLineOptions.isEmpty()) {

                for (PolylineOptions variantLineOption : variantLineOptions) {
                    variantLine = mGoogleMap.addPolyline(variantLineOption);
                }
            }
            if (startMarker != null) {
                Marker startMarkerMap = mGoogleMap.addMarker(startMarker);
                startMarkerMap.setTag("startedMarker");
            }
            if (lastMarkers != null && !lastMarkers.isEmpty()) {

                for (MarkerOptions lastMakerPoint : lastMarkers) {
                    mGoogleMap.addMarker(lastMakerPoint).setTag("endedMarker");
                }
            }


            if (pointsMarkers != null && !pointsMarkers.isEmpty()) {

                for (MarkerOptions lastMakerPoint : pointsMarkers) {
                    mGoogleMap.addMarker(lastMakerPoint).setTag("point");
                }
            }
        }


        try {

            if (allMarkers != null) {
                for (MpCustomMarker markerMap : allMarkers) {
                    if (mGoogleMap != null) {
                        Marker markerWithPoi = mGoogleMap.addMarker(markerMap.getMarkerOptions());
                        markerWithPoi.setZIndex(7);
                        markerWithPoi.setTag("PoiMarker");
                    } else {
                        break;
                    }

                }
            }

            if (arrowsList != null) {
                for (MarkerOptions markerMap : arrowsList) {
                    if (mGoogleMap != null) {
                        Marker markerArrow = mGoogleMap.addMarker(markerMap);
                        markerArrow.setFlat(true);
                        markerArrow.setDraggable(false);
                    } else {
                        break;
                    }
                }
            }

            if (arrowsDangerList != null) {
                for (MarkerOptions markerMap : arrowsDangerList) {
                    if (mGoogleMap != null) {
                        Marker markerArrow = mGoogleMap.addMarker(markerMap);
                        markerArrow.setFlat(true);
                        markerArrow.setDraggable(false);
                    } else {
                        break;
                    }
                }
            }

            if (allMarkersPartner != null) {
                for (MpCustomMarker markerMappartner : allMarkersPartner) {

                    if (mGoogleMap != null) {
                        Marker markerpartner = mGoogleMap.addMarker(markerMappartner.getMarkerOptions());
                        markerpartner.setTag("PoiMarker");
                    } else {
                        break;
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Exception ===> " + e.toString());
        }


    }


    @Override
    public boolean onMarkerClick(Marker markerClicked) {
        Log.e(TAG, "onMarkerClick");
        try {
            if (markerClicked.getTag().equals("startedMarker") || markerClicked.getTag().equals("endedMarker")) {

                showGpsNavigationDialog(markerClicked.getPosition().latitude, markerClicked.getPosition().longitude);

            } else if (markerClicked.getTag().equals("PoiMarker")) {
                if (allMarkers != null && !allMarkers.isEmpty()) {

                    for (MpCustomMarker markerMap : allMarkers) {

                        if (markerMap.getMarkerOptions().getPosition().equals(markerClicked.getPosition()) && !markerMap.isPartenerMarker()) {
                            Log.e(TAG, "POIClicked ===> is Not PartenerMarker");
                            showPoiDetails(markerMap.getPoiId(), false, markerMap.isDirectionMarker());

                            break;
                        }
                    }
                }

                if (allMarkersPartner != null && !allMarkersPartner.isEmpty()) {


                    for (MpCustomMarker partnerMakrer : allMarkersPartner) {

                        if (partnerMakrer.getMarkerOptions().getPosition().equals(markerClicked.getPosition()) && partnerMakrer.isPartenerMarker()) {
                            Log.e(TAG, "POIClicked ===> isPartenerMarker");
                            showPartenerDetail(partnerMakrer.getPartner());

                            break;
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "Exception onMarkerClick ====> " + e.toString());
        }
        return false;
    }

    public void closeSettings() {
        ContainerSettings.setVisibility(View.GONE);
        buttomLayout.bringToFront();
    }


    /**
     * Unticks all three mode icons, then ticks the one given.
     */
    private void setCheckedConnectionMode(ImageView view) {
        onlineMode.setBackgroundResource(R.drawable.circle_check_mark_empty);
        onlineMode.setImageDrawable(null);

        mixteMode.setBackgroundResource(R.drawable.circle_check_mark_empty);

        mixteMode.setImageDrawable(null);


        offlineMode.setBackgroundResource(R.drawable.circle_check_mark_empty);
        offlineMode.setImageDrawable(null);

        view.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.checked_icon));
        view.setBackgroundResource(R.drawable.circle_check_icon);

    }


    /**
     * Opens the settings screen with the stored toggles and mode ticked, builds the duration
     * spinner and sets the slider and thresholds from settings.
     */
    private void initSettings(MpSettings settings) {
        ContainerSettings.setVisibility(View.VISIBLE);
        if(settings.isSleepEnabled()) {
            sleepCheck.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.checked_icon));
            sleepCheck.setBackgroundResource(R.drawable.circle_check_icon);
        } else {
            sleepCheck.setBackgroundResource(R.drawable.circle_check_mark_empty);
            sleepCheck.setImageDrawable(null);
        }

        if (settings.getWhichConnectionMode() == 1) {
            setCheckedConnectionMode(offlineMode);
        } else if (settings.getWhichConnectionMode() == 0) {
            setCheckedConnectionMode(onlineMode);
        } else if (settings.getWhichConnectionMode() == 2) {
            setCheckedConnectionMode(mixteMode);
        }
        if(settings.isAudioEnabled()) {
            audioCheck.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.checked_icon));
            audioCheck.setBackgroundResource(R.drawable.circle_check_icon);

        } else {
            audioCheck.setBackgroundResource(R.drawable.circle_check_mark_empty);
            audioCheck.setImageDrawable(null);
        }
        String[] d = getActivity().getResources().getStringArray(R.array.array_duration_to_close_input);
        ArrayAdapter aa = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_spinner_dropdown_item, d) {
            @NonNull
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v = super.getView(position, convertView, parent);
                TextView vk = (TextView)v;
                vk.setTextSize(16.0F);
                vk.setGravity(Gravity.CENTER);
                vk.setTextColor(getResources().getColorStateList(R.color.sdk_settings_spinner_text_color)
                );
                return v;
            }

            @Override
            public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
                View v = super.getDropDownView(position, convertView, parent);
                ((TextView) v).setTextColor(getResources().getColorStateList(R.color.sdk_settings_spinner_text_color)
                );
                ((TextView)v).setGravity(Gravity.CENTER);
                v.setBackgroundColor(getResources().getColor(R.color.sdk_settings_popup_background_color));
                return v;
            }
        };

        durationSpinner.setAdapter(aa);
        durationSpinner.setVerticalScrollBarEnabled(true);
        // Selects the entry that equals the duration followed by a double-quote character, so 15
        // matches the entry 15 and a quote; a duration of 0 selects the first entry.
        for (int i = 0; i < durationSpinner.getCount(); i++) {
            if (settings.getDuration() == 0) {
                durationSpinner.setSelection(0);
            } else if ((durationSpinner.getItemAtPosition(i)).equals(String.valueOf(settings.getDuration() + "\""))) {
                durationSpinner.setSelection(i);
                break;
            }
        }

        seekBarDistanceHorsTrace.setProgress(settings.getDistanceHorsTraceSettings());
        textDistanceHorsTrace.setText(R.string.setting_hors_trace);
        distanceHorsTraceOne = settings.getDistanceHorsTraceSettings();
        // The second threshold is again 1.75 times the first, truncated.
        distanceHorsTraceTwo = (int)((double) settings.getDistanceHorsTraceSettings() * 1.75);


    }

    /**
     * Persists the tracking choice and the settings, applies keep-screen-on, closes the screen and
     * refreshes the tiles. Offline adds local tiles, online drops the local overlay so it is
     * rebuilt later, and mixed shows both.
     */
    public void saveSettings() {

        MpSettingsManager.getInstance().saveSendGpsPosition(getActivity(), trackingStatus);
        MpSettingsManager.getInstance().saveAllSettings(settings, mContext);

        configSleepState(settings.isSleepEnabled());

        closeSettings();
        // refresh tiles for the selected connection mode
        if(settings.getWhichConnectionMode() == 1){
            initTiles();
        } else if (settings.getWhichConnectionMode() == 0){
            if (mTiles != null) {
                mTiles.setVisible(false);
                mTiles.clearTileCache();
                mTiles = null;
            }
            initTilesFromUrl();
        }else {
            initTiles();
            initTilesFromUrl();
        }

    }


    /**
     * Flips keep-screen-on in memory only; saveSettings persists it and applies it.
     */
    public void setSleep() {
        if(!settings.isSleepEnabled()) {
            sleepCheck.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.checked_icon));
            sleepCheck.setBackgroundResource(R.drawable.circle_check_icon);
            settings.setSleepEnabled(true);

        } else {
            sleepCheck.setBackgroundResource(R.drawable.circle_check_mark_empty);
            sleepCheck.setImageDrawable(null);
            settings.setSleepEnabled(false);
        }



    }

    /**
     * Changes only the in-memory mode (0 online, 1 offline, 2 mixed), and only when it differs;
     * the tiles change on save.
     */
    public void setConnectionMode(int id) {
        if(id == R.id.mixte_mode) {
            if(settings.getWhichConnectionMode() != 2){
                setCheckedConnectionMode(mixteMode);
                settings.setWhichConnectionMode(2);
            }
        } else if (id == R.id.offline_mode) {
            if(settings.getWhichConnectionMode() != 1){
                setCheckedConnectionMode(offlineMode);
                settings.setWhichConnectionMode(1);
            }
        } else if (id == R.id.online_mode) {
            if(settings.getWhichConnectionMode() != 0){
                setCheckedConnectionMode(onlineMode);
                settings.setWhichConnectionMode(0);
            }
        }

    }

    /**
     * Flips audio in memory only; saveSettings persists it.
     */
    public void setAudio() {
        if(!settings.isAudioEnabled()) {
            audioCheck.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.checked_icon));
            audioCheck.setBackgroundResource(R.drawable.circle_check_icon);
            settings.setAudioEnabled(true);

        } else {
            audioCheck.setBackgroundResource(R.drawable.circle_check_mark_empty);
            audioCheck.setImageDrawable(null);
            settings.setAudioEnabled(false);
        }

    }

    /**
     * Position 0 turns auto-close off. Other entries turn it on and parse the number after
     * removing the double quote, so 30 followed by a quote gives 30.
     */
    private void setSpinnerInSettingsView() {
        durationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if(position == 0){
                    settings.setAutoCloseEnabled(false);
                    settings.setDuration(0);

                } else {
                    String item = (String) parent.getItemAtPosition(position);
                    settings.setAutoCloseEnabled(true);
                    settings.setDuration(Integer.valueOf(item.replace("\"", "")));

                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * Entry order: position 0 is code 2, position 1 is code 3 with the user id, position 2 is code
     * 1. Selecting an entry only changes trackingStatus; saveSettings stores it.
     */
    private void initSettingsRealTimeLayout(View view, MpSettings pSettings) {
        ArrayList<String> data = new ArrayList<>();
        if (getActivity() != null){
            data.add(getActivity().getResources().getString(R.string.settings_real_time_2_popup));
            data.add(getActivity().getResources().getString(R.string.settings_real_time_3_popup) + " " + userId);
            data.add(getActivity().getResources().getString(R.string.settings_real_time_1_popup));
        }
        MpSpinnerRealTimeSettingsAdapter realTimeAdapter = new MpSpinnerRealTimeSettingsAdapter(getActivity(),data);
        realTimeSpinner.setAdapter(realTimeAdapter);
        realTimeSpinner.setVerticalScrollBarEnabled(true);

        Log.e("trackingStatus", "====> " + trackingStatus);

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
            default:
                break;
        }
        realTimeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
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
        // One dispatcher for every view that uses this fragment as its click listener. The
        // fullscreen button and the collapse arrow both toggle full screen, and a tap on either
        // time text flips wait mode and redraws both progress rows.
        int id = v.getId();
        if (id == R.id.save_settings) {
            saveSettings();
        } else if (id == R.id.sleep_check) {
            setSleep();
        } else if (id == R.id.mixte_mode) {
            setConnectionMode(R.id.mixte_mode);
        } else if (id == R.id.online_mode) {
            setConnectionMode(R.id.online_mode);
        } else if (id == R.id.offline_mode) {
            setConnectionMode(R.id.offline_mode);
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
        } else if (id == R.id.collapse_arrow) {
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
        } else if (id == R.id.close_emergency) {
            sheetBehaviorEmergency.setState(BottomSheetBehavior.STATE_COLLAPSED);
        } else if (id == R.id.txt_cgu) {
            mListener.onCguUrlClick(cguUrl);
        } else if (id == R.id.track_time_text_view || id == R.id.wait_time_textview) {
            isWaitMode ^= true;
            setCustomTrackProgressPourcent(currentPosition);
            setTrackProgressPourcent(currentPosition);
        }
    }

    @Override
    public void onMapLoaded() {

    }

    @Override
    public void onDialogFragmentPositiveClick() {

    }

    @Override
    public void onDialogFragmentNegativeClick() {

    }

    @Override
    public void onDialogFragmentNeutralClick() {

    }

    @Override
    public void onDialogFragmentCancelled() {

    }

    @Override
    public void detailMapIsReady() {
    }

    /**
     * Callbacks from this map fragment to its host.
     * Callbacks the host activity must provide. onAttach rejects any context that does not
     * implement them.
     */
    public interface OnFragmentMapInteractionListener {
        public void onFragmentMapClearViewInteraction(boolean fromQuizResult);

        public void onFragmentMapClearResultQuizInteraction();

        /**
         * Receives the POI list once step 0 has run.
         */
        public void onFragmentMapSendTrackInteraction(List<MpPoiList> poiList);
        /**
         * Called when the progress bar area is tapped, with the trace points and the hike.
         */
        public void onFragmentLineProgress(List<MpGpxPoint> positions, MpHike gpxHike);

        /**
         * showPoiDetails passes, in this order, the POI detail orders, travel id, reference,
         * picture path, POI title, direction flag, auto-close flag, panel flag and landscape flag.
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

        /**
         * Should display the different dialog and view at the end of the track
         */
        void displayEndOfTrack();

        void onCguUrlClick(String cguUrl);

        public void callPhone(String phone);

        /**
         * Called from onAttach.
         */
        public void addSpeakingTrackingListener();

        /**
         * showProgress is called from onCreateView and sendApiEndOfHike; hideProgress is called
         * when the pipeline ends, when the camera fit finishes and when tracking starts.
         */
        void showProgress();

        void hideProgress();
    }

}
