/*
 * Sends a "hikePoi" request and, when it succeeds, stores the hike's zip URL and every point of
 * interest in the default Realm. Each POI is saved inside a deferred Observable that runs on the
 * io scheduler. That same step starts separate deferred saves for the POI's elements and quizzes,
 * and each quiz starts another for its question's answers. Before each object is copied with
 * copyToRealmOrUpdate, it is stamped with its parent's id (hike, POI or quiz). Each object gets
 * its own Realm instance and transaction, closed in a finally block. The observers only log, and
 * failure or timeout stores nothing.
 */
package com.dallevex.allibert.requests.getAllPoi;

import android.util.Log;

import com.dallevex.allibert.mootwinTools.FenreroFacade;
import com.dallevex.allibert.requests.getAllPoi.model.Answer;
import com.dallevex.allibert.requests.getAllPoi.model.Element;
import com.dallevex.allibert.requests.getAllPoi.model.HikeUrl;
import com.dallevex.allibert.requests.getAllPoi.model.Poi;
import com.dallevex.allibert.requests.getAllPoi.model.PoiContent;
import com.dallevex.allibert.requests.getAllPoi.model.Question;
import com.dallevex.allibert.requests.getAllPoi.model.Quizz;
import com.dallevex.allibert.requests.hikePoiVariante.model.HikePoiRequestContent;
import com.fenrero.android.network.request.Request;
import com.fenrero.android.network.request.RequestError;
import com.fenrero.android.network.request.RequestImpl;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.observers.DisposableObserver;
import io.realm.Realm;

import java.util.List;
import java.util.concurrent.Callable;

/**
 * Send a request to get all points of interest including elements and quizz
 */
public class GetAllPoiManager implements Request.Callback<HikePoiRequestContent, PoiContent> {

    private String TAG = GetAllPoiManager.class.getName();

    public GetAllPoiManager() {
    }

    /**
     * Registers this manager as the callback, so exactly one of the three callback methods below
     * handles the outcome; 240000 is passed, cast to long, as the timeout argument.
     */
    public void sendGetAllPoiRequest(HikePoiRequestContent hikePoiRequestContent) {
        final Request<HikePoiRequestContent, PoiContent> request = new RequestImpl<HikePoiRequestContent, PoiContent>("hikePoi", hikePoiRequestContent);
        FenreroFacade.getClientChannel().sendRequest(request, this, (long) 240000);
    }

    /**
     * The request content's hike id keys both writes. The URL is committed on this thread before
     * the POI save is even scheduled, so it is stored before any POI write starts.
     */
    @Override
    public void requestDidSucceed(Request<HikePoiRequestContent, PoiContent> request) {
        Log.i(TAG, "requestDidSucceed ===>");
        saveHikeUrls(new HikeUrl(request.getContent().getHikeId(), request.getResponseContent().getUrlZip()));
        saveAllPoi(request.getResponseContent(), request.getContent().getHikeId());
    }


    /**
     * Only logs: no POI data is written and nothing is retried.
     */
    @Override
    public void requestDidFailWithError(Request<HikePoiRequestContent, PoiContent> request, RequestError requestError) {
        Log.i(TAG, "requestDidFailWithError====>");

    }

    @Override
    public void requestDidTimeout(Request<HikePoiRequestContent, PoiContent> request) {
        Log.i(TAG, "requestDidTimeout====>");
    }

    /**
     * Writes or replaces the HikeUrl row by its primary key in one short transaction on the
     * calling thread.
     */
    private void saveHikeUrls(HikeUrl hikeUrl) {
        Log.i("GetAllPoiManager", "hikeUrl ====>" + hikeUrl.getUrl());
        {
            Realm realmForHikePoi = Realm.getDefaultInstance();
            try {
            realmForHikePoi.beginTransaction();
            realmForHikePoi.copyToRealmOrUpdate(hikeUrl);
            realmForHikePoi.commitTransaction();
            } finally {
                // If copyToRealmOrUpdate or commitTransaction threw, the transaction is still open
                // here and is cancelled before close; close must always run, because Realm
                // instances from getDefaultInstance stay open until closed.
                if (realmForHikePoi.isInTransaction())
                    realmForHikePoi.cancelTransaction();
                realmForHikePoi.close();
            }
        }
    }

    /**
     * The writes happen when subscribeOn(io) triggers the deferred callable. The list it then
     * emits is split into single POIs, so with 3 POIs the observer logs onNext 3 times and then
     * onComplete.
     */
    private void saveAllPoi(PoiContent poiContent, final String idHike) {
        final Observable observablePoi = getObservablePoi(poiContent.getPoiList(),idHike);
        observablePoi.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<List<Poi>, ObservableSource<Poi>>() {
                    @Override
                    public ObservableSource<Poi> apply(List<Poi> poisList) throws Exception {
                        return Observable.fromIterable(poisList);
                    }
                })
                .subscribeWith(getObserverPoi(idHike));

    }

    /**
     * Same pattern as saveAllPoi, one level down: writes run on an io thread and each stored
     * element is reported to a logging observer.
     */
    private void saveAllElements(List<Element> elements, int idPoi) {
        Log.i(TAG, "element ====>" + idPoi);
        final Observable observablePoi = getObservableElements(elements, idPoi);
        final int idPoiFinal = idPoi;
        observablePoi.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<List<Element>, ObservableSource<Element>>() {
                    @Override
                    public ObservableSource<Element> apply(List<Element> elementsList) throws Exception {
                        return Observable.fromIterable(elementsList);
                    }
                })
                .subscribeWith(getObserverElements(idPoiFinal));

    }


    /**
     * The quiz id is carried in idPoiFinal and handed to getObserverAnswer's idPoi parameter; it
     * is only used for logging there.
     */
    private void saveAllAnswers(List<Answer> answerList, int idQuizz) {
        final Observable observablePoi = getObservableAnswer(answerList, idQuizz);
        final int idPoiFinal = idQuizz;
        observablePoi.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<List<Answer>, ObservableSource<Answer>>() {
                    @Override
                    public ObservableSource<Answer> apply(List<Answer> answerList) throws Exception {
                        return Observable.fromIterable(answerList);
                    }
                })
                .subscribeWith(getObserverAnswer(idPoiFinal));
    }

    /**
     * Runs the quiz writes for one POI asynchronously on the io scheduler; the quizzes in turn
     * schedule their answers.
     */
    private void saveAllQuizz(List<Quizz> quizzList, int idPoi) {
        final Observable observablePoi = getObservableQuizz(quizzList, idPoi);
        final int idPoiFinal = idPoi;
        observablePoi.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<List<Quizz>, ObservableSource<Quizz>>() {
                    @Override
                    public ObservableSource<Quizz> apply(List<Quizz> quizzList) throws Exception {
                        return Observable.fromIterable(quizzList);
                    }
                })
                .subscribeWith(getObserverQuizz(idPoiFinal));
    }


    /**
     * defer postpones the loop until subscription, so the Realm work runs on the subscribing io
     * thread, not on the caller. An exception in one POI ends the loop and goes to onError, while
     * the POIs already committed stay stored.
     */
    Observable<List<Poi>> getObservablePoi(final List<Poi> poiList, final String idHike) {

        return Observable.defer(new Callable<ObservableSource<? extends List<Poi>>>() {
            @Override
            public ObservableSource<? extends List<Poi>> call() throws Exception {
                for (Poi poi : poiList) {
                    Realm realmNgc = Realm.getDefaultInstance();
                    try {
                    // The child saves are only scheduled here, each on its own io subscription, so
                    // they may finish before or after this POI's commit.
                    if (poi.getElements() != null)
                        saveAllElements(poi.getElements(), poi.getIdPoi());
                    if (poi.getQuizzList() != null) {
                        saveAllQuizz(poi.getQuizzList(), poi.getIdPoi());
                    }
                    realmNgc.beginTransaction();
                    Log.i("Observer", "getObservablePoi ====>" + poi.getIdPoi());
                    // Links the POI row to its hike before the copy, because the server list is
                    // stored per hike.
                    poi.setIdHike(idHike);
                    realmNgc.copyToRealmOrUpdate(poi);
                    realmNgc.commitTransaction();
                    } finally {
                        if (realmNgc.isInTransaction())
                            realmNgc.cancelTransaction();
                        realmNgc.close();
                    }
                }
                // fromArray with a single List argument emits that list as one item, not its
                // elements.
                return Observable.fromArray(poiList);
            }
        });
    }

    /**
     * Only logs; idHike is captured for the log line.
     */
    private DisposableObserver<Poi> getObserverPoi(final String idHike) {
        return new DisposableObserver<Poi>() {

            @Override
            public void onNext(Poi poi) {
                Log.i("Observer", "Poi onNext  " + idHike);

            }

            @Override
            public void onError(Throwable e) {
                Log.i("Observer", "Poi onError  " + e.toString());
            }

            @Override
            public void onComplete() {
                Log.i("Observer", "Poi onComplete  ");
            }
        };
    }

    /**
     * Stamps each element with its POI id, then upserts it by idElement. If two elements share
     * idElement 5, the later one overwrites the earlier row.
     */
    Observable<List<Element>> getObservableElements(final List<Element> elementList, final int idPoi) {

        return Observable.defer(new Callable<ObservableSource<? extends List<Element>>>() {
            @Override
            public ObservableSource<? extends List<Element>> call() throws Exception {
                for (Element element : elementList) {
                    Realm realmNgcElement = Realm.getDefaultInstance();
                    try {
                    element.setIdPoi(idPoi);
                    realmNgcElement.beginTransaction();
                    realmNgcElement.copyToRealmOrUpdate(element);
                    realmNgcElement.commitTransaction();
                    } finally {
                        if (realmNgcElement.isInTransaction())
                            realmNgcElement.cancelTransaction();
                        realmNgcElement.close();
                    }
                }
                return Observable.fromArray(elementList);
            }
        });
    }

    private DisposableObserver<Element> getObserverElements(final int idPoi) {
        return new DisposableObserver<Element>() {

            @Override
            public void onNext(Element element) {
                Log.i("Observer", "Element onNext  " + element.getIdElement());

            }

            @Override
            public void onError(Throwable e) {
                Log.i("Observer", "Element onError  " + e.toString());
            }

            @Override
            public void onComplete() {
                Log.i("Observer", "Element onComplete   ");
            }
        };
    }

    /**
     * For each quiz: schedule its answers, link its question to it, then store quiz and question
     * together.
     */
    Observable<List<Quizz>> getObservableQuizz(final List<Quizz> quizzList, final int idPoi) {

        return Observable.defer(new Callable<ObservableSource<? extends List<Quizz>>>() {
            @Override
            public ObservableSource<? extends List<Quizz>> call() throws Exception {
                for (Quizz quizz : quizzList) {
                    Realm realmNgcQuizz = Realm.getDefaultInstance();
                    try {
                    Question question = quizz.getQuestion();
                    if (question != null) {
                        if (question.getAnswerList() != null)
                            saveAllAnswers(question.getAnswerList(), quizz.getIdQuizz());
                        // The question is linked to its quiz id before it is copied below. A quiz
                        // without a question skips both the answers and the question row.
                        question.setIdQuizz(quizz.getIdQuizz());
                    }
                    quizz.setIdPoi(idPoi);
                    // Quiz and question share one transaction, so both commit together or both are
                    // cancelled in finally.
                    realmNgcQuizz.beginTransaction();
                    realmNgcQuizz.copyToRealmOrUpdate(quizz);
                    if (question != null)
                        realmNgcQuizz.copyToRealmOrUpdate(question);
                    realmNgcQuizz.commitTransaction();
                    } finally {
                        if (realmNgcQuizz.isInTransaction())
                            realmNgcQuizz.cancelTransaction();
                        realmNgcQuizz.close();
                    }
                }

                return Observable.fromArray(quizzList);
            }

        });
    }

    private DisposableObserver<Quizz> getObserverQuizz(final int idPoi) {
        return new DisposableObserver<Quizz>() {

            @Override
            public void onNext(Quizz quizz) {
                Log.i("Observer", "Quizz onNext   " + idPoi);
            }

            @Override
            public void onError(Throwable e) {
                Log.i("Observer", "Quizz onError  " + e.toString());
            }

            @Override
            public void onComplete() {
                Log.i("Observer", "Quizz onComplete   ");
            }
        };
    }

    /**
     * Stamps each answer with its quiz id and upserts it by idAnswer in its own transaction; the
     * two logs show its content and id first.
     */
    Observable<List<Answer>> getObservableAnswer(final List<Answer> answers, final int idQuizz) {
        return Observable.defer(new Callable<ObservableSource<? extends List<Answer>>>() {
            @Override
            public ObservableSource<? extends List<Answer>> call() throws Exception {
                for (Answer answer : answers) {
                    Realm realmNgcAnswer = Realm.getDefaultInstance();
                    try {
                    Log.i("Observer", "getObservableResponse ====>" + answer.getContentAnswer());
                    Log.i("Observer", "getObservableResponse ====>" + answer.getIdAnswer());
                    answer.setIdQuizz(idQuizz);
                    realmNgcAnswer.beginTransaction();
                    realmNgcAnswer.copyToRealmOrUpdate(answer);
                    realmNgcAnswer.commitTransaction();
                    } finally {
                        if (realmNgcAnswer.isInTransaction())
                            realmNgcAnswer.cancelTransaction();
                        realmNgcAnswer.close();
                    }
                }

                return Observable.fromArray(answers);
            }
        });
    }

    /**
     * Receives the quiz id under the parameter name idPoi and logs it for each answer.
     */
    private DisposableObserver<Answer> getObserverAnswer(final int idPoi) {
        return new DisposableObserver<Answer>() {

            @Override
            public void onNext(Answer answer) {
                Log.i("Observer", "Reponse onNext   " + idPoi);

            }

            @Override
            public void onError(Throwable e) {
                Log.i("Observer", "Reponse onError  " + e.toString());
            }

            @Override
            public void onComplete() {
                Log.i("Observer", "Reponse onComplete   ");
            }
        };
    }

}
