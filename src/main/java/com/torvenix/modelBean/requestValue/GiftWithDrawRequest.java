/*
 * Holds a single int withDrawCost, set in the constructor and changeable through its setter; no
 * range is checked.
 */
package com.torvenix.modelBean.requestValue;

/**
 * 礼物提现请求
 */

public class GiftWithDrawRequest {
    private int withDrawCost;

    public GiftWithDrawRequest(int withDrawCost) {
        this.withDrawCost = withDrawCost;
    }

    public int getWithDrawCost() {
        return withDrawCost;
    }

    public void setWithDrawCost(int withDrawCost) {
        this.withDrawCost = withDrawCost;
    }
}
