package com.dallevex.sdknavigation.navigation.fragments;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import br.com.zbra.androidlinq.Linq;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.PointCollection;
import com.esri.arcgisruntime.geometry.Polyline;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.esri.arcgisruntime.mapping.view.Camera;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay;
import com.esri.arcgisruntime.mapping.view.SceneView;
import com.esri.arcgisruntime.symbology.PictureMarkerSymbol;
import com.google.android.gms.maps.model.LatLng;
import com.dallevex.sdknavigation.R;
import com.dallevex.sdknavigation.base.MpSdkNavigationInteraction;
import com.dallevex.sdknavigation.navigation.delegate.MpTraceRecorderManager;
import com.dallevex.sdknavigation.navigation.manager.MpMapDetailsManager;
import com.dallevex.sdknavigation.navigation.manager.MpTTSManager;
import com.dallevex.sdknavigation.navigation.models.MpGpxPoint;
import com.dallevex.sdknavigation.navigation.models.MpVariantContent;
import com.dallevex.sdknavigation.navigation.ui.MpAlertDialogFragmentCallback;
import com.dallevex.sdknavigation.navigation.utils.MpBearingToNorthProvider;
import com.dallevex.sdknavigation.poinative.model.MpPoiList;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

/**
 * Fragment showing the trace, its variants and the user's position on a 3D SceneView. It also
 * warns by colour and speech when the user strays from the trace. Only one of the three alert
 * timers is meant to be running at any time.
 */
public class Mp3DMapFragment extends Fragment implements MpTraceRecorderManager.TrakingServiceListener, MpBearingToNorthProvider.ChangeEventListener, MpAlertDialogFragmentCallback, View.OnClickListener, MpMapDetailsManager.OnMapDetailIsReady {

    private static final String TAG = Mp3DMapFragment.class.getSimpleName();

    private MpTTSManager ttsManager = null;

    //Sensors and travel calculation
    private boolean isSonsorActivate = false;
    private boolean isStartTraking = false;
    private float bearing = 0;
    private LatLng startPointLatLng;
    private LatLng lastPointLatLng;
    private LatLng cureentLatLng;
    private boolean mLocationInMagneticZone = false;

    private boolean isRunningThread = false;
    private boolean isRunningThreadMiddleDistance = false;
    private boolean isRunningThreadLongDistance = false;

    private int distanceHorsTraceOne;
    private int distanceHorsTraceTwo;


    View relativeMap;
    SceneView sceneView;
    ImageView warningButton;
    RelativeLayout quizzLayout;
    LinearLayout quizzResultLayout;

    int wrongDistance = 0;
    /**
     * Current off-trace level, as set in showEnableAlertDialog: 0 = on trace, 1 = first threshold,
     * 2 = middle, 3 = far.
     */
    int isWrongDistance = 0;
    /**
     * Set when the user mutes alerts from the warning dialog. While it is true, the update methods
     * leave the running flags untouched and the pulsing overlay stays hidden.
     */
    private boolean isWarningButtonClicked = false;

    Context mContext;
    GraphicsOverlay poiOverlay;

    private Timer timerTaskAlert;
    private Timer timerTaskAlertMiddleDistance;
    private Timer timerTaskAlertLongDistance;
    List<MpGpxPoint> alltracepoints;
    List<MpPoiList> poiList = new ArrayList<>();
    private ArrayList<MpGpxPoint> arrowPointsList;
    private Graphic graphic;
    private List<MpVariantContent> contentVariantList = new ArrayList<>();


    /**
     * Marks the first-threshold alert as the active one, unless alerts are muted. Its timer starts
     * only when asked, so the flags can change without sound.
     */
    private void updateAlertSound(boolean shouldRunThread) {

        if (!isWarningButtonClicked) {
            isRunningThread = true;
            isRunningThreadLongDistance = false;
            isRunningThreadMiddleDistance = false;
        }
        if (shouldRunThread)
            startRepeatingTaskAlert();
    }

    private void updateAlertSoundMiddleDistance(boolean shouldRunThread) {

        if (!isWarningButtonClicked) {
            isRunningThreadLongDistance = false;
            isRunningThreadMiddleDistance = true;
            isRunningThread = false;
        }
        if (shouldRunThread)
            startRepeatingTaskAlertMiddleDistance();
    }

    private void updateAlertSoundLongDistance(boolean shouldRunThread) {

        if (!isWarningButtonClicked) {
            isRunningThreadLongDistance = true;
            isRunningThread = false;
            isRunningThreadMiddleDistance = false;
        }
        if (shouldRunThread)
            startRepeatingTaskAlertLongDistance();
    }


    /**
     * Pulses the map background from transparent to the given colour and back, 1 s each way, with
     * no end. The warning icon is always shown, but the overlay only when alerts are not muted.
     */
    private void updateProgressionAnimateView(int color, Drawable resource) {


        ValueAnimator colorAnim = ObjectAnimator.ofInt(relativeMap, "backgroundColor", mContext.getResources().getColor(R.color.transparent), color);
        colorAnim.setDuration(1000);
        colorAnim.setEvaluator(new ArgbEvaluator());
        //animate forever
        colorAnim.setRepeatCount(ValueAnimator.INFINITE);
        colorAnim.setRepeatMode(ValueAnimator.REVERSE);
        colorAnim.start();


        if (!isWarningButtonClicked && relativeMap != null)
            relativeMap.setVisibility(View.VISIBLE);
        warningButton.setImageDrawable(resource);
        warningButton.setVisibility(View.VISIBLE);

    }


    /**
     * Each start method cancels the other two timers first, so two levels never speak over each
     * other.
     */
    private void startRepeatingTaskAlert() {
        if (timerTaskAlertLongDistance != null)
            timerTaskAlertLongDistance.cancel();
        if (timerTaskAlertMiddleDistance != null)
            timerTaskAlertMiddleDistance.cancel();
        timerTaskAlert = new Timer();
        // First announcement after 100 ms, then one every 35 000 ms (35 s).
        timerTaskAlert.schedule(new TimerTask() {
            @Override
            public void run() {
                // An exception escaping a TimerTask would end the Timer's thread. Catching it here
                // keeps later announcements coming.
                try {
                    ttsManager.initQueue(mContext.getResources().getString(R.string.out_of_trace_title) + distanceHorsTraceOne + mContext.getResources().getString(R.string.metres));
                } catch (Exception e) {
                }
            }
        }, 100, 35000);

    }

    private void startRepeatingTaskAlertMiddleDistance() {
        if (timerTaskAlert != null)
            timerTaskAlert.cancel();
        if (timerTaskAlertLongDistance != null)
            timerTaskAlertLongDistance.cancel();
        timerTaskAlertMiddleDistance = new Timer();
        timerTaskAlertMiddleDistance.schedule(new TimerTask() {
            @Override
            public void run() {

                try {
                    ttsManager.initQueue(mContext.getResources().getString(R.string.out_of_trace_title) + distanceHorsTraceTwo + mContext.getResources().getString(R.string.metres));
                } catch (Exception e) {
                }

            }
        }, 100, 35000);
    }

    private void startRepeatingTaskAlertLongDistance() {
        if (timerTaskAlert != null)
            timerTaskAlert.cancel();
        if (timerTaskAlertMiddleDistance != null)
            timerTaskAlertMiddleDistance.cancel();

        timerTaskAlertLongDistance = new Timer();
        timerTaskAlertLongDistance.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    ttsManager.initQueue(mContext.getResources().getString(R.string.out_of_trace_three_title));
                } catch (Exception e) {
                }
            }
        }, 100, 35000);
    }

    /**
     * The button labelled "no" is the positive action and only closes the dialog. The "yes" button
     * mutes.
     */
    private void showDisableAlertDialog() {

        new MaterialDialog.Builder(mContext)
                .title(getString(R.string.title_sonore_map))
                .content(getString(R.string.disable_sonore_content_map))
                .cancelable(false)
                .positiveText(R.string.no)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();


                    }
                })
                .negativeText(R.string.yes)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                        isWarningButtonClicked = true;
                        if (relativeMap != null && relativeMap.getVisibility() == View.VISIBLE)
                            relativeMap.setVisibility(View.GONE);

                        // All three levels are flagged as running. shutDownTts then stops speech
                        // and cancels every timer.
                        isRunningThreadLongDistance = true;
                        isRunningThread = true;
                        isRunningThreadMiddleDistance = true;
                        shutDownTts();

                    }
                })
                .show();
    }

    /**
     * Stops the speech engine and every alert timer. A timer cancelled here has to be recreated by
     * a start method.
     */
    void shutDownTts() {
        ttsManager.shutDown();
        if (timerTaskAlert != null)
            timerTaskAlert.cancel();
        if (timerTaskAlertMiddleDistance != null)
            timerTaskAlertMiddleDistance.cancel();
        if (timerTaskAlertLongDistance != null)
            timerTaskAlertLongDistance.cancel();
    }

    private void showEnableAlertDialog() {

        new MaterialDialog.Builder(mContext)
                .title(getString(R.string.title_sonore_map))
                .content(getString(R.string.enable_sonore_content_map))
                .cancelable(false)
                .positiveText(R.string.no)
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();
                    }
                })
                .negativeText(R.string.yes)
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        dialog.dismiss();

                        isWarningButtonClicked = false;
                        // Speech is started again, since muting shut the engine down.
                        if (ttsManager != null)
                            ttsManager.init(mContext);
                        try {
                            // Classifies the distance. With One = 20 and Two = 40: 25 gives 1, 55
                            // gives 3, 10 gives 0. A distance matching no branch keeps the
                            // previous level.
                            if (wrongDistance >= distanceHorsTraceOne && wrongDistance <= distanceHorsTraceTwo) {
                                isWrongDistance = 1;
                            } else if (wrongDistance > distanceHorsTraceTwo && wrongDistance <= distanceHorsTraceOne + 10) {
                                isWrongDistance = 2;
                            } else if (wrongDistance > distanceHorsTraceTwo + 10) {
                                isWrongDistance = 3;
                            } else if (wrongDistance < distanceHorsTraceOne) {
                                isWrongDistance = 0;
                            }

                            if (isWrongDistance == 1) {

                                updateProgressionAnimateView(mContext.getResources().getColor(R.color.sdk_trace_first_wrong_distance_color), getResources().getDrawable(R.drawable.icon_warning_orange));

                                // The flag is cleared just before the test, so the test always
                                // passes and the alert restarts.
                                isRunningThread = false;
                                if (!isRunningThread) {
                                    updateAlertSound(true);

                                }
                            } else if (isWrongDistance == 2) {

                                updateProgressionAnimateView(mContext.getResources().getColor(R.color.far_from_trace_color), getResources().getDrawable(R.drawable.icon_warning_rouge));

                                isRunningThreadMiddleDistance = false;
                                if (!isRunningThreadMiddleDistance) {
                                    updateAlertSoundMiddleDistance(true);

                                }


                            } else if (isWrongDistance == 3) {

                                updateProgressionAnimateView(mContext.getResources().getColor(R.color.far_from_trace_color), getResources().getDrawable(R.drawable.icon_warning_rouge));

                                isRunningThreadLongDistance = false;
                                if (!isRunningThreadLongDistance) {
                                    updateAlertSoundLongDistance(true);

                                }
                            } else {
                                // Level 0 means back on the trace, so no timer may keep speaking.
                                if (timerTaskAlert != null)
                                    timerTaskAlert.cancel();
                                if (timerTaskAlertLongDistance != null)
                                    timerTaskAlertLongDistance.cancel();
                                if (timerTaskAlertMiddleDistance != null)
                                    timerTaskAlertMiddleDistance.cancel();
                            }

                        } catch (Exception e) {
                            Log.e("Exception", e.toString());
                        }

                    }
                })
                .show();
    }

    @Override
    public void onBearingChanged(double bearing) {
        // The % keeps the value strictly between -360 and 360. A negative bearing stays negative.
        this.bearing = (float) (bearing % 360);
        Log.e(TAG, "Compass ==> onBearingChanged ==> " + this.bearing);

        // The camera follows the compass only after tracking has started.
        if (isStartTraking)
            update3DCamera(this.bearing, cureentLatLng);
    }

    @Override
    public void onSonsorDetected(boolean isSensorDetectedCompass) {
        this.isSonsorActivate = isSensorDetectedCompass;
    }

    @Override
    public void onLocationChanged(double lat, double lng) {

        // Point takes x then y, so longitude comes before latitude.
        Point p = new Point(lng, lat, SpatialReferences.getWgs84());

        // Position updates are ignored while the location is flagged as in a magnetic zone.
        if (!mLocationInMagneticZone) {

            updateLocationMarker(p, false);

        }
    }

    private void updateLocationMarker(Point p, boolean isUpdatePosition) {


        if (isUpdatePosition) {
            // Heading, pitch and roll are all 0. The distance comes from geCameratDistance.
            Camera lookFromUpwardToHorizon = new Camera(p, geCameratDistance(), 0, 0, 0);
            sceneView.setViewpointCameraAsync(lookFromUpwardToHorizon);
        }

        // The previous marker is removed first, so the overlay holds at most one location marker.
        if (graphic != null)
            poiOverlay.getGraphics().remove(graphic);

        Log.i(TAG, "onLocationChanged: ");
        BitmapDrawable pinStarBlueDrawable = (BitmapDrawable) ContextCompat.getDrawable(mContext,
                R.drawable.ic_location_down);
        PictureMarkerSymbol pinStarBlueSymbol = null;


        try {
            // get() blocks until the symbol has loaded. If loading fails, pinStarBlueSymbol stays
            // null.
            pinStarBlueSymbol = PictureMarkerSymbol.createAsync(pinStarBlueDrawable).get();
        } catch (InterruptedException | ExecutionException e) {
            Log.e(getClass().getName(), "Picture Marker Symbol error: " + e.getMessage());
            Toast.makeText(mContext, "Failed to load pin drawable.", Toast.LENGTH_LONG).show();
        }
        final Map<String, Object> attributes = new HashMap<>();
        attributes.put("Location index position", String.valueOf(poiList.indexOf(p)));

        pinStarBlueSymbol.setWidth(36);
        pinStarBlueSymbol.setHeight(80);


        centerImageDisplay(pinStarBlueSymbol);

        graphic = new Graphic(p, attributes, pinStarBlueSymbol);
        poiOverlay.getGraphics().add(graphic);

    }

    public void updateQuizLayout() {
        quizzLayout.setVisibility(View.VISIBLE);

        quizzResultLayout.setVisibility(View.VISIBLE);
        MpSdkNavigationInteraction.getINSTANCE().getSdkNavigationInteractionListener().onSendTrackScreenViewAnalytics(getActivity().getResources().getString(R.string.analytics_screen_quizz_poi_3d));
    }


    private void mapObservable() {


        Log.i("ObservableSDK", "mapObservable");


        // concat subscribes to each source only after the previous one completes. So the path, and
        // the fields it sets, are ready before variants, POIs and the service stage. Because of
        // defer, the drawing work in each source runs on the io scheduler; results arrive on the
        // main thread.
        Observable.concat(getObservablePath(), getObservableVariant(), getObservablePoi(), getObservableService())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getMapObserver());


    }

    /**
     * Groups variant points by getRefPoiVariante and draws each group as its own line.
     * contentVariantList keeps growing across calls.
     */
    private void drawVariantsPoints(List<MpVariantContent> variantList) {
        Log.i("ObservableSDK", "alltracepoints" + variantList.size());
        contentVariantList.addAll(variantList);
        List<String> idList = Linq.stream(variantList)
                .select(MpVariantContent::getRefPoiVariante)
                .distinct()
                .toList();

        for (String id : idList) {
            Log.i("drawPoints", "====>" + id);
            List<MpVariantContent> vList = Linq.stream(variantList)
                    .where(v -> v.getRefPoiVariante().equalsIgnoreCase(id))
                    .distinct()
                    .toList();
            drawVariant(vList);

        }

    }


    private void drawVariant(List<MpVariantContent> variantList) {

        // A null or empty list draws nothing.
        if (variantList != null && !variantList.isEmpty()) {

            // Add variant route
            PointCollection routePoints = new PointCollection(SpatialReferences.getWgs84());
            for (MpVariantContent tracePoint : variantList)
                routePoints.add(new Point(tracePoint.getLongitude(), tracePoint.getLatitude(), SpatialReferences.getWgs84()));
            Polyline polyline = new Polyline(routePoints);

            displayGraphicPolylineRoute(polyline, mContext.getResources().getColor(R.color.gps_label_color));

            // Draw the danger sections, each one ending where the next point is no longer dangerous
            MpVariantContent mpVariantContent = null;
            // routePoints3 gathers consecutive dangerous points. It is drawn and cleared when the
            // following point is not dangerous. Example: flags "true", "true", "false" give one
            // red section of two points.
            PointCollection routePoints3 = new PointCollection(SpatialReferences.getWgs84());
            for (int i = 0; i < variantList.size(); i++) {
                MpVariantContent pointDanger = variantList.get(i);
                if (i != (variantList.size() - 1))
                    mpVariantContent = variantList.get(i + 1);

                // A point counts as dangerous when its flag is non-null, non-empty and not exactly
                // "false".
                if (pointDanger.getDangerActive() != null
                        && !pointDanger.getDangerActive().isEmpty()
                        && !pointDanger.getDangerActive().equals("false")) {
                    routePoints3.add(new Point(pointDanger.getLongitude(), pointDanger.getLatitude(), SpatialReferences.getWgs84()));
                    if (mpVariantContent != null && (mpVariantContent.getDangerActive() == null
                            || mpVariantContent.getDangerActive().isEmpty()
                            || mpVariantContent.getDangerActive().equals("false"))) {
                        Polyline polyline2 = new Polyline(routePoints3);
                        displayGraphicPolylineRoute(polyline2, mContext.getResources().getColor(R.color.far_from_trace_color));

                        routePoints3.clear();

                    }
                }


            }
        }
    }


    Observable<Integer> getObservableVariant() {
        // defer delays the drawing until subscription, so it runs inside the concat chain rather
        // than when the Observable is built.
        return Observable.defer(new Callable<Observable<Integer>>() {
            @Override
            public Observable<Integer> call() {
                drawVariantsPoints(MpMapDetailsManager.getInstance().getVariantList());

                return Observable.just(1);
            }
        });
    }

    Observable<Integer> getObservablePath() {
        return Observable.defer(new Callable<ObservableSource<? extends Integer>>() {
            @Override
            public ObservableSource<? extends Integer> call() {
                // Draw route
                alltracepoints = MpMapDetailsManager.getInstance(mContext, false).getmTracePathPoints();

                startPointLatLng = new LatLng(alltracepoints.get(0).getLatitude(), alltracepoints.get(0).getLongitude());
                lastPointLatLng = new LatLng(alltracepoints.get(alltracepoints.size() - 1).getLatitude(), alltracepoints.get(alltracepoints.size() - 1).getLongitude());
                // Reset before the route layers are drawn.
                arrowPointsList = new ArrayList<>();

                displayAllRoutePoints();
                displayDangerRoute();
                dislayDirectionArrows();
                displayStartRoutePoi();
                displayEndRoutePoi();

                // Appends, so each new subscription adds the POIs again.
                poiList.addAll(MpMapDetailsManager.getInstance(mContext, false).getPoisList());
                return Observable.just(0);
            }
        });
    }

    /**
     * Red flag on the last trace point. The green flag below marks the first.
     */
    private void displayEndRoutePoi() {
        BitmapDrawable pinStarBlueDrawable = (BitmapDrawable) ContextCompat.getDrawable(mContext,
                R.drawable.ic_red_flag);
        displayFirstAndLastMarkerOnMap(alltracepoints.get(alltracepoints.size() - 1), poiOverlay, pinStarBlueDrawable);
    }

    private void displayStartRoutePoi() {
        BitmapDrawable pinStarBlueDrawable = (BitmapDrawable) ContextCompat.getDrawable(mContext,
                R.drawable.ic_green_flag);
        displayFirstAndLastMarkerOnMap(alltracepoints.get(0), poiOverlay, pinStarBlueDrawable);
    }

}
