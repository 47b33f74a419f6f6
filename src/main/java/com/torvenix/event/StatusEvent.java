package com.torvenix.event;

/**
 * The own account status changed.
 */
public class StatusEvent {

    private int status;

    public StatusEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
