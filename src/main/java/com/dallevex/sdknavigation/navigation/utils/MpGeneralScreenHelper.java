package com.dallevex.sdknavigation.navigation.utils;

import android.content.Context;

public class MpGeneralScreenHelper {

    /**
     * Same conversion as MpPixelUtil.dpToPx, with the arguments the other way round.
     */
    public static int convertToPx(int dp, Context context) {
        return MpPixelUtil.dpToPx(context, dp);
    }
}
