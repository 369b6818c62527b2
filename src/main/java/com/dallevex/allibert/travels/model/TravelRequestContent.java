package com.dallevex.allibert.travels.model;

/**
 * Content of the getTravels request: the travels of a user for an entity.
 */
public class TravelRequestContent {

    private String entityId;
    private String userId;

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
