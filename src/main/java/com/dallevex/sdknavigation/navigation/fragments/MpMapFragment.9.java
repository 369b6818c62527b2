package com.dallevex.sdknavigation.navigation.fragments;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.dallevex.sdknavigation.R;
import com.dallevex.sdknavigation.navigation.adapter.MpPoiListAdapter;
import com.dallevex.sdknavigation.navigation.delegate.MpTraceRecorderManager;
import com.dallevex.sdknavigation.navigation.manager.MpMapDetailsManager;
import com.dallevex.sdknavigation.navigation.models.MpCustomMarker;
import com.dallevex.sdknavigation.navigation.models.MpGpxPoint;
import com.dallevex.sdknavigation.navigation.models.MpHike;
import com.dallevex.sdknavigation.navigation.models.MpPartners;
import com.dallevex.sdknavigation.navigation.models.MpVariantContent;
import com.dallevex.sdknavigation.navigation.ui.MpAlertDialogFragmentCallback;
import com.dallevex.sdknavigation.navigation.utils.MpBearingToNorthProvider;
import com.dallevex.sdknavigation.navigation.utils.MpPixelUtil;
import com.dallevex.sdknavigation.poinative.model.MpPoiList;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Builds a hike trace, its danger sections, arrows and POI and partner markers as option lists,
 * and fits the map to them. The building runs in deferred Observables, and each emits a step
 * number handled on the map observer.
 */
public class MpMapFragment extends Fragment
        implements MpTraceRecorderManager.TrakingServiceListener, GoogleMap.OnMapLoadedCallback, MpBearingToNorthProvider.ChangeEventListener, GoogleMap.OnMarkerClickListener, MpAlertDialogFragmentCallback, OnMapReadyCallback, MpMapDetailsManager.OnMapDetailIsReady, View.OnClickListener {

    private static final String TAG;
    private OnFragmentMapInteractionListener mListener;
    private MarkerOptions startMarker;
    LatLngBounds mapBounds;
    private MpPoiListAdapter poiListAdapter;
    LatLngBounds.Builder builderToPolyline = new LatLngBounds.Builder();
    private MpHike track;
    ListView poiListView;
    private Activity mContext;
    private ArrayList<LatLng> dangerWayPoints = new ArrayList<>();
    private List<LatLng> latLngListTracage = new ArrayList<>();
    private List<MarkerOptions> lastMarkers = new ArrayList<>();
    private PolylineOptions blackLineOptions = new PolylineOptions();
    private List<PolylineOptions> dangerLineOptions = new ArrayList<>();
    private List<PolylineOptions> variantLineOptions = new ArrayList<>();
    private List<MarkerOptions> arrowsList = new ArrayList<>();
    private List<MarkerOptions> arrowsDangerList = new ArrayList<>();
    private ArrayList<MpCustomMarker> allMarkers = new ArrayList<>();
    private ArrayList<MpCustomMarker> allMarkersPartner = new ArrayList<>();
    private List<MpPoiList> poiList = new ArrayList<>();
    private LatLng startPoint;
    private LatLng lastPoint;
    private List<MpGpxPoint> alltracepoints;

    private void drawVariant(List<MpVariantContent> allTraceAndVariantPoints) {
        List<LatLng> latLngTracage = new ArrayList<>();
        List<LatLng> latLngTrage = new ArrayList<>();
        if (allTraceAndVariantPoints != null && !allTraceAndVariantPoints.isEmpty()) {
            // The end marker is added only when the last variant point has an empty poiActive
            // value.
            if (allTraceAndVariantPoints.get(allTraceAndVariantPoints.size() -1).getPoiActive().equalsIgnoreCase("")) {
                MpVariantContent variantPoint = allTraceAndVariantPoints.get(allTraceAndVariantPoints.size()-1);
                LatLng point = new LatLng(variantPoint.getLatitude(), variantPoint.getLongitude());
                MarkerOptions markerendPoint = new MarkerOptions().position(point)
                        .icon(BitmapDescriptorFactory.fromResource(R.drawable.arrive1))
                        .anchor(0.3f, 0.9f)
                        .draggable(false)
                        .flat(false)
                        .zIndex(7);

                lastMarkers.add(markerendPoint);
            }
        }
        // fill the waylist
        int idx = 0;
        int lastIdx = 0;
        for (MpVariantContent variantPoint : allTraceAndVariantPoints) {
            // create the LatLng Cast
            LatLng point = new LatLng(variantPoint.getLatitude(), variantPoint.getLongitude());
            latLngTracage.add(point);
            builderToPolyline.include(point);

            // marker options for the point, not added to any list
            MarkerOptions markerPoint = new MarkerOptions().position(point)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.pin_selected))
                    .anchor(0.3f, 0.9f)
                    .draggable(false)
                    .flat(false)
                    .zIndex(7);

            // collect dangerous points into separate lines
            if (!variantPoint.getDangerActive().equalsIgnoreCase("false")) {
                // extend the current danger line while the dangerous points are consecutive
                if (idx == 0 || idx - lastIdx <= 1) {
                    // A gap of more than one index closes the current run. For example, danger
                    // points at 3, 4 and 7 give one line [3, 4] and start a new run at 7.
                    latLngTrage.add(point);
                } else {
                    // add the last line to the danger option
                    PolylineOptions lineOptions = new PolylineOptions();
                    lineOptions.addAll(latLngTrage)
                            .width(MpPixelUtil.dpToPx(this.getActivity(), 4))
                            .zIndex(3)
                            .color(getActivity().getResources().getColor(R.color.far_from_trace_color));
                    dangerLineOptions.add(lineOptions);
                    // clear the latLngTrage list
                    latLngTrage = new ArrayList<>();
                    // after creating the new line and adding it to the dangerLineOption we must add the current point to the latLngTrage
                    latLngTrage.add(point);
                }
                lastIdx = idx;
            }

            // Math.round does nothing here because size / 2 is already integer division. With 12
            // points the divisor is 6, so the only arrow is at idx 6, which is even and below 11.
            // With 10 points the divisor is 5 and no arrow is drawn. At least 2 points are needed
            // so the divisor is not zero.
            if (idx % (Math.round(allTraceAndVariantPoints.size() / 2)) == 0 && idx != 0 && idx % 2 == 0 && idx < (allTraceAndVariantPoints.size() - 1))
                drawArrow(variantPoint.getLatitude(), variantPoint.getLongitude(), variantPoint.getOrientation());
            idx++;
        }

        // create a polygon for the trace and add them to the layer
        PolylineOptions lineOptions = new PolylineOptions();
        lineOptions.addAll(latLngTracage)
                .width(MpPixelUtil.dpToPx(this.getActivity(), 4))
                .zIndex(2)
                .color(getActivity().getResources().getColor(R.color.gps_label_color));
        variantLineOptions.add(lineOptions);
        PolylineOptions lineOptions2 = new PolylineOptions();
        lineOptions2.addAll(latLngTrage)
                .width(MpPixelUtil.dpToPx(this.getActivity(), 4))
                .zIndex(3)
                .color(getActivity().getResources().getColor(R.color.far_from_trace_color));
        dangerLineOptions.add(lineOptions2);
    }

    Observable<Integer>getObservableVariant() {
        // The work runs inside defer, so nothing is drawn until subscription. It then runs on
        // whichever scheduler subscribes. The value 1 only marks the step.
        return Observable.defer(new Callable<Observable<Integer>>() {
            @Override
            public Observable<Integer> call() throws Exception {
                drawVariantsPoints(MpMapDetailsManager.getInstance().getVariantList());
                return Observable.just(1);
            }
        });
    }
    Observable<Integer>getObservablePath() {
        return Observable.defer(new Callable<ObservableSource<? extends Integer>>() {
            @Override
            public ObservableSource<? extends Integer> call() throws Exception {
                // Everything filled here is appended to fields that are not cleared in this class.
                // Each run adds another copy of the trace, danger lines and POIs.
                alltracepoints = MpMapDetailsManager.getInstance(getActivity(), false).getmTracePathPoints();
                Log.i("ObservableSDK", "alltracepoints" + alltracepoints.size());
                if (alltracepoints != null && !alltracepoints.isEmpty()) {
                    startPoint = new LatLng(alltracepoints.get(0).getLatitude(), alltracepoints.get(0).getLongitude());
                    lastPoint = new LatLng(alltracepoints.get(alltracepoints.size() - 1).getLatitude(), alltracepoints.get(alltracepoints.size() - 1).getLongitude());

                    int idx = -1;
                    int arrowCount = 1;
                    int lastIdx = 0;
                    int dangerArrowCount = 1;
                    for (int idxPoint = 0; idxPoint < alltracepoints.size(); idxPoint++) {
                        // create the LatLng Cast
                        LatLng point = new LatLng(alltracepoints.get(idxPoint).getLatitude(), alltracepoints.get(idxPoint).getLongitude());
                        // marker options for the point, not added to any list
                        MarkerOptions markerPoint = new MarkerOptions().position(point)
                                .icon(BitmapDescriptorFactory.fromResource(R.drawable.pin))
                                .anchor(0.3f, 0.9f)
                                .draggable(false)
                                .flat(false)
                                .zIndex(7);

                        latLngListTracage.add(point);
                        builderToPolyline.include(point);
                        Log.i("dangerWayPoints", "latLngListTracage");
                        // count the points
                        idx++;
                        // draw a direction arrow at regular intervals, at most 9 of them
                        if (idx % (Math.round(alltracepoints.size() / 10)) == 0 && idx != 0 && arrowCount != 10) {
                            // The divisor is size / 10, and idx always equals idxPoint here. With
                            // 100 points, arrows fall at idx 10, 20, … 90, and arrowCount reaching
                            // 10 stops a tenth. Fewer than 10 points make the divisor zero.
                            drawArrow(alltracepoints.get(idxPoint).getLatitude(), alltracepoints.get(idxPoint).getLongitude(), alltracepoints.get(idxPoint).getOrientation());
                            arrowCount++;
                        }

                        // draw dangerous Trace
                        if (alltracepoints.get(idxPoint).getDangerActive() != null && !alltracepoints.get(idxPoint).getDangerActive().isEmpty()
                                && !alltracepoints.get(idxPoint).getDangerActive().equals("false")) {
                            // extend the current danger line while the dangerous points are consecutive
                            if (lastIdx == 0 || idxPoint - lastIdx <= 1) {
                                // A run is extended while lastIdx is still 0 or the previous
                                // danger point was the one just before. A gap of more than one
                                // index flushes the run as its own polyline.
                                dangerWayPoints.add(point);
                            } else {
                                // add the last line to the danger option
                                PolylineOptions lineOptions = new PolylineOptions();
                                lineOptions.addAll(dangerWayPoints);
                                dangerLineOptions.add(lineOptions);
                                // clear the dangerWayPoints list
                                dangerWayPoints = new ArrayList<>();
                                // after creating the new line and adding it to the dangerLineOption we must add the current point to the dangerWayPoints
                                dangerWayPoints.add(point);
                            }
                            lastIdx = idxPoint;
                            // Danger arrows use the same one-in-ten spacing as the plain arrows,
                            // but only when the sampled point is itself dangerous. They also stop
                            // after 9.
                            if (idx % (Math.round(alltracepoints.size() / 10)) == 0 && idx != 0 && dangerArrowCount != 10) {
                                drawarrowDanger(alltracepoints.get(idxPoint));
                                dangerArrowCount++;
                            }
                        }
                    }
                }

                // close the last danger line
                PolylineOptions lineOptionsBlackColor = new PolylineOptions();
                // The last run is always appended, even when it is empty. The loop below gives it
                // its style.
                lineOptionsBlackColor.addAll(dangerWayPoints)
                        .width(7)
                        .zIndex(3)
                        .color(getActivity().getResources().getColor(R.color.far_from_trace_color));
                dangerLineOptions.add(lineOptionsBlackColor);
                // This pass restyles every danger line, including those built at the gap flush
                // without width or colour. Width 7 is raw pixels, while the trace uses 4 dp.
                if (dangerLineOptions != null && !dangerLineOptions.isEmpty()) {
                    for (PolylineOptions dangerLinePolylineOption : dangerLineOptions) {
                        dangerLinePolylineOption.width(7)
                                .zIndex(3).
                                color(getActivity().getResources().getColor(R.color.far_from_trace_color));
                    }
                }
                blackLineOptions.addAll(latLngListTracage)
                        .width(MpPixelUtil.dpToPx(getActivity(), 4))
                        .zIndex(2)
                        .color(getActivity().getResources().getColor(R.color.sdk_trace_color));
                // poiList is filled here, before step 0 shows it in the list view and step 2 turns
                // it into markers.
                poiList.addAll(MpMapDetailsManager.getInstance(getActivity(), false).getPoisList());
                return Observable.just(0);
            }
        });
    }
    Observable<Integer>getObservablePoi() {
        return Observable.defer(new Callable<ObservableSource<? extends Integer>>() {
            @Override
            public ObservableSource<? extends Integer> call() throws Exception {
                generatePoiMarkers();
                generatePartnerMarkers();
                return Observable.just(2);
            }
        });
    }
    Observable<Integer>getObservableService() {
        return Observable.defer(new Callable<ObservableSource<? extends Integer>>() {
            @Override
            public ObservableSource<? extends Integer> call() throws Exception {
                // track must be set before subscription, since its reference starts the tracking
                // service.
                MpTraceRecorderManager.getInstance().startTrakingService(getActivity(), track.getReference());
                return Observable.just(3);
            }
        });
    }
    private Observer<Integer> getMapObserver() {
        return new Observer<Integer>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }
            @Override
            public void onNext(@NonNull Integer step) {
                Log.i("ObservableSDK", "generate Path ==  onNext====>" + step);
                onNextMapObserver(step);
            }
            // hideProgress is called on both error and completion, so the progress indicator is
            // dismissed either way.
            @Override
            public void onError(@NonNull Throwable e) {
                Log.i("ObservableSDK", "generate Path ==  onError====>" +e.getMessage());
                if (mListener !=null) {
                    mListener.hideProgress();
                }
            }
            @Override
            public void onComplete() {
                Log.i("ObservableSDK", "generate Path Path ==  onComplete====>");
                if (mListener !=null) {
                    mListener.hideProgress();
                }
            }
        };
    }

    /**
     * The step numbers come from the deferred sources: 0 path, 1 variants, 2 POIs, 3 tracking
     * service. Step 1 has no case and is ignored. Step 0 needs poiListView already set.
     */
    private void onNextMapObserver(Integer step) {
        switch (step) {
            case 0:
                if (this.poiList != null) {
                    this.poiListAdapter = new MpPoiListAdapter(getActivity(),this.poiList);
                    this.poiListView.setAdapter(this.poiListAdapter);
                    this.setListViewHeightBasedOnChildren(this.poiListView);
                }
                if (this.mListener !=null) {
                    mListener.onFragmentMapSendTrackInteraction(this.poiList);
                }
                break;
            case 2:
                initMarkers();
                break;
            case 3:
                if (builderToPolyline != null) {

                    // LatLngBounds.Builder.build throws when no point has been included. Bounds
                    // therefore need the path or variant points to have been added to
                    // builderToPolyline first.
                    mapBounds = builderToPolyline.build();


                }
                // Step 3 runs after the tracking service start, so the camera moves only once
                // bounds exist.
                moveToBounds();
                break;
        }
    }
    /***** draw path : Trace and variant in map  *****/
    public void drawArrow(double positionLat, double positionLon, double orientation) {

        Bitmap mDotMarkerBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.arrow_navigation_map);
        Matrix matrix = new Matrix();
        // postRotate turns clockwise by the given degrees, matching the point's orientation.
        matrix.postRotate((float) orientation);
        LatLng pointToDraw = new LatLng(positionLat, positionLon);
        Bitmap map = Bitmap.createScaledBitmap(mDotMarkerBitmap,MpPixelUtil.dpToPx(getActivity(),25),MpPixelUtil.dpToPx(getActivity(),25) , true);

        // Creating the bitmap with a rotation matrix sizes it to the rotated bounding box. At 45°
        // a 25 dp square grows to about 35 dp, and the 0.5/0.5 anchor keeps the arrow centred on
        // the point.
        Bitmap mDotMarkerRotatedBitmap = Bitmap.createBitmap(map, 0, 0, map.getWidth(), map.getHeight(), matrix, true);
        BitmapDrawable icon = new BitmapDrawable(mContext.getResources(), mDotMarkerRotatedBitmap);
        // Flat markers turn with the map, so the arrow keeps its bearing relative to the trace.
        MarkerOptions markerOptions = new MarkerOptions().position(pointToDraw)
                .icon(BitmapDescriptorFactory.fromBitmap(icon.getBitmap()))
                .flat(true)
                .anchor(0.5f, 0.5f).zIndex(4);
        arrowsList.add(markerOptions);
    }
    public void drawarrowDanger(MpGpxPoint tracepoint) {
        Bitmap mDotMarkerBitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.arrow_navigation_map);
        Matrix matrix = new Matrix();
        matrix.postRotate((float) tracepoint.getOrientation());
        LatLng pointToDraw = new LatLng(tracepoint.getLatitude(), tracepoint.getLongitude());
        Bitmap map = Bitmap.createScaledBitmap(mDotMarkerBitmap,MpPixelUtil.dpToPx(getActivity(),25),MpPixelUtil.dpToPx(getActivity(),25) , true);

        Bitmap mDotMarkerRotatedBitmap = Bitmap.createBitmap(map, 0, 0, map.getWidth(), map.getHeight(), matrix, true);
        BitmapDrawable icon = new BitmapDrawable(mContext.getResources(), mDotMarkerRotatedBitmap);
        MarkerOptions markerOptions = new MarkerOptions().position(pointToDraw)
                .icon(BitmapDescriptorFactory.fromBitmap(icon.getBitmap()))
                .flat(true)
                .anchor(0.5f, 0.5f).zIndex(4);
        arrowsDangerList.add(markerOptions);
    }

    /**
     * // generate a list of PoiMarker
     */
    private void generatePoiMarkers() {
        // generatePoiMarkers reads startPoint and lastPoint, which only the path source sets. That
        // source has to run before this one. allMarkers is reset, but lastMarkers is not, so each
        // call adds one more end marker.
        this.allMarkers.clear();
        int idx = -1;
        // create a starting marker
        startMarker = new MarkerOptions().position(startPoint)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.depart1))
                .anchor(0.3f, 0.9f)
                .draggable(false)
                .flat(false)
                .zIndex(7);
        // create a last marker
        MarkerOptions markerEndPoint = new MarkerOptions().position(lastPoint)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.arrive1))
                .anchor(0.3f, 0.9f)
                .draggable(false)
                .flat(false)
                .zIndex(7);
        lastMarkers.add(markerEndPoint);

        // fill the waylist
        Log.i("ObservableSDK" , "alltracepoints" + this.poiList.size());
        for (MpPoiList poi : this.poiList) {
            idx++;
            Log.e(TAG,"generatePoiMarkers : " + idx + "/" + poi.toString());
            // create a marker for the poi and add them to the list
            MpCustomMarker theMarker = new MpCustomMarker();
            theMarker.setMtitle(poi.getTitle());
            theMarker.setPoiId(poi.getIdPoi());
            MarkerOptions wpMarker = new MarkerOptions().position(new LatLng(poi.getLatitude(), poi.getLongitude()));
            // A type without a case keeps the default marker icon. Types 1, 4, 6 and 7 are flagged
            // as direction markers.
            switch (poi.getTypePoi()) {
                case 8:
                    wpMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_360_transparent));
                    break;
                case 1:
                    theMarker.setIsDirectionMarker(true);
                    wpMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.direction_rond));
                    break;
                case 0:
                    wpMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_nature_transparent));
                    break;
                case 3:
                    wpMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_patrimoine_transparent));
                    break;
                case 4:
                    wpMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_info2));
                    theMarker.setIsDirectionMarker(true);
                    break;
                case 2:
                    wpMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_vue_trasparent));
                    break;
                case 7:
                    wpMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.junction_icon));
                    theMarker.setIsDirectionMarker(true);
                    break;
                case 6:
                    wpMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.direction_variant));
                    theMarker.setIsDirectionMarker(true);
                    break;
                case 5:
                    wpMarker.icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_divers_transparent));
                    break;
            }

            theMarker.setMarkerOptions(wpMarker);
            // adding the marker to the list
            this.allMarkers.add(theMarker);
        }
    }
    /**
     * // generate a list of partner markers
     */
    private void generatePartnerMarkers() {
        this.allMarkersPartner.clear();
        for (MpPartners partner : this.track.getPartnersList()) {
            // Only cell type 2 with both coordinates non-zero is placed. A zero latitude or
            // longitude is treated as having no location.
            if (partner.getCellType() == 2 && partner.getLongitude() != 0 && partner.getLatitude() != 0) {
                Log.e(TAG, partner.toString());
                // create a marker for the partner and add them to the list
                MarkerOptions pkPoint = new MarkerOptions().position(new LatLng(partner.getLatitude(), partner.getLongitude()));
                MpCustomMarker theMarker = new MpCustomMarker();
                theMarker.setMarkerOptions(pkPoint);
                theMarker.setPoiId(partner.getId());
                theMarker.setMtitle(partner.getName());

                if (partner.getPicturePinnedFromId() != null && !partner.getPicturePinnedFromId().equalsIgnoreCase("")) {

                    if (loadBitmap(partner.getPicturePinnedFromId()) != null) {
                        // The picture is scaled to 38 × 47 dp without filtering. Without a
                        // picture, or if loading returns null, the default partner pin is used.
                        Bitmap map = Bitmap.createScaledBitmap(loadBitmap(partner.getPicturePinnedFromId()), MpPixelUtil.dpToPx(getActivity(), 38), MpPixelUtil.dpToPx(getActivity(), 47), false);
                        theMarker.getMarkerOptions().zIndex(7).icon(BitmapDescriptorFactory.fromBitmap(map));
                    } else {
                        theMarker.getMarkerOptions().zIndex(7).icon(BitmapDescriptorFactory.fromResource(R.drawable.default_pin_partner));
                    }

                } else {
                    theMarker.getMarkerOptions().zIndex(7).icon(BitmapDescriptorFactory.fromResource(R.drawable.default_pin_partner));
                }
                theMarker.setPartenerMarker(true);
                theMarker.setPartner(partner);
                this.allMarkersPartner.add(theMarker);

            }
        }
    }

}
