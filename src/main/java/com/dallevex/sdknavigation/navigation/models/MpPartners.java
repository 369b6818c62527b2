/*
 * A mutable bean for one partner entry, filled field by field through setters and read by the
 * partner list and the maps. It has only the default constructor, so a field left unset keeps its
 * default: null for text and 0 for numbers. cellType decides how the row is drawn. picturePinned
 * and picturePinnedFromId name the partner's image in two forms, one for each kind of map. Being
 * Serializable, the whole entry can be handed on as one object.
 */
package com.dallevex.sdknavigation.navigation.models;

import java.io.Serializable;

/**
 * A partner of the hike shown on the map. cellType 2 (MpApplicationStaticValues.CELL_TYPE) marks a
 * partner row, 1 a header row. picturePinned is loaded as it is (URL or full path) by the 3D map;
 * picturePinnedFromId is a file name in MpTracksZippedFileHelper.getIconUrL's folder (2D map).
 */
public class MpPartners implements Serializable {

    private int id;
    /**
     * The default is 0, which is neither a header row (1) nor a partner row (2), so an entry that
     * never gets setCellType is neither.
     */
    private int cellType;
    private String name;
    private String description;
    private String address;
    /**
     * Kept as a String so that leading zeros survive; "01000" would lose its zero as an int.
     */
    private String postCode;
    private String city;
    private String phone;
    private String email;
    private String website;
    private String picturePinned;
    private String picturePinnedFromId;
    /**
     * Plain degrees with a default of 0, so an entry whose position is never set sits at latitude
     * 0, longitude 0 rather than reading as absent.
     */
    private double latitude;
    private double longitude;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCellType() {
        return cellType;
    }

    public void setCellType(int cellType) {
        this.cellType = cellType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPostCode() {
        return postCode;
    }

    public void setPostCode(String postCode) {
        this.postCode = postCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getWebsite() {
        return website;
    }

    public void setWebsite(String website) {
        this.website = website;
    }

    public String getPicturePinned() {
        return picturePinned;
    }

    public void setPicturePinned(String picturePinned) {
        this.picturePinned = picturePinned;
    }

    public String getPicturePinnedFromId() {
        return picturePinnedFromId;
    }

    public void setPicturePinnedFromId(String picturePinnedFromId) {
        this.picturePinnedFromId = picturePinnedFromId;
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
}
