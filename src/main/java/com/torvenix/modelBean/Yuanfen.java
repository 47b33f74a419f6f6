/*
 * Wraps one matched user's basic profile in a Serializable bean; userBase is null until it is set.
 */
package com.torvenix.modelBean;

import java.io.Serializable;

/**
 * 缘分用户
 */
public class Yuanfen implements Serializable {

    private static final long serialVersionUID = 5802106180660070853L;

    private UserBase userBase; // 用户基本信息

    public UserBase getUserBase() {
        return userBase;
    }

    public void setUserBase(UserBase userBase) {
        this.userBase = userBase;
    }
}
