/*
 * Request data pairing a serviceId string with an int hasWallet value.
 */
package com.torvenix.modelBean.requestValue;

public class CardPayOrderRequest {
    private String serviceId;
    /**
     * Held as an int, not a boolean, so any integer passed in is stored as given.
     */
    private int hasWallet;

    public CardPayOrderRequest(String serviceId, int hasWallet) {
        this.serviceId = serviceId;
        this.hasWallet = hasWallet;
    }

    public int getHasWallet() {
        return hasWallet;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setHasWallet(int hasWallet) {
        this.hasWallet = hasWallet;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }
}
