package com.torvenix.modelBean;

import java.io.Serializable;

/**
 * 充值中心套餐
 * No field is read by the app yet.
 */
public class VoiceDiamond implements Serializable {

    /**
     * The fixed serialVersionUID keeps stored configs readable.
     */
    private static final long serialVersionUID = 2614074149368935777L;
}
