/*
 * Pairs a channel id with an int talkTime for a request. Both come from the constructor and have
 * plain getters and setters.
 */
package com.torvenix.modelBean.requestValue;

public class VideoCanTalkTimeRequest {
    private String channelId;
    private int talkTime;

    public VideoCanTalkTimeRequest(String channelId, int talkTime) {
        this.channelId = channelId;
        this.talkTime = talkTime;
    }

    public String getChannelId() {
        return channelId;
    }

    public int getTalkTime() {
        return talkTime;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setTalkTime(int talkTime) {
        this.talkTime = talkTime;
    }
}
