package com.torvenix.realcall;

import com.torvenix.modelBean.UserBase;

import java.io.Serializable;

/**
 * The parameters of a call that the server has set up, for the in-call screen: its channel,
 * the talk time the payer's diamonds allow, the ring timeout, the other user, the kind of call
 * (1 video, 2 voice), this side's role (1 caller, 2 callee) and the diamonds per second this side
 * pays (0 for the callee).
 */
public class VideoConfig implements Serializable {

    private static final long serialVersionUID = 1L;

    private String channelId;
    private int canTalkTime;
    private int timeout;
    private UserBase user;
    private int type;
    private int role;
    private int diamondPerSecond;

    public VideoConfig(String channelId, int canTalkTime, int timeout, UserBase user, int type, int role,
                       int diamondPerSecond) {
        this.channelId = channelId;
        this.canTalkTime = canTalkTime;
        this.timeout = timeout;
        this.user = user;
        this.type = type;
        this.role = role;
        this.diamondPerSecond = diamondPerSecond;
    }

    public String getChannelId() {
        return channelId;
    }

    public int getCanTalkTime() {
        return canTalkTime;
    }

    public UserBase getUser() {
        return user;
    }

    public int getType() {
        return type;
    }
}
