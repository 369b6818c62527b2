/*
 * Contract between the login screen and its presenter: the screen calls LoginAction to start
 * requests, and the presenter reports results through RemoteView, whose progress methods come from
 * BaseView.
 */
package com.dallevex.allibert.authentification.view;

import com.dallevex.allibert.base.BaseView;
import com.dallevex.allibert.requests.getEtityId.model.model.GetEntityDetailsRequest;
import com.dallevex.allibert.requests.getEtityId.model.model.GetEntityDetailsResponse;
import com.dallevex.allibert.requests.userAuthentication.UserAuthenticationContent;
import com.dallevex.allibert.requests.userAuthentication.UserAuthenticationResponse;

/**
 * The interface Login view.
 */
public interface LoginView {
    /**
     * The interface Remote view.
     */
    interface RemoteView extends BaseView {
        /**
         * on success auth
         * @param userAuthenticationResponse
         */
        void onSuccess(UserAuthenticationResponse userAuthenticationResponse);
        /**
         * on Failure
         */
        void onFailure(int errorMessage);
        /**
         * entity detail on success
         * @param getEntityDetailsResponse
         */
        void entityDetailOnSuccess(GetEntityDetailsResponse getEntityDetailsResponse);
    }
    /**
     * Both methods start a request whose outcome comes back later through RemoteView, not as a
     * return value.
     */
    interface LoginAction {
        void login(UserAuthenticationContent userAuthenticationContent);
        /**
         * In LoginPresenter, only a reply with code 100 reaches entityDetailOnSuccess.
         */
        void getEntityDetail(GetEntityDetailsRequest getEntityDetailsRequest);
    }
}
