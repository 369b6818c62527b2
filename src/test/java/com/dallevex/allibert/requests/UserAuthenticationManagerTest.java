package com.dallevex.allibert.requests;

import com.dallevex.allibert.R;
import com.dallevex.allibert.StandInBackend;
import com.dallevex.allibert.requests.userAuthentication.UserAuthenticationContent;
import com.dallevex.allibert.requests.userAuthentication.UserAuthenticationListener;
import com.dallevex.allibert.requests.userAuthentication.UserAuthenticationManager;
import com.dallevex.allibert.requests.userAuthentication.UserAuthenticationResponse;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.util.concurrent.TimeUnit;

import server.StandInServer;

import static org.junit.Assert.assertEquals;

/**
 * A sign-in request through its manager, the client channel and the stand-in server, and the
 * manager's failure and timeout callbacks.
 */
@RunWith(RobolectricTestRunner.class)
public class UserAuthenticationManagerTest implements UserAuthenticationListener
{
    private StandInServer server;
    private final UserAuthenticationManager manager = new UserAuthenticationManager();
    private String outcome;
    private int code;
    private UserAuthenticationResponse response;

    @Before
    public void setUp() throws Exception
    {
        StandInBackend.reset();
        server = StandInServer.start();
        manager.setUserAuthenticationRequestListener(this);
    }

    @After
    public void tearDown()
    {
        server.stop();
    }

    @Test
    public void goodCredentialsSucceedWith600() throws Exception
    {
        manager.sendAuthenticationRequest(new UserAuthenticationContent("marie.durand@example.com", "Trek2024",
                RuntimeEnvironment.getApplication().getString(R.string.entity_Id)));
        StandInBackend.await(() -> outcome != null);
        assertEquals("succeeded", outcome);
        assertEquals(600, code);
        assertEquals("21", response.getUserId());
    }

    @Test
    public void aServerErrorReachesTheFailureCallback() throws Exception
    {
        // the server can't read a request without content
        manager.sendAuthenticationRequest(null);
        StandInBackend.await(() -> outcome != null);
        assertEquals("failed", outcome);
    }

    @Test
    public void aServerThatNeverAnswersTimesOut() throws Exception
    {
        InetSocketAddress address = server.getAddress();
        server.stop();
        try (ServerSocket silent = new ServerSocket(address.getPort(), 50, address.getAddress()))
        {
            manager.sendAuthenticationRequest(new UserAuthenticationContent("marie.durand@example.com", "Trek2024", "x"));
            ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
            assertEquals("timeout", outcome);
        }
        server = StandInServer.start();
    }

    @Override
    public void userAuthenticationRequestSucceeded(UserAuthenticationResponse userAuthenticationResponse, int codeResponse)
    {
        outcome = "succeeded";
        response = userAuthenticationResponse;
        code = codeResponse;
    }

    @Override
    public void userAuthenticationRequestFailed()
    {
        outcome = "failed";
    }

    @Override
    public void userAuthenticationRequestDidtimeOut()
    {
        outcome = "timeout";
    }
}
