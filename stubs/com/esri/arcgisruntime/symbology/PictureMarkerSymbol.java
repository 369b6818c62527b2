// Stands in for PictureMarkerSymbol of ArcGIS Runtime: an image centred on its point, sized
// and shifted in dp (a positive y offset moves it up). A size of 0 keeps the image's own.
package com.esri.arcgisruntime.symbology;

import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;

import com.esri.arcgisruntime.concurrent.DoneFuture;
import com.esri.arcgisruntime.concurrent.ListenableFuture;

public final class PictureMarkerSymbol extends Symbol {

    private final BitmapDrawable image;
    private float width;
    private float height;
    private float offsetY;

    private PictureMarkerSymbol(BitmapDrawable image) {
        this.image = image;
    }

    public static ListenableFuture<PictureMarkerSymbol> createAsync(BitmapDrawable image) {
        return new DoneFuture<>(new PictureMarkerSymbol(image));
    }

    public BitmapDrawable getImage(Resources resources) {
        return new BitmapDrawable(resources, image.getBitmap());
    }

    public float getWidth() {
        return width;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getHeight() {
        return height;
    }

    public void setHeight(float height) {
        this.height = height;
    }

    public float getOffsetY() {
        return offsetY;
    }

    public void setOffsetY(float offsetY) {
        this.offsetY = offsetY;
    }
}
