/*
 * Loads a travel's activities and turns a chosen activity's route into a line on the map.
 * getTravelActivitiesList reads the activities cached in Realm on an I/O thread and delivers them
 * on the main thread to the remote view, which gets success with the list or failure code 1 and
 * then has its progress hidden. The continuous-query callbacks feed the same view methods when a
 * cursor arrives, while timeout and sync status are ignored. getDataFromRealm looks up the
 * Parcours whose reference matches the activity and returns its GPX points as LatLng values, and
 * drawPolyline draws such a list.
 */
package com.dallevex.allibert.travels.presenter;

import android.content.Context;
import android.database.Cursor;

import com.androidmapsextensions.GoogleMap;
import com.androidmapsextensions.PolylineOptions;
import com.google.android.gms.maps.model.LatLng;
import com.dallevex.allibert.R;
import com.dallevex.allibert.continuousQueries.travelActivities.TravelActivitiesCallback;
import com.dallevex.allibert.continuousQueries.travelActivities.TravelActivitiesHelper;
import com.dallevex.allibert.continuousQueries.travelActivities.TravelActivitiesManager;
import com.dallevex.allibert.model.Parcours;
import com.dallevex.allibert.requests.gpxHike.model.GpxPoint;
import com.dallevex.allibert.utils.PixelUtil;
import com.dallevex.allibert.travels.model.Travel;
import com.dallevex.allibert.travels.model.TravelActivity;
import com.dallevex.allibert.travels.view.TravelActivitiesView;
import com.dallevex.allibert.travels.view.TravelsView;
import com.fenrero.android.streamdata.ContinuousQueryController;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class TravelActivitiesPresenter implements TravelActivitiesView.TravelActivitiesAction, TravelActivitiesCallback {

    private TravelsView.RemoteView remoteView;

    private TravelActivitiesView.TravelActivitiesRemoteView travelACtivitiesREmoteView;

    private TravelActivitiesManager travelActivitiesManager;

    private boolean isFromList = false;

    public TravelActivitiesPresenter(TravelActivitiesView.TravelActivitiesRemoteView travelACtivitiesREmoteView) {
        this.travelACtivitiesREmoteView = travelACtivitiesREmoteView;
    }


    @Override
    public void onTravelACtivitiesDataChanged(ContinuousQueryController continuousQueryController, Cursor cursor) {

        if (cursor != null && cursor.getCount() > 0) {
            ArrayList<TravelActivity> list = new ArrayList<>();
            list.addAll(TravelActivitiesHelper.getTravelActivitiesList(cursor));
            travelACtivitiesREmoteView.onTravelActivitiesSuccess(list);

        } else {
            travelACtivitiesREmoteView.onTravelActivitiesFailure(1);

        }
        travelACtivitiesREmoteView.hideProgress();

    }

    @Override
    public void onTravelActivitiesNoData() {
        travelACtivitiesREmoteView.onTravelActivitiesFailure(1);
        travelACtivitiesREmoteView.hideProgress();

    }

    @Override
    public void getTravelActivitiesList(Travel mTravel, boolean isFromList) {

        if (mTravel != null) {
            getAllActivitiesListFromCash(String.valueOf(mTravel.getTravelId()));
            travelACtivitiesREmoteView.showProgress();

        }


    }


    /**
     * Subscribes to the deferred Realm read with the work on Schedulers.io() and the callbacks on
     * the Android main thread, so the view is only touched from the main thread.
     */
    private void getAllActivitiesListFromCash(final String idTravel) {
        getObservableActivitiesList(idTravel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<TravelActivity>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {


                    }

                    @Override
                    public void onNext(@NonNull List<TravelActivity> list) {
                        // The Realm read returns an empty list when no activity matches, which is
                        // reported here as failure code 1.
                        if (list != null && !list.isEmpty()) {
                            // The cast holds because getObservableActivitiesList always builds an
                            // ArrayList.
                            travelACtivitiesREmoteView.onTravelActivitiesSuccess((ArrayList<TravelActivity>) list);
                        } else {
                            travelACtivitiesREmoteView.onTravelActivitiesFailure(1);

                        }
                        travelACtivitiesREmoteView.hideProgress();

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        travelACtivitiesREmoteView.hideProgress();

                    }

                    @Override
                    public void onComplete() {
                        travelACtivitiesREmoteView.hideProgress();

                    }
                });

    }

    /**
     * defer postpones the Realm work until subscription, so it runs on the thread chosen by
     * subscribeOn rather than the caller's. Realm instances and managed objects are confined to
     * the thread that opened them, which is why each match is copied field by field into a new
     * unmanaged TravelActivity that stays usable after realm.close() and on the main thread. A
     * travel with no matches yields an empty list, never null.
     */
    Observable<List<TravelActivity>> getObservableActivitiesList(final String idHike) {
        return Observable.defer(new Callable<Observable<List<TravelActivity>>>() {
            @Override
            public Observable<List<TravelActivity>> call() throws Exception {

                List<TravelActivity> activities = new ArrayList<>();

                Realm realm = Realm.getDefaultInstance();
                // An empty result skips the copy loop and leaves activities empty.
                if (realm.where(TravelActivity.class).equalTo("travelId", idHike).findAll() != null && !realm.where(TravelActivity.class).equalTo("travelId", idHike).findAll().isEmpty()) {
                    for (TravelActivity act : realm.where(TravelActivity.class).equalTo("travelId", idHike).findAll()) {

                        // A field added to TravelActivity needs its own setter line here too, or
                        // the copy will carry that field's default value.
                        TravelActivity activity = new TravelActivity();
                        activity.setActivityId(act.getActivityId());
                        activity.setType(act.getType());
                        activity.setTravelId(act.getTravelId());
                        activity.setVisibility(act.getVisibility());
                        activity.setLastUpdated(act.getLastUpdated());
                        activity.setName(act.getName());
                        activity.setPartnerId(act.getPartnerId());
                        activity.setReference(act.getReference());
                        activity.setSubTypeDescription(act.getSubTypeDescription());
                        activity.setSubTypeId(act.getSubTypeId());
                        activity.setDifficultyId(act.getDifficultyId());
                        activity.setDifficultyDescription(act.getDifficultyDescription());
                        activity.setHeightDifference(act.getHeightDifference());
                        activity.setHeightDifferenceNegative(act.getHeightDifferenceNegative());
                        activity.setLengthInMetres(act.getLengthInMetres());
                        activity.setDurationInMinutes(act.getDurationInMinutes());
                        activity.setClimax(act.getClimax());
                        activity.setPresentationUrl(act.getPresentationUrl());
                        activity.setStartTime(act.getStartTime());
                        activity.setDay(act.getDay());
                        activity.setPositionInDay(act.getPositionInDay());
                        activity.setDate(act.getDate());
                        activity.setTimeString(act.getTimeString());
                        activity.setDownloadMessages(act.getDownloadMessages());
                        activity.setTravelActivitieDescription(act.getTravelActivitieDescription());
                        activity.setPictureMainType(act.getPictureMainType());
                        activity.setPictureSubType(act.getPictureSubType());
                        activity.setMbtilesDownloadUrl(act.getMbtilesDownloadUrl());
                        activity.setLongitude(act.getLongitude());
                        activity.setLatitude(act.getLatitude());
                        activity.setPictureUrl(act.getPictureUrl());
                        activity.setUrlSchema(act.getUrlSchema());
                        activity.setPartnerType(act.getPartnerType());
                        activity.setTypeId(act.getTypeId());
                        activity.setPostCode(act.getPostCode());
                        activity.setCity(act.getCity());
                        activity.setPhone(act.getPhone());
                        activity.setEmail(act.getEmail());
                        activity.setWebsite(act.getWebsite());
                        activity.setEntityId(act.getEntityId());
                        activity.setPicturePinned(act.getPicturePinned());
                        activity.setPictureCircled(act.getPictureCircled());
                        activity.setAddress(act.getAddress());
                        activity.setPartnerPicture(act.getPartnerPicture());
                        activity.setDone(act.isDone());

                        activities.add(activity);

                    }

                }

                // Closed after copying and before emitting, so nothing emitted refers to a managed
                // object.
                realm.close();
                return Observable.just(activities);
            }
        });
    }

    @Override
    public void continuousQueryDidTimeOut() {

    }

    //activities listeners
    @Override
    public void onSyncStatusChanged(ContinuousQueryController continuousQueryController, ContinuousQueryController.SyncStatus syncStatus) {

    }

    @Override
    public List<LatLng> getDataFromRealm(TravelActivity mTravelActivity) {
        List<LatLng> latLngList = new ArrayList<>();
        // Starts as an unmanaged empty RealmList so the size check below works when no Parcours
        // matches.
        RealmList<GpxPoint> gpxList = new RealmList<>();
        if (mTravelActivity != null && mTravelActivity.getReference() != null && !mTravelActivity.getReference().equalsIgnoreCase("")) {
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            if (realm.where(Parcours.class).equalTo("reference", mTravelActivity.getReference()).findAll() != null && !realm.where(Parcours.class).equalTo("reference", mTravelActivity.getReference()).findAll().isEmpty()) {
                Parcours parcours = realm.where(Parcours.class).equalTo("reference", mTravelActivity.getReference()).findFirst();
                gpxList = parcours.getGpxPoints();

            }
            if (gpxList != null && !gpxList.isEmpty()) {
                for (int i = 0; i < gpxList.size(); i++) {
                    latLngList.add(new LatLng(gpxList.get(i).getLatitude(),
                            gpxList.get(i).getLongitude()));
                }

            }
            realm.commitTransaction();
            realm.close();

        }
        return latLngList;
    }

    @Override
    public void drawPolyline(List<LatLng> latLngListTracage, GoogleMap googleMap, Context context) {
        if (latLngListTracage != null && !latLngListTracage.isEmpty()) {
            googleMap.addPolyline(new PolylineOptions()
                    .addAll(latLngListTracage)
                    .width(PixelUtil.dpToPx(context, 4))
                    .zIndex(2.0F)
                    .color(context.getResources().getColor(R.color.poly_Line_Color)));

        }

    }
}
