package com.torvenix.modelBean;

import java.io.Serializable;

/**
 * 我的问答
 * No field is read by the app yet.
 */
public class MyQa implements Serializable {

    /**
     * The fixed serialVersionUID keeps stored records readable.
     */
    private static final long serialVersionUID = -6431364881541263449L;
}
