package com.dallevex.allibert.requests.partenersByParcours.model;

/**
 * Content of getPartnersDetails: the travel whose partners are asked for, in a language.
 */
public class GetPartnersDetailsContent {

    private Integer travelId;
    private String language;

    public Integer getTravelId() {
        return travelId;
    }

    public void setTravelId(Integer travelId) {
        this.travelId = travelId;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }
}
