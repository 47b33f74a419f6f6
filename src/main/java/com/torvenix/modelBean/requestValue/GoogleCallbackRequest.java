/*
 * Holds an orderId together with originalJson and signature strings, all set in the constructor.
 */
package com.torvenix.modelBean.requestValue;

/**
 * Google内购回调请求数据
 */

public class GoogleCallbackRequest {
    private String orderId;
    /**
     * Kept as the raw JSON string rather than parsed, so its exact text is preserved.
     */
    private String originalJson;
    /**
     * Stored unchanged beside originalJson. The constructor order is orderId, originalJson,
     * signature.
     */
    private String signature;

    public GoogleCallbackRequest(String orderId, String originalJson, String signature) {
        this.orderId = orderId;
        this.originalJson = originalJson;
        this.signature = signature;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setOriginalJson(String originalJson) {
        this.originalJson = originalJson;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
