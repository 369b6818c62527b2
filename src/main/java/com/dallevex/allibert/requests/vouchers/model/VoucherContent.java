/*
 * Realm row for one voucher, or for a stage header of the voucher list, the two told apart by
 * cellType. Objects come either from the full constructor or from the empty one followed by
 * setters, and voucherId is the key of the table.
 */
package com.dallevex.allibert.requests.vouchers.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * A voucher (PDF document) of a travel, from the vouchers response and stored in Realm. cellType 0
 * marks the header row the voucher list builds for each stage.
 */
public class VoucherContent extends RealmObject {

    /**
     * Realm primary key: each stored object needs a distinct voucherId.
     */
    @PrimaryKey
    private int voucherId;
    private String voucherName;
    private String title;
    private String description;
    private long hours;
    private int stage;
    private int numJour;
    private long jour;
    private int travelId;
    /**
     * Primitive int, so an object built with the no-argument constructor starts at 0, the header
     * value, until setCellType runs.
     */
    private int cellType;
    private String type;

    /**
     * No-argument constructor that Realm uses to build the objects it reads back.
     */
    public VoucherContent() {
    }

    /**
     * Arguments follow field order, and several neighbours share a type (voucherName, title and
     * description; stage and numJour; travelId and cellType), so the compiler does not catch two
     * swapped arguments.
     */
    public VoucherContent(int voucherId, String voucherName, String title, String description, long hours, int stage, int numJour, long jour, int travelId, int cellType, String type) {
        this.voucherId = voucherId;
        this.voucherName = voucherName;
        this.title = title;
        this.description = description;
        this.hours = hours;
        this.stage = stage;
        this.numJour = numJour;
        this.jour = jour;
        this.travelId = travelId;
        this.cellType = cellType;
        this.type = type;
    }

    public int getVoucherId() {
        return voucherId;
    }

    public void setVoucherId(int voucherId) {
        this.voucherId = voucherId;
    }

    public String getVoucherName() {
        return voucherName;
    }

    public void setVoucherName(String voucherName) {
        this.voucherName = voucherName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getHours() {
        return hours;
    }

    public void setHours(long hours) {
        this.hours = hours;
    }

    public int getStage() {
        return stage;
    }

    public void setStage(int stage) {
        this.stage = stage;
    }

    public int getNumJour() {
        return numJour;
    }

    public void setNumJour(int numJour) {
        this.numJour = numJour;
    }

    public long getJour() {
        return jour;
    }

    public void setJour(long jour) {
        this.jour = jour;
    }

    public int getTravelId() {
        return travelId;
    }

    public void setTravelId(int travelId) {
        this.travelId = travelId;
    }

    public int getCellType() {
        return cellType;
    }

    public void setCellType(int cellType) {
        this.cellType = cellType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
