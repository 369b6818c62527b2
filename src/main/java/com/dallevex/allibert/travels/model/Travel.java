/*
 * Read-only holder of a travel's details: every field has a getter, and there is no setter or
 * constructor, so values can only be filled by reflection, as a JSON reader does. Being
 * Serializable also requires the concrete List behind documentsList to be serializable, or Java
 * serialisation throws.
 */
package com.dallevex.allibert.travels.model;

import java.io.Serializable;
import java.util.List;

/**
 * A travel of the getTravels answer: kept in the preferences as JSON and passed in bundles.
 */
public class Travel implements Serializable {

    /**
     * Boxed Integers may be null, and unboxing a null one to int throws NullPointerException.
     */
    private Integer travelId;
    private Integer userId;
    private String title;
    private String region;
    private Integer startTime;
    private Integer endTime;
    private String picture;
    private String travelDescription;
    private String securityInformation;
    private String downloadMessages;
    private List<String> documentsList;

    public Integer getTravelId() {
        return travelId;
    }

    public Integer getUserId() {
        return userId;
    }

    public String getTitle() {
        return title;
    }

    public String getRegion() {
        return region;
    }

    public Integer getStartTime() {
        return startTime;
    }

    public Integer getEndTime() {
        return endTime;
    }

    public String getPicture() {
        return picture;
    }

    public String getTravelDescription() {
        return travelDescription;
    }

    public String getSecurityInformation() {
        return securityInformation;
    }

    public String getDownloadMessages() {
        return downloadMessages;
    }

    public List<String> getDocumentsList() {
        return documentsList;
    }
}
