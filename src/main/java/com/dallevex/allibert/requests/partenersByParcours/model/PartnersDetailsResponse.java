package com.dallevex.allibert.requests.partenersByParcours.model;

import java.util.List;

/**
 * Answer of getPartnersDetails: the partners, each with the hikes it serves.
 */
public class PartnersDetailsResponse {

    private List<Partner> partners;

    public List<Partner> getPartners() {
        return partners;
    }
}
