/*
 * Describes the cancelling of a video chat: the channel id, an int cancelType and the id of the
 * receiving user, each with a getter and setter.
 */
package com.torvenix.modelBean.requestValue;

public class VideoChatCancelRequest {
    private int cancelType;
    private String channelId;
    private String receiUserId;

    /**
     * The arguments come in a different order from the fields: channelId, then cancelType, then
     * receiUserId.
     */
    public VideoChatCancelRequest(String channelId, int cancelType, String receiUserId) {
        this.channelId = channelId;
        this.cancelType = cancelType;
        this.receiUserId = receiUserId;
    }

    public int getCancelType() {
        return cancelType;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getReceiUserId() {
        return receiUserId;
    }

    public void setCancelType(int cancelType) {
        this.cancelType = cancelType;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public void setReceiUserId(String receiUserId) {
        this.receiUserId = receiUserId;
    }
}
