/*
 * Response to creating a payment order: a success flag, a message, the new order id and the
 * product id the order was made for. Each field has a plain getter and setter.
 */
package com.torvenix.modelBean.response;

/**
 * Google 支付 创建订单
 */
public class GoogleOrderResponse {

    /**
     * Being an int, the flag reads 0 when the response leaves it out, which differs from the
     * success value 1.
     */
    private int isSucceed; // 1 成功
    private String msg; // 提示信息
    private String orderId; // 订单ID
    private String productId; // 商品ID

    public int getIsSucceed() {
        return isSucceed;
    }

    public String getMsg() {
        return msg;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getProductId() {
        return productId;
    }

    public void setIsSucceed(int isSucceed) {
        this.isSucceed = isSucceed;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
