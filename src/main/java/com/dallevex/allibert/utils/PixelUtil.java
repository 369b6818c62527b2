package com.dallevex.allibert.utils;

import android.content.Context;

import com.dallevex.sdknavigation.navigation.utils.MpPixelUtil;

public class PixelUtil {

    /**
     * Density-independent pixels to screen pixels, rounded, as the SDK converts them.
     */
    public static int dpToPx(Context context, int dp) {
        return MpPixelUtil.dpToPx(context, dp);
    }
}
