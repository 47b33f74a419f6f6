package com.torvenix.modelBean;

import java.io.Serializable;

/**
 * 其他配置
 */
public class OtherCfg implements Serializable {

    /**
     * The fixed serialVersionUID keeps stored configs readable.
     */
    private static final long serialVersionUID = 7017172504383058299L;

    /** Int 1 提示会员续费 */
    private int vipRenewFlag;

    public int getVipRenewFlag() {
        return vipRenewFlag;
    }

    public void setVipRenewFlag(int vipRenewFlag) {
        this.vipRenewFlag = vipRenewFlag;
    }
}
