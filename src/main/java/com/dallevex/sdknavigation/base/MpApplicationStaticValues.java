/*
 * Gathers process-wide values for the navigation SDK and the voucher screens: string identifiers,
 * endpoint and map URL templates, and numeric codes for EMPOI categories, alerts, requests and
 * voucher row types. The int, long and String finals are compile-time constants that Java inlines
 * into each class using them, so changing one needs those classes recompiled. The boxed Boolean
 * finals and the non-final fields are read at run time instead. RestClient chooses its base URLs
 * here through IS_PROD, and the voucher presenter marks copied rows with CELL_TYPE. Any code may
 * reassign the non-final fields, and every reader sees the one shared copy.
 */
package com.dallevex.sdknavigation.base;

/**
 * This class is for static global values,
 * All static values must be placed here.
 */

public class MpApplicationStaticValues {

    public static final String SEND_POSITION = "sendPositionGps";
    public static final String SEND_POSITION_KEY = "sendPositionGpsKey";
    /**
     * Being a boxed Boolean, it is not inlined; RestClient unboxes it on each call, and while it
     * is false every one of its three methods picks the pre-production URL.
     */
    public static final Boolean IS_PROD = false;

    public static final String ARG_SDK_END_HIKE = "mpEndOfHike";
    public static final String USER_ID = "userId";
    public static final String NOT_PUBLIC_TRACK_URL = "https://www.trailapp.example/parcours.html";
    public static final String SUGGESTION_MAIL = "suggestionMail";
    public static final String VIDEO_EXIT = "exitVideo";
    /** After the app's package name: the signature permission that senders of its own broadcasts hold. */
    public static final String BROADCAST_PERMISSION = ".permission.BROADCAST";
    public static final String CGU_URL = "cguUrl";
    public static final String URL_FOND_CARTE = "urlFondCarte";
    /**
     * This and URL_FOND_CARTE_DEFAULT are tile templates whose {z}, {x} and {y} placeholders take
     * the zoom level and the tile column and row for each tile requested.
     */
    public static final String URL_FOND_CARTE_MICHELIN = "https://map1.viamichelin.com/map/mapdirect?map=viamichelin&z={z}&x={x}&y={y}&format=png&version=201804131440&layer=background&locale=fra";
    public static final String URL_FOND_CARTE_DEFAULT = "http://tile.thunderforest.com/cycle/{z}/{x}/{y}.png?apikey=YOUR_THUNDERFOREST_API_KEY";
    public static final String PARCOURS = "parcours";

    public static final String APP_NAME = "appName";
    /**
     * Ends in an empty hike parameter, so the hike value is appended to complete the link.
     */
    public static final String PUBLIC_TRACK_URL = "http://www.trailapp.example/?page=hike_description&hike=";
    public static final String MP_DURATION = "mpDuration";
    public static final String DISPATCH_MODE_END_OF_HIKE = "setEvaluation";
    public static final int SUPPORTED_ERROR_RATE = 15;
    /**
     * Value 3 fills the gap in the EMPOI_TYPE codes below, so across both names each code from 0
     * to 8 is taken exactly once.
     */
    public static final int EMPOITYPE_HISTORY_GEOLOGY = 3;

    //Empois Categories
    public static final int EMPOI_TYPE_WILDLIFE_AND_FLORA = 0;
    public static final int EMPOI_TYPE_PATH_WAY = 1;
    public static final int EMPOI_TYPE_POINT_OF_VIEW = 2;
    public static final int EMPOI_TYPE_DANGER = 4;
    public static final int EMPOI_TYPE_MISC = 5;
    public static final int EMPOI_TYPE_VARIANT = 6;
    public static final int EMPOI_TYPE_RETURN_FROM_VARIANT = 7;
    public static final int EMPOI_TYPE_PANORAMA_360 = 8;

    public static final String LAT_ID = "lat";
    public static final String LNG_ID = "long";
    public static final long DURATION_SEND_POSITION = 20000;
    public static final String IS_GPS_ENABLED = "isGPSEnabled";
    public static final String DISTANCE_HORS_TRACE_SETTINGS = "distanceHorsTraceSettings";
    public static final String DISTANCE_HORS_TRACE_ONE = "distanceHorsTraceOne";
    public static final String DISTANCE_HORS_TRACE_TWO = "distanceHorsTraceTwo";
    public static final String IS_REAL_TIME_TRACKING = "isRealTimeTracking";
    public static final String MP_SETTINGS_SHARED = "mpSettingsSharedPreferences";
    public static final String MP_WHICH_CONNECT_MODE = "whichConnectMode";
    public static final String MP_THUMP_LIST = "thumb_list.jpg";
    public static final String MP_IS_SLEEP_ENABLED = "isSleepEnabled";
    public static final String MP_IS_AUDIO_ENABLED = "isAudioEnabled";
    public static final String MP_IS_AUTO_CLOSE_ENABLED = "isAutoCloseEnabled";
    public static final String TRACK_DETAIL_IMAGE_NAME = "thumb.jpg";
    public static final String TRACK_PROGRESS_DEFAULT_IMAGE_NAME = "deniv_deafult_background.png";
    public static final String TRACK_PROGRESS_DEFAULT_IMAGE_NAME_DEFAULT = "deniv-A@2x.png";
    public static final String TRACK_PROGRESS_COLORED_IMAGE_NAME = "deniv_colored_background.png";
    public static final String TRACK_PROGRESS_COLORED_IMAGE_NAME_DEFAULT = "deniv-B@2x.png";
    public static final String TRACK_PROGRESS_LARGE_IMAGE_NAME_DEFAULT = "deniv-A-HD@3x.png";
    public static final String DEBUG_PREF_KEY = "prod";
    public static final String DEBUG_MAX_BEFOR_PREF_KEY = "debugBefor";
    public static final String DEBUG_MAX_AFTER_PREF_KEY = "debugAfter";
    public static final String DEBUG_WIDTH_PREF_KEY = "debugWidth",
            DEBUG_GPS_WIDTH_PREF_KEY = "debugGps",
            DEBUG_MAX_FILTER_PREF_KEY = "filter";
    /**
     * Base URLs for the dispatch and add-chrono APIs, each as a production and pre-production
     * pair. RestClient selects one of each pair by IS_PROD, and the add-chrono pair already
     * include a script path rather than a bare host.
     */
    public static final String API_EM_URL_PROD = "http://dispatch.trailapp.example",
            API_EM_URL_PPRD = "http://pprd.dispatch.trailapp.example";
    //Add chrono
    public static final String API_ADD_CHRONO_PROD = "http://pro.trailapp.example/api/v3/add_chrono.php",
            API_ADD_CHRONO_PPROD = "http://pprd.pro.trailapp.example/api/v3/add_chrono.php";

    /**
     * Text appended after the trailing loc: prefix completes the query.
     */
    public static final String GOOGLE_MAPS_URL = "http://maps.google.com/maps?q=loc:";
    /**
     * Two %s placeholders for String.format, filled in argument order and joined by a comma as the
     * daddr value.
     */
    public static final String GOOGLE_MAPS_URL2 = "https://maps.google.com/maps?f=d&daddr=%s,%s";
    public static final String TRAVEL_REFERENCE = "travelReference";
    public static final String SDK_MODEL = "mpModel";

    /**
     * Not final: any code can reassign these, and every reader in the process sees the same single
     * value, so they carry shared state between components.
     */
    public static String SDK_DOWNLOAD_DIR = "com.dallevex.allibert";
    public static boolean isVideoFullScreenPlayed = false;
    public static long positionVideoFullScreen = 0;
    public static int indexVideoFullScreen = 0;
    public static final String TRACK_REFERENCE = "trackReference";
    public static final String SDK_SECURITY_INFORMATION = "sdkSecurityInformation";
    public static final String SDK_IS_TRAVEL_APPLICATION = "isTravelApplication";
    public static final String SDK_IS_TRAIL_APPLICATION = "isTrailApplication";


    /**
     * Permission request codes; 1, 2 and 3 are distinct from each other, so results for the three
     * requests can be told apart.
     */
    public static final int REQUEST_PERMISSION_WRITE_READ_STORAGE = 1,
            REQUEST_PERMISSION_LOCATION = 2,
            REQUEST_PERMISSION_CALL_PHONE = 3;

    public static final String SERVICE_LOCATION_LATITUDE = "locationLatitude";
    public static final String SERVICE_LOCATION_LONGITUDE = "locationLongitude";
    public static final String SERVICE_DISTANCE_TO_NEXT_POI = "distanceToNextPoi";

    /**
     * Boxed like IS_PROD, so it is read at run time rather than inlined.
     */
    public static final Boolean IS_FORCE_TRACE = false;
    public static final String SERVICE_WRONG_WEY_POINT_LAST_LAT = "wrongLastLat";
    public static final String SERVICE_WRONG_WEY_POINT_LAST_LNG = "wrongLastLng";
    public static final String SERVICE_WRONG_WEY_POINT_NEW_LAT = "wrongNewLat";
    public static final String SERVICE_WRONG_WEY_POINT_NEW_LNG = "wrongNewLng";
    public static final String SERVICE_ALERT_TYPE_DEBUG_POSITION = "pdateDebugPsition";

    public static String ENTITY_ID_ESR = "YOUR_ESR_ENTITY_ID";
    public static String SDK_DOWNLOAD_PATH = "";

    public static final int MAXIMUM_DISTANCE_TO_DISPLAY_POI = 15;
    public static final int MAX_TUNNEL_DISTANCE = 35;
    public static final int MAX_TUNNEL_BEFOR_POINTS = 7;
    public static final int MAX_TUNNEL_AFTER_POINTS = 7;
    public static final int MAX_FILTER_DISTANCE = 25;

    // Video request code
    public static final int REQUEST_VIDEO_CODE = 65;

    //Alert trumb
    public static final String SERVICE_ALERT_SHOW_PARKING = "parking";
    public static final String SERVICE_ALERT_POI_REF = "service_alert_poi_ref";
    public static final String SERVICE_ALERT_POI_ID = "poiId";
    public static final String SERVICE_ALERT_POI_TYPE = "typePoi";
    public static final String SERVICE_ALERT_POI_TITLE = "titlePoi";


    /**
     * Mutable and boxed, unlike the similarly named IS_GPS_ENABLED above, which holds the text
     * isGPSEnabled rather than a flag.
     */
    public static Boolean IS_GPS_ENABLE = true;


    /**
     * Differs from REQUEST_VIDEO_CODE (65) and from the permission codes 1 to 3, so none of these
     * request codes collide.
     */
    public static final int REQUEST_END_OF_HIKE_CODE = 2000;

    public static final int INDEX_OFFLINE_TILES = 0;
    public static final int INDEX_ONLINE_TILES = 1;
    public static final int INDEX_ORANGE_LINE = 2;
    public static final int INDEX_DANGER_LINE = 3;
    public static final int INDEX_DIRECTION_ARROW = 4;
    public static final int INDEX_CORRECT_LINE = 5;
    public static final int INDEX_WRONG_LINE = 6;
    public static final int INDEX_MARKER_START_END = 7;
    public static final int INDEX_TUNNEL_POSITION_MARKER = 8;
    /**
     * The INDEX values otherwise run 0 to 8 once each, but this one repeats 7 from
     * INDEX_MARKER_START_END, and INDEX_VARIANT_LINE below repeats 2 from INDEX_ORANGE_LINE.
     * Anything indexed by them treats each pair as one slot.
     */
    public static final int INDEX_POI_MARKER = 7;
    public static final int INDEX_VARIANT_LINE = 2;

    public static final int HEIGHT_ARROW = 25;
    public static final int WIDTH_ARROW = 25;
    public static final int WRONG_WAY_DISTANCE = 15;

    /**
     * These string names are plain text identifiers, so changing a value changes what every user
     * of the constant sends or looks up.
     */
    public static final String SERVICE_ALERT_TYPE_KEY = "alertType";
    public static final String SERVICE_ALERT_TYPE_UPDATE = "pdatePosition";
    public static final String SERVICE_REF_VARIANT = "refVariant";
    public static final String SERVICE_POSITION_IN_VARIANT = "positionInVariant";
    public static final String SERVICE_UPDATE_DISTANCE = "wrongDistance";
    public static final String SERVICE_ALERT_TYPE_UPDATE_LAT = "pdatePositionLat";
    public static final String SERVICE_ALERT_TYPE_UPDATE_LNG = "pdatePositionLang";
    public static final String SERVICE_ALERT_TYPE_UPDATE_ORIENTATION = "pdatePositionOrientation";
    /**
     * The int codes from here to SERVICE_SEND_POSITION_USER are each used once, 0 to 5 then 8 to
     * 11, so a new code can take 6, 7 or 12 upward without colliding.
     */
    public static final int SERVICE_ALERT_TYPE_START_TRAKING = 0;
    public static final int SERVICE_ALERT_TYPE_WRONG_WAY = 1;
    public static final int SERVICE_ALERT_TYPE_UPDATE_PROGRESS = 2;
    public static final int SERVICE_ALERT_TYPE_END_TRAKING = 3;
    public static final int SERVICE_ALERT_TYPE_POI = 4;
    public static final int SERVICE_ALERT_TYPE_WRONG_WAY_NOTIF = 5;
    public static final int SERVICE_DISTANCE = 8;
    public static final int SERVICE_LOCATION = 9;
    public static final int SERVICE_PROGRESS_VARIANT = 10;
    public static final int SERVICE_SEND_POSITION_USER = 11;
    public static final String SERVICE_SPEED_USER = "speedUser";

    public static final String SERVICE_STARTED_LAT = "startedLat";
    public static final String SERVICE_STARTED_LONG = "startedLong";
    public static final String SERVICE_ACTION = "com.easymountain.traking.service";

    /**
     * The voucher presenter stamps rows copied from Realm with CELL_TYPE and its stage headers
     * with 0. CELL_TYPE has the same value 2 as PDF_TYPE, while HEADER_TYPE is 1.
     */
    public static final int CELL_TYPE = 2;
    public static final int HEADER_TYPE = 1;
    public static final int PDF_TYPE = 2;

    public static final int PARAM_ONLINE_MODE = 0;
    public static final int PARAM_OFFLINE_MODE = 1;
    public static final int PARAM_MIXED_MODE = 2;

    public static final String POI_ID = "poiid";
    public static final String POI_NATIVE_ACTION = "poi_native_action";

    public static final int MAX_POURCENT = 100;
    public static final String POURCENT_INDICATOR = "%";

    /**
     * Mutable quiz tallies shared across the process; totalFinaleQuizz starts at -1f, unlike the
     * three counters, which start at 0f.
     */
    public static float totalFinaleQuizz = -1f;
    public static float nbCorrectResponse = 0f;
    public static float nbWrongResponse = 0f;
    public static float totalResponse = 0f;

    public static final long DURATION_FORCE_TRACE_REPEAT = 1500;

    public static final String ARG_IMAGE_PATH = "image_path";
    public static final String ARG_IMAGE_TYPE = "image_type";
    public static final String ARG_IMAGE_TITLE = "image_title";
    /**
     * A scheme prefix: putting it before an absolute path forms a file URI.
     */
    public static final String EASY_MONTAIN_PARENT_DIR = "file://";
}
