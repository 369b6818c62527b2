package com.dallevex.allibert.utils;

import com.dallevex.allibert.ApplicationStaticValues;

/**
 * Paths of the files of a downloaded hike: its zip unpacks to <travelId>/<reference>/data/.
 */
public class TracksZippedFileHelper {

    public static String getDataContentPath(String travelId, String reference, String fileName) {
        return ApplicationStaticValues.EASY_MONTAIN_DOWNLOAD_PATH + travelId + "/" + reference + "/data/" + fileName;
    }

    /**
     * withParentDir prefixes "file://" for loaders that take a URL.
     */
    private static String getPath(String travelId, String reference, String fileName, boolean withParentDir) {
        return (withParentDir ? ApplicationStaticValues.EASY_MONTAIN_PARENT_DIR : "")
                + getDataContentPath(travelId, reference, fileName);
    }

    public static String getTrackProgressDefaultImagePath(String travelId, String reference, boolean withParentDir) {
        return getPath(travelId, reference, ApplicationStaticValues.TRACK_PROGRESS_DEFAULT_IMAGE_NAME, withParentDir);
    }

    public static String getTrackColoredDefaultImagePath(String travelId, String reference, boolean withParentDir) {
        return getPath(travelId, reference, ApplicationStaticValues.TRACK_PROGRESS_COLORED_IMAGE_NAME, withParentDir);
    }

    /**
     * The zip ships the images under their default names; they are renamed to the names above.
     */
    public static String getTrackProgressDefaultImagePathToRename(String travelId, String reference) {
        return getDataContentPath(travelId, reference, ApplicationStaticValues.TRACK_PROGRESS_DEFAULT_IMAGE_NAME_DEFAULT);
    }

    public static String getTrackColoredDefaultImagePathToRename(String travelId, String reference) {
        return getDataContentPath(travelId, reference, ApplicationStaticValues.TRACK_PROGRESS_COLORED_IMAGE_NAME_DEFAULT);
    }
}
