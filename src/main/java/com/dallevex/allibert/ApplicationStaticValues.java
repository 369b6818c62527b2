/*
 * Holds application-wide constants in one place: server and web addresses, preference store names
 * and keys, extra and action keys, integer status, type and index codes, file and folder names,
 * and distance and count limits. Most members are public static final compile-time constants that
 * other classes read directly. The exceptions are CGU_URL, read from a string resource when the
 * class loads, the boxed Boolean flags, and EASY_MONTAIN_DOWNLOAD_DIR, EASY_MONTAIN_DOWNLOAD_PATH
 * and IS_GPS_ENABLE. Those last three are plain mutable statics shared by the whole process.
 */
package com.dallevex.allibert;

import com.dallevex.allibert.base.AllibertApplication;

public class ApplicationStaticValues
{

   /**
    * Ends with a slash, so callers can append a relative path such as a file name directly,
    * without adding a separator.
    */
   public static final String BASE_URL = "https://media-pprd.trailapp.example/user_travel/";
   /**
    * Two alternative base addresses for the same dispatch host family. Neither ends with a slash,
    * so any appended path needs its own leading slash.
    */
   public static final String API_EM_URL_PPRD = "http://pprd.dispatch.trailapp.example";
   public static final String API_EM_URL_PROD = "http://dispatch.trailapp.example";


   // Shared Preferences
   public static final String SETTINGS_SHARED = "settingsSharedPreferences";
   public static final String BASE_SHARED = "baseShared";
   public static final String ARGUMENTS_SHARED = "objectDetailsResponse";
   public static final String SOS_INDEX_COUNTRY_SHARED = "sosCountrySharedPreferences";
   public static final String CURRENT_ENTYTY_ID = "currentEntityId";
   public static final String DISTANCE_HORS_TRACE_SETTINGS = "distanceHorsTraceSettings";
   public static final String CURRENT_USER_SHARED = "currentUserSharedPreferences";

   /**
    * Keys for fields of the signed-in user. Changing any of these strings after release leaves
    * values stored under the old key unreachable, because reads would look under the new one.
    */
   public static final String CURRENT_USER_EMAIL = "currentUserEmail";
   public static final String CURRENT_USER_ATACAMA = "currentUserAtacama";
   public static final String CURRENT_USER_FIRST = "currentUserFirst";
   public static final String CURRENT_USER_LAST = "currentUserLast";
   public static final String CURRENT_USER_IS_CONNECTED = "currentUserIsConnected";
   public static final String CURRENT_USER_ID = "currentUserId";
   public static final String CURRENT_USER_TRAVEL_ID = "currentUserTravelId";
   public static final String WHICH_CONNECT_MODE = "whichConnectMode";
   public static final String SOS_SHARED = "sosSharedPreferences";
   public static final String LAST_EMAIL = "lastEmail";
   public static final String FIRST_INSTALL = "firstInstall";

   public static final String SECURITY_INFORMATION = "securityInformation";


   /**
    * Keys for the three on/off settings. The boolean values themselves are stored under these
    * names, not in this class.
    */
   public static final String IS_AUDIO_ENABLED = "isAudioEnabled";
   public static final String IS_AUTO_CLOSE_ENABLED = "isAutoCloseEnabled";
   public static final String IS_SLEEP_ENABLED = "isSleepEnabled";

   /**
    * Authentication outcome codes. All five values differ, so each outcome can be matched by a
    * single equality test.
    */
   public static final int AUTHENTICATION_WS_FAILED = 400;
   public static final int AUTHENTICATION_USER_FAILED = 500;
   public static final int USER_HAS_NO_TRAVEL = 700;
   public static final int AUTHENTICATION_USER_SUCCEEDED = 600;
   public static final int USER_IS_NOT_EXISTANT = 900;

   public static final String TYPE_MESSAGE_DATE = "messageDater";

   public static final String TYPE_MESSAGE_GEO_LOCATION = "messageGeo";
   public static final String MESSAGES_NAME_SCREEN = "Messages";
   public static final String MESSAGE_KEY = "message";
   public static final String MESSAGE_KEY_IS_DATE = "isDate";
   public static final String MESSAGE_KEY_POPUP = "custom-event-name";

   public static final String MESSAGE_TITLE = "Message ";

   public static final String DOWNLOAD_MESSAGES = "downloadMessages";

   public static final int SUCCESS = 100;
   public static final int FAIL = 300;
   public static final int NO_DATA = 1;

   public static final int PDF_TYPE = 2;
   public static final int TIME_OUT = 2;
   public static final int EXCEPTION = 300;
   /**
    * Row kinds 1, 2 and 3 are distinct, so code choosing a row layout can branch on them without
    * ambiguity.
    */
   public static final int HEADER_TYPE = 1;
   public static final int CELL_TYPE = 2;
   public static final int PARTNER_TYPE = 3;
   /**
    * A path is concatenated after this scheme prefix to form a file URI. For example, an absolute
    * path starting with a slash yields three slashes in a row after the colon.
    */
   public static final String EASY_MONTAIN_PARENT_DIR = "file://";
   public static final String EASY_MONTAIN_EDITOR_FOLDER_NAME = "Editor";
   public static final String EASY_MONTAIN_EDITOR_COPY_FOLDER_NAME = "EditorCopy";

   /**
    * The track identifier is appended directly after the trailing hike= parameter, with no
    * separator added.
    */
   public static final String PUBLIC_TRACK_URL = "http://www.trailapp.example/?page=hike_description&hike=";
   public static final String NOT_PUBLIC_TRACK_URL = "https://www.trailapp.example/parcours.html";
   /**
    * Not a compile-time constant: it is read from the cgu string resource through the application
    * singleton when this class is first initialised. The application instance must therefore exist
    * before any code touches this class, and the value then stays fixed for the life of the
    * process.
    */
   public static final String CGU_URL = AllibertApplication
             .getInstance().getString(R.string.cgu);

   public static final String TRACK_DETAIL_HTML_NAME = "start.html";
   public static final String TRACK_END_HTML_NAME = "end.html";
   public static final String TRACK_DETAIL_IMAGE_NAME = "thumb.jpg";
   public static final String TRACK_DETAIL_IMAGE_LIST_NAME = "thumb_list.jpg";
   public static final String THUMB = "thumb.jpg";
   public static final String THUMB_LIST = "thumb_list.jpg";

   /**
    * INDEX_ORANGE_LINE and INDEX_VARIANT_LINE both equal 2, as do INDEX_MARKER_START_END and
    * INDEX_POI_MARKER at 7. Code comparing by value therefore treats each pair as the same slot.
    */
   public static final int INDEX_OFFLINE_TILES = 0;
   public static final int INDEX_ONLINE_TILES = 1;
   public static final int INDEX_ORANGE_LINE = 2;
   public static final int INDEX_VARIANT_LINE = 2;
   public static final int INDEX_DANGER_LINE = 3;
   public static final int INDEX_DIRECTION_ARROW = 4;
   public static final int INDEX_CORRECT_LINE = 5;
   public static final int INDEX_WRONG_LINE = 6;
   public static final int INDEX_MARKER_START_END = 7;
   public static final int INDEX_POI_MARKER = 7;
   public static final int INDEX_TUNNEL_POSITION_MARKER = 8;



   /**
    * Request codes 1 to 3 are distinct, so the permission result callback, which receives the
    * request code, can tell which request it is answering.
    */
   public static final int REQUEST_PERMISSION_WRITE_READ_STORAGE = 1;

   public static final int REQUEST_PERMISSION_LOCATION = 2;
   public static final int REQUEST_PERMISSION_CALL_PHONE = 3;

   public static final int COMEUP_PARCOURS = 0;
   public static final int DONE_PARCOURS = 1;
   public static final int ITEM_PARCOURS = 1;
   public static final int ITEM_PARTNERS = 2;
   public static final int COMEUP_VOUCHERS = 0;
   public static final int DONE_VOUCHERS = 1;

   public static final String PARCOURS_LIST = "parcoursList";
   public static final String TRAVEL_ACTIVITIES = "travelActivities";
   public static final String SERVICE_DISTANCE_TO_NEXT_POI = "distanceToNextPoi";
   public static final String PARCOURS = "parcours";
   /**
    * TRAVEL_ID and TRAVEL_ID_INTENT hold the same string, so a value put under one constant is
    * read back under the other.
    */
   public static final String TRAVEL_ID = "travelId";
   public static final String TRAVEL_ID_INTENT = "travelId";
   public static final String TRAVEL_TITLE = "travelTitle";
   public static final String SERVICE_REF_VARIANT = "refVariant";
   public static final String SERVICE_POSITION_IN_VARIANT = "positionInVariant";
   public static final String TRAVEL_ZIP_URL = "urlZip";
   public static final String IS_MAP = "isMap";
   public static final String DURATION = "duration";
   public static final String HIKE_TYPE = "hike";
   public static final String USER_ID = "userId";
   public static final String LAT_ID = "lat";
   /**
    * The key text is long rather than lng, so readers must use this constant and not a hand-typed
    * literal.
    */
   public static final String LNG_ID = "long";
   public static final String PARTNERS = "partners";
   /**
    * MAX_POURCENT bounds a percentage at 100. POURCENT_INDICATOR is the suffix appended when one
    * is shown, so a value of 37 reads as 37%.
    */
   public static final int MAX_POURCENT = 100;
   public static final String POURCENT_INDICATOR = "%";
   /**
    * Format string with three %d placeholders, filled in order by String.format from three integer
    * arguments. Passing fewer than three makes the format call throw.
    */
   public static final String THUNDER_FOREST = "http://tile.thunderforest.com/cycle/%d/%d/%d.png?apikey=YOUR_API_KEY";

   public static final String DISPATCH_MODE_END_OF_HIKE = "setEvaluation";
   public static final String DISPATCH_MODE_MARKETING = "marketing";

   /**
    * Action strings use the full package prefix so they stay distinct from other apps' actions.
    * Sender and receiver must use the same constant to match.
    */
   public static final String UNZIP_INTENT = "com.dallevex.allibert.tracks.callback.UnzipFinishedIntent";
   public static final String DOWNLOAD_ERROR = "com.dallevex.allibert.tracks.callback.ErrorDownloadIntent";

   public static final String SERVICE_ACTION = "com.easymountain.traking.service";
   /**
    * These codes (9, 8, 10) lie outside the 0 to 5 range of the SERVICE_ALERT_TYPE codes below, so
    * the two groups never collide by value.
    */
   public static final int SERVICE_LOCATION = 9;
   public static final int SERVICE_DISTANCE = 8;
   public static final int SERVICE_PROGRESS_VARIANT = 10;


   /**
    * Alert type codes run 0 to 5 with no gaps or repeats.
    */
   public static final int SERVICE_ALERT_TYPE_START_TRAKING = 0;
   public static final int SERVICE_ALERT_TYPE_WRONG_WAY = 1;
   public static final int SERVICE_ALERT_TYPE_UPDATE_PROGRESS = 2;
   public static final int SERVICE_ALERT_TYPE_END_TRAKING = 3;
   public static final int SERVICE_ALERT_TYPE_POI = 4;
   public static final int SERVICE_ALERT_TYPE_WRONG_WAY_NOTIF = 5;


   public static final String SERVICE_LOCATION_LATITUDE = "locationLatitude";
   public static final String SERVICE_LOCATION_LONGITUDE = "locationLongitude";
   public static final String SERVICE_STARTED_LONG = "startedLong";
   public static final String SERVICE_STARTED_LAT = "startedLat";
   public static final String SERVICE_SPEED_USER = "speedUser";
   public static final String SERVICE_UPDATE_DISTANCE = "wrongDistance";
   public static final String SERVICE_ALERT_TYPE_KEY = "alertType";
   public static final String SERVICE_ALERT_TYPE_UPDATE = "pdatePosition";
   public static final String SERVICE_ALERT_TYPE_UPDATE_LAT = "pdatePositionLat";
   public static final String SERVICE_ALERT_TYPE_UPDATE_LNG = "pdatePositionLang";
   public static final String SERVICE_ALERT_TYPE_UPDATE_ORIENTATION = "pdatePositionOrientation";
   public static final String SERVICE_ALERT_TYPE_DEBUG_POSITION = "pdateDebugPsition";

   public static final String SERVICE_ALERT_POI_TITLE = "titlePoi";
   public static final String SERVICE_ALERT_POI_TYPE = "typePoi";
   public static final String SERVICE_ALERT_POI_ID = "poiId";
   public static final String SERVICE_ALERT_POI_REF = "service_alert_poi_ref";
   public static final String SERVICE_ALERT_SHOW_PARKING = "parking";

   public static final String POI_ID = "poiid";

   public static final String POI_NATIVE_ACTION = "poi_native_action";

   public static final String INDEX = "index";
   public static final int SUPPORTED_ERROR_RATE = 15;
   public static final int WRONG_WAY_DISTANCE = 15;

   public static final int TAB_MESSAGE_DATE = 0;
   public static final int TAB_MESSAGE_GEO_LOCATE = 1;

   public static final String NAME = "name";
   public static final String ENTITY_ID = "entityId";
   public static final String ENTITY_CONTENT = "entityContent";
   public static final String TRACK_MAP_NAME_EXTRA = "mapName";

   /**
    * The before and after limits are equal, so the tunnel window is symmetric at 7 points on each
    * side.
    */
   public static final int MAX_TUNNEL_BEFOR_POINTS = 7;
   public static final int MAX_TUNNEL_AFTER_POINTS = 7;
   public static final int MAX_TUNNEL_DISTANCE = 35;

   public static final String TRACK_PROGRESS_COLORED_IMAGE_NAME = "deniv_colored_background.png";
   public static final String TRACK_PROGRESS_DEFAULT_IMAGE_NAME = "deniv_deafult_background.png";
   public static final String TRACK_PROGRESS_COLORED_IMAGE_NAME_DEFAULT = "deniv-B@2x.png";
   public static final String TRACK_PROGRESS_DEFAULT_IMAGE_NAME_DEFAULT = "deniv-A@2x.png";

   public static final String GPX_POINT_INTENT = "gpxPointIntent";

   /**
    * Coordinates are appended directly after loc:. The second form instead has two %s placeholders
    * joined by a comma, filled in order by String.format.
    */
   public static final String GOOGLE_MAPS_URL = "http://maps.google.com/maps?q=loc:";
   public static final String GOOGLE_MAPS_URL2 = "https://maps.google.com/maps?f=d&daddr=%s,%s";
   public static final String DEBUG_PREF_KEY = "prod";
   /**
    * Boxed Boolean rather than a primitive, so it is not a compile-time constant and is read at
    * runtime like any field.
    */
   public static final Boolean IS_PROD = true;

   public static final String DEBUG_WIDTH_PREF_KEY = "debugWidth";
   public static final String DEBUG_MAX_BEFOR_PREF_KEY = "debugBefor";
   public static final String DEBUG_MAX_AFTER_PREF_KEY = "debugAfter";
   public static final String DEBUG_MAX_FILTER_PREF_KEY = "filter";
   public static final String DEBUG_GPS_WIDTH_PREF_KEY = "debugGps";

   public static final int MAX_FILTER_DISTANCE = 25;

   /**
    * The POI type codes cover 0 to 7 exactly once each. The history and geology code 3 is declared
    * last but fills the gap between 2 and 4.
    */
   public static final int EMPOI_TYPE_WILDLIFE_AND_FLORA = 0;
   public static final int EMPOI_TYPE_PATH_WAY = 1;
   public static final int EMPOI_TYPE_POINT_OF_VIEW = 2;
   public static final int EMPOI_TYPE_DANGER = 4;
   public static final int EMPOI_TYPE_MISC = 5;
   public static final int EMPOI_TYPE_VARIANT = 6;
   public static final int EMPOI_TYPE_RETURN_FROM_VARIANT = 7;
   public static final int EMPOITYPE_HISTORY_GEOLOGY = 3;
   public static final int MAXIMUM_DISTANCE_TO_DISPLAY_POI = 15;
   public static final String IS_FROM_DRAWER = "IsFromDrawer";


   public static final long DURATION_FORCE_TRACE_REPEAT = 500;
   public static final String SERVICE_WRONG_WEY_POINT_LAST_LAT = "wrongLastLat";
   public static final String SERVICE_WRONG_WEY_POINT_LAST_LNG = "wrongLastLng";
   public static final String SERVICE_WRONG_WEY_POINT_NEW_LAT = "wrongNewLat";
   public static final String SERVICE_WRONG_WEY_POINT_NEW_LNG = "wrongNewLng";

   /**
    * Not final: other code can reassign it at runtime, and every reader in the process sees the
    * latest value. EASY_MONTAIN_DOWNLOAD_PATH starts empty until something assigns it.
    */
   public static String EASY_MONTAIN_DOWNLOAD_DIR = "com.dallevex.allibert";

   public static String EASY_MONTAIN_DOWNLOAD_PATH = "";

   public static final String HOME_TRAVEL = "251-1523454367.jpeg";


   /**
    * Mutable shared flag, unlike the final flags around it, so its value depends on what code last
    * wrote it.
    */
   public static Boolean IS_GPS_ENABLE = true;

   public static final int WIDTH_ARROW = 25;
   public static final int HEIGHT_ARROW = 25;

   public static final Boolean IS_FORCE_TRACE = true;


   public static final String ARG_IMAGE_PATH = "image_path";
   public static final String ARG_IMAGE_TITLE = "image_title";
   public static final String ARG_IMAGE_TYPE = "image_type";



   /**
    * On Android a file with this name inside a folder tells the media scanner to skip that
    * folder's media.
    */
   public static final String HIDE_FILE_NAME = ".nomedia";
}
