/*
 * A Realm-stored content element of a point of interest, keyed by idElement, with an int type,
 * text content, an orderContent value and the idPoi of its POI, which the manager sets.
 */
package com.dallevex.allibert.requests.getAllPoi.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Element extends RealmObject {

    /**
     * copyToRealmOrUpdate replaces an existing row that has the same idElement instead of adding a
     * duplicate.
     */
    @PrimaryKey
    private int idElement;
    private int idPoi;
    private int type;
    private String contentElement;
    private int orderContent;

    public int getIdElement() {return this.idElement;}
    public void setIdElement(int idElement){ this.idElement = idElement;}

    public int getType() {return this.type;}
    public void setIdPoi(int idPoi){ this.idPoi = idPoi;}
    public void setType(int type) {this.type = type;}

    public String getContentElement() {return this.contentElement;}
    public void setContentElement(String contentElement) {this.contentElement = contentElement;}

    public int getOrderContent() {return this.orderContent;}
    public void setOrderContent(int orderContent) {this.orderContent = orderContent;}
    public int getIdPoi() {return idPoi;}
}
