/*
 * Loads one travel's vouchers from Realm off the main thread. It keeps those dated on or after
 * today's local midnight, or those before it, and hands the view a flat list grouped by stage.
 * getVoucherContentList subscribes to getObservableVoucher on an io thread. On the main thread,
 * onNext refreshes the vouchersContent cache, filters with getListPdfByDate and passes the result
 * to getListPdfWithStage, which reports to the remote view. Errors and empty results both end in
 * onVouchersFailure.
 */
package com.dallevex.allibert.voucher.presenter;

import android.util.Log;
import android.widget.TextView;

import br.com.zbra.androidlinq.Linq;

import com.dallevex.allibert.requests.vouchers.model.VoucherContent;
import com.dallevex.allibert.voucher.view.PdfDocumentView;
import com.dallevex.sdknavigation.base.MpApplicationStaticValues;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

public class PdfDocumentPresenter implements PdfDocumentView.PdfDocumentAction {
    TextView loadingTv;
    TextView txtNoDataList;
    TextView doneTv;
    private PdfDocumentView.PdfDocumentRemoteView remoteView;
    /**
     * Holds the last unfiltered load; onNext clears it before refilling, so repeated calls don't
     * pile up duplicates.
     */
    private List<VoucherContent> vouchersContent = new ArrayList<>();

    public PdfDocumentPresenter(PdfDocumentView.PdfDocumentRemoteView pdfDocumentRemoteView) {
        this.remoteView = pdfDocumentRemoteView;
    }

    /**
     * Because of observeOn, the remote view callbacks always arrive on the main thread. afterDate
     * true keeps vouchers from today's midnight onward; false keeps those before it.
     */
    @Override
    public void getVoucherContentList(int travelId, boolean afterDate) {
        getObservableVoucher(travelId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<VoucherContent>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull List<VoucherContent> voucherContents) {
                vouchersContent.clear();
                vouchersContent.addAll(voucherContents);
                // getJour values must use the same epoch-seconds unit as this cutoff for the date
                // filter to hold.
                long l = getCurrentTimeStamp();
                getListPdfWithStage(getListPdfByDate(vouchersContent, l, afterDate));
            }

            @Override
            public void onError(@NonNull Throwable e) {
                Log.e("error", "==>" + e.toString());
                remoteView.onVouchersFailure();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Both branches sort by getJour ascending, and the cutoff day itself counts as after. With st
     * = 1000 and jours 1500, 900, 1000, after gives 1000, 1500 and before gives 900.
     */
    public List<VoucherContent> getListPdfByDate(List<VoucherContent> vouchers, long st, boolean after) {
        if (after) {
            return Linq.stream(vouchers)
                    .where(voucherContent -> voucherContent.getJour() >= st)
                    .orderBy(VoucherContent::getJour).toList();
        } else {
            return Linq.stream(vouchers)
                    .where(voucherContent -> voucherContent.getJour() < st)
                    .orderBy(VoucherContent::getJour).toList();
        }
    }

    /**
     * For each distinct stage it adds a header entry, then that stage's vouchers, so stages 3, 3,
     * 5 become header 3, two rows, header 5, one row. A header carries only the stage and the
     * first voucher's jour; its other fields are zero or empty.
     */
    private void getListPdfWithStage(List<VoucherContent> vouchers) {
        List<VoucherContent> voucherContentList = new ArrayList<>();
        List<VoucherContent> voucherContentStage = new ArrayList<>();
        List<Integer> stageList = Linq.stream(vouchers).select(voucherContent -> voucherContent.getStage()).distinct().toList();
        for (int sId : stageList) {
            // get(0) cannot fail, because each stage id comes from this same list, so every group
            // holds at least one voucher.
            voucherContentStage = getListVouchersByStage(vouchers, sId);
            // header entry for the stage, followed by its vouchers
            voucherContentList.add(new VoucherContent(0,
                    "",
                    "",
                    "",
                    0,
                    voucherContentStage.get(0).getStage(),
                    0,
                    voucherContentStage.get(0).getJour(),
                    0,
                    0,
                    ""));
            Log.i("jour", "==>" + voucherContentStage.get(0).getJour());
            for (VoucherContent v : voucherContentStage) {
                voucherContentList.add(v);
            }
        }
        // The check uses the input list, not the built one, so when the date filter left nothing
        // the view gets onVouchersFailure rather than an empty success.
        if (vouchers != null && !vouchers.isEmpty()) {
            remoteView.onVouchersSuccess(voucherContentList);
        } else {
            remoteView.onVouchersFailure();
        }
    }

    private List<VoucherContent> getListVouchersByStage(List<VoucherContent> vouchers, int sID) {
        List<VoucherContent> voucherContentList = new ArrayList<>();
        voucherContentList = Linq.stream(vouchers)
                .where(voucherContent -> voucherContent.getStage() == sID)
                .distinct().toList();
        return voucherContentList;
    }

    /**
     * Returns today's local midnight in the default time zone, in whole seconds. At 15:42 the time
     * fields are zeroed to 00:00:00.000, then the milliseconds are divided by 1000.
     */
    public long getCurrentTimeStamp() {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        Date date = c.getTime();
        long currentDateTime = date.getTime() / 1000;
        return currentDateTime;
    }

    /**
     * defer runs the query at subscription time, on the io thread set by subscribeOn. Rows are
     * copied into new objects because Realm-managed results can't be read after their Realm
     * closes. The copies get CELL_TYPE in the tenth argument, where stage headers get 0.
     */
    Observable<List<VoucherContent>> getObservableVoucher(int travelID) {
        return Observable.defer(new Callable<Observable<List<VoucherContent>>>() {
            @Override
            public Observable<List<VoucherContent>> call() throws Exception {
                List<VoucherContent> vouchers = new ArrayList<>();
                Realm realm = Realm.getDefaultInstance();
                try {
                if (realm.where(VoucherContent.class).equalTo("travelId", travelID).findAll() != null) {
                    if (!realm.where(VoucherContent.class).equalTo("travelId", travelID).findAll().isEmpty()) {
                        List<VoucherContent> results = realm.where(VoucherContent.class).equalTo("travelId", travelID).findAll();
                        for (VoucherContent voucherContent : results) {
                            vouchers.add(new VoucherContent(
                                    voucherContent.getVoucherId(),
                                    voucherContent.getVoucherName(),
                                    voucherContent.getTitle(),
                                    voucherContent.getDescription(),
                                    voucherContent.getHours(),
                                    voucherContent.getStage(),
                                    voucherContent.getNumJour(),
                                    voucherContent.getJour(),
                                    voucherContent.getTravelId(),
                                    MpApplicationStaticValues.CELL_TYPE,
                                    voucherContent.getType()));
                        }
                    }
                }
                return Observable.just(vouchers);
                } finally {
                    // Realm instances are confined to one thread, and finally closes this one on
                    // its opening thread even when the query throws.
                    realm.close();
                }
            }
        });
    }
}
