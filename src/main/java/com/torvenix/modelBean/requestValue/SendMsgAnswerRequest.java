/*
 * Request body pairing the other user's id with the text of the chosen answer; both Strings are
 * stored as passed.
 */
package com.torvenix.modelBean.requestValue;

/**
 * 发送 QA 答案
 */
public class SendMsgAnswerRequest {

    private String uid; // 对方用户ID
    private String content; // 选中的答案

    /**
     * Argument order is uid then content; since both are Strings, swapping them still compiles.
     */
    public SendMsgAnswerRequest(String uid, String content) {
        this.uid = uid;
        this.content = content;
    }

    public String getUid() {
        return uid;
    }

    public String getContent() {
        return content;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
