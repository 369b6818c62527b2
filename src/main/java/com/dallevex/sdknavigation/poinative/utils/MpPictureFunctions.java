package com.dallevex.sdknavigation.poinative.utils;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Full-screen pictures hide the status bar and show it again when they close.
 */
public class MpPictureFunctions {

    public static void hideStatusBar(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    public static void showStatusBar(Activity activity) {
        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
