/*
 * Wraps Android TextToSpeech for spoken prompts. init creates the engine, and its asynchronous
 * init callback picks a voice language from the device locale and sets isLoaded. Until that flag
 * is set, addQueue and initQueue log an error and drop their text. addQueue appends text after
 * whatever is already queued, while initQueue flushes the queue first. shutDown releases the
 * engine.
 */
package com.dallevex.sdknavigation.navigation.manager;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.util.Log;

import java.util.Locale;

public class MpTTSManager {

    private TextToSpeech mTts = null ;
    private boolean isLoaded = false;

    public void init(Context context) {
        try {
            // onInitListener is a field initialised when this object is constructed, so it is
            // already set here. Initialisation finishes later on the callback.
            mTts = new TextToSpeech(context, onInitListener);
            mTts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
                @Override
                public void onStart(String utteranceId) {
                }

                @Override
                public void onDone(String utteranceId) {

                }

                @Override
                public void onError(String utteranceId) {
                }
            });

        } catch (Exception e) {
            // On failure the error is only logged, and mTts may stay null, which leaves isLoaded
            // false.
            Log.e("Exception"," "+e.toString());
        }


    }

    /**
     * Requires init to have created mTts; otherwise this throws NullPointerException.
     */
    public void shutDown(){
        mTts.shutdown();
    }

    public  void addQueue(String text) {
        if (isLoaded)
            mTts.speak(text, TextToSpeech.QUEUE_ADD, null);
        else
            Log.e("error", "TTS Not Initialized");

    }

    public void initQueue(String text) {

        if (isLoaded)
            mTts.speak(text, TextToSpeech.QUEUE_FLUSH, null);
        else
            Log.e("error", "TTS Not Initialized");
    }


    private TextToSpeech.OnInitListener onInitListener = new TextToSpeech.OnInitListener() {
        @Override
        public void onInit(int initStatus) {

            //check for successful instantiation
            if (initStatus == TextToSpeech.SUCCESS) {
                // English is set first so result always holds a value. For a device language
                // outside fr, en, de, it and zh, such as es, English stays selected but isLoaded
                // remains false, so nothing is spoken.
                int result = mTts.setLanguage(Locale.ENGLISH);
                if (Locale.getDefault().getLanguage().equals("fr")){
                    result = mTts.setLanguage(Locale.FRENCH);
                    isLoaded = true;
                }
                else if(Locale.getDefault().getLanguage().equals("en")){
                    result = mTts.setLanguage(Locale.ENGLISH);
                    isLoaded = true;
                }
                else if(Locale.getDefault().getLanguage().equals("de")){
                    result = mTts.setLanguage(Locale.GERMANY);
                    isLoaded = true;
                }
                else if(Locale.getDefault().getLanguage().equals("it")){
                    result = mTts.setLanguage(Locale.ITALIAN);
                    isLoaded = true;
                }
                else if(Locale.getDefault().getLanguage().equals("zh")){
                    result = mTts.setLanguage(Locale.CHINESE);
                    isLoaded = true;
                }

                // result reflects the last setLanguage call. isLoaded has already been set even
                // when that language is missing or unsupported.
                if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED)
                    Log.e("error", "This Language is not supported");
            }
            else if (initStatus == TextToSpeech.ERROR)
                Log.e("error", "Initialization Failed Error");
            else
                Log.e("error", "Initialization Failed!");

        }
    };


}
