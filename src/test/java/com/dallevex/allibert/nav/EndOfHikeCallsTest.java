/*
 * Calls the SDK's end-of-hike and chrono endpoints through RestClient and records each callback's
 * outcome in answers: the body on success, or the RetrofitError on failure. The two calls run in
 * order, each awaited until answers grows, so index 0 holds the evaluation's reply and index 1 the
 * chrono's.
 */
package com.dallevex.allibert.nav;

import com.dallevex.allibert.StandInBackend;
import com.dallevex.sdknavigation.api.RestClient;
import com.dallevex.sdknavigation.api.model.EndOfHikeResponse;
import com.dallevex.sdknavigation.model.ChronoResponse;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import static org.junit.Assert.assertEquals;

/**
 * The SDK's end-of-hike evaluation and chrono calls, from RestClient to the addresses written in
 * the SDK (which reach the stand-in server), and their answers read into the SDK's models.
 */
@RunWith(RobolectricTestRunner.class)
public class EndOfHikeCallsTest
{
    @Rule
    public final StandInBackend backend = new StandInBackend();
    private final List<Object> answers = new ArrayList<>();

    /**
     * Generic so one helper serves both response types; each call site gives the type explicitly.
     */
    private <T> Callback<T> answer()
    {
        return new Callback<T>()
        {
            @Override
            public void success(T body, Response response)
            {
                answers.add(body);
            }

            @Override
            public void failure(RetrofitError error)
            {
                answers.add(error);
            }
        };
    }

    @Test
    public void theServerKeepsTheEvaluationAndChronoOfAHike() throws Exception
    {
        RestClient.setEndOfHikeApi().endOfHikeApi("setEvaluation", 21, "H-101", 12400, 420, 4, 0, 0, 0, "Superbe",
                this.<EndOfHikeResponse>answer());
        StandInBackend.await("the evaluation's answer", () -> answers.size() == 1);
        // A failure would store a RetrofitError, so this class check separates a parsed reply from
        // an error.
        assertEquals(EndOfHikeResponse.class, answers.get(0).getClass());

        // The chrono is sent for the same hike and user as the evaluation.
        RestClient.sendChronoeApi().getChronoApi("H-101", 21, 3600, 1750000000, this.<ChronoResponse>answer());
        StandInBackend.await("the chrono's answer", () -> answers.size() == 2);
        assertEquals("OK", ((ChronoResponse) answers.get(1)).getResponse());
    }
}
