/*
 * Pairs a receiving user id with a gift id for a gift request; both strings are stored as given
 * and can be replaced through setters.
 */
package com.torvenix.modelBean.requestValue;

public class SendGiftRequest {

    private String uid;
    private String giftId;

    public SendGiftRequest(String uid, String giftId) {

        this.uid = uid;
        this.giftId = giftId;
    }

    public String getGiftId() {
        return giftId;
    }

    public String getUid() {
        return uid;
    }

    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
