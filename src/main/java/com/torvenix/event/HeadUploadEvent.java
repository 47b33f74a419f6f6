package com.torvenix.event;

/**
 * The avatar upload finished. committed means the new avatar waits for review; message is the
 * text shown for that.
 */
public class HeadUploadEvent {

    private boolean success;
    private boolean committed;
    private String imageUrl;
    private String message;

    public HeadUploadEvent(boolean success, boolean committed) {
        this.success = success;
        this.committed = committed;
    }

    public boolean isSuccess() {
        return success;
    }

    public boolean isCommitted() {
        return committed;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
