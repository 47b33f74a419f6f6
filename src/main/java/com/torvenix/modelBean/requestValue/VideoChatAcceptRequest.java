/*
 * Request body for accepting a video chat: the channel id, the calling user's id and an int chat
 * type, all set together in the constructor. Each field has its own getter and setter, and no
 * value is validated or normalised.
 */
package com.torvenix.modelBean.requestValue;

/**
 * 接受视频聊天
 */
public class VideoChatAcceptRequest {

    private String channelId; // 频道ID
    private String uid; // 发起者的用户ID
    /**
     * Any int is kept as given; an unset type reads 0.
     */
    private int type; // 聊天类型

    /**
     * Order is channelId, uid, type. Every value is stored unchecked.
     */
    public VideoChatAcceptRequest(String channelId, String uid, int type) {
        this.channelId = channelId;
        this.uid = uid;
        this.type = type;
    }

    public String getChannelId() {
        return channelId;
    }

    public int getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
