/*
 * Carries a channel id, the talk time and an int end type for ending a video chat.
 */
package com.torvenix.modelBean.requestValue;

public class VideoChatEndRequest {
    private String channelId;
    private int endType;
    private int talkTime;

    /**
     * talkTime and endType are adjacent int arguments, so a swap still compiles. Pass them in this
     * order.
     */
    public VideoChatEndRequest(String channelId, int talkTime, int endType) {
        this.channelId = channelId;
        this.talkTime = talkTime;
        this.endType = endType;
    }

    public String getChannelId() {
        return channelId;
    }

    public int getEndType() {
        return endType;
    }

    public int getTalkTime() {
        return talkTime;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setEndType(int endType) {
        this.endType = endType;
    }

    public void setTalkTime(int talkTime) {
        this.talkTime = talkTime;
    }
}
