package com.dallevex.sdknavigation.navigation.fragments;

import android.Manifest;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.dallevex.sdknavigation.R;
import com.dallevex.sdknavigation.api.RestClient;
import com.dallevex.sdknavigation.api.model.EndOfHikeResponse;
import com.dallevex.sdknavigation.base.MpApplicationStaticValues;
import com.dallevex.sdknavigation.base.MpSdkNavigationInteraction;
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
import com.dallevex.sdknavigation.navigation.utils.SPointHelper;
import com.dallevex.sdknavigation.poinative.fragment.MpImageFullFragment;
import com.dallevex.sdknavigation.poinative.fragment.MpPoiFragment;
import com.dallevex.sdknavigation.poinative.model.MpDetailsPoi;
import com.dallevex.sdknavigation.poinative.model.MpPoiList;
import com.dallevex.sdknavigation.poinative.utils.MpMapFunctions;
import com.dallevex.sdknavigation.poinative.utils.MpTracksZippedFileHelper;
import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.PointCollection;
import com.esri.arcgisruntime.geometry.Polyline;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.esri.arcgisruntime.layers.FeatureLayer;
import com.esri.arcgisruntime.mapping.ArcGISScene;
import com.esri.arcgisruntime.mapping.ArcGISTiledElevationSource;
import com.esri.arcgisruntime.mapping.Basemap;
import com.esri.arcgisruntime.mapping.Surface;
import com.esri.arcgisruntime.mapping.view.Camera;
import com.esri.arcgisruntime.mapping.view.DefaultSceneViewOnTouchListener;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay;
import com.esri.arcgisruntime.mapping.view.LayerSceneProperties;
import com.esri.arcgisruntime.mapping.view.SceneView;
import com.esri.arcgisruntime.symbology.PictureMarkerSymbol;
import com.esri.arcgisruntime.symbology.SimpleLineSymbol;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.TileOverlay;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.warkiz.widget.IndicatorSeekBar;
import com.warkiz.widget.OnSeekChangeListener;
import com.warkiz.widget.SeekParams;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import java.io.File;
import java.math.RoundingMode;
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
import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Fragment that shows a hike on a 3D scene. It also handles tracking, bearing and alert-dialog
 * callbacks, click events, and the readiness of map details.
 *
 * Shows a 3D scene view with its navigation, progress, SOS and settings panels. It is its own
 * click listener for every view that calls setOnClickListener(this) in onCreateView, and the
 * listener for tracking, bearing, dialog and map-detail callbacks.
 *
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link OnFragment3DMapInteractionListener} interface
 *
 * Fragment showing the 3D hike map, with its toolbar popup menu, progression panel, share list,
 * SOS view, end-of-hike rating and back-key handling.
 *
 * 3D hike map screen. Toolbar buttons switch tracking, full screen, POI progress and an SOS panel,
 * each keeping its own on/off flag and icon.
 *
 * Fragment showing the trace, its variants and the user's position on a 3D SceneView. It also
 * warns by colour and speech when the user strays from the trace. Only one of the three alert
 * timers is meant to be running at any time.
 *
 * A 3D scene map that follows the trace recorder's callbacks: it moves the position marker and
 * camera, raises off-trace alerts by distance, opens reached POIs and builds the end-of-hike
 * summary.
 *
 * Suppresses warnings for the older resource getters used below: getDrawable(int), getColor(int)
 * and getColorStateList(int).
 */
@SuppressWarnings("deprecation")
public class Mp3DMapFragment extends Fragment
        implements MpTraceRecorderManager.TrakingServiceListener, MpBearingToNorthProvider.ChangeEventListener
        , MpAlertDialogFragmentCallback, View.OnClickListener, MpMapDetailsManager.OnMapDetailIsReady {
    private static final String TAG = Mp3DMapFragment.class.getSimpleName();

    private static final String SCENE_ELEVATION_URL = "http://elevation3d.arcgis.com/arcgis/rest/services/WorldElevation3D/Terrain3D/ImageServer";
    /**
     * Holds the same text as the attribute key that updateLocationMarker writes literally on the
     * position graphic; the three keys below likewise match the literal keys used for partner, POI
     * and flag graphics, so a change to either side must be made on both.
     */
    private static final String TYPE_LOCATION_INDEX = "Location index position";
    private static final String TYPE_PARTNERS_INDEX = "partners index position";
    private static final String TYPE_POI_INDEX = "POI index position";
    private static final String TYPE_START_END_FLAG_INDEX = "start end index position";
    /**
     * Dialog built once in onCreate with this fragment as its listener. starTraking shows it and a
     * one-shot timer dismisses it after 5 seconds; onPause dismisses it when it is still visible.
     */
    private MpAlertDialogFragment startHikeFragment;
    /**
     * When true, onDestroyView stops the tracking service and drops its listener. When false, that
     * step is skipped once and the flag goes back to true, so the next view destruction stops the
     * service again.
     */
    private boolean killService = true;
    /**
     * Host context, stored in onAttach. onCreate already passes it to MpSOSManager,
     * MpSettingsManager and the bearing provider, which works because the fragment lifecycle runs
     * onAttach before onCreate.
     */
    Context mContext;
    /**
     * Read from the arguments. When true and the saved tracking status is not 1, onCreate asks the
     * user how to share the position; when false, onCreateView hides the transmit-position row of
     * the settings panel.
     */
    private boolean isRealTimeTracking;
    /**
     * Appended to one of the real-time choices in the dialog and in the spinner. sendApiEndOfHike
     * posts only when it is non-null, non-empty and not "0", and then parses it with
     * Integer.parseInt, so a posted id must be numeric.
     */
    private String userId;
    private View view;
    /**
     * First off-trace threshold, in the same unit as the distance given to onUpdateDistance; 0
     * turns off the off-trace alerts. It is also spoken in the first alert message.
     */
    private int distanceHorsTraceOne;
    /**
     * Second threshold, derived as the first times 1.75 and truncated: 40 gives 70, 30 gives 52.
     * Distances above this plus 10 reach the highest alert level.
     */
    private int distanceHorsTraceTwo;
    /**
     * Timer for the level-1 spoken alert. It and the two timers below repeat every 35 seconds
     * after a 100 ms delay, and starting any one of them cancels the other two, so that one alert
     * voice plays at a time.
     */
    private Timer timerTaskAlert;
    private Timer timerTaskAlertMiddleDistance;
    private Timer timerTaskAlertLongDistance;
    /**
     * Marks the level-1 alert as already sounding. onUpdateDistance starts the level-1 timer only
     * while this is false; the disable dialog, onEndOfTrack and displayEndOfHike set all three
     * flags to true, which keeps every timer from being restarted.
     */
    private boolean isRunningThread = false;
    private boolean isRunningThreadMiddleDistance = false;
    private boolean isRunningThreadLongDistance = false;

    /**
     * Geolocate icon. Its selected image shows that compass orientation is on; onMapButtonClick,
     * onPlayToolbarLayoutClick and starTraking switch the image together with
     * isOrientationActivated.
     */
    ImageView mapToolbarIcon;

    /**
     * Shows the pause image while the chronometer runs and the play image while
     * onPlayToolbarLayoutClick has paused it.
     */
    ImageView playPauseButton;

    ImageView fullScreenButton;

    ImageView poiButton;

    ImageView sosButton;

    /**
     * Shown with an orange or red icon by updateProgressionAnimateView while off trace. Its click
     * listener, set in initViews, opens the disable dialog or the enable dialog depending on
     * isWarningButtonClicked.
     */
    ImageView warningButton;

    /**
     * Gets its adapter when the path observable emits status 0; setListViewHeightBasedOnChildren
     * then sizes it to the summed row heights and installs the row click handler.
     */
    ListView poiListView;

    /**
     * Minutes of track per percent, set by updateTimer as trackDuration / 100; a 120-minute track
     * gives 1.2.
     */
    public double durationPersent = 0;
    /**
     * Remaining minutes from updateTimer, read by updateMyprogress for the arrival clock. The
     * local variable of the same name in updateCustomTrackProgressTimer does not change this
     * field.
     */
    public double remainigTime = 0;

    List<Polyline> wrongLines = new ArrayList<>();
    Map<String, Polyline> mHashMap = new HashMap<>();
    LatLngBounds mapBounds;
    LatLngBounds googleMapsBounds;
    float minZoom = 12;
    float maxZoom = 20;
    /**
     * Raw quiz result last given to updateQuizResult; resultatQuizzFinale holds the formatted text
     * shown on screen.
     */
    String resultatQuizz = "0";
    /**
     * "-1" marks that no quiz result is available.
     * Stays "-1" until updateQuizResult receives a non-null result.
     */
    String resultatQuizzFinale = "-1";
    /**
     * Remaining distance in km, formatted by updateMyprogress with a decimal comma and a trailing
     * ",0" dropped, such as "7,5" or "8".
     */
    String kmhikee = "";
    /**
     * Distance walked, in the same format as kmhikee. It stays "0" until updateMyprogress runs;
     * displayEndOfHike shows it and turns the comma back into a point to compute the average
     * speed.
     */
    String kmhikeValue = "0";
    String comments = "";
    /**
     * Percent text taken from trackPourcentTextView without the "%" sign. It stays empty until
     * updateMyprogress first runs, and the end-hike menu reads an empty value as no progress yet.
     */
    String poucentProgress = "";
    /**
     * Trace index from the latest onUpdateProgress. It is stored only when at least one location
     * permission is granted.
     */
    int oldcorrectposition = 0;
    int newcorrectposition;
    int traceFromPosition = 0;
    LatLngBounds.Builder builderToPolyline = new LatLngBounds.Builder();
    /**
     * Popup holding the settings, navigation and end-hike buttons. Wherever it is dismissed,
     * touchWrapper is hidden, btnOpenPopup gets the menu tint back and isButtonMenuClick becomes
     * false, so these four always change together.
     */
    private PopupWindow popupMapMenu;
    private View popupView;

    /**
     * End-of-hike summary, made visible and brought to front by displayEndOfHike. While it is
     * visible, the back key submits it through onEndButtonClick.
     */
    RelativeLayout ContainerEndHike;

    /**
     * Settings panel, shown by initSettings and hidden by closeSettings, saveSettings, the back
     * button or the back key.
     */
    RelativeLayout ContainerSettings;

    RelativeLayout progressionDetailLayout;

    /**
     * Progress panel. onPoiToolbarTayoutClick makes it visible; onProgressionCloseBtnClick, the
     * back key and onEndOfTrack hide it. showPoiDetails checks whether it is hidden.
     */
    NestedScrollView progressionContainer;

    RelativeLayout progressionPointLayout;

    TextView progressionTitle;

    TextView progressionKmHikeValue;

    ImageView progressionPointsDetailImg;

    LinearLayout progressionPointsDetailBtn;

    TextView progressionPointsValues;

    TextView progressionKmRestantValue;

    TextView progressionPointTitle;

    /**
     * Chronometer run through chronometerPersist. Its base is the start of the running segment, so
     * SystemClock.elapsedRealtime() minus the base gives that segment's length in milliseconds.
     */
    Chronometer progressionTimeElapsedValue;

    /**
     * Used as a plain text view: updateMyprogress writes the estimated arrival clock into it.
     */
    Chronometer progressionArrivingTimeValue;

    RelativeLayout progressionProfileLayout;

    ImageView progressionProfileDetailImg;

    LinearLayout progressionProfileDetailBtn;

    TextView progressionProfileTitle;

    /**
     * Marker placed over the image progress bar; setTrackProgressPourcent moves it by changing its
     * left margin.
     */
    ImageView indicatorImageView;

    /**
     * Shows the coloured image wrapped in a ClipDrawable, whose level reveals the walked share of
     * the bar.
     */
    ImageView progressDrawableImageView;

    /**
     * Uncoloured bar image loaded with Glide; its measured width sets the position of the
     * indicator.
     */
    ImageView backgroundDrawableImageView;

    /**
     * Overlay whose background colour blinks while off trace. It is hidden while tracking is on
     * trace or alerts are silenced.
     */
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

    /**
     * Bottom toolbar, hidden and shown again by the full-screen button.
     */
    LinearLayout buttomLayout;

    /**
     * Bound to the same view id as progressQuizzValueTextview below, so both fields refer to one
     * text view.
     */
    TextView progressQuizzValueTextView;

    /**
     * Written by updateMyprogress with the quiz result followed by a resource label, and by
     * updateQuizResult with the result followed by "/10".
     */
    TextView progressQuizzValueTextview;

    RelativeLayout transmit_position_layout;
    LinearLayout suggestionToolbarLayout;
    LinearLayout poiToolbarLayout;
    LinearLayout sosToolbarLayout;
    RelativeLayout playToolbarLayout;
    /**
     * Its text is a resource label, a space and the emergency number. onBtnCallClick reads the
     * number back by cutting off the label length plus one character.
     */
    Button sosCallBtn;
    ImageView sosClose;

    Button sosShareBtn;
    Button sosInfoBtn;
    ImageView btnSuggestion;
    TextView sosIndicatorTitle;

    /**
     * Auto-close durations. Position 0 turns auto-close off; other entries are parsed as seconds
     * by setSpinnerInSettingsView.
     */
    Spinner durationSpinner;
    /**
     * Real-time sharing choice. Positions 0, 1 and 2 map to tracking statuses 2, 3 and 1, both in
     * initSettingsRealTimeLayout and in the onCreate dialog.
     */
    Spinner realTimeSpinner;

    /**
     * Check image for audio. setAudio flips it together with settings.isAudioEnabled, but nothing
     * is stored until saveSettings runs.
     */
    ImageView audioCheck;

    /**
     * Check image for keeping the screen on, flipped by setSleep in memory and applied by
     * saveSettings through configSleepState.
     */
    ImageView sleepCheck;
    ImageView backBtnSetting;
    private RelativeLayout menuBackLayout;
    private RelativeLayout menuPresentationLayout;
    private FloatingActionButton menuNavigationLayout;
    private FloatingActionButton menuSettingLayout;
    private FloatingActionButton menuEndHikeLayout;
    /**
     * Shown only when a non-empty terms URL was passed; a tap hands that URL to the host.
     */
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
    /**
     * Menu button whose tint shows whether the popup is considered open, following
     * isButtonMenuClick.
     */
    FloatingActionButton btnOpenPopup;
    /**
     * End-of-hike duration, written by displayEndOfHike as hours and minutes, such as "0:15" or
     * "02:05".
     */
    TextView monChrono;

    private TextView textDistanceHorsTrace;

    private TextView OffDistanceHorsTrace;

    /**
     * Threshold slider; its listener snaps the value and updates the two thresholds kept in
     * settings.
     */
    private IndicatorSeekBar seekBarDistanceHorsTrace;

    Button saveSettings;
    ImageView progressionCloseBtn;
    TextView gpsLatitude;
    TextView gpsLongitude;

    TextView trackTimeTextView2;

    /**
     * Label next to trackTimeTextView. Tapping either one switches between remaining duration and
     * arrival time.
     */
    TextView waitTimeTextView;
    TextView trackPourcentTextView2;
    /**
     * Shows the remaining duration while isWaitMode is true and an HH:mm arrival time otherwise.
     */
    TextView trackTimeTextView;
    TextView trackPourcentTextView;

    /**
     * Toggles a locked SOS position; its text switches between the lock and unlock labels.
     */
    Button sosLockBtn;
    ImageView sosIndicator;
    /**
     * Transparent cover shown while the popup menu is open; tapping it closes the popup through
     * onTouchWrapperClick.
     */
    View touchWrapper;

    /**
     * Cover shown with the share list; a tap hides both and clears isButtonShareClick.
     */
    View touchWrapperShare;

    Button endButton;

    /**
     * Lists every activity that handles a plain-text ACTION_SEND, filled once in initViews and
     * hidden at start.
     */
    ListView listShare;

    /**
     * SOS country list; choosing an entry changes the call button number and saves the index for
     * this travel.
     */
    Spinner countrySpn;

    Spinner sosPaysSpinner;

    /**
     * SOS panel with coordinates and actions. Opening the popup menu hides it.
     */
    RelativeLayout sosWebViewContainer;

    /**
     * 3D map view. onStop pauses it, onResume resumes it and onDestroy disposes it, so it must not
     * be used after onDestroy.
     */
    SceneView sceneView;

    ImageView starOne;
    ImageView starTwo;
    ImageView starThree;
    ImageView starFour;
    ImageView starFive;

    /**
     * Free-text comment on the end screen. An empty comment together with note 0 makes
     * onEndButtonClick leave without posting.
     */
    MaterialEditText editTextComment;

    /**
     * Percent of the track still to go, set by updateTimer as 100 minus the progress.
     */
    public double remainingPercentage;
    /**
     * variabales used to draw the path and add markers
     */
    List<MpGpxPoint> alltracepoints;
    /**
     * Arrival clock text from minToHoursAndMinutes, kept in a field so the UI-thread runnable in
     * updateMyprogress can read it.
     */
    String timeRested;
    /**
     * Last distance from the trace, truncated to an int. onUpdateDistance compares each new
     * distance with it to tell whether the user is getting closer.
     */
    int wrongDistance = 0;
    /**
     * Alert level derived from wrongDistance and the two thresholds by onUpdateDistance and by the
     * enable dialog; stopAlertOutOfTrace resets it to 0.
     */
    int isWrongDistance = 0;
    /**
     * Sent as score by sendApiEndOfHike; totalResponse is sent as the maximum score and toughness
     * as the toughness value.
     */
    int nbCorrectResponse = 0;
    int totalResponse = 0;
    int toughness = 1;
    /**
     * Star rating from the end-of-hike screen: 0 until a star is tapped, then 1 to 5.
     * 0 means no rating has been given; see the end button.
     */
    int note = 0;
    /**
     * SOS countries loaded in onCreate from MpSOSManager. Their names fill countrySpn, and
     * getEmergencyNumberByCountry looks up a number here and saves the matching index.
     */
    private List<MpSosCountry> countryList = new ArrayList<>();
    /**
     * startPointLatLng comes from the first trace point and is the destination of the navigation
     * menu; cureentLatLng is the latest position from onStartTraking or onWrongWayDetected.
     */
    private LatLng startPointLatLng, lastPointLatLng, cureentLatLng, northEast, southWest;
    private ArrayList<LatLng> variantPoints = new ArrayList<>();
    private ArrayList<Point> myWayPoints = new ArrayList<>();
    private List<LatLng> latLngListTracage = new ArrayList<>();
    /** Points of the route. */
    private PointCollection mCorrectWayPoints;
    /**
     * Off-trace path, cleared and refilled from the whole list on each onWrongWayDetected before
     * being drawn.
     */
    private ArrayList<Point> mWrongWayPoints;
    private ArrayList<LatLng> correctWayPoints;
    private Polyline correctLine, wrongLine, dangerLine, variantLine, orangeLine;
    private List<MarkerOptions> lastMarkers = new ArrayList<>();
    private List<MarkerOptions> pointsMarkers = new ArrayList<>();
    private PolylineOptions myLineOptions = new PolylineOptions();
    private PolylineOptions correctLineOptions = new PolylineOptions();
    private PolylineOptions wrongLineOptions = new PolylineOptions();
    private PolylineOptions blackLineOptions = new PolylineOptions();
    private List<PolylineOptions> dangerLineOptions = new ArrayList<>();
    private List<PolylineOptions> variantLineOptions = new ArrayList<>();
    /**
     * Current position pin in poiOverlay. updateLocationMarker removes it before adding the new
     * one, so one pin is kept.
     */
    private Graphic graphic, now;
    /**
     * Coloured progress image decoded in initTrackProgress. It stays null when the file is missing
     * or cannot be decoded, and then no ClipDrawable is built.
     */
    private Drawable imageDrawableColored;
    private MpCustomMarker poiMarker;
    private MarkerOptions startMarker;
    private List<GroundOverlayOptions> mGroundOverlayOptionsArrow = new ArrayList<>();
    private List<MarkerOptions> arrowsList = new ArrayList<>();
    private List<MarkerOptions> arrowsDangerList = new ArrayList<>();
    /**
     * Compass provider created in onCreate with this fragment as listener, started in onResume and
     * stopped in onPause; it calls onBearingChanged and onSonsorDetected.
     */
    private MpBearingToNorthProvider mBearingProvider;
    //Sensors and travel calculation
    private boolean isSonsorActivate = false;
    /**
     * Latest compass heading reduced modulo 360.
     */
    private float bearing = 0;
    /**
     * Speech engine created and initialised in initViews. The alert timers queue text on it, and
     * shutDownTts, showPoiDetails and the end screen shut it down, while the enable dialog and
     * onUpdateDistance initialise it again.
     */
    private MpTTSManager ttsManager = null;
    private HashMap<String, String> poiSavedDataMap = new HashMap<>();
    /**
     * One MpCustomMarker per POI, appended by getCorrespondingPoiBitmap in poiList order, so
     * onPoiReatched can use the same index in both lists.
     */
    private ArrayList<MpCustomMarker> allMarkers = new ArrayList<>();
    private ArrayList<MpCustomMarker> allMarkersPartner = new ArrayList<>();
    /**
     * Coordinates saved when the SOS position is locked; -1 until a lock happens.
     * onSosToolbarLayoutClick uses them instead of a new fix while isLocationSaved is true.
     */
    private double savedLatitude = -1;
    private double savedLongitude = -1;

    /**
     * mClipDrawableConstructor is built from the coloured image; mClipDrawableBase is the drawable
     * read back from the image view, whose level is then set.
     */
    private ClipDrawable mClipDrawableBase, mClipDrawableConstructor;
    /** Fragment manager used to show the dialog. */
    private FragmentManager fragmentManager;
    /**
     * Count of passed POIs, recounted on each POI toolbar click for the "passed/total" label.
     */
    int poiSelected;
    /**
     * pointsOverlay, draped on the surface, holds the trace, danger and variant lines and the
     * arrows. mCorrectPointsOverlay holds the covered section and is cleared before each redraw;
     * mWrongPointsOverlay holds the off-trace path.
     */
    private GraphicsOverlay pointsOverlay, mCorrectPointsOverlay, mWrongPointsOverlay;
    /**
     * Draped overlay for the POI pins, partner pins, start and end flags and the position pin.
     */
    GraphicsOverlay poiOverlay;
    private Marker tunnelFinalMarker, tunnelPositionMarker, tunnelStartMarker;
    private TileOverlay mTiles;
    private TileOverlay mTilesWithConnexion;
    /**
     * Camera at mInitCameraDistance (4000) above the trace start, set as the first view in
     * onComplete; mZoomedOut sits at 2000 above the same point.
     */
    private Camera mZoomedIn;
    // cameras for the zoomed-out and zoomed-in views of the trace start
    private Camera mZoomedOut;
    /**
     * Trace points that get a direction arrow. It is recreated for each run of the path
     * observable, filled by displayAllRoutePoints and displayDangerRoute, then read by
     * dislayDirectionArrows.
     */
    private ArrayList<MpGpxPoint> arrowPointsList;
    /**
     * Settings loaded in onResume. The settings panel, slider, sleep and audio checks edit this
     * object in memory, and saveSettings stores it.
     */
    private MpSettings settings;
    /**
     * Wraps progressionTimeElapsedValue with the private "ChronometerSample" preferences; created
     * in initViews.
     */
    private MpChronometerPersist chronometerPersist;
    private MpShareAdapter adapterShare;
    private List activities;
    /**
     * Hike from the "parcours" argument, written back under the same key in onSaveInstanceState.
     * Many methods dereference it, so it must be present.
     */
    MpHike track;
    String mapName;
    /**
     * Suggestion address. When null or empty, the suggestion button is made unclickable and faded
     * by mailSuggestionEnable.
     */
    private String suggestionMail;
    /** The name of the application. */
    private String appName;
    /**
     * HTML text shown by the SOS information dialog.
     */
    private String securityInformation;
    private String urlFondCarte;
    /**
     * Selects the SOS layout (country spinner and info button, or a fixed 112 number) and the
     * end-of-hike layout.
     */
    private boolean isTravelApplication;
    private String cguUrl;
    /**
     * True once the user silenced alerts through the disable dialog. While it is true, the update
     * methods do not change the running flags, and stopAlertOutOfTrace clears it again.
     */
    private boolean isWarningButtonClicked = false;
    private boolean isProgressProfileBtnClicked = false;
    private boolean isListPoiBtnClicked = false;
    private boolean isButtonMenuClick = false;
    private boolean isButtonPlayToolbarClicked = false;
    private boolean isFullScreenButtonClicked = false;
    private boolean isButtonPoiToolbarClicked = false;
    private boolean isButtonSosToolbarClicked = false;
    /**
     * Set by displayEndOfHike. Afterwards, onResume stops the tracking service instead of
     * listening to it again.
     */
    private boolean isEndHike = false;
    private boolean isUserConnected = false;
    private boolean outOftraceDetectedBefore = false;
    private boolean isButtonShareClick = false;
    /**
     * Compass orientation switch, flipped by the map and play buttons and turned on by
     * starTraking; onMapButtonClick also picks the touch listener from it.
     */
    private boolean isOrientationActivated = false;
    /**
     * Set by starTraking. It gates compass camera turns and the wording of the end-hike and
     * back-key confirmations.
     */
    private boolean isStartTraking = false;
    private boolean isHorsTraking = false;
    private boolean goToHome = false;
    private boolean enableTimer = false;
    private SupportMapFragment mapFragment;
    /**
     * True while the play button has paused tracking; onPoiReatched opens POI details only while
     * it is false.
     */
    private boolean isGpsEnabled = false;
    private boolean isAutocloseEnabled = true;
    private boolean isAudioEnabled = true;
    private boolean isSleepEnabled = true;
    /**
     * True while the SOS position is locked to savedLatitude and savedLongitude.
     */
    private boolean isLocationSaved = false;
    private boolean needZoomUpdateProgress = true;
    private boolean needZoomWarningProgress = true;
    /**
     * Milliseconds of finished chronometer segments. It is -1 before tracking, reset to 0 by
     * starTraking, and increased on each pause; getTimeElapsedValueEndOfHike treats negative
     * values as 0.
     */
    private long timeElapsedGlobal = -1;
    /**
     * Track duration in minutes for the image progress bar; updateTimer divides it by 100.
     */
    private double trackDuration = 0;
    /**
     * Track duration in minutes for the text progress, used by updateCustomTrackProgressTimer.
     */
    private double trackCustomDuration = 0;
    /**
     * POIs of the track, cleared and refilled by getObservablePath. Entries are marked passed by
     * list clicks, showPoiDetails and onPoiReatched, and the adapter shows them.
     */
    List<MpPoiList> poiList = new ArrayList<>();
    private MpPoiListAdapter poiListAdapter;
    /**
     * Every variant point drawn so far, appended by drawVariantsPoints and filtered by reference
     * in onUpdateProgressVariant.
     */
    private List<MpVariantContent> contentVariantList = new ArrayList<>();
    /**
     * The default of 2 equals the status saved by the dialog's positive button.
     * Takes the values 1, 2 or 3, which are mapped to and from the real-time spinner positions.
     * Persisted only by saveSettings.
     */
    private int trackingStatus = 2;
    /**
     * Last percent from onUpdateProgress, used to redraw both progress displays when the time mode
     * is toggled.
     */
    private Integer currentPosition = 0;
    /**
     * True shows the remaining duration and false the arrival time; a tap on the time or its label
     * flips it.
     */
    private boolean isWaitMode = true;
    private int realTimeOptionToSave = 1;
    /** Base camera distance, raised by the altitude of the last route point. */
    private double mDefaultCameraDistance = 150;

    /**
     * Distance of the first camera above the trace start, used for mZoomedIn.
     */
    private double mInitCameraDistance = 4000;
    /**
     * onUpdateProgress sets it to true; from then on onLocationChanged stops moving the pin, so
     * raw fixes do not override the position snapped to the trace until the next onResume.
     */
    private boolean mLocationInMagneticZone = false; // reset each time the fragment becomes visible

    /**
     * Host callbacks, set in onAttach and cleared at the end of onDetach; several calls check it
     * for null because callbacks can arrive after detach.
     */
    private OnFragment3DMapInteractionListener mListener;
    /** The instance of the fragment. */
    private static Mp3DMapFragment instance;

    /**
     * Packs the hike and options into the arguments under the keys that onCreate reads. onCreate
     * reads every key except the two distance keys: it takes the first threshold from saved
     * settings and derives the second one itself.
     */
    public static Mp3DMapFragment newInstance(MpHike param1, String suggestionMail,
                                              String sdkSecurityInformation, boolean isTravelApplication, String cguUrl, String appName,
                                              boolean isRealTimeTracking, String userId, int distanceHorsTraceOne,
                                              int distanceHorsTraceTwo, String urlFondCarte) {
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
        bundle.putInt("distanceHorsTraceOne", distanceHorsTraceOne);
        bundle.putInt("distanceHorsTraceTwo", distanceHorsTraceTwo);
        bundle.putString("urlFondCarte", urlFondCarte);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The fragment manager is taken here rather than in onCreate, so the direction dialogs work
     * only after the fragment has started.
     */
    @Override
    public void onStart() {
        super.onStart();
        Log.e(TAG, "===========> onStart");

        fragmentManager = getActivity().getSupportFragmentManager();


    }

    /**
     * Loads the SOS countries, reads the arguments, creates the compass provider, reads the saved
     * audio, sleep and auto-close states, and builds the start dialog. It then applies
     * keep-screen-on and may prompt for real-time sharing. mContext comes from onAttach, which
     * runs before this.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e(TAG, "===========> onCreate");

        instance = this;

        // Adds to the existing list, so the countries are listed again if onCreate runs again on
        // the same instance.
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
            // The threshold comes from saved settings instead of the distanceHorsTraceOne
            // argument.
            distanceHorsTraceOne = MpSettingsManager.getDistanceHorsTraceSettings(mContext);
            // second off-track threshold is derived from the first one
            distanceHorsTraceTwo = (int) (distanceHorsTraceOne * 1.75);
            urlFondCarte = getArguments().getString("urlFondCarte");
        }

        mapName = "Easy.mbtiles";

        // Only created here; it starts reporting in onResume.
        mBearingProvider = new MpBearingToNorthProvider(mContext);
        mBearingProvider.setChangeEventListener(this);

        //init user Settings
        isAutocloseEnabled = MpSettingsManager.getAutoCloseState(mContext);
        isAudioEnabled = MpSettingsManager.getAudioState(mContext);
        isSleepEnabled = MpSettingsManager.getSleepState(mContext);

        correctWayPoints = new ArrayList<>();
        mWrongWayPoints = new ArrayList<>();
        // Dialog with just an OK button. Its callbacks come back to this fragment, whose dialog
        // methods are empty, so closing it has no further effect.
        startHikeFragment = MpAlertDialogFragment.newInstance(getResources().getString(R.string.alert_starting_hike_title), getResources().getString(R.string.alert_starting_hike_content), getResources().getString(R.string.ok),
                null, null, -1, false, true, true, true);
        startHikeFragment.addListener(this);



        // view is still null at this point, so only the window flag changes; saveSettings calls
        // this again after the view exists.
        configSleepState(isSleepEnabled);
        trackingStatus = MpSettingsManager.getInstance().getMemorizedSendGpsPosition(mContext);
        // Status 1 is treated as already chosen, so the prompt appears only for statuses 2 and 3
        // or a default value.
        if (isRealTimeTracking && trackingStatus != 1) {
            showMessageSendPositionGps();
        }

    }

    /**
     * Non-cancelable three-button dialog. Neutral saves status 1 and selects spinner entry 2;
     * negative, labelled with the user id, saves 3 and selects entry 1; positive saves 2 and
     * selects entry 0. The choice is stored right away through MpSettingsManager, not through
     * saveSettings.
     */
    private void showMessageSendPositionGps() {
        Log.i("SEND_POSITION_KEY", "===>" +MpSettingsManager.getInstance().getMemorizedSendGpsPosition(mContext));
        if(mContext != null){
            final String idUser = mContext.getResources().getString(R.string.settings_real_time_3_popup) +" "+ userId ;
            Log.i("idUser", "===>" +idUser);

            new AlertDialog.Builder(mContext).setCancelable(false).setTitle(appName)
                    .setMessage(mContext.getString(R.string.parametres_real_time_alert))
                    .setNeutralButton(R.string.settings_real_time_1_popup, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            MpSettingsManager.getInstance().saveSendGpsPosition(getActivity(), 1);
                            realTimeSpinner.setSelection(2);
                            trackingStatus = 1;
                        }
                    }).setNegativeButton(idUser, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    MpSettingsManager.getInstance().saveSendGpsPosition(getActivity(), 3);
                    realTimeSpinner.setSelection(1);
                    trackingStatus = 3;
                }
            }).setPositiveButton(R.string.settings_real_time_2_popup, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    MpSettingsManager.getInstance().saveSendGpsPosition(getActivity(), 2);
                    realTimeSpinner.setSelection(0);
                    trackingStatus = 2;
                }
            }).show();
        }
    }

    /**
     * Returns the last fragment created, or null after it was destroyed.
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
        // The window flag keeps the screen on for the whole activity, and the view flag does the
        // same for this view once it exists.
        if (state) {
            // keep screen ON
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

    /**
     * Saves only the hike, under the same key as the arguments; the other options still come from
     * the arguments.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("parcours", track);

    }

    /**
     * Binds the views and starts loading. Order matters: the host must already be attached,
     * because showProgress is called first; the scene and overlays must exist before mapObservable
     * draws into them; and track and trackingStatus from onCreate are needed by the SOS country
     * and real-time settings setup.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        view = inflater.inflate(com.dallevex.sdknavigation.R.layout.mp_scene_fragment_map, container, false);
        mListener.showProgress();
        // Must come before mapObservable, whose observables add graphics to the overlays created
        // here.
        initSceneFor3D();
        // The observable work runs on an io thread, while onNext and onComplete arrive on the main
        // thread, so they cannot run before this method returns and the list view is bound.
        mapObservable();
        // Starts with the listener that swallows scroll gestures.
        manageSceneViewListener(true);
        // Reads track.getTravelId() to restore the saved country, so track must be set.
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
        // The terms link is shown only for a non-empty URL; an empty or missing one hides it.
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
        // Needs realTimeSpinner bound just above and trackingStatus loaded in onCreate.
        initSettingsRealTimeLayout(view, MpSettingsManager.getInstance().getAllSettings(mContext));
        // Both progress initialisers need the track views bound above, and they set the starting
        // texts such as "0%" that updateMyprogress later parses.
        initProgress();
        initProgressInMyProgressView();
        mailSuggestionEnable();
        initViews();
        // Builds the popup before onBackPressed and the click handlers refer to popupMapMenu.
        iniMapPopupWindow();
        // Not the activity callback: it installs a key listener on the root view and gives the
        // view focus so it receives the back key.
        onBackPressed();

        // The slider changes the thresholds at once, but the new value is only kept in the
        // settings object until saveSettings stores it; settings is loaded in onResume, which runs
        // before the user can touch the slider.
        seekBarDistanceHorsTrace.setOnSeekChangeListener(new OnSeekChangeListener() {
            private int val = 0;

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {
                // val holds the snapped value from the last user seek; values of 100 and above
                // pass through unchanged, and a seek not made by the user leaves it as it was.
                settings.setDistanceHorsTraceSettings(val);
                distanceHorsTraceOne = settings.getDistanceHorsTraceSettings();
                distanceHorsTraceTwo = (int) (settings.getDistanceHorsTraceSettings() * 1.75);

            }

            @Override
            public void onSeeking(SeekParams seekParams) {
                // Programmatic setProgress calls, including the snapping below, come back here
                // with fromUser false and are ignored.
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
                    val = val - (val % 10) + 10;
                    seekParams.seekBar.setProgress(val);
                }
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) { }
        });

        // The label texts are set after initSettingsRealTimeLayout so they replace the layout's
        // defaults.
        OffDistanceHorsTrace.setText(getString(R.string.setting_hors_trace_off));
        textDistanceHorsTrace.setText(getString(R.string.setting_hors_trace));
        // Without real-time tracking, the row that chooses how the position is shared is removed.
        if (!isRealTimeTracking) transmit_position_layout.setVisibility(View.GONE);
        MpSdkNavigationInteraction.getINSTANCE().getSdkNavigationInteractionListener().onSendTrackScreenViewAnalytics(getActivity().getResources().getString(R.string.analytics_screen_guidage_parcours_3d));
        return view;
    }


    /**
     * Creates the scene with an imagery basemap, static rendering for point, line and polygon
     * features, and a tiled elevation surface. It then adds the four graphics overlays used for
     * the trace, the pins and the covered and off-trace paths.
     */
    private void initSceneFor3D(){

        mListener.showProgress();

        sceneView = (SceneView) view.findViewById(R.id.sceneView);
        sceneView.setVisibility(View.VISIBLE);

        final ArcGISScene scene = new ArcGISScene();
        // The imagery basemap needs network access, like the elevation service below.
        scene.setBasemap(Basemap.createImagery());

        // Static rendering is requested for the three feature geometry types before the scene is
        // set on the view.
        scene.getLoadSettings().setPreferredPointFeatureRenderingMode(FeatureLayer.RenderingMode.STATIC);
        scene.getLoadSettings().setPreferredPolylineFeatureRenderingMode(FeatureLayer.RenderingMode.STATIC);
        scene.getLoadSettings().setPreferredPolygonFeatureRenderingMode(FeatureLayer.RenderingMode.STATIC);
        sceneView.setScene(scene);

        // The elevation source gives the terrain relief that the draped overlays follow.
        Surface surface = new Surface();
        surface.getElevationSources().add(new ArcGISTiledElevationSource("http://elevation3d.arcgis.com/arcgis/rest/services/WorldElevation3D/Terrain3D/ImageServer"));
        scene.setBaseSurface(surface);
        pointsOverlay = new GraphicsOverlay();
        poiOverlay = new GraphicsOverlay();
        mWrongPointsOverlay = new GraphicsOverlay();
        mCorrectPointsOverlay = new GraphicsOverlay();
        // Draped placement lays the trace and the pins on the terrain surface; the covered and
        // off-trace overlays keep their default placement.
        pointsOverlay.getSceneProperties().setSurfacePlacement(LayerSceneProperties.SurfacePlacement.DRAPED);
        sceneView.getGraphicsOverlays().add(pointsOverlay);
        poiOverlay.getSceneProperties().setSurfacePlacement(LayerSceneProperties.SurfacePlacement.DRAPED);
        sceneView.getGraphicsOverlays().add(poiOverlay);
        sceneView.getGraphicsOverlays().add(mWrongPointsOverlay);
        sceneView.getGraphicsOverlays().add(mCorrectPointsOverlay);
    }


    /**
     * Turns the suggestion button off when no address is given and on otherwise.
     */
    private void mailSuggestionEnable() {
        if (suggestionMail == null || suggestionMail.isEmpty()) {
            suggestionToolbarLayout.setClickable(false);
            // Uses the older integer overload on ImageView, which takes 0 to 255, so 70 leaves the
            // icon mostly transparent.
            btnSuggestion.setAlpha(70);
        } else {
            suggestionToolbarLayout.setClickable(true);

        }
    }

    /**
     * Releases what onResume took: the tracking listener, the compass and the map-details
     * listener. It also closes the start dialog, so the dialog is not shown over a paused screen.
     */
    @Override
    public void onPause() {
        super.onPause();
        MpTraceRecorderManager.getInstance().removeListener();
        if (mBearingProvider != null) {
            mBearingProvider.stop();
        }
        if (startHikeFragment != null && startHikeFragment.isVisible()) {
            startHikeFragment.dismiss();
        }
        try {
            // Failures here are only logged, so a missing manager does not stop onPause.
            MpMapDetailsManager.getInstance(getActivity(), false).removeListener();
        } catch (Exception e) {
            Log.i("mapFragment", " pause " + e.getMessage());
        }
    }

    /**
     * The scene view stops rendering until onResume calls resume.
     */
    @Override
    public void onStop() {
        super.onStop();
        Log.e(TAG, " =======> onStop");
        sceneView.pause();
    }

    /**
     * Resumes the scene and compass and resets the magnetic-zone flag, so raw location fixes move
     * the pin again until the next onUpdateProgress.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.i("onCreateView", "onResume");
        sceneView.resume();

        // Set back on each resume, so after a pause the pin follows onLocationChanged until
        // progress resumes.
        mLocationInMagneticZone = false;
        if (mBearingProvider != null) {
            mBearingProvider.start();
        }
        Log.e("isEndHike", " " + isEndHike);
        // Before the end of the hike it listens again to map details and tracking and asks to turn
        // on GPS when the provider is off; after the end it stops the service instead.
        if (!isEndHike) {
            MpMapDetailsManager.getInstance(getActivity(), false).setmListener(this);
            LocationManager manager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
            // Only the GPS provider is checked; network location does not count here.
            if (!manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                MpGpsLocationHelper.buildAlertMessageNoGps(getActivity());
            }
            MpTraceRecorderManager.getInstance().addTrakingListener(this);
        } else {
            MpTraceRecorderManager.getInstance().stopService(getActivity());
            MpTraceRecorderManager.getInstance().removeListener();
        }
        MpSettingsManager.getInstance();
        // Reloaded from storage on each resume, so edits made in the settings panel and not saved
        // are lost after a pause.
        settings = MpSettingsManager.getAllSettings(getActivity());
        Log.e("Mapfragment", "onResume");
    }

    /**
     * We set here the destruction of the Mp3DMapFragment
     */

    @Override
    public void onDestroy() {
        // Clears the static instance, disposes the scene and then runs the cleanup steps in one
        // try block, so an exception at any step skips the steps after it and is only logged.
        super.onDestroy();
        Log.e("MapFragment", "onDestroy");
        if (instance == this) {
            instance = null;
        }
        // After this the scene view cannot be resumed.
        sceneView.dispose();
        // Removes every notification of the app, then the one with id -1, shuts down speech,
        // clears the marker and point lists, stops tracking and clears keep-screen-on.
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
        // Stops tracking unless killService asks to skip it once, clears the cached lists, cancels
        // the three alert timers, ends the map-details manager, clears keep-screen-on and shuts
        // down speech.
        super.onDestroyView();
        Log.e("MapFragment", "onDestroyView");
        // A false killService lets the service outlive this view once; resetting it to true makes
        // the next destruction stop it again.
        if (killService) {
            MpTraceRecorderManager.getInstance().stopService(getActivity());
            MpTraceRecorderManager.getInstance().removeListener();
        } else {
            killService = true;
        }
        if (view != null) {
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
        // Cancelled here so that no spoken alert keeps running after the view is gone.
        if (timerTaskAlert != null) timerTaskAlert.cancel();
        if (timerTaskAlertMiddleDistance != null) timerTaskAlertMiddleDistance.cancel();
        if (timerTaskAlertLongDistance != null) timerTaskAlertLongDistance.cancel();
        MpMapDetailsManager.getInstance().onDestroy();
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (ttsManager != null) {
            ttsManager.shutDown();
        }
    }


    /**
     * The host must implement OnFragment3DMapInteractionListener, otherwise attaching throws a
     * RuntimeException. It then asks the host to add its speaking tracking listener, which
     * onDetach removes.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // The context is stored before the type check, so mContext is set even when the check
        // fails.
        if (context instanceof OnFragment3DMapInteractionListener) {
            mListener = (OnFragment3DMapInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
        // Paired with removeSpeakingTrackingListener in onDetach.
        mListener.addSpeakingTrackingListener();
    }

    /**
     * Runs the host callbacks and UI cleanup before super.onDetach, and clears mListener last, so
     * the calls made here still reach the host.
     */
    @Override
    public void onDetach() {
        MpTraceRecorderManager.getInstance().removeSpeakingTrackingListener();
        // Clears the quiz result on the host each time the fragment detaches.
        mListener.onFragmentMapClearResultQuizInteraction();

        if (popupMapMenu != null) {
            popupMapMenu.dismiss();
            touchWrapper.setVisibility(View.GONE);
        }
        if (ContainerEndHike != null)
            ContainerEndHike.setVisibility(View.GONE);
        super.onDetach();
        Log.e("MapFragment", "onDetach");

        // Stops the chronometer and sets the elapsed total back to -1, so a later screen starts
        // without time.
        if (chronometerPersist != null) {
            chronometerPersist.stopChronometer();
            timeElapsedGlobal = -1;
        }
        // From here on the listener is null, which is why later callbacks check it.
        mListener = null;
    }

    /**
     * Builds the image progress bar from the track's downloaded images and sets it to 0%. A
     * failure is logged and leaves the bar without images.
     */
    private void initProgressInMyProgressView() {
        if (track != null) {
            if (track.getReference() != null) {
                MpDownloadsVerificationHelper.renameResourceFile(track.getTravelId(), track.getReference());
                // The false flag is passed on to MpTracksZippedFileHelper for both image paths.
                String trackProgressDefaultImagePath = MpTracksZippedFileHelper.getTrackProgressDefaultImagePath(track.getTravelId(), track.getReference(), false);
                String trackColoredDefaultImagePath = MpTracksZippedFileHelper.getTrackColoredDefaultImagePath(track.getTravelId(), track.getReference(), false);

                Drawable tickLogoDrawable = getResources().getDrawable(R.drawable.progress_bar);
                int durationMinutes = track.getDurationInMinutes();
                try {
                    // Runs inside try so that missing images or views do not stop onCreateView.
                    initTrackProgress(trackProgressDefaultImagePath, trackColoredDefaultImagePath, tickLogoDrawable, durationMinutes);
                    setTrackProgressPourcent(0);
                } catch (Exception e) {
                    Log.i("Exception", e.toString());
                }
            }
        }

    }

    /**
     * Sets up the text progress (percent and time) from the track duration and starts it at 0%.
     */
    private void initProgress() {
        if (track != null) {
            if (track.getReference() != null) {
                MpDownloadsVerificationHelper.renameResourceFile(track.getTravelId(), track.getReference());
                int durationMinutes = track.getDurationInMinutes();
                try {
                    // This sets trackPourcentTextView to "0%", the text that updateMyprogress
                    // later parses as an integer.
                    initCustomTrackProgress(durationMinutes);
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
        // Stores the duration used by updateCustomTrackProgressTimer and shows 0% with the full
        // remaining time.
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
        // Remaining minutes = duration / 100 × (100 − percent); for 120 minutes at 25% that is 1.2
        // × 75 = 90. Wait mode shows the formatted duration without spaces; otherwise (int)90
        // minutes are added to the current time, so 14:50 shows 16:20.
        double remainigTime = trackCustomDuration / 100 * (100 - pourcent);
        String remainingTimeString = MpUtils.durationFormatter(remainigTime);
        final String finalRemaingTimeString = remainingTimeString.replaceAll("\\s+", "");
        // isWaitMode is flipped by tapping the time or its label in onClick.
        if (isWaitMode) {
            trackTimeTextView.setText(finalRemaingTimeString);
            waitTimeTextView.setText(getActivity().getString(R.string.wait_time));
        } else {
            waitTimeTextView.setText(getActivity().getString(R.string.progression_detail_arriving_time));
            Calendar calendar = Calendar.getInstance();
            // The cast drops fractions of a minute, so 90.9 adds 90 minutes.
            calendar.add(Calendar.MINUTE, (int) remainigTime);
            int hours = calendar.get(Calendar.HOUR_OF_DAY);
            int minutes = calendar.get(Calendar.MINUTE);
            trackTimeTextView.setText("" + String.format("%02d", hours) + ":" + String.format("%02d", minutes));
        }

    }

    /**
     * Shows the percent, updates the time text and sends an analytics event whose third field is
     * the third string array entry followed by the percent and "%". The array must have at least
     * three entries, and an event is sent on each progress update and each time-mode toggle.
     */
    public void setCustomTrackProgressPourcent(Integer pourcent) {
        // Dividing by 100 and then multiplying by 100 gives the percent back as a double, so 37
        // becomes 37.0.
        final double progress = ((double) pourcent) / 100 * 100;
        Log.i("CustomTrackProgress", "percent=" + progress);
        final int clipChild = (int) Math.floor((((double) pourcent) / 100) * 10000);
        trackPourcentTextView.setText(pourcent + "%");
        updateCustomTrackProgressTimer(progress);

        // Analytics go through the singleton interaction listener, which must have been registered
        // by the host application.
        String[] pogressionInfos = getActivity().getResources().getStringArray(R.array.Progression_3d);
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
        // Stores the duration, sets the indicator image, loads the grey bar image with Glide if
        // the file exists and wraps the coloured image in a left-anchored horizontal ClipDrawable.
        // It then resets the label and timer on the UI thread.
        this.trackDuration = duration;


        if (indicatorImageView != null) {
            indicatorImageView.setImageDrawable(tickLogoDrawable);
        }
        // A missing file leaves the background view as it was instead of making Glide fail.
        if (new File(backgroundDrawableDefaultPath).exists()) {
            Glide
                    .with(getActivity())
                    .load(backgroundDrawableDefaultPath)
                    .into(backgroundDrawableImageView);
        }

        // decodeFile returns null for a file it cannot decode, and the check below keeps the
        // previous drawable in that case.
        if (new File(progressDrawablePath).exists()) {
            Bitmap logoImage = BitmapFactory.decodeFile(progressDrawablePath);
            if (logoImage != null) {
                imageDrawableColored = new BitmapDrawable(getResources(), logoImage);
            }
        }

        // Left gravity with horizontal clipping shows the image from its left edge, growing to the
        // right as the level rises.
        if (imageDrawableColored != null) {
            mClipDrawableConstructor = new ClipDrawable(imageDrawableColored, Gravity.LEFT, ClipDrawable.HORIZONTAL);
        }
        // Posted to the UI thread because the calls may come from tracking callbacks;
        // updateTimer(0) shows the full duration.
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
     * Moves the image progress bar: it sets the clip level, places the indicator on the next draw
     * and updates the percent and remaining time. Everything runs on the UI thread through
     * runOnUiThread.
     */
    public void setTrackProgressPourcent(Integer pourcent) {
        // Fraction of the track, so 37 becomes 0.37.
        final double progress = ((double) pourcent) / 100;
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The clip drawable replaces the image view's drawable on each call before its
                // level is set.
                if (mClipDrawableConstructor != null) {
                    progressDrawableImageView.setImageDrawable(mClipDrawableConstructor);
                }
                if (progressDrawableImageView != null) {
                    // The cast assumes the image view's drawable is the ClipDrawable set just
                    // above.
                    mClipDrawableBase = (ClipDrawable) progressDrawableImageView.getDrawable();
                }

                // ClipDrawable levels run from 0 to 10000, so 0.37 gives level 3700 and shows 37%
                // of the image.
                final int clipChild = (int) Math.floor((progress) * 10000);
                if (mClipDrawableBase != null) {
                    mClipDrawableBase.setLevel(clipChild);
                }

                // The bar's measured width is only known at draw time, so the indicator is placed
                // in a one-shot pre-draw listener that removes itself on its first run.
                backgroundDrawableImageView.getViewTreeObserver().addOnPreDrawListener(
                        new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                // Remove after the first run so it doesn't fire forever
                                backgroundDrawableImageView.getViewTreeObserver().removeOnPreDrawListener(this);
                                int imageWidth = backgroundDrawableImageView.getMeasuredWidth();
                                // Integer arithmetic: a 600 px bar at 37% gives 222 px.
                                int currentProgressWidth = (imageWidth * pourcent / 100);

                                // position indicator logo
                                int logoWidth = getResources().getDrawable(R.drawable.progress_bar).getIntrinsicWidth() / 2;
                                FrameLayout.LayoutParams paramsIndicator = new FrameLayout.LayoutParams(
                                        FrameLayout.LayoutParams.WRAP_CONTENT,
                                        FrameLayout.LayoutParams.WRAP_CONTENT
                                );
                                // Shifts the indicator left by half the logo width so it is
                                // centred on the progress edge; with 222 px and a 40 px logo the
                                // left margin is 202 px.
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

                // Turns the fraction back into a percent for updateTimer, so 0.37 gives 37.0.
                updateTimer(progress * 100);
            }
        });
    }

    /**
     * Function that calculate the waiting time
     */
    public void updateTimer(double pourcent) {
        // remainigTime = (trackDuration / 100) × (100 − percent); a 120-minute track at 37% gives
        // 1.2 × 63 = 75.6 minutes. The formatted text, without spaces, is written on the UI
        // thread, and the field is kept for updateMyprogress.
        durationPersent = trackDuration / 100;
        remainingPercentage = 100 - pourcent;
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
        // Creates the speech engine, hides the play button until tracking starts, fills the share
        // list, restores the chronometer and hides the two touch covers. The warning button
        // handler chooses between the disable and enable dialogs.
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

        // Asks the package manager for every activity that accepts a plain-text ACTION_SEND;
        // MpShareAdapter shows them.
        activities = getActivity().getPackageManager().queryIntentActivities(shareIntent, 0);
        adapterShare = new MpShareAdapter(getActivity(), activities.toArray());
        listShare.setAdapter(adapterShare);

        //Recover persist data
        SharedPreferences preferences = getActivity().getSharedPreferences("ChronometerSample", Context.MODE_PRIVATE);
        // The chronometer wrapper works with the private "ChronometerSample" preferences.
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
                if (!isWarningButtonClicked)
                    showDisableAlertDialog();
                else
                    showEnableAlertDialog();
            }
        });
    }

    /**
     * initialise les menus de la toolbar
     */
    private void iniMapPopupWindow() {
        // Inflates the popup menu and wires its three buttons. Each button first runs the same
        // toggle as onTouchWrapperClick: it dismisses the popup when showing, or only sets the
        // opened tint and flag, and then performs its own action.
        LayoutInflater layoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        popupView = layoutInflater.inflate(R.layout.mp_popup_map_menu, null);

        menuSettingLayout = popupView.findViewById(R.id.menu_setting);
        menuSettingLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupMapMenu.isShowing()) {
                    popupMapMenu.dismiss();
                    touchWrapper.setVisibility(View.GONE);
                    btnOpenPopup.setBackgroundTintList(ColorStateList.valueOf(getResources().
                            getColor(R.color.floating_action_menu_button_color)));
                    isButtonMenuClick = false;
                } else {
                    btnOpenPopup.setBackgroundTintList(ColorStateList.valueOf(getResources().
                            getColor(R.color.floating_action_button_color)));
                    isButtonMenuClick = true;
                }

                initSettings(settings);
                setSpinnerInSettingsView();

                MpSdkNavigationInteraction.getINSTANCE().getSdkNavigationInteractionListener()
                        .onSendTrackScreenViewAnalytics(getActivity().getResources().
                                getString(R.string.analytics_screen_parametre_parcours_3d));
            }
        });

        menuNavigationLayout = popupView.findViewById(R.id.menu_navigation);
        menuNavigationLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupMapMenu.isShowing()) {
                    popupMapMenu.dismiss();
                    touchWrapper.setVisibility(View.GONE);
                    btnOpenPopup.setBackgroundTintList(ColorStateList.valueOf(getResources().
                            getColor(R.color.floating_action_menu_button_color)));
                    isButtonMenuClick = false;
                } else {
                    btnOpenPopup.setBackgroundTintList(ColorStateList.valueOf(getResources().
                            getColor(R.color.floating_action_button_color)));
                    isButtonMenuClick = true;
                }

                // Needs startPointLatLng, which getObservablePath sets from the first trace point,
                // so the path must have loaded.
                showGpsNavigationDialog(startPointLatLng.latitude, startPointLatLng.longitude);
            }
        });

        menuEndHikeLayout = popupView.findViewById(R.id.menu_end);
        menuEndHikeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupMapMenu.isShowing()) {
                    popupMapMenu.dismiss();
                    touchWrapper.setVisibility(View.GONE);
                    btnOpenPopup.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.floating_action_menu_button_color)));
                    isButtonMenuClick = false;
                } else {
                    btnOpenPopup.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.floating_action_button_color)));
                    isButtonMenuClick = true;
                }
                // An empty poucentProgress means updateMyprogress never ran, so the plain
                // confirmation is shown. Otherwise a started hike goes to the summary and an
                // unstarted one gets a confirmation.
                if (!poucentProgress.equals("")) {
                    if (isStartTraking) {
                        Log.e(TAG, "menuEndHikeLayout isStartTraking True ======> " + isStartTraking);
                        displayEndOfHike();
                    } else {
                        Log.e(TAG, "menuEndHikeLayout isStartTraking False ======> " + isStartTraking);
                        showAlertHikeLostDataNotStarted(getActivity().getString(R.string.alert_navigation_not_started));
                    }
                } else {
                    Log.e(TAG, "menuEndHikeLayout poucentProgress ======> " + poucentProgress.equals(""));
                    showAlertHikeLostDataNotStarted();
                }

            }
        });

        //Creating the PopupWindow
        popupMapMenu = new PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // A tap on the popup background runs the same toggle as its buttons.
        popupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popupMapMenu.isShowing()) {
                    popupMapMenu.dismiss();
                    touchWrapper.setVisibility(View.GONE);
                    btnOpenPopup.setBackgroundTintList(ColorStateList.valueOf(getResources().
                            getColor(R.color.floating_action_menu_button_color)));
                    isButtonMenuClick = false;
                } else {
                    btnOpenPopup.setBackgroundTintList(ColorStateList.valueOf(getResources().
                            getColor(R.color.floating_action_button_color)));
                    isButtonMenuClick = true;
                }
            }
        });

    }

    /**
     * Installs a back-key handler that forces portrait and closes the topmost layer, one per
     * press, in this order: partner card, settings, progress panel, share list, end summary
     * (submitted through onEndButtonClick), SOS panel, popup menu. With nothing open it asks
     * whether to leave, using wording that depends on whether tracking started.
     */
    private void onBackPressed() {
        view.setFocusableInTouchMode(true);
        view.requestFocus();
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                            // When a POI detail or full-image fragment is on top, the host closes
                            // it instead and the map layers stay as they are.
                            if (!MpMapFunctions.getNameFragmentOnBack((AppCompatActivity) getActivity())
                                    .equals(MpPoiFragment.class.getName()) && !MpMapFunctions.getNameFragmentOnBack((AppCompatActivity) getActivity())
                                    .equals(MpImageFullFragment.class.getName())) {

                                if (itemLayoutPartener.getVisibility() == View.VISIBLE) {
                                    itemLayoutPartener.setVisibility(View.GONE);
                                    return true;
                                }

                                if (ContainerSettings.getVisibility() == View.VISIBLE) {
                                    ContainerSettings.setVisibility(View.GONE);
                                    return true;
                                }

                                if (progressionContainer.getVisibility() == View.VISIBLE) {
                                    poiButton.setImageDrawable(getResources().getDrawable(R.drawable.tab_bar_icon_poi_map));
                                    isButtonPoiToolbarClicked = false;
                                    progressionContainer.setVisibility(View.GONE);
                                    return true;
                                }

                                if (isButtonShareClick) {
                                    listShare.setVisibility(View.GONE);
                                    touchWrapperShare.setVisibility(View.GONE);
                                    isButtonShareClick = false;
                                    return true;
                                }

                                if (ContainerEndHike.getVisibility() == View.VISIBLE) {
                                    onEndButtonClick();
                                    return true;
                                }

                                if (sosWebViewContainer.getVisibility() == View.VISIBLE) {
                                    sosButton.setImageDrawable(getResources().getDrawable(R.drawable.tab_bar_icon_sos_map));
                                    isButtonSosToolbarClicked = false;
                                    sosWebViewContainer.setVisibility(View.GONE);
                                    return true;
                                }
                                if (popupMapMenu != null && popupMapMenu.isShowing()) {
                                    if (popupMapMenu.isShowing()) {
                                        popupMapMenu.dismiss();
                                        touchWrapper.setVisibility(View.GONE);
                                        btnOpenPopup.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.floating_action_menu_button_color)));
                                        isButtonMenuClick = false;
                                    } else {
                                        btnOpenPopup.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.floating_action_button_color)));
                                        isButtonMenuClick = true;
                                    }
                                    return true;
                                }
                                if (isStartTraking) {
                                    Log.e(TAG, "menuEndHikeLayout isStartTraking True ======> " + isStartTraking);
                                    showAlertHikeLostDataNotStarted(getActivity().getString(R.string.alert_navigation_home));
                                } else {
                                    Log.e(TAG, "menuEndHikeLayout isStartTraking False ======> " + isStartTraking);
                                    showAlertHikeLostDataNotStarted(getActivity().getString(R.string.alert_navigation_not_started));
                                }

                                return true;
                            } else {
                                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                                if (mListener != null) {
                                    mListener.onFragmentMapClearViewInteraction(false);
                                    mListener.onFragmentMapClearResultQuizInteraction();
                                }
                                return true;
                            }
                        default:
                            break;
                    }
                }

                return false;
            }
        });
    }

    /**
     * Collapses the profile section (arrow down, track progress and detail hidden) while
     * isProgressProfileBtnClicked is false and sets the flag; the next call expands it again.
     * onProgressionProfileDetailBtnClick shares the flag with the same behaviour.
     */
    void onProgressionProfileLayoutClick(){
        if (!isProgressProfileBtnClicked) {
            progressionProfileDetailImg.setImageDrawable(getResources().getDrawable(R.drawable.arrow_down));
            progressionProfileDetailImg.setColorFilter(getResources().getColor(R.color.sdk_progress_view_arrow_down_tint_color));
            isProgressProfileBtnClicked = true;
            progressionTrackProgresLayout.setVisibility(View.GONE);
            progressionDetailLayout.setVisibility(View.GONE);
        } else {
            progressionProfileDetailImg.setImageDrawable(getResources().getDrawable(R.drawable.arrow_up));
            progressionProfileDetailImg.setColorFilter(getResources().getColor(R.color.sdk_progress_view_arrow_down_tint_color));
            isProgressProfileBtnClicked = false;
            progressionTrackProgresLayout.setVisibility(View.VISIBLE);
            progressionDetailLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * While isListPoiBtnClicked is false this expands the POI list: arrow up, list shown only when
     * poiList has entries, counter shown, flag set. The next call hides both.
     * onProgressionPointsDetailBtnClick flips the same flag.
     */
    void onProgressionPointLayoutClick() {
        if (!isListPoiBtnClicked) {
            progressionPointsDetailImg.setImageDrawable(getResources().getDrawable(R.drawable.arrow_up));
            progressionProfileDetailImg.setColorFilter(getResources().getColor(R.color.sdk_progress_view_arrow_down_tint_color));
            isListPoiBtnClicked = true;
            if (poiList != null) {
                if (!poiList.isEmpty())
                    progressionPointsListLayout.setVisibility(View.VISIBLE);
            }
            progressionPointsValues.setVisibility(View.VISIBLE);
        } else {
            progressionPointsDetailImg.setImageDrawable(getResources().getDrawable(R.drawable.arrow_down));
            progressionProfileDetailImg.setColorFilter(getResources().getColor(R.color.sdk_progress_view_arrow_down_tint_color));
            isListPoiBtnClicked = false;
            progressionPointsListLayout.setVisibility(View.GONE);
            progressionPointsValues.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the suggestion mail only when an address is set.
     */
    void onSuggestionToolbarLayoutClick() {
        if (null != suggestionMail) {
            if (!suggestionMail.isEmpty())
                suggestionHike(suggestionMail);
        }
    }

    /**
     * Same result as the back key closing the partner card.
     */
    void onCloseButtonPartenerClick(){
        itemLayoutPartener.setVisibility(View.GONE);
    }

    /**
     * While isListPoiBtnClicked is false this collapses the POI list and counter with the arrow
     * down, then sets the flag. Otherwise it expands them, showing the list only when poiList has
     * entries.
     */
    void onProgressionPointsDetailBtnClick(){
        if (!isListPoiBtnClicked) {
            progressionPointsDetailImg.setImageDrawable(getResources().getDrawable(R.drawable.arrow_down));
            progressionProfileDetailImg.setColorFilter(getResources().getColor(R.color.sdk_progress_view_arrow_down_tint_color));
            isListPoiBtnClicked = true;
            progressionPointsListLayout.setVisibility(View.GONE);
            progressionPointsValues.setVisibility(View.GONE);
        } else {
            progressionPointsDetailImg.setImageDrawable(getResources().getDrawable(R.drawable.arrow_up));
            progressionProfileDetailImg.setColorFilter(getResources().getColor(R.color.sdk_progress_view_arrow_down_tint_color));
            isListPoiBtnClicked = false;
            if (poiList != null) {
                if (!poiList.isEmpty())
                    progressionPointsListLayout.setVisibility(View.VISIBLE);
            }
            progressionPointsValues.setVisibility(View.VISIBLE);
        }
    }

    void onProgressionProfileDetailBtnClick(){
        if (!isProgressProfileBtnClicked) {
            progressionProfileDetailImg.setImageDrawable(getResources().getDrawable(R.drawable.arrow_down));
            progressionProfileDetailImg.setColorFilter(getResources().getColor(R.color.sdk_progress_view_arrow_down_tint_color));
            isProgressProfileBtnClicked = true;
            progressionTrackProgresLayout.setVisibility(View.GONE);
            progressionDetailLayout.setVisibility(View.GONE);
        } else {
            progressionProfileDetailImg.setImageDrawable(getResources().getDrawable(R.drawable.arrow_up));
            progressionProfileDetailImg.setColorFilter(getResources().getColor(R.color.sdk_progress_view_arrow_down_tint_color));
            isProgressProfileBtnClicked = false;
            progressionTrackProgresLayout.setVisibility(View.VISIBLE);
            progressionDetailLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Closes the progress panel and resets the POI toolbar icon and flag, as the back key does.
     */
    void onProgressionCloseBtnClick(){
        poiButton.setImageDrawable(getResources().getDrawable(R.drawable.tab_bar_icon_poi_map));
        isButtonPoiToolbarClicked = false;
        progressionContainer.setVisibility(View.GONE);
    }

    /**
     * Each star handler fills stars one to n with the yellow image, greys the rest and sets note
     * to n, here 5. Once a star is tapped note stays between 1 and 5, so it no longer reads as "no
     * rating".
     */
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

    void onStarTwoClick(){
        starOne.setImageDrawable(getResources().getDrawable(R.drawable.etoilejaune));
        starTwo.setImageDrawable(getResources().getDrawable(R.drawable.etoilejaune));
        starThree.setImageDrawable(getResources().getDrawable(R.drawable.etoilegrise));
        starFour.setImageDrawable(getResources().getDrawable(R.drawable.etoilegrise));
        starFive.setImageDrawable(getResources().getDrawable(R.drawable.etoilegrise));
        note = 2;
    }

    /**
     * The lowest rating: one yellow star and note 1.
     */
    void onStarOneClick(){
        starOne.setImageDrawable(getResources().getDrawable(R.drawable.etoilejaune));
        starTwo.setImageDrawable(getResources().getDrawable(R.drawable.etoilegrise));
        starThree.setImageDrawable(getResources().getDrawable(R.drawable.etoilegrise));
        starFour.setImageDrawable(getResources().getDrawable(R.drawable.etoilegrise));
        starFive.setImageDrawable(getResources().getDrawable(R.drawable.etoilegrise));
        note = 1;
    }

    /**
     * Closes the share list when it is open; a tap while it is closed does nothing.
     */
    void onTouchWrapperShareClick(){
        if (isButtonShareClick) {
            listShare.setVisibility(View.GONE);
            touchWrapperShare.setVisibility(View.GONE);
            isButtonShareClick = false;
        }
    }

    /**
     * The cover is visible while the popup is shown, so a tap normally dismisses it and resets the
     * tint and flag.
     */
    void onTouchWrapperClick() {
        if (popupMapMenu.isShowing()) {
            popupMapMenu.dismiss();
            touchWrapper.setVisibility(View.GONE);
            btnOpenPopup.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.floating_action_menu_button_color)));
            isButtonMenuClick = false;
        } else
        {
            btnOpenPopup.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.floating_action_button_color)));
            isButtonMenuClick = true;
        }
    }

    /**
     * Flips the menu tint and flag, then shows or dismisses the popup. It opens below
     * btnOpenPopup, shifted left by 120 dp less half the button width: at density 3 with a 168 px
     * button that is −360 + 84 = −276 px, and 5 px down. Opening it also hides the SOS panel.
     */
    void onMenuClick() {
        if (isButtonMenuClick) {
            btnOpenPopup.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.floating_action_menu_button_color)));
            isButtonMenuClick = false;
            touchWrapper.setVisibility(View.GONE);
        } else
        {
            btnOpenPopup.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.floating_action_button_color)));
            isButtonMenuClick = true;
        }

        if (popupMapMenu.isShowing()) {

            popupMapMenu.dismiss();
            touchWrapper.setVisibility(View.GONE);

        } else
        {
            int pxToDip = MpGeneralScreenHelper.convertToPx(120, mContext);
            popupMapMenu.showAsDropDown(btnOpenPopup, -pxToDip + btnOpenPopup.getWidth() / 2, 5);
            touchWrapper.setVisibility(View.VISIBLE);
            if (sosWebViewContainer.getVisibility() == View.VISIBLE) {
                sosWebViewContainer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Gestion du bouton terminer
     */

    void onEndButtonClick() {

        // Sends the finish event. Without a rating and with an empty comment it leaves at once;
        // otherwise it sends the rating and review events and posts the evaluation, which leaves
        // after the response or right away for an anonymous user.
        String[] stringTracking = getActivity().getResources().getStringArray(R.array.clic_sur_terminer_3d);

        MpSdkNavigationInteraction.getINSTANCE()
                .getSdkNavigationInteractionListener()
                .onSendTrackEventAnalytics(stringTracking[0], stringTracking[1], stringTracking[2]);
        if (note == 0 && editTextComment.getText().toString().equals("")) {
            openTrackDetailFromMap();
            getActivity().onBackPressed();
        } else
        {
            String[] stringTracking2 = getActivity().getResources().getStringArray(R.array.note);
            MpSdkNavigationInteraction.getINSTANCE()
                    .getSdkNavigationInteractionListener()
                    .onSendTrackEventAnalytics(stringTracking2[0], stringTracking2[1], stringTracking2[2]);

            String[] stringTracking3 = getActivity().getResources().getStringArray(R.array.avis_parcours);
            MpSdkNavigationInteraction.getINSTANCE()
                    .getSdkNavigationInteractionListener()
                    .onSendTrackEventAnalytics(stringTracking3[0], stringTracking3[1], stringTracking3[2]);
            sendApiEndOfHike();
        }


    }


    /**
     * Shows the progress panel on each call, refreshes the distances and arrival time and shows
     * "passed/total", such as "3/8" for three of eight POIs. Only the toolbar icon and flag
     * toggle; the panel is closed by the close button or the back key.
     */
    void onPoiToolbarTayoutClick() {

        progressionContainer.setVisibility(View.VISIBLE);
        // updateMyprogress parses the percent text and reads the track length, so the progress
        // texts and track must be in place.
        updateMyprogress();
        poiSelected = 0;
        if (poiList != null) {
            for (int i = 0; i < poiList.size(); i++) {
                if (poiList.get(i).isPassed()) {
                    poiSelected++;
                }
            }
        }

        if (poiList != null) {
            progressionPointsValues.setText(poiSelected + "/" + poiList.size());
        } else
            progressionPointsValues.setText("0/0");

        if (poiListAdapter != null) {
            poiListAdapter.notifyDataSetChanged();
        }
        if (!isButtonPoiToolbarClicked) {
            poiButton.setImageDrawable(getResources().getDrawable(R.drawable.tab_bar_icon_poi_select_map));
            isButtonPoiToolbarClicked = true;

        } else
        {

            poiButton.setImageDrawable(getResources().getDrawable(R.drawable.tab_bar_icon_poi_map));
            isButtonPoiToolbarClicked = false;
        }

        MpSdkNavigationInteraction.getINSTANCE().getSdkNavigationInteractionListener().onSendTrackScreenViewAnalytics(getActivity()
                .getResources().getString(R.string.analytics_screen_progression_parcours_3d));
    }

    /**
     * Pausing stops the chronometer, adds the running segment (now minus the base) to
     * timeElapsedGlobal, stops automatic POI opening and turns off orientation; ten minutes of
     * running add 600000 ms. Resuming restarts the chronometer with its base reset to now, so the
     * next segment counts from zero, and turns orientation back on.
     */
    void onPlayToolbarLayoutClick() {

        if (!isButtonPlayToolbarClicked) {

            if (chronometerPersist != null) {
                chronometerPersist.pauseChronometer();
                timeElapsedGlobal += (SystemClock.elapsedRealtime() - progressionTimeElapsedValue.getBase());
            }
            playPauseButton.setImageDrawable(getResources().getDrawable(R.drawable.btn_play_map));
            isButtonPlayToolbarClicked = true;
            isGpsEnabled = true;
            MpApplicationStaticValues.IS_GPS_ENABLE = false;
            if (isOrientationActivated) {
                isSonsorActivate = false;
                isOrientationActivated = false;
                mapToolbarIcon.setImageResource(R.drawable.icon_geolocaliser_map);
            }

        } else
        {
            if (chronometerPersist != null) {
                chronometerPersist.resumeState();
                chronometerPersist.startChronometer();
                progressionTimeElapsedValue.setBase(SystemClock.elapsedRealtime());
            }
            playPauseButton.setImageDrawable(getResources().getDrawable(R.drawable.btn_pause_map));
            isButtonPlayToolbarClicked = false;
            isGpsEnabled = false;
            MpApplicationStaticValues.IS_GPS_ENABLE = true;
            isSonsorActivate = true;
            isOrientationActivated = true;
            mapToolbarIcon.setImageResource(R.drawable.icon_geolocaliser_map_select);
        }
    }

    /**
     * Hides or shows the bottom toolbar and switches the icon to match.
     */
    void onFullScreenButtonClick() {

        if (!isFullScreenButtonClicked) {
            buttomLayout.setVisibility(View.GONE);
            fullScreenButton.setImageDrawable(getResources().getDrawable(R.drawable.icon_full_screen_exit_map));
            isFullScreenButtonClicked = true;
        } else
        {
            buttomLayout.setVisibility(View.VISIBLE);
            fullScreenButton.setImageDrawable(getResources().getDrawable(R.drawable.icon_full_screen_map));
            isFullScreenButtonClicked = false;
        }
    }

    /**
     * Switching orientation off installs the listener that swallows scrolls; switching it on
     * installs the identify listener. isSonsorActivate follows the switch, so update3DCamera turns
     * the camera only while it is on.
     */
    void onMapButtonClick() {

        if (isOrientationActivated) {
            mapToolbarIcon.setImageResource(R.drawable.icon_geolocaliser_map);
            isOrientationActivated = false;
            isSonsorActivate = false;
            manageSceneViewListener(true);
        } else
        {
            mapToolbarIcon.setImageResource(R.drawable.icon_geolocaliser_map_select);
            isOrientationActivated = true;
            isSonsorActivate = true;

            manageSceneViewListener(false);
        }
    }


    /**
     * Opens the SOS panel with the position in degrees. Without a locked position it takes a new
     * fix, reading index 0 as latitude, 1 as longitude and 3 as accuracy, and colours the
     * indicator: under 50 green, under 100 orange, otherwise red, so 72 shows orange. A locked
     * position reuses the saved coordinates and leaves the accuracy row as it was.
     */
    void onSosToolbarLayoutClick() {


        configVisibilitySos(isTravelApplication);

        double latitude;
        double longitude;
        if (!isLocationSaved) {
            double[] latlong = MpGpsLocationHelper.getGPS(mContext);
            latitude = latlong[0];
            longitude = latlong[1];
            int gpsAccuracy = (int) latlong[3];

            // Set accuracy
            sosIndicatorTitle.setText(String.format(getString(R.string.sos_accurency), gpsAccuracy + ""));
            if (gpsAccuracy < 50) {
                sosIndicator.setBackgroundResource(R.drawable.poi_vert_sos);
                sosIndicatorTitle.setTextColor(getResources().getColor(R.color.sos_first_base_color));
            } else if (gpsAccuracy < 100) {
                sosIndicator.setBackgroundResource(R.drawable.poi_orange_sos);
                sosIndicatorTitle.setTextColor(getResources().getColor(R.color.primaryColor));
            } else
            {
                sosIndicator.setBackgroundResource(R.drawable.poi_rouge_sos);
                sosIndicatorTitle.setTextColor(getResources().getColor(R.color.sos_second_base_color));
            }
        } else
        {
            latitude = savedLatitude;
            longitude = savedLongitude;
        }

        NumberFormat nf = NumberFormat.getInstance(Locale.US);
        nf.setMinimumFractionDigits(6);
        nf.setMaximumFractionDigits(6);

        // A value of exactly 0 gets "S" or "W", because the test is strictly positive.
        String latLabel = latitude > 0 ? "N" : "S";
        String lonLabel = longitude > 0 ? "E" : "W";
        String lat = nf.format(Math.abs(latitude));
        String lon = String.format("%s %s", lonLabel, nf.format(Math.abs(longitude)));

        // Six fixed decimals with a comma: 48.85837 and 2.294481 become "N 48,858370" and "E
        // 2,294481".
        lat = String.format("%s %s", latLabel, lat).replace(".", ",");
        lon = lon.replace(".", ",");

        gpsLatitude.setText("" + lat);
        gpsLongitude.setText("" + lon);
        sosWebViewContainer.setVisibility(View.VISIBLE);

        MpSdkNavigationInteraction.getINSTANCE().getSdkNavigationInteractionListener().onSendTrackScreenViewAnalytics(getActivity().getResources().getString(R.string.analytics_screen_sos_3d));

        if (!isButtonSosToolbarClicked) {

            sosButton.setImageDrawable(getResources().getDrawable(R.drawable.tab_bar_icon_sos_select_map));
            isButtonSosToolbarClicked = true;

        } else
        {
            sosButton.setImageDrawable(getResources().getDrawable(R.drawable.tab_bar_icon_sos_map));
            isButtonSosToolbarClicked = false;
        }
    }


    /**
     * Hides the SOS panel and resets its toolbar icon and flag.
     */
    void onSosWebViewCloseBntClick() {

        sosWebViewContainer.setVisibility(View.GONE);
        sosButton.setImageDrawable(getResources().getDrawable(R.drawable.tab_bar_icon_sos_map));
        isButtonSosToolbarClicked = false;
    }

    /**
     * Sends the lock event, then unlocks, or locks the position of a new fix. The next opening of
     * the SOS panel shows the locked coordinates.
     */
    void onBtnLockPositiontClick() {

        String[] stringTracking = getActivity().getResources().getStringArray(R.array.Verrouiller_ma_position_3d);

        MpSdkNavigationInteraction.getINSTANCE()
                .getSdkNavigationInteractionListener()
                .onSendTrackEventAnalytics(stringTracking[0], stringTracking[1], stringTracking[2]);
        if (isLocationSaved) {
            sosLockBtn.setText(getString(R.string.sos_lock_position));
            isLocationSaved = false;
        } else
        {
            double latLong[] = MpGpsLocationHelper.getGPS(mContext);
            savedLatitude = latLong[0];
            savedLongitude = latLong[1];
            sosLockBtn.setText(getString(R.string.sos_unlock_position));
            isLocationSaved = true;
        }
    }

    /**
     * The security text is read as HTML; a null value is not checked here.
     */
    void onBtnInfoClick() {

        new AlertDialog.Builder(mContext).setTitle(R.string.sos_information)
                .setMessage(Html.fromHtml(securityInformation)).setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();

    }

    /**
     * Sends the SMS event, then builds a message with the track name and a map link from the
     * coordinates shown in the SOS panel, so the panel must have been filled first.
     */
    void onBtnSharePositionClick() {

        String[] stringTracking = getActivity().getResources().getStringArray(R.array.Envoyer_ma_position_par_SMS_3d);
        MpSdkNavigationInteraction.getINSTANCE()
                .getSdkNavigationInteractionListener()
                .onSendTrackEventAnalytics(stringTracking[0], stringTracking[1], stringTracking[2]);

        if (track != null) {
            // the displayed coordinates use a decimal comma, the map link needs a decimal point
            String location = gpsLongitude.getText().toString().substring(2, gpsLongitude.getText().length()).replace(",", ".");
            // substring(2) removes the "N " or "E " prefix, and the comma turns back into a point:
            // "N 48,858370" becomes "48.858370". The link takes latitude, then longitude.
            location = "http://maps.google.com/maps?q=loc:" + gpsLatitude.getText().toString().substring(2, gpsLatitude.getText().length()).replace(",", ".") + "," + location;
            String message = mContext.getResources().getString(R.string.sms_content_1) + " " + track.getName() + " " +
                    mContext.getResources().getString(R.string.sms_content_3) + " " + location;
            MpSosUtils.sendSosMessage(mContext, message);
        }
    }

    /**
     * Fills the country spinner with the country names, selects the default country from the
     * resources and then the index saved for this travel, if one exists and differs. Each
     * selection rewrites the call button with that country's number.
     */
    private void initSosCountryAdapter() {
        countrySpn = (Spinner) view.findViewById(R.id.pays_spn);

        List<String> countryNameList = Linq.stream(countryList)
                .select(Mp3DSosCountrySelector.getInstance())
                .toList();

        int index = countryNameList.indexOf(getResources().getString(R.string.default_Country_Name));
        ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(mContext, R.layout.mp_spinner_item, countryNameList);
        spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        countrySpn.setAdapter(spinnerArrayAdapter);
        countrySpn.setSelection(index);
        // -1 from the manager means that no country was saved for this travel.
        int saved = MpSOSManager.getINSTANCE(mContext).retrieveSosCountryFromShared(track.getTravelId());
        if (saved != index && saved != -1) {
            countrySpn.setSelection(saved);
        }
        countrySpn.setOnItemSelectedListener(
                new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                        String country = parentView.getItemAtPosition(position).toString();

                        // getEmergencyNumberByCountry also saves the chosen index, so each
                        // selection is remembered for the travel.
                        sosCallBtn.setText(mContext.getString(R.string.sos_call_allibert) + " " + getEmergencyNumberByCountry(country));
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parentView) {
                    }

                });
    }

    /**
     * Takes the first country whose name matches, ignoring case, saves its index for the current
     * travel and returns its emergency number.
     */
    private String getEmergencyNumberByCountry(String country) {
        MpSosCountry sosCountry = (MpSosCountry) Linq.stream(countryList)
                .where(Mp3DEmergencyCountryPredicate.create(country))
                .first();

        MpSOSManager.getINSTANCE(mContext).saveIndexSosCountryInShared(countryList.indexOf(sosCountry), track.getTravelId());
        return sosCountry.getEmergencyNumber();
    }

    // The name listed in the SOS spinner (Mp3DSosCountrySelector).
    static String sosCountrySelect(MpSosCountry country) {
        return country.getCountryName();
    }

    // Case-insensitive match on the country name (Mp3DEmergencyCountryPredicate).
    static boolean matchEmergencyCountry(String countryName, MpSosCountry country) {
        return country.getCountryName().equalsIgnoreCase(countryName);
    }

    /**
     * Sends the call event. In the travel app the number is cut from the button text after the
     * label and a space: with label "Call", "Call 112" gives "112". Otherwise 112 is dialled. The
     * call goes through the host.
     */
    void onBtnCallClick() {

        String[] stringTracking = getActivity().getResources().getStringArray(R.array.Appeler_le_112_3d);
        MpSdkNavigationInteraction.getINSTANCE()
                .getSdkNavigationInteractionListener()
                .onSendTrackEventAnalytics(stringTracking[0], stringTracking[1], stringTracking[2]);
        String emergencyNumber = sosCallBtn.getText().toString();
        if (isTravelApplication) {
            // Depends on the button text being exactly the label, a space and the number, as
            // written by the country listener.
            callPartner(emergencyNumber.substring(mContext.getString(R.string.sos_call_allibert).length() + 1));
        } else
        {
            callPartner("112");
        }
    }

    /**
     * Only asks the host to clear the quiz result; leaving the screen is done by the callers
     * through onBackPressed.
     */
    public void openTrackDetailFromMap() {
        if (mListener != null) {
            mListener.onFragmentMapClearResultQuizInteraction();
        }
    }


    /**
     * Affichier une vue details d'un poi
     *
     * @param idPoi     identifiant du poi
     * @param fromImage distinguer l'ajout d'un poi à partir d'un menu ou d'un image sur la map
     */
    public void showPoiDetails(int idPoi, boolean fromImage, final boolean showWebViewAfterSelectPoi) {
        // Marks the POI passed, refreshes the counter and hands its detail orders to the host.
        // ISSHOWEBVIEW records whether the progress panel was hidden. Speech stops and the popup
        // view is disabled first. The id must match an entry of poiList, because the details are
        // read from that entry.
        boolean ISSHOWEBVIEW = progressionContainer.getVisibility() == View.GONE;

        Log.e("showPoiDetails", String.valueOf(true));

        if (ttsManager != null) {
            ttsManager.shutDown();

        }

        popupView.setEnabled(false);

        String title = "";
        for (int i = 0; i < poiList.size(); i++) {
            if (poiList.get(i).getIdPoi() == idPoi) {
                poiList.get(i).setPassed(true);
            }

        }
        if (poiListAdapter != null) {
            poiListAdapter.notifyDataSetChanged();
        }

        int poiPassedCount = 0;
        if (poiList != null) {
            for (int i = 0; i < poiList.size(); i++) {
                if (poiList.get(i).isPassed()) {
                    poiPassedCount++;
                }
            }
        }
        if (poiList != null)
            progressionPointsValues.setText(poiPassedCount + "/" + poiList.size());
        else
            progressionPointsValues.setText("0/0");

        if (track != null) {
            // This local shadows the field; the loop still goes through this.poiList.
            MpPoiList poiList = null;
            for (MpPoiList poiNumber : this.poiList) {
                if (poiNumber.getIdPoi() == idPoi) {

                    title = poiNumber.getTitle();
                    poiList = poiNumber;
                    break;

                }
            }
            // An already open POI or image fragment is closed by the host before the new one
            // opens.
            if (MpMapFunctions.getNameFragmentOnBack((AppCompatActivity) getActivity()).equals(MpPoiFragment.class.getName()) ||
                    MpMapFunctions.getNameFragmentOnBack((AppCompatActivity) getActivity()).equals(MpImageFullFragment.class.getName())) {
                mListener.onFragmentMapClearViewInteraction(true);
            }
            // Points the track picture at the "thumb_list.jpg" file in the track's data folder
            // before passing it on.
            track.setPictureUrl(MpTracksZippedFileHelper.getDataContentPath(track.getTravelId(), track.getReference(), "thumb_list.jpg"));

            if (mListener != null) {
                mListener.onFragmentMapCreateNativeFragmentInteraction(poiList.getPoiItemDetailOrders(), track.getTravelId()
                        , track.getReference(), track.getPictureUrl(), title, showWebViewAfterSelectPoi, isAutocloseEnabled, fromImage, ISSHOWEBVIEW);
            }
        }

    }

    /**
     * Orienter le map selon le bearigToNorth calculer
     */
    private void update3DCamera(float bearing, LatLng userLocation) {
        // Builds a look-at camera on the current camera position at distance 0 with heading set to
        // the bearing, and pitch and roll at 0, so only the direction of view changes.
        if (isSonsorActivate) {

            Camera camera = new Camera(sceneView.getCurrentViewpointCamera().getLocation(), 0, bearing, 0, 0);
            sceneView.setViewpointCameraAsync(camera);
        }
    }


    /**
     * Base distance plus the Z of the last covered point: Z 850 gives 1000, and an empty list
     * gives 150.
     */
    public double geCameratDistance(){
        if (mCorrectWayPoints == null || mCorrectWayPoints.isEmpty()) {
            return this.mDefaultCameraDistance;
        }
        return this.mDefaultCameraDistance + this.mCorrectWayPoints.get(this.mCorrectWayPoints.size() - 1).getZ();
    }


    /**
     * When the Google Maps package is installed, it opens the direction dialog with "lat" and
     * "long" arguments. Otherwise it offers to open the Maps page in the Play Store.
     */
    final void showGpsNavigationDialog(Double Lat,Double lon)
    {
        if (isGoogleMapsInstalled()) {

            Log.i("isGoogleMapsInstalled", "true");

            FragmentManager fm = fragmentManager;

            MpGoogleDirectionDialogFragment googleDirectionDialogFragment = new MpGoogleDirectionDialogFragment();
            Bundle args = new Bundle();
            args.putDouble("lat",Lat);
            args.putDouble("long",lon);
            googleDirectionDialogFragment.setArguments(args);
            googleDirectionDialogFragment.show(fm,"");
        }
        else
        {

            Log.i("isGoogleMapsInstalled", "false");

            new MaterialDialog.Builder(mContext)
                    .title(mContext.getString(R.string.app_name))
                    .content(mContext.getString(R.string.install_google_map))
                    .positiveText(R.string.ok)
                    .onPositive(new MaterialDialog.SingleButtonCallback()
                    {
                        @Override
                        public void onClick(@NonNull final MaterialDialog dialog,@NonNull final DialogAction which)
                        {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.apps.maps"));
                            mContext.startActivity(intent);
                            dialog.dismiss();
                        }
                    }).show();
        }
    }



    /**
     * Sets the list height to the sum of all measured rows plus the dividers, so the list can sit
     * inside the scroll view: four 120 px rows with 2 px dividers give 480 + 2 × 3 = 486. It also
     * installs the row click handler.
     */
    public void setListViewHeightBasedOnChildren(ListView listView) {

        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0; i < listAdapter.getCount(); i++) {
            View view = listAdapter.getView(i, null, listView);

            view.measure(0, 0);
            totalHeight = totalHeight + view.getMeasuredHeight();

        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // count − 1 dividers, because there is none after the last row.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));

        listView.setLayoutParams(params);  
        listView.requestLayout();
        listView.invalidate();
        // A row tap marks its POI passed and opens its details, unless a POI or image fragment is
        // already on top. Types 1, 4, 6 and 7 open with the third argument true and other types
        // with false; analytics events are sent for the types matched inside.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Log.e("onItemClick","true");


                if( (((!MpMapFunctions.getNameFragmentOnBack((AppCompatActivity) getActivity()).equals(MpPoiFragment.class.getName())) ) && (!MpMapFunctions.getNameFragmentOnBack((AppCompatActivity) getActivity()).equals(MpImageFullFragment.class.getName())) )){
                    // The row position is used as the index into poiList, which is the list the
                    // adapter shows.
                    int idPoi = poiList.get(position).getIdPoi() ;
                    poiList.get(position).setPassed(true);
                    // is POI or DIRECTION
                    if(poiList.get(position).getTypePoi() ==  1 || poiList.get(position).getTypePoi() ==  4 || poiList.get(position).getTypePoi() ==  6 || poiList.get(position).getTypePoi() ==  7 ){

                        if(poiList.get(position).getTypePoi() == 1){
                            String[] AnaltyticsInfo = getActivity().getResources().getStringArray(R.array.POI_Direction_3d);
                            MpSdkNavigationInteraction.getINSTANCE().getSdkNavigationInteractionListener().onSendTrackEventAnalytics(AnaltyticsInfo[0],AnaltyticsInfo[1], AnaltyticsInfo[2]);
                        }
                        if(poiList.get(position).getTypePoi() == 3){
                            String[] AnaltyticsInfo = getActivity().getResources().getStringArray(R.array.POI_Histoire_3d);
                            MpSdkNavigationInteraction.getINSTANCE().getSdkNavigationInteractionListener().onSendTrackEventAnalytics(AnaltyticsInfo[0],AnaltyticsInfo[1], AnaltyticsInfo[2]);

                        }
                        if(poiList.get(position).getTypePoi() == 0){
                            String[] AnaltyticsInfo = getActivity().getResources().getStringArray(R.array.POI_Nature_3d);
                            MpSdkNavigationInteraction.getINSTANCE().getSdkNavigationInteractionListener().onSendTrackEventAnalytics(AnaltyticsInfo[0],AnaltyticsInfo[1], AnaltyticsInfo[2]);

                        }
                        if(poiList.get(position).getTypePoi() == 4){
                            String[] AnaltyticsInfo = getActivity().getResources().getStringArray(R.array.POI_Danger_3d);
                            MpSdkNavigationInteraction.getINSTANCE().getSdkNavigationInteractionListener().onSendTrackEventAnalytics(AnaltyticsInfo[0],AnaltyticsInfo[1], AnaltyticsInfo[2]);

                        }
                        if(poiList.get(position).getTypePoi() == 8){
                            String[] AnaltyticsInfo = getActivity().getResources().getStringArray(R.array.POI_Panorama_3d);
                            MpSdkNavigationInteraction.getINSTANCE().getSdkNavigationInteractionListener().onSendTrackEventAnalytics(AnaltyticsInfo[0],AnaltyticsInfo[1], AnaltyticsInfo[2]);

                        }
                        if(poiList.get(position).getTypePoi() == 5){
                            String[] AnaltyticsInfo = getActivity().getResources().getStringArray(R.array.POI_Infos_pratiques_3d);
                            MpSdkNavigationInteraction.getINSTANCE().getSdkNavigationInteractionListener().onSendTrackEventAnalytics(AnaltyticsInfo[0],AnaltyticsInfo[1], AnaltyticsInfo[2]);

                        }
                        showPoiDetails(idPoi,false,true);
                        Log.e("isPoiDirection","true");
                    }
                    else
                    {
                        showPoiDetails(idPoi,false,false);
                        Log.e("isPoiDirection","false");
                    }
                }

            }
        });



    }

    private void updateMyprogress(){


        // Arrival clock from the remaining minutes that updateTimer last computed.
        timeRested =  minToHoursAndMinutes(remainigTime);
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressionArrivingTimeValue.setText(timeRested);
                progressionArrivingTimeValue.invalidate();
                progressionArrivingTimeValue.requestLayout();
            }


        });



        // The percent shown by the text progress, such as "40%" becoming "40"; Integer.valueOf
        // below needs it to be numeric.
        poucentProgress = trackPourcentTextView.getText().toString().replace("%", "").trim();

        String kmrest= "";
        NumberFormat format = new DecimalFormat("#0.0");
        format.setRoundingMode(RoundingMode.DOWN);
        // With a length of 0 both distance texts stay empty rather than showing 0.
        if( track.getLengthInMetres() !=0){
            double distance =(double) track.getLengthInMetres();
            distance = distance/1000;
            // Remaining km = km × (100 − p) / 100, rounded down to one decimal: 12500 m at 40%
            // gives 7.5, shown as "7,5".
            if( Integer.valueOf(poucentProgress) !=0) distance = distance*(100-Integer.valueOf(poucentProgress))/100;
            kmrest = format.format(distance).replace(".", ",");
            // drop a trailing ",0"
            for(int i=0;i< kmrest.length();i++)
            {
                // A ",0" ending is cut off, so "8,0" becomes "8".
                if(kmrest.charAt(i)==',') {
                    String endWith = kmrest.substring(i + 1, i + 2);
                    if (endWith.equals("0"))
                        kmrest = kmrest.substring(0, i);
                }
            }
        }
        if(kmrest != null) kmhikee =  kmrest; else kmhikee = "0";

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressionKmRestantValue.setText(kmhikee);
                progressionKmRestantValue.invalidate();
                progressionKmRestantValue.requestLayout();
            }


        });


        // value of km Progress
        String value= "";
        NumberFormat format1 = new DecimalFormat("#0.0");
        format1.setRoundingMode(RoundingMode.DOWN);
        if( track.getLengthInMetres() !=0) {
            double distance = (double) track.getLengthInMetres();
            distance = distance / 1000;
            // Walked km = km × p / 100, rounded down: 12500 m at 40% gives 5.0, shown as "5". At
            // 0% it is 0.
            if (Integer.valueOf(poucentProgress) != 0) distance = distance * (Integer.valueOf(poucentProgress)) / 100;
            else distance = 0;
            value = format1.format(distance).replace(".", ",");
            // drop a trailing ",0"
            for (int i = 0; i < value.length(); i++) {
                if (value.charAt(i) == ',') {
                    String endWith = value.substring(i + 1, i + 2);
                    if (endWith.equals("0"))
                        value = value.substring(0, i);
                }
            }
        }
        if(value != null) kmhikeValue =  value; else kmhikeValue = "0";

        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                progressionKmHikeValue.setText(kmhikeValue);
                progressionKmHikeValue.invalidate();
                progressionKmHikeValue.requestLayout();
            }


        });

        // quizz
        Log.e("updateMyprogress",kmhikee);
        Log.e("updateMyprogress",kmhikeValue);
        // Quiz text: "-1" means that no result has arrived.
        progressQuizzValueTextview.setText(resultatQuizzFinale+mContext.getResources().getString(R.string.quizz_resultat));

    }



    /**
     * Adds the minutes to the current time of day and wraps the hour once past 24. Minutes are
     * padded to two digits and hours are not. For example, 14:50 plus 90.4 gives minute 980, shown
     * as "16:20", and 23:30 plus 45 gives 24:15, shown as "0:15".
     */
    private String minToHoursAndMinutes(double time){
        // Récupère la date avec l'heure actuel
        Long now = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat("hh:mm");
        sdf.format(now);
        //On récupère un calendar
        Calendar calendar = null;
        int mHour = 0;
        int mMinute = 0;
        try {
             calendar = Calendar.getInstance();
            mHour = calendar.get(Calendar.HOUR_OF_DAY);
            mMinute = calendar.get(Calendar.MINUTE);
        }catch (Exception e){
        }
        //On rajoute l'heure souhaitée
        int currentHour = (int) (mHour * 60 + mMinute + time);
        // Whole hours and the leftover minutes of the minute count; fractions were dropped by the
        // int cast above.
        int hoursResult = currentHour / 60;
        int minutesResult = currentHour - hoursResult * 60;

        // Only one day is removed, so more than 48 hours ahead would still show 24 or more.
        if (hoursResult >= 24) hoursResult  = hoursResult-24;


        String returnedResult;
        // An exact hour is shown as "h:00".
        if (minutesResult == 0) {
            returnedResult = hoursResult + ":00";
        } else {
            String minutes="00";

            if(minutesResult < 10 && minutesResult!=0)
                minutes = "0"+minutesResult;
            else
                minutes = minutesResult+"";


            if(hoursResult<10 && hoursResult!=0)
                returnedResult = hoursResult +":"+minutes;
            else
                returnedResult = hoursResult +":"+minutes;

        }

        return returnedResult;
    }

    //for Partener cell view type=2
    final void showPartenerDetail(final  MpPartners partner)
    {
        // Shows the partner card for any non-null partner; only cell type 2 fills it. Empty fields
        // are hidden, the guide button needs both coordinates non-zero, and the phone, mail,
        // website and guide taps start the matching intents. A null partner hides the card.
        itemLayoutPartener.setVisibility(View.VISIBLE);
        if(partner != null)
        {
            if(partner.getCellType() == 2){
                titledTxt.setText(partner.getName());
                titledTxt.setSelected(true);

                if( partner.getDescription()!=null && !partner.getDescription().equalsIgnoreCase("")){
                    descriptionTxt.setText(partner.getDescription());
                    descriptionTxt.setSelected(true);
                }else
                {
                    descriptionTxt.setVisibility(View.GONE);
                }

                // A coordinate of exactly 0 counts as missing, so a partner on the equator or
                // prime meridian gets no guide button.
                if(partner.getLatitude() != 0 && partner.getLongitude() != 0 )
                    guideMeTxt.setVisibility(View.VISIBLE);
                else
                    guideMeTxt.setVisibility(View.GONE);

                addressTxt.setSelected(true);

                if(partner.getAddress() != null){
                    if( partner.getAddress().equalsIgnoreCase(""))
                        addressTxt.setVisibility(View.GONE);
                    else {
                        addressTxt.setText(partner.getAddress());
                        addressTxt.setVisibility(View.VISIBLE);
                    }
                }else
                    addressTxt.setVisibility(View.GONE);


                // "postcode city" when both are set, the city alone without a postcode, and empty
                // without a city, which hides the line.
                String subAddress= "";
                if(partner.getCity() != null) {
                    if( partner.getPostCode() != null)
                        subAddress = partner.getPostCode()+" "+partner.getCity();
                    else
                         subAddress = partner.getCity();
                }
                subAddressTxt.setSelected(true);

                if(subAddress != null){
                    if( subAddress.equalsIgnoreCase(""))
                        subAddressTxt.setVisibility(View.GONE);
                    else  subAddressTxt.setVisibility(View.VISIBLE);
                    subAddressTxt.setText(subAddress);
                }else
                    subAddressTxt.setVisibility(View.GONE);

                if(partner.getPhone() != null){
                    if( partner.getPhone().equalsIgnoreCase(""))
                        numberPhoneTxt.setVisibility(View.GONE);
                    else{
                        numberPhoneTxt.setVisibility(View.VISIBLE);
                        numberPhoneTxt.setText(partner.getPhone()); }
                }else
                    numberPhoneTxt.setVisibility(View.GONE);


                if(partner.getEmail() != null){
                    if( partner.getEmail().equalsIgnoreCase(""))
                         emailTxt.setVisibility(View.GONE);
                    else  emailTxt.setVisibility(View.VISIBLE);
                }else
                    emailTxt.setVisibility(View.GONE);

                if(partner.getWebsite() != null){
                    if( partner.getWebsite().equalsIgnoreCase(""))
                        webSiteTxt.setVisibility(View.GONE);
                    else  webSiteTxt.setVisibility(View.VISIBLE);
                }else
                    webSiteTxt.setVisibility(View.GONE);

                descriptionTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });

                guideMeTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showGpsNavigationDialogPartener(partner.getLatitude(),partner.getLongitude());
                    }
                });

                numberPhoneTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callPartner(partner.getPhone());
                    }
                });

                emailTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        sendPartnerEmail(mContext,partner.getEmail());
                    }
                });

                webSiteTxt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openWebSite(partner.getWebsite());
                    }
                });

            }else if (partner.getCellType() == 3){

            }
        }
        else {
            itemLayoutPartener.setVisibility(View.GONE);
        }


    }

    /**
     * Trims the text and prefixes the http scheme when "http" appears nowhere in it, then opens it
     * with ACTION_VIEW.
     */
    public void openWebSite(String url){
        url = url.trim();
        if( !url.contains("http"))  url = "http://"+url;
        Intent urlIntent = new Intent(Intent.ACTION_VIEW, Uri.parse( url));
        mContext.startActivity(urlIntent);

    }
    /**
     * Opens a chooser for a mailto SENDTO intent addressed to the partner.
     */
    public void sendPartnerEmail(Context context, String email){
        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto",email, null));
        context.startActivity(Intent.createChooser(emailIntent, "Email"));
    }
    /**
     * Dials through the host; an exception shows the error toast, and without a host nothing
     * happens.
     */
    public void callPartner(String num){
        try {
            if (null != mListener) mListener.callPhone(num);
        } catch (Exception e) {
            Toast.makeText(mContext, mContext.getString(R.string.error_call), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Same flow as showGpsNavigationDialog, with the partner's coordinates.
     */
    private void showGpsNavigationDialogPartener(Double Lat, Double lon) {

        if (isGoogleMapsInstalled()) {
            FragmentManager fm = fragmentManager;

            MpGoogleDirectionDialogFragment googleDirectionDialogFragment = new MpGoogleDirectionDialogFragment();
            Bundle args = new Bundle();
            args.putDouble("lat", Lat);
            args.putDouble("long", lon);
            googleDirectionDialogFragment.setArguments(args);
            googleDirectionDialogFragment.show(fm, "");
        } else {

            new MaterialDialog.Builder(mContext)
                    .title(mContext.getString(R.string.app_name))
                    .content(mContext.getString(R.string.install_google_map))
                    .positiveText(R.string.ok)
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(@NonNull final MaterialDialog dialog, @NonNull final DialogAction which) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.google.android.apps.maps"));
                            mContext.startActivity(intent);
                            dialog.dismiss();
                        }
                    }).show();
        }
    }

    /**
     * True when the Maps package info can be read; NameNotFoundException means that it is not
     * installed.
     */
    public boolean isGoogleMapsInstalled()
    {
        try
        {
            Log.e("GoogleMaps", mContext.getPackageManager().getApplicationInfo("com.google.android.apps.maps", 0 ).toString());
            return true;
        }
        catch(PackageManager.NameNotFoundException e)
        {
            return false;
        }
    }



    /**
     * Builds an HTML mail to the suggestion address with the hike name, a link to its page (a
     * public page with its reference when visibility is "public", a general page otherwise) and
     * the current position as a map link, signed with the app name. track.getVisibility() must not
     * be null.
     */
    private void suggestionHike(String email) {

        //Position
        double[] gpsLocation  = MpGpsLocationHelper.getGPS(mContext);
        double lat =gpsLocation[0];
        double lon =gpsLocation[1];
        String currentPosition = lat +" , "+ lon ;

        //Parcours
        String url_to_mhikes="";
        // The hike reference goes into the link only for public hikes.
        if(track.getVisibility().equals("public"))
        {
            url_to_mhikes = "http://www.trails.example/?page=hike_description&hike="+
                    track.getReference()  ;
        } else {
            url_to_mhikes = "https://www.trails.example/parcours.html";
        }

        if(appName == null)  appName = "";
        Intent mailIntent = new Intent(Intent.ACTION_SEND);
        mailIntent.setType("message/rfc822");
        // The second setType replaces the first, so the intent is sent as "text/plain".
        mailIntent.setType("text/plain");
        mailIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        mailIntent.putExtra(Intent.EXTRA_EMAIL, new String[] {
                email
        });
        mailIntent.putExtra(Intent.EXTRA_SUBJECT, mContext.getResources().getString(R.string.suggession_label_title)+"\""+track.getName()+"\"");

        String bodyConstruction = "<p>"+mContext.getResources().getString(R.string.suggession_labes_bonjour)+" <br><br>"+"</p>";

        bodyConstruction += "<p>"+mContext.getResources().getString(R.string.suggession_labes_voulez_vous)+" <br><br>"+"</p>";
        bodyConstruction += "<p>"+mContext.getResources().getString(R.string.suggession_labes_consener)+"<a href=\""+url_to_mhikes+"\">"+"\""+track.getName()+"\""+"</a>"+"<br>";
        bodyConstruction += mContext.getResources().getString(R.string.suggession_labes_position)+" : <a href=\"https://www.google.com/maps?q="+lat+","+lon+"\">\""+currentPosition+"\""+"</a></p><br>";
        bodyConstruction += "<p><font color=\"#BFBFBF\"> "+mContext.getResources().getString(R.string.suggession_labes_rediger)+" </font></p><br>";
        bodyConstruction += "<p>"+appName+" "+mContext.getResources().getString(R.string.suggession_labes_remercie)+"</p>";

        // The body is converted from HTML into styled text before it is put in EXTRA_TEXT.
        mailIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml("<html><body>"+bodyConstruction+"</body></html>"));
        mContext.startActivity(mailIntent);
    }


    /**
     * Unless alerts are silenced, marks level 1 as running and clears the other two flags. When
     * asked, it starts the level-1 timer, which cancels the other timers.
     */
    private void updateAlertSound(boolean shouldRunThread) {

        if (!isWarningButtonClicked) {
            isRunningThread = true;
            isRunningThreadLongDistance = false;
            isRunningThreadMiddleDistance = false;
        }
        // The timer starts when shouldRunThread is true even while silenced; the callers decide
        // from the running flags.
        if (shouldRunThread)
            startRepeatingTaskAlert();
    }

    /**
     * Level-2 counterpart of updateAlertSound: same flag rule, with the middle-distance timer.
     */
    private void updateAlertSoundMiddleDistance(boolean shouldRunThread) {

        if (!isWarningButtonClicked) {
            isRunningThreadLongDistance = false;
            isRunningThreadMiddleDistance = true;
            isRunningThread = false;
        }
        if (shouldRunThread)
            startRepeatingTaskAlertMiddleDistance();
    }

    /**
     * Level-3 counterpart: same flag rule, with the long-distance timer.
     */
    private void updateAlertSoundLongDistance(boolean shouldRunThread) {

        if (!isWarningButtonClicked) {
            isRunningThreadLongDistance = true;
            isRunningThread = false;
            isRunningThreadMiddleDistance = false;
        }
        if (shouldRunThread)
            startRepeatingTaskAlertLongDistance();
    }


    /**
     * Makes relativeMap fade from transparent to the colour and back, one second each way, without
     * end. It shows the overlay unless alerts are silenced and shows the warning icon in either
     * case.
     */
    private void updateProgressionAnimateView(int color, Drawable resource) {


        // A new animator is started on each call.
        ValueAnimator colorAnim = ObjectAnimator.ofInt(relativeMap, "backgroundColor", mContext.getResources().getColor(R.color.transparent), color);
        colorAnim.setDuration(1000);
        colorAnim.setEvaluator(new ArgbEvaluator());
        //animate forever
        colorAnim.setRepeatCount(ValueAnimator.INFINITE);
        colorAnim.setRepeatMode(ValueAnimator.REVERSE);
        colorAnim.start();


        // Silenced alerts keep the warning icon but do not show the blinking overlay.
        if (!isWarningButtonClicked && relativeMap != null)
            relativeMap.setVisibility(View.VISIBLE);
        warningButton.setImageDrawable(resource);
        warningButton.setVisibility(View.VISIBLE);

    }


    /**
     * Cancels the other two alert timers, then speaks the first-threshold message after 100 ms and
     * every 35 seconds on the timer thread. Failures, such as a shut-down speech engine, are
     * ignored.
     */
    private void startRepeatingTaskAlert() {
        if (timerTaskAlertLongDistance != null)
            timerTaskAlertLongDistance.cancel();
        if (timerTaskAlertMiddleDistance != null)
            timerTaskAlertMiddleDistance.cancel();
        timerTaskAlert = new Timer();
        // The text is the title, the current first threshold and the metres string, read again on
        // each run, so a threshold change is spoken from the next repetition.
        timerTaskAlert.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    ttsManager.initQueue(mContext.getResources().getString(R.string.out_of_trace_title) + distanceHorsTraceOne + mContext.getResources().getString(R.string.metres));
                } catch (Exception e) {
                }
            }
        }, 100, 35000);

    }

    /**
     * Middle-distance alert: cancels the other two timers and repeats the second-threshold message
     * every 35 seconds.
     */
    private void startRepeatingTaskAlertMiddleDistance() {
        if (timerTaskAlert != null)
            timerTaskAlert.cancel();
        if (timerTaskAlertLongDistance != null)
            timerTaskAlertLongDistance.cancel();
        timerTaskAlertMiddleDistance = new Timer();
        timerTaskAlertMiddleDistance.schedule(new TimerTask() {
            @Override
            public void run() {

                try {
                    ttsManager.initQueue(mContext.getResources().getString(R.string.out_of_trace_title) + distanceHorsTraceTwo + mContext.getResources().getString(R.string.metres));
                } catch (Exception e) {
                }

            }
        }, 100, 35000);
    }

    /**
     * Long-distance alert: cancels the other two timers and repeats the far-from-trace message
     * every 35 seconds.
     */
    private void startRepeatingTaskAlertLongDistance() {
        if (timerTaskAlert != null)
            timerTaskAlert.cancel();
        if (timerTaskAlertMiddleDistance != null)
            timerTaskAlertMiddleDistance.cancel();

        timerTaskAlertLongDistance = new Timer();
        timerTaskAlertLongDistance.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    ttsManager.initQueue(mContext.getResources().getString(R.string.out_of_trace_three_title));
                } catch (Exception e) {
                }
            }
        }, 100, 35000);
    }

    /**
     * Asks whether to silence alerts. Positive is labelled "no" and only closes; negative is
     * labelled "yes" and silences: it hides the overlay, marks all three levels as running so
     * onUpdateDistance does not restart them, stops speech and cancels the timers.
     */
    private void showDisableAlertDialog() {

        new MaterialDialog.Builder(mContext)
                .title(getString(R.string.title_sonore_map))
                .content(getString(R.string.disable_sonore_content_map))
                .cancelable(false)
                .positiveText(R.string.no)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();


                    }
                })
                .negativeText(R.string.yes)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        isWarningButtonClicked = true;
                        if (relativeMap != null && relativeMap.getVisibility() == View.VISIBLE)
                            relativeMap.setVisibility(View.GONE);

                        // Setting every running flag true keeps onUpdateDistance from starting a
                        // timer while silenced.
                        isRunningThreadLongDistance = true;
                        isRunningThread = true;
                        isRunningThreadMiddleDistance = true;
                        shutDownTts();

                    }
                })
                .show();
    }

    /**
     * Stops speech and cancels all three alert timers; onUpdateDistance calls it when the user
     * moves closer to the trace.
     */
    void shutDownTts() {
        ttsManager.shutDown();
        if (timerTaskAlert != null)
            timerTaskAlert.cancel();
        if (timerTaskAlertMiddleDistance != null)
            timerTaskAlertMiddleDistance.cancel();
        if (timerTaskAlertLongDistance != null)
            timerTaskAlertLongDistance.cancel();
    }

    /**
     * Asks whether to turn alerts back on. Yes initialises speech again, sets the level from the
     * last distance and starts that level's alert. The boundaries here are inclusive: with 40 and
     * 70, 40 to 70 is level 1, 71 to 80 level 2, above 80 level 3 and below 40 none.
     */
    private void showEnableAlertDialog() {

        new MaterialDialog.Builder(mContext)
                .title(getString(R.string.title_sonore_map))
                .content(getString(R.string.enable_sonore_content_map))
                .cancelable(false)
                .positiveText(R.string.no)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .negativeText(R.string.yes)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();

                        isWarningButtonClicked = false;
                        if (ttsManager != null)
                            ttsManager.init(mContext);
                        try {
                            if (wrongDistance >= distanceHorsTraceOne && wrongDistance <= distanceHorsTraceTwo) {
                                isWrongDistance = 1;
                            } else if (wrongDistance > distanceHorsTraceTwo && wrongDistance <= distanceHorsTraceTwo + 10) {
                                isWrongDistance = 2;
                            } else if (wrongDistance > distanceHorsTraceTwo + 10) {
                                isWrongDistance = 3;
                            } else if (wrongDistance < distanceHorsTraceOne) {
                                isWrongDistance = 0;
                            }

                            // Each branch clears its own running flag first, so the matching alert
                            // starts every time this dialog re-enables it.
                            if (isWrongDistance == 1) {

                                updateProgressionAnimateView(mContext.getResources().getColor(R.color.sdk_trace_first_wrong_distance_color), getResources().getDrawable(R.drawable.icon_warning_orange));

                                isRunningThread = false;
                                if (!isRunningThread) {
                                    updateAlertSound(true);

                                }
                            } else if (isWrongDistance == 2) {

                                updateProgressionAnimateView(mContext.getResources().getColor(R.color.far_from_trace_color), getResources().getDrawable(R.drawable.icon_warning_rouge));

                                isRunningThreadMiddleDistance = false;
                                if (!isRunningThreadMiddleDistance) {
                                    updateAlertSoundMiddleDistance(true);

                                }


                            } else if (isWrongDistance == 3) {

                                updateProgressionAnimateView(mContext.getResources().getColor(R.color.far_from_trace_color), getResources().getDrawable(R.drawable.icon_warning_rouge));

                                isRunningThreadLongDistance = false;
                                if (!isRunningThreadLongDistance) {
                                    updateAlertSoundLongDistance(true);

                                }
                            } else {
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
                })
                .show();
    }

    /**
     * Keeps the heading modulo 360: 370 becomes 10, and −30 stays −30. The camera turns only after
     * tracking has started.
     */
    @Override
    public void onBearingChanged(double bearing) {
        this.bearing = (float) (bearing % 360);
        Log.e(TAG, "Compass ==> onBearingChanged ==> " + this.bearing);

        // Before tracking starts, compass changes only update the stored bearing.
        if (isStartTraking)
            update3DCamera(this.bearing, cureentLatLng);
    }

    /**
     * Reports whether a compass sensor exists; without one, isSonsorActivate is false and
     * update3DCamera does nothing.
     */
    @Override
    public void onSonsorDetected(boolean isSensorDetectedCompass) {
        this.isSonsorActivate = isSensorDetectedCompass;
    }

    /**
     * Moves the pin to each raw fix until onUpdateProgress sets the magnetic-zone flag; the camera
     * does not move here.
     */
    @Override
    public void onLocationChanged(double lat, double lng) {

        // ArcGIS points take x as longitude and y as latitude, so the order is swapped from the
        // callback.
        Point p = new Point(lng, lat, SpatialReferences.getWgs84());

        if (!mLocationInMagneticZone) {

            updateLocationMarker(p, false);

        }
    }

    private void updateLocationMarker(Point p, boolean isUpdatePosition) {


        // When asked, it moves the camera to look straight down at the point from
        // geCameratDistance.
        if (isUpdatePosition) {
            Camera lookFromUpwardToHorizon = new Camera(p, geCameratDistance(), 0, 0, 0);
            sceneView.setViewpointCameraAsync(lookFromUpwardToHorizon);
        }

        // Removes the previous pin so that one position pin stays in the overlay.
        if (graphic != null)
            poiOverlay.getGraphics().remove(graphic);

        Log.i(TAG, "onLocationChanged: ");
        BitmapDrawable pinStarBlueDrawable = (BitmapDrawable) ContextCompat.getDrawable(mContext,
                R.drawable.ic_location_down);
        PictureMarkerSymbol pinStarBlueSymbol = null;


        try {
            // get() waits for the symbol to be built; on failure the symbol stays null.
            pinStarBlueSymbol = PictureMarkerSymbol.createAsync(pinStarBlueDrawable).get();
        } catch (InterruptedException | ExecutionException e) {
            Log.e(getClass().getName(), "Picture Marker Symbol error: " + e.getMessage());
            Toast.makeText(mContext, "Failed to load pin drawable.", Toast.LENGTH_LONG).show();
        }
        final Map<String, Object> attributes = new HashMap<>();
        attributes.put("Location index position", String.valueOf(poiList.indexOf(p)));

        // The pin is drawn at 36 × 80 and lifted by centerImageDisplay.
        pinStarBlueSymbol.setWidth(36);
        pinStarBlueSymbol.setHeight(80);


        centerImageDisplay(pinStarBlueSymbol);

        graphic = new Graphic(p, attributes, pinStarBlueSymbol);
        poiOverlay.getGraphics().add(graphic);

    }

    /**
     * Shows the quiz result blocks and sends the quiz screen view.
     */
    public void updateQuizLayout() {
        quizzLayout.setVisibility(View.VISIBLE);

        quizzResultLayout.setVisibility(View.VISIBLE);
        MpSdkNavigationInteraction.getINSTANCE().getSdkNavigationInteractionListener().onSendTrackScreenViewAnalytics(getActivity().getResources().getString(R.string.analytics_screen_quizz_poi_3d));
    }


    /**
     * Subscribes to the four loaders one after another: path (0), variants (1), POI and partner
     * pins (2), then the tracking service (3). Their work runs on the io scheduler and the results
     * come back on the main thread. An error stops the rest of the chain and hides the progress
     * display.
     */
    private void mapObservable() {


        Log.i("ObservableSDK", "mapObservable");


        // concat subscribes to the next loader only after the previous one completes, so the pins
        // see the poiList that the path loader filled.
        Observable.concat(getObservablePath(), getObservableVariant(), getObservablePoi(), getObservableService())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getMapObserver());


    }

    /**
     * Appends the variants to contentVariantList, groups them by their distinct reference and
     * draws each group as its own line: references A, A, B give two lines.
     */
    private void drawVariantsPoints(List<MpVariantContent> variantList) {
        Log.i("ObservableSDK", "alltracepoints" + variantList.size());
        contentVariantList.addAll(variantList);
        List<String> idList = Linq.stream(variantList)
                .select(Mp3DVariantPoiSelector.getInstance())
                .distinct()
                .toList();

        // Groups are drawn in the order their references first appear.
        for (String id : idList) {
            Log.i("drawPoints", "====>" + id);
            List<MpVariantContent> vList = Linq.stream(variantList)
                    .where(Mp3DVariantPoiPredicate.create(id))
                    .distinct()
                    .toList();
            drawVariant(vList);

        }

    }

    // Case-insensitive match on the variant reference (Mp3DVariantPoiPredicate).
    static boolean matchVariantPoi(String variantName, MpVariantContent variant) {
        return variant.getRefPoiVariante().equalsIgnoreCase(variantName);
    }


    /**
     * Draws the whole variant in the GPS label colour, then the danger runs over it in the
     * far-from-trace colour.
     */
    private void drawVariant(List<MpVariantContent> variantList) {

        if (variantList != null && !variantList.isEmpty()) {

            // Add variant route
            PointCollection routePoints = new PointCollection(SpatialReferences.getWgs84());
            // Points take longitude as x and latitude as y in WGS84.
            for (MpVariantContent tracePoint : variantList)
                routePoints.add(new Point(tracePoint.getLongitude(), tracePoint.getLatitude(), SpatialReferences.getWgs84()));
            Polyline polyline = new Polyline(routePoints);

            displayGraphicPolylineRoute(polyline, mContext.getResources().getColor(R.color.gps_label_color));

            // Draw the danger sections, each one ending where the next point is no longer dangerous
            MpVariantContent mpVariantContent = null;
            PointCollection routePoints3 = new PointCollection(SpatialReferences.getWgs84());
            // A point is dangerous unless its flag is null, empty or "false". A run is drawn and
            // cleared when the point after it is not dangerous. On the last index mpVariantContent
            // is not advanced and still holds that last point, so a run is only drawn when a
            // non-dangerous point follows it.
            for (int i = 0; i < variantList.size(); i++) {
                MpVariantContent pointDanger = variantList.get(i);
                if (i != (variantList.size() - 1))
                    mpVariantContent = variantList.get(i + 1);

                if (pointDanger.getDangerActive() != null
                        && !pointDanger.getDangerActive().isEmpty()
                        && !pointDanger.getDangerActive().equals("false")) {
                    routePoints3.add(new Point(pointDanger.getLongitude(), pointDanger.getLatitude(), SpatialReferences.getWgs84()));
                    if (mpVariantContent != null && (mpVariantContent.getDangerActive() == null
                            || mpVariantContent.getDangerActive().isEmpty()
                            || mpVariantContent.getDangerActive().equals("false"))) {
                        Polyline polyline2 = new Polyline(routePoints3);
                        displayGraphicPolylineRoute(polyline2, mContext.getResources().getColor(R.color.far_from_trace_color));

                        routePoints3.clear();

                    }
                }


            }
        }
    }


    /**
     * Draws the variants from the map-details manager and emits 1, which onNextMapObserver does
     * not act on.
     */
    Observable<Integer> getObservableVariant() {
        return Observable.defer(new Callable<Observable<Integer>>() {
            @Override
            public Observable<Integer> call() {
                drawVariantsPoints(MpMapDetailsManager.getInstance().getVariantList());

                return Observable.just(1);
            }
        });
    }

    /**
     * Loads the trace from the map-details manager, records the start and end, draws the trace,
     * danger runs, arrows and flags, then replaces poiList and emits 0. The trace list must not be
     * empty, because get(0) is read right away.
     */
    Observable<Integer> getObservablePath() {
        return Observable.defer(new Callable<ObservableSource<? extends Integer>>() {
            @Override
            public ObservableSource<? extends Integer> call() {
                // Draw route
                alltracepoints = MpMapDetailsManager.getInstance(mContext, false).getmTracePathPoints();

                // startPointLatLng is what the navigation menu uses as its destination.
                startPointLatLng = new LatLng(alltracepoints.get(0).getLatitude(), alltracepoints.get(0).getLongitude());
                lastPointLatLng = new LatLng(alltracepoints.get(alltracepoints.size() - 1).getLatitude(), alltracepoints.get(alltracepoints.size() - 1).getLongitude());
                arrowPointsList = new ArrayList<>();

                // Order matters: displayAllRoutePoints and displayDangerRoute fill arrowPointsList
                // before dislayDirectionArrows reads it.
                displayAllRoutePoints();
                displayDangerRoute();
                dislayDirectionArrows();
                displayStartRoutePoi();
                displayEndRoutePoi();

                // Replaces the list, so each new subscription starts from the manager's POIs.
                poiList.clear();
                poiList.addAll(MpMapDetailsManager.getInstance(mContext, false).getPoisList());
                return Observable.just(0);
            }
        });
    }

    /**
     * Puts the end flag on the last trace point.
     */
    private void displayEndRoutePoi() {
        BitmapDrawable pinStarBlueDrawable = (BitmapDrawable) ContextCompat.getDrawable(mContext,
                R.drawable.ic_red_flag);
        displayFirstAndLastMarkerOnMap(alltracepoints.get(alltracepoints.size() - 1), poiOverlay, pinStarBlueDrawable);
    }

    /**
     * Puts the start flag on the first trace point.
     */
    private void displayStartRoutePoi() {
        BitmapDrawable pinStarBlueDrawable = (BitmapDrawable) ContextCompat.getDrawable(mContext,
                R.drawable.ic_green_flag);
        displayFirstAndLastMarkerOnMap(alltracepoints.get(0), poiOverlay, pinStarBlueDrawable);
    }

    /**
     * Stores the position, clears the off-trace state and starts tracking. The bearing is only
     * logged. starTraking restarts the chronometer on each such callback.
     */
    @Override
    public void onStartTraking(final double latitude, final double longitude, float bearingToNorth) {
        Log.e(TAG, "onStartTraking ===> orientation ==> " + bearingToNorth);
        cureentLatLng = new LatLng(latitude, longitude);
        isHorsTraking = false;
        starTraking();
    }

    /**
     * Adds one arrow per chosen point, each rotated to the point's orientation and drawn at 25 ×
     * 72 with the trace index as attribute.
     */
    private void dislayDirectionArrows() {
        PictureMarkerSymbol pinSymbol = null;
        for (MpGpxPoint gpxPoint : arrowPointsList) {
            BitmapDrawable pinStarBluetopDrawable = getArrowBitmap(gpxPoint);
            try {
                // create a new symbol using asynchronous factory method
                pinSymbol = PictureMarkerSymbol.createAsync(pinStarBluetopDrawable).get();
            } catch (InterruptedException | ExecutionException e) {
                Log.e(getClass().getName(), "Picture Marker Symbol error: " + e.getMessage());
                Toast.makeText(mContext, "Failed to load pin drawable.", Toast.LENGTH_LONG).show();
            }
            // create a Point Geometry with a location and spatial reference
            Point point = new Point(gpxPoint.getLongitude(), gpxPoint.getLatitude(), SpatialReferences.getWgs84());
            // create a map of the attributes
            Map<String, Object> attributes = new HashMap<>();
            attributes.put("ArrowIndex", String.valueOf(alltracepoints.indexOf(gpxPoint)));
            pinSymbol.setWidth(25f);
            pinSymbol.setHeight(72f);
            // create graphic attached with symbol and geographic location with attributes and add it to the graphics overlay
            Graphic pinGraphic = new Graphic(point, attributes, pinSymbol);
            pointsOverlay.getGraphics().add(pinGraphic);
        }
    }


    /**
     * Adds a flag drawn at 32 × 80, lifted by centerImageDisplay and tagged with its index in the
     * trace.
     */
    private void displayFirstAndLastMarkerOnMap(MpGpxPoint gpxPoint, GraphicsOverlay graphicsOverlay, BitmapDrawable bitmap) {
        PictureMarkerSymbol pinSymbol = null;
        try {
            // create a new symbol using asynchronous factory method
            pinSymbol = PictureMarkerSymbol.createAsync(bitmap).get();
        } catch (InterruptedException | ExecutionException e) {
            Log.e(getClass().getName(), "Picture Marker Symbol error: " + e.getMessage());
            Toast.makeText(mContext, "Failed to load pin drawable.", Toast.LENGTH_LONG).show();
        }
        // create a Point Geometry with a location and spatial reference
        Point point = new Point(gpxPoint.getLongitude(), gpxPoint.getLatitude(), SpatialReferences.getWgs84());
        // create a map of the attributes
        Map<String, Object> attributes = new HashMap<>();
        attributes.put("start end index position", String.valueOf(alltracepoints.indexOf(gpxPoint)));
        pinSymbol.setWidth(32f);
        pinSymbol.setHeight(80f);
        centerImageDisplay(pinSymbol);
        // create graphic attached with symbol and geographic location with attributes and add it to the graphics overlay
        Graphic pinGraphic = new Graphic(point, attributes, pinSymbol);
        graphicsOverlay.getGraphics().add(pinGraphic);
    }


    /**
     * Moves the symbol on the y axis by 0.6 of its height in dp: a 120 px image at density 3 is 40
     * dp, giving an offset of 24.
     */
    private void centerImageDisplay(PictureMarkerSymbol pictureMarkerSymbol) {
        int pictureHeight = pictureMarkerSymbol.getImage(getResources()).getBitmap().getHeight();
        float heightInDp = (float) MpPixelUtil.pxToDp(mContext, pictureHeight);
        pictureMarkerSymbol.setOffsetY((float) (heightInDp * 0.6));
    }


    /**
     * Draws the whole trace and picks up to nine arrow points spaced by max(1, n / 10). With 250
     * points the step is 25, so arrows go at indexes 25, 50 and so on to 225. With 5 points the
     * step is 1 and arrows go at 1 to 4.
     */
    private void displayAllRoutePoints() {
        Log.i("ObservableSDK", "alltracepoints" + alltracepoints.size());
        if (alltracepoints != null && !alltracepoints.isEmpty()) {
            PointCollection points = new PointCollection(SpatialReferences.getWgs84());
            // index starts at -1 so that the first point is 0 and gets no arrow.
            int index = -1;
            int loop = 1;
            for (final MpGpxPoint pointAt : alltracepoints) {
                points.add(new Point(pointAt.getLongitude(), pointAt.getLatitude(), SpatialReferences.getWgs84()));
                index++;
                // n / 10 is integer division before Math.round, so 259 points still give a step of
                // 25.
                if ((index % Math.max(1, Math.round(alltracepoints.size() / 10))) == 0) {
                    if (index != 0) {
                        // loop starts at 1 and stops at 10, so at most nine arrows come from the
                        // whole trace.
                        if (loop != 10) {
                            arrowPointsList.add(pointAt);
                            loop++;
                        }
                    }
                }
            }
            Polyline polyline = new Polyline(points);
            displayGraphicPolylineRoute(polyline, mContext.getResources().getColor(R.color.sdk_trace_color));
        }
    }

    /**
     * Redraws the covered section from trace points 0 to index − 1, clearing the overlay first, so
     * index 0 gives an empty line.
     */
    private void addListPoints(int indexCurrentLocation) {
        mCorrectWayPoints = new PointCollection(SpatialReferences.getWgs84());
        if (alltracepoints == null || alltracepoints.isEmpty()) {
        } else {
            for (int i = 0; i < indexCurrentLocation; i++) {
                MpGpxPoint mp = alltracepoints.get(i);
                Point point = new Point(mp.getLongitude(), mp.getLatitude(), SpatialReferences.getWgs84());
                mCorrectWayPoints.add(point);
            }
        }
        Polyline polyline = new Polyline(mCorrectWayPoints);
        SimpleLineSymbol simpleLineSymbol = new SimpleLineSymbol(SimpleLineSymbol.Style.SOLID, mContext.getResources().getColor(R.color.path_paint_color), 3);
        Graphic polylineGraphic = new Graphic(polyline, simpleLineSymbol);
        // The clear comes after the new graphic is built and before it is added, so the overlay
        // holds one covered section.
        removeCorrectWayRout();
        mCorrectPointsOverlay.getGraphics().add(polylineGraphic);
    }

    /**
     * Clears the covered-section overlay.
     */
    private void removeCorrectWayRout() {
        if (null != mCorrectPointsOverlay) {
            mCorrectPointsOverlay.getGraphics().clear();
        }
    }

    /**
     * Adds the off-trace path without clearing, so repeated detections stack lines until
     * onUpdateProgress clears the overlay.
     */
    private void drawWrongListPoints() {
        PointCollection wrongPoints = new PointCollection(SpatialReferences.getWgs84());
        if (mWrongWayPoints == null || mWrongWayPoints.isEmpty()) {
        } else {
            wrongPoints.addAll(mWrongWayPoints);
        }
        Polyline polyline = new Polyline(wrongPoints);
        SimpleLineSymbol simpleLineSymbol = new SimpleLineSymbol(SimpleLineSymbol.Style.SOLID, mContext.getResources().getColor(R.color.far_from_trace_color), 3);
        Graphic wrongPolylineGraphic = new Graphic(polyline, simpleLineSymbol);
        mWrongPointsOverlay.getGraphics().add(wrongPolylineGraphic);
    }

    /**
     * Called by onUpdateProgress when the user is back on the trace.
     */
    private void removeWrongWayRout() {
        if (null != mWrongPointsOverlay) {
            mWrongPointsOverlay.getGraphics().clear();
        }
    }

    /**
     * Draws dangerous runs of the trace with the same rule as drawVariant: a run ends when the
     * next point is not dangerous. It also adds up to nine more arrow points, taken from dangerous
     * points at the same spacing as displayAllRoutePoints.
     */
    private void displayDangerRoute() {
        MpGpxPoint pointNext = null;
        int indexArrows = 1;
        if (alltracepoints != null && !alltracepoints.isEmpty()) {
            PointCollection dangerPoints = new PointCollection(SpatialReferences.getWgs84());
            int index = -1;
            for (int i = 0; i < alltracepoints.size(); i++) {
                index++;
                MpGpxPoint pointAt = alltracepoints.get(i);
                if (i != alltracepoints.size() - 1) {
                    pointNext = alltracepoints.get(i + 1);
                }
                if (pointAt.getDangerActive() == null || pointAt.getDangerActive().isEmpty() || pointAt.getDangerActive().equals("false")) {
                } else {
                    dangerPoints.add(new Point(pointAt.getLongitude(), pointAt.getLatitude(), SpatialReferences.getWgs84()));
                    // pointNext is not advanced on the last index, so a run reaching the end stays
                    // undrawn unless a non-dangerous point follows it.
                    if (pointNext != null) {
                        if (pointNext.getDangerActive() == null || pointNext.getDangerActive().isEmpty() || pointNext.getDangerActive().equals("false")) {
                            Polyline polyline = new Polyline(dangerPoints);
                            displayGraphicPolylineRoute(polyline, mContext.getResources().getColor(R.color.far_from_trace_color));
                            dangerPoints.clear();
                        }
                    }
                    // The arrow step is the same as in displayAllRoutePoints, but with its own
                    // counter, so danger arrows can add to the trace arrows.
                    if ((index % Math.max(1, Math.round(alltracepoints.size() / 10))) == 0) {
                        if (index != 0) {
                            if (indexArrows != 10) {
                                arrowPointsList.add(pointAt);
                                indexArrows++;
                            }
                        }
                    }

                }
            }
        }

    }

    private void displayGraphicPolylineRoute(Polyline polyline, int color) {
        SimpleLineSymbol simpleLineSymbol = new SimpleLineSymbol(SimpleLineSymbol.Style.SOLID, color, 3);
        Graphic polylineGraphic = new Graphic(polyline, simpleLineSymbol);
        pointsOverlay.getGraphics().add(polylineGraphic);
    }

    /**
     * Draws the POI and partner pins and emits 2; it runs after the path loader has filled
     * poiList.
     */
    Observable<Integer> getObservablePoi() {
        return Observable.defer(new Callable<ObservableSource<? extends Integer>>() {

            @Override
            public ObservableSource<? extends Integer> call() {
                displayPoiMarkers();
                displayPartnersMarkers();
                return Observable.just(2);
            }
        });
    }

    /**
     * Pins partners of cell type 2 that have non-zero coordinates. A partner picture is loaded and
     * scaled to 38 × 47 dp; a failure or a missing picture uses the default partner pin.
     */
    private void displayPartnersMarkers() {
        for (MpPartners part : track.getPartnersList()) {
            //display only typeCell two type poi
            if (part.getCellType() == 2 && part.getLongitude() != 0.0 && part.getLatitude() != 0.0) {
                Log.e(TAG, part.toString());
                BitmapDrawable pinStarBluetopDrawable;
                // loadBitmap blocks on Glide's get(); this method is reached from
                // getObservablePoi, which runs on the io scheduler.
                if (part.getPicturePinned() != null && !part.getPicturePinned().equalsIgnoreCase("")) {
                    if (loadBitmap(part.getPicturePinned()) != null) {
                        // The picture is loaded a second time here for scaling, after the null
                        // check above.
                        Bitmap bitmapResized = Bitmap.createScaledBitmap(loadBitmap(part.getPicturePinned()), MpPixelUtil.dpToPx(mContext, 38), MpPixelUtil.dpToPx(mContext, 47), false);
                        pinStarBluetopDrawable = new BitmapDrawable(getResources(), bitmapResized);
                    } else {
                        pinStarBluetopDrawable = (BitmapDrawable) ContextCompat.getDrawable(mContext, R.drawable.default_pin_partner);
                    }
                } else {
                    pinStarBluetopDrawable = (BitmapDrawable) ContextCompat.getDrawable(mContext, R.drawable.default_pin_partner);
                }
                displayPartnersOnMap(part, poiOverlay, pinStarBluetopDrawable);
            }
        }
    }

    /**
     * Adds a partner pin drawn at 25 × 72, lifted by centerImageDisplay and tagged with the
     * partner's index.
     */
    private void displayPartnersOnMap(MpPartners part, GraphicsOverlay graphicsOverlay, BitmapDrawable bitmap) {
        PictureMarkerSymbol pinSymbol = null;
        try {
            // create a new symbol using asynchronous factory method
            pinSymbol = PictureMarkerSymbol.createAsync(bitmap).get();
        } catch (InterruptedException | ExecutionException e) {
            Log.e(getClass().getName(), "Picture Marker Symbol error: " + e.getMessage());
            Toast.makeText(mContext, "Failed to load pin drawable.", Toast.LENGTH_LONG).show();
        }
        // create a Point Geometry with a location and spatial reference
        Point point = new Point(part.getLongitude(), part.getLatitude(), SpatialReferences.getWgs84());
        // create a map of the attributes
        Map<String, Object> attributes = new HashMap<>();
        // indexOf finds the first equal partner, so duplicates would share an index.
        attributes.put("partners index position", String.valueOf(track.getPartnersList().indexOf(part)));
        pinSymbol.setWidth(25f);
        pinSymbol.setHeight(72f);
        centerImageDisplay(pinSymbol);
        // create graphic attached with symbol and geographic location with attributes and add it to the graphics overlay
        Graphic pinGraphic = new Graphic(point, attributes, pinSymbol);
        graphicsOverlay.getGraphics().add(pinGraphic);
    }


    /**
     * Adds one pin per POI, in poiList order.
     */
    private void displayPoiMarkers() {
        for (MpPoiList poi : poiList) {
            BitmapDrawable pinStarBluetopDrawable = getCorrespondingPoiBitmap(poi);
            displayPoiOnMap(poi, poiOverlay, pinStarBluetopDrawable);
        }
    }

    /**
     * Adds a POI pin at the bitmap's own size, tagged with its index in poiList.
     */
    private void displayPoiOnMap(MpPoiList gpxPoint, GraphicsOverlay graphicsOverlay, BitmapDrawable bitmap) {
        PictureMarkerSymbol pinSymbol = null;
        try {
            // create a new symbol using asynchronous factory method
            pinSymbol = PictureMarkerSymbol.createAsync(bitmap).get();
        } catch (InterruptedException | ExecutionException e) {
            Log.e(getClass().getName(), "Picture Marker Symbol error: " + e.getMessage());
            Toast.makeText(mContext, "Failed to load pin drawable.", Toast.LENGTH_LONG).show();
        }
        // create a Point Geometry with a location and spatial reference
        Point point = new Point(gpxPoint.getLongitude(), gpxPoint.getLatitude(), SpatialReferences.getWgs84());
        // create a map of the attributes
        Map<String, Object> attributes = new HashMap<>();
        attributes.put("POI index position", String.valueOf(poiList.indexOf(gpxPoint)));
        centerImageDisplay(pinSymbol);
        // create graphic attached with symbol and geographic location with attributes and add it to the graphics overlay
        Graphic pinGraphic = new Graphic(point, attributes, pinSymbol);
        graphicsOverlay.getGraphics().add(pinGraphic);
    }


    /**
     * Chooses the pin image from the POI type and records an MpCustomMarker for it in allMarkers.
     * Types 1 and 4 set the direction flag on both marker and POI, types 6 and 7 only on the
     * marker, and unlisted types leave the bitmap null.
     */
    private BitmapDrawable getCorrespondingPoiBitmap(MpPoiList poi) {
        MpCustomMarker mp = new MpCustomMarker();
        BitmapDrawable bitmap = null;
        mp.setMtitle(poi.getTitle());
        mp.setPoiId(poi.getIdPoi());
        mp.setMarkerOptions(new MarkerOptions().position(new LatLng(poi.getLatitude(), poi.getLongitude())));
        // The type numbers come from the data; only the listed values get an image.
        switch (poi.getTypePoi()) {
            case 1:
                bitmap = (BitmapDrawable) ContextCompat.getDrawable(mContext, R.drawable.direction_rond);
                mp.setIsDirectionMarker(true);
                poi.setDirectionPOi(true);
                break;
            case 4:
                bitmap = (BitmapDrawable) ContextCompat.getDrawable(mContext, R.drawable.icon_info2);
                poi.setDirectionPOi(true);
                mp.setIsDirectionMarker(true);
                break;
            case 2:
                bitmap = (BitmapDrawable) ContextCompat.getDrawable(mContext, R.drawable.icon_vue_trasparent);
                break;
            case 8:
                bitmap = (BitmapDrawable) ContextCompat.getDrawable(mContext, R.drawable.icon_360_transparent);
                break;
            case 3:
                bitmap = (BitmapDrawable) ContextCompat.getDrawable(mContext, R.drawable.icon_patrimoine_transparent);
                break;
            case 0:
                bitmap = (BitmapDrawable) ContextCompat.getDrawable(mContext, R.drawable.icon_nature_transparent);
                break;
            case 5:
                bitmap = (BitmapDrawable) ContextCompat.getDrawable(mContext, R.drawable.icon_divers_transparent);
                break;
            case 6:
                bitmap = (BitmapDrawable) ContextCompat.getDrawable(mContext, R.drawable.direction_variant);
                mp.setIsDirectionMarker(true);
                break;
            case 7:
                bitmap = (BitmapDrawable) ContextCompat.getDrawable(mContext, R.drawable.direction_variant);
                mp.setIsDirectionMarker(true);
                break;
            default:
                break;
        }
        // Added for every POI, so allMarkers keeps the poiList order that onPoiReatched relies on.
        allMarkers.add(mp);
        return bitmap;
    }

    /**
     * Starts the tracking service for this track's reference and emits 3; it is the last loader,
     * so tracking starts after the map is drawn.
     */
    Observable<Integer> getObservableService() {
        return Observable.defer(new Callable<ObservableSource<? extends Integer>>() {
            @Override
            public ObservableSource<? extends Integer> call() {
                MpTraceRecorderManager.getInstance().startTrakingService(mContext, track.getReference());
                return Observable.just(3);
            }
        });
    }

    /**
     * Forwards each status to onNextMapObserver and hides the progress display on error or
     * completion. On completion it builds the two start cameras and jumps to mZoomedIn without
     * animation.
     */
    private Observer<Integer> getMapObserver() {
        return new Observer<Integer>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onNext(@NonNull Integer status) {
                Log.i("ObservableSDK", "generate Path ==  onNext====>" + status);
                onNextMapObserver(status);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                Log.i("ObservableSDK", "generate Path ==  onError====>" + e.getMessage());
                if (mListener != null) {
                    mListener.hideProgress();
                }
            }

            @Override
            public void onComplete() {
                Log.i("ObservableSDK", "generate Path Path ==  onComplete====>");
                // Starts a new covered-section list before tracking updates arrive.
                mCorrectWayPoints = new PointCollection(SpatialReferences.getWgs84());
                if (mListener != null) {
                    mListener.hideProgress();
                }
                MpGpxPoint startpoint;
                // With no trace there is nothing to look at, so the camera stays where it is.
                if (alltracepoints == null || alltracepoints.isEmpty()) {
                    return;
                } else {
                    startpoint = alltracepoints.get(0);
                }
                Point point = new Point(startpoint.getLongitude(), startpoint.getLatitude(), SpatialReferences.getWgs84());
                Point pointZoomIn1 = new Point(startpoint.getLongitude(), startpoint.getLatitude(), SpatialReferences.getWgs84());
                // Camera distances above the start: 2000 for mZoomedOut and 4000 for mZoomedIn,
                // heading, pitch and roll at 0, so the view looks straight down.
                mZoomedOut = new Camera(point, 2000, 0.0, 0.0, 0.0);
                mZoomedIn = new Camera(pointZoomIn1, mInitCameraDistance, 0.0, 0.0, 0.0);
                // Sets the view at once, unlike the animated zoomTo.
                sceneView.setViewpointCamera(mZoomedIn);
            }
        };
    }

    /**
     * true installs a listener whose onScroll consumes every scroll so that panning has no effect;
     * false installs the identify listener.
     */
    private void manageSceneViewListener(Boolean status) {
        // Both listeners are rebuilt on each call, and the one chosen replaces the current scene
        // view listener.
        DefaultSceneViewOnTouchListener trackingTouchListener = new Mp3DRotateLockedTouchListener(this, sceneView) {
            @Override
            public boolean onScroll(MotionEvent from, MotionEvent to, float distanceX, float distanceY) {
                // while tracking, panning is ignored so the camera stays on the trace
                return true;
            }
        };
        DefaultSceneViewOnTouchListener defaultTouchListener = new Mp3DIdentifyTouchListener(this, sceneView) {
        };
        if (status) {
            sceneView.setOnTouchListener(trackingTouchListener);
        } else {
            sceneView.setOnTouchListener(defaultTouchListener);
        }
    }

    /**
     * Only status 0, the path loader, does anything: it binds the POI adapter, sizes the list and
     * sends the POIs to the host.
     */
    private void onNextMapObserver(Integer aInt) {
        switch (aInt) {
            case 0:
                if (poiList != null) {
                    poiListAdapter = new MpPoiListAdapter(mContext, poiList);
                    poiListView.setAdapter(poiListAdapter);
                    setListViewHeightBasedOnChildren(poiListView);
                }
                if (mListener != null) {
                    mListener.onFragmentMapSendTrackInteraction(poiList);
                }
                break;
        }
    }

    /**
     * Scales the arrow to 25 dp square, then rotates it by the point's orientation in degrees.
     * Rotating by 45° makes the bitmap about 1.41 times wider, because createBitmap grows to fit
     * the rotated image.
     */
    private BitmapDrawable getArrowBitmap(MpGpxPoint point) {
        Bitmap bmArrow = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.arrow_navigation_map);
        Matrix matrix = new Matrix();
        matrix.postRotate((float) point.getOrientation());
        final Bitmap mCurrentPhoto = Bitmap.createScaledBitmap(bmArrow, MpPixelUtil.dpToPx(mContext, 25), MpPixelUtil.dpToPx(mContext, 25), true);
        Bitmap rotatedBitmap = Bitmap.createBitmap(mCurrentPhoto, 0, 0, mCurrentPhoto.getWidth(), mCurrentPhoto.getHeight(), matrix, true);
        return new BitmapDrawable(mContext.getResources(), rotatedBitmap);
    }

    /**
     * Loads a picture with Glide and waits for it, at 38 × 47 dp, caching on disk and using the
     * default pin on error. It returns null when the wait is interrupted or fails.
     */
    private Bitmap loadBitmap(String bitmapUrl) {
        Bitmap mycurrentImage = null;
        try {
            mycurrentImage = Glide.with(mContext).load(bitmapUrl).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.default_pin_partner).into(MpPixelUtil.dpToPx(mContext, 38), MpPixelUtil.dpToPx(mContext, 47)).get();
            return mycurrentImage;
        } catch (InterruptedException | ExecutionException e) {
            Log.e(TAG, "loadBitmap=====> " + e.getMessage());
            return null;
        }
    }

    @Override
    public void onUpdateProgressVariant(final String refPoiVariante, int perCentVariant, float lastPassedValue) {
        // A variant update with a reference starts tracking if needed and clears any off-trace
        // alert.
        if (refPoiVariante!=null) {
            Log.i("onUpdateProgressVariant","====>  "+perCentVariant);
            checkIsStartTracking();
            stopAlertOutOfTrace();
            List<MpVariantContent> mpVariantContentList = new ArrayList<MpVariantContent>();
            mpVariantContentList=Linq.stream(contentVariantList).where(Mp3DVariantProgressPredicate.create(refPoiVariante)).distinct().toList();
        }

    }

    // The same match, for the progress on a variant (Mp3DVariantProgressPredicate).
    static boolean matchVariantProgress(String variantName, MpVariantContent variant) {
        return matchVariantPoi(variantName, variant);
    }

    /**
     * Starts tracking once; later calls do nothing while isStartTraking is true.
     */
    private void checkIsStartTracking(){
        if (!isStartTraking){
            Log.e(TAG, "Started");
            starTraking();
        }

    }

    /**
     * Sends the guidance event, hides the progress display, enables the play button, closes the
     * popup, shows the start dialog for 5 seconds, clears all alerts, turns orientation on and
     * restarts the chronometer from zero.
     */
    private void starTraking(){
        String[] tabChariotRoued = getActivity().getResources().getStringArray(R.array.Lancement_du_Guidage_3d);
        MpSdkNavigationInteraction.getINSTANCE().getSdkNavigationInteractionListener().onSendTrackEventAnalytics(tabChariotRoued[0], tabChariotRoued[1], tabChariotRoued[2]);

        // The host's progress display stays up from onCreateView until tracking starts or the
        // loaders finish.
        if (mListener!=null) mListener.hideProgress();
        isStartTraking=true;
        playToolbarLayout.setEnabled(true);
        playToolbarLayout.setVisibility(View.VISIBLE);
        mapToolbarIcon.setEnabled(true);
        // The dismiss runs on the timer thread after 5 seconds, and the timer then cancels itself.
        if (startHikeFragment!=null){
            try {
                if (popupMapMenu.isShowing()) {
                    popupMapMenu.dismiss();
                    touchWrapper.setVisibility(View.GONE);
                    btnOpenPopup
                            .setBackgroundTintList(ColorStateList
                                    .valueOf(getResources()
                                            .getColor(R.color.floating_action_menu_button_color)));
                    isButtonMenuClick = false;
                }
                startHikeFragment.showDialog(getActivity());
                // close the start dialog automatically after 5 seconds
                final Timer t = new Timer();
                t.schedule(new TimerTask() {
                    public void run() {
                        if (startHikeFragment != null)
                            startHikeFragment.dismiss();
                        t.cancel();
                    }
                }, 5000);
            }catch(Exception e){
                Log.i("starTraking","showDialog"+e.toString());
            }
        }
        // Starting clears any earlier off-trace display and its three timers.
        relativeMap.setVisibility(View.GONE);
        warningButton.setVisibility(View.GONE);
        isRunningThread = false;
        isRunningThreadLongDistance = false;
        isRunningThreadMiddleDistance = false;
        if (timerTaskAlert != null) timerTaskAlert.cancel();
        if (timerTaskAlertLongDistance != null) timerTaskAlertLongDistance.cancel();
        if (timerTaskAlertMiddleDistance != null) timerTaskAlertMiddleDistance.cancel();
        // The toolbar icon shows orientation as on, but the camera turns only while
        // isSonsorActivate is also true.
        isOrientationActivated=true;
        mapToolbarIcon.setImageResource(R.drawable.icon_geolocaliser_map_select);
        // stopChronometer followed by startChronometer restarts the time from zero, and
        // timeElapsedGlobal goes to 0.
        if (chronometerPersist!=null){
            chronometerPersist.stopChronometer();
            chronometerPersist.startChronometer();
            timeElapsedGlobal=0;
        }

    }
    /**
     * Clears the alert level, the silence flag, the overlay, the warning icon, the running flags
     * and all three timers, so the next off-trace episode alerts again even if the user had
     * silenced alerts.
     */
    private void stopAlertOutOfTrace(){

        isWrongDistance=0;
        isWarningButtonClicked = false;
        relativeMap.setVisibility(View.GONE);
        warningButton.setVisibility(View.GONE);
        isRunningThreadLongDistance = false;
        isRunningThreadMiddleDistance = false;
        isRunningThread = false;
        if (timerTaskAlert != null) timerTaskAlert.cancel();
        if (timerTaskAlertMiddleDistance != null) timerTaskAlertMiddleDistance.cancel();
        if (timerTaskAlertLongDistance != null) timerTaskAlertLongDistance.cancel();

    }

    /**
     * Turns the compass camera on again when orientation is selected.
     */
    private void setSensorActivate(){
        if (isOrientationActivated) {
            if (!isSonsorActivate) {
                isSonsorActivate = true;
            }
        }
    }
    /**
     * Snaps the pin and camera to trace point oldcorrectposition when it is inside the trace,
     * otherwise to the raw position. It freezes raw-fix updates, redraws the covered section and,
     * when a location permission is granted, clears the off-trace path and refreshes progress and
     * alerts.
     */
    @Override
    public void onUpdateProgress(int perCent,int oldcorrectposition, double latLngXcurrent, double latLngYcurrent, float elevationCurrent, float speedCurrent, float accuracycurrent) {
        Point currentPoint = new Point(latLngYcurrent, latLngXcurrent,
                SpatialReferences.getWgs84());
        Point correctPoint=currentPoint ;
        // latLngXcurrent is used as latitude (y) and latLngYcurrent as longitude (x).
        if (alltracepoints!=null && alltracepoints.size()>oldcorrectposition){
            MpGpxPoint mcurrentPoint= alltracepoints.get(oldcorrectposition);
            correctPoint= SPointHelper.getInstance().getPoint(mcurrentPoint);

        }
        // From here onLocationChanged stops moving the pin until the next onResume.
        mLocationInMagneticZone = true;
        updateLocationMarker(correctPoint, false);
        // Looks straight down from the base distance plus the point's Z, with heading 0, so each
        // progress update resets any compass turn.
        Camera camera = new Camera(correctPoint, mDefaultCameraDistance + correctPoint.getZ(), 0, 0, 0);
        sceneView.setViewpointCameraAsync(camera);
        addListPoints(oldcorrectposition);
        if (mapToolbarIcon!=null)
            mapToolbarIcon.setVisibility(View.VISIBLE);
        // At least one location permission must be granted; without any, only the map part above
        // is updated.
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
        } else {
            removeWrongWayRout();
            checkIsStartTracking();
            setSensorActivate();
            currentPosition = perCent;
            setCustomTrackProgressPourcent(perCent);
            setTrackProgressPourcent(perCent);
            updateMyprogress();
            stopAlertOutOfTrace();
            // Stores the index only after the progress views have been updated.
            this.oldcorrectposition=oldcorrectposition;
        }

    }

    @Override
    public void onWrongWayDetected(ArrayList<LatLng> wrongWayPoints) {
        // The newest off-trace point becomes the current position, and the camera moves to it.
        cureentLatLng = wrongWayPoints.get(wrongWayPoints.size() - 1);
        Point newPointCurrent = SPointHelper.getInstance().getPoint(cureentLatLng);
        updateLocationMarker(newPointCurrent, true);
        isHorsTraking =true;
        // The list is replaced and not appended to, so it reflects the latest callback.
        mWrongWayPoints.clear();
        for (LatLng wrongWayPoint : wrongWayPoints) {
            Point newPoint = SPointHelper.getInstance().getPoint(wrongWayPoint);
            mWrongWayPoints.add(newPoint);
        }
        // Adds a new off-trace line without removing earlier ones.
        drawWrongListPoints();
    }

    /**
     * Only records that an off-trace event happened.
     */
    @Override
    public void onOutOfTraceDetected() {
        outOftraceDetectedBefore=true;

    }


    /**
     * Grades the distance from the trace. With a first threshold of 0, alerts are turned off.
     * Moving closer (a distance lower than the last one) stops speech and all timers and keeps new
     * timers from starting this time. Otherwise speech is initialised and the level decides the
     * warning colour and which timer starts.
     */
    @Override
    public void onUpdateDistance(double distance) {
        Log.i("onUpdateDistance", " distance === > " + distance);
        Log.i("onUpdateDistance", " wrongDistance === > " + wrongDistance+"distanceHorsTraceOne "+distanceHorsTraceOne +"distanceHorsTraceTwo => "+distanceHorsTraceTwo);

        if (distanceHorsTraceOne == 0) {
            stopAlertOutOfTrace();
            return;

        }
         boolean isStartRunningTimer=true;
         // Any decrease, even one unit, counts as moving closer, so alerts pause while the user
         // approaches, however far away.
         if (wrongDistance>distance){
             shutDownTts();
             isStartRunningTimer=false;
             if (!isWarningButtonClicked) {
                 isRunningThread = false;
                 isRunningThreadMiddleDistance = false;
                 isRunningThreadLongDistance = false;
             }
         }else {
             ttsManager.init(mContext);
             isStartRunningTimer=true;
         }
        // Truncated to an int before the thresholds are compared.
        wrongDistance = (int) distance;
        try {

            // alert level: 1 near, 2 far, 3 very far from the trace
            if (wrongDistance > distanceHorsTraceOne && wrongDistance < distanceHorsTraceTwo) {
                // With 40 and 70, a distance of 55 is level 1, 75 level 2, 90 level 3 and 30 level
                // 0. A value exactly on 40, 70 or 80 matches no branch, and the level keeps its
                // previous value.
                isWrongDistance = 1;
            } else if (wrongDistance > distanceHorsTraceTwo && wrongDistance < distanceHorsTraceTwo+10) {
                isWrongDistance = 2;
            } else if (wrongDistance> distanceHorsTraceTwo+10){
                isWrongDistance = 3;

            } else if (wrongDistance < distanceHorsTraceOne) {
                isWrongDistance = 0;
            } else if (distanceHorsTraceOne == 0) {
                isWrongDistance = 0;
            }

            if (isWrongDistance == 1) {
                updateProgressionAnimateView(mContext.getResources().getColor(R.color.primaryColor), getResources().getDrawable(R.drawable.icon_warning_orange));
                // A timer starts only when its level is not already running and the user is not
                // moving closer.
                if (!isRunningThread && isStartRunningTimer) updateAlertSound(true);

            } else if (isWrongDistance == 2) {
                updateProgressionAnimateView(mContext.getResources().getColor(R.color.far_from_trace_color), getResources().getDrawable(R.drawable.icon_warning_rouge));
                if (!isRunningThreadMiddleDistance && isStartRunningTimer)  updateAlertSoundMiddleDistance(true);

            } else if (isWrongDistance == 3) {
                updateProgressionAnimateView(mContext.getResources().getColor(R.color.far_from_trace_color), getResources().getDrawable(R.drawable.icon_warning_rouge));
                if (!isRunningThreadLongDistance && isStartRunningTimer)  updateAlertSoundLongDistance(true);
            } else {
                // Level 0 hides the warning and cancels all three timers.
                relativeMap.setVisibility(View.GONE);
                warningButton.setVisibility(View.GONE);
                isRunningThreadLongDistance = false;
                isRunningThreadMiddleDistance = false;
                isRunningThread = false;
                if (timerTaskAlert != null) timerTaskAlert.cancel();
                if (timerTaskAlertLongDistance != null) timerTaskAlertLongDistance.cancel();
                if (timerTaskAlertMiddleDistance != null) timerTaskAlertMiddleDistance.cancel();

            }
        } catch (Exception e) {
            Log.e("Exception", e.toString());
        }

    }

    @Override
    public void onPoiReatched(int idPoiReatched) {
        if (poiList != null) {
            // The argument is an index into poiList, not a POI id; the id is read from that entry.
            int positionPoi = poiList.get(idPoiReatched).getIdPoi();
            poiList.get(idPoiReatched).setPassed(true);
            poiList.get(idPoiReatched).setChecked(true);
            // Closes an open POI or image fragment and forces portrait before the new details
            // open.
            if (MpMapFunctions.getNameFragmentOnBack((AppCompatActivity) getActivity()).equals(MpPoiFragment.class.getName()) ||
                    MpMapFunctions.getNameFragmentOnBack((AppCompatActivity) getActivity()).equals(MpImageFullFragment.class.getName())) {
                mListener.onFragmentMapClearViewInteraction(true);
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            try {
                if (allMarkers!=null && !allMarkers.isEmpty()) {
                    // allMarkers has the same order as poiList, so the same index finds the
                    // marker.
                    poiMarker=allMarkers.get(idPoiReatched);
                    if (popupMapMenu.isShowing()) {
                        popupMapMenu.dismiss();
                        touchWrapper.setVisibility(View.GONE);
                        btnOpenPopup
                                .setBackgroundTintList(ColorStateList
                                        .valueOf(getResources()
                                                .getColor(R.color.floating_action_menu_button_color)));
                        isButtonMenuClick = false;
                    }
                    // Details open only while tracking is not paused. The direction flag is passed
                    // both as fromImage and as the third argument.
                    if (!isGpsEnabled)  showPoiDetails(positionPoi, poiMarker.isDirectionMarker, poiMarker.isDirectionMarker);
                }

            } catch (Exception e) {
                Log.e("Exception", e.toString());
            }
        }

    }


    @Override
    public void onEndOfTrack() {
        try {
            // Stops the geolocate button, closes the progress panel, any detail fragment and the
            // SOS panel, sends the end event, shows the summary and stops the alerts for good.
            mapToolbarIcon.setEnabled(false);
            if (progressionContainer.getVisibility() == View.VISIBLE)
                progressionContainer.setVisibility(View.GONE);

            if (mListener != null)
                mListener.onFragmentMapClearViewInteraction(true);

            if (sosWebViewContainer.getVisibility() == View.VISIBLE)
                sosWebViewContainer.setVisibility(View.GONE);
            String[] endOfTrackParcour = getActivity().getResources().getStringArray(R.array.Fin_du_parcours_3d);
            MpSdkNavigationInteraction.getINSTANCE().getSdkNavigationInteractionListener().onSendTrackEventAnalytics(endOfTrackParcour[0], endOfTrackParcour[1], endOfTrackParcour[2]);
            displayEndOfHike();
            relativeMap.setVisibility(View.GONE);
            warningButton.setVisibility(View.GONE);
            // Running flags stay true so that no late distance update restarts an alert.
            isRunningThread = true;
            isRunningThreadMiddleDistance = true;
            isRunningThreadLongDistance = true;
            if (timerTaskAlert != null) timerTaskAlert.cancel();
            if (timerTaskAlertLongDistance != null) timerTaskAlertLongDistance.cancel();
            if (timerTaskAlertMiddleDistance != null) timerTaskAlertMiddleDistance.cancel();

        } catch (Exception e) {
            Log.e("Exception", e.toString());
        }

    }
    /**
     * Finished segments plus the running one: 600000 ms paused earlier and 300000 ms running give
     * 900000. The -1 of a hike that never started counts as 0.
     */
    private long getTimeElapsedValueEndOfHike() {
        long timeElapsed = Math.max(0, timeElapsedGlobal);
        // chronometerPersist must exist whenever the view does; initViews creates it.
        if (progressionTimeElapsedValue!=null) {
            // The time of earlier segments is kept in timeElapsedGlobal; the running segment is
            // added only while the chronometer runs.
            if (chronometerPersist.isRunning())  timeElapsed += SystemClock.elapsedRealtime() - progressionTimeElapsedValue.getBase();
            Log.e("chrono", "====> onEndOfTrack insertChrono" + timeElapsed);
        }
        return timeElapsed;
    }
    /**
     * Marks the hike as ended, stops tracking, shows the summary and silences alerts. It then
     * writes the time as hours:minutes, the quiz result, the walked distance and the average
     * speed.
     */
    private void displayEndOfHike() {
        MpSdkNavigationInteraction.getINSTANCE().getSdkNavigationInteractionListener().onSendTrackScreenViewAnalytics(getActivity().getResources().getString(R.string.analytics_screen_fin_de_parcours_3d));
        configVisibilityEndOfHike(isTravelApplication);
        isEndHike=true;
        MpTraceRecorderManager.getInstance().stopService(mContext);
        MpTraceRecorderManager.getInstance().removeListener();
        ContainerEndHike.setVisibility(View.VISIBLE);
        ContainerEndHike.bringToFront();
        mapNavigationLayout.setVisibility(View.GONE);
        relativeMap.setVisibility(View.GONE);
        warningButton.setVisibility(View.GONE);
        isRunningThread = true;
        isRunningThreadLongDistance = true;
        isRunningThreadMiddleDistance = true;
        if (timerTaskAlert != null) timerTaskAlert.cancel();
        if (timerTaskAlertLongDistance != null) timerTaskAlertLongDistance.cancel();
        if (timerTaskAlertMiddleDistance != null) timerTaskAlertMiddleDistance.cancel();
        if (ttsManager!=null) ttsManager.shutDown();
        String t="";
        String chronoEndHoursStr="";
        String chronoEndMinuteStr="";
        // Milliseconds of tracked time, with paused segments counted only until the pause.
        long timeElaspedFromChrono=getTimeElapsedValueEndOfHike();

        if (timeElaspedFromChrono!=0) {
            Log.e("chrono", "====> displayEndOfHike timeElapsed" + timeElaspedFromChrono);
            // 900000 ms gives 0 h 15 min 0 s; 7500000 ms gives 2 h 5 min.
            int hours = (int) (timeElaspedFromChrono / (1000 * 60 * 60));
            int minutes = (int) (timeElaspedFromChrono - hours * (1000 * 60 * 60)) / (1000 * 60);
            int secondes = (int) ((timeElaspedFromChrono - hours * (1000 * 60 * 60)) - (minutes * (1000 * 60))) / 1000;
            // Hours from 1 to 9 get a leading zero and 0 stays "0", so the examples show "0:15"
            // and "02:05".
            if (hours < 10 && hours > 0) chronoEndHoursStr = "0" + hours;
            else chronoEndHoursStr = "" + String.valueOf(hours);
            if (minutes < 10) chronoEndMinuteStr = "0" + minutes;
            else chronoEndMinuteStr = "" + String.valueOf(minutes);
            t = chronoEndHoursStr + ":" + chronoEndMinuteStr;
        }else{
            t="0:00";
        }
        monChrono.setText(t);

        // "-1" means that no quiz result arrived, so the quiz block is hidden.
        if (resultatQuizzFinale.equals("-1")) {
            quizzLayout.setVisibility(View.GONE);
        }
        quizzValueTextview.setText(resultatQuizzFinale + mContext.getResources().getString(R.string.quizz_resultat));
        // The distance is the walked value from the last updateMyprogress.
        if (kmhikeValue != null) distanceValueTxt.setText(kmhikeValue + " Km");


        // average speed in km/h from distance and elapsed hours:minutes
        if (kmhikeValue != null && !(chronoEndHoursStr.equals("0") && chronoEndMinuteStr.equals("00")) && !chronoEndMinuteStr.equals("") && !chronoEndHoursStr.equals("")) {
            // Speed in km/h = km × 60 / total minutes: 5 km in 0:15 gives 300 / 15 = 20. A time of
            // "0:00", or no time at all, shows 0 Km/h instead.
            float mm = ((Float.parseFloat(kmhikeValue.replaceAll(",", ".")) * 60)) / ((Integer.parseInt(chronoEndHoursStr) * 60) + Integer.parseInt(chronoEndMinuteStr));
            DecimalFormat decim = new DecimalFormat("##.##");
            String moyenSpeed = decim.format(mm);
            vitesseValueTextview.setText(moyenSpeed + " Km/h");
        } else
            vitesseValueTextview.setText("0 Km/h");

        // Closes the popup if open; otherwise it only sets the opened tint and flag.
        if (popupMapMenu.isShowing()) {
            popupMapMenu.dismiss();
            touchWrapper.setVisibility(View.GONE);
            btnOpenPopup
                    .setBackgroundTintList(ColorStateList
                            .valueOf(getResources()
                                    .getColor(R.color.floating_action_menu_button_color)));
            isButtonMenuClick=false;
        } else {
            btnOpenPopup
                    .setBackgroundTintList(ColorStateList
                            .valueOf(getResources()
                                    .getColor(R.color.floating_action_button_color)));
            isButtonMenuClick=true;
        }
        // Asks the host to close any detail fragment over the summary.
        if (mListener != null) mListener.onFragmentMapClearViewInteraction(true);


    }
    /**
     * The travel app hides the review and quiz blocks; the other app shows them and hides the
     * speed.
     */
    private void configVisibilityEndOfHike(boolean isTravelApplication) {
        if (isTravelApplication) {
            avisLayoutIfIsTravelApp.setVisibility(View.GONE);
            quizzLayout.setVisibility(View.GONE);

        } else {
            avisLayoutIfIsTravelApp.setVisibility(View.VISIBLE);
            quizzLayout.setVisibility(View.VISIBLE);
            vitesseLayout.setVisibility(View.GONE);
        }
    }
    /**
     * The travel app shows the info button and country spinner; the other app hides them and sets
     * the call button to 112.
     */
    private void configVisibilitySos(boolean isTravelApplication) {
        if (isTravelApplication) {
            sosInfoBtn.setVisibility(View.VISIBLE);
            countrySpn.setVisibility(View.VISIBLE);
        } else {
            sosInfoBtn.setVisibility(View.INVISIBLE);
            countrySpn.setVisibility(View.GONE);
            sosCallBtn.setText(mContext.getString(R.string.sos_call_allibert)+" 112");
        }
    }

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

    @Override
    public void detailMapIsReady() {
        //not used
    }

    private void sendApiEndOfHike() {
        // Posts only for a known, non-"0" user; otherwise it leaves at once.
        if (userId != null && (!userId.isEmpty() && !userId.equalsIgnoreCase("0"))) {

            comments = editTextComment.getText().toString();
            // Packs the reference, length, duration, rating, toughness, score, score maximum and
            // comment for the request.
            final MpEndOfHike datesUpload = new MpEndOfHike(track.getReference(), track.getLengthInMetres(), track.getDurationInMinutes(), note, toughness, nbCorrectResponse, totalResponse, comments);

            if (mListener != null) {
                mListener.showProgress();
            }
            // The "setEvaluation" call is asynchronous, and both callbacks hide the progress
            // display and leave, so the outcome does not change what the user sees.
            RestClient.setEndOfHikeApi().endOfHikeApi("setEvaluation", Integer.parseInt(userId), datesUpload.getHike(), datesUpload.getDistanceInMeters(),
                    datesUpload.getDurationInMinutes(), datesUpload.getNote(), datesUpload.getToughness(), datesUpload.getScore(),
                    datesUpload.getScoreMax(), datesUpload.getComments(), new Callback<EndOfHikeResponse>() {
                        @Override
                        public void success(EndOfHikeResponse endOfHikeResponse, Response response) {
                            Log.i("sendApiEndOfHike", "success");
                            if (mListener != null) {
                                mListener.hideProgress();
                            }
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
     * Formats the result with a decimal comma and removes ",0": "7.5" becomes "7,5", and "7.0" and
     * "10.0" become "7" and "10". A null result leaves the previous values.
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
     * Confirmation without custom text: the positive button goes back and the negative one stays.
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
     * Same confirmation with custom text: yes goes back and no stays on the map.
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
    /**
     * Only hides the panel; edits stay in the settings object until onResume reloads it or
     * saveSettings stores it.
     */
    public void closeSettings() {
        ContainerSettings.setVisibility(View.GONE);
    }

    /**
     * Shows the settings panel filled from the given settings: check images, duration list, slider
     * and the two thresholds recomputed from the stored value.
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

        // The adapter centres and colours both the selected view and the drop-down rows.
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
                v.setBackgroundColor(getResources().getColor(R.color.sdk_settings_popup_background_color));

                return v;
            }
        };
        durationSpinner.setAdapter(spinnerAdapter);
        durationSpinner.setVerticalScrollBarEnabled(true);

        // A duration of 0 selects the first entry; otherwise it selects the entry whose text
        // equals the duration as a plain number.
        for (int i = 0; i < durationSpinner.getCount(); i++) {
            if (settings.getDuration() == 0) {
                durationSpinner.setSelection(0);
            } else if (durationSpinner.getItemAtPosition(i).equals(String.valueOf(settings.getDuration()))) {
                durationSpinner.setSelection(i);
                break;
            }
        }

        seekBarDistanceHorsTrace.setProgress(settings.getDistanceHorsTraceSettings());
        textDistanceHorsTrace.setText(R.string.setting_hors_trace);

        // The thresholds come from the settings object, so opening the panel overrides any earlier
        // value.
        distanceHorsTraceOne = settings.getDistanceHorsTraceSettings();
        distanceHorsTraceTwo = (int)(settings.getDistanceHorsTraceSettings() * 1.75);
    }


    public void saveSettings() {
        // Stores the real-time status, then the settings, then applies keep-screen-on and closes
        // the panel.
        MpSettingsManager.getInstance().saveSendGpsPosition(mContext, trackingStatus);
        MpSettingsManager.getInstance().saveAllSettings(settings, mContext);
        // Keep-screen-on takes effect only here, not when the check is tapped.
        configSleepState(settings.isSleepEnabled());
        closeSettings();
    }

    /**
     * Flips the keep-screen check and the settings flag in memory only.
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

    /**
     * Flips the audio check and the settings flag in memory only.
     */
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

    /**
     * Installs the duration listener each time the settings panel opens; the choice changes the
     * settings object in memory until it is saved.
     */
    private void setSpinnerInSettingsView() {

        durationSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 means auto-close off. Other entries are parsed after stripping the
                // double quote, e.g. 30" becomes 30.
                if (position == 0) {
                    settings.setAutoCloseEnabled(false);
                    settings.setDuration( 0);

                } else {
                    String itemSelectedAutoClose = (String) parent.getItemAtPosition(position);
                    settings.setAutoCloseEnabled(true);
                    settings.setDuration(Integer.valueOf(itemSelectedAutoClose.replace("\"", "")));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }


    /**
     * Fills the real-time spinner, selects the entry for trackingStatus and, on each selection,
     * updates trackingStatus in memory until saveSettings stores it. Without an activity the list
     * stays empty.
     */
    private void initSettingsRealTimeLayout(View view, MpSettings settings) {
        // The entry order is status 2, then status 3 with the user id, then status 1, which the
        // switches below follow.
        ArrayList<String> list = new ArrayList<String>();
        if (getActivity() != null) {
            list.add(getActivity().getResources().getString(R.string.settings_real_time_2_popup));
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

        // An unknown position leaves trackingStatus as it is.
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


    /**
     * Dispatches the clicks of every view wired with this listener by view id.
     */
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
            // The host opens the terms URL.
            mListener.onCguUrlClick(cguUrl);
        } else if (id == R.id.track_time_text_view || id == R.id.wait_time_textview) {
            // Flipping the time mode redraws both progress displays at the last percent.
            isWaitMode  = !isWaitMode;
            setCustomTrackProgressPourcent(currentPosition);
            setTrackProgressPourcent(currentPosition);
        }
    }

    /**
     * Zooms to mZoomedIn over 5 seconds, then again over 3 seconds, then to mZoomedOut over 1
     * second; each step starts when the future of the previous one completes.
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

    private ListenableFuture<Boolean> zoomTo(Camera camera, int seconds) {
        // The returned future is the one the done listeners in animatedZoom attach to.
        ListenableFuture<Boolean> future = sceneView.setViewpointCameraAsync(camera, seconds);
        sceneView.setViewpointCameraAsync(camera, seconds);
        return future;
    }


    /**
     * Callbacks the host uses to react to this fragment's map, quiz, progress, point-of-interest
     * and phone actions.
     * Implemented by the host. It provides progress display, navigation and the native detail
     * screens.
     */
    public interface OnFragment3DMapInteractionListener {
        /**
         * Receives poiList once the path loader has emitted status 0.
         */
        void onFragmentMapSendTrackInteraction(List<MpPoiList> poiListView);

        /**
         * true closes any open detail fragment; the back key passes false when such a fragment is
         * on top.
         */
        void onFragmentMapClearViewInteraction(boolean actionClose);

        /**
         * Called from openTrackDetailFromMap, onDetach and the back key.
         */
        void onFragmentMapClearResultQuizInteraction();

        /**
         * Called in onCreateView, initSceneFor3D and before the evaluation request.
         */
        void showProgress();

        /**
         * Called when tracking starts, when the loaders finish or fail, and after the evaluation
         * response.
         */
        void hideProgress();

        void displayEndOfTrack();

        /**
         * showPoiDetails passes the detail orders, travel id, reference, picture path, title,
         * third argument, auto-close flag, fromImage flag and whether the progress panel was
         * hidden.
         */
        void onFragmentMapCreateNativeFragmentInteraction(ArrayList<MpDetailsPoi> data, String result, String urlImage, String urlAudio, String titlePoi, boolean actionCamera, boolean actionMap, boolean actionAudio, boolean actionBack);

        /**
         * callPartner catches its exceptions and shows an error toast.
         */
        void callPhone(String phone);

        void onCguUrlClick(String cguUrl);

        /**
         * Called in onAttach; onDetach removes the listener again through MpTraceRecorderManager.
         */
        void addSpeakingTrackingListener();
    }

}
