// Stands in for DefaultSceneViewOnTouchListener of ArcGIS Runtime: turns taps on a SceneView into
// onSingleTapConfirmed, which does nothing unless a subclass overrides it. The flat scene is not
// panned or turned by gestures, so onScroll and onTwoPointerRotate are only there to override.
package com.esri.arcgisruntime.mapping.view;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class DefaultSceneViewOnTouchListener implements View.OnTouchListener {

    private final GestureDetector gestures;

    public DefaultSceneViewOnTouchListener(SceneView sceneView) {
        gestures = new GestureDetector(sceneView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return DefaultSceneViewOnTouchListener.this.onSingleTapConfirmed(e);
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return gestures.onTouchEvent(event);
    }

    public boolean onSingleTapConfirmed(MotionEvent event) {
        return false;
    }

    public boolean onScroll(MotionEvent from, MotionEvent to, float distanceX, float distanceY) {
        return false;
    }

    public boolean onTwoPointerRotate(MotionEvent event, double rotationAngle) {
        return false;
    }
}
