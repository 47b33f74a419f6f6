/*
 * Request body carrying a single service id as a String, set in the constructor and replaceable
 * through its setter, with no format or null check.
 */
package com.torvenix.modelBean.requestValue;

/**
 * 支付方式选择
 */
public class PaySecondLevelRequest {

    private String serviceId; // 服务ID

    /**
     * The serviceId is stored unchecked.
     */
    public PaySecondLevelRequest(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }
}
