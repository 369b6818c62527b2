/*
 * Serializable request body for getEntityDetails, carrying one entity id string.
 */
package com.dallevex.allibert.requests.getEtityId.model.model;

import java.io.Serializable;

public class GetEntityDetailsRequest implements Serializable {

    private String entiyId;

    public GetEntityDetailsRequest(String entiyId) {
        this.entiyId = entiyId;
    }

    public String getEntiyId() {
        return entiyId;
    }

    public void setEntiyId(String entiyId) {
        this.entiyId = entiyId;
    }

    /**
     * For an id "42", this gives GetEntityDetailsRequest{entiyId='42'}.
     */
    @Override
    public String toString() {
        return "GetEntityDetailsRequest{" +
                "entiyId='" + entiyId + '\'' +
                '}';
    }
}
