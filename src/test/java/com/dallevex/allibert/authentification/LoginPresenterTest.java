/*
 * Drives LoginPresenter through a stub RemoteView that records each message it reports and counts
 * how often progress is hidden. The test feeds three result codes with a null response, then a
 * failure and a timeout, and checks that every recorded message is the server-problem string.
 */
package com.dallevex.allibert.authentification;

import com.dallevex.allibert.R;
import com.dallevex.allibert.authentification.presenter.LoginPresenter;
import com.dallevex.allibert.authentification.view.LoginView;
import com.dallevex.allibert.requests.getEtityId.model.model.GetEntityDetailsResponse;
import com.dallevex.allibert.requests.userAuthentication.UserAuthenticationResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The answers the sign-in server page can't give: any code but 600, 700 and 500, a failure and a
 * timeout all tell of a server problem, and each hides the progress.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginPresenterTest
{
    /**
     * onFailure adds its message here and onSuccess adds 0, so any outcome taken as a success
     * shows up as a 0 and fails the equality check below.
     */
    private final List<Integer> messages = new ArrayList<>();
    private int progressHidden;

    @Test
    public void otherOutcomesTellOfAServerProblem()
    {
        LoginPresenter presenter = new LoginPresenter(new LoginView.RemoteView()
        {
            @Override
            public void onSuccess(UserAuthenticationResponse userAuthenticationResponse)
            {
                messages.add(0);
            }

            @Override
            public void onFailure(int errorMessage)
            {
                messages.add(errorMessage);
            }

            @Override
            public void entityDetailOnSuccess(GetEntityDetailsResponse getEntityDetailsResponse)
            {
            }

            @Override
            public void showProgress()
            {
            }

            @Override
            public void hideProgress()
            {
                progressHidden++;
            }
        });
        // 300, 400 and 100 are none of the codes the class comment names, so each should take the
        // server-problem branch.
        presenter.userAuthenticationRequestSucceeded(null, 300);
        presenter.userAuthenticationRequestSucceeded(null, 400);
        presenter.userAuthenticationRequestSucceeded(null, 100);
        presenter.userAuthenticationRequestFailed();
        presenter.userAuthenticationRequestDidtimeOut();
        for (int message : messages)
        {
            assertEquals(R.string.login_server_problm, message);
        }
        // The loop alone would pass on an empty list, so the size check proves all five outcomes
        // were reported once each. The count proves each of them also hid the progress.
        assertEquals(5, messages.size());
        assertEquals(5, progressHidden);
    }
}
