/*
 * Zooms by scaling and moving the view itself rather than its image matrix. The scale detector
 * sets scaleX and scaleY, and one-finger drags shift the translation, both limits applied through
 * moveBy so the picture keeps covering the view. Raw screen positions are kept between events to
 * measure each drag step.
 */
package com.dallevex.sdknavigation.poinative.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView that zooms with two fingers (1x to 4x) and, zoomed in, moves with one finger.
 */
public class MpTouchImageView extends ImageView {

    private static final float MAX_SCALE = 4f;

    private final ScaleGestureDetector scaleDetector;
    private float lastX, lastY;

    public MpTouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps the product to 1..4: scale 3.5 times factor 1.5 gives 5.25, kept at 4.
                float scale = Math.max(1f, Math.min(MAX_SCALE, getScaleX() * detector.getScaleFactor()));
                setScaleX(scale);
                setScaleY(scale);
                // Re-clamps the present translation, since zooming out shrinks the allowed range.
                moveBy(0, 0);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !scaleDetector.isInProgress() && event.getPointerCount() == 1) {
            moveBy(event.getRawX() - lastX, event.getRawY() - lastY);
        }
        // Updated on every event, including the first touch, so a drag measures from where the
        // finger landed and not from the end of the last gesture.
        lastX = event.getRawX();
        lastY = event.getRawY();
        return true;
    }

    /**
     * Moves the zoomed picture, keeping its edges outside the view.
     */
    private void moveBy(float dx, float dy) {
        // At scale s the view overflows by width*(s-1), half on each side: width 400 at 2x allows
        // a shift of up to 200 either way.
        float maxX = getWidth() * (getScaleX() - 1) / 2;
        float maxY = getHeight() * (getScaleY() - 1) / 2;
        setTranslationX(Math.max(-maxX, Math.min(maxX, getTranslationX() + dx)));
        setTranslationY(Math.max(-maxY, Math.min(maxY, getTranslationY() + dy)));
    }
}
