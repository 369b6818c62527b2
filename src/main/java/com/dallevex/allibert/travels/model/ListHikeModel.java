/*
 * Row model pairing a view type with either a Partners or a Parcours item, so one list can hold
 * both kinds; each value constructor sets only its own item and leaves the other null, and the
 * setters can change any field later.
 */
package com.dallevex.allibert.travels.model;

import com.dallevex.allibert.model.Parcours;
import com.dallevex.allibert.model.Partners;

public class ListHikeModel {
    private int viewType;
    private Parcours parcours;
    private Partners partners;

    /**
     * Partners row: parcours stays null until setParcours is called, so the view type tells
     * callers which getter holds data.
     */
    public ListHikeModel(Partners partners, int viewType) {
        this.viewType = viewType;
        this.partners = partners;
    }

    public ListHikeModel(Parcours parcours, int viewType) {
        this.viewType = viewType;
        this.parcours = parcours;
    }

    public ListHikeModel() {
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public Parcours getParcours() {
        return parcours;
    }

    public void setParcours(Parcours parcours) {
        this.parcours = parcours;
    }

    public Partners getPartners() {
        return partners;
    }

    public void setPartners(Partners partners) {
        this.partners = partners;
    }
}
