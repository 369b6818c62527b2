package com.dallevex.sdknavigation.navigation.utils;

import android.content.Context;

/**
 * dp / px conversions with the screen density, rounded to the nearest pixel or dp.
 */
public class MpPixelUtil {

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int pxToDp(Context context, int px) {
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }
}
