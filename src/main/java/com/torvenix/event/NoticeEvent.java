package com.torvenix.event;

/**
 * A notice arrived; value is its count.
 */
public class NoticeEvent {

    private int value;

    public NoticeEvent(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
