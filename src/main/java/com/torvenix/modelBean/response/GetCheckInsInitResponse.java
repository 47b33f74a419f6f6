/*
 * Holds a check-in status reply: an int isSucceed, a msg, an int conSignDays count, an int
 * signStatus and a boolean signToday, all filled through setters.
 */
package com.torvenix.modelBean.response;

public class GetCheckInsInitResponse {
    private int conSignDays;
    private int isSucceed;
    private String msg;
    private int signStatus;
    private boolean signToday;

    public int getConSignDays() {
        return conSignDays;
    }

    public int getIsSucceed() {
        return isSucceed;
    }

    public String getMsg() {
        return msg;
    }

    public int getSignStatus() {
        return signStatus;
    }

    /**
     * This boolean getter uses the JavaBeans "is" prefix, so property tools name it signToday. It
     * reads false until setSignToday runs.
     */
    public boolean isSignToday() {
        return signToday;
    }

    public void setConSignDays(int conSignDays) {
        this.conSignDays = conSignDays;
    }

    public void setIsSucceed(int isSucceed) {
        this.isSucceed = isSucceed;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setSignStatus(int signStatus) {
        this.signStatus = signStatus;
    }

    public void setSignToday(boolean signToday) {
        this.signToday = signToday;
    }
}
