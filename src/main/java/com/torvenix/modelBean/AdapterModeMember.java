package com.torvenix.modelBean;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 一行三个缘分用户
 * itemMap holds the keys memberMode1 to memberMode3, filled by GetYuanfenResponse.parseThree.
 */
public class AdapterModeMember implements Serializable {

    /**
     * The fixed serialVersionUID keeps stored rows readable.
     */
    private static final long serialVersionUID = 8772535191978729570L;

    /**
     * Stored by reference, so a later change to the map shows up here. Every value must be
     * Serializable too, or serializing the row throws NotSerializableException.
     */
    private HashMap<String, Yuanfen> itemMap;

    public HashMap<String, Yuanfen> getItemMap() {
        return itemMap;
    }

    public void setItemMap(HashMap<String, Yuanfen> itemMap) {
        this.itemMap = itemMap;
    }
}
