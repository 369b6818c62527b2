/*
 * An immutable quiz answer whose values are set once in the constructor and only read back;
 * idQuizz links it to its quiz. Being Serializable, it can be written out together with the
 * MpQuestion whose answerList holds it.
 */
package com.dallevex.sdknavigation.navigation.models;

import java.io.Serializable;

/**
 * One answer of a quiz question. type is "correct" for the right answer.
 */
public class MpAnswerList implements Serializable {

    private int idAnswer;
    private String type;
    private String contentAnswer;
    private int idQuizz;

    public MpAnswerList(int idAnswer, String type, String contentAnswer, int idQuizz) {
        this.idAnswer = idAnswer;
        this.type = type;
        this.contentAnswer = contentAnswer;
        this.idQuizz = idQuizz;
    }

    public int getIdAnswer() {
        return idAnswer;
    }

    public String getType() {
        return type;
    }

    public String getContentAnswer() {
        return contentAnswer;
    }

    public int getIdQuizz() {
        return idQuizz;
    }
}
