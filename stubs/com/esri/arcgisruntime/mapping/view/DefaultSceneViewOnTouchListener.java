// Stands in for DefaultSceneViewOnTouchListener of ArcGIS Runtime: turns touches on a SceneView
// into gestures. By default a drag pans the camera, two turning fingers turn it and a tap does
// nothing; subclasses override these.
package com.esri.arcgisruntime.mapping.view;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class DefaultSceneViewOnTouchListener implements View.OnTouchListener {

    private final SceneView sceneView;
    private final GestureDetector gestures;
    private double lastAngle = Double.NaN;

    public DefaultSceneViewOnTouchListener(SceneView sceneView) {
        this.sceneView = sceneView;
        gestures = new GestureDetector(sceneView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return DefaultSceneViewOnTouchListener.this.onSingleTapConfirmed(e);
            }

            @Override
            public boolean onScroll(MotionEvent from, MotionEvent to, float distanceX, float distanceY) {
                return DefaultSceneViewOnTouchListener.this.onScroll(from, to, distanceX, distanceY);
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (event.getPointerCount() == 2 && event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            double angle = Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
            if (!Double.isNaN(lastAngle)) {
                onTwoPointerRotate(event, angle - lastAngle);
            }
            lastAngle = angle;
            return true;
        }
        if (event.getPointerCount() != 2) {
            lastAngle = Double.NaN;
        }
        return gestures.onTouchEvent(event);
    }

    public boolean onSingleTapConfirmed(MotionEvent event) {
        return false;
    }

    public boolean onScroll(MotionEvent from, MotionEvent to, float distanceX, float distanceY) {
        sceneView.panBy(distanceX, distanceY);
        return true;
    }

    public boolean onTwoPointerRotate(MotionEvent event, double rotationAngle) {
        sceneView.rotateBy(rotationAngle);
        return true;
    }
}
