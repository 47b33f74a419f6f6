/*
 * Holds a gift-sending reply: an int isSucceed, a msg and an int giftCostTime. All read 0 or null
 * until their setters are called.
 */
package com.torvenix.modelBean.response;

public class ChatSendGiftResponse {
    private int giftCostTime;
    private int isSucceed;
    private String msg;

    public int getGiftCostTime() {
        return giftCostTime;
    }

    public int getIsSucceed() {
        return isSucceed;
    }

    public String getMsg() {
        return msg;
    }

    public void setGiftCostTime(int giftCostTime) {
        this.giftCostTime = giftCostTime;
    }

    public void setIsSucceed(int isSucceed) {
        this.isSucceed = isSucceed;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
