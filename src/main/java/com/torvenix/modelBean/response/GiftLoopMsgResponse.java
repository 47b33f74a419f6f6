/*
 * Carries a long interval value and a User from a response; it only stores and returns them
 * through getters and setters.
 */
package com.torvenix.modelBean.response;

import com.torvenix.modelBean.User;

public class GiftLoopMsgResponse {
    private long intervalTime;
    private User user;

    public long getIntervalTime() {
        return intervalTime;
    }

    public User getUser() {
        return user;
    }

    public void setIntervalTime(long intervalTime) {
        this.intervalTime = intervalTime;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
