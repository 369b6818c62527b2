/*
 * Groups the two settings contracts: SettingsAction is what the presenter offers, and
 * SettingsRemoteView is what the screen must display.
 */
package com.dallevex.allibert.settings.view;

import com.dallevex.allibert.settings.model.Settings;

public class SettingsView {

    public interface SettingsAction {
        Settings getUserSettings();

        void saveUserSettings(Settings settings);

    }

    public interface SettingsRemoteView {
        void displaySettings(Settings settings);

        void displayHome();


    }

}
