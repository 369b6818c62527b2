package com.dallevex.sdknavigation.poinative.utils;

import com.dallevex.sdknavigation.base.MpApplicationStaticValues;

/**
 * Paths of the downloaded travel files under the host's download folder
 * (MpApplicationStaticValues.SDK_DOWNLOAD_PATH, as lineFragment reads it): <travelId>/<travelId>/data/
 * for the travel's files, <travelId>/<reference>/data/ for a hike's and <travelId>/<reference>.mbtiles
 * for a hike's map tiles.
 */
public class MpTracksZippedFileHelper {

    public static String getDataContentPath(String travelId, String reference, String fileName) {
        return MpApplicationStaticValues.SDK_DOWNLOAD_PATH + "/" + travelId + "/" + reference + "/data/" + fileName;
    }

    /**
     * The tiles are downloaded as <reference>.mbtiles whatever the map's name.
     */
    public static String getMapPath(String travelId, String reference, String mapName) {
        return MpApplicationStaticValues.SDK_DOWNLOAD_PATH + "/" + travelId + "/" + reference + ".mbtiles";
    }

    /**
     * Folder of the partners' pictures, which come with the travel's files; a file name is
     * appended to it.
     */
    public static String getIconUrL(String travelId, String reference) {
        return getDataContentPath(travelId, travelId, "");
    }

    public static String getTrackImagePath(String travelId, String reference) {
        return getDataContentPath(travelId, reference, MpApplicationStaticValues.TRACK_DETAIL_IMAGE_NAME);
    }

    /**
     * withParentDir gives the path as a file:// URL.
     */
    public static String getTrackProgressDefaultImagePath(String travelId, String reference, boolean withParentDir) {
        return (withParentDir ? MpApplicationStaticValues.EASY_MONTAIN_PARENT_DIR : "")
                + getDataContentPath(travelId, reference, MpApplicationStaticValues.TRACK_PROGRESS_DEFAULT_IMAGE_NAME);
    }

    public static String getTrackColoredDefaultImagePath(String travelId, String reference, boolean withParentDir) {
        return (withParentDir ? MpApplicationStaticValues.EASY_MONTAIN_PARENT_DIR : "")
                + getDataContentPath(travelId, reference, MpApplicationStaticValues.TRACK_PROGRESS_COLORED_IMAGE_NAME);
    }

    /**
     * The progress pictures as the hike's zip holds them, before MpDownloadsVerificationHelper
     * renames them to the paths above.
     */
    public static String getTrackProgressDefaultImagePathToRename(String travelId, String reference) {
        return getDataContentPath(travelId, reference, MpApplicationStaticValues.TRACK_PROGRESS_DEFAULT_IMAGE_NAME_DEFAULT);
    }

    public static String getTrackColoredDefaultImagePathToRename(String travelId, String reference) {
        return getDataContentPath(travelId, reference, MpApplicationStaticValues.TRACK_PROGRESS_COLORED_IMAGE_NAME_DEFAULT);
    }
}
