package com.dallevex.sdknavigation.poinative.interfaces;

/**
 * A picture item of a POI asks to be opened full screen; type is the item's content type.
 */
public interface ImagePoiClickInteraction {
    void onClickImage(String imagePath, int type, String imageTitle);

    void onClickPanorama(String imagePath, int type, String imageTitle);

    void onClick360ImagePoi(String imagePath, int type, String imageTitle);
}
