/*
 * Static pass-through to the SDK's MpTracksZippedFileHelper: each method forwards its arguments
 * unchanged and returns the SDK's path, so the app and the SDK build identical paths for a hike's
 * files.
 */
package com.dallevex.allibert.utils;

import com.dallevex.sdknavigation.poinative.utils.MpTracksZippedFileHelper;

/**
 * Paths of the files of a downloaded hike: its zip unpacks to <travelId>/<reference>/data/. The
 * SDK reads the same download folder, so its helper serves here.
 */
public class TracksZippedFileHelper {

    public static String getDataContentPath(String travelId, String reference, String fileName) {
        return MpTracksZippedFileHelper.getDataContentPath(travelId, reference, fileName);
    }

    /**
     * withParentDir is passed on as given; the SDK decides what it adds to the path.
     */
    public static String getTrackProgressDefaultImagePath(String travelId, String reference, boolean withParentDir) {
        return MpTracksZippedFileHelper.getTrackProgressDefaultImagePath(travelId, reference, withParentDir);
    }

    public static String getTrackColoredDefaultImagePath(String travelId, String reference, boolean withParentDir) {
        return MpTracksZippedFileHelper.getTrackColoredDefaultImagePath(travelId, reference, withParentDir);
    }

    /**
     * Takes the same arguments as the plain getters minus withParentDir, and the SDK builds the
     * path.
     */
    public static String getTrackProgressDefaultImagePathToRename(String travelId, String reference) {
        return MpTracksZippedFileHelper.getTrackProgressDefaultImagePathToRename(travelId, reference);
    }

    public static String getTrackColoredDefaultImagePathToRename(String travelId, String reference) {
        return MpTracksZippedFileHelper.getTrackColoredDefaultImagePathToRename(travelId, reference);
    }
}
