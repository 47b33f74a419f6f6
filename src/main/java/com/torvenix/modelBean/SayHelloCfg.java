package com.torvenix.modelBean;

import java.io.Serializable;

/**
 * 打招呼配置
 */
public class SayHelloCfg implements Serializable {

    /**
     * The fixed serialVersionUID keeps stored configs readable.
     */
    private static final long serialVersionUID = 6895003184256642140L;

    private String content; // 打招呼弹窗内容

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
