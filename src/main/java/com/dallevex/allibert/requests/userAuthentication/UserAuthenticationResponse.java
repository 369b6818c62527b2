/*
 * Plain holder of the user's id, email and connection state, with setters only for the connection
 * flag and the travel id.
 */
package com.dallevex.allibert.requests.userAuthentication;

/**
 * Answer of userAuthentication, also kept in the preferences as the current user.
 */
public class UserAuthenticationResponse {

    private String userId;
    private String email;
    /**
     * Boxed: isConnected returns null, not false, until a value is set.
     */
    private Boolean connected;
    private int travelId;

    public String getUserId() {
        return userId;
    }

    public String getEmail() {
        return email;
    }

    public Boolean isConnected() {
        return connected;
    }

    public void setConnected(Boolean connected) {
        this.connected = connected;
    }

    public void setTravelId(int travelId) {
        this.travelId = travelId;
    }
}
