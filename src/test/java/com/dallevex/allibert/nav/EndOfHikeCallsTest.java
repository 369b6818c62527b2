package com.dallevex.allibert.nav;

import com.dallevex.allibert.StandInBackend;
import com.dallevex.sdknavigation.api.RestClient;
import com.dallevex.sdknavigation.api.model.EndOfHikeResponse;
import com.dallevex.sdknavigation.model.ChronoResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import server.StandInServer;

import static org.junit.Assert.assertEquals;

/**
 * The SDK's end-of-hike evaluation and chrono calls, from RestClient to the addresses written in
 * the SDK (which reach the stand-in server), and their answers read into the SDK's models.
 */
@RunWith(RobolectricTestRunner.class)
public class EndOfHikeCallsTest
{
    private StandInServer server;
    private final List<Object> answers = new ArrayList<>();

    @Before
    public void setUp() throws Exception
    {
        server = StandInServer.start();
    }

    @After
    public void tearDown()
    {
        server.stop();
    }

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
    public void theServerKeepsTheEvaluationAndChronoOfAKnownHikeOnly() throws Exception
    {
        RestClient.setEndOfHikeApi().endOfHikeApi("setEvaluation", 21, "H-101", 12400, 420, 4, 0, 0, 0, "Superbe",
                this.<EndOfHikeResponse>answer());
        StandInBackend.await(() -> answers.size() == 1);
        assertEquals(EndOfHikeResponse.class, answers.get(0).getClass());

        RestClient.sendChronoeApi().getChronoApi("H-101", 21, 3600, 1750000000, this.<ChronoResponse>answer());
        RestClient.sendChronoeApi().getChronoApi("H-999", 21, 3600, 1750000000, this.<ChronoResponse>answer());
        StandInBackend.await(() -> answers.size() == 3);
        List<String> kept = new ArrayList<>();
        for (Object chrono : answers.subList(1, 3))
        {
            kept.add(((ChronoResponse) chrono).getResponse());
        }
        kept.sort(null);
        assertEquals("[OK, unknown hike]", kept.toString());
    }
}
