package com.torvenix.event;

/**
 * Asks the inbox to reload; force keeps the loaded count and scroll position.
 */
public class RefreshRequestEvent {

    private boolean force;

    public RefreshRequestEvent(boolean force) {
        this.force = force;
    }

    public boolean isForce() {
        return force;
    }
}
