/*
 * Request body carrying only the other user's id as a String, set in the constructor without any
 * check.
 */
package com.torvenix.modelBean.requestValue;

/**
 * QA 消息
 */
public class GetMsgQARequest {

    private String uid; // 对方用户ID

    public GetMsgQARequest(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
