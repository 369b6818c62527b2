/*
 * A mutable quiz question filled through setters. idQuizz and idPoi have setters but no getters
 * here. setAnswerList stores the caller's list itself, so later changes to that list show through
 * getAnswerList.
 */
package com.dallevex.sdknavigation.navigation.models;

import java.io.Serializable;
import java.util.List;

/**
 * The question of a quiz with its answers.
 */
public class MpQuestion implements Serializable {

    private int idQuizz;
    private int idPoi;
    private String contentQuestion;
    /**
     * This stays null until setAnswerList is called, so readers of getAnswerList must handle null.
     */
    private List<MpAnswerList> answerList;

    public void setIdQuizz(int idQuizz) {
        this.idQuizz = idQuizz;
    }

    public void setIdPoi(int idPoi) {
        this.idPoi = idPoi;
    }

    public String getContentQuestion() {
        return contentQuestion;
    }

    public void setContentQuestion(String contentQuestion) {
        this.contentQuestion = contentQuestion;
    }

    public List<MpAnswerList> getAnswerList() {
        return answerList;
    }

    public void setAnswerList(List<MpAnswerList> answerList) {
        this.answerList = answerList;
    }
}
