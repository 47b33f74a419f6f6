package com.torvenix.event;

/**
 * A voice recording is ready to send: the file at filePath, its length in seconds. finished
 * means the recording is over and the record dialog can close.
 */
public class VoiceRecordEvent {

    public boolean finished;
    public String filePath;
    public int duration;

    public VoiceRecordEvent(boolean finished, String filePath, int duration) {
        this.finished = finished;
        this.filePath = filePath;
        this.duration = duration;
    }
}
