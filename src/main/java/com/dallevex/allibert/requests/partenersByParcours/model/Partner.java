/*
 * Holds one partner as a Realm row, together with the hike ids it arrived with. It has only
 * accessors and no logic; Utils.sortListPartner reads type and writes cellType on these objects to
 * build the grouped list.
 */
package com.dallevex.allibert.requests.partenersByParcours.model;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.util.List;

/**
 * A partner of the getPartnersDetails response. It is stored once per hike it serves:
 * partnerHikeId (partnerId + hikeId) and hikeId are set by the manager before each save.
 * cellType 1 marks a header row of the partners list.
 */
public class Partner extends RealmObject {

    /**
     * Realm primary key: the same partner saved for two hikes gives two rows, one per
     * partnerHikeId.
     */
    @PrimaryKey
    private String partnerHikeId;
    private String hikeId;
    private int partnerId;
    private String name;
    /**
     * Grouping key of Utils.sortListPartner, where a null type counts as an empty string and so
     * sorts before every other type.
     */
    private String type;
    private int typeId;
    private String partnerDescription;
    private String address;
    private String postCode;
    private String city;
    /**
     * Primitive doubles: a partner whose position was never set reads 0.0, not null.
     */
    private double latitude;
    private double longitude;
    private String phone;
    private String email;
    private String website;
    private String picturePinned;
    private String pictureCircled;
    /**
     * 1 on header rows; Utils.sortListPartner sets ApplicationStaticValues.CELL_TYPE on partners,
     * and 0 remains until then.
     */
    private int cellType;
    /**
     * Ignored by Realm: a Partner read back from the database has this list null, so only objects
     * fresh from the response carry their hikes.
     */
    @Ignore
    private List<String> hikesId;

    /**
     * There is no getter for partnerHikeId or hikeId, so Java code can write these two fields but
     * cannot read them back.
     */
    public void setPartnerHikeId(String partnerHikeId) {this.partnerHikeId = partnerHikeId;}
    public void setHikeId(String hikeId) {this.hikeId = hikeId;}
    public List<String> getHikesId() {return this.hikesId;}

    public int getPartnerId() {return this.partnerId;}
    public void setPartnerId(int partnerId) {this.partnerId = partnerId;}

    public String getName() {return this.name;}
    public void setName(String name) {this.name = name;}

    public String getType() {return this.type;}
    public void setType(String type) {this.type = type;}

    public int getTypeId() {return this.typeId;}
    public void setTypeId(int typeId) {this.typeId = typeId;}

    public String getPartnerDescription() {return this.partnerDescription;}
    public void setPartnerDescription(String partnerDescription) {this.partnerDescription = partnerDescription;}

    public String getAddress() {return this.address;}
    public void setAddress(String address) {this.address = address;}

    public String getPostCode() {return this.postCode;}
    public void setPostCode(String postCode) {this.postCode = postCode;}

    public String getCity() {return this.city;}
    public void setCity(String city) {this.city = city;}

    public double getLatitude() {return this.latitude;}
    public void setLatitude(double latitude) {this.latitude = latitude;}

    public double getLongitude() {return this.longitude;}
    public void setLongitude(double longitude) {this.longitude = longitude;}

    public String getPhone() {return this.phone;}
    public void setPhone(String phone) {this.phone = phone;}

    public String getEmail() {return this.email;}
    public void setEmail(String email) {this.email = email;}

    public String getWebsite() {return this.website;}
    public void setWebsite(String website) {this.website = website;}

    public String getPicturePinned() {return this.picturePinned;}
    public void setPicturePinned(String picturePinned) {this.picturePinned = picturePinned;}

    public String getPictureCircled() {return this.pictureCircled;}
    public void setPictureCircled(String pictureCircled) {this.pictureCircled = pictureCircled;}

    public int getCellType() {return this.cellType;}
    public void setCellType(int cellType) {this.cellType = cellType;}
}
