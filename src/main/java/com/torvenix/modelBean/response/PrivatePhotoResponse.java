/*
 * Holds an image URL, an int result code and a message id kept as a String. Nothing validates the
 * URL or the id.
 */
package com.torvenix.modelBean.response;

public class PrivatePhotoResponse {
    private String imageUrl;
    private int isSucceed;
    private String msgId;

    public String getImageUrl() {
        return imageUrl;
    }

    public int getIsSucceed() {
        return isSucceed;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setIsSucceed(int isSucceed) {
        this.isSucceed = isSucceed;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }
}
