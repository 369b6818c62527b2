/*
 * A Realm-stored answer row keyed by idAnswer, holding a type string, content text and the idQuizz
 * of its quiz, which the manager sets before storing it.
 */
package com.dallevex.allibert.requests.getAllPoi.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class Answer extends RealmObject {

   @PrimaryKey
    private int idAnswer;
   private String type;
   private String contentAnswer;
   private int idQuizz;

   public int getIdAnswer (){ return this.idAnswer;}
   public void setIdAnswer(int idAnswer){
       this.idAnswer = idAnswer;
    }

   public String getType (){ return this.type;};
   public void setType(String type) { this.type = type; }

   public String getContentAnswer() { return this.contentAnswer;}
   public void setContentAnswer(String contentAnswer){
       this.contentAnswer = contentAnswer;
   };

   public int getIdQuizz() { return this.idQuizz;}
   public void setIdQuizz(int idQuizz){ this.idQuizz = idQuizz;}

    /**
     * idAnswer is an Integer that is unboxed on assignment, so passing null throws
     * NullPointerException.
     */
    public Answer(Integer idAnswer, String type, String contentAnswer, int idQuizz) {
        this.idAnswer = idAnswer;
        this.type = type;
        this.contentAnswer = contentAnswer;
        this.idQuizz = idQuizz;
    }

    /**
     * Realm needs a public no-argument constructor to create RealmObject instances.
     */
    public Answer(){
    }
}
