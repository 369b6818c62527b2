/*
 * Inspects and maintains the app's download folder. It lists the folder's entries and creates the
 * folder when missing, checks whether an entry with a given name exists, and deletes a downloaded
 * archive with its extracted folder. It also lists only the subfolders and renames a hike's
 * progress and coloured default images. Name checks compare the bare file name exactly, not the
 * path.
 */
package com.dallevex.allibert.download.helper;

import com.dallevex.allibert.ApplicationStaticValues;
import com.dallevex.allibert.utils.CompressHelper;
import com.dallevex.allibert.utils.TracksZippedFileHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadsVerificationHelper {

    /**
     * java.io.File.listFiles returns null when the path is still not a directory after mkdirs or
     * when listing fails, so callers must handle null.
     */
    public static File[] getFilesInDownloadir() {
        File file = new File(ApplicationStaticValues.EASY_MONTAIN_DOWNLOAD_PATH);
        if (! file.isDirectory()) {
            file.mkdirs();
        }

        return file.listFiles();

    }

    public static File[] getFilesFromPath(String path) {
        File file = new File(path);
        if (! file.isDirectory()) {
            file.mkdirs();
        }

        return file.listFiles();

    }

    /**
     * Unlike the static overload, this one searches an array supplied by the caller, which must
     * not be null.
     */
    public boolean isFilePresent(String fileName, File[] files) {


        boolean isFileAvailable = false;


        int index = 0;
        while(index < files.length) {

            if(files[index].getName().equals(fileName)){
                isFileAvailable = true;
                break;
            }

            index++;
        }

        return isFileAvailable;

    }


    public static boolean isFilePresent(String fileName){
        File[] files = DownloadsVerificationHelper.getFilesInDownloadir();
        // A null listing, from a missing folder or an I/O error, is treated as the file being
        // absent.
        if (files == null) return false;

        boolean isFileAvailable = false;


        int index = 0;
        while(index < files.length) {

            if(files[index].getName().equals(fileName)){
                isFileAvailable = true;
                break;
            }

            index++;
        }

        return isFileAvailable;
    }



    /**
     * Returns true only when the extracted folder existed and CompressHelper.deleteDirectory
     * reported success; the result of deleting the zip itself is not part of the return value.
     */
    public static boolean deleteZip(String fileName){
        CompressHelper.deleteZip(fileName);
        // delete directory
        String extractPath = String.format(ApplicationStaticValues.EASY_MONTAIN_DOWNLOAD_PATH+"/%s/", fileName);
        File directory = new File(extractPath);
        boolean deleted = false;
        if(directory.exists()) {
            deleted = CompressHelper.deleteDirectory(directory);
        }

        return deleted;
    }

    public static List<File> getOnlyDirectoryFile(){

        File [] files = getFilesInDownloadir();
        // An empty list rather than null is returned when listing fails, so callers can iterate
        // without a check.
        if (files == null) return new ArrayList<>();

        List<File> directories = new ArrayList<>();

        for(int i=0; i< files.length; i++){
            if(files[i].isDirectory()){
                directories.add(files[i]);
            }
        }

        return directories;

    }


    /**
     * Moves the two default images from their "to rename" locations to the paths the helper gives
     * with the flag false. Each file is made writable first, and the booleans returned by renameTo
     * are not checked, so a missing source leaves things unchanged without any signal.
     */
    public static void renameResourceFile(String parcoursName, String refrence){

        //rename progress image
        File progressImage = new File(
                TracksZippedFileHelper.getTrackProgressDefaultImagePathToRename(
                        parcoursName,
                        refrence));
        File progressImageNewPath = new File(
                TracksZippedFileHelper.getTrackProgressDefaultImagePath
                        (parcoursName, refrence, false));

        progressImage.setWritable(true);

        progressImage.renameTo(progressImageNewPath);

        //rename colour image
        File rgbImage = new File(
                TracksZippedFileHelper.getTrackColoredDefaultImagePathToRename
                        (parcoursName, refrence));
        File rgbImageNewPath = new File(
                TracksZippedFileHelper.getTrackColoredDefaultImagePath
                        (parcoursName, refrence, false));

        rgbImage.setWritable(true);

        rgbImage.renameTo(rgbImageNewPath);

    }

}
