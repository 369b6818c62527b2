// Stands in for MapScaleView (com.github.pengrad:mapscaleview): a scale bar for a web-mercator map,
// the longest round distance (1, 2 or 5 times a power of ten) that fits the view's width, with its label.
package com.github.pengrad.mapscaleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Only a metric bar and label are drawn here, while the library's view can also show a miles
 * scale.
 */
public class MapScaleView extends View {

    /** Metres per dp on the equator at zoom 0 (256-dp tiles). */
    private static final double EQUATOR_METERS_PER_DP = 156543.03392;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private double metersPerDp;

    public MapScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        paint.setColor(Color.DKGRAY);
        paint.setStrokeWidth(2 * density);
        paint.setTextSize(12 * density);
    }

    public void update(float zoom, double latitude) {
        metersPerDp = EQUATOR_METERS_PER_DP * Math.cos(Math.toRadians(latitude)) / Math.pow(2, zoom);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float maxWidth = getWidth() - getPaddingLeft() - getPaddingRight() - paint.getStrokeWidth();
        if (metersPerDp <= 0 || maxWidth <= 0) {
            return;
        }
        double maxMeters = maxWidth / density * metersPerDp;
        double step = Math.pow(10, Math.floor(Math.log10(maxMeters)));
        double meters = maxMeters >= 5 * step ? 5 * step : maxMeters >= 2 * step ? 2 * step : step;
        float width = (float) (meters / metersPerDp * density);
        float left = getPaddingLeft() + paint.getStrokeWidth() / 2;
        float bottom = getHeight() - getPaddingBottom() - paint.getStrokeWidth() / 2;
        float tick = 6 * density;
        canvas.drawLine(left, bottom, left + width, bottom, paint);
        canvas.drawLine(left, bottom, left, bottom - tick, paint);
        canvas.drawLine(left + width, bottom, left + width, bottom - tick, paint);
        String label = meters >= 1000 ? Math.round(meters / 1000) + " km" : Math.round(meters) + " m";
        canvas.drawText(label, left + paint.getStrokeWidth(), bottom - tick, paint);
    }
}
