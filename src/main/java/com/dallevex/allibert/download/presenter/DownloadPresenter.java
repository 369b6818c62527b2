/*
 * Drives the download screen. It splits a '#'-separated text into phrases for display, unzips a
 * hike's or a travel's archive, and forwards the cancel and finish events to view alerts. Each
 * unzip is deferred until subscription, runs on the io scheduler, and reports on the main thread.
 * Whether the chain completes or fails, progress is hidden and the view is reset. An archive is
 * deleted only when unzipping reports success, and the outcome of unzipping is never passed to the
 * view.
 */
package com.dallevex.allibert.download.presenter;

import android.content.Context;
import android.util.Log;

import com.dallevex.allibert.ApplicationStaticValues;
import com.dallevex.allibert.authentification.manager.LoginManager;
import com.dallevex.allibert.download.views.IDownloadActions;
import com.dallevex.allibert.download.views.IDownloadRemoteViews;
import com.dallevex.allibert.model.Parcours;
import com.dallevex.allibert.utils.CompressHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

public class DownloadPresenter implements IDownloadActions {

    private static final String TAG = "DownloadPresenter";
    private IDownloadRemoteViews downloadRemoteViews;
    private Context context;


    public DownloadPresenter(IDownloadRemoteViews downloadRemoteViews, Context context) {
        this.downloadRemoteViews = downloadRemoteViews;
        this.context = context;
        // The view is called at construction, so it must already be able to hide its progress
        // indicator.
        downloadRemoteViews.hideProgress();
    }



    @Override
    public void getDownloadTextsToShow(String texts) {

        if (texts != null && !texts.equals("")) {
            // The regex splits on '#' and swallows the whitespace around it, so "A # B#C" yields
            // ["A", "B", "C"]; Arrays.asList returns a fixed-size list. Null or empty input leaves
            // the view untouched.
            List<String> downloadTextsToShow = Arrays.asList(texts.split("\\s*#\\s*"));
            downloadRemoteViews.showDownloadTexts(downloadTextsToShow);
        }

    }


    @Override
    public void startExtractFile(Parcours hike, int travelId) {
        LoginManager loginManager = LoginManager.getInstance();
        loginManager.getCurrentEntityContent(context);

        CompositeDisposable compositeDisposable = new CompositeDisposable();

        Observable<Parcours> mGetHikesObservable =
                unzipHike(hike)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap(new Function<Parcours, ObservableSource<Parcours>>() {

                            @Override
                            public ObservableSource<Parcours> apply(Parcours hike) throws Exception {
                                return Observable.just(hike);

                            }
                        });


        DisposableObserver<Parcours> mGetHikesObserver =
                new DisposableObserver<Parcours>() {

                    @Override
                    public void onNext(Parcours hike) {
                        Log.d(TAG, "onNext " + hike.toString());
                    }

                    // Errors are logged, and the view is updated as in onComplete so the progress
                    // is hidden either way.
                    @Override
                    public void onError(Throwable e) {
                        Log.d(TAG, "onError " + e.toString());
                        downloadRemoteViews.hideProgress();
                        downloadRemoteViews.initViewsWhenExtractFileFinished(true);
                    }

                    @Override
                    public void onComplete() {
                        Log.d(TAG, "onComplete");
                        downloadRemoteViews.hideProgress();
                        downloadRemoteViews.initViewsWhenExtractFileFinished(true);
                    }

                };


        // subscribeWith returns the observer itself, which as a DisposableObserver is what the
        // composite collects.
        compositeDisposable.add(mGetHikesObservable.subscribeWith(mGetHikesObserver));


    }

    @Override
    public void startExtractZipTravelFile(final Integer travelId) {

        Observable<Integer> mGetHikesObservable =
                unzipUrltravel(travelId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());


        // A plain Observer with an empty onSubscribe keeps no Disposable, so this extraction
        // cannot be cancelled from here and always runs to its end.
        Observer<Integer> mGetHikesObserver =
                new Observer<Integer>() {

                    @Override
                    public void onNext(Integer hike) {
                        Log.d(TAG, "onNext " + String.valueOf(travelId));
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d(TAG, "onError " + e.toString());
                        downloadRemoteViews.hideProgress();
                        downloadRemoteViews.initViewWhenTravelUrlZipTravelFinished();
                    }

                    @Override
                    public void onComplete() {
                        Log.d(TAG, "onComplete");
                        downloadRemoteViews.hideProgress();
                        downloadRemoteViews.initViewWhenTravelUrlZipTravelFinished();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                };

        // Subscribing starts the deferred unzip; nothing runs before this call.
        mGetHikesObservable.subscribeWith(mGetHikesObserver);




    }

    private Observable<Integer> unzipUrltravel(final Integer travelId){
        return Observable.defer(new Callable<Observable<Integer>>() {
            @Override
            public Observable<Integer> call() throws Exception {

                // For travelId 42 the archive is the download path followed by "42/42.zip", and it
                // is extracted into the download path followed by "42/".
                String zipFilePath = String.format(ApplicationStaticValues.EASY_MONTAIN_DOWNLOAD_PATH+"%s/%s.zip", travelId, travelId);
                String extractPath = String.format(ApplicationStaticValues.EASY_MONTAIN_DOWNLOAD_PATH +"%s/", travelId);

                Log.e(TAG, String.valueOf(travelId) +" >>><<< ");

                // When unzipping fails the zip is kept, and the chain still emits and completes
                // normally.
                if (CompressHelper.superFastUnzip(zipFilePath, extractPath)) {
                    CompressHelper.deleteZipFromPath(zipFilePath);
                }
                // The emitted 2 is a fixed value; the observer logs the travel id instead of using
                // it.
                return Observable.just(2);



            }
        });
    }

    private Observable<Parcours> unzipHike(final Parcours parcours) {
        return Observable.defer(new Callable<ObservableSource<? extends Parcours>>() {
            @Override
            public ObservableSource<? extends Parcours> call() throws Exception {
                // A hike's archive is named after its reference inside the travel folder; for
                // travel 7 and reference "R1" it is the download path followed by "7/R1.zip",
                // extracted into the download path followed by "7/".
                String zipFilePath = String.format(ApplicationStaticValues.EASY_MONTAIN_DOWNLOAD_PATH+"%s/%s.zip", parcours.getTravelId(), parcours.getReference());
                String extractPath = String.format(ApplicationStaticValues.EASY_MONTAIN_DOWNLOAD_PATH +"%s/", parcours.getTravelId());

                Log.e(TAG, parcours.getTravelId()+ " >>><<< " + parcours.getReference());

                if (CompressHelper.superFastUnzip(zipFilePath, extractPath)) {
                    CompressHelper.deleteZipFromPath(zipFilePath);
                }

                // The hike is emitted even when unzipping fails, so onError is reached only by an
                // exception thrown inside this block.
                return Observable.just(parcours);

            }
        });
    }

    @Override
    public void cancelDownload() {
        // Only asks the view to show its cancel alert; no download or extraction is stopped here.
        downloadRemoteViews.showCancelAlert();
    }

    @Override
    public void downloadIsFinished() {
        // Only shows the view's finished alert; no extraction is triggered from this call.
        downloadRemoteViews.showFinishedDownloadAlert();
    }

}
