package com.torvenix.modelBean;

import java.io.Serializable;

/**
 * 我的问答: one question of the profile and the user's answer
 */
public class MyQa implements Serializable {

    /**
     * The fixed serialVersionUID keeps stored records readable.
     */
    private static final long serialVersionUID = -6431364881541263449L;

    private String question; // 问题
    private String answer; // 回答

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }
}
