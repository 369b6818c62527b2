/*
 * Downloads the GPX track of one Parcours in pages and saves it in Realm, while also starting a
 * separate POI and variant request for the same hike. onHandleIntent takes the Parcours from the
 * "parcours" extra and sends the first "gpxHike" request at offset 0. The results come back
 * through the Request.Callback methods. Each page whose response flag is set moves index forward
 * by 5000, requests the next page and adds its points to gpxList. The page without the flag
 * triggers saveAllPointGpx on the whole list. On API 26 and above the service runs in the
 * foreground with a low-importance notification while it is alive.
 */
package com.dallevex.allibert.download.service;

import android.app.IntentService;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.dallevex.allibert.R;
import com.dallevex.allibert.download.manager.RealmManager;
import com.dallevex.allibert.model.Parcours;
import com.dallevex.allibert.mootwinTools.FenreroFacade;
import com.dallevex.allibert.requests.gpxHike.model.GpxHikeRequestContent;
import com.dallevex.allibert.requests.gpxHike.model.GpxHikeResponseContent;
import com.dallevex.allibert.requests.gpxHike.model.GpxPoint;
import com.dallevex.allibert.requests.hikePoiVariante.getAllPoiVariante;
import com.dallevex.allibert.requests.hikePoiVariante.model.HikePoiRequestContent;
import com.fenrero.android.network.request.Request;
import com.fenrero.android.network.request.RequestError;
import com.fenrero.android.network.request.RequestImpl;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * IntentService that downloads a hike's GPX points page by page over the Fenrero client channel.
 * Once the last page arrives it stores them on the Parcours in Realm and broadcasts
 * "gpxPointIntent" with the parcours.
 */
public class GpxPointService extends IntentService implements com.fenrero.android.network.request.Request.Callback<GpxHikeRequestContent, GpxHikeResponseContent> {

    /**
     * Serves as the worker thread name passed to the superclass, as the log tag, and as the id and
     * name of the notification channel.
     */
    public static final String TAG = GpxPointService.class.getSimpleName();

    /**
     * Accumulates the points of every page across successive callbacks until the last page is
     * saved.
     */
    List<GpxPoint> gpxList = new ArrayList<>();

    /**
     * Replaced by the "parcours" extra when an intent arrives; later receives the points and is
     * written to Realm and broadcast.
     */
    private Parcours parcours = new Parcours();

    /**
     * Offset sent with each page request; it starts at 0 and grows by 5000 per flagged response,
     * giving 0, 5000, 10000 and so on.
     */
    private int index = 0;
    private Realm realm;

    private getAllPoiVariante getAllPoiVariante;


    /**
     * Id under which startForeground posts the notification in onCreate.
     */
    int NOTIFICATION_ID = 1;


    public GpxPointService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {

        // Opened before any request is sent, so the field is already set when onNext writes the
        // Parcours.
        realm = RealmManager.with(getApplication()).getRealm();

        if( intent != null){
            parcours = (Parcours) intent.getExtras().getSerializable("parcours");
        }
        Log.e(TAG , "onHandleIntent");


        // With no Parcours, no request is sent and nothing is saved or broadcast.
        if (parcours != null) {
            // The first page uses the current index, which is 0 on a fresh instance; later pages
            // are requested from requestDidSucceed.
            sendAllGpxHikeRequest(new GpxHikeRequestContent(parcours.getReference(), parcours.getLastUpdated() , index));
            getAllPoiVariante = new getAllPoiVariante();
            // The POI request reuses the hike reference and lastUpdated, but its result is handled
            // by getAllPoiVariante, not by this service's callbacks.
            HikePoiRequestContent hikePoiRequestContent = new HikePoiRequestContent(parcours.getReference(), parcours.getLastUpdated());
            getAllPoiVariante.sendGetAllPoiVarianteRequest(hikePoiRequestContent);
        }

    }


    /**
     * Wraps the content in a "gpxHike" request and registers this service as its callback, passing
     * 240000 as the timeout value.
     */
    public void sendAllGpxHikeRequest(GpxHikeRequestContent requestContent) {
        Log.i(TAG, "sendGetAllGpxHikeRequest ====>" + requestContent.toString());
        RequestImpl<GpxHikeRequestContent, GpxHikeResponseContent> request = new RequestImpl<>("gpxHike", requestContent);

        com.dallevex.allibert.mootwinTools.FenreroFacade.getClientChannel().sendRequest(request, this, 240000L);
    }

    /**
     * Deferred, so the copy runs at subscription time on the scheduler chosen by subscribeOn. It
     * rebuilds each point with the same fields into a new RealmList and emits that list as a
     * single item.
     */
    Observable<RealmList<GpxPoint>> getGpxPointsObservable(final List<GpxPoint> gpxPointList) {
        return Observable.defer(new Callable<ObservableSource<? extends RealmList<GpxPoint>>>() {
            @Override
            public ObservableSource<? extends RealmList<GpxPoint>> call() throws Exception {
                RealmList<GpxPoint> gpxPoints = new RealmList<>();
                for (GpxPoint gpxPoint : gpxPointList) {
                    GpxPoint gpxPoint1 = new GpxPoint(gpxPoint.getIdPoint(), gpxPoint.getDangerActive(), gpxPoint.getEle(), gpxPoint.getLongitude(), gpxPoint.getLatitude(), gpxPoint.getOrientation(), gpxPoint.getPoiActive());
                    gpxPoints.add(gpxPoint1);
                }
                return Observable.fromArray(gpxPoints);

            }
        });
    }

    /**
     * Creates the intent up front so that onNext can attach the saved Parcours and onComplete can
     * send the same object.
     */
    private void saveAllPointGpx(final List<GpxPoint> gpxPoints) {

        final Intent gpxPointIntent = new Intent("gpxPointIntent");
        CompositeDisposable compositeDisposable = new CompositeDisposable();
        // The copy runs on the io scheduler, and observeOn moves onNext and onComplete to the main
        // thread; the flatMap passes the list on unchanged.
        compositeDisposable
                .add(
                getGpxPointsObservable(gpxPoints)
                        .subscribeOn( Schedulers.io() )
                        .observeOn( AndroidSchedulers.mainThread() )
                        .flatMap( new Function<RealmList<GpxPoint>, ObservableSource<RealmList<GpxPoint>>>() {
                            @Override
                            public ObservableSource<RealmList<GpxPoint>> apply(@io.reactivex.annotations.NonNull RealmList<GpxPoint> gpxPointRealmList) throws Exception {
                                return Observable.fromArray( gpxPointRealmList );
                            }
                        } )
                                .subscribeWith( new DisposableObserver<RealmList<GpxPoint>>() {
                                    @Override
                                    public void onError(Throwable e) {
                                        // Only logs the error, so neither the Realm write nor the
                                        // broadcast takes place.
                                        Log.d( TAG, e.toString() );
                                    }

                                    @Override
                                    public void onNext(RealmList<GpxPoint> gpxPoints) {
                                        Log.i("getObservableElements", "onNext: reference "+parcours.getReference() +" size gpx "+gpxPoints.size());
                                        Log.i(TAG, "onNext");
                                        Log.i(TAG, "parcours ===>" + parcours.getReference());
                                        Log.i(TAG, "gpxPoints ===>" + gpxPoints.size());
                                        if(parcours.getGpxPoints() != null) {
                                            Log.i("copyToRealmOrUpdate ", "parcours ===>" + parcours.getGpxPoints().size());
                                        }
                                        Log.i(TAG, "gpx onNext ===>" + gpxPoints.size());
                                        // Replaces any earlier point list. copyToRealmOrUpdate
                                        // then inserts the Parcours or overwrites the stored one
                                        // with the same primary key, inside one transaction.
                                        parcours.setGpxPoints(gpxPoints);
                                        realm.beginTransaction();
                                        realm.copyToRealmOrUpdate(parcours);
                                        realm.commitTransaction();

                                        // The bundle goes onto the intent that onComplete
                                        // broadcasts, so receivers get the Parcours with its new
                                        // points.
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("parcours" , parcours);
                                        gpxPointIntent.putExtras(bundle);

                                    }

                                    @Override
                                    public void onComplete() {
                                        Log.d( TAG, "onComplete" );
                                        // LocalBroadcastManager delivers "gpxPointIntent" only to
                                        // receivers inside this app's process.
                                        LocalBroadcastManager.getInstance(GpxPointService.this.getApplicationContext()).sendBroadcast(gpxPointIntent);
                                        Log.i("GPXpoint ", "gpx onComplete ===>" + parcours.getGpxPoints().size());
                                    }
                                } ) );



    }


    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(TAG, "onCreate");


        // From API 26 the service runs in the foreground under NOTIFICATION_ID, on a channel that
        // must exist first; onDestroy removes the notification again.
        if (Build.VERSION.SDK_INT >= 26) {
             ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(new NotificationChannel(TAG, TAG, NotificationManager.IMPORTANCE_LOW));
             NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, TAG)
                     .setSmallIcon(R.drawable.icon_app)
                     .setContentText(getResources().getString(R.string.Recording));
                     Notification notification = notificationBuilder.build();
                         startForeground(NOTIFICATION_ID, notification);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        Log.i(TAG, "onDestroy");

        if (Build.VERSION.SDK_INT >= 26) {
            stopForeground(true);
        }

    }

    //Override the Request callback
    @Override
    public void requestDidSucceed(Request<GpxHikeRequestContent, GpxHikeResponseContent> request) {
        // A response without content or without a point list is ignored, so paging stops and
        // nothing is saved.
        if (request.getResponseContent() != null && request.getResponseContent().getListGpxPoint() != null) {
            Log.i(TAG, "sendGetAllGpxHikeRequest == requestDidSucceed ==>  " + request.getContent().getHikeId());
            // A set flag means more points remain. For example, after the page at 0 the next
            // request asks for 5000, with the same hike id and lastUpdated.
            if (request.getResponseContent().isFlag()) {
                index = index + 5000;
                sendAllGpxHikeRequest(new GpxHikeRequestContent(request.getContent().getHikeId(), request.getContent().getLastUpdated(), index));
                gpxList.addAll(request.getResponseContent().getListGpxPoint());
            }
            else {
                // Last page: its points join those gathered so far, and the whole list is handed
                // to saveAllPointGpx.
                gpxList.addAll(request.getResponseContent().getListGpxPoint());
                request.getResponseContent().getListGpxPoint().addAll(gpxList);
                saveAllPointGpx(gpxList);
            }

        }
        //Request did succeed
    }

    /**
     * Only logs the failure; no further page is requested and nothing is saved or broadcast.
     */
    @Override
    public void requestDidFailWithError(Request<GpxHikeRequestContent, GpxHikeResponseContent> request, RequestError error) {
        //Request did fail with error
        Log.i(TAG, "requestDidFailWithError  ===>  " + request.getContent().getHikeId());
    }

    /**
     * Like a failure, a timeout only logs and ends the paging.
     */
    @Override
    public void requestDidTimeout(Request<GpxHikeRequestContent, GpxHikeResponseContent> request) {
        //Request did timeout
        Log.i(TAG, "requestDidTimeout  ===>   size " + request.getContent().getHikeId());

    }
}
