/*
 * Holds the same check-in values as the init reply, which are conSignDays, signStatus, signToday,
 * isSucceed and msg, plus an int mobileRelevance. Every field is filled through its setter.
 */
package com.torvenix.modelBean.response;

public class GetCheckInsResponse {
    private int conSignDays;
    private int isSucceed;
    /**
     * This is set only through setMobileRelevance and reads 0 until then.
     */
    private int mobileRelevance;
    private String msg;
    private int signStatus;
    private boolean signToday;

    public int getConSignDays() {
        return conSignDays;
    }

    public int getIsSucceed() {
        return isSucceed;
    }

    public int getMobileRelevance() {
        return mobileRelevance;
    }

    public String getMsg() {
        return msg;
    }

    public int getSignStatus() {
        return signStatus;
    }

    /**
     * The "is" prefix follows the JavaBeans rule for booleans, so the property is named signToday.
     * It reads false until setSignToday is called.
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

    public void setMobileRelevance(int mobileRelevance) {
        this.mobileRelevance = mobileRelevance;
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
