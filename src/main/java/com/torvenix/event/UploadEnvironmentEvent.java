package com.torvenix.event;

/**
 * upload true asks the home grid to refresh its upload-avatar prompt on the next resume.
 */
public class UploadEnvironmentEvent {

    private boolean upload;

    public UploadEnvironmentEvent(boolean upload) {
        this.upload = upload;
    }

    public boolean isUpload() {
        return upload;
    }
}
