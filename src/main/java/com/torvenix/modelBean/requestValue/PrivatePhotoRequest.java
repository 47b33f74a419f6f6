/*
 * Bundles a user id, a message id and an integer message type for a private photo request; the
 * constructor stores all three unchanged.
 */
package com.torvenix.modelBean.requestValue;

public class PrivatePhotoRequest {

    private String uid;
    private String msgId;
    /**
     * Any int is accepted here, with no range check, and the value is passed on exactly as given.
     */
    private int msgType;

    public PrivatePhotoRequest(String uid, String msgId, int msgType) {

        this.uid = uid;
        this.msgId = msgId;
        this.msgType = msgType;
    }

    public String getMsgId() {
        return msgId;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getUid() {
        return uid;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

}
