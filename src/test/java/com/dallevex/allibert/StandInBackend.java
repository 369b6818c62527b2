package com.dallevex.allibert;

import com.dallevex.allibert.mootwinTools.FenreroFacade;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/**
 * For the tests that reach the stand-in server: a backend facade set up for this test's
 * application, and a wait for answers, which come from other threads to the main looper.
 */
public final class StandInBackend
{
    private StandInBackend()
    {
    }

    /** Drops the channel and cache an earlier test's application left in the facade's statics. */
    public static void reset()
    {
        FenreroFacade.setREADY(false);
        FenreroFacade.initSettings(RuntimeEnvironment.getApplication());
        FenreroFacade.destroy();
        FenreroFacade.initSettings(RuntimeEnvironment.getApplication());
    }

    /** Runs the main looper's due tasks until done holds, for at most ten seconds. */
    public static void await(BooleanSupplier done) throws InterruptedException
    {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++)
        {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
    }
}
