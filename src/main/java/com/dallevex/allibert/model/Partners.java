/*
 * Holds one partner's details (contact, address, coordinates, pictures, a date and its display
 * string) and writes them to and reads them back from a Parcel, so the object can travel in a
 * Bundle. The Parcel constructor and writeToParcel handle the same twenty fields in the same
 * order, and Android rebuilds the object through CREATOR.
 */
package com.dallevex.allibert.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A partner of the travel (lodging, restaurant...) as the hikes list shows it; Parcelable to go
 * into DetailsPartnersFragment's arguments.
 */
public class Partners implements Parcelable {
    /**
     * id, type, typeId, entityId, reference and picturePinned have setters but no getters here;
     * they leave the object only through the Parcel.
     */
    private int id;
    private String name;
    private String type;
    private int typeId;
    private String description;
    private String address;
    private String postCode;
    private String city;
    /**
     * latitude and longitude default to 0.0 when unset, and 0.0,0.0 is also a real point, so an
     * unset position cannot be told apart by its value.
     */
    private double latitude;
    private double longitude;
    private String phone;
    private String email;
    private String website;
    private String entityId;
    private String reference;
    private String picturePinned;
    private String pictureCircled;
    /**
     * timeString and partnerDate are set and read independently; nothing here derives one from the
     * other.
     */
    private String timeString;
    private long partnerDate;
    private String partnerPicture;

    /**
     * Empty constructor for code that fills the object through the setters.
     */
    public Partners() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Adding, removing or moving
     * a field in only one of the two methods shifts every later read, so an int and a String
     * swapped would make the following values come back wrong. Null strings survive the round
     * trip, since Parcel's writeString and readString accept null.
     */
    protected Partners(Parcel in) {
        id = in.readInt();
        name = in.readString();
        type = in.readString();
        typeId = in.readInt();
        description = in.readString();
        address = in.readString();
        postCode = in.readString();
        city = in.readString();
        latitude = in.readDouble();
        longitude = in.readDouble();
        phone = in.readString();
        email = in.readString();
        website = in.readString();
        entityId = in.readString();
        reference = in.readString();
        picturePinned = in.readString();
        pictureCircled = in.readString();
        timeString = in.readString();
        partnerDate = in.readLong();
        partnerPicture = in.readString();
    }

    /**
     * Any field added to the class has to be written here and read in the Parcel constructor at
     * the same position.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(type);
        dest.writeInt(typeId);
        dest.writeString(description);
        dest.writeString(address);
        dest.writeString(postCode);
        dest.writeString(city);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(phone);
        dest.writeString(email);
        dest.writeString(website);
        dest.writeString(entityId);
        dest.writeString(reference);
        dest.writeString(picturePinned);
        dest.writeString(pictureCircled);
        dest.writeString(timeString);
        dest.writeLong(partnerDate);
        dest.writeString(partnerPicture);
    }

    /**
     * 0 because none of the fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this public static CREATOR to rebuild a Partners from a Parcel, for example
     * when fragment arguments are restored.
     */
    public static final Creator<Partners> CREATOR = new Creator<Partners>() {
        @Override
        public Partners createFromParcel(Parcel in) {
            return new Partners(in);
        }

        @Override
        public Partners[] newArray(int size) {
            // Only allocates the array; each element stays null until filled.
            return new Partners[size];
        }
    };

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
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

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public void setPicturePinned(String picturePinned) {
        this.picturePinned = picturePinned;
    }

    public String getPictureCircled() {
        return pictureCircled;
    }

    public void setPictureCircled(String pictureCircled) {
        this.pictureCircled = pictureCircled;
    }

    public String getTimeString() {
        return timeString;
    }

    public void setTimeString(String timeString) {
        this.timeString = timeString;
    }

    public long getPartnerDate() {
        return partnerDate;
    }

    public void setPartnerDate(long partnerDate) {
        this.partnerDate = partnerDate;
    }

    public String getPartnerPicture() {
        return partnerPicture;
    }

    public void setPartnerPicture(String partnerPicture) {
        this.partnerPicture = partnerPicture;
    }
}
