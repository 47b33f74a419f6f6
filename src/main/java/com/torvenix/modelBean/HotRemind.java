package com.torvenix.modelBean;

import java.io.Serializable;

/**
 * 热门提醒
 * No field is read by the app yet; it is only handed on in HotRemindEvent.
 */
public class HotRemind implements Serializable {

    /**
     * The fixed serialVersionUID keeps stored records readable.
     */
    private static final long serialVersionUID = 3204802632971623921L;
}
