/*
 * Holds an int result code and a message from a callback response, with plain getters and setters.
 */
package com.torvenix.modelBean.response;

public class GoogleCallbackResponse {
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
