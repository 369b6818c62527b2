/*
 * Holds one hike row: id, name, author, price, keyword, description and state. It exposes only
 * setters.
 */
package com.dallevex.allibert.model;

/**
 * Row of the continuous query on Hikes (HikeCQHelper).
 */
public class Hikes {
    private int id;
    private String name;
    private String author;
    /**
     * The price is kept as a String, so no arithmetic is done on it here.
     */
    private String price;
    private String keyword;
    private String description;
    private String state;

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setState(String state) {
        this.state = state;
    }
}
