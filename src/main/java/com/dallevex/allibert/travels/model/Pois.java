/*
 * Simple XML mapping for a document whose root element is xml; each poi_liste element directly
 * under the root becomes one PoisList entry, with no wrapping list element.
 */
package com.dallevex.allibert.travels.model;

import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "xml")
public class Pois {
    @ElementList(entry = "poi_liste",inline = true)
    public List<PoisList> pois = new ArrayList<>();


    public List<PoisList> getPois() {
        return pois;
    }

    public void setPois(List<PoisList> pois) {
        this.pois = pois;
    }

    @Override
    public String toString() {
        return "Pois{" +
                "\n pois=" + pois +
                '}';
    }
}
