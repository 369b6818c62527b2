/*
 * Rotates each bitmap Glide passes through it by a fixed angle, and builds its cache id from that
 * angle so results rotated by different amounts are cached apart.
 */
package com.dallevex.sdknavigation.poinative.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * Glide transformation turning the picture by a number of degrees (clockwise for positive).
 */
public class MPRotateTransformation extends BitmapTransformation {

    private final float degrees;

    public MPRotateTransformation(Context context, float degrees) {
        super(context);
        this.degrees = degrees;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // Creating the bitmap with the matrix sizes the result to fit the rotated picture, so 90
        // degrees swaps width and height; filter true smooths the resampling.
        return Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), matrix, true);
    }

    @Override
    public String getId() {
        // The float prints with its decimal, so 90f gives "MPRotateTransformation90.0".
        return "MPRotateTransformation" + degrees;
    }
}
