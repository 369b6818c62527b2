package com.dallevex.sdknavigation.poinative.interfaces;

import android.widget.ImageView;

/**
 * Asks for the title of a POI to be read aloud.
 */
public interface TitlePoiReaderInteraction {
    void onTitlePoiReader(String title, ImageView imageView);
}
