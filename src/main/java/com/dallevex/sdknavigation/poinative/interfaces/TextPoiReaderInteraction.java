package com.dallevex.sdknavigation.poinative.interfaces;

import android.widget.ImageView;

import java.util.ArrayList;

/**
 * A text item of a POI asks for its text, at currentTextToSpeechPlayed, to be read aloud.
 */
public interface TextPoiReaderInteraction {
    void onTextPoiReader(ArrayList<String> textPoiToRead, int currentTextToSpeechPlayed, ImageView imageView);
}
