/*
 * Checks the values SettingsPresenter returns when nothing has been saved. It builds the presenter
 * with a view that ignores every call.
 */
package com.dallevex.allibert.settings;

import android.content.Context;

import com.dallevex.allibert.settings.model.Settings;
import com.dallevex.allibert.settings.presenter.SettingsPresenter;
import com.dallevex.allibert.settings.view.SettingsView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class SettingsPresenterTest
{
    /**
     * Neither callback is checked; the test looks only at getUserSettings's return value.
     */
    private final SettingsView.SettingsRemoteView view = new SettingsView.SettingsRemoteView()
    {
        @Override
        public void displaySettings(Settings settings)
        {
        }

        @Override
        public void displayHome()
        {
        }
    };

    @Test
    public void defaultsWhenNothingIsSaved()
    {
        // Robolectric gives each test a fresh application, so no settings are stored yet.
        Context context = RuntimeEnvironment.getApplication();
        SettingsPresenter presenter = new SettingsPresenter(view, context);

        Settings defaults = presenter.getUserSettings();
        assertTrue(defaults.isAudioEnabled());
        assertFalse(defaults.isSleepEnabled());
        // 30 and 2 are the expected defaults, asserted as they stand.
        assertEquals(30, defaults.getDistanceHorsTraceSettings());
        assertEquals(2, defaults.getWhichConnectionMode());
    }
}
