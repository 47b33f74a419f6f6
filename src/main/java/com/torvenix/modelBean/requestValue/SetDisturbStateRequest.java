/*
 * Holds a message do-not-disturb setting as an integer type and an integer flag, both stored
 * unchanged, with no range check.
 */
package com.torvenix.modelBean.requestValue;

/**
 * 设置消息免打扰
 * 默认0(免打扰关），1(免打扰开）
 */

public class SetDisturbStateRequest {

    private int type;
    private int isOpen;

    public SetDisturbStateRequest(int type, int isOpen) {
        this.type = type;
        this.isOpen = isOpen;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public int getType() {
        return type;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public void setType(int type) {
        this.type = type;
    }

}
