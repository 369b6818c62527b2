/*
 * Fetches the vouchers of one travel and replaces the locally stored vouchers with them.
 * sendGetAllVouchers sends the "vouchers" request with the travel id as content, but only when the
 * facade reports ready. On a success with a non-empty list, saveAllVouchers first deletes every
 * stored VoucherContent on the calling thread. It then writes the new ones on an IO thread, with
 * the travel id set on each. Failures, timeouts and empty or missing lists only log, so whatever
 * is stored stays as it was.
 */
package com.dallevex.allibert.requests.vouchers;

import android.util.Log;

import com.dallevex.allibert.mootwinTools.FenreroFacade;
import com.dallevex.allibert.requests.vouchers.model.VoucherContent;
import com.dallevex.allibert.requests.vouchers.model.VouchersResponseContent;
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

public class GetAllVouchers implements Request.Callback<Integer, VouchersResponseContent> {

    private String TAG = GetAllVouchers.class.getName();

    public void sendGetAllVouchers(Integer travelId) {

        RequestImpl<Integer, VouchersResponseContent> request = new RequestImpl<>("vouchers", travelId);
        // When FenreroFacade is not ready, the request is skipped with no callback at all.
        if (FenreroFacade.isREADY()) {
            FenreroFacade.getClientChannel().sendRequest(request, this, 240000L);
        }

    }

    @Override
    public void requestDidSucceed(Request<Integer, VouchersResponseContent> request) {
        Log.i(TAG, "requestDidSucceed ===>");
        if (request.getResponseContent() != null && request.getResponseContent().getVouchersList() != null && !request.getResponseContent().getVouchersList().isEmpty()) {
            // request.getContent() is the travel id sent earlier, unboxed to int for
            // saveAllVouchers.
            saveAllVouchers(request.getContent(), request.getResponseContent().getVouchersList());
        } else {
            Log.i(TAG, "requestDidSucceed ===>");
        }
    }

    @Override
    public void requestDidFailWithError(Request<Integer, VouchersResponseContent> request, RequestError error) {
        Log.i(TAG, "requestDidFailWithError====>");
    }

    @Override
    public void requestDidTimeout(Request<Integer, VouchersResponseContent> request) {
        Log.i(TAG, "requestDidTimeout====>");

    }


    private void saveAllVouchers(int travelId, List<VoucherContent> voucherContentList) {
        Log.i("save all vouchers", "===>" + voucherContentList.size());
        // clearDB removes every VoucherContent row, not only those of this travel, and runs
        // synchronously before the deferred writes start.
        clearDB();
        // The observer only logs, so an error during the writes shows up only in onError's log
        // line.
        getObservableVariant(travelId, voucherContentList).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new Observer<Integer>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
                Log.i("getObservableVoucher", "getObservablevoucher ====>");
            }

            @Override
            public void onNext(@NonNull Integer value) {
                Log.i("getObservableVoucher", "onNext ====>" + value.toString());
            }

            @Override
            public void onError(@NonNull Throwable e) {
                Log.i("getObservableVoucher", "onError ====>" + e.getMessage());
            }

            @Override
            public void onComplete() {
                Log.i("getObservableVoucher", "onComplete ====>");
            }
        });

    }

    Observable<Integer> getObservableVariant(final int travelId, final List<VoucherContent> voucherContentList) {
        // defer keeps the loop from running until subscription, so the Realm work happens on the
        // IO scheduler chosen in saveAllVouchers rather than on the caller's thread.
        return Observable.defer(new Callable<Observable<Integer>>() {
            @Override
            public Observable<Integer> call() throws Exception {

                for (VoucherContent voucherContent : voucherContentList) {
                    // Each voucher gets its own Realm instance and transaction, so if a later
                    // voucher throws, the ones already committed stay stored.
                    Realm realm = Realm.getDefaultInstance();
                    realm.beginTransaction();
                    voucherContent.setTravelId(travelId);
                    Log.i("saveAllVoucherContent", "saveAllVoucherContent ====>" + voucherContent.getVoucherId() + " ====>" + voucherContent.getTitle() + " ====>" + voucherContent.getDescription());
                    // copyToRealmOrUpdate overwrites a stored object with the same primary key, so
                    // duplicate ids in the list end up as one row holding the last of them.
                    realm.copyToRealmOrUpdate(voucherContent);
                    realm.commitTransaction();
                    realm.close();
                }
                // A single 1 is emitted once every voucher is written, then the stream completes.
                return Observable.just(1);
            }
        });
    }

    public void clearDB() {
        Realm defaultRealm = Realm.getDefaultInstance();
        try {
            defaultRealm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                    realm.clear(VoucherContent.class);
                }
            });
        } finally {
            // The finally block closes the instance even when the transaction throws.
            defaultRealm.close();
        }
    }
}
