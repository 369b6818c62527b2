package com.dallevex.allibert.utils;

import android.content.Context;

public class PixelUtil {

    /**
     * Density-independent pixels to screen pixels, rounded.
     */
    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
