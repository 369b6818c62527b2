/*
 * Fetches partner details with a getPartnersDetails request and stores the returned partners in
 * Realm. The client channel answers through the three Request.Callback methods, which log the
 * outcome and forward success, failure or timeout to the optional listener. Only success goes on
 * to storage, which runs in a deferred Observable on the io scheduler and writes one Realm row per
 * partner and hike id; the results come back on the Android main thread, where they are only
 * logged.
 */
package com.dallevex.allibert.requests.partenersByParcours;

import android.util.Log;

import com.dallevex.allibert.mootwinTools.FenreroFacade;
import com.dallevex.allibert.requests.partenersByParcours.model.GetPartnersDetailsContent;
import com.dallevex.allibert.requests.partenersByParcours.model.Partner;
import com.dallevex.allibert.requests.partenersByParcours.model.PartnersDetailsResponse;
import com.fenrero.android.network.request.Request;
import com.fenrero.android.network.request.RequestError;
import com.fenrero.android.network.request.RequestImpl;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.util.List;
import java.util.concurrent.Callable;

public class PartenersByParcoursManager implements Request.Callback<GetPartnersDetailsContent, PartnersDetailsResponse> {
    /**
     * The partner's request type
     */
    public static final String PARTENERS_BY_PARCOURS_REQUEST_TYPE = "getPartnersDetails";
    /**
     * The partener's connexion timeout
     */
    private static final int PARTENERS_BY_PARCOURS_REQUEST_TIMEOUT = 60000;
    /**
     * the current requestId associated to last partener by parcour's request
     */
    private int requestId = -1;
    private PartenersByParcoursListener aListener;
    private String TAG = PartenersByParcoursManager.class.getName();


    /**
     * Send a getPartnersDetails request to server.
     *
     * @param hikeId : get partner details for hikeId
     */
    public void sendPartenersByParcoursManagerRequest(GetPartnersDetailsContent hikeId) {
        RequestImpl<GetPartnersDetailsContent, PartnersDetailsResponse> partenersByParcoursRequest = new RequestImpl<>(PARTENERS_BY_PARCOURS_REQUEST_TYPE, hikeId);
        requestId = FenreroFacade.getClientChannel().sendRequest(partenersByParcoursRequest, this, PARTENERS_BY_PARCOURS_REQUEST_TIMEOUT);
    }

    public void setPartenersByParcoursRequestListener(PartenersByParcoursListener aListener) {
        this.aListener = aListener;
    }

    @Override
    public void requestDidSucceed(Request<GetPartnersDetailsContent, PartnersDetailsResponse> request) {
        PartnersDetailsResponse content = request.getResponseContent();
        int code = request.getCodeResponse();
        Log.i(TAG, "requestDidSucceed: ");
        if (aListener != null) {
            aListener.PartenersByParcoursRequestSucceeded(content, code);
        }

        // Saving starts after the listener has been called and runs on a background thread, so a
        // listener that reads Realm at that moment may not yet see these partners.
        savePartenerByParcours(request.getResponseContent().getPartners());
    }

    @Override
    public void requestDidFailWithError(Request<GetPartnersDetailsContent, PartnersDetailsResponse> request, RequestError
            requestError) {
        Log.i(TAG, "requestDidFailWithError: ");
        if (aListener != null) {
            aListener.PartenersByParcoursRequestFailed();
        }
    }

    @Override
    public void requestDidTimeout(Request<GetPartnersDetailsContent, PartnersDetailsResponse> request) {
        Log.i(TAG, "requestDidTimeout: ");
        if (aListener != null) {
            aListener.PartenersByParcoursDidtimeOut();
        }
    }

    private void savePartenerByParcours(final List<Partner> partners) {


        // subscribeOn moves the deferred loop and its Realm writes onto the io scheduler, and
        // observeOn sends the logging callbacks back to the main thread.
        getObservablePartenerByParcours(partners).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<Integer>() {


                    // The Disposable is not kept, so the subscription cannot be cancelled from
                    // here.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Integer success) {
                        Log.i(TAG, "onNext: " + success);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.i(TAG, "onError: " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        Log.i(TAG, "onComplete: ");
                    }
                });
    }

    Observable<Integer> getObservablePartenerByParcours(final List<Partner> partners) {
        // defer runs nothing until something subscribes, so the loop runs on the thread that
        // subscribeOn picks, and it runs again for each new subscriber.
        return Observable.defer(new Callable<ObservableSource<? extends Integer>>() {
            @Override
            public ObservableSource<? extends Integer> call() throws Exception {
                for(int i=0; i< partners.size(); i++){
                    Log.i(TAG, "****  call: *****  "+partners.get(i).getName()+  "   "+ partners.get(i).getPartnerId());

                    for(int j=0; j< partners.get(i).getHikesId().size(); j++ ){
                        Log.i(TAG, "****  call: Hikes  *****  "+partners.get(i).getHikesId().get(j));

                        // A Realm instance belongs to the thread that opens it, so one is opened
                        // here on the worker thread and closed after each write.
                        Realm realm = Realm.getDefaultInstance();

                        // store one partner entry per hike
                        Partner newPARTNER_BY_PARCOURS = partners.get(i);
                        // The same Partner object is changed in place for every hike id. For a
                        // partner with hikes a and b, two rows are copied, first with hike a and
                        // then with hike b, and each time partnerHikeId is built from the partner
                        // id and that hike id.
                        newPARTNER_BY_PARCOURS.setPartnerHikeId(partners.get(i).getPartnerId()+partners.get(i).getHikesId().get(j));
                        newPARTNER_BY_PARCOURS.setHikeId(partners.get(i).getHikesId().get(j));
                        realm.beginTransaction();
                        // copyToRealmOrUpdate inserts the object or updates the stored row that
                        // has the same primary key, and it must run inside the transaction opened
                        // just above.
                        realm.copyToRealmOrUpdate(newPARTNER_BY_PARCOURS);
                        realm.commitTransaction();
                        realm.close();

                    }

                    Log.i(TAG, "**** End call: *****  ");
                }

                // Once every partner is stored, the Observable emits a single 1 and completes; an
                // exception thrown in the loop goes to onError instead.
                return Observable.fromArray(1);
            }
        });
    }


}
