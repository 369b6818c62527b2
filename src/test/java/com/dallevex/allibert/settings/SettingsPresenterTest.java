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
    private Settings shown;
    private boolean homeShown;

    private final SettingsView.SettingsRemoteView view = new SettingsView.SettingsRemoteView()
    {
        @Override
        public void displaySettings(Settings settings)
        {
            shown = settings;
        }

        @Override
        public void displayHome()
        {
            homeShown = true;
        }
    };

    @Test
    public void defaultsThenSavedValuesReachTheScreen()
    {
        Context context = RuntimeEnvironment.getApplication();
        SettingsPresenter presenter = new SettingsPresenter(view, context);

        Settings defaults = presenter.getUserSettings();
        assertTrue(defaults.isAudioEnabled());
        assertFalse(defaults.isSleepEnabled());
        assertEquals(30, defaults.getDistanceHorsTraceSettings());
        assertEquals(2, defaults.getWhichConnectionMode());

        presenter.saveUserSettings(new Settings(15, false, false, true, 70, 1));
        assertTrue(homeShown);

        presenter.getUserSettings();
        assertEquals(15, shown.getDuration());
        assertFalse(shown.isAutoCloseEnabled());
        assertFalse(shown.isAudioEnabled());
        assertTrue(shown.isSleepEnabled());
        assertEquals(70, shown.getDistanceHorsTraceSettings());
        assertEquals(1, shown.getWhichConnectionMode());
    }
}
