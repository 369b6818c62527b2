// Stands in for MD360Player's MDVRLibrary (com.asha.vrlib): no GL renderer; when first resumed it asks
// its bitmap provider for the panorama and shows the bitmap flat as the surface view's background.
package com.asha.vrlib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.opengl.GLSurfaceView;

import com.asha.vrlib.strategy.projection.IMDProjectionFactory;
import com.asha.vrlib.texture.MD360BitmapTexture;

public class MDVRLibrary {

    public static final int DISPLAY_MODE_NORMAL = 101;
    public static final int INTERACTIVE_MODE_MOTION = 1;

    private final IBitmapProvider bitmapProvider;
    private final GLSurfaceView surfaceView;
    private boolean bitmapRequested;

    private MDVRLibrary(IBitmapProvider bitmapProvider, GLSurfaceView surfaceView) {
        this.bitmapProvider = bitmapProvider;
        this.surfaceView = surfaceView;
    }

    public static Builder with(Activity activity) {
        return new Builder();
    }

    public void onResume(Context context) {
        if (!bitmapRequested && bitmapProvider != null) {
            bitmapRequested = true;
            bitmapProvider.onProvideBitmap(new MD360BitmapTexture.Callback() {
                @Override
                public void texture(Bitmap bitmap) {
                    surfaceView.setBackground(new BitmapDrawable(surfaceView.getResources(), bitmap));
                }
            });
        }
    }

    /** The flat picture fills the view whatever the texture's size. */
    public void onTextureResize(float width, float height) {
    }

    public void onPause(Context context) {
    }

    public void onDestroy() {
    }

    public void onOrientationChanged(Activity activity) {
    }

    public interface IBitmapProvider {
        void onProvideBitmap(MD360BitmapTexture.Callback callback);
    }

    /** Display and interactive modes, pinch and projection only matter to a 3D renderer. */
    public static class Builder {

        private IBitmapProvider bitmapProvider;

        public Builder displayMode(int displayMode) {
            return this;
        }

        public Builder interactiveMode(int interactiveMode) {
            return this;
        }

        public Builder asBitmap(IBitmapProvider bitmapProvider) {
            this.bitmapProvider = bitmapProvider;
            return this;
        }

        public Builder pinchEnabled(boolean pinchEnabled) {
            return this;
        }

        public Builder projectionFactory(IMDProjectionFactory projectionFactory) {
            return this;
        }

        public MDVRLibrary build(GLSurfaceView surfaceView) {
            return new MDVRLibrary(bitmapProvider, surfaceView);
        }
    }
}
