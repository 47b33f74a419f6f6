/*
 * Request data naming a user by uid and a gift by giftId. Both strings are set in the constructor
 * and can be changed through setters.
 */
package com.torvenix.modelBean.requestValue;

public class ChatingConfirmGiveGiftRequest {
    private String uid;
    private String giftId;

    public ChatingConfirmGiveGiftRequest(String uid, String giftId) {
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
