package com.dallevex.allibert.requests.getAllPoi.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Stored quiz of a POI. Its question is a Realm link; idPoi is set by the manager on save.
 */
public class Quizz extends RealmObject {

    @PrimaryKey
    private int idQuizz;
    private int idPoi;
    private Question question;
    private int type;
    private int orderContent;

    public int getIdQuizz() {return this.idQuizz;}
    public void setIdQuizz(int idQuizz) {this.idQuizz = idQuizz;}

    public int getIdPoi() {return this.idPoi;}
    public void setIdPoi(int idPoi) {this.idPoi = idPoi;}

    public Question getQuestion() {return this.question;}
    public void setQuestion(Question question) {this.question = question;}

    public int getType() {return this.type;}
    public void setType(int type) {this.type = type;}

    public int getOrderContent() {return this.orderContent;}
    public void setOrderContent(int orderContent) {this.orderContent = orderContent;}
}
