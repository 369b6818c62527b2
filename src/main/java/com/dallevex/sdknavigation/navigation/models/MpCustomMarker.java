/*
 * Pairs a Google Maps MarkerOptions with a point id, a title, an MpPartners and two flags that
 * mark it as a partner marker or a direction marker. It is a plain holder whose setters do no
 * checks. Unlike the other models in this package, it does not implement Serializable.
 */
package com.dallevex.sdknavigation.navigation.models;

import com.google.android.gms.maps.model.MarkerOptions;

public class MpCustomMarker {

    private MarkerOptions markerOptions ;

    private int poiId;

    public String mtitle;

    private MpPartners partner;

    private boolean isPartenerMarker = false ;

        /**
         * This field is public, like mtitle, so code can write it directly as well as through a
         * setter. setDirectionMarker and setIsDirectionMarker both write this same field.
         */
        public boolean isDirectionMarker = false ;


    /**
     * Leaves markerOptions, partner and mtitle null, poiId at 0 and both flags false until setters
     * fill them.
     */
    public MpCustomMarker()
    {

    }


    public MpCustomMarker(MarkerOptions markerOptions, int poiId, boolean isDirectionMarker,
                          boolean isPartenerMarker, MpPartners partner, String mtitle)
    {
        // Stores the caller's MarkerOptions reference itself, so later changes the caller makes to
        // that object also show in what getMarkerOptions returns.
        this.markerOptions = markerOptions ;
        this.poiId = poiId ;
        this.isDirectionMarker = isDirectionMarker ;
        this.isPartenerMarker = isPartenerMarker ;
        this.partner = partner;
        this.mtitle = mtitle ;
    }

    public MarkerOptions getMarkerOptions() {
        return markerOptions;
    }

    public void setMarkerOptions(MarkerOptions markerOptions) {
        this.markerOptions = markerOptions;
    }

    public void setPoiId(int poiId) {
        this.poiId = poiId;
    }

    public void setDirectionMarker(boolean directionMarker) {
        isDirectionMarker = directionMarker;
    }

    public int getPoiId() {
        return poiId;
    }

    public String getMtitle() {
        return mtitle;
    }

    public void setMtitle(String mtitle) {
        this.mtitle = mtitle;
    }

    public MpPartners getPartner() {
        return partner;
    }

    public void setPartner(MpPartners partner) {
        this.partner = partner;
    }

    public boolean isPartenerMarker() {
        return isPartenerMarker;
    }

    public void setPartenerMarker(boolean partenerMarker) {
        isPartenerMarker = partenerMarker;
    }

    public boolean isDirectionMarker() {
        return isDirectionMarker;
    }

    public void setIsDirectionMarker(boolean isDirectionMarker) {
        this.isDirectionMarker = isDirectionMarker;
    }



    /**
     * Puts each field on its own line after a newline. poiId is printed inside single quotes even
     * though it is an int.
     */
    @Override
    public String toString() {
        return "CustomMarker{" +
                "\n markerOptions=" + markerOptions +
                "\n , poiId='" + poiId + '\'' +
                "\n , isDirectionMarker=" + isDirectionMarker +
                "\n , isPartenerMarker=" + isPartenerMarker +
                "\n , partner=" + partner +
                "\n , mtitle='" + mtitle + '\'' +
                '}';
    }
}
