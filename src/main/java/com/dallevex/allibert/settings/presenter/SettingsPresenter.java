/*
 * Presenter for the settings screen: it loads the stored settings and pushes them to the view, and
 * it saves edited settings and then asks the view to show the home screen.
 */
package com.dallevex.allibert.settings.presenter;

import android.content.Context;

import com.dallevex.allibert.settings.manager.SettingsManager;
import com.dallevex.allibert.settings.model.Settings;
import com.dallevex.allibert.settings.view.SettingsView;

public class SettingsPresenter implements SettingsView.SettingsAction {

    private SettingsView.SettingsRemoteView settingsRemoteView;
    private Context context;

    public SettingsPresenter(SettingsView.SettingsRemoteView settingsRemoteView, Context context) {
        this.settingsRemoteView = settingsRemoteView;
        this.context=context;

    }


    @Override
    public Settings getUserSettings() {
        settingsRemoteView.displaySettings(SettingsManager.getAllSettings(context));
        // Reads the preferences a second time, but getAllSettings returns the same shared object,
        // so the view and the caller get one instance.
        return SettingsManager.getAllSettings(context);
    }

    @Override
    public void saveUserSettings(Settings settings) {
        SettingsManager.getInstance().saveAllSettings(settings,context );
        settingsRemoteView.displayHome();
    }
}
