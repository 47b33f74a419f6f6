/*
 * Request data holding a uid, a giftId and an int talkTime, all set together in the constructor.
 */
package com.torvenix.modelBean.requestValue;

/**
 * 发送礼物请求数据
 */

public class ChatingSendGiftRequest {
    private String uid;
    private String giftId;
    /**
     * A plain int with no unit fixed in this class; the value is stored exactly as passed.
     */
    private int talkTime;

    public ChatingSendGiftRequest(String uid, String giftId, int talkTime) {
        this.uid = uid;
        this.giftId = giftId;
        this.talkTime = talkTime;
    }

    public String getGiftId() {
        return giftId;
    }

    public int getTalkTime() {
        return talkTime;
    }

    public String getUid() {
        return uid;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public void setTalkTime(int talkTime) {
        this.talkTime = talkTime;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
