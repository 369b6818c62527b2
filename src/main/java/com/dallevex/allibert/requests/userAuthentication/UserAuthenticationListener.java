/*
 * Callbacks that one listener receives for the three outcomes of the user authentication request.
 */
package com.dallevex.allibert.requests.userAuthentication;

public interface UserAuthenticationListener {


    void userAuthenticationRequestSucceeded(UserAuthenticationResponse userAuthenticationResponse, int codeResponse);

    void userAuthenticationRequestFailed();

    void userAuthenticationRequestDidtimeOut();

}
