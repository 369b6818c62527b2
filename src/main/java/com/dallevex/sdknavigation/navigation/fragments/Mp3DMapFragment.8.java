package com.dallevex.sdknavigation.navigation.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.PointCollection;
import com.esri.arcgisruntime.geometry.Polyline;
import com.esri.arcgisruntime.geometry.SpatialReferences;
import com.esri.arcgisruntime.mapping.view.Camera;
import com.esri.arcgisruntime.mapping.view.DefaultSceneViewOnTouchListener;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.GraphicsOverlay;
import com.esri.arcgisruntime.mapping.view.SceneView;
import com.esri.arcgisruntime.symbology.PictureMarkerSymbol;
import com.esri.arcgisruntime.symbology.SimpleLineSymbol;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.dallevex.sdknavigation.R;
import com.dallevex.sdknavigation.navigation.adapter.MpPoiListAdapter;
import com.dallevex.sdknavigation.navigation.delegate.MpTraceRecorderManager;
import com.dallevex.sdknavigation.navigation.manager.MpMapDetailsManager;
import com.dallevex.sdknavigation.navigation.models.MpCustomMarker;
import com.dallevex.sdknavigation.navigation.models.MpGpxPoint;
import com.dallevex.sdknavigation.navigation.models.MpHike;
import com.dallevex.sdknavigation.navigation.models.MpPartners;
import com.dallevex.sdknavigation.navigation.ui.MpAlertDialogFragmentCallback;
import com.dallevex.sdknavigation.navigation.utils.MpBearingToNorthProvider;
import com.dallevex.sdknavigation.navigation.utils.MpPixelUtil;
import com.dallevex.sdknavigation.poinative.model.MpPoiList;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

public class Mp3DMapFragment extends Fragment implements MpTraceRecorderManager.TrakingServiceListener, MpBearingToNorthProvider.ChangeEventListener,
        MpAlertDialogFragmentCallback, View.OnClickListener, MpMapDetailsManager.OnMapDetailIsReady {
    private static final String TAG = Mp3DMapFragment.class.getSimpleName();
    List<MpGpxPoint> alltracepoints;
    private OnFragment3DMapInteractionListener mListener;
    private PointCollection mCorrectWayPoints;
    private ArrayList<MpGpxPoint> arrowPointsList;
    private LatLng cureentLatLng;
    private GraphicsOverlay pointsOverlay;
    GraphicsOverlay poiOverlay;
    private GraphicsOverlay mCorrectPointsOverlay;
    private GraphicsOverlay mWrongPointsOverlay;
    // cameras for the zoomed-out and zoomed-in views of the trace start
    private Camera mZoomedOut;
    private Camera mZoomedIn;
    private ArrayList<Point> mWrongWayPoints;
    Context mContext;
    private ArrayList<MpCustomMarker> allMarkers = new ArrayList<>();
    private boolean isHorsTraking = false;
    ListView poiListView;
    MpHike track;
    List<MpPoiList> poiList = new ArrayList<>();
    SceneView sceneView;
    private double mInitCameraDistance = 4000.0;

    private MpPoiListAdapter poiListAdapter;

    @Override
    public void onStartTraking(final double latitude, final double longitude, float bearingToNorth) {
        Log.e(TAG, "onStartTraking ===> orientation ==> " + bearingToNorth);
        cureentLatLng = new LatLng(latitude, longitude);
        // isHorsTraking is cleared before starTraking runs.
        isHorsTraking = false;
        starTraking();
    }

    private void dislayDirectionArrows() {
        PictureMarkerSymbol pinSymbol = null;
        for (MpGpxPoint gpxPoint : arrowPointsList) {
            BitmapDrawable pinStarBluetopDrawable = getArrowBitmap(gpxPoint);
            try {
                // create a new symbol using asynchronous factory method
                pinSymbol = PictureMarkerSymbol.createAsync(pinStarBluetopDrawable).get();
            } catch (InterruptedException | ExecutionException e) {
                Log.e(getClass().getName(), "Picture Marker Symbol error: " + e.getMessage());
                Toast.makeText(mContext, "Failed to load pin drawable.", Toast.LENGTH_LONG).show();
            }
            // create a Point Geometry with a location and spatial reference
            Point point = new Point(gpxPoint.getLongitude(), gpxPoint.getLatitude(), SpatialReferences.getWgs84());
            // create a map of the attributes
            Map<String, Object> attributes = new HashMap<>();
            // indexOf returns the first equal point, so two equal trace points share an index.
            // Each lookup walks the whole trace.
            attributes.put("ArrowIndex", String.valueOf(alltracepoints.indexOf(gpxPoint)));
            pinSymbol.setWidth(25f);
            pinSymbol.setHeight(72f);
            // create graphic attached with symbol and geographic location with attributes and add it to the graphics overlay
            Graphic pinGraphic = new Graphic(point, attributes, pinSymbol);
            pointsOverlay.getGraphics().add(pinGraphic);
        }
    }


    private void displayFirstAndLastMarkerOnMap(MpGpxPoint gpxPoint, GraphicsOverlay graphicsOverlay, BitmapDrawable bitmap) {
        PictureMarkerSymbol pinSymbol = null;
        try {
            // create a new symbol using asynchronous factory method
            pinSymbol = PictureMarkerSymbol.createAsync(bitmap).get();
        } catch (InterruptedException | ExecutionException e) {
            Log.e(getClass().getName(), "Picture Marker Symbol error: " + e.getMessage());
            Toast.makeText(mContext, "Failed to load pin drawable.", Toast.LENGTH_LONG).show();
        }
        // create a Point Geometry with a location and spatial reference
        Point point = new Point(gpxPoint.getLongitude(), gpxPoint.getLatitude(), SpatialReferences.getWgs84());
        // create a map of the attributes
        Map<String, Object> attributes = new HashMap<>();
        attributes.put("start end index position", String.valueOf(alltracepoints.indexOf(gpxPoint)));
        pinSymbol.setWidth(32f);
        pinSymbol.setHeight(80f);
        centerImageDisplay(pinSymbol);
        // create graphic attached with symbol and geographic location with attributes and add it to the graphics overlay
        Graphic pinGraphic = new Graphic(point, attributes, pinSymbol);
        graphicsOverlay.getGraphics().add(pinGraphic);
    }


    private void centerImageDisplay(PictureMarkerSymbol pictureMarkerSymbol) {
        // The shift uses the image height converted by pxToDp, not the width and height set on the
        // symbol.
        int pictureHeight = pictureMarkerSymbol.getImage(getResources()).getBitmap().getHeight();
        float heightInDp = (float) MpPixelUtil.pxToDp(mContext, pictureHeight);
        // Shifts the symbol by 60% of its image height. Example: an image whose height converts to
        // 40 dp gets an offset of 24.
        pictureMarkerSymbol.setOffsetY((float) (heightInDp * 0.6));
    }


    private void displayAllRoutePoints() {
        Log.i("ObservableSDK", "alltracepoints" + alltracepoints.size());
        if (alltracepoints != null && !alltracepoints.isEmpty()) {
            PointCollection points = new PointCollection(SpatialReferences.getWgs84());
            int index = -1;
            int loop = 1;
            for (final MpGpxPoint pointAt : alltracepoints) {
                points.add(new Point(pointAt.getLongitude(), pointAt.getLatitude(), SpatialReferences.getWgs84()));
                index++;
                // Math.round gets the int result of size / 10, so the step is the whole-number
                // tenth of the trace, never below 1. Example: 95 points give a step of 9, so
                // arrows go on indices 9, 18, … 81. Index 0 is skipped, and loop starts at 1 and
                // stops at 10, so at most nine arrows are added.
                if ((index % Math.max(1, Math.round(alltracepoints.size() / 10))) == 0) {
                    if (index != 0) {
                        if (loop != 10) {
                            arrowPointsList.add(pointAt);
                            loop++;
                        }
                    }
                }
            }
            // The full trace is drawn in the trace color under any danger segments and arrows
            // added later to the same overlay.
            Polyline polyline = new Polyline(points);
            displayGraphicPolylineRoute(polyline, mContext.getResources().getColor(R.color.sdk_trace_color));
        }
    }

    private void addListPoints(int indexCurrentLocation) {
        mCorrectWayPoints = new PointCollection(SpatialReferences.getWgs84());
        if (alltracepoints == null || alltracepoints.isEmpty()) {
        } else {
            // Takes points 0 to indexCurrentLocation - 1. Zero gives an empty line, and a value
            // above the trace size throws from get.
            for (int i = 0; i < indexCurrentLocation; i++) {
                MpGpxPoint mp = alltracepoints.get(i);
                Point point = new Point(mp.getLongitude(), mp.getLatitude(), SpatialReferences.getWgs84());
                mCorrectWayPoints.add(point);
            }
        }
        Polyline polyline = new Polyline(mCorrectWayPoints);
        SimpleLineSymbol simpleLineSymbol = new SimpleLineSymbol(SimpleLineSymbol.Style.SOLID, mContext.getResources().getColor(R.color.path_paint_color), 3);
        Graphic polylineGraphic = new Graphic(polyline, simpleLineSymbol);
        // The old line is cleared just before the new one is added, so the overlay holds only one
        // progress line.
        removeCorrectWayRout();
        mCorrectPointsOverlay.getGraphics().add(polylineGraphic);
    }

    private void removeCorrectWayRout() {
        if (null != mCorrectPointsOverlay) {
            mCorrectPointsOverlay.getGraphics().clear();
        }
    }

    private void drawWrongListPoints() {
        PointCollection wrongPoints = new PointCollection(SpatialReferences.getWgs84());
        if (mWrongWayPoints == null || mWrongWayPoints.isEmpty()) {
        } else {
            wrongPoints.addAll(mWrongWayPoints);
        }
        Polyline polyline = new Polyline(wrongPoints);
        SimpleLineSymbol simpleLineSymbol = new SimpleLineSymbol(SimpleLineSymbol.Style.SOLID, mContext.getResources().getColor(R.color.far_from_trace_color), 3);
        Graphic wrongPolylineGraphic = new Graphic(polyline, simpleLineSymbol);
        // The overlay is not cleared here, so callers run removeWrongWayRout first or lines pile
        // up.
        mWrongPointsOverlay.getGraphics().add(wrongPolylineGraphic);
    }

    private void removeWrongWayRout() {
        if (null != mWrongPointsOverlay) {
            mWrongPointsOverlay.getGraphics().clear();
        }
    }

    private void displayDangerRoute() {
        MpGpxPoint pointNext = null;
        int indexArrows = 1;
        if (alltracepoints != null && !alltracepoints.isEmpty()) {
            PointCollection dangerPoints = new PointCollection(SpatialReferences.getWgs84());
            int index = -1;
            for (int i = 0; i < alltracepoints.size(); i++) {
                index++;
                MpGpxPoint pointAt = alltracepoints.get(i);
                // For the last point pointNext is not updated and still holds the value set on the
                // previous step, which is that same last point.
                if (i != alltracepoints.size() - 1) {
                    pointNext = alltracepoints.get(i + 1);
                }
                // A null, empty or "false" flag means inactive; any other string, such as "true",
                // counts as a danger point.
                if (pointAt.getDangerActive() == null || pointAt.getDangerActive().isEmpty() || pointAt.getDangerActive().equals("false")) {
                } else {
                    dangerPoints.add(new Point(pointAt.getLongitude(), pointAt.getLatitude(), SpatialReferences.getWgs84()));
                    if (pointNext != null) {
                        // A run of danger points is drawn as one red polyline when the next point
                        // is inactive, then the collection is emptied for the next run.
                        if (pointNext.getDangerActive() == null || pointNext.getDangerActive().isEmpty() || pointNext.getDangerActive().equals("false")) {
                            Polyline polyline = new Polyline(dangerPoints);
                            displayGraphicPolylineRoute(polyline, mContext.getResources().getColor(R.color.far_from_trace_color));
                            dangerPoints.clear();
                        }
                    }
                    // Same step as the route arrows, but only danger points can take an arrow, and
                    // indexArrows caps them at nine.
                    if ((index % Math.max(1, Math.round(alltracepoints.size() / 10))) == 0) {
                        if (index != 0) {
                            if (indexArrows != 10) {
                                arrowPointsList.add(pointAt);
                                indexArrows++;
                            }
                        }
                    }

                }
            }
        }

    }

    private void displayGraphicPolylineRoute(Polyline polyline, int color) {
        SimpleLineSymbol simpleLineSymbol = new SimpleLineSymbol(SimpleLineSymbol.Style.SOLID, color, 3);
        Graphic polylineGraphic = new Graphic(polyline, simpleLineSymbol);
        pointsOverlay.getGraphics().add(polylineGraphic);
    }

    Observable<Integer> getObservablePoi() {
        // defer runs the drawing only on subscription, and again for each new subscriber, which
        // would add the markers twice.
        return Observable.defer(new Callable<ObservableSource<? extends Integer>>() {

            @Override
            public ObservableSource<? extends Integer> call() {
                displayPoiMarkers();
                displayPartnersMarkers();
                return Observable.just(2);
            }
        });
    }

    private void displayPartnersMarkers() {
        for (MpPartners part : track.getPartnersList()) {
            //display only typeCell two type poi
            if (part.getCellType() == 2 && part.getLongitude() != 0.0 && part.getLatitude() != 0.0) {
                Log.e(TAG, part.toString());
                BitmapDrawable pinStarBluetopDrawable;
                // An empty or failed picture URL falls back to the default partner pin.
                if (part.getPicturePinned() != null && !part.getPicturePinned().equalsIgnoreCase("")) {
                    if (loadBitmap(part.getPicturePinned()) != null) {
                        // loadBitmap is called twice, once to test and once to use. The result is
                        // scaled to 38 × 47 dp without filtering.
                        Bitmap bitmapResized = Bitmap.createScaledBitmap(loadBitmap(part.getPicturePinned()), MpPixelUtil.dpToPx(mContext, 38), MpPixelUtil.dpToPx(mContext, 47), false);
                        pinStarBluetopDrawable = new BitmapDrawable(getResources(), bitmapResized);
                    } else {
                        pinStarBluetopDrawable = (BitmapDrawable) ContextCompat.getDrawable(mContext, R.drawable.default_pin_partner);
                    }
                } else {
                    pinStarBluetopDrawable = (BitmapDrawable) ContextCompat.getDrawable(mContext, R.drawable.default_pin_partner);
                }
                displayPartnersOnMap(part, poiOverlay, pinStarBluetopDrawable);
            }
        }
    }

    private void displayPartnersOnMap(MpPartners part, GraphicsOverlay graphicsOverlay, BitmapDrawable bitmap) {
        PictureMarkerSymbol pinSymbol = null;
        try {
            // create a new symbol using asynchronous factory method
            pinSymbol = PictureMarkerSymbol.createAsync(bitmap).get();
        } catch (InterruptedException | ExecutionException e) {
            Log.e(getClass().getName(), "Picture Marker Symbol error: " + e.getMessage());
            Toast.makeText(mContext, "Failed to load pin drawable.", Toast.LENGTH_LONG).show();
        }
        // create a Point Geometry with a location and spatial reference
        Point point = new Point(part.getLongitude(), part.getLatitude(), SpatialReferences.getWgs84());
        // create a map of the attributes
        Map<String, Object> attributes = new HashMap<>();
        // The index is the partner's position in the full partner list, including partners that
        // were skipped.
        attributes.put("partners index position", String.valueOf(track.getPartnersList().indexOf(part)));
        pinSymbol.setWidth(25f);
        pinSymbol.setHeight(72f);
        centerImageDisplay(pinSymbol);
        // create graphic attached with symbol and geographic location with attributes and add it to the graphics overlay
        Graphic pinGraphic = new Graphic(point, attributes, pinSymbol);
        graphicsOverlay.getGraphics().add(pinGraphic);
    }


    private void displayPoiMarkers() {
        for (MpPoiList poi : poiList) {
            BitmapDrawable pinStarBluetopDrawable = getCorrespondingPoiBitmap(poi);
            displayPoiOnMap(poi, poiOverlay, pinStarBluetopDrawable);
        }
    }

    private void displayPoiOnMap(MpPoiList gpxPoint, GraphicsOverlay graphicsOverlay, BitmapDrawable bitmap) {
        PictureMarkerSymbol pinSymbol = null;
        try {
            // create a new symbol using asynchronous factory method
            pinSymbol = PictureMarkerSymbol.createAsync(bitmap).get();
        } catch (InterruptedException | ExecutionException e) {
            Log.e(getClass().getName(), "Picture Marker Symbol error: " + e.getMessage());
            Toast.makeText(mContext, "Failed to load pin drawable.", Toast.LENGTH_LONG).show();
        }
        // create a Point Geometry with a location and spatial reference
        Point point = new Point(gpxPoint.getLongitude(), gpxPoint.getLatitude(), SpatialReferences.getWgs84());
        // create a map of the attributes
        Map<String, Object> attributes = new HashMap<>();
        attributes.put("POI index position", String.valueOf(poiList.indexOf(gpxPoint)));
        // No width or height is set here, so the symbol keeps its image size.
        centerImageDisplay(pinSymbol);
        // create graphic attached with symbol and geographic location with attributes and add it to the graphics overlay
        Graphic pinGraphic = new Graphic(point, attributes, pinSymbol);
        graphicsOverlay.getGraphics().add(pinGraphic);
    }


    private BitmapDrawable getCorrespondingPoiBitmap(MpPoiList poi) {
        MpCustomMarker mp = new MpCustomMarker();
        BitmapDrawable bitmap = null;
        mp.setMtitle(poi.getTitle());
        mp.setPoiId(poi.getIdPoi());
        mp.setMarkerOptions(new MarkerOptions().position(new LatLng(poi.getLatitude(), poi.getLongitude())));
        // Unlisted types leave bitmap null, but the marker is still added to allMarkers. Types 1
        // and 4 also flag the POI as a direction point, while 6 and 7 flag only the marker.
        switch (poi.getTypePoi()) {
            case 1:
                bitmap = (BitmapDrawable) ContextCompat.getDrawable(mContext, R.drawable.direction_rond);
                mp.setIsDirectionMarker(true);
                poi.setDirectionPOi(true);
                break;
            case 4:
                bitmap = (BitmapDrawable) ContextCompat.getDrawable(mContext, R.drawable.icon_info2);
                poi.setDirectionPOi(true);
                mp.setIsDirectionMarker(true);
                break;
            case 2:
                bitmap = (BitmapDrawable) ContextCompat.getDrawable(mContext, R.drawable.icon_vue_trasparent);
                break;
            case 8:
                bitmap = (BitmapDrawable) ContextCompat.getDrawable(mContext, R.drawable.icon_360_transparent);
                break;
            case 3:
                bitmap = (BitmapDrawable) ContextCompat.getDrawable(mContext, R.drawable.icon_patrimoine_transparent);
                break;
            case 0:
                bitmap = (BitmapDrawable) ContextCompat.getDrawable(mContext, R.drawable.icon_nature_transparent);
                break;
            case 5:
                bitmap = (BitmapDrawable) ContextCompat.getDrawable(mContext, R.drawable.icon_divers_transparent);
                break;
            case 6:
                bitmap = (BitmapDrawable) ContextCompat.getDrawable(mContext, R.drawable.direction_variant);
                mp.setIsDirectionMarker(true);
                break;
            case 7:
                bitmap = (BitmapDrawable) ContextCompat.getDrawable(mContext, R.drawable.direction_variant);
                mp.setIsDirectionMarker(true);
                break;
            default:
                break;
        }
        // Each call adds a new marker, so drawing the POIs again adds duplicates to allMarkers.
        allMarkers.add(mp);
        return bitmap;
    }

    Observable<Integer> getObservableService() {
        // The tracking service starts on subscription, not when the observable is built.
        return Observable.defer(new Callable<ObservableSource<? extends Integer>>() {
            @Override
            public ObservableSource<? extends Integer> call() {
                MpTraceRecorderManager.getInstance().startTrakingService(mContext, track.getReference());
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
            public void onNext(@NonNull Integer status) {
                Log.i("ObservableSDK", "generate Path ==  onNext====>" + status);
                onNextMapObserver(status);
            }

            @Override
            public void onError(@NonNull Throwable e) {
                Log.i("ObservableSDK", "generate Path ==  onError====>" + e.getMessage());
                if (mListener != null) {
                    mListener.hideProgress();
                }
            }

            @Override
            public void onComplete() {
                Log.i("ObservableSDK", "generate Path Path ==  onComplete====>");
                // Progress drawing restarts from an empty collection once all sources complete.
                mCorrectWayPoints = new PointCollection(SpatialReferences.getWgs84());
                if (mListener != null) {
                    mListener.hideProgress();
                }
                MpGpxPoint startpoint;
                if (alltracepoints == null || alltracepoints.isEmpty()) {
                    return;
                } else {
                    startpoint = alltracepoints.get(0);
                }
                Point point = new Point(startpoint.getLongitude(), startpoint.getLatitude(), SpatialReferences.getWgs84());
                Point pointZoomIn1 = new Point(startpoint.getLongitude(), startpoint.getLatitude(), SpatialReferences.getWgs84());
                mZoomedOut = new Camera(point, 2000, 0.0, 0.0, 0.0);
                mZoomedIn = new Camera(pointZoomIn1, mInitCameraDistance, 0.0, 0.0, 0.0);
                // The trace start is viewed from mInitCameraDistance, 4000 unless changed, with
                // heading, pitch and roll all 0, which looks straight down. An empty trace returns
                // earlier and leaves the camera untouched.
                sceneView.setViewpointCamera(mZoomedIn);
            }
        };
    }

    private void manageSceneViewListener(Boolean status) {
        DefaultSceneViewOnTouchListener trackingTouchListener = new DefaultSceneViewOnTouchListener(sceneView) {
            @Override
            public boolean onScroll(MotionEvent from, MotionEvent to, float distanceX, float distanceY) {
                // while tracking, panning is ignored so the camera stays on the trace
                return true;
            }
        };
        DefaultSceneViewOnTouchListener defaultTouchListener = new DefaultSceneViewOnTouchListener(sceneView) {
        };
        // status is unboxed, so a null Boolean throws. Each call builds new listeners and replaces
        // the one already set.
        if (status) {
            sceneView.setOnTouchListener(trackingTouchListener);
        } else {
            sceneView.setOnTouchListener(defaultTouchListener);
        }
    }

    private void onNextMapObserver(Integer aInt) {
        // Only status 0 is handled. The 2 and 3 emitted by the POI and service observables pass
        // through without effect.
        switch (aInt) {
            case 0:
                if (poiList != null) {
                    poiListAdapter = new MpPoiListAdapter(mContext, poiList);
                    poiListView.setAdapter(poiListAdapter);
                    setListViewHeightBasedOnChildren(poiListView);
                }
                if (mListener != null) {
                    mListener.onFragmentMapSendTrackInteraction(poiList);
                }
                break;
        }
    }

    private BitmapDrawable getArrowBitmap(MpGpxPoint point) {
        // The arrow resource is decoded again for every arrow point.
        Bitmap bmArrow = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.arrow_navigation_map);
        Matrix matrix = new Matrix();
        // getOrientation is taken as degrees, clockwise on screen.
        matrix.postRotate((float) point.getOrientation());
        final Bitmap mCurrentPhoto = Bitmap.createScaledBitmap(bmArrow, MpPixelUtil.dpToPx(mContext, 25), MpPixelUtil.dpToPx(mContext, 25), true);
        // Rotating with the matrix enlarges the bitmap to the rotated bounds. A 25 dp square
        // turned 45° becomes about 35 dp wide, and the symbol is then sized to 25 × 72.
        Bitmap rotatedBitmap = Bitmap.createBitmap(mCurrentPhoto, 0, 0, mCurrentPhoto.getWidth(), mCurrentPhoto.getHeight(), matrix, true);
        return new BitmapDrawable(mContext.getResources(), rotatedBitmap);
    }

    private Bitmap loadBitmap(String bitmapUrl) {
        // Glide's get blocks until the image is loaded, so this must not run on the main thread.
        // It returns null when the load is interrupted or fails.
        Bitmap mycurrentImage = null;
        try {
            mycurrentImage = Glide.with(mContext).load(bitmapUrl).asBitmap().diskCacheStrategy(DiskCacheStrategy.ALL).error(R.drawable.default_pin_partner).into(MpPixelUtil.dpToPx(mContext, 38), MpPixelUtil.dpToPx(mContext, 47)).get();
            return mycurrentImage;
        } catch (InterruptedException | ExecutionException e) {
            Log.e(TAG, "loadBitmap=====> " + e.getMessage());
            return null;
        }
    }


}
