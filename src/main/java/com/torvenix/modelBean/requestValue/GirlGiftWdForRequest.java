/*
 * Request data pairing a mobile number string with an int withDrawConfigId.
 */
package com.torvenix.modelBean.requestValue;

/**
 * 礼物提现请求数据
 */

public class GirlGiftWdForRequest {
    /**
     * A plain string with no format check in this class.
     */
    private String mobile;
    /**
     * Any int is stored as given, including zero or a negative value.
     */
    private int withDrawConfigId;

    public GirlGiftWdForRequest(String mobile, int withDrawConfigId) {
        this.mobile = mobile;
        this.withDrawConfigId = withDrawConfigId;
    }

    public String getMobile() {
        return mobile;
    }

    public int getWithDrawConfigId() {
        return withDrawConfigId;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setWithDrawConfigId(int withDrawConfigId) {
        this.withDrawConfigId = withDrawConfigId;
    }
}
