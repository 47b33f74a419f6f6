package com.torvenix.event;

/**
 * The number of unread messages in the inbox.
 */
public class UnreadCountEvent {

    private int count;

    public UnreadCountEvent(int count) {
        this.count = count;
    }

    public int getCount() {
        return count;
    }
}
