package com.dallevex.sdknavigation.navigation.fragments;
import android.Manifest;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.os.SystemClock;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import br.com.zbra.androidlinq.Linq;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.esri.arcgisruntime.mapping.view.Camera;
import com.esri.arcgisruntime.mapping.view.SceneView;
import com.google.android.gms.maps.model.LatLng;
import com.dallevex.sdknavigation.R;
import com.dallevex.sdknavigation.base.MpSdkNavigationInteraction;
import com.dallevex.sdknavigation.navigation.delegate.MpTraceRecorderManager;
import com.dallevex.sdknavigation.navigation.manager.MpMapDetailsManager;
import com.dallevex.sdknavigation.navigation.manager.MpTTSManager;
import com.dallevex.sdknavigation.navigation.models.MpCustomMarker;
import com.dallevex.sdknavigation.navigation.models.MpGpxPoint;
import com.dallevex.sdknavigation.navigation.models.MpVariantContent;
import com.dallevex.sdknavigation.navigation.ui.MpAlertDialogFragment;
import com.dallevex.sdknavigation.navigation.ui.MpAlertDialogFragmentCallback;
import com.dallevex.sdknavigation.navigation.utils.MpBearingToNorthProvider;
import com.dallevex.sdknavigation.navigation.utils.MpChronometerPersist;
import com.dallevex.sdknavigation.navigation.utils.SPointHelper;
import com.dallevex.sdknavigation.poinative.fragment.MpImageFullFragment;
import com.dallevex.sdknavigation.poinative.fragment.MpPoiFragment;
import com.dallevex.sdknavigation.poinative.model.MpPoiList;
import com.dallevex.sdknavigation.poinative.utils.MpMapFunctions;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * A 3D scene map that follows the trace recorder's callbacks: it moves the position marker and
 * camera, raises off-trace alerts by distance, opens reached POIs and builds the end-of-hike
 * summary.
 */
public class Mp3DMapFragment extends Fragment implements MpTraceRecorderManager.TrakingServiceListener,
        MpBearingToNorthProvider.ChangeEventListener, MpAlertDialogFragmentCallback,
        View.OnClickListener, MpMapDetailsManager.OnMapDetailIsReady {
    private static final String TAG = Mp3DMapFragment.class.getSimpleName();

    Chronometer progressionTimeElapsedValue;
    RelativeLayout vitesseLayout;
    TextView distanceValueTxt;
    TextView vitesseValueTextview;
    TextView quizzValueTextview;
    TextView monChrono;
    Button sosCallBtn;
    Button sosInfoBtn;
    Spinner countrySpn;
    View touchWrapper;

    NestedScrollView progressionContainer;
    RelativeLayout sosWebViewContainer;
    RelativeLayout playToolbarLayout;
    RelativeLayout quizzLayout;
    RelativeLayout avisLayoutIfIsTravelApp;

    ImageView warningButton;
    ImageView mapToolbarIcon;

    RelativeLayout mapNavigationLayout;
    SceneView sceneView;

    View relativeMap;
    FloatingActionButton btnOpenPopup;
    RelativeLayout ContainerEndHike;

    private OnFragment3DMapInteractionListener mListener;
    private double mDefaultCameraDistance = 150;
    /**
     * "-1" marks that no quiz result is available.
     */
    String resultatQuizzFinale = "-1";
    /**
     * A kilometre value kept as text, which may use a comma as its decimal mark.
     */
    String kmhikeValue = "0";
    private ArrayList<Point> mWrongWayPoints;
    List<MpGpxPoint> alltracepoints;

    Context mContext;
    private boolean isTravelApplication;
    private LatLng cureentLatLng;
    private int distanceHorsTraceOne;
    private int distanceHorsTraceTwo;
    int wrongDistance = 0;
    int isWrongDistance = 0;
    private boolean mLocationInMagneticZone = false;
    int oldcorrectposition = 0;
    private boolean isSonsorActivate = false;
    private MpCustomMarker poiMarker;
    private MpTTSManager ttsManager = null;
    private ArrayList<MpCustomMarker> allMarkers = new ArrayList<MpCustomMarker>();

    private boolean isRunningThread = false,
            isRunningThreadMiddleDistance = false,
            isRunningThreadLongDistance = false;
    private Timer timerTaskAlert,
            timerTaskAlertMiddleDistance,
            timerTaskAlertLongDistance;
    private MpAlertDialogFragment startHikeFragment;
    private boolean isWarningButtonClicked = false;
    private MpChronometerPersist chronometerPersist;
    private boolean isButtonMenuClick =false;
    private boolean isEndHike=false;
    private PopupWindow popupMapMenu;
    private boolean isGpsEnabled =false;
    private boolean outOftraceDetectedBefore=false;
    private boolean isOrientationActivated=false;
    private boolean isStartTraking=false;
    private boolean isHorsTraking=false;
    private long timeElapsedGlobal=-1;

    List<MpPoiList> poiList=new ArrayList<>();
    private List<MpVariantContent> contentVariantList=new ArrayList<>();

    @Override
    public void onUpdateProgressVariant(final String refPoiVariante, int perCentVariant, float lastPassedValue) {
        if (refPoiVariante!=null) {
            Log.i("onUpdateProgressVariant","====>  "+perCentVariant);
            checkIsStartTracking();
            stopAlertOutOfTrace();
            List<MpVariantContent> mpVariantContentList = new ArrayList<MpVariantContent>();
            mpVariantContentList=Linq.stream(contentVariantList).where(object -> object.getRefPoiVariante().equalsIgnoreCase(refPoiVariante)).distinct().toList();
        }

    }

    private void checkIsStartTracking(){
        // Only the first call starts tracking, because starTraking sets isStartTraking.
        if (!isStartTraking){
            Log.e(TAG, "Started");
            starTraking();
        }

    }

    private void starTraking(){
        // The array needs at least three entries, used as the analytics event's three fields.
        String[] tabChariotRoued = getActivity().getResources().getStringArray(R.array.Lancement_du_Guidage_3d);
        MpSdkNavigationInteraction.getINSTANCE().getSdkNavigationInteractionListener().onSendTrackEventAnalytics(tabChariotRoued[0], tabChariotRoued[1], tabChariotRoued[2]);

        if (mListener!=null) mListener.hideProgress();
        isStartTraking=true;
        playToolbarLayout.setEnabled(true);
        playToolbarLayout.setVisibility(View.VISIBLE);
        mapToolbarIcon.setEnabled(true);
        if (startHikeFragment!=null){
            try {
                if (popupMapMenu.isShowing()) {
                    popupMapMenu.dismiss();
                    touchWrapper.setVisibility(View.GONE);
                    btnOpenPopup
                            .setBackgroundTintList(ColorStateList
                                    .valueOf(getResources()
                                            .getColor(R.color.floating_action_menu_button_color)));
                    isButtonMenuClick = false;
                }
                // The start dialog is shown over the map and closed by a one-shot timer.
                startHikeFragment.showDialog(getActivity());
                // close the start dialog automatically after 5 seconds
                final Timer t = new Timer();
                t.schedule(new TimerTask() {
                    public void run() {
                        if (startHikeFragment != null)
                            startHikeFragment.dismiss();
                        // The timer cancels itself after its single run so its thread ends.
                        t.cancel();
                    }
                }, 5000);
            }catch(Exception e){
                Log.i("starTraking","showDialog"+e.toString());
            }
        }
        relativeMap.setVisibility(View.GONE);
        warningButton.setVisibility(View.GONE);
        isRunningThread = false;
        isRunningThreadLongDistance = false;
        isRunningThreadMiddleDistance = false;
        if (timerTaskAlert != null) timerTaskAlert.cancel();
        if (timerTaskAlertLongDistance != null) timerTaskAlertLongDistance.cancel();
        if (timerTaskAlertMiddleDistance != null) timerTaskAlertMiddleDistance.cancel();
        isOrientationActivated=true;
        mapToolbarIcon.setImageResource(R.drawable.icon_geolocaliser_map_select);
        // The chronometer is restarted so elapsed time counts from the start of tracking, not from
        // when the fragment was opened.
        if (chronometerPersist!=null){
            chronometerPersist.stopChronometer();
            chronometerPersist.startChronometer();
            timeElapsedGlobal=0;
        }

    }
    /**
     * Resets the alert level and the warning state, hides the warning views and cancels all three
     * alert timers.
     */
    private void stopAlertOutOfTrace(){

        isWrongDistance=0;
        isWarningButtonClicked = false;
        relativeMap.setVisibility(View.GONE);
        warningButton.setVisibility(View.GONE);
        isRunningThreadLongDistance = false;
        isRunningThreadMiddleDistance = false;
        isRunningThread = false;
        // A cancelled java.util.Timer cannot be scheduled again, so each alert level needs a new
        // Timer to restart.
        if (timerTaskAlert != null) timerTaskAlert.cancel();
        if (timerTaskAlertMiddleDistance != null) timerTaskAlertMiddleDistance.cancel();
        if (timerTaskAlertLongDistance != null) timerTaskAlertLongDistance.cancel();

    }

    /**
     * The sensor flag is raised only after starTraking has turned orientation on.
     */
    private void setSensorActivate(){
        if (isOrientationActivated) {
            if (!isSonsorActivate) {
                isSonsorActivate = true;
            }
        }
    }
    @Override
    public void onUpdateProgress(int perCent,int oldcorrectposition, double latLngXcurrent, double latLngYcurrent, float elevationCurrent, float speedCurrent, float accuracycurrent) {
        // The ArcGIS Point takes x then y, so latLngYcurrent goes in as x and latLngXcurrent as y,
        // in WGS84.
        Point currentPoint = new Point(latLngYcurrent, latLngXcurrent,
                SpatialReferences.getWgs84());
        Point correctPoint=currentPoint ;
        // Snaps the marker and camera to the trace point at oldcorrectposition when that index
        // exists. Otherwise the raw reported position is used.
        if (alltracepoints!=null && alltracepoints.size()>oldcorrectposition){
            MpGpxPoint mcurrentPoint= alltracepoints.get(oldcorrectposition);
            correctPoint= SPointHelper.getInstance().getPoint(mcurrentPoint);

        }
        mLocationInMagneticZone = true;
        updateLocationMarker(correctPoint, false);
        // The camera looks at the point from mDefaultCameraDistance plus the point's z, with
        // heading, pitch and roll all 0. A z of 420 gives a distance of 570.
        Camera camera = new Camera(correctPoint, mDefaultCameraDistance + correctPoint.getZ(), 0, 0, 0);
        sceneView.setViewpointCameraAsync(camera);
        addListPoints(oldcorrectposition);
        if (mapToolbarIcon!=null)
            mapToolbarIcon.setVisibility(View.VISIBLE);
        // With neither fine nor coarse location permission granted, only the marker and camera
        // move. Progress, tracking start and alert reset all need at least one of the two.
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
        } else {
            removeWrongWayRout();
            checkIsStartTracking();
            setSensorActivate();
            setCustomTrackProgressPourcent(perCent);
            setTrackProgressPourcent(perCent);
            updateMyprogress();
            stopAlertOutOfTrace();
            this.oldcorrectposition=oldcorrectposition;
        }

    }

    @Override
    public void onWrongWayDetected(ArrayList<LatLng> wrongWayPoints) {
        // The last point is taken as the current position, so the list must hold at least one
        // point.
        cureentLatLng = wrongWayPoints.get(wrongWayPoints.size() - 1);
        Point newPointCurrent = SPointHelper.getInstance().getPoint(cureentLatLng);
        updateLocationMarker(newPointCurrent, true);
        isHorsTraking =true;
        // mWrongWayPoints must already be non-null. Its content is replaced on every callback, not
        // appended to.
        mWrongWayPoints.clear();
        for (LatLng wrongWayPoint : wrongWayPoints) {
            Point newPoint = SPointHelper.getInstance().getPoint(wrongWayPoint);
            mWrongWayPoints.add(newPoint);
        }
        drawWrongListPoints();
    }

    @Override
    public void onOutOfTraceDetected() {
        outOftraceDetectedBefore=true;

    }


    @Override
    public void onUpdateDistance(double distance) {
        Log.i("onUpdateDistance", " distance === > " + distance);
        Log.i("onUpdateDistance", " wrongDistance === > " + wrongDistance+"distanceHorsTraceOne "+distanceHorsTraceOne +"distanceHorsTraceTwo => "+distanceHorsTraceTwo);

        // A first threshold of 0 turns off-trace alerts off entirely: every update just clears
        // them.
        if (distanceHorsTraceOne == 0) {
            stopAlertOutOfTrace();
            return;

        }
         boolean isStartRunningTimer=true;
         // This compares against the distance from the previous call, so it must run before
         // wrongDistance is overwritten. A shrinking distance shuts speech down and tells the
         // alert not to start its timer; an equal or growing one re-initialises TTS first.
         if (wrongDistance>distance){
             shutDownTts();
             isStartRunningTimer=false;
         }else {
             ttsManager.init(mContext);
             isStartRunningTimer=true;
         }
        // Truncated toward zero, so 37.9 becomes 37 before it is compared with the thresholds.
        wrongDistance = (int) distance;
        try {

            // alert level: 1 near, 2 far, 3 very far from the trace
            if (wrongDistance > distanceHorsTraceOne && wrongDistance < distanceHorsTraceTwo) {
                // A distance exactly equal to distanceHorsTraceOne, distanceHorsTraceTwo or
                // distanceHorsTraceTwo+10 matches no branch, so isWrongDistance keeps its previous
                // level. For example, with thresholds 20 and 50, a distance of 35 gives 1, 55
                // gives 2, and exactly 60 leaves the level unchanged.
                isWrongDistance = 1;
            } else if (wrongDistance > distanceHorsTraceTwo && wrongDistance < distanceHorsTraceTwo+10) {
                isWrongDistance = 2;
            } else if (wrongDistance> distanceHorsTraceTwo+10){
                isWrongDistance = 3;

            } else if (wrongDistance < distanceHorsTraceOne) {
                isWrongDistance = 0;
            } else if (distanceHorsTraceOne == 0) {
                isWrongDistance = 0;
            }

            if (isWrongDistance == 1) {
                updateProgressionAnimateView(mContext.getResources().getColor(R.color.primaryColor), getResources().getDrawable(R.drawable.icon_warning_orange));
                // The per-level running flag keeps a new timer from starting while one for that
                // level is already going.
                if (!isRunningThread) updateAlertSound(isStartRunningTimer);

            } else if (isWrongDistance == 2) {
                updateProgressionAnimateView(mContext.getResources().getColor(R.color.far_from_trace_color), getResources().getDrawable(R.drawable.icon_warning_rouge));
                if (!isRunningThreadMiddleDistance)  updateAlertSoundMiddleDistance(isStartRunningTimer);

            } else if (isWrongDistance == 3) {
                updateProgressionAnimateView(mContext.getResources().getColor(R.color.far_from_trace_color), getResources().getDrawable(R.drawable.icon_warning_rouge));
                if (!isRunningThreadLongDistance)  updateAlertSoundLongDistance(isStartRunningTimer);
            } else {
                relativeMap.setVisibility(View.GONE);
                warningButton.setVisibility(View.GONE);
                isRunningThreadLongDistance = false;
                isRunningThreadMiddleDistance = false;
                isRunningThread = false;
                if (timerTaskAlert != null) timerTaskAlert.cancel();
                if (timerTaskAlertLongDistance != null) timerTaskAlertLongDistance.cancel();
                if (timerTaskAlertMiddleDistance != null) timerTaskAlertMiddleDistance.cancel();

            }
        } catch (Exception e) {
            Log.e("Exception", e.toString());
        }

    }

    @Override
    public void onPoiReatched(int idPoiReatched) {
        if (poiList != null) {
            // idPoiReatched is used as an index into both poiList and allMarkers, so both lists
            // must be in the same order. The value passed on to showPoiDetails is the POI's own
            // id, not the index.
            int positionPoi = poiList.get(idPoiReatched).getIdPoi();
            poiList.get(idPoiReatched).setPassed(true);
            poiList.get(idPoiReatched).setChecked(true);
            // When the POI or full-image fragment is on top of the back stack, the view is cleared
            // and the screen is forced to portrait.
            if (MpMapFunctions.getNameFragmentOnBack((AppCompatActivity) getActivity()).equals(MpPoiFragment.class.getName()) ||
                    MpMapFunctions.getNameFragmentOnBack((AppCompatActivity) getActivity()).equals(MpImageFullFragment.class.getName())) {
                mListener.onFragmentMapClearViewInteraction(true);
                getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            try {
                if (allMarkers!=null && !allMarkers.isEmpty()) {
                    poiMarker=allMarkers.get(idPoiReatched);
                    if (popupMapMenu.isShowing()) {
                        popupMapMenu.dismiss();
                        touchWrapper.setVisibility(View.GONE);
                        btnOpenPopup
                                .setBackgroundTintList(ColorStateList
                                        .valueOf(getResources()
                                                .getColor(R.color.floating_action_menu_button_color)));
                        isButtonMenuClick = false;
                    }
                    // Details open automatically only while isGpsEnabled is false.
                    if (!isGpsEnabled)  showPoiDetails(positionPoi, poiMarker.isDirectionMarker, poiMarker.isDirectionMarker);
                }

            } catch (Exception e) {
                Log.e("Exception", e.toString());
            }
        }

    }


    @Override
    public void onEndOfTrack() {
        try {
            mapToolbarIcon.setEnabled(false);
            if (progressionContainer.getVisibility() == View.VISIBLE)
                progressionContainer.setVisibility(View.GONE);

            if (mListener != null)
                mListener.onFragmentMapClearViewInteraction(true);

            if (sosWebViewContainer.getVisibility() == View.VISIBLE)
                sosWebViewContainer.setVisibility(View.GONE);
            String[] endOfTrackParcour = getActivity().getResources().getStringArray(R.array.Fin_du_parcours_3d);
            MpSdkNavigationInteraction.getINSTANCE().getSdkNavigationInteractionListener().onSendTrackEventAnalytics(endOfTrackParcour[0], endOfTrackParcour[1], endOfTrackParcour[2]);
            displayEndOfHike();
            relativeMap.setVisibility(View.GONE);
            warningButton.setVisibility(View.GONE);
            // The flags are set to true rather than false so the !isRunningThread checks in
            // onUpdateDistance cannot start a new alert timer after the track has ended.
            isRunningThread = true;
            isRunningThreadMiddleDistance = true;
            isRunningThreadLongDistance = true;
            if (timerTaskAlert != null) timerTaskAlert.cancel();
            if (timerTaskAlertLongDistance != null) timerTaskAlertLongDistance.cancel();
            if (timerTaskAlertMiddleDistance != null) timerTaskAlertMiddleDistance.cancel();

        } catch (Exception e) {
            Log.e("Exception", e.toString());
        }

    }
    private long getTimeElapsedValueEndOfHike() {
        long timeElapsed=0;
        timeElapsedGlobal = 0;
        if (progressionTimeElapsedValue!=null) {
            // Time is counted only while the chronometer runs. Otherwise 0 is returned and the end
            // screen shows "0:00".
            if (chronometerPersist.isRunning())  timeElapsed = SystemClock.elapsedRealtime() - progressionTimeElapsedValue.getBase();
            timeElapsedGlobal = timeElapsed;
            Log.e("chrono", "====> onEndOfTrack insertChrono" + timeElapsed);
        }
        return timeElapsed;
    }
    private void displayEndOfHike() {
        MpSdkNavigationInteraction.getINSTANCE().getSdkNavigationInteractionListener().onSendTrackScreenViewAnalytics(getActivity().getResources().getString(R.string.analytics_screen_fin_de_parcours_3d));
        configVisibilityEndOfHike(isTravelApplication);
        isEndHike=true;
        // Stopping the service and removing the listener keeps further progress or distance
        // callbacks from reaching this fragment after the end screen is shown.
        MpTraceRecorderManager.getInstance().stopService(mContext);
        MpTraceRecorderManager.getInstance().removeListener();
        ContainerEndHike.setVisibility(View.VISIBLE);
        ContainerEndHike.bringToFront();
        mapNavigationLayout.setVisibility(View.GONE);
        relativeMap.setVisibility(View.GONE);
        warningButton.setVisibility(View.GONE);
        isRunningThread = true;
        isRunningThreadLongDistance = true;
        isRunningThreadMiddleDistance = true;
        if (timerTaskAlert != null) timerTaskAlert.cancel();
        if (timerTaskAlertLongDistance != null) timerTaskAlertLongDistance.cancel();
        if (timerTaskAlertMiddleDistance != null) timerTaskAlertMiddleDistance.cancel();
        if (ttsManager!=null) ttsManager.shutDown();
        String t="";
        String chronoEndHoursStr="";
        String chronoEndMinuteStr="";
        long timeElaspedFromChrono=getTimeElapsedValueEndOfHike();

        if (timeElaspedFromChrono!=0) {
            Log.e("chrono", "====> displayEndOfHike timeElapsed" + timeElaspedFromChrono);
            // For example, 5,025,000 ms gives 1 hour (3,600,000), then 1,425,000 / 60,000 = 23
            // minutes, then 45 seconds.
            int hours = (int) (timeElaspedFromChrono / (1000 * 60 * 60));
            int minutes = (int) (timeElaspedFromChrono - hours * (1000 * 60 * 60)) / (1000 * 60);
            int secondes = (int) ((timeElaspedFromChrono - hours * (1000 * 60 * 60)) - (minutes * (1000 * 60))) / 1000;
            // Hours from 1 to 9 get a leading zero, 0 stays "0", and 10 or more are left as is,
            // giving "01:23" or "0:45".
            if (hours < 10 && hours > 0) chronoEndHoursStr = "0" + hours;
            else chronoEndHoursStr = "" + String.valueOf(hours);
            if (minutes < 10) chronoEndMinuteStr = "0" + minutes;
            else chronoEndMinuteStr = "" + String.valueOf(minutes);
            t = chronoEndHoursStr + ":" + chronoEndMinuteStr;
        }else{
            t="0:00";
        }
        monChrono.setText(t);

        // "-1" means no quiz result, so the quiz row is hidden.
        if (resultatQuizzFinale.equals("-1")) {
            quizzLayout.setVisibility(View.GONE);
        }
        quizzValueTextview.setText(resultatQuizzFinale + mContext.getResources().getString(R.string.quizz_resultat));
        if (kmhikeValue != null) distanceValueTxt.setText(kmhikeValue + " Km");


        // average speed in km/h from distance and elapsed hours:minutes
        if (kmhikeValue != null && !chronoEndMinuteStr.equals("00") && !chronoEndMinuteStr.equals("") && !chronoEndHoursStr.equals("")) {
            // The distance string may use a comma as its decimal mark. For example, "12,5" km over
            // "01":"23" gives 12.5 * 60 / 83 ≈ 9.04 km/h. Seconds do not count toward the divisor.
            float mm = ((Float.parseFloat(kmhikeValue.replaceAll(",", ".")) * 60)) / ((Integer.parseInt(chronoEndHoursStr) * 60) + Integer.parseInt(chronoEndMinuteStr));
            DecimalFormat decim = new DecimalFormat("##.##");
            String moyenSpeed = decim.format(mm);
            vitesseValueTextview.setText(moyenSpeed + " Km/h");
        } else
            vitesseValueTextview.setText("0 Km/h");

        // An open menu popup is closed and its tint reset. Otherwise the button takes the plain
        // tint and isButtonMenuClick becomes true.
        if (popupMapMenu.isShowing()) {
            popupMapMenu.dismiss();
            touchWrapper.setVisibility(View.GONE);
            btnOpenPopup
                    .setBackgroundTintList(ColorStateList
                            .valueOf(getResources()
                                    .getColor(R.color.floating_action_menu_button_color)));
            isButtonMenuClick=false;
        } else {
            btnOpenPopup
                    .setBackgroundTintList(ColorStateList
                            .valueOf(getResources()
                                    .getColor(R.color.floating_action_button_color)));
            isButtonMenuClick=true;
        }
        if (mListener != null) mListener.onFragmentMapClearViewInteraction(true);


    }
    private void configVisibilityEndOfHike(boolean isTravelApplication) {
        if (isTravelApplication) {
            avisLayoutIfIsTravelApp.setVisibility(View.GONE);
            quizzLayout.setVisibility(View.GONE);

        } else {
            avisLayoutIfIsTravelApp.setVisibility(View.VISIBLE);
            quizzLayout.setVisibility(View.VISIBLE);
            // The speed row is hidden only for non-travel apps; travel apps leave it as it was.
            vitesseLayout.setVisibility(View.GONE);
        }
    }
    private void configVisibilitySos(boolean isTravelApplication) {
        if (isTravelApplication) {
            sosInfoBtn.setVisibility(View.VISIBLE);
            countrySpn.setVisibility(View.VISIBLE);
        } else {
            sosInfoBtn.setVisibility(View.INVISIBLE);
            countrySpn.setVisibility(View.GONE);
            // Non-travel apps drop the info button and country picker and show the call label
            // followed by " 112".
            sosCallBtn.setText(mContext.getString(R.string.sos_call_allibert)+" 112");
        }
    }

}
