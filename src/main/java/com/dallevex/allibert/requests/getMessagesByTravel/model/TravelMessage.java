/*
 * Realm-persisted, Serializable record of one message tied to a travel. GetMessagesByTravelManager
 * receives a list of these in the response and stores each with copyToRealmOrUpdate. Realm model
 * classes need a public no-argument constructor, which here is the implicit default one. The class
 * holds only fields with getters and setters.
 */
package com.dallevex.allibert.requests.getMessagesByTravel.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import java.io.Serializable;

public class TravelMessage extends RealmObject implements Serializable {

    /**
     * As the primary key, it allows one stored row per id, and copyToRealmOrUpdate replaces an
     * existing row with the same id. Being a primitive int, it is 0 when never set.
     */
    @PrimaryKey
    private int idMessage;
    private int travelId;
    private String travelType;
    private String message;
    private int partnerId;
    private double latitude;
    private double longitude;
    private int triggerDistance;
    private int triggerTime;
    private String typeMessage;
    private long dateMessage;
    /**
     * Both flags default to false. Because the manager deletes all TravelMessage rows before
     * storing a fetched list, values set locally through setLu or setPassed are replaced by those
     * in the fetched objects at the next successful fetch.
     */
    private boolean isLu;
    private boolean isPassed;




    public boolean isPassed() {
        return isPassed;
    }

    public void setPassed(boolean passed) {
        isPassed = passed;
    }

    public int getIdMessage() {
        return idMessage;
    }

    public void setIdMessage(int idMessage) {
        this.idMessage = idMessage;
    }

    public int getTravelId() {
        return travelId;
    }

    public void setTravelId(int travelId) {
        this.travelId = travelId;
    }

    public String getTravelType() {
        return travelType;
    }

    public void setTravelType(String travelType) {
        this.travelType = travelType;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(int partnerId) {
        this.partnerId = partnerId;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public int getTriggerDistance() {
        return triggerDistance;
    }

    public void setTriggerDistance(int triggerDistance) {
        this.triggerDistance = triggerDistance;
    }

    public int getTriggerTime() {
        return triggerTime;
    }

    public void setTriggerTime(int triggerTime) {
        this.triggerTime = triggerTime;
    }

    public String getTypeMessage() {
        return typeMessage;
    }

    public void setTypeMessage(String typeMessage) {
        this.typeMessage = typeMessage;
    }

    public long getDateMessage() {
        return dateMessage;
    }

    public void setDateMessage(long dateMessage) {
        this.dateMessage = dateMessage;
    }

    public boolean isLu() {
        return isLu;
    }

    public void setLu(boolean lu) {
        isLu = lu;
    }
}
