/*
 * Holds one coupon's use state in a Serializable bean; useFlag reads 0 when unset, the same as
 * unused.
 */
package com.torvenix.modelBean;

import java.io.Serializable;

/**
 * 红包 (优惠券)
 */
public class RedWrap implements Serializable {

    private static final long serialVersionUID = 21855116336593935L;

    /** Int 0 未使用 */
    private int useFlag;

    public int getUseFlag() {
        return useFlag;
    }

    public void setUseFlag(int useFlag) {
        this.useFlag = useFlag;
    }
}
