package com.torvenix.modelBean.requestValue;

/**
 * 服务 (套餐) 配置
 */
public class ServiceConfigRequest {

    private int type; // 1 会员 2 钻石

    /**
     * type 1 asks for the VIP plans and 2 for the diamond plans; other values are sent unchanged.
     */
    public ServiceConfigRequest(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
