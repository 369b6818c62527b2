/*
 * Renames the two default images of a track, the progress image and the colored image, from their
 * to-rename paths to their final paths. MpTracksZippedFileHelper builds every path from the travel
 * and track references.
 */
package com.dallevex.sdknavigation.navigation.utils;

import com.dallevex.sdknavigation.poinative.utils.MpTracksZippedFileHelper;

import java.io.File;

public class MpDownloadsVerificationHelper {

    public static void renameResourceFile(String travelReference, String trackReference) {
        File file = new File(MpTracksZippedFileHelper.getTrackProgressDefaultImagePathToRename(travelReference, trackReference));
        File file_rename = new File(MpTracksZippedFileHelper.getTrackProgressDefaultImagePath(travelReference, trackReference, false));
        file.setWritable(true);
        file.renameTo(file_rename);
        // The same variables are reused for the colored image. It is renamed after the progress
        // image whatever the first renameTo returned, since neither result is checked.
        file = new File(MpTracksZippedFileHelper.getTrackColoredDefaultImagePathToRename(travelReference, trackReference));
        file_rename = new File(MpTracksZippedFileHelper.getTrackColoredDefaultImagePath(travelReference, trackReference, false));
        file.setWritable(true);
        file.renameTo(file_rename);
    }

}
