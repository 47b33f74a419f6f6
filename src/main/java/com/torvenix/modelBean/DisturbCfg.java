package com.torvenix.modelBean;

import java.io.Serializable;

/**
 * 打扰控制配置
 * No field is read by the app yet.
 */
public class DisturbCfg implements Serializable {

    /**
     * The fixed serialVersionUID keeps stored configs readable.
     */
    private static final long serialVersionUID = -1673914032361741620L;
}
