/*
 * Connects the login screen to two request managers. login() and getEntityDetail() each create a
 * new manager, register this presenter as its listener and send the request, and the manager's
 * later callback becomes a call on the RemoteView. Authentication result codes are mapped either
 * to onSuccess or to a string resource for onFailure. Only login() shows the progress indicator,
 * while all three authentication callbacks and both entity-detail failure callbacks hide it.
 */
package com.dallevex.allibert.authentification.presenter;

import android.util.Log;

import com.dallevex.allibert.R;
import com.dallevex.allibert.authentification.view.LoginView;
import com.dallevex.allibert.base.BasePresenter;
import com.dallevex.allibert.requests.getEtityId.model.entityDetailManager.getEntityDetailsListener;
import com.dallevex.allibert.requests.getEtityId.model.entityDetailManager.getEntityDetailsManager;
import com.dallevex.allibert.requests.getEtityId.model.model.GetEntityDetailsRequest;
import com.dallevex.allibert.requests.getEtityId.model.model.GetEntityDetailsResponse;
import com.dallevex.allibert.requests.userAuthentication.UserAuthenticationContent;
import com.dallevex.allibert.requests.userAuthentication.UserAuthenticationListener;
import com.dallevex.allibert.requests.userAuthentication.UserAuthenticationManager;
import com.dallevex.allibert.requests.userAuthentication.UserAuthenticationResponse;

import javax.inject.Inject;

/**
 * The type Login presenter.
 */
public class LoginPresenter extends BasePresenter implements LoginView.LoginAction,UserAuthenticationListener,getEntityDetailsListener {

    /**
     * Every callback reports here; the constructor assigns it, so it is set even when nothing
     * injects it.
     */
    @Inject
    LoginView.RemoteView remoteView;
    /**
     * Each request creates a new manager, so these fields hold only the most recent one.
     */
    UserAuthenticationManager authenticationManager;
    getEntityDetailsManager getEntityDetailsManager;
    /**
     * Instantiates a new Login presenter.
     *
     * @param remoteView the remote view
     */
    public LoginPresenter(LoginView.RemoteView remoteView) {
        this.remoteView = remoteView;
    }

    @Override
    public void login(UserAuthenticationContent userAuthenticationContent) {
        // The indicator stays visible until one of the three authentication callbacks hides it.
        remoteView.showProgress();
        authenticationManager = new UserAuthenticationManager();
        // The listener is registered before sending, so the reply can reach this presenter.
        authenticationManager.setUserAuthenticationRequestListener(this);
        authenticationManager.sendAuthenticationRequest(userAuthenticationContent);
    }

    @Override
    public void getEntityDetail(GetEntityDetailsRequest getEntityDetailsRequest) {
        // No progress is shown for this request, yet both of its failure callbacks hide it.
        getEntityDetailsManager = new getEntityDetailsManager();
        getEntityDetailsManager.setEntityDetailsListener(this);
        getEntityDetailsManager.getEntityDetailsRequest(getEntityDetailsRequest);
    }

    @Override
    public void userAuthenticationRequestSucceeded(UserAuthenticationResponse userAuthenticationResponse, int code) {
        Log.i("LOGIN PRESENTER","LOGIN PRESENTER  :  userAuthenticationRequestSucceeded"+code);
        // Result codes: 600 passes the response to onSuccess, and 700 and 500 each have their own
        // message. 400, 300 or any other code, for example 0, shows the server-problem message.
        switch (code) {
            case 600:
                /*
                 * Authentication success, user exists
                 */
                remoteView.onSuccess(userAuthenticationResponse);
                break;
            case 700:
                /*
                 * user has no travel
                 */
                remoteView.onFailure(R.string.login_user_has_no_travel);
                break;
            case 500:
                /*
                 * Authentication failed
                 */
                remoteView.onFailure(R.string.login_failed_auth);
                break;
            case 400:
            case 300:
                remoteView.onFailure(R.string.login_server_problm);
                break;
            default:
                remoteView.onFailure(R.string.login_server_problm);
        }
        // Runs after every branch, including the default.
        remoteView.hideProgress();
    }

    @Override
    public void userAuthenticationRequestFailed() {
        // A failure and a timeout both end with the server-problem message.
        remoteView.onFailure(R.string.login_server_problm);
        remoteView.hideProgress();
    }

    @Override
    public void userAuthenticationRequestDidtimeOut() {
        remoteView.onFailure(R.string.login_server_problm);
        remoteView.hideProgress();
    }

    @Override
    public void getEntityDetailsRequestSucceeded(GetEntityDetailsResponse getEntityDetailsResponse, int code) {
        // Only code 100 reaches the view. Any other code makes no view call and leaves the
        // progress indicator as it is.
        if(code == 100)  remoteView.entityDetailOnSuccess(getEntityDetailsResponse);
    }

    @Override
    public void getEntityDetailRequestFailed() {
        remoteView.hideProgress();
    }

    @Override
    public void getEntityDetailRequestDidtimeOut() {
        remoteView.hideProgress();
    }
}
