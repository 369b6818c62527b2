/*
 * Loads a travel's activities through TravelActivitiesManager and reports the result to the remote
 * view. It then rewrites the stored TravelActivity rows in Realm and asks for points of interest
 * for each activity of type hike. The view calls getTravelActivitiesList, which shows progress.
 * The manager then calls back onTravelActivitiesSuccess, requestFailed or requestDidTimeOut, and
 * each of these hides progress. On success the list goes to the view first and then to getAllPoi,
 * whose Realm writes and POI requests run on an RxJava IO thread. Partner and message requests are
 * only forwarded to new managers.
 */
package com.dallevex.allibert.travels.presenter;

import android.util.Log;

import com.dallevex.allibert.requests.getAllPoi.GetAllPoiManager;
import com.dallevex.allibert.requests.getMessagesByTravel.GetMessagesByTravelManager;
import com.dallevex.allibert.requests.getMessagesByTravel.model.TravelMessagesRequestContent;
import com.dallevex.allibert.requests.hikePoiVariante.model.HikePoiRequestContent;
import com.dallevex.allibert.requests.partenersByParcours.PartenersByParcoursManager;
import com.dallevex.allibert.requests.partenersByParcours.model.GetPartnersDetailsContent;
import com.dallevex.allibert.requests.travelActivities.TravelActivitiesManager;
import com.dallevex.allibert.requests.travelActivities.model.TravelActivityRequestContent;
import com.dallevex.allibert.travels.model.Travel;
import com.dallevex.allibert.travels.model.TravelActivity;
import com.dallevex.allibert.travels.view.TravelActivitiesDownloadView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Serves both as the action the view calls and as the listener that the activities manager reports
 * back to.
 */
public class TravelDownloadPresenter implements TravelActivitiesDownloadView.TravelActivitiesDownloadAction,
        TravelActivitiesManager.TravelActivitiesInteraction {
    /**
     * Created in getAllPoi before subscribing, so it is already set when sendRequestGetPoi runs on
     * the IO thread.
     */
    private GetAllPoiManager getAllPoiManager;
    private TravelActivitiesDownloadView.TravelActivitiesDownloadRemoteView remoteView;
    private PartenersByParcoursManager partenersByParcoursManager;
    private GetMessagesByTravelManager getMessagesByTravelManager;

    public TravelDownloadPresenter(TravelActivitiesDownloadView.TravelActivitiesDownloadRemoteView remoteView) {
        this.remoteView = remoteView;
    }

    @Override
    public void getTravelActivitiesList(Travel travel) {
        // A null travel sends nothing and leaves progress hidden.
        if (travel != null) {
            TravelActivitiesManager tm = new TravelActivitiesManager();
            tm.setListener(this);
            TravelActivityRequestContent tc = new TravelActivityRequestContent();
            tc.setTravelId(String.valueOf(travel.getTravelId()));
            tc.setStartTime(travel.getStartTime());
            tc.setUserId(travel.getUserId());
            tm.sendRequest(tc);
            remoteView.showProgress();
        }
    }


    @Override
    public void sendRequestPartenersByParcours(GetPartnersDetailsContent content) {
        // Each call builds a new manager and overwrites the field. No listener is set here, so no
        // result is routed back to this presenter.
        partenersByParcoursManager = new PartenersByParcoursManager();
        partenersByParcoursManager.sendPartenersByParcoursManagerRequest(content);
    }

    @Override
    public void sendRequestGetAllMessages(TravelMessagesRequestContent content) {
        getMessagesByTravelManager = new GetMessagesByTravelManager();
        getMessagesByTravelManager.sendGetMessagesByTravelRequest(content);
    }

    /**
     * Deletes every TravelActivity in the default Realm inside one transaction. The finally block
     * closes the instance even if the transaction throws.
     */
    public void clearAllTravelActivity() {
        Realm defaultRealm = Realm.getDefaultInstance();
        try {
            defaultRealm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.clear(TravelActivity.class);
                }
            });
        } finally {
            defaultRealm.close();
        }
    }

    private void getAllPoi(List<TravelActivity> parcours) {
        // Old rows are wiped on the calling thread before the new list is written, so the stored
        // set ends up matching this response only.
        clearAllTravelActivity();
        getAllPoiManager = new GetAllPoiManager();
        // subscribeOn puts the deferred save loop and the POI requests on the IO scheduler.
        // observeOn only moves the logging observer to the main thread.
        getObservableHike(parcours)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<List<TravelActivity>, ObservableSource<TravelActivity>>() {
                    @Override
                    public ObservableSource<TravelActivity> apply(List<TravelActivity> travelActivities) throws Exception {
                        return Observable.fromIterable(travelActivities);
                    }
                })
                .subscribeWith(getObserverHike());
    }

    Observable<List<TravelActivity>> getObservableHike(final List<TravelActivity> parcoursList) {
        // defer delays the loop until subscription, so the saves run on the IO thread chosen in
        // getAllPoi, not when this method is called.
        return Observable.defer(new Callable<ObservableSource<? extends List<TravelActivity>>>() {
            @Override
            public ObservableSource<? extends List<TravelActivity>> call() throws Exception {
                for (TravelActivity travelActivity : parcoursList) {
                    Log.i("getObservableHike", "call: " + travelActivity.getActivityId());
                    // Each activity gets its own Realm instance and transaction, opened on the
                    // current thread, because Realm instances are confined to their thread.
                    // copyToRealmOrUpdate replaces a stored object that has the same primary key.
                    Realm realmAll = Realm.getDefaultInstance();
                    realmAll.beginTransaction();
                    realmAll.copyToRealmOrUpdate(travelActivity);
                    realmAll.commitTransaction();
                    realmAll.close();
                    // Matching ignores case, so hike, Hike and HIKE all trigger a POI request.
                    // Other types are only stored.
                    if (travelActivity.getType().equalsIgnoreCase("hike")) {
                        sendRequestGetPoi(travelActivity);
                    }
                }
                // fromArray with one list emits that whole list as a single item, which the
                // flatMap then splits.
                return Observable.fromArray(parcoursList);
            }
        });
    }

    private void sendRequestGetPoi(TravelActivity travelActivity) {
        // The request carries the activity's reference and last-updated value.
        HikePoiRequestContent content = new HikePoiRequestContent(travelActivity.getReference(), travelActivity.getLastUpdated());
        Log.i("HikePoiRequestContent", ", getReference ====> " + travelActivity.getReference() + ",  getLastUpdated ===> "+
        travelActivity.getLastUpdated()+",  getId ===> "+travelActivity.getActivityId());
        getAllPoiManager.sendGetAllPoiRequest(content);
    }


    /**
     * Only logs each activity, the completion and any error. An error here does not reach the
     * view.
     */
    private DisposableObserver<TravelActivity> getObserverHike() {
        return new DisposableObserver<TravelActivity>() {

            @Override
            public void onNext(TravelActivity travelActivity) {
                Log.i("saveAllHikes", "Parcours onNext  " + travelActivity.getReference());
            }

            @Override
            public void onError(Throwable e) {
                Log.i("saveAllHikes", "Parcours onError  " + e.toString());
            }

            @Override
            public void onComplete() {
                Log.i("saveAllHikes", "Parcours onComplete  ");
            }
        };
    }

    @Override
    public void requestFailed(int errorCode, String baseUrl) {
        // Failures and timeouts report the same code 1 to the view.
        remoteView.onTravelActivitiesFailure(1);
        remoteView.hideProgress();
    }

    @Override
    public void requestDidTimeOut(String baseUrl) {
        remoteView.onTravelActivitiesFailure(1);
        remoteView.hideProgress();
    }

    @Override
    public void onTravelActivitiesSuccess(List<TravelActivity> travelActivityList, boolean isDownloaded, String baseUrl) {
        // The cast requires the manager to hand back an ArrayList, because the view takes that
        // type.
        remoteView.onTravelActivitiesSuccess((ArrayList<TravelActivity>) travelActivityList, isDownloaded, baseUrl);
        remoteView.hideProgress();
        // POI work starts only after the view has been told and progress hidden.
        getAllPoi(travelActivityList);
    }

}
