// Stands in for MD360Player's MD360BitmapTexture (com.asha.vrlib): only its Callback, which takes the
// bitmap to show.
package com.asha.vrlib.texture;

import android.graphics.Bitmap;

public class MD360BitmapTexture {

    public interface Callback {
        void texture(Bitmap bitmap);
    }
}
