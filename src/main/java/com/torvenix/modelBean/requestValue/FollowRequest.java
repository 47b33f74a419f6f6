package com.torvenix.modelBean.requestValue;

/**
 * 关注
 */
public class FollowRequest {

    private String uid; // 对方用户ID

    /**
     * The uid is stored unchecked; a null uid is sent as a missing value.
     */
    public FollowRequest(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
