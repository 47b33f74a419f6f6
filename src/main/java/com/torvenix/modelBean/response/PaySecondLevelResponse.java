/*
 * Holds settings for a payment step: a display value, a default payment type, a discount amount, a
 * result code and a message.
 */
package com.torvenix.modelBean.response;

public class PaySecondLevelResponse {
    /**
     * A String, so it reads null when absent, while the int fields read 0.
     */
    private String codaPayShow;
    private int defaultPayType; // 默认支付方式
    private int isSucceed;
    private String msg;
    /**
     * Stored as a double, so the amount can carry binary rounding error; nothing here rounds or
     * formats it.
     */
    private double redWrapCutPrice; // 红包减的金额

    public String getCodaPayShow() {
        return codaPayShow;
    }

    public int getDefaultPayType() {
        return defaultPayType;
    }

    public int getIsSucceed() {
        return isSucceed;
    }

    public String getMsg() {
        return msg;
    }

    public double getRedWrapCutPrice() {
        return redWrapCutPrice;
    }

    public void setCodaPayShow(String codaPayShow) {
        this.codaPayShow = codaPayShow;
    }

    public void setDefaultPayType(int defaultPayType) {
        this.defaultPayType = defaultPayType;
    }

    public void setIsSucceed(int isSucceed) {
        this.isSucceed = isSucceed;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setRedWrapCutPrice(double redWrapCutPrice) {
        this.redWrapCutPrice = redWrapCutPrice;
    }
}
