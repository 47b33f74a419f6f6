/*
 * Holds two payment status flags as ints. Each reads 0 until set, and the class only stores and
 * returns them.
 */
package com.torvenix.modelBean.response;

public class IsPayResponse {
    private int isLifeLongPayment;
    private int isMsgPayment;

    public int getIsLifeLongPayment() {
        return isLifeLongPayment;
    }

    public int getIsMsgPayment() {
        return isMsgPayment;
    }

    public void setIsLifeLongPayment(int isLifeLongPayment) {
        this.isLifeLongPayment = isLifeLongPayment;
    }

    public void setIsMsgPayment(int isMsgPayment) {
        this.isMsgPayment = isMsgPayment;
    }
}
