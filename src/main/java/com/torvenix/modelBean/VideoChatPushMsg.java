/*
 * Describes one incoming video chat invitation: the channel to join, the chat type, how long to
 * wait for an answer, how long the chat may run and the caller's full profile.
 */
package com.torvenix.modelBean;

import java.io.Serializable;

/**
 * 视频聊天推送消息
 * Passed between screens as the extra videoChatPushMsg, so it must stay Serializable.
 */
public class VideoChatPushMsg implements Serializable {

    private static final long serialVersionUID = -5635801520668508293L;

    private String channelId; // 频道ID
    private int type; // 聊天类型
    /**
     * Counted in seconds; reads 0 when unset.
     */
    private int timeout; // 等待超时 秒
    private int canTalkTime; // 可聊时长
    /**
     * User extends UserBase, which is Serializable, so the sender serializes along with this
     * message; a null sender is written as null.
     */
    private User sendUser; // 发起者

    public int getCanTalkTime() {
        return canTalkTime;
    }

    public String getChannelId() {
        return channelId;
    }

    public User getSendUser() {
        return sendUser;
    }

    public int getTimeout() {
        return timeout;
    }

    public int getType() {
        return type;
    }

    public void setCanTalkTime(int canTalkTime) {
        this.canTalkTime = canTalkTime;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setSendUser(User sendUser) {
        this.sendUser = sendUser;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setType(int type) {
        this.type = type;
    }
}
