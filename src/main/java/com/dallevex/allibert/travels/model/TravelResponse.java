package com.dallevex.allibert.travels.model;

import java.util.ArrayList;

/**
 * Answer of getTravels. An ArrayList, because the travel list screen casts it to one.
 */
public class TravelResponse {

    private ArrayList<Travel> travels;

    public ArrayList<Travel> getTravels() {
        return travels;
    }
}
