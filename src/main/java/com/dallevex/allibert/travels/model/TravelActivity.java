/*
 * Stores one activity of a travel as a Realm row, whatever its kind: the same flat class carries
 * the route fields (reference, difficulty, height differences, length, duration, zip and mbtiles
 * URLs) and the partner contact fields (partner type, address, phone, email, website, pictures).
 * It holds no logic, only a getter and setter pair per field. Because Realm derives its table from
 * these fields, adding, removing or retyping one changes the schema and needs a Realm migration or
 * a schema reset before an existing database opens.
 */
package com.dallevex.allibert.travels.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * An activity of a travel (a hike or a partner), from the getTravelActivities response and stored in
 * Realm. Saving one whose activityId already exists updates that row.
 */
public class TravelActivity extends RealmObject {

    /**
     * The only key: two activities that share an activityId, even from different travels, collapse
     * into one row, and the later save overwrites every column of the earlier one.
     */
    @PrimaryKey
    private int activityId;
    private String type;
    /**
     * A String, unlike the Integer travelId of Travel, so a query by travel has to pass the number
     * in its text form; Realm compares the value exactly, so "12" and "012" differ.
     */
    private String travelId;
    private String visibility;
    /**
     * A long like date; both are primitive and read 0 when never set.
     */
    private long lastUpdated;
    private String name;
    /**
     * Primitive: reads 0 when never set, and that 0 cannot be told apart from a real id of 0.
     */
    private int partnerId;
    private String reference;
    private String subTypeDescription;
    private int subTypeId;
    private int difficultyId;
    private String difficultyDescription;
    /**
     * heightDifferenceNegative is its own column; nothing derives it from heightDifference, so
     * both are set separately.
     */
    private int heightDifference;
    private int heightDifferenceNegative;
    private int lengthInMetres;
    private int durationInMinutes;
    private int climax;
    private String presentationUrl;
    private String urlSchema;
    private int startTime;
    private String urlZip;
    /**
     * day and positionInDay are independent ints; nothing here checks that a position is unique
     * within its day.
     */
    private int day;
    private int positionInDay;
    /**
     * date and timeString are separate columns, and setting one does not update the other.
     */
    private long date;
    private String timeString;
    private String downloadMessages;
    private String travelActivitieDescription;
    private String pictureMainType;
    private String pictureSubType;
    private String mbtilesDownloadUrl;
    /**
     * Primitive doubles: an activity whose coordinates were never set reads 0.0, 0.0, a real point
     * on the map, so code that places it sees no null to skip.
     */
    private double longitude;
    private double latitude;
    private String pictureUrl;
    /**
     * Primitive, false until setDone(true). Since a save by an existing activityId replaces the
     * whole row, saving a freshly built activity for an id already marked done stores false unless
     * done is copied over first.
     */
    private boolean done;
    /**
     * A second type text, separate from type; the two are set independently and nothing here keeps
     * them in step.
     */
    private String partnerType;
    /**
     * typeId, postCode, city, phone, email, website, picturePinned, pictureCircled and address
     * repeat fields of Partner under the same names; nothing in this class copies between the two,
     * so each must be filled on its own.
     */
    private int typeId;
    private String postCode;
    private String city;
    private String phone;
    private String email;
    private String website;
    private String entityId;
    private String picturePinned;
    private String pictureCircled;
    private String address;
    private String partnerPicture;

    /**
     * On an object read from Realm, each getter reads the stored row directly, so the value can
     * change after another write, and the object may only be used on the thread whose Realm
     * instance returned it.
     */
    public int getActivityId() {
        return activityId;
    }

    /**
     * On a stored (managed) object every setter must run inside a Realm write transaction, or
     * Realm throws; on an object not yet saved, a setter only changes the Java field until the
     * next save.
     */
    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTravelId() {
        return travelId;
    }

    public void setTravelId(String travelId) {
        this.travelId = travelId;
    }

    public String getVisibility() {
        return visibility;
    }

    public void setVisibility(String visibility) {
        this.visibility = visibility;
    }

    public long getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(long lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(int partnerId) {
        this.partnerId = partnerId;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getSubTypeDescription() {
        return subTypeDescription;
    }

    public void setSubTypeDescription(String subTypeDescription) {
        this.subTypeDescription = subTypeDescription;
    }

    public int getSubTypeId() {
        return subTypeId;
    }

    public void setSubTypeId(int subTypeId) {
        this.subTypeId = subTypeId;
    }

    public int getDifficultyId() {
        return difficultyId;
    }

    public void setDifficultyId(int difficultyId) {
        this.difficultyId = difficultyId;
    }

    public String getDifficultyDescription() {
        return difficultyDescription;
    }

    public void setDifficultyDescription(String difficultyDescription) {
        this.difficultyDescription = difficultyDescription;
    }

    public int getHeightDifference() {
        return heightDifference;
    }

    public void setHeightDifference(int heightDifference) {
        this.heightDifference = heightDifference;
    }

    public int getHeightDifferenceNegative() {
        return heightDifferenceNegative;
    }

    public void setHeightDifferenceNegative(int heightDifferenceNegative) {
        this.heightDifferenceNegative = heightDifferenceNegative;
    }

    public int getLengthInMetres() {
        return lengthInMetres;
    }

    public void setLengthInMetres(int lengthInMetres) {
        this.lengthInMetres = lengthInMetres;
    }

    public int getDurationInMinutes() {
        return durationInMinutes;
    }

    public void setDurationInMinutes(int durationInMinutes) {
        this.durationInMinutes = durationInMinutes;
    }

    public int getClimax() {
        return climax;
    }

    public void setClimax(int climax) {
        this.climax = climax;
    }

    public String getPresentationUrl() {
        return presentationUrl;
    }

    public void setPresentationUrl(String presentationUrl) {
        this.presentationUrl = presentationUrl;
    }

    public String getUrlSchema() {
        return urlSchema;
    }

    public void setUrlSchema(String urlSchema) {
        this.urlSchema = urlSchema;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public String getUrlZip() {
        return urlZip;
    }

    public void setUrlZip(String urlZip) {
        this.urlZip = urlZip;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getPositionInDay() {
        return positionInDay;
    }

    public void setPositionInDay(int positionInDay) {
        this.positionInDay = positionInDay;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getTimeString() {
        return timeString;
    }

    public void setTimeString(String timeString) {
        this.timeString = timeString;
    }

    public String getDownloadMessages() {
        return downloadMessages;
    }

    public void setDownloadMessages(String downloadMessages) {
        this.downloadMessages = downloadMessages;
    }

    public String getTravelActivitieDescription() {
        return travelActivitieDescription;
    }

    public void setTravelActivitieDescription(String travelActivitieDescription) {
        this.travelActivitieDescription = travelActivitieDescription;
    }

    public String getPictureMainType() {
        return pictureMainType;
    }

    public void setPictureMainType(String pictureMainType) {
        this.pictureMainType = pictureMainType;
    }

    public String getPictureSubType() {
        return pictureSubType;
    }

    public void setPictureSubType(String pictureSubType) {
        this.pictureSubType = pictureSubType;
    }

    public String getMbtilesDownloadUrl() {
        return mbtilesDownloadUrl;
    }

    public void setMbtilesDownloadUrl(String mbtilesDownloadUrl) {
        this.mbtilesDownloadUrl = mbtilesDownloadUrl;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public boolean isDone() {
        return done;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    public String getPartnerType() {
        return partnerType;
    }

    public void setPartnerType(String partnerType) {
        this.partnerType = partnerType;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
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

    public String getEntityId() {
        return entityId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public String getPicturePinned() {
        return picturePinned;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPartnerPicture() {
        return partnerPicture;
    }

    public void setPartnerPicture(String partnerPicture) {
        this.partnerPicture = partnerPicture;
    }
}
