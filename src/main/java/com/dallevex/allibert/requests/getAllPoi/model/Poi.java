package com.dallevex.allibert.requests.getAllPoi.model;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.util.List;

/**
 * Stored point of interest of a hike (idHike = the hike's reference, set by the manager). Its
 * elements and quizzes come with the response but are stored apart, keyed by idPoi.
 */
public class Poi extends RealmObject {

    @PrimaryKey
    private int idPoi;
    private int typePoi;
    private double latitude;
    private double longitude;
    private String title;
    private String idHike;
    @Ignore
    private List<Element> elements;
    @Ignore
    private List<Quizz> quizzList;

    public int getIdPoi() {return this.idPoi;}
    public int getTypePoi() {return this.typePoi;}
    public double getLatitude() {return this.latitude;}
    public double getLongitude() {return this.longitude;}
    public String getTitle() {return this.title;}

    public void setIdHike(String idHike) {this.idHike = idHike;}

    public List<Element> getElements() {return this.elements;}
    public List<Quizz> getQuizzList() {return this.quizzList;}
}
