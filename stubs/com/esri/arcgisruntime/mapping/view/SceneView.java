// Stands in for SceneView of ArcGIS Runtime: instead of a 3D globe it shows the scene from
// straight above as plain shapes on flat ground: lines of line symbols and the images of
// picture marker symbols, overlay by overlay. The camera's location is the centre, its heading
// points up, and the view is as wide as a 60 degree field of view sees from the location's
// height above the ground. Camera moves take effect at once.
package com.esri.arcgisruntime.mapping.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.esri.arcgisruntime.concurrent.DoneFuture;
import com.esri.arcgisruntime.concurrent.ListenableFuture;
import com.esri.arcgisruntime.geometry.Point;
import com.esri.arcgisruntime.geometry.Polyline;
import com.esri.arcgisruntime.mapping.ArcGISScene;
import com.esri.arcgisruntime.symbology.PictureMarkerSymbol;
import com.esri.arcgisruntime.symbology.SimpleLineSymbol;
import com.esri.arcgisruntime.util.ListenableList;

import java.util.ArrayList;
import java.util.List;

public class SceneView extends View {

    private final ListenableList<GraphicsOverlay> graphicsOverlays = new ListenableList<>();
    private volatile Camera camera = new Camera(new Point(0, 0), 20000000, 0, 0, 0);
    private ArcGISScene scene;

    public SceneView(Context context) {
        this(context, null);
    }

    public SceneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // a change to the overlays, or to the graphics of any of them, redraws the view
        graphicsOverlays.onChange = () -> {
            for (GraphicsOverlay overlay : graphicsOverlays) {
                overlay.getGraphics().onChange = this::postInvalidate;
            }
            postInvalidate();
        };
    }

    public void setScene(ArcGISScene scene) {
        this.scene = scene;
        postInvalidate();
    }

    public ListenableList<GraphicsOverlay> getGraphicsOverlays() {
        return graphicsOverlays;
    }

    public Camera getCurrentViewpointCamera() {
        return camera;
    }

    public void setViewpointCamera(Camera camera) {
        this.camera = camera;
        postInvalidate();
    }

    public ListenableFuture<Boolean> setViewpointCameraAsync(Camera camera) {
        setViewpointCamera(camera);
        return new DoneFuture<>(true);
    }

    public ListenableFuture<Boolean> setViewpointCameraAsync(Camera camera, float durationSeconds) {
        return setViewpointCameraAsync(camera);
    }

    /**
     * The marker graphics of the overlay whose image lies within tolerance dp of the screen point,
     * topmost first, at most maximumResults of them. Lines are not identified.
     */
    public ListenableFuture<IdentifyGraphicsOverlayResult> identifyGraphicsOverlayAsync(GraphicsOverlay overlay,
            android.graphics.Point screenPoint, double tolerance, boolean returnPopupsOnly, int maximumResults) {
        float margin = (float) tolerance * getResources().getDisplayMetrics().density;
        List<Graphic> found = new ArrayList<>();
        List<Graphic> graphics = overlay.getGraphics();
        for (int i = graphics.size() - 1; i >= 0 && found.size() < maximumResults; i--) {
            RectF bounds = markerBounds(graphics.get(i));
            if (bounds != null) {
                bounds.inset(-margin, -margin);
                if (bounds.contains(screenPoint.x, screenPoint.y)) {
                    found.add(graphics.get(i));
                }
            }
        }
        return new DoneFuture<>(new IdentifyGraphicsOverlayResult(found));
    }

    /** The stand-in renders only when the view draws, so there is nothing to pause. */
    public void pause() {
    }

    public void resume() {
    }

    /** Holds no native resources, so there is nothing to free. */
    public void dispose() {
    }

    private double metresPerPixel() {
        return Math.max(1, camera.getLocation().getZ()) * 2 * Math.tan(Math.toRadians(30)) / Math.max(1, getWidth());
    }

    private PointF toScreen(Point point) {
        Point centre = camera.getLocation();
        double east = (point.getX() - centre.getX()) * Camera.METRES_PER_DEGREE * Math.cos(Math.toRadians(centre.getY()));
        double north = (point.getY() - centre.getY()) * Camera.METRES_PER_DEGREE;
        double h = Math.toRadians(camera.getHeading());
        double scale = metresPerPixel();
        return new PointF(getWidth() / 2f + (float) ((east * Math.cos(h) - north * Math.sin(h)) / scale),
                getHeight() / 2f - (float) ((east * Math.sin(h) + north * Math.cos(h)) / scale));
    }

    /** Where a marker graphic's image lies on screen; null for other graphics. */
    private RectF markerBounds(Graphic graphic) {
        if (!(graphic.getGeometry() instanceof Point) || !(graphic.getSymbol() instanceof PictureMarkerSymbol)) {
            return null;
        }
        PictureMarkerSymbol symbol = (PictureMarkerSymbol) graphic.getSymbol();
        Bitmap image = symbol.getImage(getResources()).getBitmap();
        float density = getResources().getDisplayMetrics().density;
        float width = symbol.getWidth() > 0 ? symbol.getWidth() * density : image.getWidth();
        float height = symbol.getHeight() > 0 ? symbol.getHeight() * density : image.getHeight();
        PointF centre = toScreen((Point) graphic.getGeometry());
        float y = centre.y - symbol.getOffsetY() * density;
        return new RectF(centre.x - width / 2, y - height / 2, centre.x + width / 2, y + height / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (scene != null && scene.getBasemap() != null) {
            canvas.drawColor(0xffc9d2b4);
        }
        Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
        line.setStyle(Paint.Style.STROKE);
        line.setStrokeCap(Paint.Cap.ROUND);
        line.setStrokeJoin(Paint.Join.ROUND);
        float density = getResources().getDisplayMetrics().density;
        for (GraphicsOverlay overlay : graphicsOverlays) {
            for (Graphic graphic : overlay.getGraphics()) {
                RectF bounds = markerBounds(graphic);
                if (bounds != null) {
                    Bitmap image = ((PictureMarkerSymbol) graphic.getSymbol()).getImage(getResources()).getBitmap();
                    canvas.drawBitmap(image, null, bounds, null);
                } else if (graphic.getGeometry() instanceof Polyline && graphic.getSymbol() instanceof SimpleLineSymbol) {
                    SimpleLineSymbol symbol = (SimpleLineSymbol) graphic.getSymbol();
                    Path path = new Path();
                    boolean first = true;
                    for (Point point : ((Polyline) graphic.getGeometry()).getPoints()) {
                        PointF p = toScreen(point);
                        if (first) {
                            path.moveTo(p.x, p.y);
                        } else {
                            path.lineTo(p.x, p.y);
                        }
                        first = false;
                    }
                    line.setColor(symbol.getColor());
                    line.setStrokeWidth(symbol.getWidth() * density);
                    canvas.drawPath(path, line);
                }
            }
        }
    }
}
