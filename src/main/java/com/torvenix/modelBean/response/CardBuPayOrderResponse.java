/*
 * Holds the reply to a pay-order request: an int isSucceed, a msg, an int openType, and the
 * strings mid, orderid, txnToken and payUrl.
 */
package com.torvenix.modelBean.response;

/**
 * Only the implicit no-argument constructor exists, so each field is filled through its setter. An
 * unset int reads 0 and an unset string reads null, so code that reads a field before its setter
 * runs sees those defaults.
 */
public class CardBuPayOrderResponse {
    private int isSucceed;
    private String msg;
    private int openType;
    private String mid;
    private String orderid;
    private String txnToken;
    private String payUrl;

    public int getIsSucceed() {
        return isSucceed;
    }

    public String getMid() {
        return mid;
    }

    public String getMsg() {
        return msg;
    }

    public int getOpenType() {
        return openType;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public String getTxnToken() {
        return txnToken;
    }

    public void setIsSucceed(int isSucceed) {
        this.isSucceed = isSucceed;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOpenType(int openType) {
        this.openType = openType;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }

    public void setTxnToken(String txnToken) {
        this.txnToken = txnToken;
    }
}
