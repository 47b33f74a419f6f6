package com.torvenix.modelBean;

import java.io.Serializable;

/**
 * 摇一摇线上管家配置
 * No field is read by the app yet.
 */
public class ButlerCfg implements Serializable {

    /**
     * The fixed serialVersionUID keeps stored configs readable.
     */
    private static final long serialVersionUID = -4838896850693392299L;
}
