/*
 * Describes one route as a Realm-persisted, serializable record. It holds identity and author,
 * classification ids with their descriptions, length, duration and height figures, a start
 * coordinate, several URLs, a stored list of GPX points, and scheduling values such as day, date,
 * start time and position in the day. Every field is a plain value with a getter and a setter, so
 * the class carries no logic and keeps no rule between fields. Realm stores every field except
 * partnersList, which is marked @Ignore and lives only on the Java object.
 */
package com.dallevex.allibert.model;

import com.dallevex.allibert.requests.gpxHike.model.GpxPoint;
import com.dallevex.allibert.requests.partenersByParcours.model.Partner;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;

import java.io.Serializable;
import java.util.List;

@RealmClass
public class Parcours extends RealmObject implements Serializable {
    /**
     * id is the primary key, so Realm keeps at most one stored Parcours per id. An
     * insert-or-update write with an existing id replaces that row instead of adding a second one.
     */
    @PrimaryKey
    private int id;
    private String travelId;
    private String reference;
    private String name;
    private String authorId;
    private String authorFirstName;
    private String authorLastName;
    private int subTypeId;
    private String subTypeDescription;
    /**
     * lastUpdated is a long, while timestamp below is an int. The two are separate fields, and
     * nothing here keeps them in step.
     */
    private long lastUpdated;
    private int difficultyId;
    private String difficultyDescription;
    /**
     * Length, duration and the height figures are stored as whole numbers with no range check. Any
     * fraction must be rounded by the caller before it reaches a setter.
     */
    private int lengthInMetres;
    private int durationInMinutes;
    private String presentationUrl;
    private int heightDifference;
    private int heightDifferenceNegative;
    private int climax;
    private String description;
    /**
     * The start coordinate is two doubles with no validation. A Parcours whose coordinate was
     * never set reads as latitude 0.0 and longitude 0.0.
     */
    private double longitude;
    private double latitude;
    private String downloadUrl;
    private String tilesDownloadUrl;
    private String downloadMosUrl;
    /**
     * No constants or checks for cellType exist in this class; whatever int a caller sets is
     * stored as is.
     */
    private int cellType;
    @Ignore
    private List<Partner> partnersList;
    /**
     * Because gpxPoints is a RealmList, Realm stores the GpxPoint links together with this row. On
     * a new unmanaged instance it stays null until setGpxPoints is called.
     */
    private RealmList<GpxPoint> gpxPoints;
    private String downloadMessages;
    private String visibility;
    private int timestamp;
    private int positionInDay;
    private String pictureMainType;
    private String pictureSubType;
    private String pictureUrl;
    /**
     * done is an int rather than a boolean, and both isDone() and getDone() read it.
     */
    private int done;
    /**
     * day, date and startTime are ints and dateParcours is a long. The class stores each one
     * independently and derives none of them from another.
     */
    private int day;
    private int date;
    private int startTime;
    private long dateParcours;
    private String timeString;
    private String urlSchema;

    public void setDateParcours(long dateParcours) {
        this.dateParcours = dateParcours;
    }

    public void setTimeString(String timeString) {
        this.timeString = timeString;
    }

    public long getDateParcours() {
        return dateParcours;
    }

    public String getTimeString() {
        return timeString;
    }

    public int getCellType() {
        return cellType;
    }

    public void setCellType(int cellType) {
        this.cellType = cellType;
    }

    public String getDownloadMosUrl() {
        return downloadMosUrl;
    }

    public void setDownloadMosUrl(String downloadMosUrl) {
        this.downloadMosUrl = downloadMosUrl;
    }

    public RealmList<GpxPoint> getGpxPoints() {
        return gpxPoints;
    }

    public void setGpxPoints(RealmList<GpxPoint> gpxPoints) {
        this.gpxPoints = gpxPoints;
    }

    public List<Partner> getPartnersList() {
        return partnersList;
    }

    public void setPartnersList(List<Partner> partnersList) {
        this.partnersList = partnersList;
    }

    public String getAuthorFirstName() {
        return authorFirstName;
    }

    public void setAuthorFirstName(String authorFirstName) {
        this.authorFirstName = authorFirstName;
    }

    public String getAuthorLastName() {
        return authorLastName;
    }

    public void setAuthorLastName(String authorLastName) {
        this.authorLastName = authorLastName;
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

    /**
     * Despite its name, this returns the int field done, the same value as getDone().
     */
    public int isDone() {
        return done;
    }

    public void setDone(int done) {
        this.done = done;
    }

    public int getDate() {
        return date;
    }

    public void setDate(int date) {
        this.date = date;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getPositionInDay() {
        return positionInDay;
    }

    public void setPositionInDay(int positionInDay) {
        this.positionInDay = positionInDay;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getVisibility() {
        return visibility;
    }

    public void setVisibility(String visibility) {
        this.visibility = visibility;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public String getDownloadMessages() {
        return downloadMessages;
    }

    public void setDownloadMessages(String downloadMessages) {
        this.downloadMessages = downloadMessages;
    }

    public int getId() {
        return id;
    }

    /**
     * Realm does not allow the primary key of an already managed object to change, so id must be
     * set before the object is first written.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAuthorId() {
        return authorId;
    }

    public void setAuthorId(String authorId) {
        this.authorId = authorId;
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

    public String getPictureUrl() {
        return pictureUrl;
    }

    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }

    public String getPresentationUrl() {
        return presentationUrl;
    }

    public void setPresentationUrl(String presentationUrl) {
        this.presentationUrl = presentationUrl;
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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getClimax() {
        return climax;
    }

    public void setClimax(int climax) {
        this.climax = climax;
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

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getTravelId() {
        return travelId;
    }

    public void setTravelId(String travelId) {
        this.travelId = travelId;
    }

    public String getSubTypeDescription() {
        return subTypeDescription;
    }

    public void setSubTypeDescription(String subTypeDescription) {
        this.subTypeDescription = subTypeDescription;
    }

    public String getDifficultyDescription() {
        return difficultyDescription;
    }

    public void setDifficultyDescription(String difficultyDescription) {
        this.difficultyDescription = difficultyDescription;
    }

    /**
     * Returns the same int as isDone(), so either accessor gives the same result.
     */
    public int getDone() {
        return done;
    }

    public long getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(long lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public String getTilesDownloadUrl() {
        return tilesDownloadUrl;
    }

    public void setTilesDownloadUrl(String tilesDownloadUrl) {
        this.tilesDownloadUrl = tilesDownloadUrl;
    }

    public String getUrlSchema() {
        return urlSchema;
    }

    public void setUrlSchema(String urlSchema) {
        this.urlSchema = urlSchema;
    }
}
