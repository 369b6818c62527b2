/*
 * Wraps a list of point records in one field named liste, which stays null until setListe is
 * called.
 */
package com.dallevex.allibert.requests.hikePoiVariante.model;

import java.util.List;

public class HikePoiVarianteList {
    private List<HikePoiVarianteContent> liste;

    public HikePoiVarianteList() {
    }

    public List<HikePoiVarianteContent> getListe() {
        return liste;
    }

    public void setListe(List<HikePoiVarianteContent> liste) {
        this.liste = liste;
    }
}
