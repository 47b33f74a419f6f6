package com.torvenix.modelBean;

import java.io.Serializable;

/**
 * 月老配置
 * No field is read by the app yet.
 */
public class MatchmakerCfg implements Serializable {

    /**
     * The fixed serialVersionUID keeps stored configs readable.
     */
    private static final long serialVersionUID = 3230411773758934394L;
}
