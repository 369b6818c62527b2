/*
 * Lists the kinds of POI content, each pairing a numeric code with a display name.
 */
package com.dallevex.sdknavigation.poinative.enums;

public enum typePoiContent {

    image(0, "Image"),
    text(1, "Text"),
    quizz(2, "Quizz"),
    video(3, "Video"),
    panorama(4, "Panorama");

    private int intValue;
    private String stringValue;

    typePoiContent(int value, String type) {
        this.intValue = value;
        this.stringValue = type;
    }

    public String getStringValue() {
        return stringValue;
    }

    public int getIntValue() {
        return intValue;
    }

    /**
     * Maps a code to the same text as the matching constant's stringValue, so 3 gives "Video". Any
     * code outside 0 to 4 gives an empty string, not an exception.
     */
    public static String getName(int val)
    {
        switch (val)
        {
            case 0 :   return "Image";
            case 1 :   return "Text";
            case 2 :   return "Quizz";
            case 3 :   return "Video";
            case 4 :   return "Panorama";
            default :   return "";
        }
    }
}
