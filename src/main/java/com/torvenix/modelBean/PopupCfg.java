package com.torvenix.modelBean;

import java.io.Serializable;

/**
 * 弹窗配置
 * No field is read by the app yet.
 */
public class PopupCfg implements Serializable {

    /**
     * The fixed serialVersionUID keeps stored configs readable.
     */
    private static final long serialVersionUID = -5825918293014693602L;
}
