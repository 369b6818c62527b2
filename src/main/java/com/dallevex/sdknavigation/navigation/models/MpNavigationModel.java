/*
 * Holds the data and options for a navigation: the traced GPX points, the hike, the
 * point-of-interest lists, variant content, user and app identity, three feature flags,
 * distanceHorsTraceOne and distanceHorsTraceTwo, map and download locations, and an MpSettings.
 * The class has no constructor of its own, so every reference starts null, every int 0 and every
 * flag false until a setter fills it. Serializing the model also writes each object it references,
 * so every type held here must be serializable.
 */
package com.dallevex.sdknavigation.navigation.models;

import com.dallevex.sdknavigation.poinative.model.MpPoiList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/*******************************************************************************
 * File Name: MpNavigationModel
 *
 * Description: Cette est la classe modele pour la navigation
 *
 *******************************************************************************/

public class MpNavigationModel implements Serializable {

    /** Variable pour Get et Set **/
    private ArrayList<MpGpxPoint> mTracePathPoints ;

    /**
     * Shared by reference with whoever set it, like every object field here. The setters store
     * what they are given and the getters return it as stored.
     */
    private MpHike navigationHike ;

    private List<MpPoiList> poiList ;

    private List<MpVariantContent> variantContentList ;

    private String appName ;

    /**
     * Independent of isTrailApplication and isTravelApplication. No setter here clears the others,
     * so any mix of the three flags can be set at once.
     */
    private boolean isRealTimeTracking ;

    private boolean isTrailApplication ;

    private boolean isTravelApplication ;

    private String userId ;

    /**
     * Separate from distanceHorsTraceTwo and from MpSettings.distanceHorsTraceSettings. Setting
     * one leaves the others unchanged, and all three start at 0.
     */
    private int distanceHorsTraceOne ;

    private int distanceHorsTraceTwo ;

    private boolean with3DNavigation ;

    private String urlFondCarte ;

    private String suggestionMail;

    private String securityInformation;

    private String cguUrl;

    private String packageName ;

    /**
     * No constructor creates this object, so getMpSettings returns null until setMpSettings is
     * called. Callers that read settings fields must set it first.
     */
    private MpSettings mpSettings ;

    private String downloadPath;

    /*
   * Getters And Setters region *
   */

    public MpSettings getMpSettings() {
        return mpSettings;
    }

    public void setMpSettings(MpSettings mpSettings) {
        this.mpSettings = mpSettings;
    }

    public boolean isTravelApplication() {
        return isTravelApplication;
    }

    public void setTravelApplication(boolean travelApplication) {
        isTravelApplication = travelApplication;
    }

    public String getSecurityInformation() {
        return securityInformation;
    }

    public void setSecurityInformation(String securityInformation) {
        this.securityInformation = securityInformation;
    }

    public String getCguUrl() {
        return cguUrl;
    }

    public void setCguUrl(String cguUrl) {
        this.cguUrl = cguUrl;
    }

    public MpHike getNavigationHike() {
        return navigationHike;
    }

    public void setNavigationHike(MpHike navigationHike) {
        this.navigationHike = navigationHike;
    }

    public String getSuggestionMail() {
        return suggestionMail;
    }

    public void setSuggestionMail(String suggestionMail) {
        this.suggestionMail = suggestionMail;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getDownloadPath() {
        return downloadPath;
    }

    public void setDownloadPath(String downloadPath) {
        this.downloadPath = downloadPath;
    }

    /**
     * Typed as ArrayList rather than List, so setmTracePathPoints accepts only an ArrayList. The
     * getter hands back the stored list itself, so edits a caller makes change this model's trace.
     */
    public ArrayList<MpGpxPoint> getmTracePathPoints() {
        return mTracePathPoints;
    }
    public void setmTracePathPoints(ArrayList<MpGpxPoint> mTracePathPoints) {
        this.mTracePathPoints = mTracePathPoints;
    }

    public List<MpPoiList> getPoiList() {
        return poiList;
    }
    public void setPoiList(List<MpPoiList> poiList) {
        this.poiList = poiList;
    }

    /**
     * Written on single lines but behaves like the other accessors: it stores and returns the list
     * reference as given.
     */
    public List<MpVariantContent> getVariantContentList() { return variantContentList; }
    public void setVariantContentList(List<MpVariantContent> variantContentList) { this.variantContentList = variantContentList; }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public boolean isRealTimeTracking() {
        return isRealTimeTracking;
    }

    public void setRealTimeTracking(boolean realTimeTracking) {
        isRealTimeTracking = realTimeTracking;
    }

    public boolean isTrailApplication() {
        return isTrailApplication;
    }

    public void setTrailApplication(boolean trailApplication) {
        isTrailApplication = trailApplication;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getDistanceHorsTraceOne() {
        return distanceHorsTraceOne;
    }

    public void setDistanceHorsTraceOne(int distanceHorsTraceOne) {
        this.distanceHorsTraceOne = distanceHorsTraceOne;
    }

    public int getDistanceHorsTraceTwo() {
        return distanceHorsTraceTwo;
    }

    public void setDistanceHorsTraceTwo(int distanceHorsTraceTwo) {
        this.distanceHorsTraceTwo = distanceHorsTraceTwo;
    }

    public String getUrlFondCarte() {
        return urlFondCarte;
    }

    public void setUrlFondCarte(String urlFondCarte) {
        this.urlFondCarte = urlFondCarte;
    }

    public boolean isWith3DNavigation() {
        return with3DNavigation;
    }

    public void setWith3DNavigation(boolean with3DNavigation) {
        this.with3DNavigation = with3DNavigation;
    }


}
