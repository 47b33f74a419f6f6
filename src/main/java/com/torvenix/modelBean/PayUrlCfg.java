package com.torvenix.modelBean;

import java.io.Serializable;

/**
 * 充值中心配置
 * The flags are ints that read 0 when unset.
 */
public class PayUrlCfg implements Serializable {

    /**
     * The fixed serialVersionUID keeps stored configs readable.
     */
    private static final long serialVersionUID = -6053818051185814828L;

    private int hasPtmPay; // 是否有 PTM 支付 1 有
    private int hasCodapay; // 是否有 Codapay 支付 1 有
    private int showServiceDesc; // 是否显示服务说明 1 显示

    public int getHasCodapay() {
        return hasCodapay;
    }

    public int getHasPtmPay() {
        return hasPtmPay;
    }

    public int getShowServiceDesc() {
        return showServiceDesc;
    }

    public void setHasCodapay(int hasCodapay) {
        this.hasCodapay = hasCodapay;
    }

    public void setHasPtmPay(int hasPtmPay) {
        this.hasPtmPay = hasPtmPay;
    }

    public void setShowServiceDesc(int showServiceDesc) {
        this.showServiceDesc = showServiceDesc;
    }
}
