package com.torvenix.modelBean.requestValue;

/**
 * 取消关注
 */
public class CanFollowRequest {

    private String uid; // 对方用户ID

    /**
     * The uid is stored unchecked; a null uid is sent as a missing value.
     */
    public CanFollowRequest(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
