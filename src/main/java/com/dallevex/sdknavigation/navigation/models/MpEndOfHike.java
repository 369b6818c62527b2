/*
 * An immutable end-of-hike evaluation: all eight values are set once in the constructor and only
 * read back through getters. Being Serializable, it can be handed on whole before its values are
 * sent.
 */
package com.dallevex.sdknavigation.navigation.models;

import java.io.Serializable;

/**
 * The evaluation sent at the end of a hike; one field per query of endOfHikeApi.
 */
public class MpEndOfHike implements Serializable {

    private String hike;
    /**
     * The units are fixed by the names and the fields are whole numbers, so a caller converts
     * before building; for example, 4.6 km is passed as 4600.
     */
    private int distanceInMeters;
    private int durationInMinutes;
    private int note;
    private int toughness;
    /**
     * score is counted out of scoreMax; the constructor takes both as given, with no check between
     * them.
     */
    private int score;
    private int scoreMax;
    private String comments;

    /**
     * Six int parameters sit next to each other, so swapping two of them, such as note and
     * toughness, still compiles.
     */
    public MpEndOfHike(String hike, int distanceInMeters, int durationInMinutes, int note, int toughness, int score,
                       int scoreMax, String comments) {
        this.hike = hike;
        this.distanceInMeters = distanceInMeters;
        this.durationInMinutes = durationInMinutes;
        this.note = note;
        this.toughness = toughness;
        this.score = score;
        this.scoreMax = scoreMax;
        this.comments = comments;
    }

    public String getHike() {
        return hike;
    }

    public int getDistanceInMeters() {
        return distanceInMeters;
    }

    public int getDurationInMinutes() {
        return durationInMinutes;
    }

    public int getNote() {
        return note;
    }

    public int getToughness() {
        return toughness;
    }

    public int getScore() {
        return score;
    }

    public int getScoreMax() {
        return scoreMax;
    }

    public String getComments() {
        return comments;
    }
}
