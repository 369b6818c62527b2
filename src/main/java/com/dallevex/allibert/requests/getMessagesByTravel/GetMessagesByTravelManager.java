/*
 * Sends a getMessagesByTravel request over the shared client channel and reports success, failure
 * or timeout to an optional listener. On success, it also replaces the locally stored
 * TravelMessage rows with the ones received. The save first deletes every stored TravelMessage in
 * a synchronous transaction on the calling thread. It then writes the new list inside an
 * observable run on an io thread, whose single result is logged on the main thread. Only the
 * latest request id is kept for cancellation.
 */
package com.dallevex.allibert.requests.getMessagesByTravel;

import android.util.Log;

import com.dallevex.allibert.mootwinTools.FenreroFacade;
import com.dallevex.allibert.requests.getMessagesByTravel.model.TravelMessage;
import com.dallevex.allibert.requests.getMessagesByTravel.model.TravelMessagesRequestContent;
import com.dallevex.allibert.requests.getMessagesByTravel.model.TravelMessagesResponse;
import com.fenrero.android.network.request.Request;
import com.fenrero.android.network.request.RequestError;
import com.fenrero.android.network.request.RequestImpl;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.util.List;
import java.util.concurrent.Callable;

public class GetMessagesByTravelManager implements Request.Callback<TravelMessagesRequestContent, TravelMessagesResponse> {

    public static final String TAG = "GetMessagesByTravelManager";
    private static final String GET_MESSAGES_BY_TRAVEL_REQUEST_TYPE = "getMessagesByTravel";
    /**
     * 60 * 1000 = 60000, six times the entity-details timeout.
     */
    private static final int GET_MESSAGES_BY_TRAVEL_REQUEST_TIMEOUT = 60 * 1000;


    GetMessagesByTravelListener aListener;

    /**
     * Stays -1 until the first send, and each send overwrites it, so cancelRequest only targets
     * the most recent request.
     */
    private int requestId = -1;

    public void sendGetMessagesByTravelRequest(TravelMessagesRequestContent travelMessage) {
        RequestImpl<TravelMessagesRequestContent, TravelMessagesResponse> getMessagesByTravelRequest = new RequestImpl<>(GET_MESSAGES_BY_TRAVEL_REQUEST_TYPE, travelMessage);
        requestId = FenreroFacade.getClientChannel().sendRequest(getMessagesByTravelRequest, this, GET_MESSAGES_BY_TRAVEL_REQUEST_TIMEOUT);
    }

    public void cancelRequest() {
        FenreroFacade.getClientChannel().cancelRequest(requestId);
    }


    public void setGetMessagesByTravelRequestListener(GetMessagesByTravelListener aListener) {
        this.aListener = aListener;
    }

    /**
     * Clears the listener; the Realm save on success still runs without one.
     */
    public void removesetGetToursOperateursRequestListener() {
        this.aListener = null;
    }


    @Override
    public void requestDidSucceed(Request<TravelMessagesRequestContent, TravelMessagesResponse> request) {
        TravelMessagesResponse travelMessagesResponse = request.getResponseContent();
        int codeResponse = request.getCodeResponse();
        if (aListener != null) {
            aListener.getMessagesByTravelRequestSucceeded(travelMessagesResponse, codeResponse);
            Log.i(TAG, "requestDidSucceed: " + travelMessagesResponse+codeResponse);
        }

        // Runs whether or not a listener is set, so storing the messages does not depend on anyone
        // listening.
        saveAllMessageByTRavel(request.getResponseContent().getTravelMessages());
    }

    @Override
    public void requestDidFailWithError(Request<TravelMessagesRequestContent, TravelMessagesResponse> request, RequestError e) {
        if (aListener != null) {
            aListener.getMessagesByTravelRequestFailed();
            Log.i(TAG, "requestDidFailWithError: " + e);
        }
    }

    @Override
    public void requestDidTimeout(Request<TravelMessagesRequestContent, TravelMessagesResponse> request) {
        if (aListener != null) {
            aListener.getMessagesByTravelRequestDidtimeOut();
            Log.i(TAG, "requestDidTimeout: " + request);
        }
    }

    // Realm Managment


    /**
     * Methode qui sauvgarde tous la liste de resultat de messages par travel
     */
    private void saveAllMessageByTRavel(final List<TravelMessage> listMessages) {
        Realm defaultInstance = Realm.getDefaultInstance();
        defaultInstance.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Deletes every stored TravelMessage, not just those of the requested travel,
                // before the fetched list is written.
                realm.clear(TravelMessage.class);
            }
        });
        // The clear transaction has already committed here, and the writes below open their own
        // instances.
        defaultInstance.close();
        // subscribeOn(io) moves the deferred writes onto an io thread, and observeOn(mainThread)
        // runs the logging callbacks on the main thread.
        observableGetAllMessageByTRavel(listMessages)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }


                    @Override
                    public void onNext(@NonNull Integer integer) {
                        Log.i(TAG, "onNext: " + integer);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        Log.i(TAG, "onError: " + e);
                    }

                    @Override
                    public void onComplete() {
                        Log.i(TAG, "onComplete: ");
                    }
                });


    }

    /**
     * Observable Pour les messages par travel
     */
    Observable<Integer> observableGetAllMessageByTRavel(final List<TravelMessage> listMessages) {

        // defer postpones the writes until subscription, so they run on the io scheduler rather
        // than on the thread calling saveAllMessageByTRavel.
        return Observable.defer(new Callable<ObservableSource<? extends Integer>>() {
            @Override
            public ObservableSource<? extends Integer> call() throws Exception {
                if (!listMessages.isEmpty()) {
                    for (int i = 0; i < listMessages.size(); i++) {
                        // Each message gets its own instance and transaction, so if one write
                        // throws, the ones before it stay committed and onError receives the
                        // exception.
                        Realm realm = Realm.getDefaultInstance();
                        TravelMessage travelMessage = listMessages.get(i);
                        Log.i(TAG, "call: " + travelMessage.getMessage());
                        realm.beginTransaction();
                        // Inserts or replaces by the idMessage primary key; if the list holds id 5
                        // with message "a" and then id 5 with "b", one row with "b" remains.
                        realm.copyToRealmOrUpdate(travelMessage);
                        realm.commitTransaction();
                        realm.close();
                    }

                }
                // Emits a single 2 whatever the list size, including for an empty list, so onNext
                // always logs "onNext: 2" before onComplete.
                return Observable.fromArray(2);
            }
        });
    }

}
