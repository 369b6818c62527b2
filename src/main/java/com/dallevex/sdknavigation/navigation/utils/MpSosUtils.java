package com.dallevex.sdknavigation.navigation.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class MpSosUtils {

    /**
     * Opens the SMS app with the message written in, for the user to choose the recipient and
     * send it.
     */
    public static void sendSosMessage(Context context, String message) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
        intent.putExtra("sms_body", message);
        context.startActivity(intent);
    }
}
