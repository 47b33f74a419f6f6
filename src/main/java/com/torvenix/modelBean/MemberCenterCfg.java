package com.torvenix.modelBean;

import java.io.Serializable;

/**
 * 会员中心配置
 * No field is read by the app yet.
 */
public class MemberCenterCfg implements Serializable {

    /**
     * The fixed serialVersionUID keeps stored configs readable.
     */
    private static final long serialVersionUID = 8697240133601797653L;
}
