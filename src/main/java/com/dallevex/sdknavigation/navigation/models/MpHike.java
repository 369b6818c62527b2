/*
 * Describes one hike: a reference, a name, a visibility, a length in whole metres, a duration in
 * minutes, a travel id, a picture URL and the list of MpPartners tied to it. It is a Serializable
 * holder whose getters and setters do no checks.
 */
package com.dallevex.sdknavigation.navigation.models;

import java.io.Serializable;
import java.util.List;

public class MpHike implements Serializable {

    private  String reference ;

    /**
     * Serializing a hike also writes this list and each MpPartners in it. Those objects must be
     * serializable too, or writing fails with NotSerializableException.
     */
    private List<MpPartners>partnersList ;

    private String visibility ;

    private int lengthInMetres ;

    private int durationInMinutes ;

    private String travelId ;

    private String pictureUrl ;

    private String name ;

    /**
     * Leaves every reference null and both ints at 0.
     */
    public MpHike()
    {

    }


    /**
     * The argument order differs from the field order: name comes second and partnersList comes
     * last, as in new MpHike(ref, name, vis, 4200, 90, travel, url, partners).
     */
    public MpHike(String reference, String name, String visibility, int lengthInMetres, int durationInMinutes, String travelId, String pictureUrl, List<MpPartners> partnersList)
    {
        this.reference = reference ;

        // Keeps the caller's list itself, so changes made through that list or through
        // getPartnersList show in this hike.
        this.partnersList = partnersList ;

        this.visibility = visibility ;

        this.lengthInMetres = lengthInMetres ;

        this.durationInMinutes = durationInMinutes ;

        this.travelId = travelId ;

        this.pictureUrl = pictureUrl ;

        this.name = name ;
    }


    public String getPictureUrl() {
        return pictureUrl;
    }




    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public String getTravelId() {
        return travelId;
    }

    public void setTravelId(String travelId) {
        this.travelId = travelId;
    }



    public void setPictureUrl(String pictureUrl) {
        this.pictureUrl = pictureUrl;
    }






    public int getDurationInMinutes() {
        return durationInMinutes;
    }

    public void setDurationInMinutes(int durationInMinutes) {
        this.durationInMinutes = durationInMinutes;
    }








    public int getLengthInMetres() {
        return lengthInMetres;
    }

    public void setLengthInMetres(int lengthInMetres) {
        this.lengthInMetres = lengthInMetres;
    }

    public String getVisibility() {
        return visibility;
    }

    public void setVisibility(String visibility) {
        this.visibility = visibility;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<MpPartners> getPartnersList() {
        return partnersList;
    }

    public void setPartnersList(List<MpPartners> partnersList) {
        this.partnersList = partnersList;
    }
}
