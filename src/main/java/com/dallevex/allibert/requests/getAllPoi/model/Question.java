package com.dallevex.allibert.requests.getAllPoi.model;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.util.List;

/**
 * Stored question of a quiz, keyed by the quiz id. Its answers come with the response but are
 * stored apart, as Answer rows.
 */
public class Question extends RealmObject {

    @PrimaryKey
    private int idQuizz;
    private int idPoi;
    private String contentQuestion;
    @Ignore
    private List<Answer> answerList;

    public int getIdQuizz() {return this.idQuizz;}
    public void setIdQuizz(int idQuizz) {this.idQuizz = idQuizz;}

    public int getIdPoi() {return this.idPoi;}
    public void setIdPoi(int idPoi) {this.idPoi = idPoi;}

    public String getContentQuestion() {return this.contentQuestion;}
    public void setContentQuestion(String contentQuestion) {this.contentQuestion = contentQuestion;}

    public List<Answer> getAnswerList() {return this.answerList;}
}
