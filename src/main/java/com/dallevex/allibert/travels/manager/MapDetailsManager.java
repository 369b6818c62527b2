/*
 * Loads one hike's route data from the Realm database on a background thread and copies it into
 * the navigation SDK's model objects: track points, points of interest with their ordered content
 * and quizzes, and variant points. One shared instance is handed out by getInstance, and building
 * it with a route starts the track load and the variant load at once. When the track load
 * completes, the POI load starts. When the POI load completes, the manager is marked initialised
 * and the listener is told true. A failure in the track or POI load tells it false. Results land
 * in lists on the main thread and are read through getters, while onDestroy clears the shared
 * instance.
 */
package com.dallevex.allibert.travels.manager;

import android.content.Context;
import android.util.Log;

import com.dallevex.allibert.model.Parcours;
import com.dallevex.allibert.requests.getAllPoi.model.Answer;
import com.dallevex.allibert.requests.getAllPoi.model.Element;
import com.dallevex.allibert.requests.getAllPoi.model.Poi;
import com.dallevex.allibert.requests.getAllPoi.model.Question;
import com.dallevex.allibert.requests.getAllPoi.model.Quizz;
import com.dallevex.allibert.requests.gpxHike.model.GpxPoint;
import com.dallevex.allibert.requests.hikePoiVariante.model.HikePoiVarianteContent;
import com.dallevex.allibert.travels.model.Pois;
import com.dallevex.sdknavigation.navigation.models.MpAnswerList;
import com.dallevex.sdknavigation.navigation.models.MpGpxPoint;
import com.dallevex.sdknavigation.navigation.models.MpQuestion;
import com.dallevex.sdknavigation.navigation.models.MpVariantContent;
import com.dallevex.sdknavigation.poinative.model.MpDetailsPoi;
import com.dallevex.sdknavigation.poinative.model.MpPoiList;
import com.dallevex.sdknavigation.poinative.model.MpQuizz;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.Callable;

public class MapDetailsManager {

    private static String TAG = "MapDetailsManager";


    private ArrayList<GpxPoint> mTracePathPoints = new ArrayList<>();
    private List<Poi> poiList = new ArrayList<>();
    private List<HikePoiVarianteContent> variantContentList = new ArrayList<>();
    /**
     * Filled by the track observer on the main thread, and cleared first so a new emission
     * replaces the contents rather than adding to them.
     */
    private ArrayList<MpGpxPoint> mTracePoints = new ArrayList<>();
    /**
     * Replaced as a whole each time the POI observer receives a list.
     */
    private List<MpPoiList> mPoiList = new ArrayList<>();
    /**
     * Only appended to, never cleared, so each instance gathers the variant points of the route it
     * was built with.
     */
    private List<MpVariantContent> mVariantContentList = new ArrayList<>();
    /**
     * Returns the live list, which is filled asynchronously, so it can still be empty right after
     * the instance is created.
     */
    public List<MpVariantContent> getmVariantContentList() {
        return mVariantContentList;
    }

    public List<MpPoiList> getmPoiList() {
        return mPoiList;
    }

    public ArrayList<MpGpxPoint> getmTracePoints() {
        return mTracePoints;
    }

    private Pois pois;
    private Context mContext;
    private Parcours parcours;
    /**
     * Becomes true only when the POI load completes, which happens after the track load. It is
     * false after construction and after onDestroy.
     */
    private boolean isInitialased;


    /**
     * Shared instance, replaced only on a forced reload or after onDestroy has set it to null.
     */
    private static MapDetailsManager INSTANCE;


    /**
     * Builds an instance with no route or context and starts no loading, so its lists stay empty
     * and isInitialased stays false.
     */
    private MapDetailsManager(){ }


    /**
     * Keeps the application context so the shared instance holds no reference to an activity. The
     * two loads only subscribe here and return at once, and their results arrive later on the main
     * thread.
     */
    private MapDetailsManager(Parcours parcour, Context context){
        this.mContext = context.getApplicationContext();
        this.parcours = parcour;
        isInitialased = false;
        getPath();
        getVariantList(parcour.getReference());
    }

    /**
     * If an instance already exists and forceReload is false, the given route and context are
     * ignored and the instance for the earlier route is returned. With forceReload, the old
     * instance loses its listener through onDestroy before a new one starts loading.
     */
    public static MapDetailsManager getInstance(Parcours parcour,
                                                Context context , boolean forceReload){
        if( INSTANCE == null){
            INSTANCE = new MapDetailsManager(parcour, context);
        }else{
                if(forceReload){
                    INSTANCE.onDestroy();
                    INSTANCE = new MapDetailsManager(parcour, context);
                }

          }

        return INSTANCE;
    }

    /**
     * Returns whatever instance exists, for any route. If none exists, it creates an empty one,
     * and the route-taking getInstance keeps returning that empty instance until it is called with
     * forceReload true.
     */
    public static MapDetailsManager getInstance( ){
        if( INSTANCE == null){
            INSTANCE = new MapDetailsManager();
        }
        return INSTANCE;
    }

    /**
     * The query runs on the io scheduler and the result is handled on the main thread, so
     * mTracePoints is only changed on the main thread.
     */
    private void getPath() {
        Observable<List<MpGpxPoint>> listObservablePath = getObservablePath();

        listObservablePath.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getObserverPath());

    }

    /**
     * Started only from the track observer's onComplete, so POIs are loaded after the track points
     * have been stored.
     */
    private void getPoiList() {
        Observable<List<MpPoiList>> listObservablePath = getObservablePoiList();

        listObservablePath.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getObserverPoiList());
    }

    /**
     * Runs alongside the track load. Its errors are swallowed and no listener is called, so
     * readiness does not wait for variants.
     */
    private void getVariantList(String hikes_) {
        Observable<List<MpVariantContent>> listObservablePath = getObservableVariant(hikes_);

        listObservablePath.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<MpVariantContent>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                        }

                    @Override
                    public void onNext(@NonNull List<MpVariantContent> mpVariantContents) {
                        mVariantContentList.addAll(mpVariantContents);


                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                            }

                    @Override
                    public void onComplete() {

                            }
                });

    }


    /**
     * defer postpones the Realm query until subscription, so it runs on the io thread. A Realm
     * instance is opened on that thread because Realm instances are bound to the thread that
     * opened them. The values are copied into plain SDK objects so they stay readable after the
     * Realm is closed. When the hike has no variant rows, an empty list is emitted.
     */
    Observable<List<MpVariantContent>> getObservableVariant(final String hikes_) {
        return Observable.defer(new Callable<Observable<List<MpVariantContent>>>() {
            @Override
            public Observable<List<MpVariantContent>> call() throws Exception {

                List<MpVariantContent> list = new ArrayList<>();

                Realm realm = Realm.getDefaultInstance();

                // The same query is run again for the null check, the emptiness check and the
                // loop. The checks only decide whether the loop runs.
                if(realm.where(HikePoiVarianteContent.class).equalTo("idHike", hikes_).findAll() != null
                        && !realm.where(HikePoiVarianteContent.class).equalTo("idHike", hikes_).findAll().isEmpty()) {
                    for (HikePoiVarianteContent contentVariant : realm.where(HikePoiVarianteContent.class).equalTo("idHike", hikes_).findAll()) {

                        MpVariantContent variant = new MpVariantContent(contentVariant.getIdPoint(),
                                contentVariant.getRefPoiVariante(),
                                contentVariant.getLongitude(),
                                contentVariant.getLatitude(),
                                contentVariant.getOrientation(),
                                contentVariant.getEle(),
                                contentVariant.getDangerActive(),
                                contentVariant.getPoiActive(),
                                contentVariant.getIdHike());

                        Log.i("getVariantObservable", "refVariant  ===> " + variant.getRefPoiVariante() + "getIdPoint  ===> " +
                                variant.getIdPoint() + "  getDangerActive  " + variant.getDangerActive() + "  getEle " + variant.getEle() + "  getLongitude " + variant.getLongitude() +
                                " getLatitude  " + variant.getLatitude() + " getOrientation " + variant.getOrientation() + " getPoiActive " + variant.getPoiActive());
                        list.add(variant);

                    }

                }

                // Closed only after every field has been copied, because managed objects cannot be
                // read once their Realm is closed.
                realm.close();

                return Observable.just(list);
            }
        });

    }


    /**
     * Finds the route by its reference and copies the GPX points of the first match. It depends on
     * the parcours field, so it needs an instance built with a route. If no route matches or the
     * route has no points, an empty list is emitted.
     */
    Observable<List<MpGpxPoint>> getObservablePath() {
        return Observable.defer(new Callable<Observable<? extends List<MpGpxPoint>>>() {
            @Override
            public Observable<? extends List<MpGpxPoint>> call() throws Exception {

                Realm realm =Realm.getDefaultInstance();
                // Starts as an empty unmanaged list, so the emptiness check below still works when
                // no route matches.
                RealmList<GpxPoint> gpxPoints = new RealmList<>();

                if(realm.where(Parcours.class).equalTo("reference", parcours.getReference()).findAll() != null
                        && !realm.where(Parcours.class).equalTo("reference",parcours.getReference()).findAll().isEmpty())

                 gpxPoints = realm.where(Parcours.class).equalTo("reference",
                        parcours.getReference()).findFirst().getGpxPoints();

                List<MpGpxPoint> list = new ArrayList<>();

                if(gpxPoints != null && !gpxPoints.isEmpty()){

                    for(GpxPoint gpxPoint : gpxPoints){
                        MpGpxPoint mpGpxPoint = new MpGpxPoint(gpxPoint.getIdPoint(), gpxPoint.getDangerActive(),
                                gpxPoint.getEle(), gpxPoint.getLongitude(), gpxPoint.getLatitude(), gpxPoint.getOrientation(),
                                gpxPoint.getPoiActive());

                       Log.i("getGpxPointsObservable", "getIdPoint  ===> " + gpxPoint.getIdPoint() + "  getDangerActive  "
                                + gpxPoint.getDangerActive() + "  getEle " + gpxPoint.getEle()
                                + "  getLongitude " + gpxPoint.getLongitude() + " getLatitude  " + gpxPoint.getLatitude()
                                + " getOrientation "+ gpxPoint.getOrientation() + " getPoiActive " + gpxPoint.getPoiActive());

                           list.add(mpGpxPoint);

                    }

                }

                realm.close();

                // With a single list argument, fromArray emits that list as one item and then
                // completes, just like Observable.just.
                return Observable.fromArray(list);
            }
        });

    }


    /**
     * For each POI whose idHike equals the route reference, builds an SDK POI whose details come
     * from getDetailsPoi. That call opens and closes its own Realm on the same io thread. Realm
     * counts instances per thread, so that inner close leaves this instance open.
     */
    Observable<List<MpPoiList>> getObservablePoiList() {
        return Observable.defer(new Callable<Observable<? extends List<MpPoiList>>>() {
            @Override
            public Observable<? extends List<MpPoiList>> call() throws Exception {

                List<MpPoiList> list = new ArrayList<>();

                Realm realm = Realm.getDefaultInstance();

                if(realm.where(Poi.class).equalTo("idHike", parcours.getReference()).findAll() != null
                        && !realm.where(Poi.class).equalTo("idHike", parcours.getReference()).findAll().isEmpty()) {
                for (Poi poi : realm.where(Poi.class).equalTo("idHike", parcours.getReference()).findAll()) {

                    MpPoiList poiList = new MpPoiList( poi.getIdPoi(),
                            poi.getTypePoi(),
                            poi.getLatitude(),
                            poi.getLongitude(),
                            poi.getTitle(),
                            getDetailsPoi(poi.getIdPoi()));

                    Log.i("getPoisObservable", "getIdPoi  ===> " + poi.getIdPoi() + "  getTypePoi  " +
                                    poi.getTypePoi() + "  getLatitude " + poi.getLatitude() + "  getLongitude " +
                                    poi.getLongitude() + " getTitle  " + poi.getTitle());

                    list.add(poiList);

                }

              }

                realm.close();

                return Observable.just(list);
            }
        });

    }


    /**
     * A successful completion is the single place where the manager becomes initialised and
     * reports true.
     */
    private Observer<List<MpPoiList>> getObserverPoiList(){
        return new Observer<List<MpPoiList>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull List<MpPoiList> mpPoiLists) {
                Log.i("Observable","PoisList ==  onNext====>");
                mPoiList.clear();
                mPoiList.addAll(mpPoiLists);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // On error, isInitialased stays false and the current POI list is left as it was.
                Log.i("Observable","PoisList ==  onError====>"+e.getMessage());
                if(mListener != null) mListener.detailMapIsReady(false);
            }

            @Override
            public void onComplete() {
                Log.i("Observable","PoisList ==  onComplete====>");
                isInitialased = true;
                if(mListener != null) mListener.detailMapIsReady(true);
            }
        };
    }


    /**
     * The POI load is chained from onComplete, so when the track load fails the POIs are never
     * loaded and the listener gets false.
     */
    private Observer<List<MpGpxPoint>> getObserverPath(){
        return new Observer<List<MpGpxPoint>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull List<MpGpxPoint> gpxPoints) {
                Log.i("Observable","Path ==  onNext====>"+gpxPoints.size());
                if (mTracePoints != null){
                    mTracePoints.clear();
                    mTracePoints.addAll(gpxPoints);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                Log.i("Observable","Path ==  onError====>"+e.getMessage());
                if(mListener != null) mListener.detailMapIsReady(false);
            }

            @Override
            public void onComplete() {
                Log.i("Observable","Path ==  onComplete====>");
                getPoiList();
            }
        };
    }


    /**
     * Merges a POI's text elements and its quizzes into one list ordered by their order value. For
     * example, an element with order 2 and a quiz with order 1 come out as quiz then element.
     * Collections.sort is stable, so an element and a quiz with equal order keep elements first,
     * because elements are added first.
     */
    private ArrayList<MpDetailsPoi> getDetailsPoi(int idPoi){

        ArrayList<MpDetailsPoi> detailList = new ArrayList<>();
        //Element
        RealmResults<Element> elements;

        //Quizz
        RealmResults<Quizz> quizzs;

        Realm realm = Realm.getDefaultInstance();

        // Elements are added first, each with its type, content and order. An empty result adds
        // nothing.
        if(realm.where(Element.class).equalTo("idPoi", idPoi).findAll() != null
                && !realm.where(Element.class).equalTo("idPoi", idPoi).findAll().isEmpty()) {
            elements = realm.where(Element.class).equalTo("idPoi", idPoi).findAll();

            Log.i("getElementPoi", " Element  ====>   " + elements.size());

            for (Element element : elements) {

                Log.i("getElementPoi", "Element  ====>   " + element.getContentElement() + " id ===> " + element.getIdPoi());

                MpDetailsPoi detail = new MpDetailsPoi();

                detail.setType(element.getType());
                detail.setData(element.getContentElement());
                detail.setOrder(element.getOrderContent());

                detailList.add(detail);

            }
        }

        if(realm.where(Quizz.class).equalTo("idPoi", idPoi).findAll() != null
                && !realm.where(Quizz.class).equalTo("idPoi", idPoi).findAll().isEmpty()) {
            quizzs = realm.where(Quizz.class).equalTo("idPoi", idPoi).findAll();
            Log.i("getElementPoi", "Quizz  ====>   " + quizzs.size());
            for (Quizz quizz : quizzs) {
                Log.i("getElementPoi", "Quizz  ====>   " + quizz.getIdQuizz() + " id ===> " + quizz.getIdPoi());

                MpQuizz quizz1 = new MpQuizz();
                quizz1.setIdQuizz(quizz.getIdQuizz());
                quizz1.setIdPoi(quizz.getIdPoi());
                quizz1.setOrderContent(quizz.getOrderContent());
                quizz1.setType(quizz.getType());
                // Each quiz becomes an MpQuizz whose question carries the quiz id and the answers
                // read by that id.
                Question realmQuest = quizz.getQuestion();
                MpQuestion question = new MpQuestion();
                question.setIdQuizz(quizz.getIdQuizz());
                question.setIdPoi(realmQuest.getIdPoi());
                question.setContentQuestion(realmQuest.getContentQuestion());
                question.setAnswerList(getListOfAnswers(quizz1.getIdQuizz()));
                MpDetailsPoi detail = new MpDetailsPoi();
                quizz1.setQuestion(question);
                detail.setType(quizz1.getType());
                // For quizzes, the detail's data holds the whole quiz object with its question and
                // answers. For elements, it holds the element's content.
                detail.setData(quizz1);
                detail.setOrder(quizz1.getOrderContent());

                detailList.add(detail);

            }

        }

        realm.close();

        Collections.sort(detailList, new Comparator<MpDetailsPoi>() {
            @Override
            public int compare(MpDetailsPoi o1, MpDetailsPoi o2) {
                // Subtraction gives a negative result when o1 has the smaller order, so the list
                // ends up in ascending order.
                return o1.getOrder() - o2.getOrder();
            }
        });


        return detailList;
    }

    /**
     * Returns the answers of one quiz as SDK objects, or an empty list when the gate below fails.
     */
    private List<MpAnswerList> getListOfAnswers(int idQuizz) {
        Realm realm = Realm.getDefaultInstance();

        RealmResults<Answer> answerList;
          List<MpAnswerList> mAnswerList = new ArrayList<>();

        // The loop runs only when at least one Quizz row has this idQuizz. The answers themselves
        // are then selected by idQuizz on Answer.
        if(realm.where(Answer.class).equalTo("idQuizz", idQuizz).findAll() != null
                && !realm.where(Quizz.class).equalTo("idQuizz", idQuizz).findAll().isEmpty()) {
            answerList = realm.where(Answer.class).equalTo("idQuizz", idQuizz).findAll();

            Log.i("getElementPoi", "Answer  ====>   " + answerList.size());


            for (Answer answer : answerList) {

                MpAnswerList answer1 = new MpAnswerList(answer.getIdAnswer(),
                        answer.getType(),
                        answer.getContentAnswer(),
                        answer.getIdQuizz());

                mAnswerList.add(answer1);

                Log.i("getElementPoi", "Answer  ====>   " + answer.getIdQuizz() + " id ===> " + answer.getContentAnswer());

            }

        }
        // Safe to close here because the answers were copied into MpAnswerList objects before the
        // close.
        realm.close();

        return mAnswerList;
    }

    // getters
    public ArrayList<GpxPoint> getmTracePathPoints() {
        return mTracePathPoints;
    }

    /**
     * Callers that set a listener after loading finished get no callback, so they can check this
     * flag instead.
     */
    public boolean isInitialased() {
        return isInitialased;
    }

    public List<Poi> getPoisList() {
        return poiList;
    }

    public List<HikePoiVarianteContent> getVariantList() {
        return variantContentList;
    }

    //function listener

    public void setmListener(OnMapDetailIsReady listener) {
        // The listener is called only when the POI load completes or when the track or POI load
        // fails. Setting it later gets no past result replayed.
        mListener = listener;
    }

    public void removeListener(){
        mListener = null;
    }

    private OnMapDetailIsReady mListener;

    /**
     * Drops the listener and the shared instance so the next getInstance builds a new one. Loads
     * still in flight for this instance keep writing into its own lists but notify no one.
     */
    public void onDestroy(){
        isInitialased = false;
        mTracePathPoints = null;
        mListener = null;
        INSTANCE = null;
    }

    /**
     * Receives true once both the track and the POIs are stored, and false if either load fails.
     */
    public interface OnMapDetailIsReady{
        public void detailMapIsReady(boolean isReady);

    }


}
