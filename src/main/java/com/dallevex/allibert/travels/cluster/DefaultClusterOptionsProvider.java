/*
 * Builds map cluster icons that show the number of clustered markers in white text, centered over
 * a base image. Icons are cached per marker count, so a count seen before reuses its descriptor. A
 * new count copies the base bitmap, draws the number on it and caches the result. The same
 * ClusterOptions object, anchored at its center, is returned with its icon replaced.
 */
package com.dallevex.allibert.travels.cluster;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.util.LruCache;

import com.androidmapsextensions.ClusterOptions;
import com.androidmapsextensions.ClusterOptionsProvider;
import com.androidmapsextensions.Marker;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.dallevex.allibert.R;

import java.util.List;

/**
 * Class is example of ClusterOptionsProvider interface implementation.
 *
 */
public class DefaultClusterOptionsProvider implements ClusterOptionsProvider {

    private static final int[] res = {
            R.drawable.cluster_img
    };

    /**
     * These are exclusive upper bounds of the count ranges. The final Integer.MAX_VALUE matches
     * any int count, which is what ends the loop in getClusterOptions.
     */
    private static final int[] forCounts = {
            10, 100, 1000, 10000, Integer.MAX_VALUE
    };

    /**
     * Keyed by marker count, the cache holds up to 128 icons and evicts the least recently used
     * beyond that.
     */
    private LruCache<Integer, BitmapDescriptor> cache = new LruCache<Integer, BitmapDescriptor>(128);
    private Resources resources;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Rect bounds = new Rect();
    private ClusterOptions clusterOptions = new ClusterOptions().anchor(0.5f, 0.5f);

    private Bitmap[] baseBitmaps = new Bitmap[res.length];

    /**
     * Decodes the base cluster bitmaps and sets up the paint for the marker count text.
     */
    public DefaultClusterOptionsProvider(Resources resources) {

        for (int i = 0; i < res.length; i++) {
            baseBitmaps[i] = BitmapFactory.decodeResource(resources, res[i]);
        }

        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(resources.getDimension(R.dimen.text_size));
    }

    /**
     *
     * @param markers markers grouped into the cluster
     * @return {@link ClusterOptions} with an icon showing the marker count
     */
    @Override
    public ClusterOptions getClusterOptions(List<Marker> markers) {
        BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.drawable.cluster_img);
        int markerCount = markers.size();
        BitmapDescriptor cachedIcon = cache.get(markerCount);
        if (cachedIcon != null) {
            return clusterOptions.icon(cachedIcon);
        }
        Bitmap baseBitmap = null;
        // the last available base bitmap is reused for higher count ranges
        for (int i = 0; ; i++) {
            if (baseBitmaps.length > i) {
                baseBitmap = this.baseBitmaps[i];
            }
            if (markerCount < forCounts[i]) {
                if (baseBitmap != null) {
                    // The bitmap is copied as a mutable one so the decoded base stays unmarked for
                    // later counts.
                    Bitmap bitmap = baseBitmap.copy(Bitmap.Config.ARGB_8888, true);
                    String text = String.valueOf(markerCount);
                    paint.getTextBounds(text, 0, text.length(), bounds);
                    float x = bitmap.getWidth() / 2.0f;
                    // bounds.top is negative above the baseline, so subtracting it centers the
                    // text. With a height of 60 and text spanning -20 to 0, y = 20 + 20 = 40.
                    float y = (bitmap.getHeight() - bounds.height()) / 2.0f - bounds.top;
                    Canvas canvas = new Canvas(bitmap);
                    canvas.drawText(text, x, y, paint);
                    icon = BitmapDescriptorFactory.fromBitmap(bitmap);
                    cache.put(markerCount, icon);
                }
                return clusterOptions.icon(icon);
            }
        }
    }
}
