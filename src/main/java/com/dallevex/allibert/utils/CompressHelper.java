/*
 * Static file helpers for downloaded content. They extract a zip archive into a folder, delete
 * folders and zip files, and check whether a travel's or hike's folder exists under the download
 * path. The methods share no state and can be called in any order.
 */
package com.dallevex.allibert.utils;

import com.dallevex.allibert.ApplicationStaticValues;
import com.dallevex.allibert.download.helper.DownloadsVerificationHelper;
import com.dallevex.allibert.model.Parcours;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class CompressHelper {

    /**
     * Returns false only if the folder path or the archive cannot be opened. An IO error on a
     * single entry is printed and skipped, so true does not mean every entry was written.
     */
    public static boolean superFastUnzip(String zipFile, String targetLocation) {
        try {
            List zipPaths = new ArrayList<String>();
            File archive = new File(zipFile);
            File destinationDir = new File(targetLocation);
            // mkdir creates only the last folder level, and it returns false without throwing if
            // the folder already exists.
            destinationDir.mkdir();
            // The trailing separator stops a sibling such as out2 from passing the prefix test for
            // a target folder named out.
            String destinationPath = destinationDir.getCanonicalPath() + File.separator;
            ZipFile zipfile = new ZipFile(archive, ZipFile.OPEN_READ);

            for (Enumeration e = zipfile.entries(); e.hasMoreElements(); ) {
                ZipEntry entry = (ZipEntry) e.nextElement();
                String filename = entry.getName();

                File file = new File(destinationDir, filename);

                // Skip entries that would be written outside the target directory
                if (!file.getCanonicalPath().startsWith(destinationPath)) {
                    continue;
                }

                if (filename.endsWith(".zip")) {
                    zipPaths.add(file.getAbsolutePath());
                }

                // Directory entries are never written themselves. Their folders appear through
                // mkdirs when a file inside them is extracted.
                file.getParentFile().mkdirs();

                try {
                    if (!entry.isDirectory()) {
                        BufferedInputStream bis = new BufferedInputStream(
                                zipfile.getInputStream(entry));
                        try {
                            int currentByte;


                            byte data[] = new byte[2048];


                            FileOutputStream fos = new FileOutputStream(file);
                            BufferedOutputStream bos = new BufferedOutputStream(fos,
                                    2048);
                            try {
                                // read returns how many bytes it filled, so only that many are
                                // written. A 5000-byte entry goes out as 2048, 2048 and 904 bytes.
                                while ((currentByte = bis.read(data, 0, 2048)) != -1) {
                                    bos.write(data, 0, currentByte);
                                }
                                bos.flush();
                            } finally {
                                // The nested finally blocks close the output stream and then the
                                // input stream even when copying throws.
                                bos.close();
                            }
                        } finally {
                            bis.close();
                        }

                    }
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }

            zipfile.close();
            return true;

        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Deletes depth-first, so a folder is empty by the time path.delete runs, and the return value
     * is that final delete. A missing path gives false, and a null listing returns true at once.
     */
    public static boolean deleteDirectory(File path) {
        if (path.exists()) {
            File[] files = path.listFiles();
            if (files == null) {
                return true;
            }
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    deleteDirectory(files[i]);
                }
                else {
                    files[i].delete();
                }
            }
        }
        return (path.delete());
    }

    /**
     * Finds a download-folder entry named exactly originalCodeHike and deletes the sibling file
     * with .zip added. For example, an entry named ABC leads to deleting ABC.zip in the same
     * folder. The delete result is ignored.
     */
    public static void deleteZip(String originalCodeHike) {
        File[] files = DownloadsVerificationHelper.getFilesInDownloadir();
        for (int i = 0; i < files.length; i++) {
            if (files[i].getName().equals(originalCodeHike)) {
                File file = new File(files[i] + ".zip");
                file.delete();
            }

        }
    }

    public static void deleteZipWhenClickCancel(File file) {
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            // Deleting first removes files and empty folders. The recursive call then empties and
            // removes any folder that the first delete left behind.
            for (File f : files) {
                f.delete();
                deleteZipWhenClickCancel(f);
            }
        }
        file.delete(); // The root
    }

    public static void deleteZipFromPath(String path) {
        File file = new File(path);
        // The delete result is ignored, so a missing file passes silently.
        file.delete();
    }

    public static boolean checkIfHikeExist(Parcours currentParcours) {
        // For travel id 12 and reference R1, the path is the download path followed by 12/R1. Only
        // an existing directory counts; a plain file at that path gives false.
        String path = String.format(ApplicationStaticValues.EASY_MONTAIN_DOWNLOAD_PATH + "%s/%s", currentParcours.getTravelId(), currentParcours.getReference());
        File file = new File(path);
        if (file.isDirectory()) {
            return true;
        }
        else {
            return false;
        }
    }

    public static boolean checkIfTravelExist(int travelId) {
        // Same check one level up, on the download path followed by the travel id alone.
        String path = String.format(ApplicationStaticValues.EASY_MONTAIN_DOWNLOAD_PATH + "%s", travelId);
        File file = new File(path);
        if (file.isDirectory()) {
            return true;
        }
        else {
            return false;
        }
    }
}
