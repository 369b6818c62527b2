package com.dallevex.allibert.base;

import android.app.Application;

import com.dallevex.allibert.ApplicationStaticValues;

import java.io.File;

/**
 * The application: keeps its instance for the static values that read resources, and sets the
 * folder every download is written to.
 */
public class AllibertApplication extends Application
{
    private static AllibertApplication instance;

    public static AllibertApplication getInstance()
    {
        return instance;
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        instance = this;
        ApplicationStaticValues.EASY_MONTAIN_DOWNLOAD_PATH = getExternalFilesDir(null) + File.separator;
    }
}
