/*
 * Plain serializable bean filled field by field through its setters: each int stays 0 and the
 * question stays null until set. Java serialization also writes the question, so it only succeeds
 * when the MpQuestion held here is itself serializable or null.
 */
package com.dallevex.sdknavigation.poinative.model;

import com.dallevex.sdknavigation.navigation.models.MpQuestion;

import java.io.Serializable;

/**
 * A quiz item of a POI: its question and the place it takes among the POI's content.
 */
public class MpQuizz implements Serializable {

    private int idQuizz;
    private int idPoi;
    /**
     * Position of this quiz among the POI's content items; nothing here checks it against the
     * other items' positions.
     */
    private int orderContent;
    private int type;
    private MpQuestion question;

    public int getIdQuizz() {
        return idQuizz;
    }

    public void setIdQuizz(int idQuizz) {
        this.idQuizz = idQuizz;
    }

    public void setIdPoi(int idPoi) {
        this.idPoi = idPoi;
    }

    public int getOrderContent() {
        return orderContent;
    }

    public void setOrderContent(int orderContent) {
        this.orderContent = orderContent;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public MpQuestion getQuestion() {
        return question;
    }

    public void setQuestion(MpQuestion question) {
        this.question = question;
    }
}
