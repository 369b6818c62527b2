// Stands in for GoogleMap of Google Maps: keeps what is added (markers, polylines, camera,
// listeners) and draws markers and polylines as plain shapes on a plain background in Web
// Mercator, 256 dp to the world at zoom 0. Tile overlays are not drawn. Camera moves take effect
// at once; "loaded" is reported right after the map is handed out.
package com.google.android.gms.maps;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class GoogleMap {

    public static final int MAP_TYPE_NONE = 0;
    private static final int MAP_TYPE_NORMAL = 1;
    private static final float MIN_ZOOM = 2f;

    private final View view;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable redraw = this::redraw;
    private final List<Marker> markers = new CopyOnWriteArrayList<>();
    private final List<Polyline> polylines = new CopyOnWriteArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private final int[] padding = new int[4];
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), MIN_ZOOM, 0);
    private float maxZoom = 21f;
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private int polylineCount;
    private boolean loaded;
    private OnMarkerClickListener onMarkerClickListener;
    private OnMapLoadedCallback onMapLoadedCallback;
    private OnCameraMoveListener onCameraMoveListener;
    private OnCameraIdleListener onCameraIdleListener;

    GoogleMap(View view) {
        this.view = view;
    }

    public interface CancelableCallback {
        void onFinish();

        void onCancel();
    }

    public interface OnCameraIdleListener {
        void onCameraIdle();
    }

    public interface OnCameraMoveListener {
        void onCameraMove();
    }

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers, redraw);
        markers.add(marker);
        redraw();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline("pl" + polylineCount++, options, polylines, redraw);
        polylines.add(polyline);
        redraw();
        return polyline;
    }

    /**
     * The overlay is not added to the map, so its tiles are never fetched or drawn, unlike Google
     * Maps.
     */
    public TileOverlay addTileOverlay(TileOverlayOptions options) {
        return new TileOverlay(options);
    }

    public void moveCamera(CameraUpdate update) {
        setCamera(update.apply(this));
    }

    /**
     * Unlike Google Maps, the camera jumps to its new position at once; there is no animation.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    /**
     * The duration is ignored and the move is immediate, unlike Google Maps; onFinish is still
     * posted to the main thread, and onCancel is never called.
     */
    public void animateCamera(CameraUpdate update, int durationMs, final CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) {
            handler.post(callback::onFinish);
        }
    }

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public Projection getProjection() {
        // Unlike Google Maps, whose projection is a snapshot taken when it is called, this one
        // reads the live camera, so it follows later moves.
        return new Projection(this);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** The plain map has no features to style; false when the style is not a JSON array. */
    public boolean setMapStyle(MapStyleOptions style) {
        try {
            new JSONArray(style.getJson());
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    /** MAP_TYPE_NONE leaves out the plain background. */
    public void setMapType(int type) {
        mapType = type;
        redraw();
    }

    public void setMaxZoomPreference(float maxZoomPreference) {
        maxZoom = maxZoomPreference;
        if (camera.zoom > maxZoom) {
            setCamera(camera);
        }
    }

    /** Kept only: the plain map has no location layer. */
    public void setMyLocationEnabled(boolean enabled) {
        // Unlike Google Maps, which throws SecurityException without location permission, no
        // permission is checked here.
        myLocationEnabled = enabled;
    }

    public void setPadding(int left, int top, int right, int bottom) {
        padding[0] = left;
        padding[1] = top;
        padding[2] = right;
        padding[3] = bottom;
        redraw();
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        onMarkerClickListener = listener;
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        onMapLoadedCallback = callback;
    }

    public void setOnCameraMoveListener(OnCameraMoveListener listener) {
        onCameraMoveListener = listener;
    }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) {
        onCameraIdleListener = listener;
    }

    /** Hands the map to the callback on the main thread, then reports it loaded once. */
    void deliver(final OnMapReadyCallback callback) {
        handler.post(() -> {
            callback.onMapReady(this);
            handler.post(() -> {
                if (!loaded) {
                    loaded = true;
                    if (onMapLoadedCallback != null) {
                        onMapLoadedCallback.onMapLoaded();
                    }
                }
            });
        });
    }

    private void redraw() {
        view.postInvalidate();
    }

    private void setCamera(CameraPosition position) {
        float zoom = Math.max(MIN_ZOOM, Math.min(maxZoom, position.zoom));
        float bearing = (position.bearing % 360 + 360) % 360;
        camera = new CameraPosition(position.target, zoom, bearing);
        redraw();
        if (onCameraMoveListener != null) {
            onCameraMoveListener.onCameraMove();
        }
        if (onCameraIdleListener != null) {
            onCameraIdleListener.onCameraIdle();
        }
    }

    // --- projection: x and y are in [0, 1) over the world at zoom 0 ---

    private static double unitX(double longitude) {
        return (longitude + 180) / 360;
    }

    private static double unitY(double latitude) {
        double sin = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private static double latitudeOf(double unitY) {
        return 90 - 360 * Math.atan(Math.exp((unitY - 0.5) * 2 * Math.PI)) / Math.PI;
    }

    private DisplayMetrics metrics() {
        return view.getResources().getDisplayMetrics();
    }

    /** The view's size, or the screen's while the view is not laid out yet. */
    float width() {
        return view.getWidth() > 0 ? view.getWidth() : metrics().widthPixels;
    }

    float height() {
        return view.getHeight() > 0 ? view.getHeight() : metrics().heightPixels;
    }

    private double scale(float zoom) {
        return 256 * metrics().density * Math.pow(2, zoom);
    }

    private float centerX() {
        return (padding[0] + width() - padding[2]) / 2;
    }

    private float centerY() {
        return (padding[1] + height() - padding[3]) / 2;
    }

    PointF toScreen(LatLng point) {
        double scale = scale(camera.zoom);
        double dx = unitX(point.longitude) - unitX(camera.target.longitude);
        dx = (dx - Math.floor(dx + 0.5)) * scale;
        double dy = (unitY(point.latitude) - unitY(camera.target.latitude)) * scale;
        double b = Math.toRadians(camera.bearing);
        return new PointF(centerX() + (float) (dx * Math.cos(b) + dy * Math.sin(b)),
                centerY() + (float) (dy * Math.cos(b) - dx * Math.sin(b)));
    }

    LatLng fromScreen(float x, float y) {
        double scale = scale(camera.zoom);
        double sx = x - centerX();
        double sy = y - centerY();
        double b = Math.toRadians(camera.bearing);
        double dx = (sx * Math.cos(b) - sy * Math.sin(b)) / scale;
        double dy = (sx * Math.sin(b) + sy * Math.cos(b)) / scale;
        return new LatLng(latitudeOf(unitY(camera.target.latitude) + dy),
                (unitX(camera.target.longitude) + dx) * 360 - 180);
    }

    CameraPosition fit(LatLngBounds bounds, int pad) {
        double west = unitX(bounds.southwest.longitude);
        double east = unitX(bounds.northeast.longitude);
        if (east < west) {
            east += 1;
        }
        double north = unitY(bounds.northeast.latitude);
        double south = unitY(bounds.southwest.latitude);
        double width = Math.max(1, width() - padding[0] - padding[2] - 2 * pad);
        double height = Math.max(1, height() - padding[1] - padding[3] - 2 * pad);
        double fit = Math.min(width / ((east - west) * scale(0)), height / ((south - north) * scale(0)));
        LatLng center = new LatLng(latitudeOf((north + south) / 2), (west + east) / 2 * 360 - 180);
        return new CameraPosition(center, (float) (Math.log(fit) / Math.log(2)), 0);
    }

    // --- drawing and gestures, for the map's view ---

    private List<Marker> visibleMarkers() {
        List<Marker> visible = new ArrayList<>();
        for (Marker marker : markers) {
            if (marker.isVisible()) {
                visible.add(marker);
            }
        }
        Collections.sort(visible, (a, b) -> Float.compare(a.getZIndex(), b.getZIndex()));
        return visible;
    }

    /** Lines under markers, each kind in z-index order. */
    void draw(Canvas canvas) {
        Resources resources = view.getResources();
        if (mapType != MAP_TYPE_NONE) {
            canvas.drawColor(0xffe8e4da);
        }
        List<Polyline> lines = new ArrayList<>(polylines);
        Collections.sort(lines, (a, b) -> Float.compare(a.getZIndex(), b.getZIndex()));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        for (Polyline line : lines) {
            Path path = new Path();
            boolean first = true;
            for (LatLng point : line.getPoints()) {
                PointF p = toScreen(point);
                if (first) {
                    path.moveTo(p.x, p.y);
                } else {
                    path.lineTo(p.x, p.y);
                }
                first = false;
            }
            paint.setColor(line.getColor());
            paint.setStrokeWidth(line.getWidth());
            canvas.drawPath(path, paint);
        }
        for (Marker marker : visibleMarkers()) {
            PointF p = toScreen(marker.getPosition());
            marker.draw(canvas, p.x, p.y, camera.bearing, resources);
        }
    }

    /** The topmost marker under the tap is clicked; unless the listener consumes it, the camera centres on it. */
    void tap(float x, float y) {
        List<Marker> visible = visibleMarkers();
        for (int i = visible.size() - 1; i >= 0; i--) {
            Marker marker = visible.get(i);
            PointF p = toScreen(marker.getPosition());
            if (marker.screenBounds(p.x, p.y, view.getResources()).contains(x, y)) {
                if (onMarkerClickListener == null || !onMarkerClickListener.onMarkerClick(marker)) {
                    setCamera(CameraPosition.builder(camera).target(marker.getPosition()).build());
                }
                return;
            }
        }
    }

    void scrollBy(float dx, float dy) {
        if (uiSettings.scrollGestures) {
            setCamera(CameraPosition.builder(camera).target(fromScreen(centerX() + dx, centerY() + dy)).build());
        }
    }
}
