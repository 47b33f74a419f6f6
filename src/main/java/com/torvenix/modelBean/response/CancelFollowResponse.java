/*
 * Holds a cancel-follow reply: an int isSucceed and a msg string, which read 0 and null until
 * their setters run.
 */
package com.torvenix.modelBean.response;

public class CancelFollowResponse {
    private int isSucceed;
    private String msg;

    public int getIsSucceed() {
        return isSucceed;
    }

    public String getMsg() {
        return msg;
    }

    public void setIsSucceed(int isSucceed) {
        this.isSucceed = isSucceed;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
