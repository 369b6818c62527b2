/*
 * Holds, as a lazily created shared instance, a fixed list of four archive link strings and a list
 * of eight display texts. Both lists are filled in the constructor and can be read or replaced
 * through the getters and setters. The context passed on the first getInstance call is the one
 * kept; later calls ignore their argument.
 */
package com.dallevex.allibert.download.manager;

import android.content.Context;

import com.koushikdutta.async.future.Future;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DownloadManger {

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static DownloadManger INSTANCE = null;
    public static final String TAG = "DownloadManger";

    private Context mContext;

    private Future<File> downloadingFiles;

    private List<String> listLinks = new ArrayList<>();

    private List<String> listDownloadingTexts = new ArrayList<>();

    private int lastProgress = 0;

    private int lenghtOfFile;


    /**
     * The constructor is public, so instances built directly do not share state with the one
     * getInstance returns.
     */
    public DownloadManger(Context context){
        this.mContext = context;
        listLinks.add("https://files.example/5819bac7dd3e9.zip");
        listLinks.add("https://files.example/5851492e8dbdc.zip");
        listLinks.add("https://files.example/58511e91cc5a1.zip");
        listLinks.add("https://files.example/585117fcf2776.zip");

        listDownloadingTexts.add("Allibert, un guidage augmenté");
        listDownloadingTexts.add("Allibert, une communauté d'experts locaux");
        listDownloadingTexts.add("Allibert, un dénivelé précis");
        listDownloadingTexts.add("Allibert, un signal GPS corrigé");
        listDownloadingTexts.add("Allibert, un contenu dynamique");
        listDownloadingTexts.add("Allibert, une consommation de batterie optimisée");
        listDownloadingTexts.add("Allibert, fonctionne hors réseau");
        listDownloadingTexts.add("Allibert, calibrez votre mobile en lui faisant faire des S");


    }

    public static DownloadManger getInstance(Context context){
        if(INSTANCE == null) {
            INSTANCE = new DownloadManger(context);
        }
        return INSTANCE;
    }


    /**
     * Returns the live list rather than a copy, so changes made by a caller are seen by every user
     * of this instance.
     */
    public List<String> getListLinks() {
        return listLinks;
    }

    /**
     * Replaces the list reference; anyone holding the old list no longer sees this instance's
     * contents.
     */
    public void setListLinks(List<String> listLinks) {
        this.listLinks = listLinks;
    }

    public List<String> getListDownloadingTexts() {
        return listDownloadingTexts;
    }

    public void setListDownloadingTexts(List<String> listDownloadingTexts) {
        this.listDownloadingTexts = listDownloadingTexts;
    }
}
