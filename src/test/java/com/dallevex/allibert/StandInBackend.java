package com.dallevex.allibert;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;

import com.dallevex.allibert.authentification.fragments.LoginFragment;
import com.dallevex.allibert.mootwinTools.FenreroFacade;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import server.StandInServer;

/**
 * For the tests that reach the stand-in server: as a rule, the server started and the backend
 * facade set up for this test's application before each test, the server stopped after it, and an
 * error the app leaves to its main thread failing the test, as it ends the app on a device; and a
 * wait for answers, which come from other threads to the main looper.
 */
public final class StandInBackend extends ExternalResource
{
    private StandInServer server;
    private Thread.UncaughtExceptionHandler device;

    @Override
    protected void before() throws Throwable
    {
        server = StandInServer.start();
        reset();
        device = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> {
            throw new AssertionError("the app crashed", e);
        });
    }

    @Override
    protected void after()
    {
        Thread.currentThread().setUncaughtExceptionHandler(device);
        server.stop();
    }

    public StandInServer server()
    {
        return server;
    }

    /** Drops the channel and cache an earlier test's application left in the facade's statics. */
    public static void reset()
    {
        FenreroFacade.setREADY(false);
        FenreroFacade.initSettings(RuntimeEnvironment.getApplication());
        FenreroFacade.destroy();
        FenreroFacade.initSettings(RuntimeEnvironment.getApplication());
    }

    /**
     * Waits until the login screen has the entity details it asks for when it shows, as a user sees
     * it ready: a sign-in answered first would leave that answer to a detached screen.
     */
    public static void awaitLoginScreen(Activity activity) throws InterruptedException
    {
        Object login = TravelDownload.current((FragmentActivity) activity);
        await("the login screen's entity details", () -> {
            try
            {
                Field resetPasswordUrl = LoginFragment.class.getDeclaredField("resetPasswordUrl");
                resetPasswordUrl.setAccessible(true);
                return resetPasswordUrl.get(login) != null;
            }
            catch (ReflectiveOperationException e)
            {
                throw new IllegalStateException(e);
            }
        });
    }

    /**
     * Runs the main looper's due tasks until done holds, for at most thirty seconds (a slow machine),
     * and fails naming what it waited for if it doesn't.
     */
    public static void await(String what, BooleanSupplier done) throws InterruptedException
    {
        for (int i = 0; !done.getAsBoolean(); i++)
        {
            if (i == 3000)
            {
                throw new AssertionError("timed out waiting for " + what);
            }
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }
}
