/*
 * Carries one profile row as an icon address plus HTML text, both stored and returned unchanged by
 * plain accessors.
 */
package com.torvenix.modelBean;

import java.io.Serializable;

/**
 * 用户的其他信息 (资料页一行)
 */
public class UserTheirInfo implements Serializable {

    /**
     * The fixed serialVersionUID keeps serialized rows readable across builds.
     */
    private static final long serialVersionUID = -6344771952334906972L;

    private String icon; // 图标地址
    /** HTML 文本 */
    private String info;

    public String getIcon() {
        return icon;
    }

    public String getInfo() {
        return info;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
