package com.torvenix.modelBean;

import java.io.Serializable;

/**
 * 关于 配置项
 * Both values are page URLs and stay null until set, so check them before opening a page.
 */
public class AboutCfg implements Serializable {

    /**
     * The fixed serialVersionUID keeps stored configs readable.
     */
    private static final long serialVersionUID = 1165904020153893636L;

    private String helpAnswer; // 帮助与解答 页面地址
    private String securityCenter; // 安全中心 页面地址

    public String getHelpAnswer() {
        return helpAnswer;
    }

    public String getSecurityCenter() {
        return securityCenter;
    }

    public void setHelpAnswer(String helpAnswer) {
        this.helpAnswer = helpAnswer;
    }

    public void setSecurityCenter(String securityCenter) {
        this.securityCenter = securityCenter;
    }
}
