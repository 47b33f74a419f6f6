/*
 * A Serializable config with two independent values: an int threshold for a message dialog and a
 * String config that may be null. Neither setter checks its input.
 */
package com.torvenix.modelBean;

import java.io.Serializable;

/**
 * 男用户付费配置
 */
public class PayMaleCfg implements Serializable {

    /**
     * The fixed serialVersionUID keeps stored configs readable.
     */
    private static final long serialVersionUID = 1054381594265857826L;

    /** Int 未读消息数达到该值时弹窗, 0 不弹 */
    private int msgDialogNum;
    /** 更多消息弹窗配置, null 表示没有 */
    private String moreMsgDialogCfg;

    public String getMoreMsgDialogCfg() {
        return moreMsgDialogCfg;
    }

    public int getMsgDialogNum() {
        return msgDialogNum;
    }

    public void setMoreMsgDialogCfg(String moreMsgDialogCfg) {
        this.moreMsgDialogCfg = moreMsgDialogCfg;
    }

    /**
     * Any int is accepted, including a negative one; this class never compares it to a message
     * count.
     */
    public void setMsgDialogNum(int msgDialogNum) {
        this.msgDialogNum = msgDialogNum;
    }
}
