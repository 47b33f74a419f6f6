/*
 * Holds the reply to a batch say-hello call: an int isSucceed, an int errType and a msg string.
 * These read 0, 0 and null until their setters run.
 */
package com.torvenix.modelBean.response;

public class BatchSayHelloResponse {
    private int errType;
    private int isSucceed;
    private String msg;

    public int getErrType() {
        return errType;
    }

    public int getIsSucceed() {
        return isSucceed;
    }

    public String getMsg() {
        return msg;
    }

    public void setErrType(int errType) {
        this.errType = errType;
    }

    public void setIsSucceed(int isSucceed) {
        this.isSucceed = isSucceed;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
