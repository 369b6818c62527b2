package com.dallevex.sdknavigation.poinative.utils;

import android.app.Activity;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;

public class MpMapFunctions {

    /**
     * Name of the top back stack entry (fragments are added under their class name), or "" when
     * the back stack is empty.
     */
    public static String getNameFragmentOnBack(AppCompatActivity activity) {
        FragmentManager fm = activity.getSupportFragmentManager();
        int count = fm.getBackStackEntryCount();
        return count == 0 ? "" : fm.getBackStackEntryAt(count - 1).getName();
    }

    /**
     * Reads the texts aloud in the activity's language, from the one at position (all of them for
     * -1), replacing whatever the engine was saying. Each text gets an utterance id so the
     * engine's progress listener is called. Nothing is read until the engine is ready.
     */
    public static void speak(ArrayList<String> texts, TextToSpeech tts, Activity activity, boolean isReady, int position) {
        if (!isReady) {
            return;
        }
        tts.setLanguage(activity.getResources().getConfiguration().locale);
        int from = Math.max(position, 0);
        for (int i = from; i < texts.size(); i++) {
            tts.speak(texts.get(i), i == from ? TextToSpeech.QUEUE_FLUSH : TextToSpeech.QUEUE_ADD, null, String.valueOf(i));
        }
    }
}
