/*
 * Holds what a video chat launch request carries: the receiving user's id and three int codes,
 * which are type, source and authVoiceFlag.
 */
package com.torvenix.modelBean.requestValue;

public class VideoChatLaunchRequest {
    private String receiUserId;
    private int type;
    private int source;
    private int authVoiceFlag;

    /**
     * The three int arguments follow the user id in the order type, source, authVoiceFlag. The
     * compiler cannot catch a swap among them.
     */
    public VideoChatLaunchRequest(String receiUserId, int type, int source, int authVoiceFlag) {
        this.receiUserId = receiUserId;
        this.type = type;
        this.source = source;
        this.authVoiceFlag = authVoiceFlag;
    }

    public int getAuthVoiceFlag() {
        return authVoiceFlag;
    }

    public String getReceiUserId() {
        return receiUserId;
    }

    public int getSource() {
        return source;
    }

    public int getType() {
        return type;
    }

    public void setAuthVoiceFlag(int authVoiceFlag) {
        this.authVoiceFlag = authVoiceFlag;
    }

    public void setReceiUserId(String receiUserId) {
        this.receiUserId = receiUserId;
    }

    public void setSource(int source) {
        this.source = source;
    }

    public void setType(int type) {
        this.type = type;
    }
}
