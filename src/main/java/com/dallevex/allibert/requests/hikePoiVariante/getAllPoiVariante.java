/*
 * Fetches the POI variants of a hike over the Fenrero client channel and stores them in Realm off
 * the main thread. sendGetAllPoiVarianteRequest sends the hikePoiVariante request with this object
 * as its callback. On success, the hike id from the sent content and the returned list go to
 * saveAllVariantHike. That method subscribes to getObservableVariant on the io scheduler and
 * delivers its signals on the Android main thread, where they are only logged. Failure and timeout
 * are logged and store nothing.
 */
package com.dallevex.allibert.requests.hikePoiVariante;

import android.util.Log;

import com.dallevex.allibert.mootwinTools.FenreroFacade;
import com.dallevex.allibert.requests.hikePoiVariante.model.HikePoiRequestContent;
import com.dallevex.allibert.requests.hikePoiVariante.model.HikePoiVarianteContent;
import com.dallevex.allibert.requests.hikePoiVariante.model.HikePoiVarianteList;
import com.fenrero.android.network.request.Request;
import com.fenrero.android.network.request.RequestError;
import com.fenrero.android.network.request.RequestImpl;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.util.List;
import java.util.concurrent.Callable;

public class getAllPoiVariante implements Request.Callback<HikePoiRequestContent, HikePoiVarianteList> {

    private String TAG = getAllPoiVariante.class.getName();

    public void sendGetAllPoiVarianteRequest(HikePoiRequestContent multirequest) {
        Log.i("getAllPoiVariante", "sendGetAllPoiVarianteRequest ====>" + multirequest);
        RequestImpl<HikePoiRequestContent, HikePoiVarianteList> requestImpl = new RequestImpl<>("hikePoiVariante", multirequest);
        // Same 240000 timeout as the gpxHike request.
        FenreroFacade.getClientChannel().sendRequest(requestImpl, this, 4 * 60 * 1000);

    }

    @Override
    public void requestDidSucceed(Request<HikePoiRequestContent, HikePoiVarianteList> request) {
        Log.i(TAG, "requestDidSucceed ===>");
        saveAllVariantHike(request.getContent().getHikeId(), request.getResponseContent().getListe());
    }

    private void saveAllVariantHike(String idHike, List<HikePoiVarianteContent> listeVariant) {
        getObservableVariant(idHike, listeVariant)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        Log.i("getObservableVariant", "getObservablePoi ====>");
                    }

                    @Override
                    public void onNext(@NonNull Integer integer) {
                        Log.i("getObservableVariant", "onNext ====>" + integer.toString());
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.e("getObservableVariant", "onError ====>", e);
                    }

                    @Override
                    public void onComplete() {
                        Log.i("getObservableVariant", "onComplete ====>");
                    }
                });
    }

    Observable<Integer> getObservableVariant(String idHike, List<HikePoiVarianteContent> listeVariant) {
        // defer holds back the loop until subscription, so the Realm writes run on the io thread
        // chosen by subscribeOn and not on the caller's thread; an exception thrown from call
        // reaches onError.
        return Observable.defer(new Callable<Observable<Integer>>() {
            @Override
            public Observable<Integer> call() throws Exception {
                for (HikePoiVarianteContent p : listeVariant) {
                    // Each variant gets its own Realm instance and transaction, so items written
                    // before a failure stay committed.
                    Realm realm = Realm.getDefaultInstance();
                    realm.beginTransaction();
                    // The hike id is set on the object before copying so that the stored copy
                    // carries it.
                    p.setIdHike(idHike);
                    Log.i("saveAllVariantHike", "saveAllVariantHike ====>" + p.getIdPoint() + " ====>" + p.getIdHike() + " ====>" + p.getRefPoiVariante());
                    // Stores a managed copy, replacing an entry with the same primary key.
                    realm.copyToRealmOrUpdate(p);
                    realm.commitTransaction();
                    realm.close();
                }
                // An empty list writes nothing and still emits 1.
                return Observable.just(1);
            }
        });
    }

    @Override
    public void requestDidFailWithError(Request<HikePoiRequestContent, HikePoiVarianteList> request, RequestError requestError) {
        Log.i(TAG, "requestDidFailWithError ===>");
    }

    @Override
    public void requestDidTimeout(Request<HikePoiRequestContent, HikePoiVarianteList> request) {
        Log.i(TAG, "requestDidTimeout ===>");
    }

}
