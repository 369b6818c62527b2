/*
 * Singleton that starts the MpTraceRecorder service and relays its broadcasts to a tracking
 * listener and a speaking listener. startTrakingService starts the service and registers a
 * receiver for one action, which dispatches on the "alertType" extra. The dispatched alerts cover
 * start, progress, variant progress, wrong way, POI reached, distance, location, end of track and
 * real-time position. State is shared across alerts: whether tracking has started, a list of
 * wrong-way positions and the current track id. stopService stops the service, unregisters the
 * receiver, drops both listeners and clears the singleton, so the next getInstance returns a fresh
 * instance with default state.
 */
package com.dallevex.sdknavigation.navigation.delegate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;

import com.google.android.gms.maps.model.LatLng;
import com.dallevex.sdknavigation.base.MpApplicationStaticValues;
import com.dallevex.sdknavigation.base.MpSdkNavigationInteraction;
import com.dallevex.sdknavigation.navigation.manager.MpSettingsManager;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class MpTraceRecorderManager {


    /**
     * When null, most alert types are ignored; POI alerts then go to speakingListener instead.
     */
    private TrakingServiceListener listener;
    private SpeakingTrackingServiceListener speakingListener;
    private BroadcastReceiver mReceiver;
    private Intent mServiceIntent;
    /**
     * Compared in startTrakingService to detect a track change, and sent as the reference with
     * real-time positions.
     */
    private String mTrackId = "";
    private int variableDistanceHorsTrace;
    /**
     * Created lazily by getInstance and reset to null by stopService.
     */
    private static MpTraceRecorderManager INSTANCE = null;
    /**
     * Becomes true on the first start, progress or variant alert, and gates distance updates and
     * real-time position sending.
     */
    private boolean isStartTracking = false;
    private int trackingStatus ;
    /**
     * Positions accumulated from wrong-way alerts; cleared when a service starts and on every
     * variant progress alert.
     */
    private ArrayList<LatLng> wrongWay= new ArrayList<>();

    private MpTraceRecorderManager() {

    }

    public static MpTraceRecorderManager getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new MpTraceRecorderManager();
        }
        return (INSTANCE);
    }
    private boolean isBroadCastRegistred =  false;

    public void wrongDistance(int variableDistanceHorsTrace){
        this.variableDistanceHorsTrace = variableDistanceHorsTrace;
    }

    /**
     * The first call starts the service. A call with the running track id does nothing, and a call
     * with a different id restarts the service for that id.
     */
    public void startTrakingService(Context ctx,String trackId) {

        if (mServiceIntent == null) {
            initService(ctx,trackId);
        } else {
            if (!trackId.equals(mTrackId)) {
                // stopService nulls both listeners and the singleton, so they are saved here, and
                // the instance and listeners are restored afterwards.
                TrakingServiceListener keptListener = listener;
                SpeakingTrackingServiceListener keptSpeakingListener = speakingListener;
                stopService(ctx);
                INSTANCE = this;
                listener = keptListener;
                speakingListener = keptSpeakingListener;
                // Reset so the next start or progress alert for the new track calls onStartTraking
                // again.
                isStartTracking = false;
                initService(ctx,trackId);
            }
        }
    }
    private void initService(Context ctx,String mTrackId) {
        Context appContext = ctx.getApplicationContext();
        // The same intent object is kept so stopService can stop this service later.
        mServiceIntent = new Intent(appContext, MpTraceRecorder.class);
        // From Android O on, a service started from the background must go through
        // startForegroundService.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            appContext.startService(mServiceIntent);
        } else {
            appContext.startForegroundService(mServiceIntent);
        }
        this.mTrackId = mTrackId;
        wrongWay.clear();
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // For an ordered broadcast, this stops delivery to receivers of lower priority
                // than the 1 set on the filter below.
                abortBroadcast();
                // A missing alertType reads as -1 and falls to the default case, which does
                // nothing.
                switch (intent.getExtras().getInt("alertType", -1)) {
                    case MpApplicationStaticValues.SERVICE_ALERT_TYPE_START_TRAKING:
                        if (listener != null) {
                            double startedLat =  intent.getExtras().getDouble("startedLat",0.);
                            double startedLong =  intent.getExtras().getDouble("startedLong",0.);
                            float position_orientation =  intent.getExtras().getFloat("pdatePositionOrientation",0f);
                            listener.onStartTraking(startedLat,startedLong,position_orientation);
                            // Tracking counts as started only when a listener actually received
                            // the start.
                            isStartTracking = true;
                        }
                        break;
                    case MpApplicationStaticValues.SERVICE_ALERT_TYPE_WRONG_WAY:
                        double wrongLastLat =  intent.getExtras().getDouble("wrongLastLat",0.);
                        double wrongLastLng =  intent.getExtras().getDouble("wrongLastLng",0.);

                        double wrongNewLat = intent.getExtras().getDouble("wrongNewLat",0.);
                        double wrongNewLng = intent.getExtras().getDouble("wrongNewLng",0.);

                        LatLng lastPosition =new LatLng(wrongLastLat,wrongLastLng);
                        LatLng newPosition =new LatLng(wrongNewLat,wrongNewLng);
                        // Once the list holds 5 or more points, a wrong-way alert whose last
                        // position is at least 1 whole unit from the stored last point resets the
                        // list to that position alone and reports it. The new position is then
                        // appended, and the listener is called only when the list exceeds 4
                        // points. For example, alerts 1 to 4 report nothing and alert 5 reports 5
                        // points. If alert 6 moves, the list becomes 1 point, is reported, and
                        // grows to 2 without a second report; if it does not move, the list grows
                        // to 6 and is reported.
                        if(wrongWay.size()>4){
                            LatLng lastPositionInWrongWay =wrongWay.get(wrongWay.size() - 1);
                            int distanceBetweenTwoPointsf = CalculationByDistance(lastPosition,lastPositionInWrongWay);
                            if(distanceBetweenTwoPointsf!=0){
                                wrongWay.clear();
                                wrongWay.add(lastPosition);
                                if(listener!=null){
                                    listener.onWrongWayDetected(wrongWay);
                                }
                            }
                        }
                        Log.i("wrongWay", "===>" + wrongWay.size());
                        wrongWay.add(newPosition);
                        if (listener != null && wrongWay.size()>4) {
                            // The listener receives this same list object, which later alerts keep
                            // changing.
                            listener.onWrongWayDetected(wrongWay);
                        }

                        break;
                    case MpApplicationStaticValues.SERVICE_ALERT_TYPE_UPDATE_PROGRESS:
                        if (listener != null) {
                            // A progress alert that arrives before any start alert also fires
                            // onStartTraking once, using this intent's coordinates.
                            if(!isStartTracking){
                                double startedLat =  intent.getExtras().getDouble("startedLat",0.);
                                double startedLong =  intent.getExtras().getDouble("startedLong",0.);
                                float position_orientation =  intent.getExtras().getFloat("pdatePositionOrientation",0f);
                                listener.onStartTraking(startedLat,startedLong,position_orientation);

                                isStartTracking = true;

                            }
                            int position = intent.getExtras().getInt("pdatePosition", 0);
                            int debugPosition = intent.getExtras().getInt("pdateDebugPsition", 0);
                            double lat = intent.getExtras().getDouble("pdatePositionLat", 0.);
                            double lng = intent.getExtras().getDouble("pdatePositionLang", 0.);
                            float speedUser =  intent.getExtras().getFloat("speedUser",0f);
                            float distanceRestante =  intent.getExtras().getFloat("distanceToNextPoi",0f);
                            float position_orientation =  intent.getExtras().getFloat("pdatePositionOrientation",0f);
                            listener.onUpdateProgress(position,debugPosition, lat, lng,speedUser,distanceRestante,position_orientation);

                            Log.i("starTraking", "onUpdateProgress   --->");


                        }
                        break;
                    case MpApplicationStaticValues.SERVICE_ALERT_TYPE_END_TRAKING:
                        // The service is stopped only when a listener is present; otherwise the
                        // end alert is dropped and the service keeps running.
                        if (listener != null) {
                            listener.onEndOfTrack();
                            getInstance().stopService(context);
                        }
                        break;
                    case MpApplicationStaticValues.SERVICE_ALERT_TYPE_POI:
                        // With a listener, only the POI id is passed on. Without one, titles of
                        // types 1, 4, 6 and 7 are read aloud through speakingListener, and other
                        // types are dropped.
                        if (listener != null) {
                            int poiId =  intent.getExtras().getInt("poiId");
                            listener.onPoiReatched(poiId);
                        }else{
                            ArrayList<String> description_text = new ArrayList<>();
                            String titlePoi = intent.getExtras().getString("titlePoi");
                            int typePoi = intent.getExtras().getInt("typePoi");
                            if (speakingListener != null&&(typePoi == 1 || typePoi == 4 || typePoi == 6 || typePoi == 7)) {
                                description_text.add(titlePoi);
                                speakingListener.readTextPoiOnBackground(description_text);
                            }
                        }
                        break;

                    case MpApplicationStaticValues.SERVICE_DISTANCE:
                        if (listener != null) {
							if(isStartTracking){
								// The distance is forwarded only while more than 4 wrong-way
								// points are held, that is, while a wrong-way run is being
								// reported.
								if(wrongWay.size()>4) {
									Double distance = intent.getExtras().getDouble("wrongDistance");
									listener.onUpdateDistance(distance);
								}
							}
                        }
                        break;
                    case MpApplicationStaticValues.SERVICE_LOCATION:
                        if (listener != null) {
                            double locationLatitude =  intent.getExtras().getDouble("locationLatitude",0f);
                            double locationLongitude =  intent.getExtras().getDouble("locationLongitude",0f);
                            listener.onLocationChanged(locationLatitude,locationLongitude);
                        }
                        break;
                    case MpApplicationStaticValues.SERVICE_PROGRESS_VARIANT:
                        // Set even without a listener; a variant progress also ends any wrong-way
                        // run by clearing the list.
                        isStartTracking = true;
                        if (listener != null) {
                            if(wrongWay!=null){
                                wrongWay.clear();
                            }
                            String refVariant =  intent.getExtras().getString("refVariant");
                            int positionInVariant =  intent.getExtras().getInt("positionInVariant");
                            float position_orientation =  intent.getExtras().getFloat("pdatePositionOrientation",0f);
                            listener.onUpdateProgressVariant(refVariant,positionInVariant,position_orientation);
                        }
                        break;
                    case MpApplicationStaticValues.SERVICE_SEND_POSITION_USER:
                        MpSettingsManager memorizedSettings = MpSettingsManager.getInstance();
                        // The memorized setting is read on every alert, so a change takes effect
                        // at the next position. Positions are forwarded only after tracking
                        // started and when the status is above 1.
                        trackingStatus = memorizedSettings.getMemorizedSendGpsPosition(context);

                        if(isStartTracking) {
                            if (trackingStatus > 1) {
                                double locationLatitude = intent.getExtras().getDouble("locationLatitude", 0f);
                                double locationLongitude = intent.getExtras().getDouble("locationLongitude", 0f);
                                String ref = mTrackId;

                                Log.i("startTracking", "startTracking: *******");
                                MpSdkNavigationInteraction.getINSTANCE().getSdkNavigationInteractionListener().onSendRealTimeTracking(locationLatitude, locationLongitude,ref,trackingStatus);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        };
        // Registered on the application context, so the receiver outlives the activity that
        // started tracking until stopService unregisters it.
        IntentFilter intentFilter = new IntentFilter("com.easymountain.traking.service");
        intentFilter.setPriority(1);
        isBroadCastRegistred = true;
        // RECEIVER_NOT_EXPORTED exists from API 33 and limits delivery to broadcasts sent from
        // this app; below it, the app's signature permission does.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            appContext.registerReceiver(mReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            appContext.registerReceiver(mReceiver, intentFilter, appContext.getPackageName() + MpApplicationStaticValues.BROADCAST_PERMISSION, null);
        }
    }

    /**
     * Reaches the listener directly, not through a broadcast; does nothing when no listener is
     * set.
     */
    public void showOutOfTraceAlert() {
        if (listener != null) {
            listener.onOutOfTraceDetected();
        }
    }


    /**
     * Calling this again after a stop skips the service and receiver steps, because both
     * references are already null, and only clears the fields again.
     */
    public synchronized void stopService(Context ctx) {
        Context appContext = ctx.getApplicationContext();
        if (mServiceIntent != null) {
            appContext.stopService(mServiceIntent);
            mServiceIntent = null;
        }
        if (mReceiver != null&&isBroadCastRegistred) {
            synchronized (mReceiver) {
                isBroadCastRegistred =false;
                appContext.unregisterReceiver(mReceiver);
                mReceiver = null;
            }
        }
        listener = null;
        speakingListener =null;
        INSTANCE = null;
    }


    public void addSpeakingTrackingListener(SpeakingTrackingServiceListener speakingListener) {
        this.speakingListener = speakingListener;
    }
    public void removeSpeakingTrackingListener() {
        this.speakingListener = null;
    }


    public void addTrakingListener(TrakingServiceListener listener) {
        this.listener = listener;
    }

    public void removeListener() {
        this.listener = null;
    }
    /**
     * True from initService until stopService, because only those two methods set mReceiver.
     */
    public boolean isReceiverRegistred() {
        return mReceiver != null;
    }


    /**
     * Haversine great-circle distance in the unit of MpTraceRecorder.RADIUS_EARTH_METERS,
     * truncated to an int. For example, two points 0.001 degrees of latitude apart give c of about
     * 1.745e-5 radians. With a radius of 6,371,000 that is about 111.2, returned as 111.
     */
    public int CalculationByDistance(LatLng StartP, LatLng EndP) {
        int Radious=MpTraceRecorder.RADIUS_EARTH_METERS;
        double lat1 = StartP.latitude;
        double lat2 = EndP.latitude;
        double lon1 = StartP.longitude;
        double lon2 = EndP.longitude;
        double dLat = Math.toRadians(lat2-lat1);
        double dLon = Math.toRadians(lon2-lon1);
        double a = Math.sin(dLat/2) * Math.sin(dLat/2) +
                Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) *
                        Math.sin(dLon/2) * Math.sin(dLon/2);
        double c = 2 * Math.asin(Math.sqrt(a));
        double valueResult= Radious*c;
        double km=valueResult/1;
        // The two rounded values are used only in the log line; the return value is truncated, not
        // rounded.
        DecimalFormat newFormat = new DecimalFormat("####");
        int kmInDec =  Integer.valueOf(newFormat.format(km));
        double meter=valueResult%1000;
        int meterInDec= Integer.valueOf(newFormat.format(meter));
        Log.e("Radius Value",""+valueResult+"   KM  "+kmInDec+" Meter   "+meterInDec);

        return (int) valueResult;
    }



    /**
     * Callbacks fired from the receiver on the main thread, each only when a listener is
     * registered.
     */
    public interface TrakingServiceListener {
        void onStartTraking(double startedLat, double startedLong,float position_orientation);
        void onPoiReatched(int poiId);
        void onUpdateProgress(int position, int maxPosition, double lat,
                              double lng,float speedUser,float distanceRestante,float position_orientation);

        void onUpdateProgressVariant(String refVariant,int positionInVariant,float position_orientation);
        void onEndOfTrack();
        void onWrongWayDetected(ArrayList<LatLng> wrongWay);
        void onOutOfTraceDetected();
        void onUpdateDistance(double distance);
        void onLocationChanged(double lat, double lng);

    }

    /**
     * Within this class only readTextPoiOnBackground is called, for POI alerts that arrive while
     * no tracking listener is set.
     */
    public interface SpeakingTrackingServiceListener {

        void closeVideoPlayerOnBackground();
        void readTextPoiOnBackground( ArrayList<String> description_text );
    }
}
