// Stands in for Marker of Google Maps: an icon on the map, drawn by the map as a plain bitmap
// (a red dot when it has no icon or the icon can't be decoded).
package com.google.android.gms.maps.model;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import java.util.List;

public final class Marker {

    private static Bitmap defaultIcon;

    private final List<Marker> owner;
    private final Runnable redraw;
    private final LatLng position;
    private final float anchorU;
    private final float anchorV;
    private final float rotation;
    private final boolean visible;
    private BitmapDescriptor icon;
    private boolean flat;
    private boolean draggable;
    private float zIndex;
    private Object tag;

    /** Made by the map, which keeps it in owner and redraws through redraw. */
    public Marker(MarkerOptions options, List<Marker> owner, Runnable redraw) {
        this.owner = owner;
        this.redraw = redraw;
        position = options.position;
        icon = options.icon;
        anchorU = options.anchorU;
        anchorV = options.anchorV;
        rotation = options.rotation;
        flat = options.flat;
        draggable = options.draggable;
        zIndex = options.zIndex;
        visible = options.visible;
    }

    public LatLng getPosition() {
        return position;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
        redraw.run();
    }

    public void setFlat(boolean flat) {
        this.flat = flat;
        redraw.run();
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
        redraw.run();
    }

    public float getZIndex() {
        return zIndex;
    }

    public boolean isVisible() {
        return visible;
    }

    public void remove() {
        owner.remove(this);
        redraw.run();
    }

    /** Where the icon lies on screen when the marker's position is at (x, y). */
    public RectF screenBounds(float x, float y, Resources resources) {
        Bitmap image = image(resources);
        float left = x - anchorU * image.getWidth();
        float top = y - anchorV * image.getHeight();
        return new RectF(left, top, left + image.getWidth(), top + image.getHeight());
    }

    /** A flat marker turns with the map, others keep their rotation on screen. */
    public void draw(Canvas canvas, float x, float y, float mapBearing, Resources resources) {
        RectF bounds = screenBounds(x, y, resources);
        canvas.save();
        canvas.rotate(flat ? rotation - mapBearing : rotation, x, y);
        canvas.drawBitmap(image(resources), bounds.left, bounds.top, null);
        canvas.restore();
    }

    private Bitmap image(Resources resources) {
        Bitmap image = icon != null ? icon.getBitmap(resources) : null;
        if (image != null) {
            return image;
        }
        if (defaultIcon == null) {
            int size = Math.round(16 * resources.getDisplayMetrics().density);
            defaultIcon = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.RED);
            new Canvas(defaultIcon).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        }
        return defaultIcon;
    }
}
