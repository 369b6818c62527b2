/*
 * Handles touches on the 3D scene like the default listener, except that two-finger rotation is
 * swallowed, so the view keeps its heading. A confirmed single tap clears the POI overlay's
 * selection and starts an asynchronous identify for at most one graphic near the tap. When the
 * identify finishes, Mp3DRotateLockedResultRunnable calls handleIdentifyResult. That handler takes
 * the graphic's first attribute key as the feature type and its value as an index into a fragment
 * list, then opens POI details, the GPS navigation dialog or partner details.
 */
package com.dallevex.sdknavigation.navigation.fragments;

import android.graphics.Point;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.Toast;

import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.mapping.view.DefaultSceneViewOnTouchListener;
import com.esri.arcgisruntime.mapping.view.Graphic;
import com.esri.arcgisruntime.mapping.view.IdentifyGraphicsOverlayResult;
import com.esri.arcgisruntime.mapping.view.SceneView;

import java.util.List;
import java.util.concurrent.ExecutionException;

class Mp3DRotateLockedTouchListener extends DefaultSceneViewOnTouchListener {

    /**
     * Gives both handlers access to the overlay, scene view, context, POI list, trace points and
     * track.
     */
    final Mp3DMapFragment mapFragment;

    Mp3DRotateLockedTouchListener(Mp3DMapFragment mapFragment, SceneView sceneView) {
        super(sceneView);
        this.mapFragment = mapFragment;
    }

    // Consumes the gesture so the scene cannot be rotated with two fingers
    @Override
    public boolean onTwoPointerRotate(MotionEvent event, double rotationAngle) {
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        mapFragment.poiOverlay.clearSelection();
        Point Screenpoint = new Point(Math.round(e.getX()),
                Math.round(e.getY()));
        // The tap tolerance passed to the identify call. With a maximum result count of 1, only
        // the first graphic found is considered.
        double tolerance = 5;
        //find graphics nearest to the tap
        final ListenableFuture<IdentifyGraphicsOverlayResult> identifyResults = mapFragment.sceneView.identifyGraphicsOverlayAsync(mapFragment.poiOverlay, Screenpoint, tolerance, false, 1);
        // Returns before the identify completes; the result is processed later by the done
        // listener.
        identifyResults.addDoneListener(Mp3DRotateLockedResultRunnable.create(this, identifyResults));

        return true;
    }

    static void handleIdentifyResult(Mp3DRotateLockedTouchListener listener, final ListenableFuture identifyResults)  {
        try {
            IdentifyGraphicsOverlayResult identifyGraphicsOverlayResult = (IdentifyGraphicsOverlayResult) identifyResults.get();
            List<Graphic> graphics = identifyGraphicsOverlayResult.getGraphics();
            if (!graphics.isEmpty()) {
                // The key is taken from the first position of the attribute key set. A graphic
                // with several attributes would make this depend on the map's iteration order.
                String keyName = (String) graphics.get(0).getAttributes().keySet().toArray()[0];
                // The attribute value must be a decimal string. For example, "start end index
                // position" with value "0" opens navigation to alltracepoints.get(0).
                int selectedFeature = Integer.valueOf((String) graphics.get(0).getAttributes().get(keyName));
                switch (keyName){
                    case "POI index position":
                        listener.mapFragment.showPoiDetails(listener.mapFragment.poiList.get(selectedFeature).getIdPoi(), false, listener.mapFragment.poiList.get(selectedFeature).isDirectionPOi());
                        break;
                    case "start end index position":
                        listener.mapFragment.showGpsNavigationDialog((listener.mapFragment.alltracepoints.get(selectedFeature)).getLatitude(), (listener.mapFragment.alltracepoints.get(selectedFeature)).getLongitude());
                        break;
                    // Location graphics are matched but do nothing. Keys not listed are also
                    // ignored.
                    case "Location index position":
                        break;
                    case "partners index position":
                        listener.mapFragment.showPartenerDetail(listener.mapFragment.track.getPartnersList().get(selectedFeature));
                        break;
                }
            }
        } catch (InterruptedException | ExecutionException ex) {
            // An interrupted or failed identify is logged and shown as a long toast in the
            // fragment's context.
            String identifyingLayersError = "Error while identifying layer result: " + ex.getMessage();
            Log.e(Mp3DMapFragment.class.getSimpleName(), identifyingLayersError);
            Toast.makeText(listener.mapFragment.mContext, identifyingLayersError, Toast.LENGTH_LONG).show();

        }
    }
}
