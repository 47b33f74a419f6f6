/*
 * Request data holding two strings, a womanId and a type.
 */
package com.torvenix.modelBean.requestValue;

public class CancelVideoRequest {
    private String type;//类型
    private String womanId;//女性用户的ID

    /**
     * The constructor takes womanId first and type second, the reverse of the field order.
     */
    public CancelVideoRequest(String womanId, String type) {
        this.womanId = womanId;
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public String getWomanId() {
        return womanId;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setWomanId(String womanId) {
        this.womanId = womanId;
    }
}
