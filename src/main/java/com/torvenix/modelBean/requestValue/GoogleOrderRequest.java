package com.torvenix.modelBean.requestValue;

/**
 * Google 支付 创建订单
 */
public class GoogleOrderRequest {

    private String productId; // 商品ID (服务ID)

    /**
     * The productId is stored unchecked.
     */
    public GoogleOrderRequest(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
