/*
 * Holds an int result code and a message for a greeting action, stored and returned unchanged.
 */
package com.torvenix.modelBean.response;

public class HomeSayHelloResponse {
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
