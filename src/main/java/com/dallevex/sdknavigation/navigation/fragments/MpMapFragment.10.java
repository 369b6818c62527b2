package com.dallevex.sdknavigation.navigation.fragments;

import android.Manifest;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import br.com.zbra.androidlinq.Linq;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.dallevex.sdknavigation.R;
import com.dallevex.sdknavigation.base.MpSdkNavigationInteraction;
import com.dallevex.sdknavigation.navigation.delegate.MpTraceRecorderManager;
import com.dallevex.sdknavigation.navigation.manager.MpMapDetailsManager;
import com.dallevex.sdknavigation.navigation.manager.MpTTSManager;
import com.dallevex.sdknavigation.navigation.models.MpGpxPoint;
import com.dallevex.sdknavigation.navigation.models.MpHike;
import com.dallevex.sdknavigation.navigation.models.MpVariantContent;
import com.dallevex.sdknavigation.navigation.ui.MpAlertDialogFragment;
import com.dallevex.sdknavigation.navigation.ui.MpAlertDialogFragmentCallback;
import com.dallevex.sdknavigation.navigation.utils.MpBearingToNorthProvider;
import com.dallevex.sdknavigation.navigation.utils.MpChronometerPersist;
import com.dallevex.sdknavigation.navigation.utils.MpPixelUtil;
import com.dallevex.sdknavigation.poinative.utils.MpTracksZippedFileHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutionException;

/**
 * MpMapFragment fragment representing the Google Maps view where the hike is guided.
 */
public class MpMapFragment extends Fragment implements MpTraceRecorderManager.TrakingServiceListener, GoogleMap.OnMapLoadedCallback, MpBearingToNorthProvider.ChangeEventListener, GoogleMap.OnMarkerClickListener, MpAlertDialogFragmentCallback, OnMapReadyCallback, MpMapDetailsManager.OnMapDetailIsReady, View.OnClickListener {
    private static final String TAG;
    private OnFragmentMapInteractionListener mListener;

    private GoogleMap mGoogleMap;
    private Timer timerTaskAlert;
    private Timer timerTaskAlertMiddleDistance;
    private Timer timerTaskAlertLongDistance;
    private MpHike track;
    List<Polyline> wrongLines = new ArrayList<>();
    Map<String, Polyline> mHashMap = new HashMap<>();
    float maxZoom = 20;
    int wrongDistance = 0;
    int isWrongDistance = 0;
    private int distanceHorsTraceOne;// Distance max de la trace
    private int distanceHorsTraceTwo;// Distance max de la trace

    private List<MpGpxPoint> alltracepoints;
    int oldcorrectposition = 0;
    int traceFromPosition = 0;
    int newcorrectposition;

    private ArrayList<LatLng> correctWayPoints;
    private ArrayList<LatLng> onWrongWayPoints;

    private PolylineOptions correctLineOptions = new PolylineOptions();
    private PolylineOptions wrongLineOptions = new PolylineOptions();
    private Polyline correctLine;

    private boolean isSonsorActivate = false;

    private MpAlertDialogFragment startHikeFragment;

    private MpTTSManager ttsManager = null;
    private boolean isRunningThread = false;
    private boolean isRunningThreadMiddleDistance = false;
    private boolean isRunningThreadLongDistance = false;
    private Marker tunnelPositionMarker;
    private LatLng cureentLatLng;

    private boolean isWarningButtonClicked = false;
    private boolean isButtonMenuClick = false;
    private boolean outOftraceDetectedBefore = false;
    private boolean isOrientationActivated = false;
    private boolean isStartTraking = false;
    private boolean isHorsTraking = false;

    private MpChronometerPersist chronometerPersist;

    private PopupWindow popupMapMenu;
    private boolean needZoomUpdateProgress = true;// for displaying camera immediately after start traking
    private boolean needZoomWarningProgress = true;// for displaying camera immediately after warning

    ImageView mapToolbarIcon;
    RelativeLayout playToolbarLayout;
    ImageView warningButton;
    View relativeMap;
    View touchWrapper;
    FloatingActionButton btnOpenPopup;
    private long timeElapsedGlobal = -1;
    private List<MpVariantContent> contentVariantList = new ArrayList<MpVariantContent>();
    private Integer currentPosition = 0;

    private Bitmap loadBitmap(String urlExtension) {
        Bitmap bitmap = null;
        try {
            File imagePath = new File(MpTracksZippedFileHelper.getIconUrL(track.getTravelId(), track.getReference()) + urlExtension);
            if(imagePath.exists()) {
                // get() blocks until Glide has decoded the image at 38×47 dp, so this must run off
                // the main thread. The result is null when the file is absent or loading fails.
                bitmap = Glide.with(getActivity())
                        .load(imagePath)
                        .asBitmap()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .error(R.drawable.default_pin_partner)
                        .into(MpPixelUtil.dpToPx(getActivity(), 38), MpPixelUtil.dpToPx(getActivity(), 47)).get();
            }
        } catch (InterruptedException | ExecutionException e) {
            Log.e(TAG, "loadBitmap=====> " + e.getMessage());
        }
        return bitmap;
    }

    @Override
    public void onStartTraking(double latitude, double longitude, float orientation) {
        Log.e(TAG, "onStartTraking ===> orientation ==> " + orientation);
        cureentLatLng = new LatLng(latitude, longitude);
        isHorsTraking = false;
        // Before orientation is active the camera turns to the given bearing. Afterwards it only
        // recentres at maxZoom.
        if (!isSonsorActivate) {
            if(cureentLatLng!=null){

                CameraPosition cameraPositionUpdate = CameraPosition.builder(mGoogleMap.getCameraPosition()).bearing(orientation).target(cureentLatLng).build();

                    mGoogleMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPositionUpdate));

                    mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(cureentLatLng, maxZoom));

            }

        } else {
            mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(cureentLatLng, maxZoom));
        }
        Log.e(TAG, "Started LatLng=====> " + cureentLatLng.toString());
        starTraking();
    }

    private void starTraking() {
        String[] lancementDeGuidageEnglish = getActivity().getResources().getStringArray(R.array.Lancement_du_Guidage);
        // The string array must hold at least three entries, used as the three analytics fields.
        MpSdkNavigationInteraction.getINSTANCE().getSdkNavigationInteractionListener().onSendTrackEventAnalytics(lancementDeGuidageEnglish[0], lancementDeGuidageEnglish[1], lancementDeGuidageEnglish[2]);
        if (mListener != null)
            mListener.hideProgress();

        isStartTraking = true;
        playToolbarLayout.setEnabled(true);
        playToolbarLayout.setVisibility(View.VISIBLE);
        mapToolbarIcon.setEnabled(true);
        if (startHikeFragment != null)
            try {
                // SHOW GO Popup
                if (popupMapMenu.isShowing()) {
                    popupMapMenu.dismiss();
                    touchWrapper.setVisibility(View.GONE);
                    btnOpenPopup.setBackgroundTintList(ColorStateList.valueOf(getResources().getColor(R.color.floating_action_menu_button_color)));
                    isButtonMenuClick = false;
                }
                startHikeFragment.showDialog(getActivity());

                // dismiss the GO popup after five seconds
                Timer timer = new Timer();
                // This runs on the Timer's own thread. Cancelling inside run ends that thread
                // after the single dismissal.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        if (startHikeFragment != null)
                            startHikeFragment.dismiss();
                        timer.cancel();
                    }
                }, 5000L);

            } catch (Exception e) {
                Log.i("starTraking", "showDialog" + e.toString());
            }


        relativeMap.setVisibility(View.GONE);// Hide RED MAP
        warningButton.setVisibility(View.GONE); // HIDE WARNING
        // These flags are cleared so that a later out-of-trace event can start its alert sounds
        // again.
        isRunningThread = false;
        isRunningThreadLongDistance = false;
        isRunningThreadMiddleDistance = false;
        if (timerTaskAlert != null)
            timerTaskAlert.cancel();
        if (timerTaskAlertLongDistance != null)
            timerTaskAlertLongDistance.cancel();
        if (timerTaskAlertMiddleDistance != null)
            timerTaskAlertMiddleDistance.cancel();

        isOrientationActivated = true;
        mapToolbarIcon.setImageResource(R.drawable.icon_geolocaliser_map_select);
        // The chronometer is stopped before restarting, so a second start begins from zero.
        // timeElapsedGlobal is reset from its initial -1 to 0.
        if (chronometerPersist != null) {
            chronometerPersist.stopChronometer();
            chronometerPersist.startChronometer();
            timeElapsedGlobal = 0;
        }
    }

    @Override
    public void onUpdateProgressVariant(String refPoiVariante, int indexProgress, float angle) {
        if (refPoiVariante != null) {
            Log.i("onUpdateProgressVariant", "====>  " + indexProgress);
            // clear line form trace.
            removeAllLineOutOfTrace();

            // check if traking started if not start it.
            checkIsStartTracking();

            // hide warning message.
            stopAlertOutOfTrace();

            List<MpVariantContent> contentVariantFiltredList = new ArrayList<MpVariantContent>();

            contentVariantFiltredList = Linq.stream(contentVariantList).where(c -> c.getRefPoiVariante().equalsIgnoreCase(refPoiVariante)).distinct().toList();
            if (contentVariantFiltredList != null && !contentVariantFiltredList.isEmpty() && contentVariantFiltredList.size() > indexProgress) {
                // The list must hold more than indexProgress items. An indexProgress of 2 draws
                // the first three points, and the last of them becomes the current position.
                drawUpdateProgressVariant(contentVariantFiltredList.subList(0, indexProgress + 1), angle);
            }
        }
    }

    private void drawUpdateProgressVariant(List<MpVariantContent> contentVariantFiltredListLatLng, float bearing) {
        if ((mGoogleMap != null) && ((ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION)) == PackageManager.PERMISSION_GRANTED || (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_COARSE_LOCATION)) == PackageManager.PERMISSION_GRANTED)) {
            mGoogleMap.setMyLocationEnabled(false);
            mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);


            List<LatLng> contentVariantFiltredList = new ArrayList<>();
            for (MpVariantContent item : contentVariantFiltredListLatLng) {
                contentVariantFiltredList.add(new LatLng(item.getLatitude(), item.getLongitude()));
            }
            if (!contentVariantFiltredList.isEmpty()) {
                cureentLatLng = contentVariantFiltredList.get(contentVariantFiltredList.size() - 1);
                setMarkerPosition(cureentLatLng, bearing);
                setCameraPosition(cureentLatLng);
            }
            setSensorActivate();
            // This local options object shadows the field. The whole variant up to indexProgress
            // is redrawn as a new polyline on every call, and earlier ones are not removed.
            PolylineOptions correctLineOptions = new PolylineOptions();     // for traces
            correctLineOptions.addAll(contentVariantFiltredList).width(MpPixelUtil.dpToPx(getActivity(), 4)).zIndex(5).color(getActivity().getResources().getColor(R.color.colorAccent));
            if (mGoogleMap != null)
                mGoogleMap.addPolyline(correctLineOptions);

        }
    }

    private boolean CheckVisibility(LatLng markerLatLng) {
        // With no map yet, the point is treated as not visible, so setCameraPosition does not move
        // the camera.
        if (mGoogleMap != null) {
            if (mGoogleMap.getProjection().getVisibleRegion().latLngBounds.contains(markerLatLng)) {
                return true;
            } else {
                return false;
            }
        } else return false;
    }

    private void setCameraPosition(LatLng cureentLatLng) {
        // The first placement after tracking starts or after a wrong-way jump snaps to maxZoom.
        // Later placements re-centre only while the point is still inside the visible region,
        // keeping the user's zoom. If the user has panned away, the camera is left alone.
        if (cureentLatLng != null && needZoomUpdateProgress) {// FOR PUTTING CAMERA IMMEDIATELY AFTER START TRAKING
            mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(cureentLatLng, maxZoom));
            needZoomUpdateProgress = false;
        } else if (CheckVisibility(cureentLatLng)) {// keep same zoom in different interaction with google maps
            mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(cureentLatLng, mGoogleMap.getCameraPosition().zoom));
        }
        // This re-arms the snap to maxZoom for the next wrong-way detection.
        // needZoomUpdateProgress is re-armed there, so the two modes alternate.
        needZoomWarningProgress = true;
    }

    private void setMarkerPosition(LatLng cureentLatLng, float bearing) {
        // Only one position marker is kept. It is replaced here and also by the wrong-way dot in
        // onWrongWayDetected.
        if (tunnelPositionMarker != null) {
            tunnelPositionMarker.remove();
        }
        tunnelPositionMarker = mGoogleMap.addMarker(new MarkerOptions()
                .position(cureentLatLng).rotation(bearing).zIndex(8)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.position_utilisateur2))
                .flat(true).draggable(true));
    }

    private void removeAllLineOutOfTrace() {
        // correctWayPoints is emptied here, so onUpdateProgress draws only the new segment.
        // Wrong-way polylines are looked up by id and removed from the map.
        correctWayPoints.clear();
        isHorsTraking = false;
        if (mHashMap != null && wrongLines != null) {
            for (Polyline wrongOldLine : wrongLines) {
                Polyline currentLine = mHashMap.get(wrongOldLine.getId());
                currentLine.remove();
            }
        }
    }

    private void checkIsStartTracking() {
        if (!isStartTraking) {
            Log.e(TAG, "Started");
            starTraking();
        }
    }

    /**
     * isWrongDistance is reset to 0, so the next onUpdateDistance starts from no alert level.
     */
    private void stopAlertOutOfTrace() {
        isWrongDistance = 0;
        isWarningButtonClicked = false;
        relativeMap.setVisibility(View.GONE);
        warningButton.setVisibility(View.GONE);
        isRunningThreadLongDistance = false;
        isRunningThreadMiddleDistance = false;
        isRunningThread = false;
        if (timerTaskAlert != null)
            timerTaskAlert.cancel();
        if (timerTaskAlertMiddleDistance != null)
            timerTaskAlertMiddleDistance.cancel();
        if (timerTaskAlertLongDistance != null)
            timerTaskAlertLongDistance.cancel();
    }

    private void setSensorActivate() {
        // Once set, isSonsorActivate stays true. It only becomes true after starTraking has
        // enabled orientation.
        if (isOrientationActivated && !isSonsorActivate) {
            isSonsorActivate = true;
        }
    }


    @Override
    public void onUpdateProgress(int progress, int progressMax, double latitude, double longitude, float bearing, float speed, float angle) {
        if (mapToolbarIcon != null) {
            mapToolbarIcon.setVisibility(View.VISIBLE);
        }
        // Both checks are needed before setMyLocationEnabled, which throws a SecurityException
        // without a location permission. Without either permission the update is dropped entirely.
        if ((ActivityCompat.checkSelfPermission(getContext(), android.Manifest.permission.ACCESS_FINE_LOCATION))
                != PackageManager.PERMISSION_GRANTED && (ActivityCompat.checkSelfPermission(getContext(),
                android.Manifest.permission.ACCESS_COARSE_LOCATION))
                != PackageManager.PERMISSION_GRANTED) {

            return;
        }

        mGoogleMap.setMyLocationEnabled(false);
        mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);

        removeAllLineOutOfTrace();
        checkIsStartTracking();

        cureentLatLng = new LatLng(latitude, longitude);
        setSensorActivate();
        currentPosition = progress;
        setCustomTrackProgressPourcent(currentPosition);
        setTrackProgressPourcent(currentPosition);
        // The position and percentage are updated before the alert is cleared and the trace is
        // matched.
        updateMyprogress();

        stopAlertOutOfTrace();


        LatLng latLngCorrectPosition = new LatLng(latitude, longitude);
        boolean stockMoveOnTrace = false;
        newcorrectposition = oldcorrectposition;


        if (alltracepoints != null) {
            // A point counts as on the trace only when both coordinates are exactly equal to a
            // trace point. If several points match, the last one in the list wins.
            for (MpGpxPoint cgpx : alltracepoints) {
                if (cgpx.getLongitude() == latLngCorrectPosition.longitude && cgpx.getLatitude() == latLngCorrectPosition.latitude) {
                    stockMoveOnTrace = true;
                    newcorrectposition = alltracepoints.indexOf(cgpx);
                    oldcorrectposition = newcorrectposition;
                }
            }
        }
        if (stockMoveOnTrace) {
            // The range is inclusive and traceFromPosition is then set to the matched index, so
            // the point at that index starts the next segment again and consecutive segments join.
            // If the match moved backwards, nothing is added.
            for (int i = traceFromPosition; i <= newcorrectposition; i++) {
                latLngCorrectPosition = new LatLng(alltracepoints.get(i).getLatitude(), alltracepoints.get(i).getLongitude());
                correctWayPoints.add(latLngCorrectPosition);
            }
            traceFromPosition = newcorrectposition;
            if (!correctWayPoints.isEmpty())
                setMarkerPosition(correctWayPoints.get(correctWayPoints.size() - 1), angle);

            correctLineOptions = new PolylineOptions().width(MpPixelUtil.dpToPx(getActivity(), 4)).zIndex(5).color(getResources().getColor(R.color.path_paint_color)).geodesic(true);
            for (int i = 0; i < correctWayPoints.size(); i++) {
                LatLng point = correctWayPoints.get(i);
                correctLineOptions.add(point);
            }
            // Each update adds a new polyline for the segment since the previous match only,
            // because correctWayPoints was cleared in removeAllLineOutOfTrace. Earlier segments
            // stay on the map and together draw the walked part.
            correctLine = mGoogleMap.addPolyline(correctLineOptions);

            Log.e(TAG, "isSonsorActivate ==========> onUpdateProgress " + isSonsorActivate);
            setCameraPosition(cureentLatLng);
        }
    }

    @Override
    public void onWrongWayDetected(ArrayList<LatLng> wrongPoints) {
        // wrongPoints must not be empty, or this index is -1 and the call throws.
        cureentLatLng = wrongPoints.get(wrongPoints.size() - 1);
        isHorsTraking = true;
        onWrongWayPoints.clear();
        if (tunnelPositionMarker != null)
            tunnelPositionMarker.remove();
        for (LatLng latLng : wrongPoints) {
            onWrongWayPoints.add(latLng);
        }
        if (isAdded()) {
            tunnelPositionMarker = mGoogleMap.addMarker(new MarkerOptions().position(cureentLatLng)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.tracking_dot2)).flat(true).anchor(0.5f, 0.5f).zIndex(8).draggable(true));
        }
        wrongLineOptions = new PolylineOptions().width(MpPixelUtil.dpToPx(getActivity(), 4)).zIndex(6).color(getResources().getColor(R.color.far_from_trace_color)).geodesic(true);
        // The first four wrong-way points are skipped, so with five or fewer points the polyline
        // is empty.
        for (int i = 4; i < onWrongWayPoints.size(); i++) {
            LatLng point = onWrongWayPoints.get(i);
            wrongLineOptions.add(point);
        }
        Polyline wrongLine =
                mGoogleMap.addPolyline(wrongLineOptions);
        mHashMap.put(wrongLine.getId(), wrongLine);
        wrongLines.add(wrongLine);

        // Only the first wrong-way detection after a normal placement jumps the camera. Further
        // detections leave it where the user put it.
        if (needZoomWarningProgress && cureentLatLng != null) {// FOR PUTTING CAMERA IMMEDIATELY AFTER WARNING
            mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(cureentLatLng, maxZoom));
            needZoomWarningProgress = false;
        }
        needZoomUpdateProgress = true;
    }

    @Override
    public void onOutOfTraceDetected() {
        outOftraceDetectedBefore = true;

    }

    @Override
    public void onUpdateDistance(double distance) {
        Log.i("onUpdateDistance", " distance === > " + distance);
        Log.i("onUpdateDistance", " wrongDistance === > " + wrongDistance + "distanceHorsTraceOne " + distanceHorsTraceOne + "distanceHorsTraceTwo => " + distanceHorsTraceTwo);
        // Zero thresholds mean tracking has not started. Any alert still showing is cleared and no
        // level is computed.
        if (distanceHorsTraceOne == 0) { // zero means traking has not started yet
            stopAlertOutOfTrace();
            return;
        }
        boolean zoomIn = true; // default send sound
        // A shrinking distance means the user is coming back, so speech is shut down. An equal or
        // growing distance re-initialises ttsManager, which must already be set, since it starts
        // as null.
        if (wrongDistance > distance) {
            zoomIn = false;
            shutDownTts();
        } else {
            zoomIn = true;
            ttsManager.init(getActivity());
        }
        wrongDistance = (int) distance;
        try {
            // A distance exactly equal to a threshold matches none of these branches, so
            // isWrongDistance keeps its previous level. With thresholds of 20 and 50, a distance
            // of 35 gives level 1, 55 gives 2, 70 gives 3 (above 50 + 10) and 10 gives 0.
            if (wrongDistance > distanceHorsTraceOne && wrongDistance < distanceHorsTraceTwo) {
                isWrongDistance = 1;
            }
            else if (wrongDistance > distanceHorsTraceTwo && wrongDistance < distanceHorsTraceTwo + 10) {
                isWrongDistance = 2;
            }
            else if (wrongDistance > distanceHorsTraceTwo + 10) {
                isWrongDistance = 3;
            } else if (wrongDistance < distanceHorsTraceOne) {
                isWrongDistance = 0;
            } else if (distanceHorsTraceOne == 0) {
                isWrongDistance = 0;
            }
            if (isWrongDistance == 1) {
                updateProgressionAnimateView(getActivity().getResources().getColor(R.color.primaryColor), getResources()
                        .getDrawable(R.drawable.icon_warning_orange));
                // Each band starts its sound only while its own running flag is false, so repeated
                // distance updates in the same band do not restart it.
                if (!isRunningThread) {
                    updateAlertSound(zoomIn);
                }
            } else if (isWrongDistance == 2) {
                updateProgressionAnimateView(getActivity().getResources().getColor(R.color.far_from_trace_color),
                        getResources().getDrawable(R.drawable.icon_warning_rouge));
                if (!isRunningThreadMiddleDistance) {
                    updateAlertSoundMiddleDistance(zoomIn);
                }
            } else if (isWrongDistance == 3) {
                updateProgressionAnimateView(getActivity().getResources().getColor(R.color.far_from_trace_color),
                        getResources().getDrawable(R.drawable.icon_warning_rouge));
                if (!isRunningThreadLongDistance) {
                    updateAlertSoundLongDistance(zoomIn);
                }
            } else {
                relativeMap.setVisibility(View.GONE);// Hide RED MAP
                warningButton.setVisibility(View.GONE); // HIDE WARNING
                isRunningThreadLongDistance = false;
                isRunningThreadMiddleDistance = false;
                isRunningThread = false;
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

}
