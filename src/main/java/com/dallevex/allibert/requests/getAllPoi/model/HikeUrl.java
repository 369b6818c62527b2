package com.dallevex.allibert.requests.getAllPoi.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Stored URL of a hike's zip, keyed by the hike reference.
 */
public class HikeUrl extends RealmObject {

    @PrimaryKey
    private String reference;
    private String url;

    public HikeUrl(String reference, String url) {
        this.reference = reference;
        this.url = url;
    }

    /**
     * Realm needs a no-argument constructor to build the objects it reads.
     */
    public HikeUrl() {
    }

    public String getUrl() {return this.url;}
}
