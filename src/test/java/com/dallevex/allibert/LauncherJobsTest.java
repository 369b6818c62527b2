package com.dallevex.allibert;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.CheckBox;
import android.widget.EditText;

import com.dallevex.allibert.authentification.fragments.LoginFragment;
import com.dallevex.allibert.start.StartApp;
import com.dallevex.allibert.travels.fragment.TravelFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import server.StandInServer;

import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LauncherJobsTest
{
    private StandInServer server;

    @Before
    public void setUp() throws Exception
    {
        server = StandInServer.start();
        StandInBackend.reset();
    }

    @After
    public void tearDown()
    {
        server.stop();
    }

    @Test
    public void signIn() throws Exception
    {
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        StandInBackend.await(() -> false);
        ((EditText) activity.findViewById(R.id.txt_mail)).setText("marie.durand@example.com");
        ((EditText) activity.findViewById(R.id.password_edit)).setText("Trek2024");
        ((CheckBox) activity.findViewById(R.id.checkbox)).setChecked(true);
        activity.findViewById(R.id.login_button).performClick();
        StandInBackend.await(() -> current(activity) instanceof TravelFragment);
        StandInBackend.await(() -> false);
        StartApp.save(activity.getWindow().getDecorView(), new File("target/signin.png"));
        assertTrue(current(activity) instanceof TravelFragment);
    }

    private static Fragment current(MainActivity activity)
    {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_home);
    }
}
