package com.dallevex.allibert.requests.getToursOperateurs;

import java.io.Serializable;

/**
 * A tour operator of getToursOperateurs, kept in the preferences as the current entity.
 */
public class EntityContent implements Serializable {

    private String entityId;
    private String name;
    private String picture;

    public String getEntityId() {
        return entityId;
    }

    public String getName() {
        return name;
    }

    public String getPicture() {
        return picture;
    }
}
