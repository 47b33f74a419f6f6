/*
 * Wraps a single UserBase; getUserBase returns null until setUserBase has been called.
 */
package com.torvenix.modelBean;

/**
 * 附近的人
 */
public class NearbyUser {

    private UserBase userBase; // 用户基本信息

    public UserBase getUserBase() {
        return userBase;
    }

    public void setUserBase(UserBase userBase) {
        this.userBase = userBase;
    }
}
