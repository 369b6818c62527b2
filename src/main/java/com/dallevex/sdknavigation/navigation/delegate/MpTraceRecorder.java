/*
 * Tracks a user along a loaded route as a started Android service. Location fixes are matched to
 * the nearest point of a main track and of a variant list, and the results go out as ordered
 * broadcasts limited to the app's own package, each tagged with an alertType. onStartCommand loads
 * the POI, track and variant lists on an io thread, and isReady is set only when that load
 * completes; until then every fix is ignored. Each accepted fix starts an asynchronous
 * nearest-point search on the track, and sometimes on the variant, whose results land on the main
 * thread and are turned by sendBroadcast and sendBroadcastVariant into progress, wrong-way,
 * POI-reached and end broadcasts with sounds. A handler loop re-sends mLocation every 20 seconds,
 * and a force-trace mode replaces GPS input with synthetic positions.
 */
package com.dallevex.sdknavigation.navigation.delegate;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.util.Pair;

import br.com.zbra.androidlinq.Linq;
import br.com.zbra.androidlinq.delegate.Predicate;

import com.google.android.gms.maps.model.LatLng;
import com.dallevex.sdknavigation.R;
import com.dallevex.sdknavigation.base.MpApplicationStaticValues;
import com.dallevex.sdknavigation.navigation.manager.MpMapDetailsManager;
import com.dallevex.sdknavigation.navigation.manager.MpTunnelValuesManager;
import com.dallevex.sdknavigation.navigation.models.MpGpxPoint;
import com.dallevex.sdknavigation.navigation.models.MpVariantContent;
import com.dallevex.sdknavigation.navigation.utils.MpSoundPlayer;
import com.dallevex.sdknavigation.poinative.model.MpPoiList;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * A started, not bound, service that is also its own LocationListener. The fields below are mostly
 * read and written in main-thread callbacks, but the two search observables also read positions
 * and write the tunnel flags from an io thread.
 */
public class MpTraceRecorder extends Service implements LocationListener {

    private static final String TAG = MpTraceRecorder.class.getSimpleName();
    private LocationManager locationManager;
    /**
     * Holds the POI string of the next track point that carries one, set as a side effect of
     * distanceToNextPoi; activePoiVariant is the same for the variant list.
     */
    String activePoi = "";
    String activePoiVariant = "";
    /**
     * Metres to the next POI-bearing track point, as computed by distanceToNextPoi; it stays -1
     * until the first match on the track.
     */
    private int distanceToNextPoi = -1 ;
    private int distanceToNextPoiVariant = -1 ;
    /**
     * Look-ahead distance derived from GPS speed in onLocationChanged. While it is 0, POIs are
     * checked only on the matched point itself; otherwise the next POI is checked once it is
     * nearer than this value.
     */
    private float distanceWithSpeed = 0;
    private long minTime = 1000;
    private long minDistance = 1;
    /**
     * pi/180 as a float, used by distanceTo to turn degrees into radians.
     */
    public static final float DEG2RAD = 0.017453293f;
    /**
     * Equatorial Earth radius in metres, which turns the central angle from distanceTo into a
     * distance in metres.
     */
    public static final int RADIUS_EARTH_METERS = 6378137;
    /**
     * Index in allGpxPoints of the last accepted match on the track, and the centre of the window
     * used by the next track search.
     */
    private int positionInTrack  = 0;
    /**
     * Null until the first match on either the track or the variant. sendBroadcast treats null as
     * "not started" and sends the start broadcast instead of an update.
     */
    private LatLng lastPoint = null;
    /**
     * Latest result of the track search, or -1 when no track point was nearer than
     * maxGpsPrecision. In force-trace mode it is instead a counter advanced every 1.5 seconds.
     */
    private int newPosition = -1;
    private double trackTotalDistance = 0;
    /**
     * Once this is set, onLocationChanged and the force-trace loop both stop feeding positions.
     */
    private boolean isTrackFinished = false;
    /**
     * Limits the wrong-way alert to one per off-track spell; sendBroadcast clears it whenever a
     * track point is matched again.
     */
    private boolean isAlertedOfWrongWay = false;
    /**
     * When false, the next track search scans the whole list instead of the window around
     * positionInTrack. Each successful match sets it back to true; isInTunnelVariant plays the
     * same role for the variant list.
     */
    private boolean isInTunnel = true;
    private boolean isInTunnelVariant = true;
    /**
     * Drives the found and lost sounds so each plays only on a change of state. onLocationChanged
     * also uses it to decide whether the variant is searched and whether sendBroadcast runs.
     */
    private boolean isInTrack = false;
    /**
     * Counts the POIs marked as reached. Reaching the last point ends the trace only if this is at
     * least half of poiList, using integer division.
     */
    private int nbrPoiChecked = 0;
    private int distanceToPreviousPoint = 0;

    /**
     * Tunnel settings read in onStartCommand. The before and after counts size the search window;
     * the width and the GPS precision are compared with distanceTo results, so they are in metres.
     */
    private int maxTunnelWidth;
    private int maxTunnelBeforPoints;
    private int maxTunnelAFterPoints;
    private int maxGpsPrecision;

    /**
     * Set only in the onComplete of getObserverService. If loading fails with an error, it stays
     * false and no fix is ever processed.
     */
    private boolean isReady = false;
    private MpSoundPlayer soundPlayer;
    public static final int SERVICE_ID = 101;
    public static final String CHANNEL_ID = "MpTraceRecorder";
    public static final String CHANNEL_NAME = "MpTraceRecorderService";

    /**
     * Filled by getObservableService: poiList and variantContentList are appended to, while
     * allGpxPoints is reassigned to the list the manager returns.
     */
    private List<MpPoiList> poiList = new ArrayList<>();
    private ArrayList<MpGpxPoint> allGpxPoints = new ArrayList<>();
    private List<MpVariantContent> variantContentList = new ArrayList<>();

    /**
     * Set by the variant search. While it is true and isInTrack is false, onLocationChanged skips
     * sendBroadcast.
     */
    private boolean isInVariant  = false;
    private int positionInVariant = 0;

    /**
     * Returning null means clients cannot bind, so the service is driven only through start
     * intents.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    /**
     * Wires up the data load, the periodic position sender and, optionally, the force-trace loop,
     * then reads the tunnel settings. The service is restarted by the system after being killed,
     * because START_STICKY is returned.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The load is asynchronous, and isReady flips only after it completes on the main thread,
        // so fixes that arrive before that are dropped.
        initServiceWorker();
        mSendLocation = new Handler();
        // Every 20 seconds this sends mLocation. mLocation starts at 0,0, so nothing is sent until
        // sendUpdateBroadCast or sendWrongWayBroadCast writes a coordinate; a coordinate of
        // exactly 0 in either axis is also skipped.
        mSendRunnable = new Runnable() {
            @Override
            public void run() {
                if(mLocation != null) {
                    if(mLocation.getLatitude() != 0 && mLocation.getLongitude() != 0) {
                        sendPositionUser(mLocation);
                    }
                }
                mSendLocation.postDelayed(mSendRunnable, 20000);
            }
        };
        // Called directly so the first check happens now. Each run reposts itself, and only
        // removeCallbacks in onDestroy ends the chain.
        mSendRunnable.run();
        // Force trace feeds sendBroadcast a fixed location with newPosition post-incremented.
        // Starting from -1, the runs pass -1, 0, 1, 2 and so on: the first returns without
        // starting, the second sends the start broadcast, and the trace then walks one point per
        // 1.5 seconds.
        if(MpApplicationStaticValues.IS_FORCE_TRACE) {
            mHandlerForceTrace = new Handler();
            mRunnable = new Runnable() {
                @Override
                public void run() {
                    if(isReady && !isTrackFinished) {
                        Location location = new Location("");
                        location.setLatitude(10);
                        location.setLongitude(9);
                        sendBroadcast(newPosition++, location);
                    }
                    mHandlerForceTrace.postDelayed(mRunnable, 1500);
                }
            };
            mRunnable.run();
        }
        // These are read before any matching can happen, because isReady is set by a main-thread
        // callback that can only run after onStartCommand returns.
        maxTunnelAFterPoints = MpTunnelValuesManager.getInstance().getMaxAfterPoints(MpTraceRecorder.this);
        maxTunnelBeforPoints = MpTunnelValuesManager.getInstance().getMaxBeforPoints(MpTraceRecorder.this);
        maxTunnelWidth = MpTunnelValuesManager.getInstance().getTunnelWidth(MpTraceRecorder.this);
        maxGpsPrecision = MpTunnelValuesManager.getInstance().getGspPrecision(MpTraceRecorder.this);
        return Service.START_STICKY;
    }

    /**
     * Goes foreground on API 26 and above, then registers this service for location updates from
     * whichever GPS, passive or network providers are enabled.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // The channel must exist before the notification that names it is posted, so
        // configNotificationChannel runs first.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            configNotificationChannel();
            startForeground(SERVICE_ID, getNotification());
        }
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // getProviders(true) returns only enabled providers. Updates are requested once for each
        // matching provider present, each time with the same criteria and this listener.
        List<String> providers = locationManager.getProviders(true);
        for (String provider : providers) {
            if (LocationManager.GPS_PROVIDER.equals(provider) || LocationManager.PASSIVE_PROVIDER.equals(provider) || LocationManager.NETWORK_PROVIDER.equals(provider)) {
                // If neither location permission is held, onCreate returns here and no updates are
                // requested.
                if (ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return;
                }
                Criteria criteria = new Criteria();
                criteria.setAccuracy(Criteria.ACCURACY_FINE );
                criteria.setPowerRequirement( Criteria.POWER_HIGH );
                criteria.setAltitudeRequired( false );
                criteria.setSpeedRequired( false );
                criteria.setCostAllowed( true );
                criteria.setBearingRequired( false );
                criteria.setHorizontalAccuracy(Criteria.ACCURACY_HIGH );
                criteria.setVerticalAccuracy(Criteria.ACCURACY_HIGH );
                // Uses a minimum interval of 1000 ms and a minimum distance of 1 m. Because the
                // looper is null, callbacks arrive on the calling thread's looper, here the main
                // thread, which the search observers also post to.
                locationManager.requestLocationUpdates(1000, 1, criteria, this, null);
            }
        }
        soundPlayer = new MpSoundPlayer();
    }

    /**
     * Builds the notification that startForeground requires. From API 26 on, its priority gives
     * way to the importance of the channel it is posted on.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private Notification getNotification() {
        Notification.Builder builder;
        builder = new Notification.Builder(getApplicationContext(), CHANNEL_ID)
                .setContentText(getString(R.string.notification_content_trace_recorder))
                .setPriority(Notification.PRIORITY_MIN)
                .setSmallIcon(R.drawable.pin_blanc)
                .setCategory(Notification.CATEGORY_SERVICE)
                .setColor(getResources().getColor(R.color.primaryColor))
                .setAutoCancel(true);
        return builder.build();
    }

    /**
     * Registers the low-importance channel CHANNEL_ID that getNotification refers to. Creating it
     * again on a later onCreate reuses the channel that already exists.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void configNotificationChannel() {
        int importance = NotificationManager.IMPORTANCE_LOW;

        NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, importance);
        notificationChannel.setLightColor(Color.GREEN);
        notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(notificationChannel);
    }

    /**
     * Cancels both handler loops and leaves the foreground state. Location updates are removed
     * only while at least one location permission is held.
     */
    @Override
    public void onDestroy() {
        if(mSendLocation != null && mSendRunnable != null) {
            mSendLocation.removeCallbacks(mSendRunnable);
        }
        if(mHandlerForceTrace != null && mRunnable != null) {
            mHandlerForceTrace.removeCallbacks(mRunnable);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground(true);
        }
        if(ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        locationManager.removeUpdates(this);
        locationManager = null;
    }

    /**
     * Runs stopFollowing, which removes location updates and the force-trace loop, before the
     * framework stops the service named by the intent.
     */
    @Override
    public boolean stopService(Intent name) {
        stopFollowing();
        return super.stopService(name);
    }
    /**
     * Unlike onDestroy, this does not cancel the 20-second sender; after it runs, locationManager
     * is null.
     */
    public void stopFollowing() {
        if(ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        locationManager.removeUpdates(this);
        locationManager = null;
        if(mHandlerForceTrace != null && mRunnable != null) {
            mHandlerForceTrace.removeCallbacks(mRunnable);
        }
    }

    /**
     * Entry point for real fixes: it filters them, starts the searches, and hands the latest known
     * match to sendBroadcast.
     */
    @Override
    public void onLocationChanged(Location location) {
        LatLng position = new LatLng(location.getLatitude(), location.getLongitude());
        // Fixes are ignored in force-trace mode, when GPS use is off, before the lists load, and
        // after the end of the trace.
        if(!MpApplicationStaticValues.IS_FORCE_TRACE &&MpApplicationStaticValues.IS_GPS_ENABLE && isReady && !isTrackFinished) {
            if (lastPoint != null) {
                // Measured before lastPoint is overwritten later in this pass.
                distanceToPreviousPoint = distanceTo(lastPoint, position);
            }
            // Fixes whose accuracy radius is not below the configured filter are dropped entirely,
            // and no state is updated.
            if(location.getAccuracy() < MpTunnelValuesManager.getInstance().getGspFilter(MpTraceRecorder.this)) {
                // This search is asynchronous. The result reaches newPosition only after this
                // method returns, because both this callback and the observer run on the main
                // looper, so the newPosition used below comes from an earlier accepted fix.
                searchPositionInHike(position);
                // A speed of 0 leaves distanceWithSpeed at its previous value. For example, 2 m/s
                // gives 15*2/6 = 5, and 5 * 3.6 = 18 metres of look-ahead.
                if (location.getSpeed() != 0 || -location.getSpeed() != 0) {
                    distanceWithSpeed = 15 * location.getSpeed() / 6;
                    distanceWithSpeed = distanceWithSpeed * 3.6f ;
                }
                Log.i("onLocationChanged", "isInTunnel ===>" + isInTunnel+ "   isInTunnelVariant ===>" + isInTunnelVariant+ "  isInTrack ===>" + isInTrack+ "   isAlertedOfWrongWay ===>" + isAlertedOfWrongWay);
                Log.i("isInVariant", "isInTrack ===>" + isInTrack+ "   isInVariant ===>" + isInVariant);
                Log.i("newPosition", "newPosition ===>" + newPosition);
                // The variant is searched when the track is not held or the last track search
                // found no point. Its result also lags by one fix, for the same threading reason.
                if(!isInTrack || newPosition == -1) {
                    searchPositionInVariant(position);
                }
                // Track handling is skipped while the user is matched on the variant and not on
                // the track.
                if(!isInVariant || isInTrack) {
                    sendBroadcast(newPosition, location);
                }
            }
        }
    }

    /**
     * Applies the variant search result on the main thread: a hit drives sendBroadcastVariant, and
     * a miss clears isInVariant.
     */
    private void searchPositionInVariant(final LatLng position) {
        getObservablePositionVariant(position).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Pair<Integer, Double>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                    }

                    @Override
                    public void onNext(@NonNull Pair<Integer, Double> value) {
                        Log.i("searchPositionInVariant", "onNext ===>  Position  : " + value.first + "  Distance ===> " + value.second);
                        // The size test matters because an empty list yields the pair (-1, 0), and
                        // 0 would otherwise pass the precision test.
                        if(value.second < maxGpsPrecision && variantContentList.size() > 0 ) {
                            isInTunnelVariant = true ;
                            positionInVariant = value.first;
                            sendBroadcastVariant(value.first);
                            isInVariant = true ;
                            // Setting lastPoint here means a later sendBroadcast skips its start
                            // branch.
                            lastPoint = new LatLng(position.latitude, position.longitude);
                        } else {
                            // Any miss, including -1, clears isInVariant, which lets the next fix
                            // reach sendBroadcast.
                            isInVariant = false;
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.i("searchPositionInVariant", "onError ===> " + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.i("searchPositionInVariant", "onComplete ===> ");
                    }
                });
    }

    /**
     * Only newPosition is updated here. positionInTrack, the centre of the search window, changes
     * only when sendBroadcast accepts a position other than -1.
     */
    private void searchPositionInHike(LatLng position) {
        getObservablePositionHike(position).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Pair<Integer, Double>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                    }

                    @Override
                    public void onNext(@NonNull Pair<Integer, Double> value) {
                        Log.i("searchPositionInHike", "onNext ===>  Position  : " + value.first + "  Distance ===> " + value.second);
                        newPosition = value.first;
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.i("searchPositionInHike", "onError ===> " + e.toString());
                    }

                    @Override
                    public void onComplete() {
                        Log.i("searchPositionInHike", "onComplete ===> ");
                    }
                });
    }


    /**
     * Handles a match at variant index position. It sends the progress broadcast, checks POIs and
     * checks for the end, mirroring the matched-track branch of sendBroadcast.
     */
    private void sendBroadcastVariant(Integer position) {
        final MpVariantContent content =  variantContentList.get(position);
        List<MpVariantContent> listWay = new ArrayList<>();
        // variantPosition is the index of this entry among the distinct entries that share its
        // refPoiVariante, which makes it its rank inside its own variant.
        int variantPosition = Linq.stream(variantContentList).where(new Predicate<MpVariantContent>() {
            @Override
            public boolean apply(final MpVariantContent vc) {
                return vc.getRefPoiVariante().equalsIgnoreCase(content.getRefPoiVariante());
            }
        })
                .distinct()
                .toList().indexOf(content);
        sendUpdateProgressVariant(content, variantPosition);
        // This also sets activePoiVariant to the POI string found ahead.
        distanceToNextPoiVariant=  distanceToNextPoiVariant(position);
        // With no speed, the point's own POI string is checked. With speed, the next POI is
        // checked once it is nearer than the look-ahead; for example, a POI 12 m ahead is checked
        // with an 18 m look-ahead.
        if(distanceWithSpeed == 0){
            if(variantContentList.size() == 0 || -variantContentList.size() == 0){
            } else {
                checkIfPoiReatched(variantContentList.get(position).getPoiActive(), distanceToNextPoiVariant, distanceWithSpeed);
            }
        } else {
            if(distanceToNextPoiVariant <  distanceWithSpeed) {
                checkIfPoiReatchedwithSpeed(activePoiVariant, distanceToNextPoiVariant, distanceWithSpeed);
            }
        }
        // At the last variant point, the trace ends only if at least half the POIs were reached: 5
        // POIs need 2, because of integer division. Otherwise tracking continues.
        if(position == variantContentList.size() - 1) {
            if(nbrPoiChecked >= poiList.size()/2) {
                isTrackFinished = true;
                sendEndBroadCast();
            }
        }
    }

    /**
     * True after a track progress broadcast and false after a variant one. It decides which list
     * the off-track distance is measured against.
     */
    private boolean isUpdateProgressHike  = true;
    /**
     * Unlike the start and POI broadcasts, this one is sent without checking for a registered
     * receiver.
     */
    private void sendUpdateProgressVariant(MpVariantContent variantContent,int variantPosition) {
        isUpdateProgressHike = false;
        Intent intent = new Intent("com.easymountain.traking.service");
        Bundle mBundle = new Bundle();
        mBundle.putInt("alertType", MpApplicationStaticValues.SERVICE_PROGRESS_VARIANT);
        mBundle.putString("refVariant", variantContent.getRefPoiVariante());
        mBundle.putInt("positionInVariant", variantPosition);
        mBundle.putFloat("pdatePositionOrientation", (float) variantContent.getOrientation());
        intent.putExtras(mBundle);
        intent.setPackage(getPackageName());
        sendOrderedBroadcast(intent, null);
    }

    /**
     * Finds the variant point nearest currentPosition, returning its index and distance, or -1
     * with the best distance when nothing is nearer than maxGpsPrecision.
     */
    Observable<Pair<Integer, Double>> getObservablePositionVariant(final LatLng currentPosition) {
        // defer runs the search at subscription time, on the io thread chosen by the caller, so
        // positionInVariant is read then rather than when the observable is built.
        return Observable.defer(new Callable<ObservableSource<? extends Pair<Integer, Double>>>() {
            @Override
            public ObservableSource<? extends Pair<Integer, Double>> call() throws Exception {
                // The window runs from maxTunnelBeforPoints behind to maxTunnelAFterPoints ahead
                // of the last index, clamped to the list. For example, index 10 with 5 before and
                // 20 after on a 25-point list gives 5..24.
                int start = positionInVariant - maxTunnelBeforPoints;
                int end = positionInVariant + maxTunnelAFterPoints;
                int position = positionInVariant;
                double tmpDistance = 0;
                if(start < 0) {
                    start = 0;
                }
                if (variantContentList != null && !variantContentList.isEmpty()) {
                    if (end > variantContentList.size() - 1) {
                        end = variantContentList.size() - 1;
                    }
                    // After the tunnel has been lost, the window becomes the whole list.
                    if (!isInTunnelVariant) {
                        end = variantContentList.size() - 1;
                        start = 0;
                    }
                    // positionInVariant has to be a valid index here; it is only ever assigned
                    // from a hit on a non-empty list.
                    MpVariantContent coordonate = variantContentList.get(position);
                    LatLng latLng = new LatLng(coordonate.getLatitude(), coordonate.getLongitude());
                    tmpDistance = distanceTo(latLng, currentPosition);
                    // The forward search runs first and keeps only strictly smaller distances, so
                    // on a tie the earlier point wins. A forward hit is returned even if a closer
                    // point lies behind.
                    for (int i = positionInVariant + 1; i <= end; i++) {
                        coordonate = variantContentList.get(i);
                        latLng = new LatLng(coordonate.getLatitude(), coordonate.getLongitude());
                        if (distanceTo(latLng, currentPosition) < tmpDistance) {
                            tmpDistance = distanceTo(latLng, currentPosition);
                            position = i;
                        }
                    }
                    if (tmpDistance < maxGpsPrecision) {
                        return Observable.just(new Pair<Integer, Double>(position, tmpDistance));
                    } else {
                        // The part of the window behind the last index is scanned only when
                        // nothing ahead is close enough, and it continues from the best distance
                        // found so far.
                        for (int i = start; i < positionInVariant; i++) {
                            coordonate = variantContentList.get(i);
                            latLng = new LatLng(coordonate.getLatitude(), coordonate.getLongitude());
                            if (distanceTo(latLng, currentPosition) < tmpDistance) {
                                tmpDistance = distanceTo(latLng, currentPosition);
                                position = i;
                            }
                        }
                        if (tmpDistance < maxGpsPrecision) {
                            return Observable.just(new Pair<Integer, Double>(position, tmpDistance));
                        } else {
                            // With no hit, the window is tested against the wider tunnel width. If
                            // no point lies within that width, the next search widens to the whole
                            // list.
                            if (isInTunnelVariant) {
                                // once a point within the tunnel width is found, the flag stays cleared
                                boolean isOutOfTunnel = true;
                                for (int i = start; i <= end; i++) {
                                    coordonate = variantContentList.get(i);
                                    latLng = new LatLng(coordonate.getLatitude(), coordonate.getLongitude());
                                    if (distanceTo(latLng, currentPosition) < maxTunnelWidth && isInTunnelVariant) {
                                        isOutOfTunnel = false;
                                    }
                                }
                                isInTunnelVariant = !isOutOfTunnel;
                            }
                        }
                    }
                }
                // A miss returns -1 with the best distance found; an empty list returns (-1, 0).
                return Observable.just(new Pair<Integer, Double>(-1, tmpDistance));
            }
        });
    }

    /**
     * Uses the same forward-then-backward window search as getObservablePositionVariant, but over
     * allGpxPoints around positionInTrack, and it updates isInTunnel.
     */
    Observable<Pair<Integer, Double>> getObservablePositionHike(final LatLng currentPosition) {
        return Observable.defer(new Callable<ObservableSource<? extends Pair<Integer, Double>>>() {
            @Override
            public ObservableSource<? extends Pair<Integer, Double>> call() throws Exception {
                int start = positionInTrack - maxTunnelBeforPoints;
                int end = positionInTrack + maxTunnelAFterPoints;
                if(start < 0) {
                    start = 0;
                }
                // Only the end of the window depends on the list size, so it is clamped inside
                // this guard; start was already clamped to 0 above.
                if (allGpxPoints != null && !allGpxPoints.isEmpty()) {
                    if (end > allGpxPoints.size() - 1) {
                        end = allGpxPoints.size() - 1;
                    }
                    if (!isInTunnel) {
                        end = allGpxPoints.size() - 1;
                        start = 0;
                    }
                }
                int position = positionInTrack;
                double tmpDistance = 0;
                if (allGpxPoints != null && !allGpxPoints.isEmpty()) {
                    // positionInTrack has to index allGpxPoints here; it is only assigned results
                    // other than -1.
                    MpGpxPoint coordonate = allGpxPoints.get(position);
                    LatLng latLng = new LatLng(coordonate.getLatitude(), coordonate.getLongitude());
                    tmpDistance = distanceTo(latLng, currentPosition);
                    for (int i = positionInTrack + 1; i <= end; i++) {
                        coordonate = allGpxPoints.get(i);
                        latLng = new LatLng(coordonate.getLatitude(), coordonate.getLongitude());
                        if (distanceTo(latLng, currentPosition) < tmpDistance) {
                            tmpDistance = distanceTo(latLng, currentPosition);
                            position = i;
                        }
                    }
                    if (tmpDistance < maxGpsPrecision) {
                        return Observable.just(new Pair<Integer, Double>(position, tmpDistance));
                    } else {
                        for (int i = start; i < positionInTrack; i++) {
                            coordonate = allGpxPoints.get(i);
                            latLng = new LatLng(coordonate.getLatitude(), coordonate.getLongitude());
                            if (distanceTo(latLng, currentPosition) < tmpDistance) {
                                tmpDistance = distanceTo(latLng, currentPosition);
                                position = i;
                            }
                        }
                        if (tmpDistance < maxGpsPrecision) {
                            return Observable.just(new Pair<Integer, Double>(position, tmpDistance));
                        } else {
                            if (isInTunnel) {
                                // once a point within the tunnel width is found, the flag stays cleared
                                boolean isOutOfTunnel = true;
                                for (int i = start; i <= end; i++) {
                                    coordonate = allGpxPoints.get(i);
                                    latLng = new LatLng(coordonate.getLatitude(), coordonate.getLongitude());
                                    if (distanceTo(latLng, currentPosition) < maxTunnelWidth && isInTunnel) {
                                        isOutOfTunnel = false;
                                    }
                                }
                                isInTunnel = !isOutOfTunnel;
                            }
                        }
                    }
                }
                // A miss returns -1, which sendBroadcast treats as off-track; an empty track
                // returns (-1, 0).
                return Observable.just(new Pair<Integer, Double>(-1, tmpDistance));
            }
        });
    }

    /**
     * A synchronous form of the track search over the same window that returns the index directly,
     * or -1. Here isInTunnel is assigned inside the window loop, once per point.
     */
    private int searchPosition(LatLng currentPosition) {
        int start = positionInTrack - maxTunnelBeforPoints;
        int end = positionInTrack + maxTunnelAFterPoints;
        if(start < 0) {
           start = 0;
        }
        if (allGpxPoints != null && !allGpxPoints.isEmpty()) {
            if (end > allGpxPoints.size() - 1) {
                end = allGpxPoints.size() - 1;
            }
            if (!isInTunnel) {
                end = allGpxPoints.size() - 1;
                start = 0;
            }
        }
        int position = positionInTrack;
        double tmpDistance = 0;
        if (allGpxPoints != null && !allGpxPoints.isEmpty()) {
            MpGpxPoint coordonate = allGpxPoints.get(position);
            LatLng latLng = new LatLng(coordonate.getLatitude(), coordonate.getLongitude());
            tmpDistance = distanceTo(latLng, currentPosition);
            for (int i = positionInTrack + 1; i <= end; i++) {
                coordonate = allGpxPoints.get(i);
                latLng = new LatLng(coordonate.getLatitude(), coordonate.getLongitude());
                if (distanceTo(latLng, currentPosition) < tmpDistance) {
                    tmpDistance = distanceTo(latLng, currentPosition);
                    position = i;
                }
            }
            if (tmpDistance < maxGpsPrecision) {
                return position;
            } else {
                for (int i = start; i < positionInTrack; i++) {
                    coordonate = allGpxPoints.get(i);
                    latLng = new LatLng(coordonate.getLatitude(), coordonate.getLongitude());
                    if (distanceTo(latLng, currentPosition) < tmpDistance) {
                        tmpDistance = distanceTo(latLng, currentPosition);
                        position = i;
                    }
                }
                if (tmpDistance < maxGpsPrecision) {
                    return position;
                } else {
                    if (isInTunnel) {
                        boolean isOutOfTunnel = true;
                        for (int i = start; i <= end; i++) {
                            coordonate = allGpxPoints.get(i);
                            latLng = new LatLng(coordonate.getLatitude(),coordonate.getLongitude());
                            if (distanceTo(latLng, currentPosition) < maxTunnelWidth && isInTunnel) {
                                isOutOfTunnel = false;
                            }
                            isInTunnel = !isOutOfTunnel;
                        }
                    }
                }
            }

        }
        return -1;
    }


    /**
     * Loads the route data off the main thread; readiness is signalled only through onComplete.
     */
    public void initServiceWorker() {
        getObservableService()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getObserverService());
    }

    /**
     * Emits no items, only completion. The list reads sit inside defer so that they run on the io
     * thread.
     */
    Observable<Void> getObservableService() {
        return Observable.defer(new Callable<ObservableSource<? extends Void>>() {
            @Override
            public ObservableSource<? extends Void> call() throws Exception {
                // poiList and variantContentList are appended to rather than replaced, while
                // allGpxPoints takes whatever reference the manager returns.
                poiList.addAll(MpMapDetailsManager.getInstance().getPoisList());
                allGpxPoints = MpMapDetailsManager.getInstance().getmTracePathPoints();
                variantContentList.addAll(MpMapDetailsManager.getInstance().getVariantList());
                return Observable.empty();
            }
        });
    }

    private Observer<Void> getObserverService() {
        return new Observer<Void>() {
            @Override
            public void onSubscribe(@NonNull Disposable disposable) {
            }
            @Override
            public void onNext(@NonNull Void value) {
            }
            @Override
            public void onError(@NonNull Throwable e) {
                Log.i("Observable", "initServiceWorker TraceRecorder ==  onError====>" + e.toString());
            }
            @Override
            public void onComplete() {
                Log.i("Observable", "initServiceWorker TraceRecorder ==  onComplete====>");
                // Runs on the main thread, so every fix after this point is processed against the
                // loaded lists.
                isReady = true;
            }
        };
    }

    /**
     * The position sent by the 20-second loop. It starts at 0,0, which that loop skips until
     * sendUpdateBroadCast or sendWrongWayBroadCast writes a real coordinate.
     */
    private Location mLocation = new Location("");
    private Handler mSendLocation;
    private Runnable mSendRunnable;

    private Handler mHandlerForceTrace;
    private Runnable mRunnable;
    /**
     * Turns a track search result into broadcasts. The first match starts the trace; -1 handles
     * being off the track; any other index updates progress, POIs and the end check.
     */
    private void sendBroadcast(int position, Location location) {
        LatLng nextPoin = new LatLng(location.getLatitude(), location.getLongitude());
        // The first match starts the trace.
        if(lastPoint == null) {
            if(position != -1) {
                isInTunnel = true ;
                positionInTrack = position;
                isInTrack = true ;
                // The start counts as a parking start when the first match is one of the first
                // seven points, index 0 to 6.
                sendStartBroadCast(position < 7, nextPoin.latitude, nextPoin.longitude);
                // Progress is a percentage using integer division: index 50 on a 200-point track
                // gives 25. The speed is passed in the speed slot, with 0 as the distance.
                sendUpdateBroadCast(allGpxPoints == null || allGpxPoints.size() == 0 || -allGpxPoints.size() == 0 ? 0 : ((position)*100) / allGpxPoints.size() , location.getSpeed(), 0);
                lastPoint = new LatLng(nextPoin.latitude, nextPoin.longitude);
            }
            // With no match yet, lastPoint stays null, so the next call tries to start again.
            return;
        }
        if(position == -1){
            Log.i("sendUpdateDistance", "====>" + position);
            // Off-track handling runs only when the user is not on the variant and no track point
            // lies within 15 m.
            if(!isInVariant && isLocationOutTrace(nextPoin)) {
                if(isUpdateProgressHike){
                    sendUpdateDistance(getDistanceNearestPoint(nextPoin));
                } else {
                    sendUpdateDistance(getDistanceNearestPointVariant(nextPoin));
                }
                sendWrongWayBroadCast(lastPoint, nextPoin);
                // The alert needs every track point to be at least the tunnel width away. It fires
                // once until a match resets the flag.
                if(shouldAlertUser(nextPoin) && !isAlertedOfWrongWay) {
                    Log.i("sendUpdateDistance", "====>" + position);
                    isAlertedOfWrongWay = true;
                    sendWrongWayAlertBroadCast();
                }
            }
        } else {
            // Index 199 on a 200-point track gives 99, so this progress value never reaches 100.
            int progress = allGpxPoints == null || allGpxPoints.size() == 0 || -allGpxPoints.size() == 0 ? 0 : ((position)*100) / allGpxPoints.size() ;
            isInTunnel = true ;
            isAlertedOfWrongWay = false ;
            positionInTrack = position;
            // This log call also runs distanceToNextPoi, so the walk is done twice; both runs set
            // activePoi the same way.
            Log.e(TAG, "distanceToNextPoi ====> " + distanceToNextPoi(positionInTrack));
            distanceToNextPoi = distanceToNextPoi(positionInTrack);
            sendUpdateBroadCast(progress, distanceWithSpeed, distanceToNextPoi);
            // The POI check uses the same rule as the variant branch: the matched point's own POI
            // string when there is no speed, otherwise activePoi once it is nearer than the
            // look-ahead.
            if(distanceWithSpeed == 0){
                if(allGpxPoints.size() == 0 || -allGpxPoints.size() == 0){
                } else {
                    checkIfPoiReatched(allGpxPoints.get(position).getPoiActive(), distanceToNextPoi, distanceWithSpeed);
                }
            } else {
                if(distanceToNextPoi <  distanceWithSpeed) {
                    checkIfPoiReatchedwithSpeed(activePoi, distanceToNextPoi, distanceWithSpeed);
                }
            }
            // At the last track point, the trace ends only if at least half of poiList, by integer
            // division, has been reached.
            if(position == allGpxPoints.size() - 1) {
                if(nbrPoiChecked >= poiList.size()/2) {
                    isTrackFinished = true;
                    sendEndBroadCast();
                }
            }
        }
        // Records this fix as the old point used by the next wrong-way broadcast.
        lastPoint = new LatLng(nextPoin.latitude, nextPoin.longitude);
    }

    /**
     * Sums segment lengths from position up to and including the first later point whose POI
     * string is not empty, and stores that string in activePoi. Segments of 10, 12 and 8 m with
     * the POI on the third point give 30. With no POI ahead, it returns the distance to the end
     * and leaves activePoi as it was.
     */
    private int distanceToNextPoi(int position) {
        int distance = 0 ;
        if(allGpxPoints != null) {
            // Starts at position + 1, so at the last index the loop breaks at once and the method
            // returns 0.
            for(int i = position + 1 ; ; i++) {
                if(i > allGpxPoints.size() -1){
                    break;
                }
                MpGpxPoint mpGpxPoint = allGpxPoints.get(i);
                MpGpxPoint mpGpxPointMinus = allGpxPoints.get(i-1);
                LatLng current = new LatLng(mpGpxPoint.getLatitude(), mpGpxPoint.getLongitude());
                LatLng previous = new LatLng(mpGpxPointMinus.getLatitude(), mpGpxPointMinus.getLongitude());
                // Each segment is truncated to whole metres by distanceTo before it is added.
                distance += distanceTo(current, previous);
                if(!mpGpxPoint.getPoiActive().equalsIgnoreCase("")) {
                    activePoi = mpGpxPoint.getPoiActive();
                    break;
                }
            }
        }
        return distance;
    }

    /**
     * The same walk as distanceToNextPoi, but over variantContentList, storing the POI string it
     * reaches in activePoiVariant.
     */
    private int distanceToNextPoiVariant(int position) {
        int distance = 0 ;
        if(variantContentList != null) {
            for(int i = position + 1 ; ; i++) {
                if(i > variantContentList.size() -1){
                    break;
                }
                MpVariantContent mpGpxPoint = variantContentList.get(i);
                MpVariantContent mpGpxPointMinus = variantContentList.get(i-1);
                LatLng current = new LatLng(mpGpxPoint.getLatitude(), mpGpxPoint.getLongitude());
                LatLng previous = new LatLng(mpGpxPointMinus.getLatitude(), mpGpxPointMinus.getLongitude());
                distance += distanceTo(current, previous);
                if(!mpGpxPoint.getPoiActive().equalsIgnoreCase("")) {
                    activePoiVariant = mpGpxPoint.getPoiActive();
                    break;
                }
            }
        }
        return distance;
    }


    /**
     * Marks at most one POI per call: the first unchecked one whose id appears in poiForTrace. The
     * match compares the id's decimal form with whole digit runs, so id 4 does not match 14. i is
     * the POI's index in poiList and is sent as poiId.
     */
    private void checkIfPoiReatchedwithSpeed(String poiForTrace, int x, float distanceWithSpeedX) {
        int i = -1 ;
        for (MpPoiList poi : poiList) {
            i++;
            if(containsPoiId(poiForTrace, String.valueOf(poi.getIdPoi())) && !poi.isChecked()  ) {
                poi.setChecked(true);
                nbrPoiChecked++;
                sendPoiReatchedBroadCast(i, String.valueOf(poi.getIdPoi()), poi.getTitle(), poi.getTypePoi());
                break;
            }

        }
    }

    /**
     * Uses the same matching and marking as checkIfPoiReatchedwithSpeed, called when there is no
     * speed look-ahead, with the matched point's own POI string.
     */
    private void checkIfPoiReatched(String poiForTrace, int x, float distanceWithSpeedX) {
        int i = -1 ;
        for (MpPoiList poi : poiList) {
            i++;
            if(containsPoiId(poiForTrace, String.valueOf(poi.getIdPoi())) && !poi.isChecked() ) {
                poi.setChecked(true);
                nbrPoiChecked++;
                sendPoiReatchedBroadCast(i, String.valueOf(poi.getIdPoi()), poi.getTitle(), poi.getTypePoi());
                break;
            }

        }
    }

    /**
     * Splits the string on runs of non-digits, so "12;4" gives the tokens 12 and 4. An empty
     * poiForTrace splits to one empty token, which matches no non-empty id.
     */
    private static boolean containsPoiId(String poiForTrace, String idPoi) {
        for (String token : poiForTrace.split("\\D+")) {
            if (token.equals(idPoi)) {
                return true;
            }
        }
        return false;
    }


    /**
     * Scans every track point for the closest one, in whole metres. It returns 0 for an empty
     * list, a value the caller cannot tell apart from standing on a point.
     */
    private Double getDistanceNearestPoint(LatLng location){
        if(!allGpxPoints.isEmpty()){
            MpGpxPoint coordonate = allGpxPoints.get(0);
            LatLng latLng = new LatLng(coordonate.getLatitude(), coordonate.getLongitude());
            double temDistance = distanceTo(latLng, location);
            for (int i = 0  ; i <= allGpxPoints.size() - 1; i++) {
                coordonate = allGpxPoints.get(i);
                latLng = new LatLng(coordonate.getLatitude(), coordonate.getLongitude());
                if(distanceTo(latLng, location) < temDistance) {
                    temDistance = distanceTo(latLng, location);
                }
            }
            return temDistance;
        }
        return 0d;
    }

    /**
     * The same scan as getDistanceNearestPoint, but over variantContentList.
     */
    private Double getDistanceNearestPointVariant(LatLng location){
        if(!variantContentList.isEmpty()){
            MpVariantContent coordonate = variantContentList.get(0);
            LatLng latLng = new LatLng(coordonate.getLatitude(), coordonate.getLongitude());
            double temDistance = distanceTo(latLng, location);
            for (int i = 0  ; i <= variantContentList.size() - 1; i++) {
                coordonate = variantContentList.get(i);
                latLng = new LatLng(coordonate.getLatitude(), coordonate.getLongitude());
                if(distanceTo(latLng, location) < temDistance) {
                    temDistance = distanceTo(latLng, location);
                }
            }
            return temDistance;
        }
        return 0d;
    }
    /**
     * Returns true when no track point lies within 15 m; an empty track counts as out.
     */
    private boolean isLocationOutTrace(LatLng location) {
        for (int i = 0 ; i < allGpxPoints.size() ; i++) {
            MpGpxPoint coordonate = allGpxPoints.get(i);
            LatLng latLng = new LatLng(coordonate.getLatitude(), coordonate.getLongitude());
            if(distanceTo(latLng, location) < 15) {
                return false;
            }
        }
        return true ;
    }


    /**
     * The same scan as isLocationOutTrace, with the configured tunnel width, read from the manager
     * for each point, in place of 15 m.
     */
    private boolean shouldAlertUser(LatLng location) {
        for (int i = 0 ; i < allGpxPoints.size() ; i++) {
            MpGpxPoint coordonate = allGpxPoints.get(i);
            LatLng latLng = new LatLng(coordonate.getLatitude(), coordonate.getLongitude());
            if(distanceTo(latLng, location) < MpTunnelValuesManager.getInstance().getTunnelWidth(MpTraceRecorder.this)) {
                return false;
            }
        }
        return true ;
    }

    /**
     * positionInTrack must already be set, because the orientation is read from that point. The
     * broadcast waits on a registered receiver, but isInTrack and the sound are applied
     * regardless.
     */
    private void sendStartBroadCast(boolean isParkingStart, double startLat, double startLng) {
        if(MpTraceRecorderManager.getInstance().isReceiverRegistred()) {
            if(!allGpxPoints.isEmpty()) {
                MpGpxPoint point = allGpxPoints.get(positionInTrack);
                Intent intent = new Intent("com.easymountain.traking.service");
                Bundle mBundle = new Bundle();
                mBundle.putBoolean("parking", isParkingStart);
                mBundle.putDouble("startedLat", startLat);
                mBundle.putDouble("startedLong", startLng);
                mBundle.putFloat("pdatePositionOrientation", (float) point.getOrientation());
                mBundle.putInt("alertType", MpApplicationStaticValues.SERVICE_ALERT_TYPE_START_TRAKING);
                intent.putExtras(mBundle);
                intent.setPackage(getPackageName());
                sendOrderedBroadcast(intent, null);
            }
        }
        isInTrack = true;
        soundPlayer.playTrackFound(this);
    }

    /**
     * poiId carries the POI's index in poiList, while service_alert_poi_ref carries the POI's own
     * id. The sound plays even when no receiver is registered.
     */
    private void sendPoiReatchedBroadCast(int id, String idPoiReatched, String title, int typePoi) {
        if(MpTraceRecorderManager.getInstance().isReceiverRegistred()) {
            Intent intent = new Intent("com.easymountain.traking.service");
            Bundle mBundle = new Bundle();
            mBundle.putInt("poiId", id);
            mBundle.putString("titlePoi", title);
            mBundle.putInt("typePoi", typePoi);
            mBundle.putInt("alertType", MpApplicationStaticValues.SERVICE_ALERT_TYPE_POI);
            mBundle.putString("service_alert_poi_ref", idPoiReatched);
            intent.putExtras(mBundle);
            intent.setPackage(getPackageName());
            sendOrderedBroadcast(intent, null);
        }
        soundPlayer.playPoi(this);
    }

    /**
     * Sent without checking for a receiver. It also stores the raw fix in mLocation for the
     * 20-second sender.
     */
    private void sendWrongWayBroadCast(LatLng oldPoint, LatLng newPoint) {
        Intent intent = new Intent("com.easymountain.traking.service");
        Bundle mBundle = new Bundle();
        mBundle.putInt("alertType", MpApplicationStaticValues.SERVICE_ALERT_TYPE_WRONG_WAY);
        mBundle.putDouble("wrongLastLat", oldPoint.latitude);
        mBundle.putDouble("wrongLastLng", oldPoint.longitude);
        mBundle.putDouble("wrongNewLat", newPoint.latitude);
        mBundle.putDouble("wrongNewLng",newPoint.longitude);
        intent.putExtras(mBundle);
        mLocation.setLatitude(newPoint.latitude);
        mLocation.setLongitude(newPoint.longitude);
        intent.setPackage(getPackageName());
        sendOrderedBroadcast(intent, null);
    }

    /**
     * The lost sound plays only on the transition out of being in the track.
     */
    private void sendWrongWayAlertBroadCast() {
        if(MpTraceRecorderManager.getInstance().isReceiverRegistred()) {
            Intent intent = new Intent("com.easymountain.traking.service");
            Bundle mBundle = new Bundle();
            mBundle.putInt("alertType", MpApplicationStaticValues.SERVICE_ALERT_TYPE_WRONG_WAY_NOTIF);
            intent.putExtras(mBundle);
            intent.setPackage(getPackageName());
            sendOrderedBroadcast(intent, null);
            MpTraceRecorderManager.getInstance().showOutOfTraceAlert();
        }
        if(isInTrack) {
            isInTrack = false;
            soundPlayer.playTrackLost(this);
        }
    }

    /**
     * The first argument is a progress percentage, not an index. mLocation is set to the matched
     * track point rather than the raw fix, and the size check keeps positionInTrack within the
     * list.
     */
    private void sendUpdateBroadCast(int position, float speedUser, float distanceToNextPoi) {
        isUpdateProgressHike = true;
        if(!allGpxPoints.isEmpty()) {
            if(allGpxPoints.size() > positionInTrack) {
                MpGpxPoint point = allGpxPoints.get(positionInTrack);
                Intent intent = new Intent("com.easymountain.traking.service");
                Bundle mBundle = new Bundle();
                mBundle.putFloat("speedUser", speedUser);
                mBundle.putFloat("distanceToNextPoi", distanceToNextPoi);
                mBundle.putInt("pdatePosition", position);
                mBundle.putInt("pdateDebugPsition", newPosition);
                mBundle.putDouble("pdatePositionLat", point.getLatitude());
                mBundle.putDouble("pdatePositionLang", point.getLongitude());
                mBundle.putFloat("pdatePositionOrientation", (float) point.getOrientation());
                mBundle.putInt("alertType", MpApplicationStaticValues.SERVICE_ALERT_TYPE_UPDATE_PROGRESS);
                intent.putExtras(mBundle);
                mLocation.setLatitude(point.getLatitude());
                mLocation.setLongitude(point.getLongitude());
                intent.setPackage(getPackageName());
                sendOrderedBroadcast(intent, null);
            }
        }
        if(!isInTrack) {
            isInTrack = true;
            soundPlayer.playTrackFound(this);
        }
    }

    /**
     * Reports how far the user is from the nearest point while off the track; the caller chooses
     * the track or variant list through isUpdateProgressHike.
     */
    private void sendUpdateDistance(double resultDistance) {
        Intent intent = new Intent("com.easymountain.traking.service");
        Bundle mBundle = new Bundle();
        mBundle.putInt("alertType", MpApplicationStaticValues.SERVICE_DISTANCE);
        mBundle.putDouble("wrongDistance", resultDistance);
        intent.putExtras(mBundle);
        intent.setPackage(getPackageName());
        sendOrderedBroadcast(intent, null);
    }

    /**
     * Sent without checking for a receiver. The callers set isTrackFinished first, which stops
     * onLocationChanged and the force-trace loop from feeding more positions.
     */
    private void sendEndBroadCast() {
        Intent intent = new Intent("com.easymountain.traking.service");
        Bundle mBundle = new Bundle();
        mBundle.putInt("alertType", MpApplicationStaticValues.SERVICE_ALERT_TYPE_END_TRAKING);
        intent.putExtras(mBundle);
        intent.setPackage(getPackageName());
        sendOrderedBroadcast(intent, null);
    }

    /**
     * Broadcasts a raw location under SERVICE_LOCATION, using the same keys as sendPositionUser.
     */
    private void sendLocation(Location location) {
        Intent intent = new Intent("com.easymountain.traking.service");
        Bundle mBundle = new Bundle();
        mBundle.putInt("alertType", MpApplicationStaticValues.SERVICE_LOCATION);
        mBundle.putDouble("locationLatitude", location.getLatitude());
        mBundle.putDouble("locationLongitude", location.getLongitude());
        intent.putExtras(mBundle);
        intent.setPackage(getPackageName());
        sendOrderedBroadcast(intent, null);
    }

    /**
     * Returns the great-circle distance between two points in whole metres, on a sphere of
     * RADIUS_EARTH_METERS.
     */
    public int distanceTo(LatLng from, LatLng to) {
        double fromLat = from.latitude * DEG2RAD;
        double fromLng = from.longitude * DEG2RAD;
        double toLat = to.latitude * DEG2RAD;
        double toLng = to.longitude * DEG2RAD;
        // Spherical law of cosines: the first two terms together equal
        // cos(fromLat)cos(toLat)cos(toLng - fromLng). Two equator points 0.001 degrees apart give
        // about 1.745e-5 rad, which is about 111 m. If rounding pushes the sum above 1, acos
        // returns NaN and the int cast gives 0.
        double ans = Math.acos(Math.cos(fromLat) * Math.cos(toLat) * Math.cos(toLng) * Math.cos(fromLng) + Math.cos(fromLat)  * Math.cos(toLat) * Math.sin(toLng) * Math.sin(fromLng)  + Math.sin(fromLat) * Math.sin(toLat));
        // Truncated toward zero, so any distance under 1 m reads 0.
        return (int)(ans * RADIUS_EARTH_METERS);
    }
    /**
     * Provider status changes are not acted on; these three callbacks only satisfy
     * LocationListener.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }
    @Override
    public void onProviderEnabled(String provider) {

    }
    @Override
    public void onProviderDisabled(String provider) {
    }
    /**
     * The 20-second loop calls this, carrying mLocation under SERVICE_SEND_POSITION_USER.
     */
    private void sendPositionUser(Location location) {
        Intent intent = new Intent("com.easymountain.traking.service");
        Bundle mBundle = new Bundle();
        mBundle.putInt("alertType", MpApplicationStaticValues.SERVICE_SEND_POSITION_USER);
        mBundle.putDouble("locationLatitude", location.getLatitude());
        mBundle.putDouble("locationLongitude", location.getLongitude());
        intent.putExtras(mBundle);
        intent.setPackage(getPackageName());
        sendOrderedBroadcast(intent, null);
    }
}
