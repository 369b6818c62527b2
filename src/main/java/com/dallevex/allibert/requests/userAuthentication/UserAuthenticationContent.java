package com.dallevex.allibert.requests.userAuthentication;

/**
 * Content of the userAuthentication request: the typed credentials and the app's entity.
 */
public class UserAuthenticationContent {

    private String email;
    private String password;
    private String entityId;

    public UserAuthenticationContent(String email, String password, String entityId) {
        this.email = email;
        this.password = password;
        this.entityId = entityId;
    }
}
