package com.dallevex.sdknavigation.poinative.enums;

/**
 * The picture types opened full screen; the values are those of typePoiContent.
 */
public enum typeImage {

    image(typePoiContent.image.getIntValue()),
    panorama(typePoiContent.panorama.getIntValue());

    private int intValue;

    typeImage(int value) {
        this.intValue = value;
    }

    public int getIntValue() {
        return intValue;
    }
}
