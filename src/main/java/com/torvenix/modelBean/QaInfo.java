/*
 * Represents one posted question with its author's head image URL, name, age and uid. It also
 * carries a tag and the list of answers.
 */
package com.torvenix.modelBean;

import java.util.ArrayList;

public class QaInfo {
    private String headUrl;
    private String name;
    /**
     * Age is kept as a String. Any formatting or parsing is left to whoever sets or reads it.
     */
    private String age;
    private String uid;
    private String question;
    private String tag;
    /**
     * listAnswer is null until setListAnswer runs. The getter returns the same list, so callers
     * that add answers to it change this object.
     */
    private ArrayList<Answer> listAnswer;

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public ArrayList<Answer> getListAnswer() {
        return listAnswer;
    }

    public void setListAnswer(ArrayList<Answer> listAnswer) {
        this.listAnswer = listAnswer;
    }
}
